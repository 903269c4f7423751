package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.IntentLauncher;

/**
 * Alert shown on the top activity when a response says the login credential has expired. Its
 * relogin button drops the stored login and opens the login screen.
 */
public class CredentialExpireAlertFragment extends DialogFragment {

    public static CredentialExpireAlertFragment newInstance() {
        CredentialExpireAlertFragment fragment = new CredentialExpireAlertFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is set, and content is set only after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_credential_expire_alert, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    public void onBtnReloginClicked(View view) {
        // The expired credential is cleared the same way as on logout, so it is not restored on
        // the next start.
        AppPrefs.putString("KEY_LASTLOGINED_USER_CREDENTIAL", "");
        BellavioApplication.getInstance().setLoginCredential(null);
        BellavioApplication.getInstance().setLoggedIn(false);
        IntentLauncher.startLogin(getActivity());
        dismiss();
    }
}
