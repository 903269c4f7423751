/*
 * Shows the signed-in user's account page: name, avatar, balance and an order-status line, plus
 * buttons that open related screens. Account data flows from the login credential held by
 * BellavioApplication into the views, and a fresh user-info request is started by ensureLoggedIn
 * on resume or unhide and by the scroll view's threshold callback. Replies are turned into a list
 * by parseData and applied by onDataLoaded, which replaces the credential and redraws. Avatar
 * changes run as a chain of activity results, from the selection dialog through album or camera
 * and a crop screen to an upload whose reply also lands in onDataLoaded. The two tag strings tie
 * each request to its branch in these methods and must match everywhere.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.callback.LoadCallback;
import com.bellavio.app.model.AvatarInfo;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.AppUtils;
import com.bellavio.app.util.ImageOptions;
import com.bellavio.app.util.IntentLauncher;
import com.bellavio.app.widget.ZoomScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements ZoomListener so the scroll view can trigger a user-info reload through
 * onThresholdReached.
 */
public class MyBellavioFragment extends BaseRefreshableFragment implements ZoomScrollView.ZoomListener {

    @Bind(R.id.mybudaigou_more)
    protected ImageView mImageViewBtnMore;

    @Bind(R.id.mybudaigou_message)
    protected ImageView mImageViewBtnMessage;

    @Bind(R.id.mybudaigou_message_num)
    protected TextView mTextViewMessageNum;

    @Bind(R.id.mybudaigou_rmb_balance)
    protected TextView mTextViewBalance;

    @Bind(R.id.mybudaigou_order_show)
    protected TextView mTextViewProductState;

    @Bind(R.id.refreshContainer)
    protected ZoomScrollView mScrollView;

    @Bind(R.id.mybudaigou_user_name)
    protected TextView mTextViewUsername;

    @Bind(R.id.mybudaigou_user_img)
    protected RoundedImageView mImageViewUserIcon;

    @Bind(R.id.iconupload_progress_pb)
    protected ProgressBar mProgressBarUploading;

    /**
     * Host activity cast in onAttach and cleared in onDestroy; onActivityResult checks it for null
     * before each use.
     */
    protected LoadCallback callbacks;
    /**
     * Order counters copied from UserAccount; waitingPayCount is only forwarded to the orders
     * screen, while arrivedCount and exceptionCount also decide which status lines
     * refreshOrderState builds.
     */
    protected int waitingPayCount;
    protected int arrivedCount;
    protected int exceptionCount;
    /**
     * Status lines for mTextViewProductState, rebuilt by refreshOrderState; its first entry is
     * always the can-deliver text.
     */
    protected ArrayList<String> stateTexts = new ArrayList<String>();

    /**
     * The same instance is posted each time, so removeCallbacks in scheduleStateRotation can
     * cancel a pending run.
     */
    Runnable stateRotateTask = new ProductStateRotator(this);

    @Override
    protected boolean isAutoRefresh() {
        // Refresh in this class is started from ensureLoggedIn and onThresholdReached.
        return false;
    }

    @Override
    protected void onDataLoaded(ArrayList data, String tag) {
        if (tag.equals("CACHEKEY_GET_USERINFO")) {
            hideLoadingDialog();

            if (data.size() > 0) {
                UserAccount userAccount = (UserAccount) data.get(0);
                BellavioApplication app = BellavioApplication.getInstance();
                // Must come before refreshAccountInfo, which reads the credential back from the
                // application rather than using this local.
                app.setLoginCredential(userAccount);
                refreshAccountInfo();

                waitingPayCount = userAccount.getItemCount();
                arrivedCount = userAccount.getTypeFourCount();
                exceptionCount = userAccount.getTypeThirteenCount();
                refreshOrderState();
            }
        } else if (tag.equals("CACHEKEY_UPLOAD_AVATAR")) {
            // The spinner is hidden whatever the status, as in onLoadDataFailed.
            hideUploadProgress();
            AvatarInfo avatarInfo = (AvatarInfo) data.get(0);
            // Only status 0 changes anything: the returned URL goes to preferences under the
            // per-account key and to the credential, so refreshUserIcon finds the same value in
            // both and does not rewrite the cache.
            if (avatarInfo.getStatus() == 0) {
                String url = avatarInfo.getAvatar();
                UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
                String prefKey = "KEY_APP_USERICON_PREFIX" + userAccount.getAccount();
                AppPrefs.putString(prefKey, url);
                userAccount.setAvatarUrl(url);
                refreshUserIcon();
            }
        }
        super.onDataLoaded(data, tag);
    }

