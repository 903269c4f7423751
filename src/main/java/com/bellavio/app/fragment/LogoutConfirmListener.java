/*
 * Dialog button listener that, on any click of the button it is set on, calls the fragment's
 * showUpgradeDialog with the fragment's stored versionInfo.
 */
package com.bellavio.app.fragment;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final MyBellavioMoreFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    LogoutConfirmListener(MyBellavioMoreFragment myBellavioMoreFragment) {
        super();
        this.fragment = myBellavioMoreFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showUpgradeDialog(fragment.versionInfo);
    }

}
