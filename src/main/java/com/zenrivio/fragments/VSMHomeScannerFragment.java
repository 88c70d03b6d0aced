/*
 * Drives the home-screen security scan tile: it starts a device scan, shows its progress, and
 * switches the tile between a tap-to-scan, a scanning, a no-threats and a threats-found look. Scan
 * callbacks from ScanManager and threat callbacks from the SDK ThreatManager arrive on other
 * threads and are moved onto the UI thread through TaskRunner before any view is touched. The
 * views, appContext and threatMgr are bound in bindViews, so every state method assumes
 * onViewCreated has already run. Shared static flags in TileStatusProvider (scanStatus,
 * resultStatus, threatStatus, scanCancelled) are read and written throughout to decide which state
 * to show and whether a new scan may start. A tap on the tile first queues any missing runtime,
 * overlay, settings or usage-access steps; the permission guide screen answers through
 * onActivityResult, which loops back into recheckScanState.
 */
package com.zenrivio.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.zenrivio.activities.VZWThreatListView;
import com.zenrivio.app.MainActivity;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.configurations.core.AppContextHolder;
import com.zenrivio.android.debug.ErrorLog;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.fragment.toolkit.FlowTask;
import com.zenrivio.fragment.toolkit.Selectable;
import com.zenrivio.scan.ScanHelper;
import com.zenrivio.utils.ListItem;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.TileStatusProvider;
import com.zenrivio.utils.TimeUtils;
import com.zenrivio.verizon.view.VZWButton;
import com.zenrivio.verizon.view.VZWCircularProgressBar;
import com.zenrivio.verizon.view.VZWTextView;
import com.zenrivio.vsm.config.ConfigDefaults;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.utils.ThreatUtils;
import com.zenrivio.vsmandroid.ScanCallback;
import com.zenrivio.vsmandroid.ScanManager;
import com.zenrivio.widget.FrameLayout;
import com.zenrivio.widget.ImageView;
import com.zenrivio.widget.RelativeLayout;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.notification.NotificationHelper;
import com.ixsarix.utils.ThreatCounter;
import com.quavevex.suite.R;
import com.quavevex.suite.fragments.ScanFragment;
import com.quavevex.suite.scan.ScanController;
import com.quavevex.suite.scan.SetupPrompt;
import com.quavevex.suite.scan.ThreatInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VSMHomeScannerFragment extends ScanFragment implements FlowTask, ThreatManager.ThreatListener,
		ScanCallback {
	private static final String TAG = "VSMHomeScannerFragment";
	private VZWTextView threatInfo;
	private ImageView scanInfoIcon;
	private FrameLayout scanStatusContainer;
	private VZWButton scanAgainButton;
	private VZWTextView lastScanDate, scanInfoTitle;
	private VZWTextView scanStatusTitle, scanProgressStatus;
	private RelativeLayout scanMainLayout;
	private VZWCircularProgressBar scanProgressBar;
	private ImageView scanStatusIcon;
	private ImageView noThreatIcon;
	private boolean scanCompleted = false;
	private boolean resultShown = true;
	private boolean scanRunning = false;
	/**
	 * Bound in bindViews from the SDK registry and kept as a listener until onStop; while it is
	 * null, getThreatCount falls back to counting through ThreatCounter.
	 */
	private ThreatManager threatMgr = null;

	/**
	 * Local cache of threats as ThreatInfo items, de-duplicated by infected object ID; replaced
	 * with a fresh list in bindViews and emptied once the threat count reaches zero.
	 */
	private ArrayList<ListItem> threatInfos = new ArrayList<ListItem>();
	private Context appContext;
	/**
	 * Fetched only within onResume to trigger a refresh, then set back to null so that it is not
	 * kept.
	 */
	private ThreatManager sdkThreatMgr;
	private ScanHelper scanHelper2;

	/**
	 * Opens the threat list with the "Nopermission" extra set to a non-empty value;
	 * showNoThreatsState attaches it when READ_EXTERNAL_STORAGE or READ_SMS is not granted.
	 */
	private View.OnClickListener noPermissionListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			Intent intent = IntentFactory.createIntent(getScanContext(), VZWThreatListView.class);
			intent.putExtra("Nopermission", "Nopermission");
			// getScanContext normally returns the application context, and starting an activity
			// from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getScanContext().startActivity(intent);
		}
	};

	/**
	 * Same target as noPermissionListener but with an empty "Nopermission" extra; attached to the
	 * status icon in the threats-found state.
	 */
	private View.OnClickListener emptyPermissionListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			Intent intent = IntentFactory.createIntent(getScanContext(), VZWThreatListView.class);
			intent.putExtra("Nopermission", "");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getScanContext().startActivity(intent);
		}
	};

	@Override
	public void execute() {
		ErrorLog.log("---onExecute---");
		TaskRunner.postOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (null != getActivity())
					showEntryFragments(getActivity());
			}
		});
	}

	@Override
	public void addStateListener(final FlowTask.Listener listener) {
	}

	/**
	 * Runs on the UI thread. When the count is zero it empties the local cache, tells
	 * ScanController that threats were removed (only when called from a removal), and reports that
	 * no threats are left unless scanStatus is 6.
	 */
	private void updateAllThreatsStatus(final boolean isThreatDelete) {
		TaskRunner.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "allThreatsStatusUpdate run() called isThreatDelete::" + isThreatDelete + " Count::"
						+ getThreatCount());
				if (getThreatCount() > 0) {
					if (TileStatusProvider.scanStatus == 6) {
					}
				} else {
					threatInfos.clear();
					if (isThreatDelete) {
						ScanController.onThreatsRemoved(isThreatDelete);
					}
					if (TileStatusProvider.scanStatus == 6) {
						if (TileStatusProvider.resultStatus == 8) {
						}
					} else {
						ScanController.onNoThreatsLeft(isThreatDelete);
					}
				}
				if (TileStatusProvider.resultStatus == 7) {
				}
			}
		});
	}

	/**
	 * Called on the UI thread from finishScan. It always paints the tap-to-scan look first and
	 * then overlays the result state, so the result state only needs to change the views that
	 * differ. The fix-required flag is persisted to match: zero threats stores false, any other
	 * count stores true.
	 */
	private void handleScanFinished(final boolean shouldRefresh, final String actionStr) {
		ScanController.reportScanResult(actionStr);

		// The slide transition applies only when the host is MainActivity; the status reset to
		// 9/11 runs only on the other path, when there are no threats and threatStatus is not 10.
		if (TimeUtils.transitionsEnabled && shouldRefresh) {
			if (getActivity() instanceof MainActivity) {
				getActivity().overridePendingTransition(R.layout.slideinleft, R.layout.slideoutleft);
			}
		} else if (getThreatCount() == 0 && TileStatusProvider.threatStatus != 10) {
			TileStatusProvider.scanStatus = 9;
			TileStatusProvider.threatStatus = 11;
		}
		showTapToScanState();
		if (getThreatCount() == 0) {
			StorageSettings.get(appContext).setFixRequired(false);
			showNoThreatsState();
		}
		else {
			StorageSettings.get(appContext).setFixRequired(true);
			showThreatsFoundState();
		}

	}

	/**
	 * Returns true only when at least one permission is missing and the guide activity was
	 * launched; a null or empty result from the filter returns false, and startActions then goes
	 * straight to runNextAction.
	 */
	private boolean requestPermissions(final String[] permissions, final boolean isBeforeScan) {
		boolean success = false;

		final String[] missingPermissions = PermissionUtils.filterMissingPermissions(appContext, permissions);

		if (null != missingPermissions && missingPermissions.length != 0) {
			Bundle bundleData = new Bundle();
			// Two or more missing permissions share one combined text. A single missing permission
			// picks SMS- or storage-specific text, and the "after" variants are used when the
			// request comes from the info icon rather than before a scan.
			if (missingPermissions.length > 1) {
				// ask multiple
				if (isBeforeScan) {
					bundleData.putString("title", getString(R.string.header_permission_needed));
					bundleData.putString("description",
							getString(R.string.permission_tutorial_description_scan_sms_file));
				} else {

					bundleData.putString("title", getString(R.string.header_permission_needed));
					bundleData.putString("description",
							getString(R.string.permission_tutorial_description_scan_sms_file_after));
				}
			}
			else {
				if (missingPermissions[0].equals(Manifest.permission.READ_SMS)) {
					if (isBeforeScan) {
						bundleData.putString("title", getString(R.string.header_sms_permission_needed));
						bundleData.putString("description", getString(R.string.permission_tutorial_description_scan_sms));
					}
					else {

						bundleData.putString("title", getString(R.string.header_permission_needed));
						bundleData.putString("description",
								getString(R.string.permission_tutorial_description_scan_sms_after));
					}
				}
				else if (missingPermissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
					if (isBeforeScan) {
						bundleData.putString("title", getString(R.string.header_storage_permission_needed));
						bundleData
								.putString("description", getString(R.string.permission_tutorial_description_scan_file));
					}
					else {

						bundleData.putString("title", getString(R.string.header_permission_needed));
						bundleData.putString("description",
								getString(R.string.permission_tutorial_description_scan_file_after));
					}
				}
			}

			bundleData.putStringArray("permissions", missingPermissions);
			bundleData.putBoolean("key_is_before_scan", isBeforeScan);
			bundleData.putString("Trigger", "Security Scan");


			// Request code 10006 is matched in onActivityResult, which sends RESULT_OK to
			// onPermissionGuideResult and any other result straight to recheckScanState.
			Intent intent = new Intent("mcafee.vzw.intent.action.permission_guide");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundleData);
			startActivityForResult(intent, 10006);
			success = true;
		}
		return success;
	}

	/**
	 * Chooses one of three looks on the UI thread: a scan in progress shows the progress layout
	 * and re-attaches this fragment as the scan callback; otherwise a positive threat count shows
	 * the threats-found state, and zero shows tap-to-scan.
	 */
	private void refreshScanState() {
		TaskRunner.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (ScanController.isScanInProgress(getScanContext())) {
					StorageSettings.get(appContext).setFixRequired(false);
					showScanReadyState();
					startThreatMonitor();
				}
				else if (getThreatCount() > 0) {
					StorageSettings.get(appContext).setFixRequired(true);
					showThreatsFoundState();
				}
				else {
					StorageSettings.get(appContext).setFixRequired(false);
					showTapToScanState();
				}
			}
		});
	}

	/**
	 * Both the callback registration and startScan go through the shared ScanManager singleton for
	 * this context, so progress and finish events reach this fragment.
	 */
	private void startThreatMonitor() {
		ScanManager.getInstance(getScanContext()).setCallback(this);
		ScanManager.getInstance(getScanContext()).startScan();
	}

	private void updateProgressColor() {
		if (getThreatCount() > 0) {
			scanProgressBar.setFinishedStrokeColor(ContextCompat.getColor(getScanContext(), R.color.progress_threat_found));
		}
		else {
			scanProgressBar.setFinishedStrokeColor(ContextCompat.getColor(getScanContext(), R.color.progress_normal_blue));
		}
	}

	private void updateThreatCountText() {
		final int threatCount = getThreatCount();
		// A count of exactly 1 uses the singular string; any other count, zero included, is
		// formatted into the plural string, e.g. 3 gives the plural text filled with 3.
		CharSequence scanFoundText = threatCount == 1 ? appContext.getText(R.string.vsm_str_detected_one_threat)
				: appContext.getString(R.string.vsm_str_detected_threats, threatCount);
		threatInfo.setText(scanFoundText);
	}

	/**
	 * Prefers the live ThreatManager count and builds a ThreatCounter on each call only when no
	 * manager was bound.
	 */
	private int getThreatCount() {
		if (null != threatMgr) {
			return threatMgr.count();
		}
		else {
			ThreatCounter counter = new ThreatCounter(getScanContext());
			return counter.getCount();
		}
	}

	/**
	 * Shows the progress layout and hides the status ring, the scan-again button and the info icon
	 * while a scan runs.
	 */
	private void showScanReadyState() {
		scanMainLayout.setVisibility(View.VISIBLE);
		scanStatusContainer.setVisibility(View.GONE);
		threatInfo.setVisibility(View.VISIBLE);
		threatInfo.setText(getResources().getString(R.string.tap_to_scan_summary));
		scanAgainButton.setVisibility(View.GONE);
		noThreatIcon.setVisibility(View.GONE);
		lastScanDate.setVisibility(View.GONE);
		scanInfoIcon.setVisibility(View.GONE);
	}

	/**
	 * Baseline look that the result states build on: the status ring is visible and clickable
	 * through onClick, and the scan-again button is hidden and has no listener.
	 */
	private void showTapToScanState() {
		scanMainLayout.setVisibility(View.GONE);
		scanStatusContainer.setVisibility(View.VISIBLE);
		scanStatusTitle.setVisibility(View.VISIBLE);
		scanStatusTitle.setText("Scan");
		scanStatusIcon.setImageResource(R.drawable.vsm_home_tap_to_scan_ring);
		scanStatusTitle.setTextColor(getResources().getColor(R.color.progress_normal_blue));
		noThreatIcon.setVisibility(View.GONE);
		scanStatusIcon.setOnClickListener(this);
		scanInfoTitle.setText(getResources().getString(R.string.tap_to_scan));
		threatInfo.setVisibility(View.VISIBLE);
		threatInfo.setText(getResources().getString(R.string.tap_to_scan_summary));
		lastScanDate.setVisibility(View.GONE);
		scanInfoIcon.setVisibility(View.GONE);
		scanAgainButton.setVisibility(View.GONE);
		scanAgainButton.setOnClickListener(null);

	}

	/**
	 * The status icon listener is set three times here: this, then null, then noPermissionListener
	 * if READ_EXTERNAL_STORAGE or READ_SMS is missing, so it ends as that listener or as null. The
	 * info icon is visible only when needsRuntimePermission is true.
	 */
	private void showNoThreatsState() {
		scanStatusIcon.setOnClickListener(this);
		scanInfoTitle.setText(R.string.no_threats_found);
		scanStatusIcon.setImageResource(com.zenrivio.csp.mms.R.drawable.vsm_scanner_no_threats);
		scanAgainButton.setVisibility(View.VISIBLE);
		scanStatusIcon.setOnClickListener(null);
		scanAgainButton.setOnClickListener(this);
		threatInfo.setVisibility(View.GONE);
		scanStatusTitle.setVisibility(View.GONE);
		noThreatIcon.setVisibility(View.VISIBLE);
		lastScanDate.setVisibility(View.GONE);
		scanInfoIcon.setVisibility(needsRuntimePermission(getActivity()) ? View.VISIBLE : View.GONE);
		resultShown = false;
		if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
			scanStatusIcon.setOnClickListener(noPermissionListener);
		}
	}

	/**
	 * The text under the ring becomes "<fix title>\n<last scan label><formatted date>"; a stored
	 * last scan time of 0 hides that line completely.
	 */
	private void showThreatsFoundState() {
		scanStatusIcon.setOnClickListener(emptyPermissionListener);
		final int threatCount = getThreatCount();
		CharSequence scanFoundText = threatCount == 1 ? appContext.getText(R.string.vsm_str_detected_one_threat)
				: appContext.getString(R.string.vsm_str_detected_threats, threatCount);
		scanInfoTitle.setText(scanFoundText);
		scanStatusIcon.setImageResource(com.zenrivio.csp.mms.R.drawable.vsm_scanner_threat_found_circle);
		scanAgainButton.setVisibility(View.GONE);
		threatInfo.setVisibility(View.GONE);
		lastScanDate.setVisibility(View.VISIBLE);
		long lastScanTime = StorageSettings.get(getScanContext()).getLastScanTime();
		if (lastScanTime != 0) {
			String lastScan = TimeUtils.formatDate(getScanContext(), lastScanTime);
			String fixNeeded = getResources().getString(R.string.tap_to_fix_threats_title);
			String lastScanText = fixNeeded + "\n" + getResources().getString(R.string.last_scan_date) + lastScan;
			lastScanDate.setText(lastScanText);
		}
		else {
			lastScanDate.setVisibility(View.GONE);
		}
		scanStatusTitle.setVisibility(View.VISIBLE);
		scanStatusTitle.setText("FIX");
		scanStatusTitle.setTextColor(getResources().getColor(R.color.progress_threat_found));
		noThreatIcon.setVisibility(View.GONE);
		scanInfoIcon.setVisibility(needsRuntimePermission(getActivity()) ? View.VISIBLE : View.GONE);
		resultShown = false;
	}

	@Override
	@SuppressLint("InlinedApi")
	public String[] getPermissions() {
		List<String> permissions = new LinkedList<String>();
		SettingsStore.ScanSettings config = SettingsStore.getInstance(appContext).getScanSettings();
		if (config.smsScanEnabled && ConfigDefaults.isSmsScanAvailable(appContext)) {
			permissions.add(Manifest.permission.READ_SMS);
		}
		if (config.scanType == 1
				|| config.scanType == 3) {
			permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		return permissions.toArray(new String[0]);
	}

	public List<String> getExtraPermissions() {
		return null;
	}

	/**
	 * Proceeds only when needsPermissions returns true, which is the case when any one of
	 * canUseFeature, isFeatureAvailable or isFeatureReady is true; it then shows the setup prompt
	 * once and tries to start a scan.
	 */
	private void checkPermissionsAndScan() {
		if (needsPermissions(getScanContext())) {
			showSetupPromptIfNeeded();
			startScanIfIdle();
		}
	}

	/**
	 * A new scan begins only when scanStatus is 1 or 9, or when it is 6 with resultStatus 8; any
	 * other status, such as 2 set while scanning, leaves the running scan alone.
	 */
	private void startScanIfIdle() {
		if (TileStatusProvider.scanStatus == 1
				|| TileStatusProvider.scanStatus == 9
				|| (TileStatusProvider.scanStatus == 6 && TileStatusProvider.resultStatus == 8)) {
			resetScanState();
		}
	}

	private boolean isThreatUpdateEnabled() {
		return true;
	}

	/**
	 * The prompt is shown only while StorageSettings says it has not been shown; this method
	 * itself never sets that flag.
	 */
	private void showSetupPromptIfNeeded() {
		if (!StorageSettings.get(getScanContext()).isSetupPromptShown()) {
			new SetupPrompt(appContext).show();
		}
	}

	@Override
	public boolean performAction() {
		return super.performAction();
	}

	/**
	 * Sets scanStatus to 2 before any callback can fire, so startScanIfIdle will not start a
	 * second scan while this one runs.
	 */
	private void beginScan() {
		TileStatusProvider.scanStatus = 2;
		showScanReadyState();
		ScanManager.getInstance(getScanContext()).setCallback(this);
		ScanManager.getInstance(getScanContext()).startScan();
		ScanManager.getInstance(getScanContext()).refresh();
	}

	@Override
	public void onScanEvent(String eventString, String scanStartTime) {
		TaskRunner.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (ScanController.isScanRequested(getScanContext()) && ScanController.isScanActive()) {
				}
			}
		});
	}

	@Override
	public void onScanProgress(final int progress) {
		if (Logger.isLoggable(TAG, 3)) {
			Logger.d(TAG, ">>  scan progress : " + progress);
		}
		TaskRunner.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				int newProgress = progress;
				TileStatusProvider.scanStatus = 2;
				if (newProgress == 0) {
					newProgress = 1;
				}
				if (ScanController.isScanInProgress(getScanContext()) && (ScanController.isScanActive())) {
					scanProgressStatus.setText(newProgress + "%");
					scanProgressBar.setProgress(newProgress);
					scanInfoTitle.setText(R.string.scanning);
					updateThreatCountText();
					updateProgressColor();
				}
			}
		});
	}

	@Override
	public void onFullScanFinish() {
		if (Logger.isLoggable(TAG, 3)) {
			Logger.d(TAG, "vsmFullScanFinish");
		}
		TileStatusProvider.scanStatus = 6;
		clearActions();
	}

	@Override
	protected void startActions() {
		if (!ScanController.isScanRequested(getScanContext())) {
			boolean requested = requestPermissions(getPermissions(), true);
			if (!requested)
				runNextAction();
		}
	}

	/**
	 * On the UI thread, fills the ring to 100, marks the scan completed, stores the current time
	 * as the last scan time and hands over to finishScan with the manual device scan action name.
	 */
	public void clearActions() {
		TaskRunner.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				synchronized (this) {
					if (Logger.isLoggable(TAG, 3)) {
						Logger.d(TAG, "ScanFinish");
					}
					scanProgressBar.setProgress(100);
					scanCompleted = true;
					TileStatusProvider.scanStatus = 6;

					long time = System.currentTimeMillis();
					StorageSettings.get(getContext()).setLastScanTime(time);
					finishScan("DeviceScanManual");
				}
			}
		});
	}

	/**
	 * Turns auto-scan off in storage before handleScanFinished, which reverses resetScanState
	 * setting it to true.
	 */
	private void finishScan(final String actionStr) {
		TaskRunner.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!TileStatusProvider.scanCancelled) {
				}
				StorageSettings.get(appContext).setAutoScan(Boolean.valueOf(false));
				handleScanFinished(true, actionStr);
			}
		});
	}

	public void recheckScanState() {
		checkPermissionsAndScan();
	}

	/**
	 * Sets the flags that mark a new manual scan (not cancelled, auto-scan on, pending scan,
	 * scanStatus 2) and then begins scanning. getActivity must be non-null because the
	 * pending-scan flag is stored through it.
	 */
	public void resetScanState() {
		scanCompleted = false;
		TileStatusProvider.scanCancelled = false;
		StorageSettings.get(appContext).setAutoScan(Boolean.valueOf(true));
		TileStatusProvider.scanStatus = 2;
		StorageSettings.get(getActivity()).setPendingScan(Boolean.valueOf(true));
		beginScan();
	}

	/**
	 * Falls back to the holder's context when the views have not been bound yet, for example for
	 * callbacks that arrive before bindViews.
	 */
	protected Context getScanContext() {
		return appContext != null ? appContext : AppContextHolder.get();
	}

	@Override
	public void onResume() {
		super.onResume();
		sdkThreatMgr = (ThreatManager) SdkRegistry.getInstance(appContext).getService(
				"sdk:ThreatMgr");
		// The ThreatManager obtained here refreshes its list right away (vanished objects are
		// dropped); the one kept for listening is threatMgr from bindViews.
		if (null != sdkThreatMgr) {
			sdkThreatMgr.refresh();
			sdkThreatMgr = null;
		}
		refreshScanState();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (threatMgr != null) {
			threatMgr.removeListener(this);
		}
	}

	@Override
	public List<String> getThreatKeys() {
		// All threat sources.
		return null;
	}

	@Override
	public void onThreatAdded(final Threat threat) {
		TaskRunner.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (Logger.isLoggable(TAG, 3)) {
					Logger.d(TAG, "threat added");
				}
				if (isThreatUpdateEnabled()) {
					addThreat(threat);
					refreshScanState();
				}
			}
		});
	}

	@Override
	public void onThreatUpdated(Threat oldThreat, final Threat newThreat) {
		TaskRunner.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (Logger.isLoggable(TAG, 3)) {
					Logger.d(TAG, "threat changed");
				}
				if (isThreatUpdateEnabled()) {
					addThreat(newThreat);
				}
			}
		});
	}

	@Override
	public void onThreatRemoved(final Threat threat) {
		TaskRunner.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (getThreatCount() > 0) {
					Iterator<ListItem> iterator = threatInfos.iterator();
					while (iterator.hasNext()) {
						ListItem item = iterator.next();
						if (item instanceof ThreatInfo) {
							if (((ThreatInfo) item).threat.getInfectedObjID().equalsIgnoreCase(threat.getInfectedObjID().toString())) {
								iterator.remove();
								break;
							}
						}
					}
				}
				updateAllThreatsStatus(true);
			}
		});

	}

	/**
	 * Skips threats whose infected object ID is already cached, ignoring case: with "ABC" cached,
	 * an incoming "abc" is not added. The status check runs either way.
	 */
	public void addThreat(Threat threat) {
		boolean insertThreat = true;
		for (int i = 0; i < threatInfos.size(); i++) {
			ListItem item = threatInfos.get(i);
			if (item instanceof ThreatInfo) {
				if (((ThreatInfo) item).threat.getInfectedObjID().equalsIgnoreCase(threat.getInfectedObjID().toString())) {
					insertThreat = false;
					break;
				}
			}
		}
		if (insertThreat) {
			ThreatInfo threatInfo = buildThreatInfo(threat);
			threatInfos.add(threatInfo);

		}
		updateAllThreatsStatus(false);
	}

	/**
	 * New items start selected. A known-good threat is marked quarantined and deselected, and a
	 * rating of 4 marks it ignored.
	 */
	public ThreatInfo buildThreatInfo(Threat threat) {
		ThreatInfo threatInfo = new ThreatInfo();
		threatInfo.threat = threat;
		threatInfo.selected = true;
		threatInfo.quarantined = false;
		threatInfo.ignored = false;
		if (ThreatUtils.isKnownGood(getScanContext(), threatInfo.threat)) {
			threatInfo.quarantined = true;
			threatInfo.selected = false;
		}
		if (4 == getThreatRating(threatInfo.threat)) {
			threatInfo.ignored = true;
		}
		threatInfo.threatType = getThreatType(threatInfo.threat);
		return threatInfo;
	}

	/**
	 * Non-app threats always rate 4. Apps rate 3 when trusted and 4 otherwise, and a stored
	 * reputation meta value of 3 or 4 replaces that; any other number is ignored, and a
	 * non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	private int getThreatRating(Threat threat) {
		int rating = 4;
		if (ContentType.APP.getTypeString().equals(threat.getContentType())) {
			rating = ThreatUtils.isTrusted(threat) ? 3 : 4;
			// a reputation rating stored with the threat overrides the default
			String ratingStr = threat.getMeta("ThreatMeta.MCRepRating");
			if (null != ratingStr) {
				int ratingInt = Integer.parseInt(ratingStr);
				switch (ratingInt) {
				case 3:
				case 4:
					rating = ratingInt;
				}
			}
		}
		return rating;
	}

	/**
	 * Maps content types one to one, with MMS shown as ATTACHMENT; a type matching none of the
	 * four stays UNKNOWN.
	 */
	private ThreatInfo.ThreatType getThreatType(Threat threat) {
		ThreatInfo.ThreatType threatType = ThreatInfo.ThreatType.UNKNOWN;
		if (ContentType.FILE.getTypeString().equals(threat.getContentType())) {
			threatType = ThreatInfo.ThreatType.FILE;
		}
		else if (ContentType.SMS.getTypeString().equals(threat.getContentType())) {
			threatType = ThreatInfo.ThreatType.SMS;
		}
		else if (ContentType.MMS.getTypeString().equals(threat.getContentType())) {
			threatType = ThreatInfo.ThreatType.ATTACHMENT;
		}
		else if (ContentType.APP.getTypeString().equals(threat.getContentType())) {
			threatType = ThreatInfo.ThreatType.APP;
		}
		return threatType;
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		featureUri = context.getString(R.string.feature_vsm_mainpage);
		layoutResId = R.layout.vsm_home_scanner;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		bindViews(view);
	}

	/**
	 * appContext and every view must be assigned before refreshScanState, because each state
	 * method reads them. The host activity must be a MainActivity, or the final cast throws
	 * ClassCastException.
	 */
	private void bindViews(View view) {
		view.setOnClickListener(null);
		appContext = getActivity().getApplicationContext();
		scanHelper2 = new ScanHelper(getActivity(), false);
		threatInfos = new ArrayList<ListItem>();
		scanStatusIcon = (ImageView) view.findViewById(R.id.scan_status);
		noThreatIcon = (ImageView) view.findViewById(R.id.scan_complete_no_threat);
		scanStatusContainer = (FrameLayout) view.findViewById(R.id.scan_status_container);
		scanStatusTitle = (VZWTextView) view.findViewById(R.id.scan_status_title);
		scanInfoTitle = (VZWTextView) view.findViewById(R.id.scan_info);
		scanInfoIcon = (ImageView) view.findViewById(R.id.scan_info_icon);
		threatInfo = (VZWTextView) view.findViewById(R.id.threat_info);
		lastScanDate = (VZWTextView) view.findViewById(R.id.finish_last_scan_date);
		scanProgressStatus = (VZWTextView) view.findViewById(R.id.scan_progress_status);
		scanMainLayout = (RelativeLayout) view.findViewById(R.id.scan_main);
		scanProgressBar = (VZWCircularProgressBar) view.findViewById(R.id.scan_progress);
		scanAgainButton = (VZWButton) view.findViewById(R.id.scan_again);

		scanInfoIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestPermissions(getPermissions(), false);
			}
		});
		// Registers this fragment for threat changes; the matching removeListener call is in
		// onStop.
		threatMgr = (ThreatManager) SdkRegistry.getInstance(getScanContext()).getService(
				"sdk:ThreatMgr");
		if (threatMgr != null) {
			threatMgr.addListener(this);
		}
		scanStatusIcon.setOnClickListener(this);
		scanAgainButton.setOnClickListener(this);
		refreshScanState();
		((MainActivity) getActivity()).setTaskFragment((FlowTask) this);

	}

	@Override
	public void onClick(View v) {
		showEntryFragments(v.getContext());
	}

	/**
	 * Acts only when no threats are counted. A registered selection listener that returns true
	 * takes over the click; otherwise any missing access is queued as entry actions and run first,
	 * and a scan is rechecked only when the queue is empty.
	 */
	private void showEntryFragments(Context context) {
		if (getThreatCount() <= 0) {
			Iterator interceptors = stateListeners.getListeners().iterator();
			while (interceptors.hasNext()) {
				// Listeners are held through weak references, so one that has been collected comes
				// back null and is skipped.
				Selectable.SelectionListener listener = (Selectable.SelectionListener) ((WeakReference) interceptors.next()).get();
				if (listener != null && listener.onItemClick(new FragmentHolder(this))) {
					return;
				}
			}

			actions = new LinkedList<>();

			if (needsRuntimePermission(context)) {
				actions.offer(new EntryFragment.RuntimePermissionAction());
			}

			if (needsDrawOverApps(context)) {
				actions.offer(new EntryFragment.DrawOverAppsAction());
			}

			if (needsModifySettings(context)) {
				actions.offer(new EntryFragment.ModifySettingsAction());
			}

			if (needsUsageAccess(context)) {
				actions.offer(new EntryFragment.UsageAccessAction());
			}

			if (actions.size() > 0) {
				// Clears the notification with an empty message before the permission actions
				// start.
				NotificationHelper.update(appContext, "");
				startActions();
				return;
			}
			recheckScanState();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10006) {
			if (resultCode == Activity.RESULT_OK) {
				onPermissionGuideResult(resultCode);
			} else {
				TaskRunner.postOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						recheckScanState();
					}
				});
			}
		}
	}

	/**
	 * Records which permissions were still missing, then asks the system for them. The callback
	 * records the denials and posts a recheck, so a scan can start once access is granted.
	 */
	private void onPermissionGuideResult(final int resultCode) {
		final Activity activity = getActivity();
		if (null != activity && resultCode == Activity.RESULT_OK) {
			PermissionUtils.recordPermissionResults(activity, "Security Scan",
					PermissionUtils.filterMissingPermissions(activity, getPermissions()), null);
			((BaseActivity) activity).requestPermissionsWithCallback(getPermissions(),
					new BaseActivity.PermissionCallback() {
						@Override
						public void onPermissionsResult(String[] permissions, boolean[] results,
								String[] deniedPermissions, boolean[] previouslyDeclined) {
							PermissionUtils.recordPermissionResults(activity.getApplicationContext(),
									"Security Scan", deniedPermissions, previouslyDeclined);
							TaskRunner.postOnUiThread(new Runnable() {

								@Override
								public void run() {
									recheckScanState();
								}
							});

						}
					});
		}
	}

	/**
	 * Returns true when any one of canUseFeature, isFeatureAvailable or isFeatureReady is true,
	 * and false only when all three are false.
	 */
	private boolean needsPermissions(Context context) {
		if (canUseFeature() || isFeatureAvailable() || isFeatureReady()) {
			return true;
		}
		return false;
	}

}
