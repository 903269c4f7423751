/*
 * Shows a login or register form under a simple title bar. onCreate reads an email and a LoginMode
 * name from intent extras, adds a LoginOrRegisterFragment built from both, binds the back button,
 * and sets the title from the mode.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.fragment.LoginOrRegisterFragment;
import com.bellavio.app.fragment.LoginOrRegisterFragment.LoginMode;

public class LoginOrRegisterActivity extends BaseActivity {
    protected String email;
    protected LoginMode type;
    protected TextView titleView;
    protected ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            email = intent.getStringExtra("KEY_REGISTERORLOGIN_EMAILNAME");
            // Enum valueOf throws NullPointerException when the type extra is missing and
            // IllegalArgumentException when the string names no LoginMode constant.
            type = LoginMode.valueOf(intent.getStringExtra("KEY_REGISTERORLOGIN_TYPE"));
        }
        showFragment(email, type);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        backButton = (ImageButton) findViewById(R.id.titlebar_btnback);
        backButton.setOnClickListener(new LoginOrRegisterCancelClickListener(this));
        // With a null intent, type stays null and neither branch runs, which leaves the layout's
        // own title text; any other LoginMode constant does the same.
        if (type == LoginMode.Login) {
            titleView.setText(R.string.login_title);
        } else if (type == LoginMode.Register) {
            titleView.setText(R.string.register_title);
        }
    }

    protected void showFragment(String email, LoginMode type) {
        FragmentManager fm = this.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
        // An existing fragment is kept, so after recreation the restored fragment is not given the
        // newly read email and type.
        if (fragment == null) {
            fragment = LoginOrRegisterFragment.newInstance(email, type);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragmentContainer, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragmentcontainer_simpletitlebar;
    }
}
