/*
 * Shows a topic page: onCreate reads the topic id, cover image, description and name from the
 * intent, adds a TopicFragment built from the first three when the container is empty, and uses
 * the name as the title bar text. The back button is wired to TopicCloseListener.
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
import com.bellavio.app.fragment.TopicFragment;

public class TopicActivity extends BaseActivity {

	protected ImageButton backButton;
	protected TextView titleView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the title bar views are looked up by id below.
		setContentView(R.layout.activity_fragmentcontainer_simpletitlebar);

		Intent intent = getIntent();
		// A missing id defaults to 0; the string extras stay null when absent.
		int topicId = intent.getIntExtra("KEY_TOPIC_ID", 0);
		String coverImage = intent.getStringExtra("KEY_COVER_IMAGE");
		String topicDesc = intent.getStringExtra("KEY_TOPIC_DESC");
		String topicName = intent.getStringExtra("KEY_TOPIC_NAME");

		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			fragment = TopicFragment.newInstance(coverImage, topicDesc, topicId);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragmentContainer, fragment);
			transaction.commitAllowingStateLoss();
		}

		titleView = (TextView) findViewById(R.id.titlebar_title);
		titleView.setText(topicName);
		backButton = (ImageButton) findViewById(R.id.titlebar_btnback);
		backButton.setOnClickListener(new TopicCloseListener(this));
	}

}
