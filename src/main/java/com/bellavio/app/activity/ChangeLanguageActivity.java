/*
 * Extends the fragment-holder base without any content of its own: handleIntent ignores the
 * intent, and the title and fragment hooks return 0 and null instead of a resource or a fragment.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.base.BaseFragmentHolderActivity;

public class ChangeLanguageActivity extends BaseFragmentHolderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected Fragment createFragment() {
        return null;
    }

}
