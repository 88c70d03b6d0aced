/*
 * Adds a buy menu item that reports the tap and sends the user either to activation or to a
 * purchase path. performAction first sends the header and payment-trigger reports. Unregistered
 * users get phone activation with extras holding trigger id 4 and an action_after_activation
 * value; registered users get browser purchase, the ODT payment flow, or dialog 1.
 * onPrepareOptionsMenu shows the item according to license status and purchase config, and
 * createDialog fills its two dialogs from the server login URL and the registration token.
 */
package com.ixsarix.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.provider.Product;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.DialogUtils;
import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class BuyNowMenuFragment extends MenuFragment {

    /**
     * Report payment trigger from buy menu.
     */
    private void reportPaymentTrigger() {
        // The payment trigger event is sent only when the report client is enabled; the boolean
        // fields are turned into strings with String.valueOf.
        ReportClient client = new ReportTrackerImpl(getActivity());
        if (client.isEnabled()) {
            Report r = ReportFactory
                    .create("event");
            r.putField("event",
                    "payment_flow_trigger");
            r.putField("feature",
                    "General");
            r.putField("category",
                    "Payment");
            r.putField("action",
                    "Payment Triggered");
            r.putField("trigger",
                    "Buy App Menu");
            r.putField("interactive",
                    String.valueOf(true));
            r.putField("userInitiated", String
                    .valueOf(true));
            client.report(r);
        }
    }
    
   
    @Override
    public boolean performAction() {
        
        boolean result = true;
        sendReportIfEnabled();
        reportPaymentTrigger();
       
		// actionExtras is set before startActivityByIntent, and that call's result becomes the
		// return value; registered users always get true.
		if (!PreferenceHelper.getBoolean(getActivity(), "user_registered")){
            Bundle bundle = new Bundle();
            bundle.putInt("trigger_id", 4);
            bundle.putString("action_after_activation", "mcafee.intent.action.main.menu_buynow");
            actionExtras = bundle;
            result = startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
        } else {
        	
        	Context c = getActivity().getApplicationContext();
        	ConfigManager cm = ConfigManager.getInstance(c);
            // Browser purchase takes priority over the ODT flow even when ODT is enabled. Under
            // ODT, payment method 0 shows dialog 2 instead of calling checkPaymentMode.
            if ( cm.shouldBuyInBrowser() ) {
				
				ODTUtils.startBuyCommandInBrowser(getActivity());
				
            }
            else if (ODTUtils.isODTEnabled(c)) {
            	if (ODTUtils.getPaymentMethod(c) == 0) {
            		showDialog2(2);
                	
                } else {
                	ODTUtils.checkPaymentMode(getActivity(), null, false);
                }
            }
            else {
            	 showDialog2(1); 	
            }
        }
        return result;
    }
 

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        FragmentActivity context = getActivity();
        if (context != null) {
            super.onPrepareOptionsMenu(menu);
            MenuItem myItem = menu.findItem(menuId);
            ConfigManager cm = ConfigManager.getInstance(context);
            if ( myItem != null ) {
                boolean visible = false;
                // The item is visible only when license status is not 4 and purchase/promotion
                // controls are enabled, and isPurchaseHidden overrides both. Nothing changes when
                // there is no activity or the menu lacks the item.
                if(4!=new LicenseStatus(getActivity()).getLicenseStatus() &&
                		cm.getBooleanConfig(ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS) ) {
                	visible=true;
                }
                
                if( cm.isPurchaseHidden()){
                   visible=false;
                }
                
                myItem.setVisible(visible);
            }
        }
    }

    @Override
    protected boolean addReportParams(Report report) {
        // Report header selection. 
        // Some common data for this type of report.
        report.putField("event", 
            "application_header_context_menu");
        // Fills the header context-menu event fields with the label "Buy" and returns true.
        report.putField("feature", 
            "General");
        report.putField("category", 
            "Application");
        report.putField("action", 
            "Header - Context Menu");
        report.putField("interactive", 
            "true");
        report.putField("userInitiated", 
            "true");
        
        report.putField("label", "Buy");
        return true;
    }

    
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        menuTitle = context.getText(R.string.buy_button);
        menuIcon = R.drawable.ws_buy_now;
        Resources res = context.getResources();
        // Order and id share one value, 400 above the settings menu order; for example, a
        // menu_settings value of 100 gives 500 for both.
        menuOrder = res.getInteger(R.integer.menu_settings) + 400;
        menuId = menuOrder;

    }
    
    @Override
    protected Dialog createDialog(int id) {
        Context applicationContext = getActivity().getApplicationContext();
        Dialog result = null;

        // Dialog 2 puts the server login URL into the go-to-PC text through StringFormatter
        // placeholders, and DialogUtils.dismissKeyListener handles its keys.
        if (2 == id) {
        	String goToPC = getString(R.string.ws_payment_go_to_pc) ;
        	String mcAfeeURL = ConfigManager.getInstance(applicationContext).getStringConfig(ConfigManager.Configuration.SERVER_LOGIN_URL); 
        	String[] placeHolders = { mcAfeeURL
            };

        	goToPC = StringFormatter.format(goToPC, placeHolders);
        	
        	AppAlertDialog b = new AlertDialogBuilder.Builder(
                    getActivity()).setMessage(goToPC)                    
                    .setTitle(Product.getString(applicationContext, "product_name"))
                    .setNeutralButton(R.string.ok_string, 1,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {

                                }
                            }).create();
            b.setOnKeyListener(DialogUtils.dismissKeyListener);
            result = b;
        } else if (1 == id) {
            String msg = getString(R.string.ws_payment_buy_now_interim);
            String token = RegistrationStorage.getInstance(applicationContext).getToken();
            
            // If reading the login URL throws UseConfigSpecificMethod, the unformatted message is
            // shown. The registration token also serves as the dialog title.
            try {
                msg = StringFormatter
                .format(msg, new String[] {
                    token, ConfigManager.getInstance(applicationContext).getConfigValue(ConfigManager.Configuration.SERVER_LOGIN_URL).getValue()});
            } catch (UseConfigSpecificMethod e) {
                // ignore
            }
            
            result = new AlertDialogBuilder.Builder(
                    getActivity()).setTitle(token)
                    .setMessage(msg, true).setPositiveButton(R.string.ok_string,
                            1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                }
                            }).create();
        } else {
            // Any other dialog id is handled by the base class.
            result = super.createDialog(id);
        }
        
       
        return result;
    }
    
}
