/*
 * Lets the user write a comment on one shipment, submits it and closes the screen on success.
 * newInstance stores the ParcelOrder in the arguments, and onCreate reads it back into
 * shipmentRecord. The submit click sends the shipment id, the comment text and the login
 * credentials under a single request tag. parseData reduces the reply to its status code, and
 * onDataLoaded turns that into a success result or a failure message. The submit button stays
 * disabled from the click until a reply or a network failure arrives for that tag.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.CategoryNode;
import com.bellavio.app.model.ParcelOrder;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

public class PackageRatingFragment extends BaseRefreshableFragment {
    /**
     * Set only in onCreate, from the argument that newInstance wrote under the same key.
     */
    protected ParcelOrder shipmentRecord;

    @Bind(R.id.shipevaluate_editext) protected EditText mEditTextComment;
    @Bind(R.id.btn_evaluate_submit) protected Button mBtnSubmit;

    public PackageRatingFragment() {
    }

    public static PackageRatingFragment newInstance(ParcelOrder shipment) {
        PackageRatingFragment fragment = new PackageRatingFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_SHIPPMENT_RECORD", shipment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDataLoaded(ArrayList data, String requestTag) {
        BaseActivity activity = (BaseActivity)getActivity();

        // Only the comment tag is handled here; replies with any other tag go straight to the
        // superclass.
        if (requestTag.equals("CACHEKEY_SUBMIT_PACKAGE_COMMENT")) {
            // Re-enables the button that the click disabled, so a failed submit can be retried.
            mBtnSubmit.setEnabled(true);
            CategoryNode result = (CategoryNode) data.get(0);
            // parseData stores the reply's status in the node's id, so 0 means success; a reply
            // with no "status" field also reads as 0.
            if (result.getId() == 0) {
                activity.onCount(R.string.shipsuccess_title);

                Intent intent = new Intent();
                // Hands the rated shipment's id back to the caller together with RESULT_OK before
                // this screen closes.
                intent.putExtra("KEY_SHIPPMENT_ID", shipmentRecord.getId());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                activity.onCount(R.string.satisfyevaluate_failed);
            }
        }

        super.onDataLoaded(data, requestTag);
    }

    @Override
    protected ArrayList parseData(JSONObject responseData, String requestTag) {
        ArrayList results = new ArrayList();

        if (requestTag.equals("CACHEKEY_SUBMIT_PACKAGE_COMMENT")) {
            // optInt with default 0 means a missing or non-numeric status is treated as success.
            int statusCode = responseData.optInt("status", 0);
            results.add(new CategoryNode(statusCode, ""));
        }

        return results;
    }

    @Override
    protected void clearData(String requestTag) {

    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        // The screen has no pull-to-refresh view.
        return null;
    }

    @Override
    protected String getRequestTag(String requestTag) {
        return requestTag;
    }

    @Override
    protected void onLoadDataFailed(String requestTag) {
        BaseActivity activity = (BaseActivity)getActivity();

        if (requestTag.equals("CACHEKEY_SUBMIT_PACKAGE_COMMENT")) {
            // A network failure also re-enables submit and shows a connection error, keeping the
            // entered comment.
            mBtnSubmit.setEnabled(true);

            activity.onCount(R.string.netConnectError);
        }

        super.onLoadDataFailed(requestTag);
    }

    @Override
    protected String[] getRequestTags() {
        return new String[] { "CACHEKEY_SUBMIT_PACKAGE_COMMENT" };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package_rating;
    }

    @OnClick(R.id.btn_evaluate_submit)
    protected void onBtnCommentClicked(View view) {
        // Disabled until onDataLoaded or onLoadDataFailed handles this tag, which blocks duplicate
        // submissions.
        mBtnSubmit.setEnabled(false);

        UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
        // The tag passed here is the one that parseData, onDataLoaded and onLoadDataFailed compare
        // against.
        ApiEndpoints.signPackage(credential.getAccount(), credential.getCredential(), shipmentRecord.getId(), mEditTextComment.getText().toString(), createAdapter(), "CACHEKEY_SUBMIT_PACKAGE_COMMENT");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            shipmentRecord = (ParcelOrder) args.getSerializable("KEY_SHIPPMENT_RECORD");
        }
    }
}
