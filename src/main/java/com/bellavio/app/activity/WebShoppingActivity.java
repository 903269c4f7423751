/*
 * Hosts a WebShoppingFragment for one shopping site without a title bar: handleIntent stores the
 * site id, title and URL, and createFragment passes them to the fragment. It uses a container
 * layout with no title bar and overrides initTitleBar to do nothing to match. Back presses go to
 * the fragment first and reach default handling only when it does not consume them.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.WebShoppingFragment;

public class WebShoppingActivity extends BaseFragmentHolderActivity {

	protected String siteId;
	protected String siteTitle;
	protected String siteUrl;


	@Override
	protected Fragment createFragment() {
		return WebShoppingFragment.newInstance(siteId, siteTitle, siteUrl);
	}


	@Override
	protected int getTitleResId() {
		return R.string.taobao_shopping_title;
	}


	@Override
	protected void handleIntent(Intent intent) {
		this.siteId = intent.getStringExtra("KEY_SITE_ID");
		this.siteTitle = intent.getStringExtra("KEY_SITE_TITLE");
		this.siteUrl = intent.getStringExtra("KEY_SITE_URL");
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragmentcontainer;
	}


	// This layout has no title bar.
	@Override
	protected void initTitleBar() {
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			WebShoppingFragment fragment = (WebShoppingFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
			if (fragment != null) {
				// A consumed press returns true, which skips the default back behaviour and keeps
				// the activity open.
				boolean isBackKeyConsumed = fragment.onBackKeyPressed(keyCode, event);
				if (isBackKeyConsumed) {
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
