/*
 * Shows one screen for either signing in or creating an account for an email passed in through the
 * arguments, picking the variant from the LoginMode stored by newInstance and read back in
 * onCreate. initView lays out the chosen variant and attaches input listeners, and
 * updateButtonStates reveals the action button once the input passes its checks. The click
 * handlers collect the field text and the push token, then send the request with a callback that
 * holds this fragment. onLoginSuccess stores the returned account and closes the host activity.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.ResponseHandlerInterface;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.AppUtils;
import com.bellavio.app.util.IntentLauncher;
import com.tencent.android.tpush.XGPushConfig;

import org.json.JSONObject;

public class LoginOrRegisterFragment extends BaseFragment {

    /**
     * The mode is stored under its enum constant name so onCreate can restore it with valueOf;
     * these keys must match the ones read there.
     */
    public static LoginOrRegisterFragment newInstance(String emailName, LoginMode type) {
        LoginOrRegisterFragment fragment = new LoginOrRegisterFragment();
        Bundle args = new Bundle();
        args.putString("KEY_REGISTERORLOGIN_EMAILNAME", emailName);
        args.putString("KEY_REGISTERORLOGIN_TYPE", type.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.login_register_text)
    protected TextView mTextViewSlogan;

    @Bind(R.id.register_user)
    protected EditText mEditTextUser;
    @Bind(R.id.register_user_right)
    protected ImageView mImageViewUserRight;

    @Bind(R.id.register_mobile)
    protected EditText mEditTextMobile;
    @Bind(R.id.register_mobile_right)
    protected ImageView mImageViewMobileRight;

    @Bind(R.id.login_register_psw)
    protected EditText mEditTextPassword;
    @Bind(R.id.login_register_show)
    protected CheckBox mCheckBoxShowHide;

    @Bind(R.id.register_login)
    protected TextView mBtnLogin;

    @Bind(R.id.register_register)
    protected TextView mBtnRegister;

    @Bind(R.id.register_forget)
    protected TextView mBtnForgetPwd;

    @Bind(R.id.login_line1)
    protected View mLoginLine1;
    @Bind(R.id.login_line2)
    protected View mLoginLine2;

    /**
     * Both handlers are built once per fragment instance, each around a reference to it, and are
     * the callbacks passed to ApiEndpoints.register and ApiEndpoints.login.
     */
    ResponseHandlerInterface registerCallback = new RegisterRequestCallback(this);
    ResponseHandlerInterface loginCallback = new LoginRequestCallback(this);

    protected String email;
    protected LoginMode loginType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // When arguments exist, the type string must be a LoginMode constant name, as newInstance
        // writes it, because valueOf throws on anything else. Without arguments, email and
        // loginType stay null, and then both applyMode and updateButtonStates change nothing.
        if (args != null) {
            email = args.getString("KEY_REGISTERORLOGIN_EMAILNAME");
            String typeName = args.getString("KEY_REGISTERORLOGIN_TYPE");
            loginType = LoginMode.valueOf(typeName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_or_register;
    }

    @Override
    public void initView(View rootView) {
        applyMode(loginType);
        setupListeners();

        super.initView(rootView);
    }

    /**
     * Each listener is built with this fragment. The text watchers are added alongside any
     * existing ones, so calling this twice doubles them, while the focus and checked listeners
     * replace earlier ones.
     */
    protected void setupListeners() {
        mEditTextUser.setOnFocusChangeListener(new UserFocusChangeListener(this));
        mEditTextUser.addTextChangedListener(new UserTextWatcher(this));

        mEditTextMobile.setOnFocusChangeListener(new MobileFocusChangeListener(this));
        mEditTextMobile.addTextChangedListener(new MobileTextWatcher(this));

        mEditTextPassword.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
        mEditTextPassword.addTextChangedListener(new PasswordTextWatcher(this));
        mCheckBoxShowHide.setOnCheckedChangeListener(new PasswordShowHideListener(this));
    }

    /**
     * Login mode hides the user name and mobile rows, their dividers and both action buttons,
     * fills the slogan with the email and focuses the password. Register mode keeps those rows,
     * makes the icons and the forgot-password link INVISIBLE so they still take space, hides both
     * buttons and focuses the user name.
     */
    protected void applyMode(LoginMode mode) {
        if (mode == LoginMode.Login) {
            mBtnLogin.setVisibility(View.VISIBLE);
            mBtnRegister.setVisibility(View.GONE);
            mBtnLogin.setVisibility(View.GONE);

            mEditTextUser.setVisibility(View.GONE);
            mImageViewUserRight.setVisibility(View.GONE);
            mEditTextMobile.setVisibility(View.GONE);
            mImageViewMobileRight.setVisibility(View.GONE);

            mLoginLine1.setVisibility(View.GONE);
            mLoginLine2.setVisibility(View.GONE);

            mTextViewSlogan.setText(getResources().getString(R.string.login_text, email));
            // Highlight the text between the first and the last space
            SpannableStringBuilder builder = new SpannableStringBuilder(mTextViewSlogan.getText().toString());
            int start = mTextViewSlogan.getText().toString().indexOf(' ');
            int end = mTextViewSlogan.getText().toString().lastIndexOf(' ');
            builder.setSpan(new ForegroundColorSpan(Color.rgb(124,119,151)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTextViewSlogan.setText(builder);

            mEditTextPassword.requestFocus();

        } else if (mode == LoginMode.Register) {
            mBtnLogin.setVisibility(View.GONE);
            mBtnRegister.setVisibility(View.VISIBLE);
            mBtnRegister.setVisibility(View.GONE);

            mImageViewMobileRight.setVisibility(View.INVISIBLE);
            mImageViewUserRight.setVisibility(View.INVISIBLE);
            mBtnForgetPwd.setVisibility(View.INVISIBLE);
            mTextViewSlogan.setText(getResources().getString(R.string.register_text, email));
            mEditTextUser.requestFocus();
        }
    }

    @OnClick(R.id.register_register)
    public void onBtnRegisterClicked(View v) {
        // The email comes from the arguments, not from an input field, and the mobile text is sent
        // as typed, even when empty.
        String email = this.email;
        String userName = mEditTextUser.getText().toString();
        String pwd = mEditTextPassword.getText().toString();
        String mobile = mEditTextMobile.getText().toString();
        String xgToken = XGPushConfig.getToken(BellavioApplication.getAppContext());

        FragmentActivity parentActivity = getActivity();
        // The loading tip appears only when the host activity implements PaymentCallback; other
        // hosts get no indicator.
        if (parentActivity instanceof PaymentCallback) {
            ((PaymentCallback)parentActivity).showTipWithCode(parentActivity, false, R.string.loading);
        }

        AppUtils.hideKeyboard(mEditTextPassword);
        AppUtils.hideKeyboard(mEditTextMobile);
        AppUtils.hideKeyboard(mEditTextUser);

        // The outcome is handled by registerCallback, not here, and the request carries the tag
        // TAG_REGISTER, just as login uses TAG_LOGIN.
        ApiEndpoints.register(email, userName, pwd, mobile, "android", xgToken, registerCallback, "TAG_REGISTER");
    }
    @OnClick(R.id.register_login)
    public void onBtnLoginClicked(View v) {
        String email = this.email;
        String psw = mEditTextPassword.getText().toString();
        String xgToken = XGPushConfig.getToken(BellavioApplication.getAppContext());

        FragmentActivity parentActivity = getActivity();
        if (parentActivity instanceof PaymentCallback) {
            ((PaymentCallback)parentActivity).showTipWithCode(parentActivity, false, R.string.loading);
        }

        // Only the password keyboard is hidden, since Login mode hides the other two inputs.
        AppUtils.hideKeyboard(mEditTextPassword);
        ApiEndpoints.login(email, psw, "android", xgToken, loginCallback, "TAG_LOGIN");
    }

    @OnClick(R.id.register_forget)
    public void onForgetPwdClicked(View v) {
        IntentLauncher.startForgetPwd(getActivity());
    }

    protected void onLoginSuccess(JSONObject responseObject) {
        // The account value is saved twice, as the account and as the email hint. If
        // UserAccount.parse returns null, the prefs are already written but this method does not
        // mark the application logged in.
        JSONObject userObj = responseObject.optJSONObject("user");
        String account = userObj.optString("account");
        String credential = userObj.optString("credential");
        AppPrefs.putString("KEY_LASTLOGINED_USER_ACCOUNT", account);
        AppPrefs.putString("KEY_LASTLOGINED_USER_CREDENTIAL", credential);
        AppPrefs.putString("KEY_LASTLOGINED_USER_EMAIL_HINT", account);

        UserAccount accountModel = UserAccount.parse(responseObject);
        if (accountModel != null) {
            BellavioApplication.getInstance().setLoginCredential(accountModel);
            BellavioApplication.getInstance().setLoggedIn(true);
        }

        FragmentActivity parentActivity = getActivity();
        // getActivity returns null once the fragment is detached; in that case the data is still
        // saved but no result is set.
        if (parentActivity != null) {
            parentActivity.setResult(Activity.RESULT_OK);
            parentActivity.finish();
        }
    }

    // Shows the action button only when the required fields are filled and the password has at least 6 characters
    protected void updateButtonStates() {
        // Example: in Register mode, the user name "amy" with the password "abc12" (length 5)
        // keeps the register button hidden, while "abc123" (length 6) shows it. Login mode tests
        // the password alone.
        if (loginType == LoginMode.Register) {
            String userName = mEditTextUser.getText().toString();
            String mobile = mEditTextMobile.getText().toString();
            String password = mEditTextPassword.getText().toString();

            if (TextUtils.isEmpty(userName)
                    || TextUtils.isEmpty(password)
                    || password.length() < 6) {
                mBtnRegister.setVisibility(View.GONE);
            } else {
                mBtnRegister.setVisibility(View.VISIBLE);
            }
        } else if (loginType == LoginMode.Login) {
            String password = mEditTextPassword.getText().toString();
            if (TextUtils.isEmpty(password)
                    || password.length() < 6) {
                mBtnLogin.setVisibility(View.GONE);
            } else {
                mBtnLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses which layout variant applyMode shows; its constant names are what the arguments
     * bundle carries.
     */
    public enum LoginMode {
        Login,
        Register,
    }
}
