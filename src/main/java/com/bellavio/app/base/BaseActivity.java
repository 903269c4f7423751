/*
 * Base screen that hosts two kinds of progress dialog, bottom toasts for PaymentCallback results,
 * and analytics and push hooks. onCreate fetches the tracker, lets subclasses prepare, sets the
 * optional layout, registers in ActivityStack, binds views and then runs the two init hooks in
 * order. onDestroy dismisses both dialogs and unregisters. Each dialog field is non-null only
 * while that dialog is shown.
 */
package com.bellavio.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bellavio.app.ActivityStack;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.fragment.CredentialExpireAlertFragment;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.DialogFactory;
import com.bellavio.app.widget.CommonToast;
import com.bellavio.app.widget.LoadingDialog;
import com.bellavio.app.widget.SimpleLoadingDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tencent.android.tpush.XGPushManager;

public class BaseActivity extends AppCompatActivity implements PaymentCallback {

    protected SimpleLoadingDialog simpleLoadingDialog;

    @Override
    public void showTip(Context context, boolean flag) {
        // Creates and shows a dialog only when none is held, so repeated calls while one is up do
        // nothing.
        if (simpleLoadingDialog == null) {
            simpleLoadingDialog = DialogFactory.createSimpleLoadingDialog(context, flag);
            simpleLoadingDialog.show();
        }
    }

    @Override
    public void showTipWithCode(Context context, boolean cancelAble, int resId) {
        // Uses the full loading dialog, not the simple one, with the message looked up from resId.
        showLoading(context, cancelAble, getString(resId));
    }

    protected LoadingDialog loadingDialog;

    public void showLoading(Context context, boolean cancelAble, String message) {
        // Follows the same single-instance rule as showTip; hideLoading clears the field so a
        // later call can show a new dialog.
        if (loadingDialog == null) {
            AppLog.log("loading dialog is null, show it");
            loadingDialog = DialogFactory.createLoadingDialog(context, cancelAble, message);
            loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
            loadingDialog.show();
        }
    }

    private Tracker tracker;

    @Override
    public void onResult(String message) {
        Toast toast = CommonToast.makeToast(this, message,
                CommonToast.ToastType.ToastCommonNotice,
                CommonToast.ToastPosition.ToastPositionBottom,
                2000);
        // Keeps the gravity CommonToast chose and sets the offset to x 0, y 130.
        toast.setGravity(toast.getGravity(), 0, 130);
        toast.show();
    }

    @Override
    public void onCount(int resId) {
        onResult(getString(resId));
    }

    @Override
    public void onFinish() {
        // Nulling the field after dismiss lets showTip create a fresh dialog next time.
        if (simpleLoadingDialog != null) {
            simpleLoadingDialog.dismiss();
            simpleLoadingDialog = null;
        }
    }

    public void initViewData() {

    }

    /**
     * Zero means no layout, so onCreate then skips setContentView.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected void initBeforeLayout() {

    }

    public void initViewsAfterCreate() {

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched first because onResume sends a screen view through it.
        tracker = BellavioApplication.getInstance().getTracker();
        // Runs before setContentView, so subclass work here sees no views yet.
        initBeforeLayout();
        if (getLayoutResId() != 0)
            setContentView(getLayoutResId());

        ActivityStack.getInstance().pushActivity(this);

        // Binding after setContentView lets ButterKnife find the layout's views.
        ButterKnife.bind(this);

        initViewData();
        initViewsAfterCreate();

    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs before the activity goes away.
        hideLoading();
        onFinish();
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);

    }

    @Override
    protected void onPause() {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPause(this);

        XGPushManager.onActivityStoped(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The screen name is the runtime class's simple name, so each subclass reports under its
        // own name.
        String pageName = getClass().getSimpleName();
        tracker.setScreenName(pageName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        com.umeng.analytics.MobclickAgent.onResume(this);

        // A non-null result is only logged here.
        if (XGPushManager.onActivityStarted(this) != null) {
            AppLog.log("notifiction clicked");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void showCredentialExpiredAlert() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String TAG = "TAG_CREDENTIAL_EXPIRED";
        Fragment localFragment = fragmentManager.findFragmentByTag(TAG);
        // The tag lookup keeps a second alert from stacking on one already shown.
        if (localFragment == null) {
            CredentialExpireAlertFragment credentialExpireAlertFragment = CredentialExpireAlertFragment.newInstance();
            credentialExpireAlertFragment.show(fragmentManager, TAG);
        }
    }
}