    @Override
    protected void clearData(String tag) {
        if (tag.equals("CACHEKEY_GET_USERINFO")) {
            UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
            ApiEndpoints.getUserInfo(userAccount.getAccount(), userAccount.getCredential(), createAdapter(), "CACHEKEY_GET_USERINFO");
        }
    }

    /**
     * Lines are the can-deliver text, then the arrived text if arrivedCount is nonzero and the
     * exception text if exceptionCount is nonzero, each formatted with its count. Example:
     * arrivedCount 2 and exceptionCount 0 give two lines, the second formatted with 2. Only the
     * first line is shown here.
     */
    protected void refreshOrderState() {
        stateTexts.clear();
        String canddeliveryState = getString(R.string.mybudaigou_order_arrive_can_delivery);
        stateTexts.add(canddeliveryState);
        if (arrivedCount != 0) {
            String arriveState = getString(R.string.mybudaigou_order_arrive, arrivedCount);
            stateTexts.add(arriveState);
        }
        if (exceptionCount != 0) {
            String excState = getString(R.string.mybudaigou_order_exception, exceptionCount);
            stateTexts.add(excState);
        }

        String firstState = (String) stateTexts.get(0);
        mTextViewProductState.setText(firstState);
    }

    /**
     * Removing first keeps at most one pending run, so calling this again restarts the 3000 ms
     * wait instead of queuing a second task.
     */
    protected void scheduleStateRotation() {
        mTextViewProductState.removeCallbacks(stateRotateTask);
        long delay = 3000L;
        mTextViewProductState.postDelayed(stateRotateTask, delay);
    }

    /**
     * The balance is written only when above zero; null counts as zero, and zero or negative
     * leaves the view's current text. Example: 3.456 formats as 3.46 through the 0.00 pattern,
     * whose default rounding is half-even, before going into the money string. Icon and name are
     * refreshed even with no stored credential.
     */
    protected void refreshAccountInfo() {
        BellavioApplication app = BellavioApplication.getInstance();
        UserAccount userAccount = app.getLoginCredential();
        if (userAccount != null) {
            BigDecimal balanceBigDecimal = userAccount.getBalance();
            if (balanceBigDecimal == null)
                balanceBigDecimal = BigDecimal.ZERO;
            int compareResult = balanceBigDecimal.compareTo(BigDecimal.ZERO);

            if (compareResult == 1) { // greater
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String balance = decimalFormat.format(balanceBigDecimal);
                String balanceStr = getString(R.string.money, balance);
                mTextViewBalance.setText(balanceStr);
            }
        }

        refreshUserIcon();
        refreshUsername();
    }

