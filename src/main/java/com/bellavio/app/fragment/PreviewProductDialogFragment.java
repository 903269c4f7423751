/*
 * Shows a product detail page in a dialog anchored to the bottom of the screen. newInstance stores
 * the URL in the arguments and onCreate reads it back. onCreateView inflates a container layout,
 * and onViewCreated places a ProductDetailFragment in that container as a child, or dismisses the
 * dialog when no URL was given. onStart makes the window full width and slightly shorter than the
 * screen.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bellavio.app.R;

public class PreviewProductDialogFragment extends DialogFragment {

    protected String productUrl;

    /**
     * The URL travels in the arguments bundle, which the framework restores when it recreates the
     * fragment, so this factory should be used instead of setting the field directly.
     */
    public static PreviewProductDialogFragment newInstance(String productUrl) {
        PreviewProductDialogFragment fragment = new PreviewProductDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PRODUCT_URL", productUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);
        Bundle args = this.getArguments();
        if (args != null) {
            this.productUrl = args.getString("KEY_PRODUCT_URL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this happens before
        // inflating.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View result = inflater.inflate(R.layout.activity_fragmentcontainer,
                container);
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.getDialog().setCanceledOnTouchOutside(true);

        // 设置对话框尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 屏幕像素
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings; only the width
        // and height are then replaced.
        params.copyFrom(getDialog().getWindow().getAttributes());
        params.width = w_screen;
        // The height is the screen height minus 130 pixels, for example 1920 - 130 = 1790. With
        // bottom gravity, the strip left uncovered is at the top.
        params.height = h_screen - 130;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(
                R.style.ChooseSkuDialog_Anim_Slide);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(this.productUrl)) {//如果productUrl不为空的话
            FragmentManager fm = this.getChildFragmentManager();
            Fragment f = fm.findFragmentById(R.id.fragmentContainer);//寻找容器中已有的Fragment
            // Adding only when the container is empty stops a second detail fragment from stacking
            // when the child manager has already restored the first one.
            if (f == null) {
                f = ProductDetailFragment.newInstance(this.productUrl, true);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragmentContainer, f);
                // commitAllowingStateLoss lets the add go through after state has been saved; in
                // that case the add can be lost on restore.
                ft.commitAllowingStateLoss();
            }
        } else {
            this.dismiss();
        }
    }

}
