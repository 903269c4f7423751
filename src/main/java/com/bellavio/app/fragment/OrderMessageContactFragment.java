/*
 * Shows one product with its existing support and user messages and lets the user send a message
 * about it. The product arrives through the fragment arguments and is read in onCreate. initView
 * then draws the header and turns the product's two stored messages into chat entries. Sending
 * disables the input and calls checkItem with the stored credentials, and the reply is handled
 * under CACHEKEY_REPLY_MESSAGE. Success ends the hosting activity with the new remark as its
 * result, while failure re-enables the input and shows a message.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.OrderMessageAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.CategoryNode;
import com.bellavio.app.model.ChatMessage;
import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.ImageOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderMessageContactFragment extends BaseRefreshableFragment {
	@Bind(R.id.message_detail_img)
	protected ImageView mImageViewIcon;
	@Bind(R.id.message_detail_title)
	protected TextView mTextViewTitle;
	@Bind(R.id.message_detail_listview)
	protected ListView mListView;
	@Bind(R.id.message_detail_edit)
	protected EditText mEditTextMsg;
	@Bind(R.id.message_detail_send)
	protected ImageView mImageViewSend;

	protected OrderMessageAdapter adapter;
	protected GoodsItem product;
	protected ArrayList messages = new ArrayList();

	public static OrderMessageContactFragment newInstance(GoodsItem product) {
		OrderMessageContactFragment f = new OrderMessageContactFragment();
		Bundle bundle = new Bundle();
		// Stored as Serializable under KEY_PRODUCT_INFO, the key onCreate reads back.
		bundle.putSerializable("KEY_PRODUCT_INFO", product);
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected void onDataLoaded(ArrayList data, String cacheKey) {
		super.onDataLoaded(data, cacheKey);
		if (cacheKey.equals(CACHEKEY_REPLY_MESSAGE)) {
			BaseActivity activity = (BaseActivity) getActivity();
			// A non-empty list means the server status was 0, since parseData adds the node only
			// then; an empty list is a rejected send, so the inputs are enabled again for another
			// try.
			if (data.size() > 0) {
				activity.onCount(R.string.message_detail_send_success);
				CategoryNode categroyNode = (CategoryNode) data.get(0);
				Intent intent = new Intent();
				// The caller receives the node's name under KEY_PRODUCT_NEWREMARK; parseData built
				// the node from the response's userMsg.
				intent.putExtra("KEY_PRODUCT_NEWREMARK",
						categroyNode.getName());
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			} else {
				mEditTextMsg.setEnabled(true);
				mImageViewSend.setEnabled(true);
				activity.onCount(R.string.message_detail_send_failed);
			}
		}
	}

	@Override
	protected ArrayList parseData(JSONObject jo, String cacheKey) {
		ArrayList ret = new ArrayList();
		if (cacheKey.equals(CACHEKEY_REPLY_MESSAGE)) {
			int status = jo.optInt("status");
			// Any non-zero status leaves the list empty, which onDataLoaded reports as a failed
			// send.
			if (status == 0) {
				String userMsg = jo.optString("userMsg");
				CategoryNode categroyNode = new CategoryNode(status, userMsg);
				ret.add(categroyNode);
			}
		}
		return ret;
	}

	/**
	 * Left empty: this fragment loads nothing on refresh, and its only request is made by
	 * onBtnSendClicked.
	 */
	@Override
	protected void clearData(String cacheKey) {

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
	protected void onLoadDataFailed(String cacheKey) {

		// Enables the inputs that onBtnSendClicked disabled, so the user can retry after a network
		// failure.
		if (cacheKey.equals(CACHEKEY_REPLY_MESSAGE)) {
			mEditTextMsg.setEnabled(true);
			mImageViewSend.setEnabled(true);
			((BaseActivity) getActivity())
					.onCount(R.string.message_detail_send_failed);
		}
		super.onLoadDataFailed(cacheKey);
	}

	protected static final String CACHEKEY_REPLY_MESSAGE = "CACHEKEY_REPLY_MESSAGE";

	@Override
	protected String[] getRequestTags() {
		return new String[] { CACHEKEY_REPLY_MESSAGE };
	}

	public void updateProductHeader() {
		String imageUrl = product.getImage();
		// An empty image URL leaves the icon unchanged; the title is set either way.
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, mImageViewIcon,
					ImageOptions.createImageOptions());
		}

		String title = product.getTitle();
		mTextViewTitle.setText(title);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_order_message_contact;
	}

	@Override
	protected boolean isAutoRefresh() {
		return false;
	}

	@Override
	public void initView(View root) {
		updateProductHeader();

		if (product != null) {
			// The list is rebuilt from the product each time the view is created, and clearing
			// first keeps the stored messages from being added twice.
			messages.clear();
			String supporterMsg = product.getBackgroundMsg();
			String userMsg = product.getUserMsg();
			// The supporter entry is created with false and the user entry with true, each only
			// when its text is non-empty, so the list holds zero to two messages.
			if (!TextUtils.isEmpty(supporterMsg)) {
				ChatMessage supportMsg = new ChatMessage(false,
						getString(R.string.supporter_name), supporterMsg);
				messages.add(supportMsg);
			}
			if (!TextUtils.isEmpty(userMsg)) {
				UserAccount userAccount = BellavioApplication.getInstance()
						.getLoginCredential();
				String nickname = userAccount.getUsername();
				// Falls back to the account name when the username is empty.
				nickname = TextUtils.isEmpty(nickname) ? userAccount
						.getAccount() : nickname;
				ChatMessage supportMsg = new ChatMessage(true, nickname,
						userMsg);
				messages.add(supportMsg);
			}
		}

		if (adapter == null) {
			adapter = new OrderMessageAdapter(getContext(), messages);
		}
		mListView.setAdapter(adapter);

		super.initView(root);
	}

	@OnClick(R.id.message_detail_send)
	protected void onBtnSendClicked(View view) {
		String content = mEditTextMsg.getText().toString();
		// Empty input is ignored. Disabling both the field and the button blocks a second send
		// until the reply or failure handler enables them again.
		if (!TextUtils.isEmpty(content)) {
			mEditTextMsg.setEnabled(false);
			mImageViewSend.setEnabled(false);
			UserAccount userAccount = BellavioApplication.getInstance()
					.getLoginCredential();
			ApiEndpoints.checkItem(userAccount.getAccount(),
					userAccount.getCredential(),
					product.getId(), content,
					createAdapter(),
					CACHEKEY_REPLY_MESSAGE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			this.product = (GoodsItem) bundle
					.getSerializable("KEY_PRODUCT_INFO");
		}
	}
}
