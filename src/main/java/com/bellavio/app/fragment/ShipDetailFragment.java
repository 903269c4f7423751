/*
 * Shows one shipment in two stages. The record passed through newInstance fills the header and
 * tracking lines at once. A single request tagged CACHEKEY_FETCH_SHIPDETAIL then fetches the full
 * detail, whose address, product rows, admin note and HTML tracking page fill the rest. clearData
 * issues that request, parseData turns the response into a list, and both onDataLoaded and
 * onLoadDataFailed end in showDetail. shipmentRecord, set in onCreate, feeds every display method,
 * while shipmentDetail stays null until a response yields one, and a successful rating result
 * started from the confirm button sets status 3.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.ShippingProductsAdapter;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.CachedResult;
import com.bellavio.app.model.CartItem2;
import com.bellavio.app.model.OrderDetail;
import com.bellavio.app.model.ParcelOrder;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.IntentLauncher;
import com.bellavio.app.widget.BellavioWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShipDetailFragment extends BaseRefreshableFragment {
	/**
	 * Filled in by the ViewBinder, so these are usable only between bind and unbind.
	 */
	@Bind(R.id.shipdetail_confirm_btn) protected Button mBtnConfirm;
	@Bind(R.id.layout_shipdetail_top) protected RelativeLayout mLayoutTop;
	@Bind(R.id.layout_flex_shiptail) protected LinearLayout mLayoutTopDetail;
	@Bind(R.id.shipdetail_arrow) protected CheckBox mCheckboxShipDetail;
	@Bind(R.id.text_shipdetail_shipid) protected TextView mTextViewShipId;
	@Bind(R.id.text_shipdetail_submittime) protected TextView mTextViewShipTime;
	@Bind(R.id.text_shipdetail_state) protected TextView mTextViewShipState;
	@Bind(R.id.text_shipdetail_consignee) protected TextView mTextViewRecipient;
	@Bind(R.id.text_shipdetail_address) protected TextView mTextViewAddress;
	@Bind(R.id.text_shipdetail_country) protected TextView mTextViewCountry;
	@Bind(R.id.text_shipdetail_city) protected TextView mTextViewCity;
	@Bind(R.id.text_shipdetail_phone) protected TextView mTextViewPhone;
	@Bind(R.id.text_shipdetail_zipnum) protected TextView mTextViewZipCode;
	@Bind(R.id.shipdetail_arrow_prolist) protected CheckBox mCheckBoxProducts;
	@Bind(R.id.shipdetail_flex_prolist) protected LinearLayout mLayoutProductsContainer;
	@Bind(R.id.ship_btn_layout) protected RelativeLayout mLayoutOperationBtn;

	@Bind(R.id.packagedelivery_remark_text) protected TextView mTextViewDeliveryNote;
	@Bind(R.id.shipdetail_shipNo_detail) protected TextView mTextViewLogisticsNo;
	@Bind(R.id.shipdetail_shipTransfer_detail) protected TextView mTextViewLogisticsName;
	
	@Bind(R.id.shipdetail_express_text) protected TextView mTextViewNoExpressHint;
	@Bind(R.id.shipdetail_express_pb) protected ProgressBar mProgressBar;
	@Bind(R.id.logistics_webview) protected BellavioWebView mWebView;
	/**
	 * Null until onDataLoaded receives a non-empty list; showAddressInfo, showProducts and
	 * showLogisticsWebView read it without checks because showDetail calls them only after testing
	 * it.
	 */
	protected OrderDetail shipmentDetail;
	/**
	 * Created once by showProducts; a non-null value marks that the product rows were already
	 * added to the container.
	 */
	protected ShippingProductsAdapter productsAdapter;
	/**
	 * Restored from the arguments in onCreate; it supplies the header fields, the tracking lines
	 * and the id sent with the detail request.
	 */
	protected ParcelOrder shipmentRecord;

	/**
	 * The record must go in under the key that onCreate reads; Android keeps fragment arguments
	 * across recreation, so the record survives it.
	 */
	public static ShipDetailFragment newInstance(ParcelOrder shippedPackage) {
		ShipDetailFragment fragment = new ShipDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable("KEY_SHIPPMENT_RECORD", shippedPackage);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onDataLoaded(ArrayList data, String requestTag) {
		// Only the detail tag is handled here. An empty list leaves shipmentDetail unchanged, so
		// on a first load showDetail falls back to the no-tracking hint.
		if (requestTag.equals("CACHEKEY_FETCH_SHIPDETAIL")) {
			if (data.size() > 0) {
				shipmentDetail = (OrderDetail) data.get(0);
			}
			
			showDetail();
		}
		
		super.onDataLoaded(data, requestTag);
	}
	
	@Override
	protected ArrayList parseData(JSONObject response, String requestTag) {
		ArrayList result = new ArrayList();
		
		if (requestTag.equals("CACHEKEY_FETCH_SHIPDETAIL")) {
			// optInt returns 0 when status is absent, so a response without it is treated as
			// success; a missing or non-object package still yields an empty list.
			int status = response.optInt("status");
			if (status == 0) {
				JSONObject shipmentObject = response.optJSONObject("package");
				if (shipmentObject != null) {
					OrderDetail order = OrderDetail.parse(shipmentObject);
					result.add(order);
				}
			}
		}
		
		return result;
	}
	
	@Override
	protected void clearData(String requestTag) {
		// Despite the name, this sends the detail request with the stored login, the shipment id,
		// createAdapter() and the tag that parseData and onDataLoaded match on.
		UserAccount ua = BellavioApplication.getInstance().getLoginCredential();
		String username = ua.getAccount();
		String password = ua.getCredential();
		
		if (requestTag.equals("CACHEKEY_FETCH_SHIPDETAIL")) {
			ApiEndpoints.getPackageDetail(username, password,
					shipmentRecord.getId(), createAdapter(), "CACHEKEY_FETCH_SHIPDETAIL");
		}
	}
	
	@Override
	protected PullToRefreshBase getRefreshView() {
		return null;
	}

	/**
	 * Tags pass through unchanged, so the string from getRequestTags is exactly what every
	 * callback compares against.
	 */
	@Override
	protected String getRequestTag(String data) {
		return data;
	}
	
	@Override
	protected void onLoadDataFailed(String requestTag) {
		// A failed request still runs showDetail, which hides the progress bar and, with
		// shipmentDetail null, shows the no-tracking hint instead of the web view.
		if (requestTag.equals("CACHEKEY_FETCH_SHIPDETAIL")) {
			showDetail();
		}
		
		super.onLoadDataFailed(requestTag);
	}

	@Override
	protected String[] getRequestTags() {
		return new String[] {"CACHEKEY_FETCH_SHIPDETAIL"};
	}
	
	protected void showLogisticsInfo() {
		// Reads only the record, so initView can call it before the detail arrives. A null or
		// empty tracking number is shown by putting the shipdetail_null_ship text into the same
		// format string.
		String logisticsNum = shipmentRecord.getTrackingNum();
		String logisticsName = shipmentRecord.getShippingMethod();
		
		if (TextUtils.isEmpty(logisticsNum)) {
			String shipdetail_null_ship = getString(R.string.shipdetail_null_ship);
			mTextViewLogisticsNo.setText(getString(R.string.shipdetail_packagecode, shipdetail_null_ship));
		} else {
			mTextViewLogisticsNo.setText(getString(R.string.shipdetail_packagecode, logisticsNum));
		}

		mTextViewLogisticsName.setText(getString(R.string.shipdetail_deliveryname, logisticsName));
		// Hidden here; showDetail decides later whether the hint reappears.
		mTextViewNoExpressHint.setVisibility(View.GONE);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ship_detail;
	}

	protected void showShipmentInfo() {
		// Header lines are built by appending raw record values to fixed label strings.
		String orderId = String.valueOf(shipmentRecord.getId());
		String shipmentTime = shipmentRecord.getAddtime();
		int status = shipmentRecord.getStatus();
		
		mTextViewShipId.setText(getString(R.string.shipdetail_shipid) + orderId);
		mTextViewShipTime.setText(getString(R.string.shipdetail_createtime) + shipmentTime);
		
		String ship_state = getString(R.string.shipdetail_shipstate);
		// Each status from 0 to 7 picks a label, with 3 and 4 sharing ship_confirm; any other
		// value leaves tmp empty, so only the prefix is shown.
		String tmp = "";
		
		// 更新状态 
		if (status == 0) {
			tmp = getString(R.string.ship_untreadted);
		} else if (status == 1) {
			tmp = getString(R.string.ship_processing);
		} else if (status == 2) {
			tmp = getString(R.string.ship_processed);
		} else if (status == 3) {
			tmp = getString(R.string.ship_confirm);
		} else if (status == 4) {
			tmp = getString(R.string.ship_confirm);
		} else if (status == 5) {
			tmp = getString(R.string.ship_wrong);
		} else if (status == 6) {
			tmp = getString(R.string.ship_cancel);
		} else if (status == 7) {
			tmp = getString(R.string.ship_customs_refused);
		}

		mTextViewShipState.setText(ship_state + tmp);

		String recipient = shipmentRecord.getRecipient();
		mTextViewRecipient.setText(recipient);
		
		String country = shipmentRecord.getCountry();
		mTextViewCountry.setText(country);
		
		String city = shipmentRecord.getCity();
		mTextViewCity.setText(city);
		// setOnClickListener replaces any earlier listener, so calling this again after a rating
		// result leaves one listener attached.
		mTextViewPhone.setOnClickListener(new ShipDetailPhoneClickListener(this));
	}
	
	protected void showDetail() {
		// Both the success and failure paths end here, so the spinner is always cleared.
		mProgressBar.setVisibility(View.GONE);
		if (shipmentDetail != null) {
			// Making the checkbox visible is what lets onLayoutProductsClicked expand the product
			// rows.
			mCheckBoxProducts.setVisibility(View.VISIBLE);
			mTextViewNoExpressHint.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
			showAddressInfo();
			showProducts();
			showLogisticsWebView();
			
			String adminNote = shipmentDetail.getAdminNote();
			if (TextUtils.isEmpty(adminNote)) {
				mTextViewDeliveryNote.setText(R.string.title_delivery_remark_null);
			} else {
				mTextViewDeliveryNote.setText(adminNote);
			}
		} else {
			mTextViewNoExpressHint.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void initView(View rootView) {
		mCheckBoxProducts.setVisibility(View.GONE);
		// Products stay hidden until the detail loads and the user then taps the product header.
		mLayoutProductsContainer.setVisibility(View.GONE);
		showShipmentInfo();
		showLogisticsInfo();
		// Only status 2 shows the confirm button; onActivityResult hides it again after a
		// successful rating.
		if (shipmentRecord.getStatus() == 2) {
			mLayoutOperationBtn.setVisibility(View.VISIBLE);
		} else {
			mLayoutOperationBtn.setVisibility(View.GONE);
		}
		
		super.initView(rootView);
	}

	protected void showAddressInfo() {
		String address = shipmentDetail.getAddress();
		mTextViewAddress.setText(address);
		
		String phone = shipmentDetail.getPhone();
		mTextViewPhone.setText(phone);
		
		// setFlags replaces every paint flag, clearing anti-aliasing, so it is switched back on in
		// the following line.
		mTextViewPhone.setTextColor(Color.BLUE);
		mTextViewPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mTextViewPhone.getPaint().setAntiAlias(true);
		
		String zipcode = shipmentDetail.getParcelPost();
		mTextViewZipCode.setText(zipcode);
	}
	
	protected void showProducts() {
		// The null check stops a second successful load from appending every row again. Rows come
		// from the adapter's getView with no recycled view and go straight into the LinearLayout,
		// each with a listener carrying its own CartItem2.
		if (productsAdapter == null) {
			productsAdapter = new ShippingProductsAdapter(getContext(), shipmentDetail.getItems());
			
			int c = productsAdapter.getCount();
			for (int i = 0; i < c; i ++) {
				CartItem2 item = (CartItem2) productsAdapter.getItem(i);
				View itemView = productsAdapter.getView(i, null, mLayoutProductsContainer);
				itemView.setOnClickListener(new ShipDetailLogisticsItemClickListener(this, item));
				mLayoutProductsContainer.addView(itemView);
			}
		}
	}
	
	protected void showLogisticsWebView() {
		CachedResult logistics = shipmentDetail.getLogistics();
		// getSuccess chooses between rendering the returned HTML and showing the hint. With a null
		// base URL the page has no origin for resolving relative links.
		if (logistics.getSuccess()) {
			mWebView.setVisibility(View.VISIBLE);
			mTextViewNoExpressHint.setVisibility(View.GONE);
			mWebView.setPadding(0, 0, 0, 0);
			mWebView.setScaleToFit(true);
			mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
			String data = logistics.getData();
			mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
		} else {
			mTextViewNoExpressHint.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the one onBtnConfirmClicked passes; cancelled results and other
		// codes change nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				mLayoutOperationBtn.setVisibility(View.GONE);
				// The status is set before showShipmentInfo so that the redrawn header shows the
				// status-3 label.
				shipmentRecord.setStatus(3);
				// the detail is absent when its request failed
				if (shipmentDetail != null) {
					shipmentDetail.setStatus(3);
				}
				showShipmentInfo();
				mLayoutOperationBtn.setVisibility(View.GONE);
				
				// The shipment id goes back with RESULT_OK to whatever started the hosting
				// activity once that activity finishes.
				Intent intent = new Intent();
				intent.putExtra("KEY_SHIPPMENT_ID", shipmentRecord.getId());
				getActivity().setResult(Activity.RESULT_OK, intent);
			}
		}
	}
	
	@OnClick(R.id.layout_shipdetail_international)
	protected void onLayoutLogisticsClicked(View v2) {
		
	}
	
	@OnClick(R.id.layout_shipdetail_prolist)
	protected void onLayoutProductsClicked(View v) {
		// Ignored until showDetail has made the checkbox visible; the checkbox's new state, not
		// the container's, decides whether the rows are shown.
		if (mCheckBoxProducts.getVisibility() == View.VISIBLE) {
			mCheckBoxProducts.setChecked(!mCheckBoxProducts.isChecked());
			if (mCheckBoxProducts.isChecked()) {
				mLayoutProductsContainer.setVisibility(View.VISIBLE);
			} else {
				mLayoutProductsContainer.setVisibility(View.GONE);
			}
		}
	}
	
	@OnClick(R.id.shipdetail_confirm_btn)
	protected void onBtnConfirmClicked() {
		// The 0 here is the request code that onActivityResult checks.
		IntentLauncher.startPackageRatingForResult(this, shipmentRecord, 0);
	}
	
	@OnClick(R.id.layout_shipdetail_top)
	protected void onLayoutTopClicked(View v) {
		// The arrow checkbox holds the expanded state, and the detail block is made to match it
		// after each toggle.
		mCheckboxShipDetail.setChecked(!mCheckboxShipDetail.isChecked());
		
		if (mCheckboxShipDetail.isChecked()) {
			mLayoutTopDetail.setVisibility(View.VISIBLE);
		} else {
			mLayoutTopDetail.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initView and clearData use shipmentRecord without checks, so the fragment must be
		// created through newInstance.
		Bundle args = getArguments();
		if (args != null) {
			shipmentRecord = (ParcelOrder) args.getSerializable("KEY_SHIPPMENT_RECORD");
		}
	}
}
