/*
 * Shows one goods item of a delivery together with two timelines: the express logistics trail and
 * the order operation log. newInstance puts the product id and GoodsItem into the arguments, and
 * onCreate reads them back. initView fills the product fields and shows the loading spinners, and
 * onResume starts a load while both timelines are empty. Each timeline has its own request tag:
 * clearData sends the request, parseData turns the JSON into OrderTrace entries, and onDataLoaded
 * or onLoadDataFailed stores them in reverse order and redraws that section as a summary line plus
 * a list of rows behind a check box.
 */
package com.bellavio.app.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.model.OrderTrace;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.ImageOptions;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 运单详情
 */
public class DeliveryDetailFragment extends BaseRefreshableFragment {
	/**
	 * 产品ID
	 */
	protected int productId;
	/**
	 * 产品信息
	 */
	protected GoodsItem productInfo;
	/**
	 * Raw lists of OrderTrace, filled by onDataLoaded in reverse of the order parseData produced.
	 * Entry 0 feeds the summary line and gets the highlight colour, and onResume reloads only
	 * while both lists are empty.
	 */
	protected ArrayList progressList = new ArrayList();
	protected ArrayList expressList = new ArrayList();

	@Bind(R.id.freight_product_img)
	protected ImageView mIconProduct;
	@Bind(R.id.freight_list_item_text)
	protected TextView mTextViewTitle;
	@Bind(R.id.freight_id_num)
	protected TextView mTextViewId;
	@Bind(R.id.freight_view_price)
	protected TextView mTextViewPrice;
	@Bind(R.id.freight_view_state)
	protected TextView mTextViewState;
	@Bind(R.id.freight_view_num)
	protected TextView mTextViewNum;
	@Bind(R.id.freight_view_skuremark)
	protected TextView mTextViewSkuDesc;
	@Bind(R.id.productdetail_remark_btn)
	protected TextView mBtnEditRemark;
	@Bind(R.id.productdetail_remark_text)
	protected TextView mTextViewRemark;
	@Bind(R.id.productdetail_express_titlelayout)
	protected RelativeLayout mLayoutExpress;
	@Bind(R.id.productdetail_express_box)
	protected CheckBox mCheckBoxExpress;
	@Bind(R.id.productdetail_express_relayout)
	protected RelativeLayout mLayoutExpressSimpleMsg;
	@Bind(R.id.productdetail_express_text)
	protected TextView mTextViewExpressSimpleMsg;
	@Bind(R.id.productdetail_express_pb)
	protected ProgressBar mProgressBarExpress;
	/**
	 * Holds one inflated row per express entry; refreshExpressView leaves it GONE, so it only
	 * shows when something else changes its visibility.
	 */
	@Bind(R.id.productdetail_express_layout)
	protected LinearLayout mLayoutExpressDetailedMsg;

	@Bind(R.id.productdetail_progress_titlelayout)
	protected RelativeLayout mLayoutProgress;
	@Bind(R.id.productdetail_progress_box)
	protected CheckBox mCheckBoxProgress;
	@Bind(R.id.productdetail_progress_layout)
	protected LinearLayout mLayoutProgressDetailedMsg;
	@Bind(R.id.productdetail_progress_relayout)
	protected RelativeLayout mLayoutProgressSimpleMsg;
	@Bind(R.id.productdetail_progress_text)
	protected TextView mTextViewProgressSimpleMsg;
	@Bind(R.id.productdetail_progress_pb)
	protected ProgressBar mProgressBarProgress;
	@Bind(R.id.layout_remark)
	protected LinearLayout mLayoutRemark;

	/**
	 * The keys must match the ones onCreate reads. The GoodsItem is stored as a Serializable, so
	 * GoodsItem must be serializable.
	 */
	public static DeliveryDetailFragment newInstance(int paramInt, GoodsItem paramGoodsItem) {
		DeliveryDetailFragment localDeliveryDetailFragment = new DeliveryDetailFragment();
		Bundle localBundle = new Bundle();
		localBundle.putInt("KEY_PRODUCT_ID", paramInt);
		localBundle.putSerializable("KEY_PRODUCT_INFO", paramGoodsItem);
		localDeliveryDetailFragment.setArguments(localBundle);
		return localDeliveryDetailFragment;
	}

