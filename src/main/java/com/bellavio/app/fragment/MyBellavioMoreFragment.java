/*
 * Drives the "more" screen of the account area. Rows open the about, guide, password and address
 * screens through IntentLauncher, a logout row clears the stored login and finishes the activity,
 * and a version row reports an update check. The check runs through the refreshable base class
 * under the single tag CACHEKEY_CHECK_VER: clearData issues the request, parseData turns the JSON
 * reply into at most one AppUpdate, and onDataLoaded or onLoadDataFailed set versionChecked and
 * updateAvailable. Those two flags decide whether tapping the version row opens a dialog.
 * Automatic refresh is off; onResume posts versionCheckTask after 800 ms instead, and onDestroy
 * removes it.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.AppUpdate;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.AppUtils;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyBellavioMoreFragment extends BaseRefreshableFragment<AppUpdate> {

    @Bind(R.id.app_version_show) protected TextView mTextViewCheckUpdateResult;

    protected AppUpdate versionInfo;
    /**
     * versionChecked becomes true only when a reply for the check tag arrives, and is reset
     * together with updateAvailable when the check fails.
     */
    protected boolean versionChecked = false;
    protected boolean updateAvailable = false;

    public static MyBellavioMoreFragment newInstance() {
        MyBellavioMoreFragment f = new MyBellavioMoreFragment();
        return f;
    }

    /**
     * The dialog is shown through this fragment's child fragment manager under the tag
     * TAG_UPGRADE_DIALOG, so it belongs to this fragment rather than to the activity.
     */
    protected void showUpgradeDialog(AppUpdate versionInfo) {
        UpgradeDialogFragment dialog = UpgradeDialogFragment.newInstance(versionInfo);
        dialog.show(getChildFragmentManager(), "TAG_UPGRADE_DIALOG");
    }

    @Override
    protected void onDataLoaded(ArrayList<AppUpdate> data, String tag) {
        // versionChecked is set even when the reply parsed to an empty list, so a later tap treats
        // the check as done; the text and updateAvailable change only when an AppUpdate came back.
        if (tag.equals("CACHEKEY_CHECK_VER")) {
            versionChecked = true;
            if (data.size() >= 1) {
                AppUpdate appUpdate = data.get(0);
                versionInfo = appUpdate;
                // updateAvailable is set to the opposite of isHaveUpdate, so a reply reporting an
                // update leaves it false, which is the state onBtnCheckVerClicked needs before it
                // opens its dialog.
                if (appUpdate.isHaveUpdate()) {
                    updateAvailable = false;
                    mTextViewCheckUpdateResult
                            .setText(R.string.update_result);

                } else {
                    updateAvailable = true;
                    String version = AppUtils.getVersionName();
                    mTextViewCheckUpdateResult.setText(getResources().getString(R.string.update_text, version));
                }

            }
        }
        // The base class is called last, so its handling runs after the flags and the text have
        // been updated.
        super.onDataLoaded(data, tag);
    }

    @Override
    protected ArrayList<AppUpdate> parseData(JSONObject result, String tag) {
        final ArrayList<AppUpdate> list = new ArrayList<AppUpdate>();
        if (tag.equals("CACHEKEY_CHECK_VER")) {
            // A null result from AppUpdate.parse yields an empty list, which onDataLoaded counts
            // as checked while leaving versionInfo and the text unchanged.
            AppUpdate appVersion = AppUpdate.parse(result);
            if (appVersion != null) {
                list.add(appVersion);
            }
        }
        return list;
    }

    @Override
    protected void clearData(String tag) {
        if (tag.equals("CACHEKEY_CHECK_VER")) {
            // Issues the version check request under the same tag that parseData and onDataLoaded
            // match on.
            ApiEndpoints.checkUpdate(createAdapter(), "CACHEKEY_CHECK_VER");
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        // This screen has no pull-to-refresh view.
        return null;
    }

    @Override
    protected String getRequestTag(String tag) {
        return tag;
    }

    @Override
    protected void onLoadDataFailed(String tag) {
        // A failed check resets both flags, so tapping the version row does nothing until a check
        // succeeds.
        if (tag.equals("CACHEKEY_CHECK_VER")) {
            versionChecked = false;
            updateAvailable = false;
        }
        super.onLoadDataFailed(tag);
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{"CACHEKEY_CHECK_VER"};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bellavio_more;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    @OnClick(R.id.layout_about_mybudaigouapp)
    protected void onBtnAboutApp(View v) {
        IntentLauncher.startAbout(getActivity());
    }

    @OnClick(R.id.more_change_pass)
    protected void onBtnChangePwdClicked(View v) {
        IntentLauncher.startChangePwd(getActivity());
    }

    @OnClick(R.id.layout_inspection_new)
    protected void onBtnCheckVerClicked(View v) {
        // The dialog opens only after a successful check whose reply left updateAvailable false;
        // in every other state the tap is ignored. Both button listeners receive this fragment.
        if (versionChecked) {
            if (!updateAvailable) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle(R.string.update_appveision);
                dialog.setMessage(R.string.update_app_msg);
                dialog.setCancelable(true);
                dialog.setPositiveButton(R.string.ok, new LogoutConfirmListener(this));
                dialog.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
                dialog.show();
            }
        }
    }

    @OnClick(R.id.layout_user_guide)
    protected void onBtnGuideClicked(View v) {
        IntentLauncher.startGuide(getActivity());
    }

    @OnClick(R.id.more_exit_button)
    protected void onBtnLogoutClicked(View v) {
        // The stored credential string is blanked first, then the in-memory credential and the
        // logged-in flag, then the Facebook session. RESULT_OK is set before finish so the calling
        // screen receives it.
        AppPrefs.putString("KEY_LASTLOGINED_USER_CREDENTIAL", "");
        BellavioApplication.getInstance().setLoginCredential(null);
        BellavioApplication.getInstance().setLoggedIn(false);
        AppUtils.logoutFacebook();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @OnClick(R.id.more_user_adress)
    protected void onBtnManageAddressClicked(View v) {
        IntentLauncher.startAddressList(getActivity());
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    /**
     * The Handler is created with the fragment, so it is bound to the looper of the thread that
     * constructs the fragment.
     */
    protected Handler handler = new Handler();

    protected Runnable versionCheckTask = new MoreRefreshRunnable(this);

    @Override
    public void onDestroy() {
        // Removes any pending post so the task cannot run after the fragment is destroyed.
        handler.removeCallbacks(versionCheckTask);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Posts versionCheckTask 800 ms later on every resume; pending posts are removed only in
        // onDestroy.
        handler.postDelayed(versionCheckTask, 800L);
        super.onResume();
    }
}
