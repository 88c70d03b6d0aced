/*
 * Hosts the data-manager screen. It installs a custom action-bar layout and adds a DMMainFragment
 * into subPane. When the activity is opened from the notification, it also records today's date as
 * the last access date and cancels the notification for exceeding the data limit.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.Window;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.data.manager.fragments.DMMainFragment;
import androidx.fragment.app.FragmentTransaction;
import com.zenrivio.notificationtray.NotificationModel;
import com.ixsarix.dataStorage.DataStorage;

import java.text.SimpleDateFormat;

public class DMMainActivity extends BaseActivity {
	
	/**
	 * Only stores today's date as the last access date, formatted as two-digit month, day and
	 * four-digit year separated by slashes.
	 */
	private void redirectToOnboardingIfNeeded() {
		 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		// Updating the last access date
    	String dateText = sdf.format(System.currentTimeMillis());
    	DataStorage.getInstance(this).setLastAccessDate(dateText);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// On API 11 or later the support action bar shows the custom view; older versions use the
		// window's custom-title feature.
		if (Build.VERSION.SDK_INT >= 11) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setCustomView(R.layout.actionbar);
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			}
		} else {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar);
		}
		
		final Intent it = getIntent();
		// The extra defaults to false, so an ordinary launch skips the date update and leaves the
		// notification alone.
		if (it.getBooleanExtra("is_from_notification", false)) {
			Logger.error("from notification", " notification");
			redirectToOnboardingIfNeeded();
			final Context context = this;
			NotificationModel model = NotificationModel.getInstance(context);
			model.cancelNotification(getResources().getInteger(R.integer.dm_critical_notification_exceeded_data_limit_id));
		}		
		
		setContentView(R.layout.assistant_dm_screen);	
		DMMainFragment dmFragment = new DMMainFragment();
		
		 // The fragment transaction runs after setContentView, because the subPane container must
		 // already exist.
		 FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
         ft.add(R.id.subPane, dmFragment);
         ft.commit();
	}
}