	/**
	 * 创建时间轴Item
	 */
	protected View createTimelineItem(boolean isProgress, int i, LayoutInflater localLayoutInflater) {
		
		OrderTrace trace;
		View itemView;
		// isProgress picks which list i indexes into, and i must be within that list's size.
		if (isProgress) {
			trace = (OrderTrace) progressList.get(i);
		} else {
			trace = (OrderTrace) expressList.get(i);
		}
		
		// Passing a parent with attachToRoot false lets the row's layout params resolve without
		// attaching it; the caller adds the row to its own section.
		itemView = localLayoutInflater.inflate(R.layout.item_orderprogress, mLayoutExpressDetailedMsg, false);
		ImageView dot = (ImageView) itemView.findViewById(R.id.order_progress_dot);
		TextView remark = (TextView) itemView.findViewById(R.id.order_progress_remark);
		TextView date = (TextView) itemView.findViewById(R.id.order_progress_date);
		int color;
		// Only index 0 gets the text_8 colour, and every later row gets gray7. Because lists are
		// reversed on load, a server order of [a, b, c] makes c the highlighted row.
		if (i == 0) {
			dot.setBackgroundResource(R.mipmap.icon_order_progress_dot_on);
			color = ContextCompat.getColor(getContext(), R.color.text_8);
			remark.setTextColor(color);
			date.setTextColor(color);
		} else {
			dot.setBackgroundResource(R.mipmap.icon_order_progress_dot_on);
			color = ContextCompat.getColor(getContext(), R.color.gray7);
			remark.setTextColor(color);
			date.setTextColor(color);
		}
		remark.setText(trace.getDesc());
		date.setText(trace.getTime());
		return itemView;
	}

	@Override
	protected void onDataLoaded(ArrayList paramArrayList, String paramString) {
		// Hides that section's spinner, replaces the list, then redraws it. Tags other than the
		// two known ones change nothing here but still reach the base class.
		if (paramString.equals("CACHEKEY_FETCH_ORDER_EXPRESS")) {
			mProgressBarExpress.setVisibility(View.GONE);

			expressList.clear();
			// Walks backwards so the list is reversed: for size 3, indexes 2, 1 and 0 are appended
			// in that order.
			for (int i = paramArrayList.size() - 1; i >= 0; i--) {
				expressList.add((OrderTrace) paramArrayList.get(i));
			}
			refreshExpressView();
		} else if (paramString.equals("CACHEKEY_FETCH_ORDER_PROGRESS")) {
			mProgressBarProgress.setVisibility(View.GONE);
			progressList.clear();
			for (int i = paramArrayList.size() - 1; i >= 0; i--) {
				progressList.add((OrderTrace) paramArrayList.get(i));
			}
			refreshProgressView();
		}
		super.onDataLoaded(paramArrayList, paramString);
	}

	@Override
	protected ArrayList parseData(JSONObject paramJSONObject, String paramString) {
		ArrayList dataList = new ArrayList();
		JSONObject itemObj;
		JSONArray oplogs;
		JSONObject oplogObj;
		String time, desc;
		if (paramString.equals("CACHEKEY_FETCH_ORDER_EXPRESS")) {
			
			// 物流动态
			int status = paramJSONObject.optInt("status");
			// Both branches parse only when status is 0. optInt gives 0 when status is missing, so
			// a reply without that key is parsed as well. Any other status, a missing container
			// object or an empty array yields an empty list.
			if (status == 0) {
				itemObj = paramJSONObject.optJSONObject("logistics");
				if (itemObj != null) {
					oplogs = itemObj.optJSONArray("details");
					if ((oplogs != null) && (oplogs.length() > 0)) {
						for (int i = 0; i < oplogs.length(); i++) {
							oplogObj = oplogs.optJSONObject(i);
							// A missing time or desc becomes an empty string instead of null.
							time = oplogObj.optString("time", "");
							desc = oplogObj.optString("desc", "");
							dataList.add(new OrderTrace(time, desc));
						}
					}
				}
			}
		} else if (paramString.equals("CACHEKEY_FETCH_ORDER_PROGRESS")) {
			
			// 订单操作记录
			int status = paramJSONObject.optInt("status");
			if (status == 0) {
				itemObj = paramJSONObject.optJSONObject("item");
				if (itemObj != null) {
					oplogs = itemObj.optJSONArray("oplogs");
					if ((oplogs != null) && (oplogs.length() > 0)) {
						for (int i = 0; i < oplogs.length(); i++) {
							oplogObj = oplogs.optJSONObject(i);
							time = oplogObj.optString("time", "");
							desc = oplogObj.optString("desc", "");
							dataList.add(new OrderTrace(time, desc));
						}
					}
					
					// Side effect: the reply's userMsg is written onto productInfo, as an empty
					// string when absent, and refreshProgressView then shows the placeholder
					// remark for it.
					String userMsg = itemObj.optString("userMsg", "");
					productInfo.setUserMsg(userMsg);
				}
			}
		}
		return dataList;
	}

