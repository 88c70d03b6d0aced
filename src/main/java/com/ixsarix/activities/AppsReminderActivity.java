/*
 * Lists third-party apps passed in through the intent extra "com.ixsarix.apps_list" and opens the
 * store page of the one tapped. onCreate reads the list, keeps its ThirdPartyApp entries in a
 * static field and hands the same list to ReminderAppAdapter; onItemClick then uses the tapped
 * position to index that static list, so adapter rows and list entries must stay in the same
 * order. Done closes the screen.
 */
package com.ixsarix.activities;

import com.zenrivio.app.BaseActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.appReminder.InstallReminderAppList;
import com.ixsarix.appReminder.ThirdPartyApp;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.List;

public class AppsReminderActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Static, so it is shared by all instances and overwritten by each onCreate; openPlayStore
	 * reads whatever list was loaded last.
	 */
	private static List<ThirdPartyApp> thirdPartyApps;

	private void openPlayStore(int position) {

		// position comes straight from the list view, so row 2 opens the third app in this list.
		ThirdPartyApp app = thirdPartyApps.get(position);
		Intent myIntent = new Intent(Intent.ACTION_VIEW);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Logger.isLoggable("AppsReminderActivity", 3)) {
			Logger.d("AppsReminderActivity", "ListItemSelected, index: " + position
					+ " , opening playstore for: " + app.getPackageName());
		}
		// The store prefix from CommonPhoneUtils plus the package name forms the store link.
		myIntent.setData(Uri.parse(CommonPhoneUtils.getStoreUrlPrefix()
				+ app.getPackageName()));
		// Only launch when some app can handle the store link
		if (getPackageManager().queryIntentActivities(myIntent, 0).size() > 0) {
			startActivity(myIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.apps_reminder_view);
		setTitle(getString(R.string.ws_acenter_warning_app_install_main));

		Intent intent = getIntent();
		// A missing extra leaves appList null and makes the next line throw.
		InstallReminderAppList appList = (InstallReminderAppList) intent
				.getParcelableExtra("com.ixsarix.apps_list");
		thirdPartyApps = appList.getThirdPartyAppList();

		ReminderAppAdapter adapter = new ReminderAppAdapter(
				getApplicationContext(), this, appList);
		ListView listView = (ListView) findViewById(R.id.apps_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		Button cmdDone = (Button) findViewById(R.id.action_done);
		cmdDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long arg3) {
		openPlayStore(position);
		// Closes after a tap whether or not any app could handle the store link.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
