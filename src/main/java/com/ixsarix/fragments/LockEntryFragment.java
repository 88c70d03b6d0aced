/*
 * Feature entry for locking the device. performAction shows a lock confirmation dialog when the
 * feature is ready and accessibility is enabled, opens an accessibility guide when it is not, and
 * starts the disabled-feature intent otherwise. Confirming enables the PIN lock and registers a
 * receiver that, on the matching-PIN unlock broadcast, clears the blur and dim window flags and
 * unregisters itself. startActions gathers denied permissions plus the draw-over-apps and
 * modify-settings needs and shows a permission guide for request 123; runNextAction follows once
 * that returns OK, or at once when nothing is missing. A policy listener registered in onCreate
 * and removed in onDestroy keeps the description current, alongside onResume and refreshState.
 */
package com.ixsarix.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.monitor.MMSAccessibilityManager;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.commands.CommandHelper;
import com.ixsarix.utils.CommonPhoneUtils;

public class LockEntryFragment extends FeatureFragment {
	/**
	 * Registered in onCreate and unregistered in onDestroy; each policy change recomputes the
	 * description text.
	 */
	private TopAppMonitor.OnMonitorPolicyChangedListener monitorListener = new TopAppMonitor.OnMonitorPolicyChangedListener() {
        @Override
        public void onMonitorPolicyChanged(AppMonitorPolicy.MonitorPolicy monitorPolicy) {
        	updateDescription(monitorPolicy);
        }
	};
	/**
	 * Assigned in onInitialize; getPermissions and updateDescription both read it, so they depend
	 * on onInitialize having run.
	 */
	private Context appContext;
    private TextView descriptionView;
    /**
     * Static, so the value set on lock confirmation is shared by every instance.
     */
    private static boolean lockConfirmed = false;
    private BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean log = Logger.isLoggable(LockEntryFragment.class.getSimpleName(),Log.DEBUG);
            if (log)Logger.debug(LockEntryFragment.class.getSimpleName(),"LockPhoneServiceIntent-----"+intent.getAction());
            if (log)Logger.debug(LockEntryFragment.class.getSimpleName(),"LockPhoneServiceIntent check with-----com.ixsarix.unlocked_with_matching_pin");
            // Only the matching-PIN unlock action undoes the window effects; the receiver
            // unregisters itself here, so each registration handles one unlock.
            if (intent.getAction().equals("com.ixsarix.unlocked_with_matching_pin")){
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().unregisterReceiver(unlockReceiver);
            }
        }
    };

	private void updateDescription(AppMonitorPolicy.MonitorPolicy policy) {
        CharSequence text = "";
        // Feature not ready gives empty text. With all permissions and special access present, the
        // enable-access prompt appears only for POLICY_UNAVAILABLE; anything missing gives the
        // missing-permission text.
        if (isFeatureReady()) {
        	if (PermissionUtils.hasPermissions(getActivity(), getPermissions()) && !needsModifySettings(appContext) &&
        			!needsDrawOverApps(appContext)) {
        	    if (AppMonitorPolicy.MonitorPolicy.POLICY_UNAVAILABLE.equals(policy)) {
                    text = getString(R.string.enable_access_to_this_feature);
                }
        	}
        	else {
        		text = getString(R.string.missing_permission);
        	}
        }
        // Empty text makes setDescription hide the view.
        setDescription(text);
	}
	
	private boolean showPermissionGuide(final Activity activity, String[] nonGrantedList) {
        final boolean modifySys = needsModifySettings(activity);
        final boolean drawOverApp = needsDrawOverApps(activity);
        // Returns false, letting the caller run the next action directly, only when nothing at all
        // is missing.
        if (!modifySys && !drawOverApp && (null == nonGrantedList || nonGrantedList.length == 0)) return false;

        // Counts each missing item to pick the wording; for example, one denied permission plus
        // draw-over-apps gives 2 and the plural description, while a lone item gives the singular
        // one.
        int nCnt = nonGrantedList.length;
        if (modifySys) nCnt++;
        if (drawOverApp) ++nCnt;
        final Bundle args = new Bundle();
        args.putString("title", getString(R.string.ws_lock_device_permission_title));
        if (nCnt > 1) {
        	args.putString("description", getString(R.string.ws_lock_device_permission_desc));
        } else {
        	args.putString("description", getString(R.string.ws_lock_device_permission_desc_one));
        }
        args.putStringArray("permissions", nonGrantedList);
        args.putBoolean("draw_over_other_apps", drawOverApp);
        args.putBoolean("modify_system_settings", modifySys);
        args.putString("Trigger", "Lock device");

        final Intent intent = IntentFactory.createIntent(getActivity(), "mcafee.vzw.intent.action.permission_guide");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent
            .putExtras(args);
        // The outcome comes back through onActivityResult under request code 123.
        startActivityForResult(intent, 123);
        return true;
    }

	private void updateSummary() {
		// Opens the accessibility guide as a single-feature flow for Device Lock.
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward, and the
		// base-activity extra carries an intent to return to.
		final Intent intent = IntentFactory.createIntent(appContext, "mcafee.intent.action.accessibility_guide");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is-single-feature",  true);
        intent.putExtra("icon", R.drawable.ws_lock);
        intent.putExtra("initiate-feature", "Device Lock");
        intent.putExtra ( "base-activity", new Intent("mcafee.intent.action.main.fd"));
		intent.putExtra("accessibility:self_launch", true );

		startActivity(intent);
	}

	private void ensureInitialized(Context context) {
        ReportClient reportTracker = new ReportTrackerImpl(context);

        if (reportTracker.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Find Device - Lock");
            report.putField("feature", "Security");
            report.putField("userInitiated","true");

            reportTracker.report(report);
            Logger.debug("REPORT", "reportScreenFindDeviceLock");
        }
    }

    private void setDescription(CharSequence description) {
        // Does nothing before onCreateView has found the view; null or empty text hides it.
        if (descriptionView != null) {
            if (description != null && !TextUtils.isEmpty(description)) {
            	descriptionView.setText(description);
            	descriptionView.setVisibility(View.VISIBLE);
            } else {
            	descriptionView.setVisibility(View.GONE);
            }
        }
    }

	@Override
	public void onResume() {
		Logger.debug("LockEntryFragment", "OnResume");
		super.onResume();
		updateDescription(AppMonitorPolicy.getInstance(getActivity()).getCurrentPolicy());
	}

	@Override
	public boolean performAction() {
		if (isFeatureReady()) {
			if (MMSAccessibilityManager.getInstance(getActivity()).isAccessibilityEnabled()) {
				showDialog2(1);
			} else {
				updateSummary();
			}
		} else {
			startActivityByIntent(disabledIntent);
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug("LockEntryFragment", "onDestroy");
		TopAppMonitor.getInstance(getActivity()).unregisterPolicyListener(this.monitorListener);
		monitorListener = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug("LockEntryFragment", "onCreateView");
		View view = super.onCreateView(inflater, container, savedInstanceState);
		descriptionView = (TextView) view.findViewById(R.id.description);
        return view;
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the permission guide continues; any exception from the next
		// action is logged and swallowed.
		if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    runNextAction();
                } catch (Exception e) {
                    Logger.debug("LockEntryFragment", "request permission failed", e);
                }
            }
        }
	}

    @Override
	protected void prepareDialog(int id, Dialog dialog) {
		super.prepareDialog(id, dialog);
		if (1 == id) {
			ensureInitialized(getActivity());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		TopAppMonitor.getInstance(getActivity()).registerPolicyListener(monitorListener);
		Logger.debug("LockEntryFragment", "onCreate");
	}
	
	@Override
	protected void refreshState(boolean check) {
		super.refreshState(check);
		updateDescription(AppMonitorPolicy.getInstance(getActivity()).getCurrentPolicy());
	}

	@Override
	protected void startActions() {
        final String[] nonGrantedList = getPermissions();
        FragmentActivity activity = getActivity();
        // Stops when detached, before the permission checks that need an activity.
        if (activity == null) return;
        String[] permList = PermissionUtils.getDeniedPermissions(activity, nonGrantedList);
		// When the guide is shown, runNextAction waits for its result; otherwise it runs
		// immediately.
		if (!showPermissionGuide(activity, permList)) {
			runNextAction();
		}
	}
	
	@Override
    public String[] getPermissions() {
        // Without telephony hardware the base permissions apply; on API 26 and above, phone state
        // and call log are required in addition to calling.
        if (CommonPhoneUtils.hasTelephonyHardware(appContext.getApplicationContext())) {
            if (Build.VERSION.SDK_INT >= 26) {
                return new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG};
            } else {
                return new String[]{Manifest.permission.CALL_PHONE};
            }
        } else {
            return super.getPermissions();
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        Logger.debug("LockEntryFragment", "onInitializeAttributes");
        layoutResId = R.layout.entry_fragment_custom;
        featureUri = context.getString(R.string.feature_lock);
        iconResId = R.drawable.ws_lock;
        disabledIcon = R.drawable.ws_lock_disabled;
        titleText = context.getText(R.string.ws_lock_entry_title);
        // Marks this feature as needing draw-over-other-apps access.
        requireDrawOverApps = true;
        reservedFlag = true;

        appContext = context.getApplicationContext();
    }
    
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        updateBackground(R.drawable.bg_entry, Color.TRANSPARENT);
    }
    
    @Override
    protected Dialog createDialog(int id) {
        Dialog dialog = null;
        
    	if (1 == id) {
            final Activity activity = getActivity(); 

            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
            builder.setTitle(R.string.ws_lock_device_confirm_title);
            // Not cancelable, so the user must choose Lock or Cancel.
            builder.setCancelable(false);
            builder.setMessage(R.string.ws_lock_device_confirm_subtitle);
            builder.setButtonOrientation(0);
            builder.setPositiveButton(R.string.ws_lock, 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Enables the PIN lock, then registers for the unlock broadcast that
                            // clears the window flags, then records the confirmation and
                            // dismisses.
                            CommandHelper.enablePinLock(activity.getApplicationContext(),
                                    true);
                            getActivity().registerReceiver(unlockReceiver, new IntentFilter(
                                    "com.ixsarix.unlocked_with_matching_pin"));
                            lockConfirmed = true;
                            dismissDialog2(1);
                        }
                    });
            builder.setNegativeButton(R.string.ws_cancel, 1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissDialog2(1);
                        }
                    });
            dialog = builder.create();
        } else {
            // Any other id is built by the base FeatureFragment.
            dialog = super.createDialog(id);
        }
    	
        return dialog;
    }

    @Override
    public String getTitle() {
        return "Lock device";
    }

}
