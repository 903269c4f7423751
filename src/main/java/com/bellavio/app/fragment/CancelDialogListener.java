/*
 * Dialog button listener bound to MyBellavioMoreFragment whose onClick body is empty, so pressing
 * that button runs no fragment code.
 */
package com.bellavio.app.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final MyBellavioMoreFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    CancelDialogListener(MyBellavioMoreFragment myBellavioMoreFragment) {
        super();
        this.fragment = myBellavioMoreFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
