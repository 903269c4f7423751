/*
 * Runs an app update inside a dialog that cannot be cancelled: it downloads the package described
 * by an AppUpdate, shows progress and reports the result. newInstance stores the AppUpdate as a
 * Serializable argument, which onCreate reads back. onViewCreated binds the views, and
 * showInitialProgress shows the description and posts an UpgradeDialogRunnable for 500 ms later.
 * startDownload registers the fragment with DownloadHelper, whose events arrive in onCallback, and
 * on failure or success onCallback opens an alert and dismisses this dialog.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.model.AppUpdate;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppUtils;
import com.ixnonex.download.DownloadHelper;
import com.ixnonex.download.JavaCallbackInterface;
import com.ixnonex.tvpay.common.download.DownloadStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeDialogFragment extends DialogFragment implements JavaCallbackInterface {

    @Bind(R.id.dialog_title) protected  TextView mTextViewTitle;
    @Bind(R.id.text_dialog_message) protected TextView mTextViewMessage;
    @Bind(R.id.dialog_update_progress) protected ProgressBar mProgressBar;

    public AppUpdate upgradeInfo;

    public static UpgradeDialogFragment newInstance(AppUpdate upgradeInfo) {
        UpgradeDialogFragment fragment = new UpgradeDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("KEY_UPGRADE_INFO", upgradeInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            this.upgradeInfo = (AppUpdate) args.getSerializable("KEY_UPGRADE_INFO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Requested before the layout is inflated, because a window feature has to be requested
        // before content is added.
        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_upgrade_dialog, container);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this,  view);

        showInitialProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Neither the back key nor a touch outside can close the dialog; within this class only
        // onCallback calls dismiss.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Returns null when the string is not JSON or has no "content" object, and onCallback treats
     * null as nothing to act on.
     */
    protected JSONObject parseContent(String callbackStr)
    {
        JSONObject jObject = null;
        try {
            JSONObject root = new JSONObject(callbackStr);
            jObject = root.getJSONObject("content");
        } catch (JSONException e) {
        }

        return jObject;
    }

    /**
     * A missing or non-integer status_int leaves the code at 0, which still goes through
     * DownloadStatus.getStatus.
     */
    protected DownloadStatus parseDownloadStatus(JSONObject jOjbect)
    {
        int statusCode = 0;
        try {
            statusCode = jOjbect.getInt("status_int");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return DownloadStatus.getStatus(statusCode);
    }

    protected void updateProgress(JSONObject jObject) {
        if (null != jObject) {
            try {
                // currentBytes is a float, so the division is done in floating point: 2,500,000 of
                // 10,000,000 bytes gives 0.25 * 100 = 25. A total of 0 gives infinity or NaN,
                // which the int cast turns into Integer.MAX_VALUE or 0.
                float currentBytes = jObject.getLong("current_bytes");
                long totalBytes = jObject.getLong("total_bytes");
                float percent = (currentBytes / totalBytes) * 100;
                mProgressBar.setProgress((int) percent);
            } catch (JSONException e) {
                AppLog.log("showProgress json parse error");
            }
        }
    }

    protected void showInitialProgress() {
        mProgressBar.setProgress(0);
        mTextViewMessage.setText(upgradeInfo.getDesc());
        // Posted on the message view, so the runnable runs on the UI thread after a 500 ms delay.
        mTextViewMessage.postDelayed(new UpgradeDialogRunnable(this), 500);
    }

    /**
     * Initialises the helper with the application context and registers this fragment to receive
     * onCallback. It then sends the request with app id "101", the update's details and the
     * installed version name; installDownloadedApp installs by that same id.
     */
    protected void startDownload()
    {
        DownloadHelper.init(BellavioApplication.getAppContext().getApplicationContext());
        DownloadHelper.registerJavaInterface(this);
        DownloadHelper.sendDownloadRequest(upgradeInfo.getApkUrl(), "101", upgradeInfo.getVersion(),
                upgradeInfo.getVersionCode(), upgradeInfo.getBytes(), upgradeInfo.getDesc(), upgradeInfo.getMd5(),
                AppUtils.getVersionName());
    }

    protected void installDownloadedApp() {
        DownloadHelper.installAppByAppId("101");
    }

    @Override
    public void onCallback(int what, String callbackStr) {
        // Only the download event is handled; all other codes are ignored. Progress is updated
        // before the status check on every event.
        if (what == DownloadHelper.KEY_TAG_DOWNLOAD_INT)
        {
            JSONObject jObject = parseContent(callbackStr);
            updateProgress(jObject);
            // updateProgress already ignores null, so this early return only skips the status
            // check.
            if (jObject == null) {
                return;
            }

            DownloadStatus downloadStatus = parseDownloadStatus(jObject);
            // Each alert is built from this fragment's context and shown before dismiss closes the
            // dialog. Other statuses only move the progress bar.
            if (downloadStatus == DownloadStatus.STATUS_FAILED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.upgrade_failed_title);
                builder.setMessage(R.string.upgrade_failed_reason);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, new UpgradeDialogIgnoreListener(this));
                builder.show();
                dismiss();
            } else if (downloadStatus == DownloadStatus.STATUS_SUCCESSFUL) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.upgrade_success_title);
                builder.setMessage(R.string.upgrade_success_reason);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, new UpgradeDialogConfirmListener(this));
                builder.show();
                dismiss();
            }
        }
    }
}
