/*
 * Welcome pager screen. onCreate reads from the intent where to go once the welcome pages end;
 * initViewData then links the page indicator to the ViewPager of the layout's WelcomeFragment and
 * installs WelcomePageChangeListener with the pager's right edge effect. The back key is
 * swallowed, so it cannot be used to leave this screen.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.fragment.WelcomeFragment;
import com.bellavio.app.util.AppLog;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;

public class WelcomeActivity extends BaseActivity {

	public static enum Destination {
		DestinationMain,
		DestinationAbout
	}

	@Bind(R.id.viewpager_indicator)
	public CirclePageIndicator pageIndicator;

	/**
	 * Defaults to the main screen and is replaced by the intent extra in onCreate whenever an
	 * intent is present.
	 */
	protected Destination finishDestination = Destination.DestinationMain;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_welcome;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			finishDestination = (Destination) intent.getSerializableExtra("KEY_WELCOME_FINISH_DESTINATION");
		}
	}


	@Override
	public void initViewData() {
		super.initViewData();

		AppLog.log("WelcomeActivity initView");

		WelcomeFragment fragment = (WelcomeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_welcome);
		ViewPager viewPager = fragment.getViewPager();

		pageIndicator.setViewPager(viewPager);
		pageIndicator.setSnap(true);

		try {
			// Read the pager's private edge-effect fields so the page listener can use the right edge
			Field leftField = viewPager.getClass().getDeclaredField("mLeftEdge");
			Field rightField = viewPager.getClass().getDeclaredField("mRightEdge");
			if (leftField != null && rightField != null) {
				leftField.setAccessible(true);
				rightField.setAccessible(true);
			}

			EdgeEffectCompat leftEdge = (EdgeEffectCompat) leftField.get(viewPager);
			EdgeEffectCompat rightEdge = (EdgeEffectCompat) rightField.get(viewPager);

			// The listener receives this activity and the right edge effect read through
			// reflection above.
			pageIndicator.setOnPageChangeListener(new WelcomePageChangeListener(this, rightEdge));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back press, so this screen is not closed by it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
