/*
 * Bottom-anchored dialog that offers three actions on the page URL it is given: open it in an
 * external app, open a support message page with the URL and account details, or cancel. The URL
 * travels in the arguments bundle from newInstance to onCreate. The views are bound in
 * onViewCreated, and onStart sizes and anchors the window once the dialog exists. Each action ends
 * by dismissing the dialog.
 */
package com.bellavio.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.util.AppUtils;
import com.bellavio.app.util.IntentLauncher;

public class WebShoppingOptionDialogFragment extends DialogFragment {
    protected String productUrl;

    public WebShoppingOptionDialogFragment() {
    }

    public static WebShoppingOptionDialogFragment newInstance(String productUrl) {
        WebShoppingOptionDialogFragment fragment = new WebShoppingOptionDialogFragment();

        Bundle args = new Bundle();
        args.putString("KEY_PRODUCT_URL", productUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @OnClick(R.id.shopping_browser)
    protected void onBtnOpenInBrowserClicked(View v) {
        Uri destination = Uri.parse(productUrl);
        // ACTION_VIEW lets the system choose an app that handles the URL's scheme.
        Intent openInBrowserIntent = new Intent(Intent.ACTION_VIEW, destination);
        startActivity(openInBrowserIntent);

        // Finished, dismiss current dialog
        dismiss();
    }

    @OnClick(R.id.shopping_message)
    protected void onBtnSupportClicked(View v) {
        String startUrl = productUrl;
        String title = getContext().getString(R.string.guide_home_sendmsg);
        String version = AppUtils.getVersionName();
        String accountname;
        UserAccount loginCred = BellavioApplication.getInstance().getLoginCredential();
        // With no stored login credential, the account name is sent as an empty string rather than
        // null.
        if(loginCred != null) {
            accountname = loginCred.getAccount();
        }
        else {
            accountname = "";
        }

        // The platform is passed as the fixed text "android" along with the app version name.
        IntentLauncher.startAuthorizedWebBrowser(getContext(), title, startUrl, "android", version, accountname);

        // Finished, dismiss current dialog
        dismiss();
    }

    @OnClick(R.id.shopping_cancle)
    protected void onCancelClicked(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom style is applied in onCreate so it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);

        Bundle args = getArguments();
        if (args != null) {
            productUrl = args.getString("KEY_PRODUCT_URL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before content is added to the window, so this
        // runs ahead of inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.fragment_web_shopping_option_dialog, container);
        return v;
    }

    @Override
    public void onStart() {
        // Can cancel touch outside to dismiss the dialog
        super.onStart();
        // These window changes come after super.onStart, when the dialog's window exists, and
        // tapping outside the dialog dismisses it.
        getDialog().setCanceledOnTouchOutside(true);

        // Set width to display metrics
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps everything except the width as it was.
        params.copyFrom(getDialog().getWindow().getAttributes());
        // The width becomes the full screen width in pixels, and the window is then pinned to the
        // bottom with a slide animation.
        params.width = width;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogSlideAnim);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here makes the three @OnClick methods respond to taps.
        ButterKnife.bind(this, view);
    }
}
