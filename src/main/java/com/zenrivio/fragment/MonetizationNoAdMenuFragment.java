/*
 * Adds an options-menu entry whose visibility comes from MonetizationAdsConfig.NO_ADS_MENU and
 * whose tap starts a payment flow. onInitialize loads the title and order from resources and
 * reuses the order as menuId, which onPrepareOptionsMenu then looks up to show or hide the item.
 * performAction first reports a payment-trigger event, then sends unregistered users to phone
 * activation and registered users to a browser buy page, to an ODT payment check, or to one of the
 * two dialogs. Those dialogs are the ids 1 and 2 passed to showDialog2, which createDialog builds.
 */
package com.zenrivio.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.provider.Product;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.component.MonetizationAdsConfig;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.monetization.resources.R;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.DialogUtils;
import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class MonetizationNoAdMenuFragment extends MenuFragment {


	/**
	 * Sends one "payment_flow_trigger" event with fixed field values, but only when the report
	 * client is enabled. It runs at the start of every performAction, so each tap is reported
	 * whichever route follows.
	 */
	private void reportGoPremiumEvent() {
        com.zenrivio.report.ReportClient reportClient = new com.zenrivio.report.ReportTrackerImpl(getActivity());
        
        if (reportClient.isEnabled()) {    	
        	com.zenrivio.report.Report report = com.zenrivio.report.factory.ReportFactory.create("event");
        	report.putField("event", "payment_flow_trigger");
        	report.putField("feature", "General");
       		report.putField("category", "Payment");
       		report.putField("action", "Payment Triggered");
       		report.putField("trigger", "Monetization Ad Menu Go Premium");
       		report.putField("interactive", String.valueOf(true));
       		report.putField("userInitiated", String.valueOf(true));
       		reportClient.report(report);
        }
	}
    
    
	@Override
	public boolean performAction() {
	    // Stays true on every route except activation, where it takes the result of
	    // startActivityByIntent.
	    boolean stat = true;
	    
	    reportGoPremiumEvent();
	    
		boolean isUserRegistered = PreferenceHelper.getBoolean(getActivity(), "user_registered");
		
        if(!isUserRegistered) {
        	// The trigger id and the follow-up action string are set only for unregistered users.
        	// They are assigned to actionExtras before the activation intent is started.
        	Bundle extras = new Bundle();
        	extras.putInt("trigger_id", 4);
        	extras.putString("action_after_activation", "mcafee.intent.action.main.menu_buynow");
        	this.actionExtras = extras;
        	stat = startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
        } else {
        	Context context = getActivity().getApplicationContext();
        	ConfigManager configManager = ConfigManager.getInstance(context);
        	// The order of checks sets priority: the browser setting wins over ODT. With ODT on,
        	// payment method 0 shows dialog 2 and any other method defers to checkPaymentMode.
        	// With ODT off, dialog 1 is shown.
        	if(configManager.isShowBuyNowPageInBrowser()) {
        		ODTUtils.startBuyCommandInBrowser(getActivity());
        	} else if(ODTUtils.isODTEnabled(context)) {
        		if(ODTUtils.getPaymentMethod(context) == 0) { 
    				showDialog2(2);
    			} else {
    				ODTUtils.checkPaymentMode(getActivity(), null, false);
    			}
        	} else {
        		showDialog2(1);
        	}
        }
        
		return stat;
	}
	
	@Override
    public void onPrepareOptionsMenu(Menu menu) {
		FragmentActivity activity = getActivity();
        // The activity can be null while the fragment is detached. In that case even the
        // superclass preparation is skipped.
        if (activity != null) {
        	super.onPrepareOptionsMenu(menu);

            MenuItem item = menu.findItem(menuId);
            if (item != null) {
                // Visibility is worked out again on every menu preparation, so a change in the
                // config takes effect the next time the menu is prepared.
                boolean shouldShow = MonetizationAdsConfig.NO_ADS_MENU.shouldDisplay(activity);

                item.setVisible(shouldShow);
            }
        }
    }

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		Resources res = context.getResources();
		menuTitle = res.getString(R.string.monetization_no_ad_menu_title);
		menuOrder = res.getInteger(R.integer.menu_no_ad);
		// The menu id equals the order value, so a single integer resource serves as both. The
		// findItem lookup in onPrepareOptionsMenu depends on this.
		menuId = menuOrder;
	}

	@Override
	protected Dialog createDialog(int id) {
		Dialog dialog = null;
		Context context = getActivity().getApplicationContext();
		// Dialog 2 fills the message with the server login URL, read through getConfigString.
		if(2 == id) {
			String message = getString(R.string.ws_payment_go_to_pc);
			String webAddress = ConfigManager.getInstance(context).getConfigString(ConfigManager.Configuration.SERVER_LOGIN_URL);
			String[] strArr = new String[] { 
                    webAddress,
                    };
			message = StringFormatter.format(message, strArr);
			
			AppAlertDialog builder = new AppAlertDialog.Builder(getActivity())
				.setMessage(message)
				.setTitle(Product.getString(context, "product_name"))
				.setButton(R.string.ok_string, 1, 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
					}
				})
				.create();
			dialog = builder;
			// The dismiss key listener is attached after create(), on the built dialog itself.
			builder.setOnKeyListener(DialogUtils.dismissKeyListener);
		} else if(1 == id) {
            String message = getString(R.string.ws_payment_buy_now_interim);
            // The PIN is both the dialog title and the first format argument. If getConfigValue
            // throws UseConfigSpecificMethod, the message stays unformatted but the title is still
            // the PIN.
            String pin = RegistrationStorage.getInstance(context).getPin();
            try {
                String[] strArr = new String[] { 
                            pin,
                            ConfigManager.getInstance(context).getConfigValue(ConfigManager.Configuration.SERVER_LOGIN_URL).getValue()
                            };
                message = StringFormatter.format(message, strArr);
            } catch (UseConfigSpecificMethod e) {
                // Keep the unformatted message
            }
            dialog = new AppAlertDialog.Builder(getActivity())
                        .setTitle(pin)
                        .setMessage(message, true)
                        .setButton(R.string.ok_string,
                                    1,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                    final DialogInterface dialog,
                                                    final int which) {
                                        }
                                    }).create();
        } else {
			// Ids other than 1 and 2 go to the superclass, so its own dialogs keep working.
			dialog = super.createDialog(id);
		}
		return dialog;
	}

}
