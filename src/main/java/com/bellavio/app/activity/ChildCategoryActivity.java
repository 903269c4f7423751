/*
 * Shows a child category. onCreate sets the simple title-bar layout, reads the category id and
 * name from intent extras, adds a ChildCategoryFragment built from them, then binds the back
 * button and title. The extras must be read before showFragment because the fragment takes them as
 * arguments, and bindViews must follow setContentView so findViewById can find the title bar.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.fragment.ChildCategoryFragment;

public class ChildCategoryActivity extends BaseActivity {
	private int categoryId;
	private String categoryName;

	protected TextView titleView;
	protected ImageButton backButton;

	public void bindViews() {
		backButton = (ImageButton) findViewById(R.id.titlebar_btnback);
		titleView = (TextView)findViewById(R.id.titlebar_title);
		// A null or empty name leaves the layout's own title text in place.
		if (!TextUtils.isEmpty(categoryName)) {
			titleView.setText(categoryName);
		}
		backButton.setOnClickListener(new ChildCategoryBackClickListener(this));
	}

	public void showFragment() {
		FragmentManager fm = this.getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
		// A fragment restored into the container is reused, so recreation does not stack a second
		// one.
		if (fragment==null) {
			fragment = ChildCategoryFragment.newInstance(categoryId,categoryName);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragmentContainer, fragment);
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragmentcontainer_simpletitlebar);
		Intent intent = getIntent();
		if (intent!=null) {
			categoryId = intent.getIntExtra("KEY_CHILDCATEGORY_ID", 0);
			categoryName = intent.getStringExtra("KEY_CHILDCATEGORY_NAME");
		}
		showFragment();
		bindViews();
	}
}
