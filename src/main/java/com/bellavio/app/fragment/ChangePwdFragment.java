/*
 * Lets the logged-in user change the password. initView gives both password fields a text watcher
 * and a focus listener. The check box switches both fields between visible and masked input. The
 * confirm button checks lengths, then sends the current and new passwords with the stored
 * credentials through ApiEndpoints.changePassword, and ChangePwdResultCallback receives the reply.
 * The refreshable base is used without loading anything: parseData returns null, clearData is
 * empty, and auto refresh is off.
 */
package com.bellavio.app.fragment;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 修改密码Fragment
 */
public class ChangePwdFragment extends BaseRefreshableFragment {
    @Bind(R.id.nowpass_edit) protected EditText mEditCurPassword;
    @Bind(R.id.newpass_edit) protected EditText mEditNewPassword;
    @Bind(R.id.showpass_box) protected CheckBox mCheckBoxShowPwd;
    @Bind(R.id.changepass_confirm) protected Button mBtnSubmit;

    public static ChangePwdFragment newInstance() {
        ChangePwdFragment f = new ChangePwdFragment();
        return f;
    }

    @Override
    protected ArrayList parseData(JSONObject result, String cacheKey) {
        return null;
    }

    @Override
    protected void clearData(String cacheKey) {
    }

    /**
     * Changes only the background drawable and never calls setEnabled, so the button's state here
     * is visual only. Padding and gravity are set again in both branches because setting a
     * background resource can replace the view's padding with the drawable's.
     */
    protected void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            mBtnSubmit.setBackgroundResource(R.drawable.selector_btn_green_round);
            mBtnSubmit.setPadding(10, 10, 10, 10);
            mBtnSubmit.setGravity(Gravity.CENTER);
        } else {
            mBtnSubmit.setBackgroundResource(R.drawable.btn_unable_round);
            mBtnSubmit.setPadding(10, 10, 10, 10);
            mBtnSubmit.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    @Override
    protected String getRequestTag(String cacheKey) {
        return cacheKey;
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{"CACHEKEY_CHANGE_PASSWORD"};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pwd;
    }

    protected boolean isInputFilled() {
        // Both fields must be non-empty for this to return true.
        boolean isCurPwdFilled = !TextUtils.isEmpty(mEditCurPassword.getText().toString());
        boolean isNewPwdFilled = !TextUtils.isEmpty(mEditNewPassword.getText().toString());
        return isNewPwdFilled && isCurPwdFilled;
    }

    protected boolean isPasswordValid() {
        String curPwd = mEditCurPassword.getText().toString();
        String newPwd = mEditNewPassword.getText().toString();
        // Both passwords need at least 6 characters; there is no upper bound and no check that
        // they differ. For example, "abc123" with "xyz" fails because the second has only 3.
        return (curPwd.length() >= 6 && newPwd.length() >= 6);
    }


    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void initView(View view) {
        mEditCurPassword.addTextChangedListener(new ChangePwdCurPasswordTextWatcher(this));
        mEditNewPassword.addTextChangedListener(new ChangePwdNewPasswordTextWatcher(this));
        mEditCurPassword.setOnFocusChangeListener(new ChangePwdCurPasswordFocusListener(this));
        mEditNewPassword.setOnFocusChangeListener(new ChangePwdNewPasswordFocusListener(this));
        super.initView(view);
    }

    @OnClick(R.id.changepass_confirm)
    protected void onBtnSubmitClicked(View v) {
        BaseActivity activity = (BaseActivity) getActivity();

        // The keyboard is hidden for both fields before validating.
        AppUtils.hideKeyboard(mEditCurPassword);
        AppUtils.hideKeyboard(mEditNewPassword);

        if (isPasswordValid()) {
            // The tip is shown before the request. The activity is passed to the callback along
            // with this fragment.
            activity.showTip(activity, true);
            UserAccount account = BellavioApplication.getInstance().getLoginCredential();
            ApiEndpoints.changePassword(account.getAccount(), account.getCredential()
                    , mEditCurPassword.getText().toString(),
                    mEditNewPassword.getText().toString(),
                    new ChangePwdResultCallback(this, activity),
                    "CACHEKEY_CHANGE_PASSWORD");
        } else {
            // When the check fails, only a message is shown and no request is sent.
            activity.onCount(R.string.register_error_pwdInvalid);
        }
    }

    @OnClick(R.id.showpass_box)
    protected void onCheckBoxClicked(View v) {
        if (mCheckBoxShowPwd.isChecked()) {
            // While checked, both fields show plain text. The cursor is then moved to the end
            // because the input type changes.
            mEditCurPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            //光标指针移动到最后
            Editable text = mEditCurPassword.getText();
            Selection.setSelection(text, text.length());

            mEditNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            //光标指针移动到最后
            text = mEditNewPassword.getText();
            Selection.setSelection(text, text.length());
        } else {
            // While unchecked, both fields use masked text password input.
            mEditCurPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            //光标指针移动到最后
            Editable text = mEditCurPassword.getText();
            Selection.setSelection(text, text.length());

            mEditNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            //光标指针移动到最后
            text = mEditNewPassword.getText();
            Selection.setSelection(text, text.length());
        }
    }
}
