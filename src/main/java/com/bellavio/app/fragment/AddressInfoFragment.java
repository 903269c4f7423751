/*
 * Shows an address form that either creates a new address or edits an existing one, depending on
 * the WorkMode passed to newInstance. onCreate copies the arguments into fields, initView and
 * populateFields put them into the bound views, and the country picker sends its choice back
 * through onActivityResult. On submit, isInputValid gates a saveAddress call keyed by an add or
 * update cache key. parseData turns the reply into a single status node, and onDataLoaded then
 * finishes the activity, returns the edited values as a result, or in ModeOrderAdd chains a second
 * request that makes the new address the default.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.CategoryNode;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddressInfoFragment extends BaseRefreshableFragment {
    /**
     * Each view field is filled by the view binder when the layout is bound and cleared on unbind,
     * so it is only valid between those calls.
     */
    @Bind(R.id.orderinfo_name) 
    protected EditText mEditTextName; 
    @Bind(R.id.orderinfo_country) 
    protected TextView mTextViewUserCountry; 
    @Bind(R.id.orderinfo_city) 
    protected EditText mEditTextCity;
    @Bind(R.id.orderinfo_address) 
    protected EditText mEditTextAddress;
    @Bind(R.id.orderinfo_postcode) 
    protected EditText mEditTextZipcode;
    @Bind(R.id.orderinfo_call) 
    protected EditText mEditTextPhoneNumber;
    @Bind(R.id.orderinfo_mail) 
    protected EditText mEditTextEmail;
    @Bind(R.id.btn_oderinfo_confirm)
    protected Button mBtnSubmit;
    
    /**
     * Cache keys double as request tags and select the branch taken in parseData, onDataLoaded and
     * onLoadDataFailed.
     */
    protected static final String CACHEKEY_ADD_ADDRESS = "CACHEKEY_ADD_ADDRESS";
    protected static final String CACHEKEY_UPDATE_ADDRESS = "CACHEKEY_UPDATE_ADDRESS";
    private static final String CACHEKEY_SET_DEFAULT = "CACHEKEY_SET_DEFAULT";

    /**
     * Argument keys for newInstance; the id, country, city, detailed address, zipcode, username
     * and phone keys are also reused as extras of the result intent after a successful update.
     */
    protected static final String KEY_ADDRESS_WORKMODE = "KEY_ADDRESS_WORKMODE";
    protected static final String KEY_ADDRESS_ID = "KEY_ADDRESS_ID";
    protected static final String KEY_ADDRESS_USERNAME = "KEY_ADDRESS_USERNAME";
    protected static final String KEY_ADDRESS_COUNTRY = "KEY_ADDRESS_COUNTRY";
    protected static final String KEY_ADDRESS_CITY = "KEY_ADDRESS_CITY";
    protected static final String KEY_ADDRESS_DETAILED= "KEY_ADDRESS_DETAILED";
    protected static final String KEY_ADDRESS_ZIPCODE = "KEY_ADDRESS_ZIPCODE";
    protected static final String KEY_ADDRESS_PHONENUMBER = "KEY_ADDRESS_PHONENUMBER";
    protected static final String KEY_ADDRESS_EMAIL = "KEY_ADDRESS_EMAIL";
    
    /**
     * Values from the arguments; country is also replaced by the country picker, and it is this
     * field, not the country view's text, that isInputValid and the submit request read.
     */
    protected int addressId;
    protected String username;
    protected String country;
    protected String city;
    protected String detailedAddress;
    protected String zipcode;
    protected String phoneNumber;
    protected String email;
    
    protected WorkMode workMode;
    /**
     * The two Order modes differ from their plain counterparts only in the button label and, for
     * ModeOrderAdd, the extra set-default request after a successful add.
     */
    public enum WorkMode {
        ModeAdd,
        ModeUpdate,
        ModeOrderAdd,
        ModeOrderUpdate
    }

    /**
     * Packs every value into the fragment's arguments rather than fields, so Android can restore
     * them when it recreates the fragment; onCreate reads them back under the same keys.
     */
    public static AddressInfoFragment newInstance(WorkMode workMode,
                                                  int addressId,
                                                  String username,
                                                  String country,
                                                  String city,
                                                  String detailedAddress,
                                                  String zipcode,
                                                  String phoneNumber,
                                                  String email) {
        AddressInfoFragment item = new AddressInfoFragment();
        
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ADDRESS_WORKMODE, workMode);
        bundle.putInt(KEY_ADDRESS_ID, addressId);
        bundle.putString(KEY_ADDRESS_USERNAME, username);
        bundle.putString(KEY_ADDRESS_COUNTRY, country);
        bundle.putString(KEY_ADDRESS_CITY, city);
        bundle.putString(KEY_ADDRESS_DETAILED, detailedAddress);
        bundle.putString(KEY_ADDRESS_ZIPCODE, zipcode);
        bundle.putString(KEY_ADDRESS_PHONENUMBER, phoneNumber);
        bundle.putString(KEY_ADDRESS_EMAIL, email);

        item.setArguments(bundle);
        
        return item;
    }

    @Override
    protected ArrayList parseData(JSONObject resultObject, String cacheKey) {
        ArrayList addresses = new ArrayList();
        if (cacheKey.equals(CACHEKEY_ADD_ADDRESS)) {
            // optInt returns 0 when status is missing, and an add only carries an id when status
            // is 0; for example {status:0, address:{id:57}} gives a node with "57", while status 3
            // gives an empty id.
            int status = resultObject.optInt("status");
            String addressId = "";
            if (status == 0) {
                JSONObject addressObject = resultObject.optJSONObject("address");
                if (addressObject != null) {
                    addressId = String.valueOf(addressObject.optInt("id"));
                }
            }
            CategoryNode node = new CategoryNode(status, addressId);
            addresses.add(node);
        } else if (cacheKey.equals(CACHEKEY_UPDATE_ADDRESS)) {
            int status = resultObject.optInt("status");

            CategoryNode node = new CategoryNode(status, "");
            addresses.add(node);
        } else if (cacheKey.equals(CACHEKEY_SET_DEFAULT)) {
            int status = resultObject.optInt("status");

            CategoryNode node = new CategoryNode(status, "");
            addresses.add(node);
        }

        return addresses;
    }

    @Override
    protected void clearData(String cacheKey) {
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        // Returns null because this form has no pull-to-refresh view.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_info;
    }
    
    @Override
    protected String[] getRequestTags() {
        return new String[]{CACHEKEY_ADD_ADDRESS, CACHEKEY_UPDATE_ADDRESS};
    }
    
    @Override
    protected String getRequestTag(String cacheKey) {
        // Each request is tagged with its own cache key, so add, update and set-default requests
        // are told apart.
        return cacheKey;
    }
    
    @Override
    protected void onDataLoaded(ArrayList data, String cacheKey) {
        // Runs after parseData for the same cache key, and parseData puts exactly one node in the
        // list for each of the three known keys.
        BaseActivity baseActivity = (BaseActivity)getActivity();
        if(cacheKey.equals(CACHEKEY_ADD_ADDRESS)) {
            CategoryNode node = (CategoryNode) data.get(0);
             // A status of 0 is success; any other status re-enables the submit button that
             // onBtnSubmitClicked disabled and shows orderinfo_fail, so the user can retry.
             if (node.getId() == 0) {
                 // In ModeOrderAdd the new address id is sent to setDefaultAddress under
                 // CACHEKEY_SET_DEFAULT, and the activity closes only when that reply or its
                 // failure arrives; other add modes close at once.
                 if (workMode == WorkMode.ModeOrderAdd) {
                     UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
                     String addressId = node.getName();
                     DefaultJsonResponseHandler requestOwner = createAdapter();
                     ApiEndpoints.setDefaultAddress(credential.getAccount(),
                                                    credential.getCredential(),
                                                    addressId,
                                                    requestOwner,
                                                    CACHEKEY_SET_DEFAULT);
                 } else {
                     baseActivity.finish(); 
                 }            
            } else {
                //如果请求地址Id，但是却返回错误，应该用合理方法成功提醒用户，并且重试。
                mBtnSubmit.setEnabled(true);
                baseActivity.onCount(R.string.orderinfo_fail);
            }
        } else if (cacheKey.equals(CACHEKEY_UPDATE_ADDRESS)) {
            // Re-enabled before the status is checked, so the button is usable again on failure;
            // on success the activity finishes anyway.
            mBtnSubmit.setEnabled(true);
            CategoryNode node = (CategoryNode) data.get(0);
            if (node.getId() == 0) {
                // The result intent carries the edited values read back from the views, with
                // addressId unchanged, so the caller can update its copy without a new request.
                Intent intent = new Intent();
                intent.putExtra(KEY_ADDRESS_ID, addressId);
                intent.putExtra(KEY_ADDRESS_COUNTRY, mTextViewUserCountry.getText().toString());
                intent.putExtra(KEY_ADDRESS_CITY, mEditTextCity.getText().toString());
                intent.putExtra(KEY_ADDRESS_DETAILED, mEditTextAddress.getText().toString());
                intent.putExtra(KEY_ADDRESS_ZIPCODE, mEditTextZipcode.getText().toString());
                intent.putExtra(KEY_ADDRESS_USERNAME, mEditTextName.getText().toString());
                intent.putExtra(KEY_ADDRESS_PHONENUMBER, mEditTextPhoneNumber.getText().toString());
                baseActivity.setResult(Activity.RESULT_OK, intent);
                baseActivity.finish();
            } else {
                //此分支处理地址更新失败的情况。
                baseActivity.onCount(R.string.orderinfo_fail);
            }
        } else if (cacheKey.equals(CACHEKEY_SET_DEFAULT)) {
            // The set-default reply closes the activity whatever its status, since the address
            // itself was already saved.
            baseActivity.finish();
        }
        super.onDataLoaded(data, cacheKey);
    }
    
    @Override
    protected void onLoadDataFailed(String cacheKey) {
        // Any failed request re-enables submit. A failed set-default still finishes, because the
        // add it follows already succeeded; add and update failures show orderinfo_fail and keep
        // the form open.
        mBtnSubmit.setEnabled(true);
        //如果是设置默认地址失败，用户无感觉。
        BaseActivity baseActivity = (BaseActivity)getActivity();
        if (cacheKey.equals(CACHEKEY_SET_DEFAULT)) {
            baseActivity.finish();
        } else {
            baseActivity.onCount(R.string.orderinfo_fail);
        }
        super.onLoadDataFailed(cacheKey);
    }
    
    // 输入的合法性判别规则如下：
    // 1，所有输入框都不能为空。
    // 2，国家用国家列表选择，选择框被选中时也不能为空。
    // 3，Email不能为空。
    // 4，手机号码不能为空。
    protected boolean isInputValid() {
        // Each check runs only while every earlier one passed, so the first empty value decides
        // the result; for example an empty city with name and country set leaves the later flags
        // true but still returns false. Country is tested from the country field, not the view, so
        // it counts only once set by the arguments or the picker.
        boolean usernameValid = true;
        boolean countryValid = true;
        boolean cityValid = true;
        boolean detailedAddressValid = true;
        boolean zipcodeValid = true;
        boolean phoneNumberValid = true;
        boolean emailValid = true;
        
        if(TextUtils.isEmpty(mEditTextName.getText().toString())) {
            usernameValid = false;
        }
        if(usernameValid && TextUtils.isEmpty(country)) {
            countryValid = false;
        }
        if(usernameValid && countryValid && TextUtils.isEmpty(mEditTextCity.getText().toString())) {
            cityValid = false;
        }
        if(usernameValid && countryValid && cityValid && TextUtils.isEmpty(mEditTextAddress.getText().toString())) {
            detailedAddressValid = false;
        }
        if(usernameValid && countryValid && cityValid && detailedAddressValid && TextUtils.isEmpty(mEditTextZipcode.getText().toString())) {
            zipcodeValid = false;
        }
        if(usernameValid && countryValid && cityValid && detailedAddressValid && zipcodeValid && TextUtils.isEmpty(mEditTextPhoneNumber.getText().toString())) {
            phoneNumberValid = false;
        }
        if(usernameValid && countryValid && cityValid && detailedAddressValid && zipcodeValid && phoneNumberValid && TextUtils.isEmpty(mEditTextEmail.getText().toString())) {
            emailValid = false;
        }
        
        return usernameValid && countryValid && cityValid && detailedAddressValid && zipcodeValid && phoneNumberValid && emailValid;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Without arguments workMode stays null, so populateFields sets no button label and submit
        // sends no request.
        Bundle bundle = getArguments();
          
        if (bundle != null) {
            workMode = (WorkMode) bundle.getSerializable(KEY_ADDRESS_WORKMODE);
            addressId = bundle.getInt(KEY_ADDRESS_ID, 0);
            username = bundle.getString(KEY_ADDRESS_USERNAME);
            country = bundle.getString(KEY_ADDRESS_COUNTRY);
            city = bundle.getString(KEY_ADDRESS_CITY);
            detailedAddress = bundle.getString(KEY_ADDRESS_DETAILED);
            zipcode = bundle.getString(KEY_ADDRESS_ZIPCODE);
            phoneNumber = bundle.getString(KEY_ADDRESS_PHONENUMBER);
            email = bundle.getString(KEY_ADDRESS_EMAIL);
            email = BellavioApplication.getInstance().getLoginCredential().getAccount();
        }
        
    }
        
    protected void populateFields() {
        // Both order modes share the addressinfo_orderto label; plain add and update each get
        // their own.
        if (workMode == WorkMode.ModeAdd) {
            mBtnSubmit.setText(R.string.addressinfo_add);
        } else if (workMode == WorkMode.ModeUpdate) {
            mBtnSubmit.setText(R.string.orderinfo_save);
        } else if (workMode == WorkMode.ModeOrderAdd) {
            mBtnSubmit.setText(R.string.addressinfo_orderto);
        } else if (workMode == WorkMode.ModeOrderUpdate) {
            mBtnSubmit.setText(R.string.addressinfo_orderto);
        }

        // Only non-empty values are written, so fields with no value keep whatever text the layout
        // gave them.
        if (!TextUtils.isEmpty(username)) {            mEditTextName.setText(username);}
        if (!TextUtils.isEmpty(city)) {                mEditTextCity.setText(city);}
        if (!TextUtils.isEmpty(detailedAddress)) {     mEditTextAddress.setText(detailedAddress);}
        if (!TextUtils.isEmpty(zipcode)) {             mEditTextZipcode.setText(zipcode);}
        if (!TextUtils.isEmpty(phoneNumber)) {         mEditTextPhoneNumber.setText(phoneNumber);}
        if (!TextUtils.isEmpty(email)) {               mEditTextEmail.setText(email);}
            
        refreshCountryView();
    }
    
    protected void refreshCountryView() {
        // An empty country leaves the view's current text in place.
        if (!TextUtils.isEmpty(country)) {
            mTextViewUserCountry.setText(country);
        }
    }
    
    @Override
    public void initView(View view) {
        // A known email is shown locked, and the phone field's keyboard action becomes Done so
        // entry ends there instead of moving on.
        if (!TextUtils.isEmpty(email)) {
            mEditTextEmail.setText(email);
            mEditTextEmail.setEnabled(false);
            mEditTextPhoneNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        // Runs populateFields here, once the bound views exist, and before handing on to
        // super.initView.
        populateFields();
        super.initView(view);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the one onBtnChooseCountryClicked passes to the country list; a
        // cancelled pick or a missing BUNDLE_KEY_NAME extra leaves country as it was.
        if(resultCode == Activity.RESULT_OK) {
            switch(requestCode) {
            case 0:
                if(data != null) {
                    String name = data.getStringExtra("BUNDLE_KEY_NAME");
                    if(name != null) {
                        country = name;
                        refreshCountryView();
                    }
                }
                break;
            }
        }
    }

    @OnClick(R.id.layout_usercountry)
    protected void onBtnChooseCountryClicked(View view) {
        IntentLauncher.startCountryListForResult(AddressInfoFragment.this, 0);
    }
    
    @OnClick(R.id.btn_oderinfo_confirm)
    protected void onBtnSubmitClicked(View view) {
        // On valid input the button stays disabled until a reply or failure re-enables it or the
        // activity finishes, which blocks duplicate saves.
        boolean inputValid = isInputValid();
        if(inputValid) {
            mBtnSubmit.setEnabled(false);
            UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
            String account = credential.getAccount();
            String password = credential.getCredential();
            String username = mEditTextName.getText().toString();
            // Country comes from the field set by the arguments or the picker, the rest from the
            // views' current text.
            String country = this.country;
            String city =  mEditTextCity.getText().toString();
            String address = mEditTextAddress.getText().toString();
            String zipcode = mEditTextZipcode.getText().toString();
            String phonenumber = mEditTextPhoneNumber.getText().toString();
            mEditTextEmail.getText().toString();

            // Add modes call the saveAddress overload without an id; update modes pass addressId
            // so the existing record is changed, and each uses its own cache key for the reply.
            if (workMode == WorkMode.ModeAdd || workMode == WorkMode.ModeOrderAdd) {
                ApiEndpoints.saveAddress(account, password, username, country, city,
                        address, zipcode, phonenumber, createAdapter(),
                        CACHEKEY_ADD_ADDRESS);
            } else if (workMode == WorkMode.ModeUpdate || workMode == WorkMode.ModeOrderUpdate) {
                AppLog.log("addressid: " + addressId + " username: " + username + " country: " + country + " city: " + city + " address: " + address + " zipcode: " + zipcode);
                ApiEndpoints.saveAddress(account, password, addressId, username, country, city,
                        address, zipcode, phonenumber, createAdapter(), CACHEKEY_UPDATE_ADDRESS);
            }
        } else {
            ((BaseActivity)getActivity()).onCount(R.string.orderinfo_null);
        }
    }
}
