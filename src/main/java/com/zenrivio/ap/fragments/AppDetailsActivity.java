/*
 * Shows one app's details by hosting an AppDetailsFragment that receives the launching intent's
 * extras as its arguments. It listens for privacy changes through PrivacyManager and finishes when
 * the app it shows is reported removed. The listener is added in onCreate and removed in
 * onDestroy.
 */
package com.zenrivio.ap.fragments;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.AppPrivacy.listener.AppPrivacyChangeListener;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.resources.R;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;

import java.util.List;

public class AppDetailsActivity extends BaseActivity implements
		AppPrivacyChangeListener, ActivityPluginCallback {
	
	/**
	 * Taken from the App_Data extra only when the activity is first created. It is null if the
	 * extra is absent.
	 */
	private String targetPackage;

	@Override
	public void onPrivacyChanged(List<CloudScanItem> list) {
		
	}
	
	@Override
	public void onAppsRemoved(List<String> list) {
		// Closes the screen only when the removed list contains the package being shown.
		if(list.contains(targetPackage)) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		if(getIntent() == null)
			return;
		
		super.onCreate(bundle);

		// Check whether we're recreating a previously destroyed instance
		if (bundle == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.
			AppDetailsFragment fragment = new AppDetailsFragment();
			
			// A missing or null App_Data extra leaves targetPackage null.
			AppData ad = (AppData) (getIntent().getSerializableExtra("App_Data"));
			targetPackage = ad != null? ad.pkgName : null;
			
			// All intent extras are passed through, so the fragment sees the same App_Data.
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, fragment)
					.commit();
		}

		// Registered on every creation, including after recreation, and paired with the removal in
		// onDestroy.
		PrivacyManager apMgr = PrivacyManager.getInstance((Context) this);
		if (apMgr != null) {
			apMgr.addPrivacyChangeListener((AppPrivacyChangeListener) this);
		}
		
		setTitle(this.getResources().getString(R.string.title));
	}

	@Override
	protected void onDestroy() {
		PrivacyManager apMgr = PrivacyManager.getInstance((Context) this);
		apMgr.removePrivacyChangeListener(this);
		super.onDestroy();
	}

}
