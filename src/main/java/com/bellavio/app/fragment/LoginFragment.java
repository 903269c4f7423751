/*
 * Lets the user sign in in one of two ways: by typing an account and pressing next, which sends an
 * account check answered by loginCallback, or through Facebook. loginWithFacebook takes a Facebook
 * token and profile and posts an OAuth login under the CACHEKEY_FACEBOOK_OAUTH key. parseData
 * turns the reply into a UserAccount, and onDataLoaded stores it in preferences and in the
 * application. Success then runs through onActivityResult with loginRequestCode and RESULT_OK,
 * which saves the push nickname and finishes the activity with an OK result. onActivityResult
 * needs the callback manager made in initView, and the OAuth login sends the push token read in
 * onCreate.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.AppUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.login.widget.LoginButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.android.tpush.XGPushConfig;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginFragment extends BaseRefreshableFragment
{

    /**
     * The request code that onActivityResult checks for. onDataLoaded also passes it directly to
     * reuse the success path.
     */
    public static int loginRequestCode = 0;

    public static String checkUserEmailTag = "TAG_CHECKUSEREMAIL";

    protected String pushToken;

    protected CallbackManager callbackManager;

    @Bind(R.id.login_text)
    protected TextView mTextViewLoginText;

    @Bind(R.id.login_account)
    protected EditText mEditTextAccount;

    @Bind(R.id.login_btn_next)
    protected TextView mTextViewBtnNext;

    @Bind(R.id.login_facebook)
    protected ImageView mImageViewLoginFacebook;

    @Bind(R.id.login_weixin)
    protected ImageView mImageViewLoginWeixin;

    @Bind(R.id.facebook_login_btn)
    protected LoginButton mBtnFacebookLogin;

    protected com.facebook.ProfileTracker profileTracker;

    public static LoginFragment newInstance()
    {
        LoginFragment f = new LoginFragment();
        return f;
    }

    /**
     * A separate handler for the account check, not the createAdapter path used by the OAuth
     * login.
     */
    protected com.loopj.android.http.ResponseHandlerInterface loginCallback = new LoginFragmentRequestCallback(this);

    protected void loginWithFacebook(AccessToken accessToken, Profile profile)
    {
        String token = accessToken.getToken();
        String userid = accessToken.getUserId();
        // Fallback used when no profile is known: user id 12345 gives the nickname facebook_12345.
        String nickname = "facebook_" + userid;
        if(profile != null)
            nickname = profile.getName();
        AppLog.log("fb logined, userid: " + userid + " nickname: " + nickname);
        BaseActivity activity = (BaseActivity) getActivity();
        // The loading tip stays up until onDataLoaded or onLoadDataFailed hides it for this key.
        activity.showTipWithCode(activity, false, R.string.loading);
        // The provider "facebook" and the platform "android" are fixed, and three empty strings
        // are sent for the remaining fields.
        ApiEndpoints.oauthLogin(token, userid, "facebook", pushToken, nickname, "", "", "", "android",
                createAdapter(), "CACHEKEY_FACEBOOK_OAUTH");
    }

    @Override
    protected void onDataLoaded(ArrayList dataArray, String cacheKey)
    {
        BaseActivity activity = (BaseActivity) getActivity();
        if(cacheKey.equals("CACHEKEY_FACEBOOK_OAUTH"))
        {
            activity.hideLoading();

            // An empty list means either the status was neither 0 nor 1, or the reply held no
            // account that could be parsed.
            if(dataArray.size() == 0)
            {
                activity.onCount(R.string.oauth_login_failed);
            }
            else
            {
                UserAccount user = (UserAccount) dataArray.get(0);
                // The account and credential are stored under the last-logged-in keys in
                // preferences. The application object receives the same account and the logged-in
                // flag.
                AppPrefs.putString("KEY_LASTLOGINED_USER_ACCOUNT", user.getAccount());
                AppPrefs.putString("KEY_LASTLOGINED_USER_CREDENTIAL", user.getCredential());
                BellavioApplication.getInstance().setLoginCredential(user);
                BellavioApplication.getInstance().setLoggedIn(true);

                // Calls onActivityResult directly to share its success path: saveNickname, an OK
                // result on the activity, then finish. The callback manager also receives this
                // request code, with null data.
                onActivityResult(loginRequestCode, Activity.RESULT_OK, null);
            }
        }
        super.onDataLoaded(dataArray, cacheKey);
    }

    @Override
    protected ArrayList parseData(JSONObject responseObj, String cacheKey)
    {
        ArrayList resultArray = new ArrayList();

        if(cacheKey.equals("CACHEKEY_FACEBOOK_OAUTH"))
        {
            int status = responseObj.optInt("status");
            // Both status 0 and 1 count as a successful login reply. UserAccount.parse reads the
            // whole response object, not a nested field.
            if(status == 0 || status == 1)
            {
                UserAccount user = UserAccount.parse(responseObj);
                if(user != null)
                    resultArray.add(user);
            }

        }
        return resultArray;
    }

    @Override
    protected void clearData(String cacheKey)
    {
    }

    protected void showFacebookAuthError(boolean isFailed)
    {
        BaseActivity activity = (BaseActivity) getActivity();
        // true shows the failure message and false the cancellation message.
        if(isFailed)
        {
            activity.onCount(R.string.facebook_auth_failed);
        }
        else
        {
            activity.onCount(R.string.facebook_auth_cancel);
        }

    }

    @Override
    protected PullToRefreshBase getRefreshView()
    {
        return null;
    }

    @Override
    protected String getRequestTag(String requestTag)
    {
        return requestTag;
    }

    @Override
    protected void onLoadDataFailed(String cacheKey)
    {
        BaseActivity activity = (BaseActivity) getActivity();
        if(cacheKey.equals("CACHEKEY_FACEBOOK_OAUTH"))
        {
            activity.hideLoading();
            // Every failure of the OAuth request is shown as a connection error, after the loading
            // tip is hidden.
            activity.onCount(R.string.netConnectError);
        }
        super.onLoadDataFailed(cacheKey);
    }

    @Override
    protected String[] getRequestTags()
    {
        return new String[] { "CACHEKEY_FACEBOOK_OAUTH" };
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_login;
    }

    @OnClick(R.id.login_btn_next)
    public void onBtnNextClicked(View v)
    {
        String account = mEditTextAccount.getText().toString();
        AppUtils.hideKeyboard(mEditTextAccount);

        FragmentActivity activity = getActivity();
        // The loading tip appears only when the host activity implements PaymentCallback; other
        // hosts show no tip.
        if(activity instanceof PaymentCallback)
            ((PaymentCallback) activity).showTipWithCode(activity, false, R.string.loading);

        // The text is sent as typed, including an empty string.
        ApiEndpoints.checkAccount(account, loginCallback, checkUserEmailTag);
    }

    @OnClick(R.id.login_facebook)
    public void onImageViewFaceBookClicked(View v)
    {
    }

    @OnClick(R.id.login_weixin)
    public void onImageViewWeixinClicked(View v)
    {

    }

    protected void initFacebookLogin()
    {
        callbackManager = CallbackManager.Factory.create();
        // Ties the login button to this fragment, so the SDK's result arrives in onActivityResult,
        // which forwards it to callbackManager.
        mBtnFacebookLogin.setFragment(this);
        mBtnFacebookLogin.setReadPermissions("public_profile", "email");
        mBtnFacebookLogin.registerCallback(callbackManager, new LoginCallback(this));
    }

    protected void saveNickname()
    {
        UserAccount user = BellavioApplication.getInstance().getLoginCredential();
        // Requires a stored login credential. The account name serves as the nickname and is
        // written only when a push token exists.
        String nickname = user.getAccount();
        if(!TextUtils.isEmpty(pushToken))
        {
            AppPrefs.putString("KEY_APP_LAST_REGED_PUSH_NICK", nickname);
        }
    }

    @Override
    public void initView(View view)
    {
        // Prefills the last saved email hint, and the next button is shown only when that hint is
        // non-empty. Later edits go to AccountTextWatcher.
        String email = AppPrefs.getString2("KEY_LASTLOGINED_USER_EMAIL_HINT", "");
        mEditTextAccount.setText(email);
        if(!TextUtils.isEmpty(email))
            mTextViewBtnNext.setVisibility(View.VISIBLE);
        else
            mTextViewBtnNext.setVisibility(View.GONE);

        mEditTextAccount.addTextChangedListener(new AccountTextWatcher(this));

        SpannableStringBuilder loginText = new SpannableStringBuilder(mTextViewLoginText.getText().toString());
        ForegroundColorSpan forcegroundColor = new ForegroundColorSpan(Color.rgb(124, 119, 151));
        // Colors characters 4 to 7, since the end index 8 is exclusive. The prompt text must be at
        // least 8 characters long, or setSpan throws.
        loginText.setSpan(forcegroundColor, 4, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTextViewLoginText.setText(loginText);

        initFacebookLogin();
        super.initView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        pushToken = XGPushConfig.getToken(BellavioApplication.getAppContext());
        // Tracking starts only if it is not already running and stops in onDestroy, so it spans
        // the fragment's lifetime.
        profileTracker = new LoginProfileTracker(this);
        if(!profileTracker.isTracking())
        {
            profileTracker.startTracking();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        profileTracker.stopTracking();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        AppLog.log("onActivityResult, requestCode: " + requestCode + " resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager comes from initFacebookLogin, so a result that arrives before initView
        // would find a null manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if(requestCode == loginRequestCode)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                saveNickname();
                // Finishing the host activity with RESULT_OK reports the login to whatever started
                // it.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            else
            {
                AppLog.log("user not successfully logined");
            }
        }
    }

}
