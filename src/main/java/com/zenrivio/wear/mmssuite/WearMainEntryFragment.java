/*
 * Shows the wearable feature's status on the main screen, coloured by whether a watch is
 * connected. updateStatus reads the connection flag and device name from SettingsStorage, builds
 * an HTML summary, and sets the risk level. It runs on start, on refresh, on visibility changes
 * and on each local connectivity broadcast. The broadcast receiver is registered in onStart and
 * removed in onStop. performAction first sends a usage report tagged with the current risk level,
 * then calls the base class.
 */
package com.zenrivio.wear.mmssuite;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Html;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.wsstorage.SettingsStorage;

public class WearMainEntryFragment extends StatusFeatureFragment {

	private static final String TAG = WearMainEntryFragment.class
			.getSimpleName();
	
	
	/**
	 * Returns early, with summary and risk level left as they were, when the fragment is detached
	 * or canUseFeature is false; otherwise it starts from the disconnected (Reminding) state and
	 * switches to Safe only if a wearable is connected.
	 */
	private void updateStatus() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		if(!canUseFeature()) {
		 return;
		}
		
		
		RiskLevel risklevel = RiskLevel.Reminding;
		int colorRes = R.color.text_reminder;
		int stringRes = R.string.state_disconnected;

		if (SettingsStorage.getInstance(activity).isWearConnected()) {
			risklevel = RiskLevel.Safe;
			colorRes = R.color.text_safe;
			stringRes = R.string.state_connected;
		}

		String statusFormat = "<font>%s: </font>"
				+ "<font color=\"#%06X\">%s</font>";
		// The mask drops the alpha byte, so %06X always prints six hex digits: a colour of
		// 0xFF33AA00 becomes "33AA00".
		String statusStr = String.format(statusFormat, SettingsStorage.getInstance(
				getActivity()).getWearDeviceName(),
				activity.getResources().getColor(colorRes) & 0x00FFFFFF,
				activity.getString(stringRes));
		// A disabled feature gets no summary, but its risk level is still updated below.
		if (!isEnabled()) {
			setSummary((CharSequence) null);
		} else {
			setSummary(Html.fromHtml(statusStr));
		}

		setRiskLevel(risklevel);
	}
	
	
	/**
	 * Sends nothing if detached or if the sender reports that reporting is off.
	 */
	private void reportMenuOpened() {
		Activity activity = getActivity();
		if(activity == null){
			return;
		}
		ReportSender sender = new ReportSenderImpl(activity.getApplicationContext());
		if (!sender.isEnabled()) {
			return;
		}
		Report report = ReportFactory.create("event");
		report.putField("event", "application_menu_wearable");
		report.putField("feature", "General");
		report.putField("screen", "Application - Main Screen");
		report.putField("category", "Application");
		report.putField("action", "Menu - Wearables");
		report.putField("interactive", "true");
		report.putField("userInitiated", "true");

		// The risk level is the one last set by updateStatus; any level other than these three
		// leaves the &cd11 field out of the report.
		RiskLevel rlevel = getRiskLevel();
		if (rlevel == RiskLevel.Safe) {
			report.putField("&cd11", "Green");
		} else if (rlevel == RiskLevel.Risk) {
			report.putField("&cd11", "Red");
		} else if (rlevel == RiskLevel.Reminding) {
			report.putField("&cd11", "Orange");
		}
		sender.report(report);
		
	}
	
    @Override
	public boolean performAction() {
    	reportMenuOpened();
		return super.performAction();
	}


	/**
	 * Recomputes the status on each connectivity-change broadcast, so the summary follows connects
	 * and disconnects while the fragment is started.
	 */
	private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.debug(TAG, "Intent recieved [" + intent.getAction().toString() + "]");
            }
            updateStatus();
        }
    };
    
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_wear_mainpage);
        iconResId = R.drawable.ic_wear_watermark;
        titleText = context.getString(R.string.wear_main_title);
        actionFragmentName = WearMMSMainFragment.class.getName();
    }
    
    @Override
    protected void refreshState(boolean newlaunch) {
   	 	super.refreshState(newlaunch);
        updateStatus();
    }
     
    @Override
   	public void onVisibilityChanged(boolean resumed) {
   		super.onVisibilityChanged(resumed);
   		updateStatus();
   	}

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits broadcasts to the started period;
        // the updateStatus call afterwards picks up any change made while stopped.
        LocalBroadcastManager
                .getInstance(getActivity())
                .registerReceiver(connectivityReceiver,
                        new IntentFilter("com.zenrivio.wear.Connectivity_Changed"));
        updateStatus();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(connectivityReceiver);
        super.onStop();
    }
    
}
