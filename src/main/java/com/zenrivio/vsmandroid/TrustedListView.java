/*
 * A settings pane that shows trusted apps and ignored files together in one list, and lets the
 * user take entries off the list. onCreate gets the trusted-threat and ignore-file managers from
 * SdkRegistry and registers this fragment as their listener. onCreateView builds the views and
 * posts reloadItems, which fills the shared items list that the adapter reads. Manager callbacks
 * go through refreshAsync to rebuild that list. A delete tap untrusts a system app; for any other
 * app it stores the selection fields, shows a confirmation dialog, runs the delete on
 * BackgroundWorker and then calls finishUninstall on the UI thread.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.activity.ActivityResultDispatcher;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UiThreadHandler;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.utils.LogStoreAccess;
import com.zenrivio.utils.ViewUtils;
import com.zenrivio.vsm.core.util.AppInfoUtils;
import com.zenrivio.assistant.ui.AlertDetails;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.IgnoreFileManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.sdk.TrustedThreatManager;
import com.zenrivio.vsm.utils.ThreatUtils;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class TrustedListView extends SubPaneFragment implements IgnoreFileManager.Listener, TrustedThreatManager.TrustedThreatListener {

	/**
	 * Application context set in onInitialize; registry lookups, app name and icon lookups and the
	 * background runnables use it, so none of them keep a reference to the Activity.
	 */
	private Context context = null;

	/**
	 * Holds the TrustedThreat entries followed by the IgnoredFileInfo entries; the adapter picks
	 * each row's layout by checking the element's class, and reloadItems clears and refills the
	 * whole list.
	 */
	private List<Object> items = new ArrayList<Object>();
	private View rootView = null;
	/**
	 * Selection state for a pending uninstall; -1 or a null package means nothing is pending, and
	 * finishUninstall returns early in that case. All three fields are written to the saved-state
	 * Bundle.
	 */
	private int selectedPosition = -1;
	private String selectedPkg = "";
	private String selectedAppName = "";
	/**
	 * Looked up under "sdk:TrustedThreatMgr" in onCreate and may be null; reloadItems checks it
	 * before use.
	 */
	private TrustedThreatManager threatMgr = null;
	private IgnoreFileManager ignoreFileMgr = null;

	private ListView listView = null;
	private TextView summaryView = null;
	private ImageView premiumLabel = null;

	private AppAlertDialog uninstallDialog = null;
	private TrustedListAdapter adapter = null;

	/**
	 * Button clicks and dialog cancellation both go to handleConfirm. Only BUTTON_POSITIVE counts
	 * as a confirmation, so the negative button and a cancel both clear the selection.
	 */
	private class UninstallConfirmListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

		/**
		 * On confirm, the delete runs on BackgroundWorker and its result comes back to
		 * finishUninstall through runOnUiThread; on refusal only the selection fields are reset.
		 */
		private void handleConfirm(boolean ret) {
			if (ret) {
				// Pass the uninstallation request to the threat manager
				BackgroundWorker.submit(new Runnable() {

					@Override
					public void run() {
						// Stays false when the ThreatManager is missing, and finishUninstall then
						// returns without changing the list.
						boolean deleted = false;

						Logger.d(TRUSTED_TAG, "procAction submit runnable." );
						ThreatManager threatMgr = (ThreatManager) SdkRegistry
								.getInstance(context).getManager("sdk:ThreatMgr");
						if (threatMgr == null) {
							Logger.d(TRUSTED_TAG, "get THREAT_MGR return null.");
						}
						else {
							// The app name is read before the delete request is sent; the success
							// and failure log entries are written only when that name is non-null.
							String name = AppInfoUtils.getAppName(context, selectedPkg);
							// Asks the ThreatManager to run the Delete action on the object URI
							// built from "application" and the selected package, passing this
							// fragment as the third argument.
							deleted = threatMgr.performAction(ActionType.Delete.getTypeString(),
									Threat.buildObjUri(
									"application", selectedPkg), TrustedListView.this);
							if (name != null) {
								if (Logger.isLoggable(TRUSTED_TAG, 3))
									Logger.d(TRUSTED_TAG, "getAppName: " + name + " deleted: "+deleted);
								if (deleted) {
									LogStoreAccess.logRemoveSucceeded(context, name);
								} else {
									LogStoreAccess.logRemoveFailed(context, name);
								}
							}
						}
						final boolean del = deleted;
						// The fragment may have been detached while the background work ran; then
						// getActivity is null, finishUninstall is skipped and the selection fields
						// keep their values.
						Activity a = TrustedListView.this.getActivity();
						if (a != null) {
							a.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									finishUninstall(del);
								}
							});
						}
					}
				});
			} else {
				// The name is set to the empty string so that a saved Bundle holds no name and
				// onActivityCreated does not reopen the dialog.
				selectedPosition = -1;
				selectedPkg = null;
				selectedAppName = EMPTY_STRING;
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			handleConfirm(false);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			handleConfirm(DialogInterface.BUTTON_POSITIVE == which);
		}
	}

	/**
	 * Reads the outer items list directly. It has two row types, 0 for trusted apps and 1 for
	 * ignored files, and getViewTypeCount returns 2 so the ListView keeps a separate recycle pool
	 * for each type.
	 */
	private class TrustedListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public TrustedListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * The row's holder is stored as its tag so that getView can bind a recycled row without
		 * calling findViewById again.
		 */
		private View inflateTrustedRow() {
			View rowView = inflater.inflate(R.layout.vsm_trusted_app_list_item,
					null);
			rowView.setTag(new TrustedAppHolder(rowView));
			return rowView;
		}

		/**
		 * Level 4 shows the high rating in the risk colour; any other level shows the medium
		 * rating. For example, the default level 3 used for an unparseable threat type shows as
		 * medium.
		 */
		private void bindRiskLevel(int riskLevel, TextView riskView) {
			String strTemp = "";
			int colorId = 0;
			if (riskLevel == 4) {
				colorId = R.color.text_risk;
				strTemp = getString(R.string.app_risk_rating_high);
			} else {
				colorId = R.color.text_reminder;
				strTemp = getString(R.string.app_risk_rating_medium);
			}

			riskView.setText(strTemp);
			if (colorId != 0) {
				int color = getResources().getColor(colorId);
				riskView.setTextColor(color);
			}
		}

		/**
		 * State 3 marks a single row, 1 the first row, 2 the last row and 0 any middle row. With
		 * three items, positions 0, 1 and 2 get states 1, 0 and 2.
		 */
		private void applyRowBackground(View rowView, int position) {
			int stateBg = 0;
			if (getCount() == 1) {
				stateBg = 3;
			} else if (position == 0) {
				stateBg = 1;
			} else if (position == (getCount() - 1)) {
				stateBg = 2;
			}
			ViewUtils.applyBackground(rowView, R.drawable.bg_entry, stateBg);
		}

		/**
		 * The entry's threatId is used as the package name for the label, the name lookup, the
		 * icon and the delete action.
		 */
		private void bindTrustedApp(TrustedAppHolder holder,
				final app.callback.TrustedThreatManager.TrustedThreat trusted, int position) {
			final String pkg = trusted.threatId;
			holder.pkgNameView.setText(pkg);
			holder.appNameView.setText(AppInfoUtils.getAppName(context, pkg));
			holder.iconView.setImageDrawable(ThreatUtils.getAppIcon(context, pkg));
			holder.deleteButton.setFocusable(true);
			holder.deleteButton.setClickable(true);
			holder.deleteButton.setTag(Integer.valueOf(position));
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position comes from the button's tag, which each bind rewrites, so a
					// recycled row reports the position it currently shows.
					int position = (Integer) v.getTag();
					String appName = trusted.threatId;
					// A system app is only removed from the trusted list; any other app goes
					// through the uninstall confirmation. Both calls get the threatId as app name
					// and as package.
					if (isSystemApp(context, appName)) {
						untrustApp(appName, pkg, position);
					} else {
						startUninstall(appName, pkg, position);
					}
				}
			});
			applyRowBackground(holder.rowView, position);
		}

		private void bindIgnoredFile(IgnoredFileHolder holder,
				final app.callback.IgnoreManager.IgnoredFileInfo file, int position) {
			String path = file.path;
			Threat.Type type = null;
			// When the stored threat type fails to parse, the error is logged and riskLevel keeps
			// its default of 3.
			try {
				type = Threat.Type.getType(file.threatType);
			} catch (Exception e) {
				Logger.e(TRUSTED_TAG, e.getMessage(), e);
			}

			int riskLevel = 3;
			if (type != null) {
				riskLevel = ThreatUtils.getRiskLevel(type);
			}

			holder.pathView.setText(path);
			bindRiskLevel(riskLevel, holder.riskView);
			// Builds a read-only Threat from the stored file fields, the same way the list's item
			// click does, and opens its details.
			holder.statusIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Threat threat = Threat
							.create(ContentType.FILE.getTypeString(),
									file.path,
									Threat.Type.getType(
									file.threatType),
									file.threatName, file.threatVariant,
									file.path, 0,
									file.path, null, null, null);
					AlertDetails.launchDetailsReadOnly(getActivity(),
							threat);
				}
			});
			applyRowBackground(holder.rowView, position);
		}

		private View inflateIgnoredRow() {
			View rowView = inflater.inflate(
					R.layout.vsm_ignored_file_list_item, null);
			rowView.setTag(new IgnoredFileHolder(rowView));
			return rowView;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns 0 for a TrustedThreat and 1 for an IgnoredFileInfo; getView relies on these
		 * values to choose the layout.
		 */
		@Override
		public int getItemViewType(int position) {
			Object item = getItem(position);
			if (item instanceof app.callback.TrustedThreatManager.TrustedThreat) {
				return 0;
			} else if (item instanceof app.callback.IgnoreManager.IgnoredFileInfo) {
				return 1;
			}
			return -1;
		}

		/**
		 * A recycled view is reused only when its tag holds the holder class for this row's type;
		 * otherwise a new row is inflated and bound.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = null;
			int type = getItemViewType(position);

			if (convertView == null) {
				if (type == 0) {
					rowView = inflateTrustedRow();

					app.callback.TrustedThreatManager.TrustedThreat trusted = (app.callback.TrustedThreatManager.TrustedThreat) items
							.get(position);
					bindTrustedApp((TrustedAppHolder) rowView.getTag(), trusted,
							position);
				} else if (type == 1) {
					rowView = inflateIgnoredRow();

					app.callback.IgnoreManager.IgnoredFileInfo file = (app.callback.IgnoreManager.IgnoredFileInfo) items
							.get(position);
					bindIgnoredFile((IgnoredFileHolder) rowView.getTag(), file,
							position);
				}
			} else {
				rowView = convertView;

				Object object = rowView.getTag();
				if (type == 0) {
					if (object instanceof TrustedAppHolder) {
						bindTrustedApp((TrustedAppHolder) object,
								(app.callback.TrustedThreatManager.TrustedThreat) items.get(position),
								position);
					} else {
						rowView = inflateTrustedRow();

						app.callback.TrustedThreatManager.TrustedThreat trusted = (app.callback.TrustedThreatManager.TrustedThreat) items
								.get(position);
						bindTrustedApp((TrustedAppHolder) rowView.getTag(),
								trusted, position);
					}
				} else if (type == 1) {
					if (object instanceof IgnoredFileHolder) {
						bindIgnoredFile((IgnoredFileHolder) object,
								(app.callback.IgnoreManager.IgnoredFileInfo) items.get(position), position);
					} else {
						rowView = inflateIgnoredRow();
						app.callback.IgnoreManager.IgnoredFileInfo file = (app.callback.IgnoreManager.IgnoredFileInfo) items
								.get(position);
						bindIgnoredFile((IgnoredFileHolder) rowView.getTag(),
								file, position);
					}
				}
			}

			return rowView;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		/**
		 * Caches the child views of a trusted-app row; rowView is kept so the row background can
		 * be set per position.
		 */
		class TrustedAppHolder {
			ImageView iconView = null;
			TextView appNameView = null;
			TextView pkgNameView = null;
			ImageButton deleteButton = null;
			View rowView = null;

			TrustedAppHolder(View row) {
				rowView = row;
				iconView = (ImageView) row
						.findViewById(R.id.trusted_app_list_app_icon);
				appNameView = (TextView) row
						.findViewById(R.id.trusted_app_list_item_appname);
				pkgNameView = (TextView) row
						.findViewById(R.id.trusted_app_list_item_pkgname);
				deleteButton = (ImageButton) row
						.findViewById(R.id.trusted_app_list_delete_icon);
			}
		}

		class IgnoredFileHolder {
			TextView pathView = null;
			TextView riskView = null;
			ImageButton statusIcon = null;
			View rowView = null;

			IgnoredFileHolder(View row) {
				rowView = row;
				pathView = (TextView) row
						.findViewById(R.id.ignore_file_list_item_path);
				riskView = (TextView) row
						.findViewById(R.id.ignore_file_list_item_risk);
				statusIcon = (ImageButton) row
						.findViewById(R.id.ignore_file_list_status_icon);
			}
		}
	}

	/**
	 * The fields stored here are read by the background delete and by finishUninstall, and
	 * onSaveInstanceState persists them so the dialog can reopen after the fragment is recreated.
	 */
	private void startUninstall(String appName, String pkgName, int position) {
		selectedPkg = pkgName;
		selectedAppName = appName;
		selectedPosition = position;

		showUninstallDialog(selectedAppName);
	}

	/**
	 * Refreshes the trusted-list asynchronously after remove/un-trust actions.
	 */
	private void refreshAsync() {
		// If fragment already detached, we shouldn't do it.
		if (getActivity() == null)
			return;

		// Manager callbacks land here; the reload and the adapter notification are posted through
		// UiThreadHandler instead of running inside the callback.
		UiThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				reloadItems();
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Trusted entries are always added before ignored files, so trusted rows come first. The
	 * method uses rootView, summaryView and getView(), so it needs the view from onCreateView;
	 * every caller posts it instead of calling it directly.
	 */
	private void reloadItems() {
		items.clear();
		if (threatMgr != null) {
			items.addAll(threatMgr.getTrustedThreats());
		}
		if (ignoreFileMgr != null) {
			items.addAll(ignoreFileMgr.getIgnoredFiles());
		}

		// For an empty result, the text and the ListView's empty view are set to
		// android.R.id.empty, so that view is shown in place of the rows.
		if (items.isEmpty()) {
			setEmptyMessage(getString(R.string.vsm_str_trusted_app_list_empty));

			TextView emptyView = (TextView) rootView
					.findViewById(android.R.id.empty);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			getListView().setEmptyView(emptyView);
			getListView().invalidateViews();
		} else {
			summaryView.setText(R.string.vsm_str_trusted_app_summary);
		}

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		// The premium label is changed only when freemium feature 1 is enabled. It is shown when
		// the license state is neither 3 nor 4 and the vsm feature is enabled, and hidden
		// otherwise.
		boolean freemiumMode = ConfigManager.getInstance(context)
				.isFreemiumFeatureEnabled(1);

		if (premiumLabel != null && freemiumMode) {
			LicenseStatus lm = new LicenseStatus(context);
			if (lm.getLicenseState() != 3
					&& lm.getLicenseState() != 4
					&& lm.isFeatureEnabled(getString(R.string.feature_vsm))) {
				premiumLabel.setVisibility(View.VISIBLE);
			} else {
				premiumLabel.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The registry lookup and the removal run on BackgroundWorker. This method does not touch
	 * items or the adapter; the list changes only through the registered listener callbacks.
	 */
	private void untrustApp(String appName, final String pkgName, int position) {
		// Pass to background thread for un-trust
		BackgroundWorker.submit(new Runnable() {

			@Override
			public void run() {
				// Pass the untrust request to the trusted threat manager
				TrustedThreatManager mgr = (TrustedThreatManager) SdkRegistry
						.getInstance(context).getManager("sdk:TrustedThreatMgr");
				mgr.removeTrustedThreat(pkgName);
			}
		});
	}

	/**
	 * Runs on the UI thread with the result of the background delete, and removes the package from
	 * the trusted list only when the delete succeeded.
	 */
	private void finishUninstall(boolean modified) {
		// After uninstalling PUP, the selectedPkg will be cleared.
		if (selectedPkg == null || selectedPosition == -1)
			return;

		if (!modified)
			return;

		boolean removed = threatMgr.removeTrustedThreat(selectedPkg);

		if (removed) {
			// items is not reloaded here, so this checks the list as it was last loaded.
			if (items.size() == 0) {
				setEmptyMessage(getString(R.string.vsm_str_trusted_app_list_empty));
				TextView emptyView = (TextView) rootView
						.findViewById(android.R.id.empty);
				getListView().setEmptyView(emptyView);
			} else {
				summaryView.setText(R.string.vsm_str_trusted_app_summary);
			}
		}
		adapter.notifyDataSetChanged();

		// Clearing the selection makes later calls return at the guard above and stops a saved
		// Bundle from reopening the dialog.
		selectedPosition = -1;
		selectedPkg = null;
		selectedAppName = null;
	}

	/**
	 * The positive ("remove") button, the negative ("close") button and cancellation all report to
	 * one UninstallConfirmListener.
	 */
	private void showUninstallDialog(String appName) {
		UninstallConfirmListener clistener = new UninstallConfirmListener();
		AppAlertDialog.Builder alertBuilder = new AppAlertDialog.Builder(getActivity());

		alertBuilder.setTitle(R.string.vsm_str_uninstall_pup);
		alertBuilder.setMessage(getActivity().getResources().getString(
				R.string.vsm_str_query_uninstall_pup, appName));
		alertBuilder.setPositiveButton(R.string.vsm_str_btn_remove,
				0, clistener);
		alertBuilder.setNegativeButton(R.string.vsm_str_btn_close,
				1, clistener);

		uninstallDialog = alertBuilder.create();
		uninstallDialog.setOnCancelListener(clistener);
		uninstallDialog.show();
	}

	/**
	 * Returns false for an empty name or when the lookup throws, for example for a package that is
	 * not installed; such entries then take the uninstall path.
	 */
	private static boolean isSystemApp(Context context, String item) {
		if (!TextUtils.isEmpty(item)) {
			try {
				ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(item, 0);
				if (appInfo != null) {
					return ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
				}
			} catch (Exception ex) {
				return false;
			}
		}
		return false;
	}

	/**
	 * The trusted-list can be changed on many entries, e.g., when trusting a
	 * threat or when a threat is removed.
	 */
	@Override
	public void onTrustedThreatsChanged() {
		refreshAsync();
	}

	/**
	 * Reloads on every resume so changes made while the pane was paused appear.
	 */
	@Override
	public void onResume() {
		super.onResume();
		UiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				reloadItems();
			}
		});
	}

	@Override
	public void onDestroy() {
		// Removes the trusted-threat listener registered in onCreate.
		threatMgr.unregisterListener(this);
		super.onDestroy();
	}

	/**
	 * @see IgnoreFileManager.Listener
	 */
	@Override
	public void onIgnoreFilesChanged(IgnoreFileManager.ChangeType type) {
		refreshAsync();
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);

		// layoutResId is an inherited field. The registry lookups in onCreate use the context
		// stored below, so this method must run before onCreate.
		layoutResId = R.layout.trusted_list_view;
		this.context = context.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		TextView titleView = (TextView) v.findViewById(R.id.pageTitle);
		titleView.setText(R.string.vsm_str_trusted_app_title);
		rootView = v;

		// initialize the summary view
		summaryView = (TextView) v.findViewById(R.id.pageSummary);
		premiumLabel = (ImageView)v.findViewById(R.id.premium_label);

		// Load the items asynchronously
		UiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				reloadItems();
			}
		});

		listView = (ListView) v.findViewById(android.R.id.list);
		listView.setDrawSelectorOnTop(true);
		
		listView.setSelector(android.R.color.transparent);
		listView.setAnimationCacheEnabled(false);
		listView.setAlwaysDrawnWithCacheEnabled(false);
		listView.setDrawingCacheEnabled(false);
		listView.setScrollingCacheEnabled(false);
		// Built from the Activity for the LayoutInflater, after which the posted reload can notify
		// it.
		adapter = new TrustedListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only ignored-file rows respond to a row click; trusted rows act only through
				// their delete button.
				Object item = adapter.getItem(position);

				if (item instanceof app.callback.IgnoreManager.IgnoredFileInfo) {
					final app.callback.IgnoreManager.IgnoredFileInfo file = (app.callback.IgnoreManager.IgnoredFileInfo) item;
					Threat threat = Threat
							.create(
							ContentType.FILE
									.getTypeString(),
							file.path,
							Threat.Type
									.getType(file
											.threatType),
							file.threatName,
							file.threatVariant,
							file.path, 0,
							file.path, null, null, null);
					AlertDetails.launchDetailsReadOnly(getActivity(), threat);
				}
			}
		});
		return v;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is also passed on to the shared ActivityResultDispatcher.
		ActivityResultDispatcher.getInstance().dispatch(requestCode, resultCode, data);
	}

	private static final String TRUSTED_TAG = "TrustedListView";
	private static final String EMPTY_STRING = "";

	/**
	 * Bundle keys for the pending uninstall: app name, package and list position.
	 */
	private static final String TRUSTED_ITEM_TO_UNISNTALL = "com.zenrivio.vsmandroid.TrustedListView.StatUninstApp";

	private static final String TRUSTED_ITEM_TO_UNISNTALL_PKG_NAME = "com.zenrivio.vsmandroid.TrustedListView.StatUninstPkg";

	private static final String TRUSTED_ITEM_TO_UNISNTALL_POSITION = "com.zenrivio.vsmandroid.TrustedListView.StatUninstPos";

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Either manager may be null; a listener is registered only on a manager that was found.
		threatMgr = (TrustedThreatManager) SdkRegistry
				.getInstance(context).getManager("sdk:TrustedThreatMgr");
		ignoreFileMgr = (IgnoreFileManager) SdkRegistry
				.getInstance(context).getManager("sdk:IgnoreFileMgr");

		if (threatMgr != null) {
			threatMgr.registerListener(this);
		}

		if (ignoreFileMgr != null) {
			ignoreFileMgr.registerListener(this);
		}
	}

	/**
	 * Needs a created view, because getView() is null before onCreateView returns.
	 */
	protected void setEmptyMessage(CharSequence msg) {
		View emptyView = getView().findViewById(android.R.id.empty);

		if ((emptyView != null) && (emptyView instanceof TextView)) {
			((TextView) emptyView).setText(msg);
		}
	}

	/**
	 * Returns null while the fragment has no view.
	 */
	protected ListView getListView() {
		View root = getView();
		if (root != null) {
			return (ListView) root.findViewById(android.R.id.list);
		} else {
			return null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The dialog reopens only when a non-empty name was saved. After a cancel the name is "",
		// and after finishUninstall it is null, so neither case reopens it. A missing position key
		// reads as 0.
		if (null != savedInstanceState) {
			selectedAppName = savedInstanceState
					.getString(TRUSTED_ITEM_TO_UNISNTALL);
			selectedPkg = savedInstanceState
					.getString(TRUSTED_ITEM_TO_UNISNTALL_PKG_NAME);
			selectedPosition = savedInstanceState
					.getInt(TRUSTED_ITEM_TO_UNISNTALL_POSITION);
			if (selectedAppName != null && selectedAppName.length() != 0) {
				startUninstall(selectedAppName, selectedPkg, selectedPosition);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saves the selection as it is, including the "" and null values that stand for nothing
		// pending.
		outState.putString(TRUSTED_ITEM_TO_UNISNTALL, selectedAppName);
		outState.putString(TRUSTED_ITEM_TO_UNISNTALL_PKG_NAME, selectedPkg);
		outState.putInt(TRUSTED_ITEM_TO_UNISNTALL_POSITION, selectedPosition);
	}

}
