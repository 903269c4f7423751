/*
 * Base fragment that inflates an optional layout, binds it with ButterKnife, and then calls
 * initView and initData once the view exists. Top-level instances are retained across
 * configuration changes. The toast helpers route through the host activity when it implements
 * PaymentCallback.
 */
package com.bellavio.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.util.AppLog;

public class BaseFragment extends Fragment {
    protected int getLayoutId() {
        return 0;
    }

    public BellavioApplication getApplication() {
        // Calls getActivity, so this throws NullPointerException when the fragment is not
        // attached.
        return (BellavioApplication) getActivity().getApplicationContext();
    }

    public void initView(View root) {

    }

    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 有parent不能保存实例
        if (getParentFragment() == null)
            setRetainInstance(true);
        else
            AppLog.log("have parent ignore reatin");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = null;
        if (getLayoutId() != 0) {
            // Inflated with attachToRoot false because the fragment manager adds the view to the
            // container itself.
            root = inflater.inflate(getLayoutId(),container, false);
            ButterKnife.bind(this, root);

            AppLog.log("inflate:  " + getLayoutId()
                    + "  :  " + getClass().getSimpleName());

        } else {
            // With layout id 0, the default Fragment view, null, is returned.
            root = super.onCreateView(inflater, container, savedInstanceState);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data loading can rely on views set up there.
        initView(view);
        initData();
    }

    public void showCommonToast(int res) {

        FragmentActivity activity = getActivity();
        // When the host does not implement PaymentCallback, the message is dropped.
        if (activity instanceof PaymentCallback)
            ((PaymentCallback) activity).onCount(res);
    }

    protected void showCommonToast(String notice) {
        FragmentActivity activity = getActivity();
        if (activity instanceof PaymentCallback)
            ((PaymentCallback) activity).onResult(notice);
    }
}
