/*
 * Hosts AboutFragment in the shared fragment-holder screen, supplying a fixed title string
 * resource and a fresh fragment from newInstance; it reads nothing from the launching intent, so
 * every launch looks the same.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.AboutFragment;

public class AboutActivity extends BaseFragmentHolderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected Fragment createFragment() {
        return AboutFragment.newInstance();
    }

    @Override
    protected int getTitleResId() {
        return R.string.about_title_text;
    }

}