    @Override
    protected String[] getRequestTags() {
        // These must equal the strings tested in parseData, onDataLoaded, onLoadDataFailed and
        // clearData.
        return new String[] {"CACHEKEY_GET_USERINFO", "CACHEKEY_UPLOAD_AVATAR"};
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    @Override
    protected String getRequestTag(String requestId) {
        // A request id is used as its own tag.
        return requestId;
    }

    @Override
    protected void onLoadDataFailed(String tag) {
        if (tag.equals("CACHEKEY_GET_USERINFO")) {
            hideLoadingDialog();
        } else if (tag.equals("CACHEKEY_UPLOAD_AVATAR")) {
            hideUploadProgress();
        }
        super.onLoadDataFailed(tag);
    }

    @Override
    protected ArrayList parseData(JSONObject resultJson, String tag) {
        ArrayList data = new ArrayList();

        if (tag.equals("CACHEKEY_GET_USERINFO")) {
            UserAccount userAccount = UserAccount.parse(resultJson);
            if (userAccount != null) {
                data.add(userAccount);
            }
        } else if (tag.equals("CACHEKEY_UPLOAD_AVATAR")) {
            AvatarInfo info = AvatarInfo.parse(resultJson);
            data.add(info);
        }
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mybudaigou;
    }

    @Override
    public void initView(View view) {
        mImageViewBtnMessage.setVisibility(View.INVISIBLE);
        mTextViewMessageNum.setVisibility(View.INVISIBLE);
        mScrollView.setDelegate(this);

        refreshAccountInfo();
        refreshOrderState();
        scheduleStateRotation();

        super.initView(view);
    }

    @Override
    public void onThresholdReached() {
        requestUserInfoWithLoading();
    }

    /**
     * A logged-in account with an empty name leaves the current text; only a missing credential
     * clears it.
     */
    protected void refreshUsername() {
        BellavioApplication app = BellavioApplication.getInstance();
        UserAccount userAccount = app.getLoginCredential();
        if (userAccount != null) {
            String name = userAccount.getUsername();
            if (!TextUtils.isEmpty(name)) {
                mTextViewUsername.setText(name);
            }
        } else {
            String usernameStr = "";
            mTextViewUsername.setText(usernameStr);
        }
    }

    /**
     * The URL cached in preferences wins; the credential's avatar URL is used, and cached, only
     * when the cache is empty, and without a credential the shared public key is read with no
     * fallback. After display, a differing credential URL replaces the cache. Example: cache holds
     * A and credential holds B, so A is shown now and B is stored for the next call.
     */
    protected void refreshUserIcon() {
        AppLog.log("refreshUserIcon");
        BellavioApplication app = BellavioApplication.getInstance();
        UserAccount userAccount = app.getLoginCredential();
        String prefKey;
        if (userAccount != null) {
            prefKey = "KEY_APP_USERICON_PREFIX" + userAccount.getAccount();
        } else {
            prefKey = "KEY_APP_USERICON_PREFIX_public";
        }
        String iconUrl = AppPrefs.getString2(prefKey, "");
        if (TextUtils.isEmpty(iconUrl) && userAccount != null) {
            iconUrl = userAccount.getAvatarUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                AppPrefs.putString(prefKey, iconUrl);
            }
        }

        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(iconUrl, mImageViewUserIcon, ImageOptions.createImageOptions());
        } else {
            mImageViewUserIcon.setImageResource(R.mipmap.default_user_icon);
        }

