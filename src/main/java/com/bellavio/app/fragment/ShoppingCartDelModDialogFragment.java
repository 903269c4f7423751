/*
 * Dialog that offers preview, modify and delete for one shopping-cart product. newInstance packs
 * the product id, title and SKU remark into the arguments, onCreate unpacks them, and
 * onViewCreated binds the views and shows the two texts. Each button reports its operation code
 * together with the product id to the target fragment through onActivityResult, then dismisses the
 * dialog. The caller must set a target fragment and request code for the result to arrive.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavio.app.R;

public class ShoppingCartDelModDialogFragment extends DialogFragment {

    @Bind(R.id.dialogcart_preview)
    protected TextView mTextViewPreview;

    @Bind(R.id.dialogcart_modify)
    protected TextView mTextViewModify;

    @Bind(R.id.dialogcart_delete)
    protected TextView mTextViewDelete;

    @Bind(R.id.dialogcart_title)
    protected TextView mTextViewTitle;

    @Bind(R.id.dialogcart_title2)
    protected TextView mTextViewTitle2;

    protected String title;

    /**
     * Stays 0 if the arguments lack KEY_PRODUCT_ID, because Bundle.getInt returns 0 for a missing
     * key.
     */
    protected int productId;

    protected String skuRemark;

    /**
     * These keys must match the ones read in onCreate. KEY_PRODUCT_ID is also the extra name sent
     * back in sendOpType.
     */
    public static ShoppingCartDelModDialogFragment newInstance (
            int productId, String title, String skuRemark) {
        ShoppingCartDelModDialogFragment fragment =
                new ShoppingCartDelModDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PRODUCT_ID", productId);
        bundle.putString("KEY_PRODUCT_TITLE", title);
        bundle.putString("KEY_PRODUCT_SKUREMARK", skuRemark);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void showProductTexts() {
        mTextViewTitle.setText(title);
        mTextViewTitle2.setText(skuRemark);
    }

    // opType: 0 = preview, 1 = modify, 2 = delete
    protected void sendOpType(int opType) {
        // Without a target fragment nothing is sent, but the click handlers still dismiss the
        // dialog. Otherwise the result is delivered by calling the target's onActivityResult
        // directly with its request code and RESULT_OK. For example, delete on product 42 yields
        // an intent with optype 2 and product id 42.
        if (null != getTargetFragment()) {
            Intent intent = new Intent();
            intent.putExtra("KEY_SHOPPINGCART_DIALOG_OPTYPE", opType);
            intent.putExtra("KEY_PRODUCT_ID", productId);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    @OnClick(R.id.dialogcart_preview)
    protected void onBtnPreviewClicked(View v) {
        sendOpType(0);
        dismiss();
    }

    @OnClick(R.id.dialogcart_modify)
    protected void onBtnModifyClicked(View v) {
        sendOpType(1);
        dismiss();
    }

    @OnClick(R.id.dialogcart_delete)
    protected void onBtnDeleteClicked(View v) {
        sendOpType(2);
        dismiss();
    }

    @Override
    public void onCreate (Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle bundle = getArguments();
        if (null != bundle) {
            productId = bundle.getInt("KEY_PRODUCT_ID");
            title = bundle.getString("KEY_PRODUCT_TITLE");
            skuRemark = bundle.getString("KEY_PRODUCT_SKUREMARK");
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // Removes the title bar before the layout is inflated; requestWindowFeature must be called
        // before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialogfragment_shoppingcart_delmodpreview, container);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // Binding must come before showProductTexts, which writes into the bound title labels.
        ButterKnife.bind(this, view);
        showProductTexts();
    }
}
