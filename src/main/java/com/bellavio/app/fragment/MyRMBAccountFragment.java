/*
 * Displays the user's account summary and keeps it current by requesting the account from the
 * server on every resume. A response is parsed into a UserAccount and stored as the application's
 * login credential. Only then is it drawn by updateUI, which reads it back from the application.
 * The first drawing in initView uses whatever account is already stored, without waiting for any
 * request. The two buttons only launch other screens.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.ImageOptions;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows the logged-in user's balance, grade and points, read from the account held by
 * BellavioApplication rather than from the latest response.
 */
public class MyRMBAccountFragment extends BaseRefreshableFragment {
	@Bind(R.id.myrecharge_user_image)
	protected RoundedImageView mImageViewAvatar;
	@Bind(R.id.recharge_btn)
	protected Button mBtnDeposit;
	@Bind(R.id.pay_record)
	protected Button mBtnRecord;
	@Bind(R.id.account_balance)
	protected TextView mTextViewBalance;
	@Bind(R.id.account_grade)
	protected TextView mTextViewGrade;
	@Bind(R.id.account_credit)
	protected TextView mTextViewCredit;


	public static MyRMBAccountFragment newInstance() {
		return new MyRMBAccountFragment();
	}

	@Override
	protected void onDataLoaded(ArrayList data, String cacheKey) {
		// Both the key and a non-empty list are required: parseData yields an empty list when
		// UserAccount.parse returns null, and then the stored account and the views stay as they
		// were.
		if (cacheKey.equals(CACHEKEY_RETRIEVE_BALANCE)
				&& data.size() >= 1) {
			AppLog.log("update ui");
			UserAccount userAccount = (UserAccount) data.get(0);
			// Must come before updateUI, because updateUI reads the account from the application,
			// not from data.
			BellavioApplication.getInstance().setLoginCredential(userAccount);
			updateUI();
		}
		super.onDataLoaded(data, cacheKey);
	}

	@Override
	protected ArrayList parseData(JSONObject jo, String cacheKey) {
		ArrayList ret = new ArrayList();
		if (cacheKey.equals(CACHEKEY_RETRIEVE_BALANCE)) {
			UserAccount userAccount = UserAccount.parse(jo);
			if (userAccount != null) {
				ret.add(userAccount);
			}
		}
		return ret;
	}

	// Requests the data for the given cache key from the server.
	@Override
	protected void clearData(String cacheKey) {
		if (cacheKey.equals(CACHEKEY_RETRIEVE_BALANCE)) {
			UserAccount userAccount = BellavioApplication.getInstance()
					.getLoginCredential();
			// The stored account and credential authenticate the request, so an account must
			// already be stored before a refresh reaches this point.
			ApiEndpoints.getUserInfo(userAccount.getAccount(),
					userAccount.getCredential(),
					createAdapter(), CACHEKEY_RETRIEVE_BALANCE);
		}
	}

	@Override
	protected PullToRefreshBase getRefreshView() {
		// Null means the fragment has no pull-to-refresh view; in this class refreshing is started
		// from onResume.
		return null;
	}

	@Override
	protected String getRequestTag(String cacheKey) {
		// Each request is tagged with its own cache key, and CACHEKEY_RETRIEVE_BALANCE is the only
		// key getRequestTags lists.
		return cacheKey;
	}

	@Override
	protected void onLoadDataFailed(String cacheKey) {
		super.onLoadDataFailed(cacheKey);
	}

	protected static final String CACHEKEY_RETRIEVE_BALANCE = "CACHEKEY_RETRIEVE_BALANCE";

	@Override
	protected String[] getRequestTags() {
		return new String[] {
				CACHEKEY_RETRIEVE_BALANCE
		};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_rmbaccount;
	}

	protected void updateUI() {
		UserAccount userAccount = BellavioApplication.getInstance()
				.getLoginCredential();
		BigDecimal balance = userAccount.getBalance();
		String imageUrl = userAccount.getAvatarUrl();
		// With no avatar URL the default user icon is set, replacing any image shown earlier.
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, mImageViewAvatar,
					ImageOptions.createImageOptions());
		} else {
			mImageViewAvatar.setImageResource(R.mipmap.default_user_icon);
		}
		// The balance is shown with exactly two decimals, for example 12.5 becomes "12.50" and 3
		// becomes "3.00".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		mTextViewBalance.setText(getResources().getString(R.string.mybudaigou_rmb_balance, decimalFormat.format(balance)));
		String grade = userAccount.getGrade();
		int point = userAccount.getPoint();
		mTextViewGrade.setText(getString(R.string.mybudaigou_rmb_grade, grade));
		mTextViewCredit.setText(getString(R.string.mybudaigou_rmb_credit, point));
	}

	@Override
	protected boolean isAutoRefresh() {
		// Automatic refresh is off; onResume requests the balance instead, on each return to this
		// screen.
		return false;
	}

	@Override
	public void initView(View root) {
		// Drawn before super.initView so the stored account is visible at once, before the request
		// made in onResume returns.
		updateUI();
		super.initView(root);
	}

	@OnClick(R.id.recharge_btn)
	protected void onBtnDepositClicked(View view) {
		IntentLauncher.startDeposit(getActivity());
	}

	@OnClick(R.id.pay_record)
	protected void onBtnRecordClicked() {
		IntentLauncher.startBillingRecord(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		onRefreshData();
	}
}
