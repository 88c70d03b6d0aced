/*
 * Shows the ODS scan settings and keeps them in step with the stored configuration. onCreate
 * creates the controller and gets the settings store, and preference changes and activity results
 * are handed to the controller. While the fragment is resumed it listens for configuration
 * changes. When a scan-related key changes, it refreshes the controller on the UI thread.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.config.SettingsStore.ConfigChangeListener;

/**
 * The fragment for ODS settings.
 */
public class OdsSettingsFragment extends
SettingsBaseFragment implements
Preference.OnPreferenceChangeListener, ConfigChangeListener
{
	private SettingsStore settingsManager = null;
	
	private OdsSettingsController controller;
	
	/**
	 * Posts the refresh to the UI thread, so callers on any thread can use it; nothing happens
	 * when the fragment is detached or before the controller exists.
	 */
	private void refreshOnUiThread()
	{
		Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
					if (controller != null) {
						// refresh all value of scan options
						((SettingsControllerFactory)controller).refresh();
					}
                }
            });
        }
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		refreshOnUiThread();

		// Registered in onResume and removed in onPause, so configuration changes are handled only
		// while the fragment is in the foreground.
		settingsManager.registerListener(this);
	}

	@Override
	public void bindPreferenceScreen()
	{
	}
	
	@Override
	public void onDestroy()
	{
        settingsManager.getBoolean("SETTINGS", "PackageScan", false);
        super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		controller.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		controller = SettingsControllerFactory.create(this, this);
		settingsManager = SettingsStore.getInstance(getActivity());
		ensureListView();
	}
	
	@Override
	public void onConfigChanged(String name, String value)
	{
		// Only these seven keys trigger a refresh; changes to any other setting are ignored here.
		if (name.equals("OdsType")
			|| name.equals("PackageScan")
			|| name.equals("MessageScan")
			|| name.equals("OdsScanPathIndex")
			|| name.equals("OdsScanPathReal")
			|| name.equals("OdsScanCompress")
			|| name.equals("OdsCloudScan")) {
			refreshOnUiThread();
		}
	}
	
	protected void ensureListView()
	{
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		return controller.handlePreferenceChange(preference, newValue);
	}
	
	@Override
	public void onPause()
	{
		settingsManager.unregisterListener(this);
		super.onPause();
	}
}
