/*
 * Shows two buttons, each of which opens an in-app web shopping page. The page's URL and title
 * come from string resources and are passed to IntentLauncher along with a short key. initView
 * first adapts the host activity's title bar by hiding its back and right buttons and setting the
 * shopping title.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.util.IntentLauncher;

public class InAppShoppingFragment extends BaseFragment
{

    protected ImageView backButton, rightButton;

    protected TextView titleView;

    public void initTitleBar()
    {
        // The title bar views are looked up in the activity, not in this fragment's layout. The
        // activity must therefore contain all three ids, or the calls below throw.
        backButton = (ImageView) getActivity().findViewById(R.id.titlebar_btnback);
        rightButton = (ImageView) getActivity().findViewById(R.id.titlebar_btnright);
        titleView = (TextView) getActivity().findViewById(R.id.titlebar_title);

        backButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        titleView.setText(R.string.website_shopping);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_inappshopping;
    }

    @Override
    public void initView(View view)
    {
        initTitleBar();
        super.initView(view);
    }

    @OnClick(R.id.go_shopping_taobao)
    protected void onBtnGoTaobaoClicked(View v)
    {
        String url = getString(R.string.taobao_shopping_fullurl);
        String title = getString(R.string.taobao_shopping_title);
        // The key, URL and title are passed on unchanged; the other button differs only in these
        // values.
        IntentLauncher.startWebShopping(getActivity(), "taobao", title, url);
    }

    @OnClick(R.id.go_shopping_tmall)
    protected void onBtnGoTmallClicked(View v)
    {
        String url = getString(R.string.tmall_shopping_fullurl);
        String title = getString(R.string.tmall_shopping_title);
        IntentLauncher.startWebShopping(getActivity(), "tmall", title, url);
    }

}
