/*
 * In-app web page screen. onCreate reads the URL, title and display options from the intent, keeps
 * the options needed later in fields, and calls loadPage, which adds a WebBrowserFragment built
 * from those values plus optional POST data when the container is empty. The title bar shows the
 * intent's title, and its back button uses WebBrowserCloseListener. On the back key, RESULT_OK is
 * set if the fragment reports a page result, and the press still continues to default handling.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.fragment.WebBrowserFragment;

public class WebBrowserActivity extends BaseActivity {

	protected ImageButton backButton;
	protected TextView titleView;

	protected String title;
	protected boolean enableShareTo;
	protected boolean enableJsCommunication;
	protected boolean autoScaleFit;
	protected String postData;


	/**
	 * Reads enableJsCommunication, autoScaleFit and postData from fields, so onCreate must set
	 * them before calling this.
	 */
	protected void loadPage(final String url, final boolean isBrowserEnableProgress,
			final boolean isBrowserEnableNavtor) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			fragment = WebBrowserFragment.newInstance(url, isBrowserEnableNavtor, isBrowserEnableProgress,
					enableJsCommunication, autoScaleFit);
			// Post data is attached only when it is non-null and non-empty; getBytes encodes it
			// with the platform default charset.
			if (!TextUtils.isEmpty(postData)) {
				((WebBrowserFragment)fragment).setPostData(postData.getBytes());
			}
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragmentContainer, fragment);
			transaction.commitAllowingStateLoss();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragmentcontainer_simpletitlebar);

		Intent intent = getIntent();
		String titleBarText = intent.getStringExtra("KEY_WEBBROWSER_TITLE");
		String url = intent.getStringExtra("KEY_BROWSER_URL");
		enableShareTo = intent.getBooleanExtra("KEY_WEBBROWSER_ENABLE_SHARETO", false);

		// Progress, navigator and scale-to-fit default to true when the extra is absent, while
		// share and JS communication default to false.
		boolean enableProgress = intent.getBooleanExtra("KEY_BROWSER_ENABLE_PROGRESS", true);
		boolean enableNavtor = intent.getBooleanExtra("KEY_BROWSER_ENABLE_NAVIGATOR", true);
		enableJsCommunication = intent.getBooleanExtra("KEY_BROWSER_ENABLE_JS_COMMUNICATION", false);
		autoScaleFit = intent.getBooleanExtra("KEY_BROWSER_AUTOSCALE_FIT", true);
		postData = intent.getStringExtra("KEY_BROWSER_POSTDATA");

		loadPage(url, enableProgress, enableNavtor);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		backButton = (ImageButton) findViewById(R.id.titlebar_btnback);
		backButton.setOnClickListener(new WebBrowserCloseListener(this));
		title = titleBarText;
		titleView.setText(title);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
			// Setting the result does not consume the key, so super still handles the press and
			// the result reaches the caller when the activity finishes.
			if (fragment != null && ((WebBrowserFragment)fragment).getWebPageResult()) {
				setResult(RESULT_OK);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