	@Override
	protected void clearData(String paramString) {
		// Despite its name, this sends the network request for the given tag using the logged-in
		// account and credential. The progress request uses productId from the arguments, the
		// express request uses the seller nick and tid of productInfo, and the tag goes along as
		// the last argument.
		UserAccount localUserAccount = BellavioApplication.getInstance().getLoginCredential();
		String str1 = localUserAccount.getAccount();
		String str2 = localUserAccount.getCredential();
		if (paramString.equals("CACHEKEY_FETCH_ORDER_PROGRESS")) {
			ApiEndpoints.getItemDetail(str1, str2, productId, createAdapter(), paramString);
		} else if (paramString.equals("CACHEKEY_FETCH_ORDER_EXPRESS")) {
			ApiEndpoints.getItemLogistics(str1, str2, productInfo.getSellerNick(), productInfo.getTid(), createAdapter(),
					paramString);
		}
	}

	@Override
	protected PullToRefreshBase getRefreshView() {
		return null;
	}

	@Override
	protected String getRequestTag(String paramString) {
		return paramString;
	}

	@Override
	protected void onLoadDataFailed(String paramString) {
		// On failure the list keeps what it already held, so the redraw shows the earlier entries
		// or, if there are none, the 'no data' summary. The spinner is hidden in either case.
		if (paramString.equals("CACHEKEY_FETCH_ORDER_EXPRESS")) {
			mProgressBarExpress.setVisibility(View.GONE);
			refreshExpressView();
		} else if (paramString.equals("CACHEKEY_FETCH_ORDER_PROGRESS")) {
			mProgressBarProgress.setVisibility(View.GONE);
			refreshProgressView();
		}
		super.onLoadDataFailed(paramString);
	}

	@Override
	protected String[] getRequestTags() {
		// Every tag comparison in this class checks against these two strings, so they must match
		// exactly.
		return new String[] { "CACHEKEY_FETCH_ORDER_EXPRESS", "CACHEKEY_FETCH_ORDER_PROGRESS" };
	}

