/*
 * Activity that shows one fragment under a simple title bar. onCreate first runs BaseActivity's
 * setup, which sets the container layout. It then passes any intent to handleIntent, fills the
 * title bar, and adds the subclass fragment unless the container already holds one.
 */
package com.bellavio.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellavio.app.R;

/**
 * 内部添加一个动态Fragment
 */
public abstract class BaseFragmentHolderActivity extends BaseActivity {
    protected TextView titleView;
    protected ImageButton leftButton;
    protected ImageButton rightButton;

    protected abstract int getTitleResId();

    protected abstract Fragment createFragment();

    protected void onRightButtonClick(ImageButton rightButton) {
    }

    protected void setupRightButton(ImageButton rightButton) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragmentcontainer_simpletitlebar;
    }

    protected void initTitleBar() {

        titleView = (TextView) findViewById(R.id.titlebar_title);
        leftButton = (ImageButton) findViewById(R.id.titlebar_btnback);
        rightButton = (ImageButton) findViewById(R.id.titlebar_btnright);
        // The right button is configured before its click listener is attached.
        setupRightButton(rightButton);
        int titleResId = getTitleResId();
        // getTitleResId must return a string resource id, which setText(int) resolves.
        titleView.setText(titleResId);

        leftButton.setOnClickListener(new FinishClickListener(this));
        rightButton.setOnClickListener(new RightButtonClickListener(this));
    }

    protected void initFragment() {

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager
                .findFragmentById(R.id.fragmentContainer);
        // 已有fragment时不重复添加
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction allowingStateLoss = supportFragmentManager
                    .beginTransaction();
            allowingStateLoss.add(R.id.fragmentContainer, fragment);
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of it missing from that saved state.
            allowingStateLoss.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first because it sets this layout, so the findViewById calls in initTitleBar
        // find the title bar views; its init hooks also run here, before handleIntent.
        super.onCreate(savedInstanceState);

        // 处理intent相关
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
        // 初始化TopBar
        initTitleBar();
        // 添加fragment
        initFragment();
    }

    protected abstract void handleIntent(Intent intent);

}
