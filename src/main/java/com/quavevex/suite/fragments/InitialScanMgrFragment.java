/*
 * Runs the first device scan after setup: a dialog offers two initial scan types, stores the
 * choice, and, when no scan is running or blocked by status, starts one on a background thread.
 * Starting a scan checks storage read permission and goes through a permission guide activity if
 * it is missing. It then optionally waits for the first update, applies the chosen type to the
 * scan settings, cancels other scans and submits a "DeviceScanQuick" request. Separately, onCreate
 * may reset the ApManager after one second. The license observer is registered in onAttach and
 * removed in onShown.
 */
package com.quavevex.suite.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.provider.Product;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.utils.ScanModeProvider;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.config.ScanConfig;
import com.zenrivio.vsm.core.scan.ScanTaskInfo;
import com.zenrivio.vsm.sdk.McsUpdateMgr;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.ScanManager.ScanSession;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.storage.VsmStorage;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.widget.RadioButton;

import java.util.LinkedList;
import java.util.List;

public class InitialScanMgrFragment extends BaseFragment implements LicenseListener {
	private static final String LOG_TAG = "InitialScanMgrFragment";
	/**
	 * Static, so every instance of this fragment sees it; the background scan runnable sets it
	 * true while it runs and reads it through the synchronized accessors.
	 */
	private static boolean scanRunning;
	/**
	 * Set to 0 by the quick row and 1 by the full row of the selection dialog; startVsmScanService
	 * overwrites it with the value stored in ScanConfig.
	 */
	private int initialScanType;
	private Context appContext = null;
	/**
	 * Submitted after the submit button is pressed: it saves the type under SETTINGS/OdsType, then
	 * dismisses progress dialog 1 on the UI thread; it does nothing if the fragment is no longer
	 * attached.
	 */
	private Runnable saveScanTypeTask = new Runnable() {
		@Override
		public void run() {
			final Activity activity = getActivity();
			if (activity != null) {
				saveOdsType(initialScanType);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog2(1);
					}
				});
			}
		}
	};
	
	private synchronized void setScanRunning(boolean running) {
		scanRunning = running;		
	}
	
	/**
	 * Returns without launching anything when no permission is missing; otherwise starts the guide
	 * with request code 10001, which onActivityResult matches.
	 */
	private void showPermissionGuide(String[] scanPermission) {
		String[] missingPermission = PermissionUtils.getMissingPermissions(appContext, scanPermission);
		if (missingPermission == null || missingPermission.length == 0) {
			return;
		}
		Bundle args = new Bundle();
		// With two or more missing permissions the combined SMS-and-file wording is used; with
		// exactly one, the SMS-only wording.
		if (missingPermission.length>1){
			args.putString("title", getString(R.string.permission_tutorial_title_initial_scan_sms_file));
			args.putString("description", getString(R.string.permission_tutorial_description_initial_scan_sms_file));
		} else {
    		args.putString("title", getString(R.string.permission_tutorial_title_initial_scan_sms));
			args.putString("description", getString(R.string.permission_tutorial_description_initial_scan_sms));
		}
		args.putStringArray("permissions", missingPermission);
		args.putString("Trigger", "Security Scan");

		Intent intent = IntentFactory.createIntent(getActivity(), "mcafee.vzw.intent.action.permission_guide");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(args);
		startActivityForResult(intent, 10001);

	}
	
	
	/**
	 * On return from the permission guide the scan goes ahead either way: with RESULT_OK it first
	 * requests the runtime permissions and starts the scan from the callback whatever the user
	 * chose; otherwise it starts the scan at once.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10001) {
			Activity activity = getActivity();
			if (resultCode == Activity.RESULT_OK) {
				PermissionUtils.trackPermissionResult(appContext,
						"Security Scan",
		    			PermissionUtils.getMissingPermissions(appContext, 
		    					getScanPermissions()), null);
		    	((BaseActivity)activity).requestPermissionsWithCallback(getScanPermissions(), 
		    			new BaseActivity.PermissionCallback() {
					
					@Override
					public void onPermissionsResult(String[] permission,
							boolean[] rejected, String[] userRejected,
							boolean[] allowed) {
						PermissionUtils.trackPermissionResult(appContext, "Security Scan", userRejected, allowed);
						
						BackgroundExecutor.execute(new Runnable() {
							@Override
							public void run() {
								// Kept off the UI thread because ensureInitialized can sleep in
								// three-second steps while it waits for the first update.
								ensureInitialized(activity.getApplicationContext());
							}
						});
						delayedNoOp();
					}
				});
			} else {
				BackgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {
						ensureInitialized(activity.getApplicationContext());
					}
				});
				delayedNoOp();
			}
			
		}
	}

	/**
	 * Caches the application context so later background work does not hold the activity; the
	 * observer registered here is removed again in onShown.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		appContext = context.getApplicationContext();
		LicenseManager licenseManager = new LicenseManagerDelegate(appContext);
		licenseManager.registerLicenseObserver(this);
	}
	
	@Override
	public void onLicenseChanged() {
	}
	
	/**
	 * Builds a new delegate on each call and asks it about the feature whose name comes from the
	 * feature_aa string resource.
	 */
	private boolean isAaFeatureEnabled() {
		boolean status = false;
		final String aaFeature = appContext.getResources().getString(R.string.feature_aa);
		LicenseManager licenseManager = new LicenseManagerDelegate(appContext);
		status = licenseManager.isFeatureEnabled(aaFeature);
		return status;
	}
	
	private synchronized boolean getScanRunning() {
		return scanRunning;
	}
	
	/**
	 * Adds READ_EXTERNAL_STORAGE only when the stored scan settings type is 1 or 3; for any other
	 * type it returns an empty array.
	 */
	private String[] getScanPermissions(){
		List<String> perms = new LinkedList<String>();
		SettingsStore.ScanSettings config = SettingsStore.getInstance(appContext).getScanSettings();
		if (config.scanType == 1
				|| config.scanType == 3) {
			perms.add("android.permission.READ_EXTERNAL_STORAGE");
		}
		return perms.toArray(new String[0]);
	}
	
	/**
	 * Posts an empty runnable with a 500 ms delay; running it has no effect of its own.
	 */
	private void delayedNoOp() {
		TaskRunner.postDelayed(
				// NoOp
				new Runnable() {
					@Override
					public void run() {
					}
				}, 500l);
	}
	
	/**
	 * Id 0 builds the scan type selection dialog, id 1 the progress dialog shown while the type is
	 * saved, and any other id goes to the superclass.
	 */
	@Override
	protected Dialog createDialog(final int id) {
		if (id == 0) {
			AlertDialogBuilder.Builder builder = null;
			// The element stays null when the fragment is detached, so id 0 then returns null.
			final Dialog[] dialog = { null };
			final Activity activity = getActivity();
			if (activity != null) {
				builder = new AlertDialogBuilder.Builder(activity);			
				View view = LayoutInflater.from(activity).inflate(R.layout.vsm_initialscan_setting, null);
				final TextView titleView = (TextView)view.findViewById(R.id.title);
				if(titleView != null) {
					titleView.setText(getResources().getString(R.string.vsm_initialscan_type_selection_content,Product.getString(activity, "product_name")));
					
				}
				builder.setView(view);
				builder.setIcon(0);
				builder.setCancelable(false);
				
				// Both rows use the same child ids (radioBtn, title, summary), so each lookup is
				// scoped to its own row layout.
				final RelativeLayout quickLayout = (RelativeLayout)view.findViewById(R.id.vsm_initialscan_quick);
				final RadioButton quickRadio = (RadioButton)quickLayout.findViewById(R.id.radioBtn);				
				
				final TextView quickTileTextView = (TextView)quickLayout.findViewById(R.id.title);
				quickTileTextView.setText(R.string.vsm_initialscan_type_performance);
				final TextView quickTipTextView = (TextView)quickLayout.findViewById(R.id.summary);
				quickTipTextView.setText(R.string.vsm_initialscan_type_performance_tip);
				
				final RelativeLayout fullLayout = (RelativeLayout)view.findViewById(R.id.vsm_initialscan_full);
				final RadioButton fullRadio = (RadioButton)fullLayout.findViewById(R.id.radioBtn);
				
				final TextView fullTitleTextView = (TextView)fullLayout.findViewById(R.id.title);
				fullTitleTextView.setText(R.string.vsm_initialscan_type_security);
				final TextView fullTipTextView = (TextView)fullLayout.findViewById(R.id.summary);
				fullTipTextView.setText(R.string.vsm_initialscan_type_security_tip);
				
				// Any click that is not on the quick row counts as the full row; both radio
				// buttons are set by hand so that exactly one stays checked.
				final View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v == quickLayout) {
						    quickRadio.setChecked(true);
						    fullRadio.setChecked(false);
						    initialScanType = 0;
						} else {
						    quickRadio.setChecked(false);
						    fullRadio.setChecked(true);
						    initialScanType = 1;
						}
					}
				};
				
				// Preselects the stored type; any value other than 0, such as 1 or 2, checks the
				// full row.
				initialScanType  = ScanConfig.getInitialScanType(activity);;
				if (Logger.isLoggable(LOG_TAG, 3)) {
					Logger.d(LOG_TAG, "mVSMInitialScanType: " + initialScanType);   
				}
				quickRadio.setChecked((initialScanType == 0));
				fullRadio.setChecked(!(initialScanType == 0));
				quickLayout.setOnClickListener(onClickListener);
				fullLayout.setOnClickListener(onClickListener);
				builder.setTitle(getResources().getString(R.string.vsm_initialscan_type_selection_title, Product.getString(activity, "product_name")));
				// Order on submit: clear the pending flag, store the type, show the progress
				// dialog, queue the save task, then maybe start the scan, and finally dismiss this
				// dialog.
				builder.setPositiveButton(R.string.btn_submit, 0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ScanConfig.setInitialScanPending(activity, false);
						if (Logger.isLoggable(LOG_TAG, 2)) {
							Logger.v(LOG_TAG, "ShowDialog(), setVsmInitScanType = " + initialScanType);
						}
						ScanConfig.setInitialScanType(activity, initialScanType);
						// Show the progress dialog while the scan type is saved
						showDialog2(1);
						BackgroundExecutor.submit(saveScanTypeTask);
						// Example: with scan mode enabled, status 0, no quick or system scan
						// running and the flag false, a scan is started; with status 2 or 3 only
						// the delayed no-op is posted.
						if (shouldLaunchVsmScan() && !getScanRunning()) {
							runScanInBackground();
						} 
						else {
							delayedNoOp();
						}
						dialog.dismiss();
					}
				});
				dialog[0] = builder.create();
			}
			
			return dialog[0];
		} 
		else if (id == 1) {
			// Dismissed by saveScanTypeTask once the type has been written.
			ProgressDialog progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage(getActivity().getString(R.string.vsm_scan_profile_applying));
			return progressDialog;	
		}
		return super.createDialog(id);
	}
	
	/**
	 * Refreshes appContext from the activity, then resets the ApManager only when the AA feature
	 * is licensed and canStartInitialScan allows it.
	 */
	private void startAutoScanIfNeeded() {
		Activity activity = getActivity();
		if(activity != null){
			appContext = activity.getApplicationContext();
			if(isAaFeatureEnabled()) {
				// Start/re initialize AA
				if (canStartInitialScan()) {
					Logger.v(LOG_TAG, "startInitialScan--AAInitialScan");
					startAaInitialScan();
				}
			}
		}

	}
	
	/**
	 * Asynchronously resets AA after a short delay.
     */	
	private void startAaInitialScan() {
		// Runs at priority 1 after a one-second sleep; if the sleep throws, the error is logged
		// and the reset still runs.
		BackgroundExecutor.executeWithPriority(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000l);
				} catch (Exception ignore) {
					Logger.e(LOG_TAG, "delay to start exception!");
				}
				resetApManager(appContext);
			}		
		}, 1);
	}
	
	/**
	 * The flag is set inside the runnable, so it is true only while that runnable executes, not
	 * while it waits in the executor queue.
	 */
	private synchronized void runScanInBackground() {
		BackgroundExecutor.executeWithPriority(new Runnable() {
			@Override
			public void run() {
				setScanRunning(true);
				try {
					Thread.sleep(1000l);
				} catch (Exception ignore) {
					Logger.e(LOG_TAG, "delay to start exception!");
				}					
				// Launch VSM
				if (PermissionUtils.hasPermissions(appContext, getScanPermissions())) {
					ensureInitialized(appContext);
				} else {
					showPermissionGuide(getScanPermissions());
				}
				// release the running flag
				setScanRunning(false);				
			}		
		}, 1);		
	}
	
	/**
	 * True only when the ApManager scan state is neither 2 nor 3 and isFeatured is false; for
	 * example, state 2 gives false whatever isFeatured returns.
	 */
	private boolean canStartInitialScan() {
		boolean canStart = false;
		ApManager aaManager = ApManager.getInstance(appContext);
		final int status = aaManager.getScanState();
		final boolean isFeatured = aaManager.isFeatured();
		if ((status != 2)
		&& (status != 3)
		&& (!isFeatured)) {
			canStart = true;
		}
		return canStart;
	}

	/**
	 * Returns false when scan mode is disabled or a running session is a DeviceScanQuick or system
	 * scan; otherwise true unless the status is 2 or 3. The running-session check is skipped when
	 * no scan manager service is registered.
	 */
	private boolean shouldLaunchVsmScan() {
		boolean launch = false;
		if (ScanModeProvider.getInstance(appContext).isEnabled()) {
			int status = ScanModeProvider.getInstance(appContext).getStatus();
			ScanManager dsmgr = (ScanManager)SdkRegistry.getInstance(appContext).getService("sdk:DeviceScanMgr");
			if (dsmgr != null) {
				ScanSession session = ScanUtils.getRunningScan(appContext);
				// we use a simple method here, because the scantaskinfo has the info we need.
				if (session != null && session.getTaskInfo() instanceof ScanTaskInfo && 
						(((ScanTaskInfo)session.getTaskInfo()).scanType
								.equals("DeviceScanQuick") || ((ScanTaskInfo)session.getTaskInfo()).isSystemScan)) {
					Logger.d(LOG_TAG, "It's running...shouldLaunchVSMInitialScan return: false");
					return launch;
				}

				Logger.d(LOG_TAG, "No running device scan.");
			}

			if (status != 3
					&& status != 2) {
				launch = true;
			} else {
				launch = false;
			}
			if(Logger.isLoggable(LOG_TAG, 3)){
				Logger.d(LOG_TAG, "Status: " + status + ". shouldLaunchVSMInitialScan return: " + launch);
			}
		}
		return launch;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.startAutoScanIfNeeded();
	}
	
	private boolean isFirstUpdateComplete() {
		return SettingsStore.getInstance(appContext).getBoolean("APP", "FirstUpdateComplete", false);
	}
	
	/**
	 * Resets the scan mode status to 0, then, if the stored enable_mcs_for_initial_scan flag is
	 * true, blocks until the first update is complete before starting the scan service.
	 */
	private void ensureInitialized(Context context) {
		Logger.d(LOG_TAG, "doVSMInitialScan.");
		
		ScanModeProvider.getInstance(appContext).setStatus(0);
		
    	// Get handle the mcs update manager
    	McsUpdateMgr updateMgr = (McsUpdateMgr)SdkRegistry.getInstance(appContext).getService("sdk:McsUpdateMgr");
    		
		// make sure update is done
		if (VsmStorage.getBoolean(context, "enable_mcs_for_initial_scan", false)) {
	    	while (!isFirstUpdateComplete()) {
				Logger.d(LOG_TAG, "Initial update is ongoing...");
				// updating, wait...
				try {
					Thread.sleep(3 * 1000l);
				} catch (Exception e) {
					Logger.w(LOG_TAG, "sleep exception", e);
				}
				
				// check if it's really working
				if (updateMgr.getCurrentUpdate() == null) {
					break;
				}
			}
				
			Logger.d(LOG_TAG, "doVSMInitialScan initial update completed.");
		}
		startVsmScanService(appContext);

	}
	
	private void startVsmScanService(Context context) {
		Logger.d(LOG_TAG, "startVSMScanService.");
		

		if (Logger.isLoggable(LOG_TAG, 3)) {
			Logger.d(LOG_TAG, "Get mVSMInitialScanType: " + initialScanType);
		}
		
		// Maps the stored type onto the settings: 1 stays 1, 0 stays 0 and any other value, for
		// example 5, applies type 2.
		initialScanType = ScanConfig.getInitialScanType(context);
		if (initialScanType == 1){
			SettingsStore.getInstance(appContext).applyScanType(1, null);		
		} 
		else if (initialScanType == 0){
			SettingsStore.getInstance(appContext).applyScanType(0, null);	
		}
		else{
			SettingsStore.getInstance(appContext).applyScanType(2, null);			
		}
		
		Logger.d(LOG_TAG, "Generate scan request.");
		// Built from the settings that applyScanType just wrote; the last argument comes from
		// init_scan_download_app_only in global.misc storage and defaults to true.
		final ScanTaskInfo scanRequest = ScanUtils.createScanRequest(appContext, "DeviceScanQuick",
				SettingsStore.getInstance(appContext).getScanSettings(),
				(((BrandingStore) new StorageManagerDelegate(context)
						.getStorage("global.misc")).getBoolean("init_scan_download_app_only", true)));
		
		Logger.d(LOG_TAG, "Get deviceScanMgr.");
		final ScanManager deviceScanMgr = (ScanManager) SdkRegistry.getInstance(context)
				.getService("sdk:DeviceScanMgr");

			
		if (deviceScanMgr != null) {
			Logger.d(LOG_TAG, "Cancel all device scan first.");
			// All device scans are cancelled first so that the new request is the only one
			// running.
			deviceScanMgr.cancelScans(null, true);
			deviceScanMgr.startScan(scanRequest, null);
		} else {
			Logger.d(LOG_TAG, "Get null deviceScanMgr.");
		}
		return;
	}

	/**
	 * Uses the cached appContext; the context argument is not read.
	 */
	private void resetApManager(Context context) {
		ApManager apManager = ApManager.getInstance(appContext);
		apManager.reset();
	}
	
	/**
	 * Stored as a decimal string, so type 1 is saved as "1".
	 */
	private void saveOdsType(int type) {
		SettingsStore.getInstance(appContext).setString("SETTINGS", "OdsType", Integer.toString(type));
	}
	
	/**
	 * Once the fragment is shown, the observer is removed, so later license changes are not
	 * delivered here.
	 */
	@Override
	public void onShown() {
		super.onShown();
		LicenseManager licenses = new LicenseManagerDelegate(appContext);
		licenses.unregisterLicenseObserver(this);
	}	
}
