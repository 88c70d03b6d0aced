/*
 * Lists installed apps in an expandable list, with a live text filter and a sort spinner, and
 * refreshes whenever scans, app installs or removals, or privacy status changes arrive. A static
 * busy flag is raised between onLoadStart and onLoadEnd. While it is up, sorting, manual reloads
 * and the loading overlay are held back. Outside callbacks may arrive off the main thread, so they
 * funnel through refreshOnUiThread. Listeners are paired with lifecycle steps: the cloud scan
 * callback lives from onResume to onPause, and the ApManager listener from onViewCreated to
 * onDestroy. The adapter is created in createAdapter and reused for filtering, sorting and
 * refreshing.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SectionIndexer;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrivio.AppPrivacy.cloudscan.CloudScanResult;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanCallbacks;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.ap.data.filter.AppPrivacyKeptListener;
import com.zenrivio.ap.fragments.AppListCallback;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.resources.R;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.verizon.view.VZWSpiner;
import com.zenrivio.widget.AlphaIndexerScrollBar;

import java.util.List;
import java.util.Locale;

/**
 * @Description: All AppList page
 */
public final class AllAppListFragment extends ExpandableAppListFragment implements TextWatcher,
		AppPrivacyKeptListener, AppListCallback, ApManager.AppPrivacyListener {

	/**
	 * Being static, this flag is shared by every instance and read through isBusy by other
	 * classes.
	 */
	private static boolean busy = false;
	private EditText filterEdit;
	private VZWSpiner sortSpinner;
	/**
	 * Default labels, which onViewCreated replaces based on the display language.
	 */
	private int[] sortLabels = {
			R.string.ap_sort_app_by_rating,
			R.string.ap_sort_app_by_a_z,
			R.string.ap_sort_app_by_category,
			R.string.ap_sort_app_by_system
	};

	/**
	 * A value of -1 leaves no spinner row marked until the first selection.
	 */
	private int selectedSortPosition = -1;
	/**
	 * Holds ApManager sort codes, not spinner positions. See the mapping in SortSelectionListener.
	 */
	private int currentSortMode;
	private AlphaIndexerScrollBar indexerScrollBar;
	private PrivacyChangeListener cloudScanListener = new PrivacyChangeListener();
	private AppListAdapterFactory mAdapter;

	View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus)
				hideKeyboard(v);
		}
	};

	public static boolean isBusy() {
		return busy;
	}

	private static void setBusy(boolean enable) {
		busy = enable;
	}

	@Override
	protected void onLoadEnd() {
		Logger.d("AllAppListFragment",
				"onLoadEnd ++++++++");

		// Cleared before updateSortEnabled runs below, otherwise the spinner would stay disabled.
		setBusy(false);

		super.onLoadEnd();

		expandSelectedGroups();
		updateSortEnabled();
		hideIndexer();

		// Registers this fragment for onPreExecute and onPostExecute only once a load has produced
		// the adapter.
		mAdapter.setAppListCallback((AppListCallback) this);

		Logger.d("AllAppListFragment",
				"onLoadEnd --------");
	}

	@Override
	protected void onLoadStart() {
		Logger.d("AllAppListFragment",
				"onLoadStart ++++++++");

		setBusy(true);

		super.onLoadStart();

		// Keeps the indexer unusable while the list is being rebuilt.
		indexerScrollBar.setEnabled(false);

		Logger.d("AllAppListFragment",
				"onLoadStart --------");
	}

	@Override
	public void onDetach() {
		Logger.d("AllAppListFragment",
				"onDetach()");
		if (mAdapter != null) {
			mAdapter.release();
		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Callback slot 1 is registered here and released in onPause, so scan results refresh the
		// list only while the fragment is resumed.
		PrivacyManager.getInstance(getActivity()).addScanCallback(1, cloudScanListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		PrivacyManager.getInstance(getActivity()).removeScanCallback(1, cloudScanListener);
	}

	/**
	 * Sends nothing when reporting is disabled.
	 */
	private void reportSortEvent(Context mContext, String label) {
		ReportClient mReportClient = new ReportTrackerImpl(mContext);
		if(mReportClient.isEnabled()) {
			Report localReport = ReportFactory.create("event");
			localReport.putField("event", "privacy_data_exposure_sort");
			localReport.putField("feature", "Privacy");
			localReport.putField("screen", "Privacy - Data Exposure - All");
			localReport.putField("category", "Data Exposure");
			localReport.putField("action", "Sort");
			localReport.putField("label", label);
			mReportClient.report(localReport);
			Logger.d("REPORT", "reportEventSortingReport");
		}
	}

	@Override
	public void onAppPrivacyKept(List<String> pkgs) {
		Logger.d("AllAppListFragment", "onAppPrivacyKept");
		refreshOnUiThread();
	}

	/**
	 * Posts updateUI to the main thread. Attachment is checked again inside the Runnable because
	 * the fragment may detach before it runs.
	 */
	private void refreshOnUiThread() {
		final Activity activity = getActivity();
		if (null == activity) {
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getActivity() == null)
					return;

				updateUI();
			}
		});
	}

	private void updateSortEnabled() {
		// The spinner is disabled during a load, before an adapter exists, or when there are no
		// apps.
		if(isBusy() || null == mAdapter || mAdapter.isEmpty())
			sortSpinner.setEnabled(false);
		else
			sortSpinner.setEnabled(true);
	}

	private void hideIndexer() {
		setIndexerVisible(false);
	}

	/**
	 * Making it visible also re-enables it and binds it to the list's adapter, which must
	 * implement SectionIndexer. Hiding only sets the visibility to GONE.
	 */
	private void setIndexerVisible(boolean visible) {
		if (indexerScrollBar != null) {
			indexerScrollBar.setVisibility(visible ? View.VISIBLE : View.GONE);

			if (visible) {
				ExpandableListView listView = getExpandableListView();
				if (listView != null) {
					indexerScrollBar.setEnabled(true);
					indexerScrollBar.attachTo(listView,
							(SectionIndexer) (listView
									.getExpandableListAdapter()));
				}
			}
		}
	}

	/**
	 * Restores expansion from each group's expanded flag. Groups are never collapsed here, and
	 * null groups are skipped.
	 */
	private void expandSelectedGroups() {
		int groupCount = mAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			AppListAdapter.AppGroupData group = mAdapter.getGroupData(i);
			if (group == null) {
				continue;
			}

			if (group.expanded) {
				listView.expandGroup(i);
			}
		}
	}

	@Override
	public void onDestroy() {
		ApManager.getInstance(getActivity()).removeListener(this);

		if (mAdapter != null)
			mAdapter.removeListener(this);

		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// English display languages get all four sort options. Any other language gets only the
		// rating and category labels.
		String lang = Locale.getDefault().getDisplayLanguage();
		if (lang.equalsIgnoreCase("English")) {
			sortLabels = new int[]{
					R.string.ap_sort_app_by_rating,
					R.string.ap_sort_app_by_a_z,
					R.string.ap_sort_app_by_category,
					R.string.ap_sort_app_by_system
			};
		} else {
			sortLabels = new int[]{
					R.string.ap_sort_app_by_rating,
					R.string.ap_sort_app_by_category
			};
		}

		filterEdit = (EditText) view.findViewById(R.id.filter_app);
		// Each edit ends in afterTextChanged, which reruns the adapter filter.
		filterEdit.addTextChangedListener(this);
		filterEdit.setOnFocusChangeListener(focusListener);
		filterEdit.setOnTouchListener(touchListener);

		indexerScrollBar = (AlphaIndexerScrollBar) view
				.findViewById(R.id.indexerScrollBar);

		// Resolves the label ids into strings for the spinner adapter.
		CharSequence[] labels = new CharSequence[sortLabels.length];
		for (int i = 0; i < sortLabels.length; i++) {
			labels[i] = getString(sortLabels[i]);
		}

		sortSpinner = (VZWSpiner) view.findViewById(R.id.spinner_sort_app);
		SortAdapter adapter = new SortAdapter(getActivity(),
				R.layout.spinner_light_item, labels);
		sortSpinner.setAdapter(adapter);

		sortSpinner.setOnItemSelectedListener(new SortSelectionListener());
		sortSpinner.setEnabled(true);
		sortSpinner.setSpinnerEventsListener(new VZWSpiner.SpinnerEventsListener() {
			@Override
			public void onSpinnerOpened(Spinner spinner) {
				hideKeyboard(spinner);
				spinner.setBackgroundResource(R.drawable.spinner_backgroundup);
			}

			@Override
			public void onSpinnerClosed(Spinner spinner) {
				hideKeyboard(spinner);
				spinner.setBackgroundResource(R.drawable.spinner_background);
			}
		});

		// Forces the sort mode to 2 each time the view is created. The spinner's initial selection
		// of position 0 then matches currentSortMode, so it causes no reload and no report.
		ApManager.getInstance(getActivity()).setSortMode(2);
		currentSortMode = ApManager.getInstance(getActivity()).getSortMode();

		ApManager.getInstance(getActivity()).addListener(this);
		// filterEdit is assigned above because createAdapter reads its text.
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Only completed scan results trigger a refresh. State changes and per-item progress are
	 * ignored.
	 */
	private class PrivacyChangeListener implements CloudScanCallbacks.CloudScanCallback {

		@Override
		public void onScanStateChanged() {

		}

		@Override
		public void onItemScanned(CloudScanItem item, int count, int totalSize) {
		}

		@Override
		public void onScanResult(int status, CloudScanResult resultList) {
			refreshOnUiThread();
		}
	}

	@Override
	public void onAppsAdded(List<String> pkgs) {
		Logger.d("AllAppListFragment", "onAppsAdded");
		refreshOnUiThread();
	}

	@Override
	public void onAppsRemoved(List<String> pkgs) {
		Logger.d("AllAppListFragment", "onAppPrivacyRemoved");
		refreshOnUiThread();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		Logger.d("AllAppListFragment", "afterTextChanged");
		if (mAdapter != null) {
			// Makes this fragment the filter listener, so onAppPrivacyKept refreshes the list when
			// filtering finishes.
			mAdapter.setFilterListener((AppPrivacyKeptListener) this);
			mAdapter.filter(s.toString());
		}
	}

	@Override
	protected AppListAdapter createAdapter(Activity activity) {
		// Seeds the new adapter with the current query so that a rebuilt adapter keeps the filter.
		AppListAdapterFactory adapter = new AppListAdapterFactory(activity);
		adapter.setFilterText(filterEdit.getText().toString());
		mAdapter = adapter;
		return adapter;
	}

	@Override
	protected void onInitialize(Context activity) {
		super.onInitialize(activity);
		layoutResId = R.layout.ap_all_app_list_fragment;
	}

	public void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Returning true consumes the touch, so the EditText's own handling does not run. Focus and
	 * the keyboard are forced here instead.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			filterEdit.requestFocus();
			filterEdit.setFocusableInTouchMode(true);
			ensureList();
			return true;
		}

	};

	public void ensureList() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard even though focus came from a consumed touch.
		imm.showSoftInput(filterEdit, InputMethodManager.SHOW_FORCED);
	}

	@Override
	public void onPreExecute() {
		Logger.d("AllAppListFragment", "onPreExcecute");

		final Activity activity = getActivity();
		if (activity != null) {
			// The overlay is skipped during a full load, which has its own loading state.
			if (!isBusy())
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (getActivity() == null)
							return;

						showLoading();
					}
				});
		}
	}

	@Override
	public void onPostExecute() {
		Logger.d("AllAppListFragment", "onPostExcecute");
		// Ignored while busy. If the adapter reports that it needs another filter pass, it is
		// refiltered with the current text and the UI waits for the next onPostExecute. Otherwise
		// the list is refreshed and rebound on the main thread.
		if (!isBusy() && mAdapter != null) {
			if (!mAdapter.needsRefilter()) {
				final Activity activity = getActivity();
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (getActivity() == null)
								return;

							hideLoading();
							mAdapter.refresh();
							// Rebinding resets group expansion, which is why expandSelectedGroups
							// runs last.
							setAdapter(mAdapter);
							hideIndexer();
							updateSortEnabled();
							expandSelectedGroups();
						}
					});
				}
			} else {
				mAdapter.filter(filterEdit.getText().toString());
			}
		}
	}

	@Override
	public void onCancelled() {
	}

	/**
	 * Disables the list and indexer so they cannot be used while the overlay shows the wait
	 * message.
	 */
	private void showLoading() {
		listView.setEnabled(false);
		indexerScrollBar.setEnabled(false);
		loadingContainer.setVisibility(View.VISIBLE);
		loadingTip.setText(R.string.ap_process_wait);
	}

	private void hideLoading() {
		listView.setEnabled(true);
		indexerScrollBar.setEnabled(true);
		loadingContainer.setVisibility(View.GONE);
		// Puts the default loading text back for the next load.
		loadingTip.setText(R.string.ap_loading);
	}

	private class SortSelectionListener implements
			android.widget.AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			String label = "";

			// Recorded before the switch so the marker follows the tap even when the mode does not
			// change.
			selectedSortPosition = position;
			// Positions map to codes 0→2, 1→1, 2→3, 3→5 and 4→4. The label stays empty when the
			// mode is unchanged, and position 4 never sets a label, so those selections send no
			// report.
			switch (position) {
			case 0:// Score+
				if (currentSortMode != 2) {
					currentSortMode = 2;
					ApManager.getInstance(getActivity()).setSortMode(2);
					reloadApps(getActivity());
					label = "High-Low";
				}
				break;
			case 1:// Score-
				if (currentSortMode != 1) {
					currentSortMode = 1;
					ApManager.getInstance(getActivity()).setSortMode(1);
					reloadApps(getActivity());
					label = "Low-High";
				}
				break;
			case 2:// Category
				if (currentSortMode != 3) {
					currentSortMode = 3;
					ApManager.getInstance(getActivity()).setSortMode(3);
					reloadApps(getActivity());
					label = "Category";
				}
				break;
			case 3:// System apps
				if (currentSortMode != 5) {
					currentSortMode = 5;
					ApManager.getInstance(getActivity()).setSortMode(5);
					reloadApps(getActivity());
					label = "System App";
				}
				break;
			case 4: {
				if (currentSortMode != 4) {
					currentSortMode = 4;
					ApManager.getInstance(getActivity()).setSortMode(4);
					reloadApps(getActivity());
				}
				break;
			}
			default:
				break;
			}

			Activity mActivity = getActivity();
			if(mActivity != null && !TextUtils.isEmpty(label))
				reportSortEvent(mActivity.getApplicationContext(), label);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * Skipped entirely while busy, although the caller has already stored the new sort mode.
	 */
	private void reloadApps(Activity activity) {
		if (!isBusy()) {
			if (mAdapter != null) {
				mAdapter.applySort();
				setAdapter(mAdapter);
			}
			updateSortEnabled();
			hideIndexer();
			if (mAdapter != null)
				expandSelectedGroups();
		}
	}

	/**
	 * Inflates a new row on every call instead of reusing convertView. The same row is used for
	 * the closed spinner and the dropdown, with a marker shown on selectedSortPosition.
	 */
	private class SortAdapter extends ArrayAdapter<CharSequence> {

		private LayoutInflater inflater;
		private int layoutRes;
		private CharSequence[] labels;

		public SortAdapter(Context context, int resource,
				CharSequence[] objects) {
			super(context, resource, objects);
			inflater = LayoutInflater.from(context);
			layoutRes = resource;
			labels = objects;
		}

		private View getLabelView(int position, View convertView,
				ViewGroup parent) {
			View rowView = inflater.inflate(layoutRes, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.txt_list);
			View selectItem = (View) rowView.findViewById(R.id.view);

			if (position == selectedSortPosition) {
				selectItem.setVisibility(View.VISIBLE);
			} else {
				selectItem.setVisibility(View.INVISIBLE);
			}

			// Appending "" turns the CharSequence into a String.
			textView.setText(labels[position] + "");
			return rowView;
		}
		

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getLabelView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getLabelView(position, convertView, parent);
		}
	}

	@Override
	public void onStatusChanged(int appPrivacyStatus) {
		Activity activity = getActivity();
		if (activity == null)
			return;

		ApManager mgr = ApManager.getInstance(activity);

		// bit 0x20 signals an app privacy change
		if (!mgr.isBusy() && (appPrivacyStatus & ApManager.STATUS_REVIEW_COUNT) != 0) {
			Logger.d("AllAppListFragment",
					"onAPStatusChanged : AppPrivacyChange");

			refreshOnUiThread();
		}
	}
}
