/*
 * Screen for editing one mode: loads the app list in the background, shows it in a list and a grid
 * with a search filter, lets the user check apps, and saves the checked package names and a lock
 * flag through ModeSettings. onActivityCreated wires the views and reads the fragment arguments,
 * then starts LoadAppsTask. That task fills appItems and appStore, which the click listener and
 * saveApps later rely on. Both adapters receive the same result list and the same unProtectedList
 * copy. Renaming updates the stored profile, the active profile name and the favourites JSON in
 * shared preferences.
 */
package com.zenrivio.modes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.modes.manager.ModeController;
import com.zenrivio.modes.manager.ModeSettings;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class EditModeFragment extends SubPaneFragment {

	private ModeController appStore;
	private List<AppInfo> appItems;
	/**
	 * Package names of protected apps. LoadAppsTask first fills it from ModeSettings; saveApps
	 * rebuilds it from checked items; SaveProfileTask and reportProfileSetup read it.
	 */
	private ArrayList<String> protectedApps;
	private boolean appChecked;
	/**
	 * profileName comes from the arguments and is passed to ModeSettings as the profile being
	 * edited; oldProfileName is captured when the rename dialog opens.
	 */
	private String profileName, oldProfileName;
	private ListView appListView;
	private GridView appGridView;
	/**
	 * Chooses which adapter the search text filters; it starts on the list view, matching the
	 * initial button id.
	 */
	private int currentViewId = R.id.btn_list_view;
	private EditText searchEditText;
	private TextView changeModeView, titleView;
	private String selectAllLabel;
	private String clearAllLabel;
	private ImageButton listViewButton, gridViewButton;
	private CheckBox lockCheckBox;
	private Button saveButton;
	private Button clearAllButton;
	private boolean allSelected;

	/**
	 * Kept so onDestroy can dismiss a dialog that is still open.
	 */
	RenameModeDialogFragment renameDialog = null;

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);

		featureUri = context.getString(R.string.feature_modes);
		// Names the layout whose view ids onActivityCreated looks up.
		layoutResId = R.layout.activity_mode_view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		View contentView = getView();
		
		appListView = (ListView) contentView.findViewById(R.id.applist);
		appGridView = (GridView) contentView.findViewById(R.id.appGrid);
		appListView.setOnItemClickListener(itemClickListener);
		appGridView.setOnItemClickListener(itemClickListener);

		searchEditText = (EditText) contentView.findViewById(R.id.edit_text_search);
		searchEditText.requestFocus();
		titleView = (TextView) contentView.findViewById(R.id.pageTitle);
		changeModeView = (TextView) contentView.findViewById(R.id.txtView_change_mode);

		selectAllLabel = getResources().getString(R.string.label_btn_select_all);
		clearAllLabel = getResources().getString(R.string.applock_btn_clear_all);
		listViewButton = (ImageButton) contentView.findViewById(R.id.btn_list_view);
		gridViewButton = (ImageButton) contentView.findViewById(R.id.btn_grid_view);
		saveButton = (Button) contentView.findViewById(R.id.btn_save);
		clearAllButton = (Button) contentView.findViewById(R.id.btn_selected_clear_all);
		allSelected = false;
		
		// OR-ing in the underline flag keeps the existing paint flags and underlines the rename
		// label.
		changeModeView.setPaintFlags(changeModeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		changeModeView.setText(getResources().getString(R.string.label_rename_mode));
		
		changeModeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRenameDialog(v);
			}
		});
		
		listViewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchView(v);
			}
		});

		gridViewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchView(v);
			}
		});

		clearAllButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectApps(v);
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveApps(v);
			}
		});

		lockCheckBox = (CheckBox) contentView.findViewById(R.id.chkbox_password_protect);

		// Arguments supply the shown title, the lock state and the profile name. Without them,
		// profileName stays null and the title keeps its layout text, and both are still used
		// while loading.
		Bundle bundle = getArguments();
		if (null != bundle) {
			String profileTitle = bundle.getString("EXTRA_MODE_TITLE");
			titleView.setText(profileTitle);
			lockCheckBox.setChecked(bundle.getBoolean("EXTRA_ISLOCKED"));
			profileName = bundle.getString("EXTRA_PROFILENAME");
		}

		// Runs last so the title, lock box and profileName are set before the background task
		// reads them.
		loadApps();

	}

	private void loadApps() {
		// The two null Void parameters are ignored by doInBackground.
		new LoadAppsTask(getActivity()).execute(null, null);
	}

	/**
	 * Loads the app items off the main thread and then builds both adapters. The progress dialog
	 * doubles as the source of the activity and application contexts.
	 */
	private class LoadAppsTask extends AsyncTask<Void, Void, List<AppInfo>> {

		ProgressDialog progressDialog;

		public LoadAppsTask(Activity activity) {
			super();
			progressDialog = new ProgressDialog(activity);
			progressDialog.setOwnerActivity(activity);
		}

		@Override
		protected List<AppInfo> doInBackground(Void... params) {
			// Writes the outer appItems field directly, so saveApps sees the same items the
			// adapters show.
			appItems = new ArrayList<AppInfo>();
			List<String> protectedApps = new ArrayList<String>();
			// The profile is prepared before the controller is created and before its protected
			// apps are read.
			ModeSettings.prepareProfile(profileName, progressDialog.getContext().getApplicationContext());
			appStore = new ModeController(progressDialog.getContext());
			EditModeFragment.this.protectedApps = new ArrayList<String>();
			List<String> mainappList = appStore.getAppList();
			// Protected apps are looked up by the title text shown on screen, not by profileName.
			EditModeFragment.this.protectedApps = ModeSettings.getProtectedApps(progressDialog.getContext().getApplicationContext(), titleView.getText().toString());
			if (Tracer.isLoggable(EditModeFragment.class.getSimpleName(), Log.DEBUG)) {
				Tracer.d("HomeActivity", "mainappList>>>>" + mainappList + " protectedList>>>>>>>>." + String.valueOf(EditModeFragment.this.protectedApps));
			}
			// Combines the full app list with the protected names into AppInfo items; saveApps
			// later reads their checked state.
			appItems = appStore.getAppItems(mainappList, EditModeFragment.this.protectedApps);
			if (Tracer.isLoggable(EditModeFragment.class.getSimpleName(), Log.DEBUG)) {
				Tracer.d("HomeActivity", "mListe>>>>" + String.valueOf(appItems));
			}

			return appItems;
		}

		@Override
		protected void onPreExecute() {
			// Fragment.getString needs an attached fragment, so the dialog is only set up and
			// shown while added.
			if(isAdded()){
				progressDialog.setMessage(getString(R.string.dlg_loading));
				progressDialog.show();
			}
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(List<AppInfo> result) {
			showApps(result);
		}

		protected void showApps(final List<AppInfo> result) {
			// View updates are skipped when the fragment is no longer attached.
			if(isAdded()){
				// Shallow copy of the result, shared by both adapters.
				final List<AppInfo> unProtectedList = new ArrayList<AppInfo>(result);
				appListView.setAdapter(new ListAppAdapter(progressDialog.getOwnerActivity(), result, unProtectedList));
				appGridView.setAdapter(new GridAppAdapter(progressDialog.getContext(), result, unProtectedList, appGridView));
				// The button state starts out from the list adapter.
				updateButtons((AppAdapter) appListView.getAdapter());
				progressDialog.dismiss();

				// The watcher is added only after both adapters exist, so the filter calls below
				// never see a null adapter.
				searchEditText.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						if (Tracer.isLoggable(EditModeFragment.class.getSimpleName(), Log.DEBUG)) {
							Tracer.d("EditModeFragment", "after text changed :" + s);
						}
						// Only the visible view's adapter is filtered; switchView reapplies the
						// current text when the other view is shown.
						if (currentViewId == R.id.btn_list_view) {
							((AppAdapter) appListView.getAdapter()).getFilter().filter(s);
						} else {
							((AppAdapter) appGridView.getAdapter()).getFilter().filter(s);
						}
						// Button state is always taken from the list adapter, even when the grid
						// is showing.
						updateButtons((AppAdapter) appListView.getAdapter());
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
			}
		}
	}


	/**
	 * Saves the profile in the background, re-activates it when it is the active one, sends a
	 * setup report, and then closes the pane.
	 */
	private class SaveProfileTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		public SaveProfileTask() {
			super();
			progressDialog = new ProgressDialog((getActivity()));
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The lock box is stored as 1 or 0. profileName identifies the stored profile, and the
			// title gives its current name.
			ModeSettings.saveProfile(protectedApps, progressDialog.getContext().getApplicationContext(), profileName,
					titleView.getText().toString(), lockCheckBox.isChecked() ? 1 : 0);
			// Case-insensitive match of the active profile against the title. On a match,
			// HomeActivity is flagged and the profile is activated again so the new app set
			// applies.
			if (ModeSettings.getActiveProfileName(progressDialog.getContext().getApplicationContext()).equalsIgnoreCase(titleView.getText().toString())) {
				HomeActivity.profileUpdated = true;
				ModeSettings.activateProfile(titleView.getText().toString(), progressDialog.getContext().getApplicationContext());
			}

			reportProfileSetup(progressDialog.getContext().getApplicationContext(), (titleView.getText().toString()));
			return null;
		}

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage(getString(R.string.dlg_saving));
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			onSaved(result);
		}

		/**
		 * Shows a success toast with the title, dismisses the dialog, and leaves the pane.
		 */
		protected void onSaved(final Void result) {
			ToastHelper.makeText(
					progressDialog.getContext().getApplicationContext(),
					titleView.getText() + " " + getResources().getString(R.string.lbl_save_success),
					Toast.LENGTH_SHORT).show();
			// Exceptions from dismiss are caught and logged so exitPane still runs.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				Tracer.logException("EditModeFragment", "onPostExecute()", e);
			}
			exitPane();
		}
	}

	/**
	 * Sends an event only when the sender is available. The value is the protected-app count, so
	 * three checked apps give "3", and a null list gives "0".
	 */
	private void reportProfileSetup(Context context, String title) {
		ReportSender reportSender = new ReportSenderImpl(context);
		if (reportSender.isAvailable()) {
			int checkedInNumber = protectedApps != null ? protectedApps.size() : 0;
			Report report = ReportFactory.create("event");
			report.putField("event", "privacy_profile_setup");
			report.putField("category", "Profile");
			report.putField("action", "Profile Setup");
			report.putField("value", String.valueOf(checkedInNumber));
			report.putField("label", title);
			report.putField("feature", "Privacy");
			report.putField("screen", "Privacy - Profiles");
			report.putField("interactive", "true");
			report.putField("userInitiated", "true");
			report.putField("desired", "true");
			reportSender.report(report);
			Tracer.d("REPORT", "reportEventSetupProfile");
		}
	}

	/**
	 * Shared by the list and the grid. It toggles the tapped item, and when the row has a holder
	 * it copies the new state to every entry in the adapter's original list whose package name
	 * matches, ignoring case; for example, entries for "com.a" and "COM.A" both change. With no
	 * holder, only the tapped item changes, and neither a refresh nor a button update happens.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			AppAdapter adapter = (AppAdapter) parent.getAdapter();
			AppInfo appItem = (AppInfo) adapter.getItem(position);
			appItem.setChecked(!appItem.isChecked());
			AppAdapter.ViewHolder holder = (AppAdapter.ViewHolder) view.getTag();
			if (holder != null) {
				/**
				 * check if we are selecting or clearing the app. every entry
				 * of the full list with the same package as the clicked app
				 * gets the same state.
				 */
				if (appItem.isChecked()) {
					List<AppInfo> originalList = adapter.getOriginalList();
					// The position indexes the displayed (possibly filtered) list, so the package
					// is read from there rather than from the original list.
					List<AppInfo> selectedList = adapter.getDisplayedList();
					for (int i = 0; i < originalList.size(); i++) {

						if (selectedList.get(position).getPackageName().equalsIgnoreCase(originalList.get(i).getPackageName())) {
							originalList.get(i).setChecked(true);
						}
					}
					adapter.notifyDataSetChanged();
				} else {
					List<AppInfo> originalList = adapter.getOriginalList();
					List<AppInfo> selectedList = adapter.getDisplayedList();
					for (int i = 0; i < originalList.size(); i++) {
						if (selectedList.get(position).getPackageName().equalsIgnoreCase(originalList.get(i).getPackageName())) {
							originalList.get(i).setChecked(false);
						}
					}
					adapter.notifyDataSetChanged();
				}
				updateButtons(adapter);
			}
		}
	};

	/**
	 * Collects the package names of every checked item in appItems, in order, and passes the grid
	 * adapter's unprotected list to ModeSettings before starting the save task. If the grid
	 * adapter is still null because loading has not finished, the exception is caught and logged,
	 * and no save task starts.
	 */
	public void saveApps(View v) {
		protectedApps = new ArrayList<String>();
		try {
			for (int i = 0; i <= appItems.size() - 1; i++) {
				appChecked = appItems.get(i).isChecked();
				if (appChecked) {
					protectedApps.add(appItems.get(i).getPackageName().toString());
				}
			}
			List<String> unProtectedApps = ((GridAppAdapter) appGridView.getAdapter()).getUnprotectedApps();
			ModeSettings.updateUnprotectedApps(unProtectedApps);
			new SaveProfileTask().execute(null, null);
		} catch (Exception ex) {
			if (Tracer.isLoggable(EditModeFragment.class.getSimpleName(), Log.ERROR)) {
				Tracer.e("Add Packages ", "Exception :" + ex.toString());
			}
		}
	}

	/**
	 * Save is enabled only while the adapter has a selection. The same test switches the shared
	 * button between its clear-all and select-all labels.
	 */
	private void updateButtons(AppAdapter adapter) {
		if (adapter.hasSelection()) {
			saveButton.setEnabled(true);
		} else {
			saveButton.setEnabled(false);
		}

		if (adapter.hasSelection()) {
			clearAllButton.setText(clearAllLabel);
			allSelected = adapter.isAllSelected();

		} else {
			clearAllButton.setText(selectAllLabel);
			allSelected = false;
		}
	}

	// clear all apps when some are selected, otherwise select all
	public void selectApps(View v) {
		// Both adapters are updated so the list and the grid agree, whichever view is visible.
		GridAppAdapter gridAppAdapter = (GridAppAdapter) appGridView.getAdapter();
		ListAppAdapter listAppAdapter = (ListAppAdapter) appListView.getAdapter();
		if (listAppAdapter.hasSelection()) {
			allSelected = listAppAdapter.isAllSelected();
			gridAppAdapter.clearAll();
			listAppAdapter.clearAll();
		} else {
			allSelected = false;
			gridAppAdapter.selectAll();
			listAppAdapter.selectAll();
		}

		// Recomputes the buttons from the grid adapter after the change.
		updateButtons(gridAppAdapter);
	}

	public void showRenameDialog(View view) {
		FragmentActivity activity = getActivity();
		if (null != activity) {
			Tracer.d("EditModeFragment", "Show Rename Dialog");
			renameDialog = new RenameModeDialogFragment(new RenameModeDialogFragment.ModeNameListener() {
				@Override
				public void onNameEntered(String strModeName) {
					renameProfile(strModeName);
				}
			});
			Bundle bundleArg = new Bundle();
			// Captures the title before any rename; renameProfile compares the active profile and
			// the favourites keys against it.
			oldProfileName = titleView.getText().toString();
			bundleArg.putString("key_default_name", titleView.getText().toString());
			renameDialog.setArguments(bundleArg);
			// The rename-mode string serves as the fragment tag.
			renameDialog.show(activity.getSupportFragmentManager(), getResources().getString(R.string.lbl_rename_mode));
		}

	}

	public void renameProfile(String strModeName) {
		Activity activity = getActivity();
		if (null != activity) {
			// A false result means the rename was refused, which the else branch reports as an
			// existing profile.
			boolean profileAdded = ModeSettings.renameProfile(activity.getApplicationContext(), profileName, strModeName);
			if (profileAdded) {
				titleView.setText(strModeName);
				if (Tracer.isLoggable("EditModeFragment", Log.DEBUG)) {
					Tracer.d("EditModeFragment", "oldProfileName:" + oldProfileName + " activeProfileName:"
							+ ModeSettings.getActiveProfileName(activity.getApplicationContext()));
				}
				// The active profile name follows the rename only when it matched the old title,
				// ignoring case.
				if (ModeSettings.getActiveProfileName(activity.getApplicationContext()).equalsIgnoreCase(oldProfileName)) {
					ModeSettings.setActiveProfileName(strModeName, activity.getApplicationContext());
				}
				SharedPreferences prefsManager = PreferenceManager.getDefaultSharedPreferences(activity);
				String prevFavProfiles = prefsManager.getString("prefFavoriteApps", null);
				JSONObject obj = null;

				// Favourites are a JSON object that maps profile names to arrays. Keys are copied
				// into a new map, and any key matching the old name ignoring case is replaced, so
				// {"Work":[...],"Home":[...]} renamed from "work" to "Office" becomes
				// {"Office":[...],"Home":[...]}. Key order may change because a HashMap is used.
				if ((prevFavProfiles != null) && (prevFavProfiles.trim().length() > 0)) {
					try {
						obj = new JSONObject(prevFavProfiles);
						JSONArray name = obj.names();
						Map<String, JSONArray> appMap = new HashMap<String, JSONArray>();
						if (name != null) {
							for (int i = 0; i < name.length(); i++) {
								String profileNmae = name.getString(i);
								if (oldProfileName.equalsIgnoreCase(profileNmae)) {
									profileNmae = strModeName;
								}
								appMap.put(profileNmae, obj.getJSONArray(name.getString(i)));
							}
							obj = new JSONObject(appMap);
							// The preference is only written after every key has been copied. On a
							// JSONException it is left as it was.
							prefsManager.edit().putString("prefFavoriteApps", obj.toString()).commit();
						}
					} catch (JSONException e) {

					}
				}
				// Flags HomeActivity after any successful rename, whether or not the favourites
				// were rewritten.
				HomeActivity.profileUpdated = true;
			} else {
				ToastHelper.makeText(activity.getApplicationContext(), getResources().getString(R.string.txt_profile_exist), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Dismisses an open rename dialog so it does not outlive the fragment, and clears the
		// reference.
		if (null != renameDialog) {
			renameDialog.dismiss();
			renameDialog = null;
		}
		super.onDestroy();
	}
	

	/**
	 * Records the chosen view, swaps visibility and button icons, and reapplies the current search
	 * text to the newly visible adapter. The text watcher filters only the visible view, so the
	 * hidden one may be out of date. Ids other than the two buttons are ignored.
	 */
	public void switchView(View v) {

		if (v.getId() == R.id.btn_list_view) {
			currentViewId = R.id.btn_list_view;
			appGridView.setVisibility(View.GONE);
			appListView.setVisibility(View.VISIBLE);
			if (null != appListView.getAdapter()) {
				ListAppAdapter currentAdapter = (ListAppAdapter) appListView.getAdapter();
				currentAdapter.getFilter().filter(searchEditText.getText().toString());
				currentAdapter.notifyDataSetChanged();
			}
			listViewButton.setImageResource(R.drawable.ic_listview_active);
			gridViewButton.setImageResource(R.drawable.ic_gridview_inactive);

		} else if (v.getId() == R.id.btn_grid_view) {
			currentViewId = R.id.btn_grid_view;
			appListView.setVisibility(View.GONE);
			appGridView.setVisibility(View.VISIBLE);

			if (null != appGridView.getAdapter()) {
				GridAppAdapter currentDawer = (GridAppAdapter) appGridView.getAdapter();
				currentDawer.getFilter().filter(searchEditText.getText().toString());
				currentDawer.notifyDataSetChanged();
			}
			listViewButton.setImageResource(R.drawable.ic_listview_inactive);
			gridViewButton.setImageResource(R.drawable.ic_gridview_active);

		}
	}

}
