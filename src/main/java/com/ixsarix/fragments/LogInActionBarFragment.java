/*
 * Action-bar menu entry whose upgrade item leads either to the upgrade flow for registered users
 * or to phone activation, with the upgrade action passed along for after activation.
 * onPrepareOptionsMenu finds the item, hides it for paid users or on the summary screen, and wires
 * its action view's click to performAction. actionPending blocks repeat launches until onResume or
 * the next menu preparation resets it. License changes are observed from onResume until onDestroy,
 * and each one posts a view refresh for the activity.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.ViewUtils;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class LogInActionBarFragment extends MenuFragment implements LicenseListener {
	/**
	 * Static flag shared by every instance; when true, menu preparation hides the upgrade item.
	 */
	public static boolean summaryScreen = false;
	private MenuItem upgradeItem = null;
	/**
	 * Stops a second launch from quick repeated taps; cleared in onResume and
	 * onPrepareOptionsMenu.
	 */
	private boolean actionPending = false;

    /**
     * Sends a payment-trigger event tagged with the given trigger string, only when reporting is
     * enabled.
     */
    public static void reportPaymentFlowTrigger(String triggerString, Context context) {
        ReportClient reportTracker = new ReportTrackerImpl(context);

        if (reportTracker.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "payment_flow_trigger");
            report.putField("feature", "General");
            report.putField("category", "Payment");
            report.putField("action", "Payment Triggered");
            report.putField("trigger", triggerString);
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            reportTracker.report(report);
        }
    }

	private void updateLoginItem() {
		Activity activity = getActivity();
		if (null == activity) return;
		
		if (null == upgradeItem) return;
		// Forced registration hides the item. A registered user sees the subscription title, or no
		// item below HONEYCOMB_MR2; an unregistered user sees the login title.
		boolean forceReg = ConfigManager.getInstance(activity).isConfigTrue(ConfigManager.Configuration.FORCE_REGISTRATION);
		upgradeItem.setVisible(!forceReg);
		
		if (PreferenceHelper.getBoolean(activity, "user_registered")){
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
				upgradeItem.setVisible(false);
			}
			else {
				upgradeItem.setTitle(R.string.ws_payment_sub_info);
			}
		} else {
			upgradeItem.setTitle(R.string.main_menu_login);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		new LicenseManagerDelegate( getActivity() ).registerLicenseObserver( this );
		actionPending = false;
	}

	@Override
	public boolean performAction() {
		boolean retval = false;
		// Sent on every call, even when a pending action turns this call into a no-op.
		sendReportIfEnabled();
		if (!actionPending)
		{
			actionPending = true;
			final Activity activity = getActivity();
			if (null != activity) {

				Intent intent = null;
				reportPaymentFlowTrigger( "Home screen - upgrade", activity );
				if (PreferenceHelper.getBoolean(activity, "user_registered")) {
					// For registered users the upgrade intent's action is reused; an empty action
					// leaves intent null.
					String action = CommonPhoneUtils.getUpgradeIntent(activity).getAction();
					if (!TextUtils.isEmpty(action)) {
						intent = IntentFactory.createIntent(activity, action);
					}
				} else {
					String action = QuaveVexIntents.ACTIVATE_PHONE.toString();

					if (!TextUtils.isEmpty(action)) {
						intent = IntentFactory.createIntent(activity, action);
						Bundle bundle = new Bundle();
						// Passes trigger id 4 and the upgrade action to be run after activation.
						bundle.putInt("trigger_id", 4);
						bundle.putString("action_after_activation", CommonPhoneUtils.getUpgradeIntent(activity).getAction());
						if (null != bundle)
							intent.putExtras(bundle);
					}
				}

				startActivity(intent);
				retval = true;
			}
		}
		return retval;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		new LicenseManagerDelegate( getActivity() ).unregisterLicenseObserver( this );
	}
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		actionPending = false;
		updateLoginItem();
	    Logger.debug("LogInActionBarFragment", "onPrepareOptionsMenu");

		// Looked up on each preparation, so the click listener below is re-attached to the current
		// action view.
		upgradeItem = menu.findItem(R.id.menu_item_upgrade);

		View actionView = upgradeItem.getActionView();
		if(ODTUtils.isPaidUser(getActivity()) && actionView!= null){
		    Logger.debug("LogInActionBarFragment", "mItem visibility is false");
			actionView.setVisibility(View.INVISIBLE);
			upgradeItem.setVisible(false);
		}else{
		    Logger.debug("LogInActionBarFragment", "Else condition");
		    if (summaryScreen ){
		        Logger.debug("LogInActionBarFragment", "isSummaryScreen si true visibility of menu item is false");
		        upgradeItem.setVisible(false);
		    }else{
		        Logger.debug("LogInActionBarFragment", "isSummaryScreen si false visibility of menu item is true");
		        upgradeItem.setVisible(true);
		    }
		    actionView.setVisibility(View.VISIBLE);
		}
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAction();
			}
		});

		
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onLicenseChanged() {
	    Logger.debug("LogInActionBarFragment", "onLicenseChanged");
		final Activity activity = getActivity();
		// The activity is captured when the change arrives and checked for null when the posted
		// task runs.
		TaskRunner.post(new Runnable() {
			public void run() {
				if ( null != activity ) {
                    ViewUtils.refresh( activity );
				}
			}
		});
	}
}
