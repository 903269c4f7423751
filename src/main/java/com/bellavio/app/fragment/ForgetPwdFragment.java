/*
 * Runs the password-recovery form. A submit click validates the account and nickname, shows a
 * loading tip and calls ApiEndpoints.forgetPassword under the tag CACHEKEY_RETRIEVE_PWD. parseData
 * turns the reply into a single CategoryNode whose id holds the status code, and onDataLoaded maps
 * that code to a message shown in a non-cancelable dialog. On failure, onLoadDataFailed hides the
 * loading tip and reports a network error.
 */
package com.bellavio.app.fragment;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.CategoryNode;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

public class ForgetPwdFragment extends BaseRefreshableFragment {
    @Bind(R.id.forgetpwd_account) protected EditText mEditAccount;
    @Bind(R.id.forgetpwd_nickname) protected EditText mEditNickname;
    @Bind(R.id.forgetpwd_account_right) protected ImageView mImageViewAccount;
    @Bind(R.id.forgetpwd_nickname_right) protected ImageView mImageViewNick;

    public static ForgetPwdFragment newInstance() {
        return new ForgetPwdFragment();
    }

    @Override
    protected void onDataLoaded(ArrayList data, String tag) {
        ((BaseActivity)getActivity()).hideLoading();
        if(tag.equals("CACHEKEY_RETRIEVE_PWD")) {
            // parseData always puts exactly one node in the list, so index 0 exists.
            CategoryNode status = (CategoryNode) data.get(0);
            int messageRef = 0;
            int statusCode = status.getId();
            // Codes -3, -4, -5 and 0 each pick a notice. Any other code, including the
            // Integer.MIN_VALUE default from parseData, leaves messageRef at 0 and shows no
            // dialog.
            if(statusCode == -3) {
                messageRef = R.string.forgetpwd_emailnotexists_notice;
            } else if(statusCode == -4) {
                messageRef = R.string.forgetpwd_emailnick_error_notice;
            } else if(statusCode == -5) {
                messageRef = R.string.forgetpwd_emailsendfailed_notice;
            } else if(statusCode == 0) {
                messageRef = R.string.forgetpwd_emailsent_notice;
            }

            if(messageRef != 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.bellavio_notice);
                builder.setMessage(messageRef);
                // Not cancelable, so the dialog closes only through its positive button.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, new ForgetPwdDialogClickListener(this));
                builder.show();
            }
        }

        super.onDataLoaded(data, tag);
    }

    @Override
    protected ArrayList parseData(JSONObject json, String tag) {
        ArrayList<CategoryNode> dataList = new ArrayList<>();
        // optInt gives Integer.MIN_VALUE when "status" is absent or not a number, which shows no notice.
        int id = json.optInt("status", Integer.MIN_VALUE);
        String caption = "";
        CategoryNode node = new CategoryNode(id, caption);
        dataList.add(node);

        return dataList;
    }

    @Override
    protected void clearData(String tag) {
        if(tag.equals("CACHEKEY_RETRIEVE_PWD")) {
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    @Override
    protected String getRequestTag(String tagSuffix) {
        return tagSuffix;
    }

    @Override
    protected void onLoadDataFailed(String tagSuffix) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.hideLoading();
        activity.onCount(R.string.netConnectError);
        super.onLoadDataFailed(tagSuffix);
    }

    @Override
    protected String[] getRequestTags() {
        return new String[] {
            "CACHEKEY_RETRIEVE_PWD"
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    /**
     * Checks the account first and the nickname only when the account is filled, so at most one
     * notice appears per submit. Returns true only if both fields are non-empty.
     */
    protected boolean validateInput() {
        boolean status = true;
        BaseActivity activity = (BaseActivity) getActivity();

        if(TextUtils.isEmpty(mEditAccount.getText().toString())) {
            activity.onCount(R.string.forgetpwd_hint_account);
            status = false;
        }

        if(status && TextUtils.isEmpty(mEditNickname.getText().toString())) {
            activity.onCount(R.string.forgetpwd_hint_nickname);
            status = false;
        }

        return status;
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void initView(View view) {
        // Both indicator images start hidden.
        mImageViewAccount.setVisibility(View.GONE);
        mImageViewNick.setVisibility(View.GONE);

        mEditAccount.setOnFocusChangeListener(new ForgetPwdAccountFocusListener(this));
        mEditNickname.setOnFocusChangeListener(new ForgetPwdNicknameFocusListener(this));

        super.initView(view);
    }

    @OnClick(R.id.forgetpwd_btn_submit)
    protected void onBtnSumitClicked(View btn) {
        AppUtils.hideKeyboard(mEditAccount);
        AppUtils.hideKeyboard(mEditNickname);
        if(validateInput()) {
            String account = mEditAccount.getText().toString();
            String nickname = mEditNickname.getText().toString();
            BaseActivity activity = (BaseActivity) getActivity();
            activity.showTipWithCode(activity, false, R.string.loading);
            ApiEndpoints.forgetPassword(account, nickname, createAdapter(), "CACHEKEY_RETRIEVE_PWD");
        }
    }
}
