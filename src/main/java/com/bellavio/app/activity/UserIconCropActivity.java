/*
 * Holds the crop screen for a user icon: handleIntent stores the source path, source type and
 * source Uri from the intent, and createFragment passes all three to UserIconCropFragment.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.UserIconCropFragment;

public class UserIconCropActivity extends BaseFragmentHolderActivity {

	protected Uri sourceUri;
	protected int sourceType;
	protected String sourcePath;


	@Override
	protected Fragment createFragment() {
		return UserIconCropFragment.newInstance(sourcePath, sourceUri, sourceType);
	}


	@Override
	protected int getTitleResId() {
		return R.string.cropicon_title;
	}


	@Override
	protected void handleIntent(Intent intent) {
		sourcePath = intent.getStringExtra("KEY_USERICON_CROP_SOURCEPATH");
		// The source type defaults to 1 when the extra is absent, while a missing path or Uri
		// stays null.
		sourceType = intent.getIntExtra("KEY_USERICON_CROP_SOURCETYPE", 1);
		sourceUri = intent.getParcelableExtra("KEY_USERICON_CROP_SOURCEURI");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