        if (userAccount != null) {
            String recentIconUrl = userAccount.getAvatarUrl();
            if (recentIconUrl != null && !recentIconUrl.equals(iconUrl))
                AppPrefs.putString(prefKey, recentIconUrl);
        }
    }

    /**
     * Not logged in starts login with request code 0; a non-OK result for that code reaches
     * onActivityResult, which calls callbacks.onLoadMore.
     */
    protected void ensureLoggedIn() {
        BellavioApplication app = BellavioApplication.getInstance();
        if (app.isLoggedIn()) {
            fetchUserInfo();
        } else {
            IntentLauncher.startLoginForResult(this, 0);
        }
    }

    /**
     * Shows the tip that hideLoadingDialog removes when the user-info tag loads or fails; the host
     * activity must be a BaseActivity.
     */
    protected void requestUserInfoWithLoading() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showTipWithCode(baseActivity, true, R.string.loading);

        fetchUserInfo();
    }

    protected void fetchUserInfo() {
        onRefreshData();
    }

    protected void showUploadProgress() {
        mProgressBarUploading.setVisibility(View.VISIBLE);
    }

    protected void hideUploadProgress() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so hiding it does not
        // shift its neighbours.
        mProgressBarUploading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (callbacks != null) {
                    callbacks.onLoadMore();
                }
            } else if (requestCode == 2) {
                if (data == null)
                    return;
                // The dialog's choice is album or camera; any other value, or none, ends the
                // chain.
                String method = data.getStringExtra("KEY_USERICON_SELECTED_METHOD");
                if (method != null) {
                    if (method.equals("album")) {
                        pickImageFromAlbum();
                    } else if (method.equals("camera")) {
                        captureImageFromCamera();
                    }
                }
            } else if (requestCode == 4) {
                AppLog.log("the uri: " + data.getData());
                // Album pick: the chosen content URI goes to the crop screen with an empty path,
                // and the crop reports back with code 5.
                IntentLauncher.startUserIconCropForResult(this, "", data.getData(), 1, 5);
            } else if (requestCode == 3) {
                // Camera result: the photo was written to the file named in
                // captureImageFromCamera, so the crop screen gets that path and no URI; both
                // places must name the same file.
                IntentLauncher.startUserIconCropForResult(this, Environment.getExternalStorageDirectory() + "/mybudaigo_usericon.jpg", null/* use output of camera as input of crop */, 2, 5);
            } else if (requestCode == 5) {
                // Crop result: the upload starts only if the file at the returned path exists, and
                // its spinner is hidden when the avatar tag loads or fails.
                String filePath = data.getStringExtra("KEY_RESULT_PATH");

                File file = new File(filePath);
                if (file.exists()) {
                    showUploadProgress();
                    ApiEndpoints.uploadAvatar(BellavioApplication.getInstance().getLoginCredential().getCredential(), filePath, createAdapter(), "CACHEKEY_UPLOAD_AVATAR");
                }
            }
        } else {
            if (requestCode == 0) {
                if (callbacks != null) {
                    callbacks.onLoadMore();
                }
            }
        }
    }

    protected void hideLoadingDialog() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.hideLoading();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            callbacks = (LoadCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity
                    + " must implement Callbacks interface");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callbacks = null;
    }

    @OnClick({R.id.mybudaigou_more})
    protected void onBtnMoreClicked(View view) {
        IntentLauncher.startMyBellavioMoreForResult(this, 1);
    }

    @OnClick({R.id.mybudaigou_voucher})
    protected void onBtnCouponClicked(View view) {
        IntentLauncher.startMyCoupon(getActivity());
    }

    @OnClick({R.id.mybudaigou_favorite})
    protected void onBtnFavoriteClicked(View view) {
        IntentLauncher.startMyFavorite(getActivity());
    }

    @OnClick({R.id.mybudaigou_order})
    protected void onBtnMyOrdersClicked(View view) {
        UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
        waitingPayCount = userAccount.getItemCount();
        arrivedCount = userAccount.getTypeFourCount();
        exceptionCount = userAccount.getTypeThirteenCount();
        IntentLauncher.startMyOrders(getActivity(), waitingPayCount, arrivedCount, exceptionCount);
    }

    @OnClick({R.id.mybudaigou_ship})
    protected void onBtnMyShippmentClicked(View view) {
        IntentLauncher.startMyShippment(getActivity());
    }

    @OnClick({R.id.mybudaigou_rmb})
    protected void onBtnMyRMBAccountClicked(View view) {
        IntentLauncher.startMyRmbAccount(getActivity());
    }

    @OnClick({R.id.mybudaigou_onlineservice})
    protected void onBtnOnlineServiceClicked(View view) {
        String title = getString(R.string.mybudaigou_onlineservice);
        String version = AppUtils.getVersionName();
        UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
        String account = userAccount != null ? userAccount.getAccount() : "";
        IntentLauncher.startAuthorizedWebBrowser(getActivity(), title, "mybudaigou", "android", version, account);
    }

    @OnClick({R.id.mybudaigou_credit})
    protected void onBtnCreditsClicked(View view) {
        IntentLauncher.startMyCredits(getActivity());
    }

    @Override
    public void onResume() {
        AppLog.log("MyBellavioFragment onResume");
        super.onResume();
        if (isVisible()) {
            ensureLoggedIn();
        } else {
            AppLog.log("MyBellavioFragment onResume but invisible");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ensureLoggedIn();
        }
    }

    @Override
    public void onStop() {
        // A running upload loses its spinner on stop; this method does not cancel the upload
        // request.
        super.onStop();
        hideUploadProgress();
    }

    @OnClick({R.id.mybudaigou_user_img})
    protected void onImageUserIconClicked(View view) {
        SelectUserIconDialogFragment dialogFragment = SelectUserIconDialogFragment.newInstance();
        dialogFragment.setTargetFragment(this, 2);
        dialogFragment.show(getChildFragmentManager(), "TAG_DIALOG_SELECT_USERICON");
    }

    /**
     * GET_CONTENT is tried first; if no app handles it, ACTION_PICK on the external images store
     * is tried with the same request code 4, and if that also fails nothing is started.
     */
    protected void pickImageFromAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            startActivityForResult(intent, 4);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 4);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The camera writes to a fixed file in the external storage root, replacing any earlier one;
     * the code-3 branch of onActivityResult passes the same path to the crop screen.
     */
    protected void captureImageFromCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "mybudaigo_usericon.jpg")));
        startActivityForResult(cameraIntent, 3);
    }
}