	/**
	 * Reads productInfo without a null check, so the arguments from newInstance must be present
	 * before the view is set up.
	 */
	protected void bindProductInfo() {
		// 显示产品名称
		String productName = this.productInfo.getTitle();
		mTextViewTitle.setText(productName);

		// 显示产品照片
		String iconUrl = this.productInfo.getImage();
		if (!TextUtils.isEmpty(iconUrl)) {
			ImageLoader.getInstance().displayImage(iconUrl, mIconProduct, ImageOptions.createImageOptions());
		}

		// 显示订单号
		int id = this.productInfo.getId();
		mTextViewId.setText(getString(R.string.mydelivery_orderid, id));

		// 显示产品价格
		double productPrice = this.productInfo.getPrice();
		// Two decimals with HALF_UP rounding: 3.5 shows as 3.50 and 0.125 as 0.13, and the result
		// is put into the R.string.money format.
		DecimalFormat priceFormat = new DecimalFormat("0.00");
		priceFormat.setRoundingMode(RoundingMode.HALF_UP);
		String priceStr = priceFormat.format(productPrice);

		mTextViewPrice.setText(getString(R.string.money, priceStr));

		// 显示产品数量
		int productNum = this.productInfo.getNum();
		mTextViewNum.setText(getString(R.string.mydelivery_num, productNum));

		// 显示产品状态
		String stateText = "";
		// Codes not listed here, such as 3 or 12, leave stateText empty, and an empty string is
		// then passed into productdetail_productState.
		int state = this.productInfo.getStatus();
		if (state == 1) {// 未处理
			stateText = getString(R.string.title_goods_untreated);
		} else if (state == 2) {// 已采购
			stateText = getString(R.string.title_goods_bought);
		} else if (state == 13) {// 库存问题
			stateText = getString(R.string.title_goods_question);
		} else if (state == 4) {// 已到达
			stateText = getString(R.string.title_goods_reached);
		} else if (state == 14) {// 已入库
			stateText = getString(R.string.title_goods_inhand);
		} else if (state == 11) {// 取消
			stateText = getString(R.string.title_goods_invalid);
		} else if (state == 5) {// 打包
			stateText = getString(R.string.title_goods_packaged);
		} else if (state == 6) {// 发货
			stateText = getString(R.string.title_goods_deliveryed);
		} else if (state == 15) {// 收货
			stateText = getString(R.string.title_goods_received);
		} else if (state == 10) {// 无库存
			stateText = getString(R.string.title_goods_nostorage);
		}

		// 将状态信息与文本信息格式化后传输给TextView
		String description = getString(R.string.productdetail_productState, stateText);
		mTextViewState.setText(description);

		// 显示产品敏感状态
		int sensitiveState = this.productInfo.getSensitive();
		// Sensitivity 1 and 2 add a left icon with 5 px padding; 0 or any other value adds no
		// icon.
		if (sensitiveState == 0) {// 无
		} else if (sensitiveState == 1) {// 违禁
			Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_forbidden);
			mTextViewState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			mTextViewState.setCompoundDrawablePadding(5);
		} else if (sensitiveState == 2) {// 化学品
			Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_chemical_forbidden);
			mTextViewState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			mTextViewState.setCompoundDrawablePadding(5);
		}

		// 显示商品描述
		String userMsg = this.productInfo.getUserMsg();
		if (TextUtils.isEmpty(userMsg)) {
			mTextViewRemark.setText(R.string.delivery_detail_remark_empty);
		} else {
			mTextViewRemark.setText(userMsg);
		}

		// 设置商品Sku样式信息
		mTextViewSkuDesc.setText(this.productInfo.getSkuDesc());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_delivery_detail;
	}

	/**
	 * With an empty list the summary shows express_null and the check box is hidden, so clicking
	 * the title row does nothing. Otherwise the summary shows the desc of entry 0, the check box
	 * appears, and one row per entry is added to the detail container, which is left GONE.
	 */
	protected void refreshExpressView() {
		OrderTrace trace;
		LayoutInflater inflater;
		View itemView;
		if (expressList.size() == 0) {
			mLayoutExpressSimpleMsg.setVisibility(View.VISIBLE);
			mTextViewExpressSimpleMsg.setText(R.string.express_null);
			mLayoutExpressDetailedMsg.setVisibility(View.GONE);
			mCheckBoxExpress.setVisibility(View.GONE);
		} else {
			trace = (OrderTrace) expressList.get(0);
			mLayoutExpressSimpleMsg.setVisibility(View.VISIBLE);
			mTextViewExpressSimpleMsg.setText(trace.getDesc());
			mLayoutExpressDetailedMsg.setVisibility(View.GONE);
			mCheckBoxExpress.setVisibility(View.VISIBLE);
			inflater = LayoutInflater.from(this.getContext());

			for (int i = 0; i < expressList.size(); i++) {
				itemView = createTimelineItem(false, i, inflater);
				mLayoutExpressDetailedMsg.addView(itemView);
			}
		}
	}

	/**
	 * Also resets the remark, because parseData may have just written productInfo's userMsg; an
	 * empty value falls back to delivery_detail_remark_empty. The rest mirrors refreshExpressView,
	 * using progressList and progress_null.
	 */
	protected void refreshProgressView() {
		String remark = productInfo.getUserMsg();
		if (TextUtils.isEmpty(remark)) {
			remark = getString(R.string.delivery_detail_remark_empty);
		}
		mTextViewRemark.setText(remark);

		OrderTrace trace;
		LayoutInflater inflater;
		View itemView;
		if (progressList.size() == 0) {
			mLayoutProgressSimpleMsg.setVisibility(View.VISIBLE);
			mTextViewProgressSimpleMsg.setText(R.string.progress_null);
			mLayoutProgressDetailedMsg.setVisibility(View.GONE);
			mCheckBoxProgress.setVisibility(View.GONE);
		} else {
			trace = (OrderTrace) progressList.get(0);
			mLayoutProgressSimpleMsg.setVisibility(View.VISIBLE);
			mTextViewProgressSimpleMsg.setText(trace.getDesc());
			mLayoutProgressDetailedMsg.setVisibility(View.GONE);
			mCheckBoxProgress.setVisibility(View.VISIBLE);
			inflater = LayoutInflater.from(this.getContext());
			for (int i = 0; i < progressList.size(); i++) {
				itemView = createTimelineItem(true, i, inflater);
				mLayoutProgressDetailedMsg.addView(itemView);
			}
		}
	}

	@Override
	protected boolean isAutoRefresh() {
		// Returns false; in this class loading is started by onResume.
		return false;
	}

	@Override
	public void initView(View paramView) {
		// Only status 13 shows the edit-remark button, and that button is the only route to
		// onBtnMessageClicked.
		int status = productInfo.getStatus();
		if (status == 13) {
			// 库存问题
			mBtnEditRemark.setVisibility(View.VISIBLE);
		} else {
			mBtnEditRemark.setVisibility(View.GONE);
		}

		// Puts both sections into a loading state: empty summaries, hidden check boxes and visible
		// spinners. refreshProgressView then draws whatever progressList holds, which on first
		// display is empty, so progress_null appears beside the spinner. The express section stays
		// blank until its load finishes.
		mTextViewExpressSimpleMsg.setText("");
		mTextViewProgressSimpleMsg.setText("");
		mCheckBoxExpress.setVisibility(View.GONE);
		mCheckBoxProgress.setVisibility(View.GONE);
		mProgressBarExpress.setVisibility(View.VISIBLE);
		mProgressBarProgress.setVisibility(View.VISIBLE);
		bindProductInfo();
		refreshProgressView();

		// 显示「补充说明」
		showProductRemark();

		mCheckBoxExpress.setOnCheckedChangeListener(new DeliveryDetailExpressCheckedListener(this));

		mCheckBoxProgress.setOnCheckedChangeListener(new DeliveryDetailProgressCheckedListener(this));

		super.initView(paramView);

	}

	/**
	 * The text view is inserted at index 0, so the background message sits above the layout's
	 * existing children; an empty message adds nothing. Each call adds one more view.
	 */
	protected void showProductRemark() {
		String backgroundMsg = productInfo.getBackgroundMsg();
		if (!TextUtils.isEmpty(backgroundMsg)) {
			TextView tv = new TextView(getContext());
			tv.setText(productInfo.getBackgroundMsg());
			tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
			tv.setPadding(5, 5, 5, 5);
			mLayoutRemark.addView(tv, 0);
		}
	}

	@Override
	public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		// -1 is Activity.RESULT_OK, and request code 0 is the code onBtnMessageClicked uses. When
		// an Intent is returned, a non-empty new remark is stored and shown. The host activity is
		// then finished with RESULT_OK whether or not a remark came back.
		if (paramInt2 == -1) {
			switch (paramInt1) {
			case 0:
				if (paramIntent != null) {
					String remark = paramIntent.getStringExtra("KEY_PRODUCT_NEWREMARK");
					if (!TextUtils.isEmpty(remark)) {
						productInfo.setUserMsg(remark);
						mTextViewRemark.setText(remark);
					}

					getActivity().setResult(-1);
					getActivity().finish();
				}
				break;
			}
		}
	}

	@OnClick(R.id.productdetail_remark_btn)
	protected void onBtnMessageClicked(View paramView) {
		IntentLauncher.startOrderMessageContactForResult(this, productInfo, 0);
	}
	
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Without arguments both fields keep their defaults of 0 and null; productId is also 0
		// when its key alone is missing.
		Bundle bundle = getArguments();
		if (bundle != null) {
			int id = bundle.getInt("KEY_PRODUCT_ID", 0);
			GoodsItem info = (GoodsItem) bundle.getSerializable("KEY_PRODUCT_INFO");
			productId = id;
			productInfo = info;
		}
	}

	@OnClick(R.id.productdetail_express_titlelayout)
	protected void onLayoutExpressClicked(View view) {
		// Toggles only while the check box is visible, which refreshExpressView allows only for a
		// non-empty list. The state change then reaches the checked-change listener set in
		// initView.
		if (mCheckBoxExpress.getVisibility() == View.VISIBLE) {
			mCheckBoxExpress.setChecked(!mCheckBoxExpress.isChecked());
		}
	}

	@OnClick(R.id.productdetail_progress_titlelayout)
	protected void onLayoutProgressClicked(View view) {
		// Same rule as the express row, applied to the progress list.
		if (mCheckBoxProgress.getVisibility() == View.VISIBLE) {
			mCheckBoxProgress.setChecked(!mCheckBoxProgress.isChecked());
		}
	}
	
	@OnClick(R.id.freight_product_img)
	protected void onProductIconClicked(View view) {
		PreviewProductDialogFragment dialog = PreviewProductDialogFragment
				.newInstance(productInfo.getProductUrl());
		dialog.show(getChildFragmentManager(), "TAG_PREVIEW_DELIVERY_PRODUCT");
	}

	@Override
	public void onResume() {
		// Loads only while both lists are empty, so coming back to the fragment after either
		// timeline has arrived does not reload. onRefreshData runs before super.onResume.
		if ((progressList.size() == 0) && (expressList.size() == 0)) {
			onRefreshData();
		}
		super.onResume();
	}

}
