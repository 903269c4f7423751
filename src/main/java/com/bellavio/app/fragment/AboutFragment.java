package com.bellavio.app.fragment;

import android.view.View;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.util.IntentLauncher;

/**
 * About page of the app. Its introduction button replays the welcome pages, which close back to
 * this page when they end.
 */
public class AboutFragment extends BaseFragment {

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    public void onBtnIntroduction(View view) {
        IntentLauncher.startWelcomeAbout(getActivity());
    }
}
