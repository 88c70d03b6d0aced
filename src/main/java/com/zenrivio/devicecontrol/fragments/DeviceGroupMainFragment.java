/*
 * Shows one device's apps, each with an allow checkbox, plus a device-wide block-all switch, all
 * backed by DeviceAccessManager. onActivityCreated reads deviceId from the arguments and wires the
 * views. onResume registers this fragment as a listener and starts a load through refreshList.
 * GroupAppLoadTask zeroes the header texts, fetches the app states and rules off the UI thread,
 * then refreshes the header counts and reattaches the list adapter. Toggle clicks write to the
 * manager on BackgroundExecutor, update the cached state map and request another load.
 */
package com.zenrivio.devicecontrol.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.devicecontrol.DeviceControlToggle;
import com.zenrivio.devicecontrol.DeviceInfo;
import com.zenrivio.devicecontrol.access.AppRule;
import com.zenrivio.devicecontrol.access.DeviceAccessManager;
import com.zenrivio.devicecontrol.resources.R;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.utils.AppIconLoader;
import com.zenrivio.widget.ImageView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceGroupMainFragment extends SubPaneFragment implements DeviceAccessManager.AccessListener {

	private static String TAG = "DeviceGroupMainFragment";

	/**
	 * Read from the "deviceId" argument in onActivityCreated and written back under the same key
	 * in onSaveInstanceState.
	 */
	private int deviceId = 0;
	private int appCount = 0;
	private String groupName = null;
	/**
	 * Maps package name to a state code: the toggle listener stores 2 for blocked and 4 for
	 * allowed, and is replaced wholesale by each load.
	 */
	private Map<String, Integer> appStates = null;
	private List<AppRule> appList;

	private FragmentActivity hostActivity = null;
	private PackageManager packageManager = null;
	private View rootView = null;
	private ListView appListView = null;
	private View loadingView = null;

	/**
	 * Set in onPreExecute and cleared in onPostExecute; refreshList starts no new task while it is
	 * set.
	 */
	private AtomicBoolean loading = new AtomicBoolean(false);

	/**
	 * Unlike allowAllTask, this also calls DeviceControlToggle refresh after enabling block-all.
	 */
	private final Runnable blockAllTask = new Runnable() {
		@Override
		public void run() {
			DeviceAccessManager.getInstance(hostActivity).setBlockAll(deviceId, true);
			DeviceControlToggle.getInstance(hostActivity).refresh();
		}
	};

	private final Runnable allowAllTask = new Runnable() {
		@Override
		public void run() {
			DeviceAccessManager.getInstance(hostActivity).setBlockAll(deviceId, false);
		}
	};


	/**
	 * Runs onPreExecute on the UI thread, then doInBackground, then onPostExecute back on the UI
	 * thread, so the views always see both fields filled from one fetch.
	 */
	private class GroupAppLoadTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			loading.set(true);
			resetViews();
			showLoading(true);
		}

		protected Void doInBackground(Void... params) {
			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "AsyncActionTask doInBackground.");
			}
			// Both fields are replaced on the worker thread and read by the views only after
			// onPostExecute.
			appStates = DeviceAccessManager.getInstance(hostActivity).getAppStates(deviceId);
			appList = DeviceAccessManager.getInstance(hostActivity).getAppRules(deviceId);
			return null;
		}

		protected void onPostExecute(Void result) {
			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "AsyncActionTask onPostExecute.");
			}
			refreshViews();
			showLoading(false);
			loading.set(false);
			// Clearing and resetting the adapter makes the ListView rebuild every row from the new
			// appList, not just rebind the existing ones.
			appListView.setAdapter(null);
			appListView.setAdapter(appListAdapter);
			appListAdapter.notifyDataSetChanged();;
		}
	}

	private void refreshList() {
		Logger.debug(TAG, "refreshList.");
		// Returns early before onActivityCreated has set hostActivity, or while a load is running.
		if (hostActivity == null || loading.get()) {
			return;
		}
		// Posted to the UI thread because the toggle listener calls refreshList from a background
		// runnable, and the AsyncTask is started here.
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new GroupAppLoadTask().execute(null, null, null);
			}
		});
	}

	private void refreshViews() {
		Logger.debug(TAG, "refreshViews");
		Activity activity = this.getActivity();
		if ((activity == null) || !isAdded())
			return;

		// A null map gives 0; a map with 5 entries gives 5.
		appCount = appStates != null ? appStates.size() : 0;
		TextView textView;

			textView = (TextView) rootView.findViewById(R.id.pageTitle);
			textView.setText(getResources().getQuantityString(
					R.plurals.apps_access_device, appCount, appCount, groupName));

		CheckBox switchView = (CheckBox) rootView.findViewById(R.id.switchBlockAll);
		boolean blockAll = DeviceAccessManager.getInstance(hostActivity).isBlockAll(deviceId);
		// The switch shows "allowed", so it is checked only when block-all is off.
		switchView.setChecked(!blockAll);

		TextView blockedView = (TextView) rootView.findViewById(R.id.pageBlocked);
		int blockedCount = 0;
		// With block-all on, every app counts as blocked; otherwise only state 2 counts, e.g.
		// {a:2, b:4, c:2} gives 2.
		if (blockAll) {
			blockedCount = appCount;
		} else {
			// state 2 marks a blocked app
			for (Integer state : appStates.values()) {
				if (state == 2) {
					++blockedCount;
				}
			}
		}
		String blockedText = getResources().getQuantityString(
				R.plurals.apps_blocked, blockedCount, blockedCount);
		blockedView.setText(blockedText);

		TextView summaryView = (TextView) rootView.findViewById(R.id.pageSummary);
		// More than one app selects the plural form of the summary.
		boolean multi = appCount > 1;
			String summary = DeviceInfo.getInstance(hostActivity).getSummary(deviceId, multi);

			if (summary != null) {
				summaryView.setText(summary);
				summaryView.setVisibility(View.VISIBLE);
			} else {
				summaryView.setVisibility(View.GONE);
			}
	}

	/**
	 * Shows zero counts and the single-form summary while a load is in progress.
	 */
	private void resetViews() {
			if (hostActivity == null || !isAdded())
				return;

		TextView textView = (TextView) rootView.findViewById(R.id.pageTitle);
			textView.setText(getResources().getQuantityString(
					R.plurals.apps_access_device, 0, 0, groupName));

		TextView blockedView = (TextView) rootView.findViewById(R.id.pageBlocked);
		blockedView.setText(getResources().getQuantityString(R.plurals.apps_blocked, 0, 0));

		TextView summaryView = (TextView) rootView.findViewById(R.id.pageSummary);
			String summary = DeviceInfo.getInstance(hostActivity).getSummary(deviceId, false);
			if (summary != null) {
				summaryView.setText(summary);
				summaryView.setVisibility(View.VISIBLE);
			} else {
				summaryView.setVisibility(View.GONE);
			}
	}

	/**
	 * The tag holds the row's package name, set in getView; the checked state after the click
	 * means allow.
	 */
	private final View.OnClickListener appToggleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final CheckBox toggleView = (CheckBox) v;
			final String packageName = (String) toggleView.getTag();
			final boolean check = toggleView.isChecked();

			BackgroundExecutor.runInBackground(new Runnable() {
				@Override
				public void run() {
					if (check) {
						DeviceAccessManager.getInstance(hostActivity).allowApp(deviceId, packageName);
						// The state map is updated locally before refreshList reloads it from the
						// manager.
						appStates.put(packageName, 4);
					} else {
						DeviceAccessManager.getInstance(hostActivity).blockApp(deviceId, packageName);
						appStates.put(packageName, 2);

						DeviceControlToggle.getInstance(hostActivity).refresh();
					}
					refreshList();
				}
			});
		}
	};

	/**
	 * true runs blockAllTask, false runs allowAllTask; both write on BackgroundExecutor.
	 */
	private void applyBlockAll(boolean blocked) {
		if(blocked){
			BackgroundExecutor.runInBackground(blockAllTask);
		}else{
			BackgroundExecutor.runInBackground(allowAllTask);
		}
	}

	@Override
	public void onAppAccessChanged(int groupId, String packageName) {
	}

	/**
	 * Swaps the list and the loading container, so only one of them is visible.
	 */
	private void showLoading(boolean show) {
		appListView.setVisibility(show ? View.GONE : View.VISIBLE);
		loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private final BaseAdapter appListAdapter = new BaseAdapter() {

		// Dumps the state map and the rule list to the debug log so that a missing state in
		// getView can be traced.
		private void logAppStates() {

			for(Map.Entry<String, Integer> entry : appStates.entrySet()) {
				if (entry.getValue() == null) {
					Logger.debug(TAG, entry.getKey() + " has no value.");
				}
				else {
					Logger.debug(TAG, entry.getKey() + ":" + entry.getValue());
				}
			}

			for(AppRule ra : appList) {
				Logger.debug(TAG, ra.packageName + ra.description);
			}

		}
		@Override
		public View getView(int i, View paramView, ViewGroup paramViewGroup) {
			View convertView = paramView;

			if (convertView == null) {
				convertView = View.inflate(hostActivity, R.layout.dc_app_list_item, null);
			}

			// Rows are indexed into appList directly, matching getCount.
			final String packageName = appList.get(i).packageName;

			ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
			try {
				Drawable drawable = AppIconLoader.loadIcon(hostActivity, packageName);
				icon.setImageDrawable(drawable);
			} catch (Exception e) {
				icon.setImageBitmap(null);
			}

			TextView nameView = (TextView) convertView.findViewById(R.id.name);
			String displayName = appList.get(i).appName;
			nameView.setText(displayName);

			boolean allowed = false;
			CheckBox toggleView = (CheckBox) convertView.findViewById(R.id.allow);
			// With block-all on, the checkbox is disabled and left unchecked, since allowed stays
			// false.
			if(DeviceAccessManager.getInstance(hostActivity).isBlockAll(deviceId)) {
				toggleView.setEnabled(false);
			}else{
				toggleView.setEnabled(true);
				int state = 0;
				// A package with no entry in appStates fails here when unboxing the null, and is
				// rethrown as a NullPointerException after logging.
				try {
					state = appStates.get(packageName);
				}catch(Exception e) {
					logAppStates();
					throw new NullPointerException("please check log...");
				}

				// Any state other than 2 counts as allowed, e.g. 4 or 0.
				allowed = state != 2;

			}
			toggleView.setChecked(allowed);
			toggleView.setTag(packageName);
			// The tag written just above is what appToggleListener reads back.
			toggleView.setOnClickListener(appToggleListener);

			return convertView;
		}

		@Override
		public long getItemId(int paramInt) {
			return paramInt;
		}

		@Override
		public Object getItem(int paramInt) {
			return null;
		}

		@Override
		public int getCount() {
			return appList.size();
		}
	};

	@Override
	public void onDevicesChanged(List<Integer> groupIds) {
		// Reloads only when this fragment's device is among the changed ids.
		if (groupIds.contains(deviceId)) {
			refreshList();
		}
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		layoutResId = R.layout.dc_group_main;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// Kept so that every later findViewById call works on the inflated layout.
		rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		paramBundle.putInt("deviceId", deviceId);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only while resumed, matching the unregister call in onPause.
		DeviceAccessManager.getInstance(hostActivity).registerListener(this);
		this.refreshList();
	}

	@Override
	public void onPause() {
		super.onPause();
		DeviceAccessManager.getInstance(hostActivity).unregisterListener(this);
	}

	@Override
	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);

		hostActivity = getActivity();
		packageManager = hostActivity.getPackageManager();

		Bundle bundle = getArguments();
		// deviceId must be in the arguments; appCount defaults to 0 when absent.
		deviceId = bundle.getInt("deviceId");
		appCount = bundle.getInt("appCount", 0);
		groupName = DeviceInfo.getInstance(hostActivity).getDeviceName(deviceId);

		appListView = (ListView) rootView.findViewById(R.id.app_list);
		loadingView = rootView.findViewById(R.id.loading_container);

		CheckBox switchView = (CheckBox) rootView.findViewById(R.id.switchBlockAll);
		switchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// allow is true when the switch becomes unchecked, and applyBlockAll treats true
				// as blocking all apps.
				boolean allow = !((CheckBox) v).isChecked();
				applyBlockAll(allow);
			}
		});

		// Sets the switch from the manager before the first load completes.
		switchView.setChecked(!(DeviceAccessManager.getInstance(hostActivity).isBlockAll(deviceId)));

		hostActivity.invalidateOptionsMenu();
	}

}
