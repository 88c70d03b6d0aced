/*
 * Drives the in-app purchase flow: it picks a payment method from configuration, builds the
 * purchase screen, browser or PendingIntent that starts it, and formats plan text for display.
 * checkPaymentMode starts a PaymentModeChecker whose state callbacks run on the UI thread and
 * either show a wait dialog or route into startODT or the browser buy URL. startODT,
 * getODTPendingIntent and the reporting helpers all branch on getPaymentMethod, so its fallbacks
 * (method 3 to 1, method 5 to 1) shape every path. Static fields carry the open wait dialog, the
 * pending "finish the caller" flag and a lazily built country-to-currency cache across calls.
 * parseJson and getSubscriptionDisplayText turn stored plan JSON into the list handed to the plan
 * screens and into their labels.
 */
package com.ixsarix.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.UserManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenrivio.activation.fragments.PurchaseStateHolder;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.provider.Product;
import com.zenrivio.commandService.CommandEncoder;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.AvailableSubscriptionsActivity;
import com.ixsarix.activities.CheckingUpdateDialog;
import com.ixsarix.activities.PurchaseRedirectActivity;
import com.zenrivio.help.HelpFileLocator;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.managers.BackupStateListener;
import com.ixsarix.managers.PaymentModeChecker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;

/**
 * Class for all in app payments.
 */

public class ODTUtils {
    
    private static final String TAG = "ODTUtils";
    /**
     * Key for Subscription list sent to the activity that shows options
     * for user to select. 
     */
    public static final String SUBSCRIPTION_LIST = "subscription_list";
    /**
     * Key for selected Subscription sent to the activity that shows purchase page.
     */
    public static final String SUBSCRIPTION_SELECTED = "subscription_selected";
    /**
     * Country code to currency code cache, filled once from a string-array resource on the first
     * getPurchaseCurrency call and then kept for the life of the process; later resource changes
     * are not reread.
     */
    private static HashMap<String, String> mCurrencyMap = null;
    /**
     * Wait dialog shared across checkPaymentMode callbacks; every callback dismisses or replaces
     * it, so at most one instance is tracked at a time.
     */
    static CheckingUpdateDialog mProgDialog = null;
    /**
     * Set from the finish argument of the latest checkPaymentMode call and cleared once a state 3
     * or 4 callback has been handled, so a later callback does not finish the activity a second
     * time.
     */
    static boolean bFinish = false;
    
    /**
     * Matched case-insensitively in the buy URL; the login value is inserted directly after the
     * '=' of the first match.
     */
    private static final String LOGIN_PARAM = "login=";
    /**
     * Same insertion scheme as LOGIN_PARAM, used for the encrypted product key when that config
     * flag is on.
     */
    private static final String PRODUCT_KEY_PARAM = "epk=";
    
    public static final String ASP = "asp";
    public static final String AUTO_RENEW = "auto_renew";
    
    /**
     * Checks the payment mode and continues the purchase flow according to
     * the reported state.
     * @param activity
     * @param helpFileLocator
     */
    public static void checkPaymentMode(final Activity activity, HelpFileLocator helpFileLocator, boolean finish) {
        // A null activity returns before anything is stored, so bFinish keeps whatever value the
        // previous call left.
        if (activity == null) {
            return;
        }
        
        // Stored statically because the checker reports later and asynchronously; the callbacks
        // read this field instead of the parameter.
        bFinish = finish;
        
        Logger.debug(TAG, "Check Payment Mode");
        
        PaymentModeChecker checker = new PaymentModeChecker(activity, new BackupStateListener() {

            @Override
            public void onStateChanged(final int state) {
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "New clu state" + state);
                }

                // The checker may report from a background thread, and the dialogs and
                // startActivity calls below need the UI thread.
                activity.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        try {
                            // Any showing wait dialog is closed first on every state, so state 2
                            // below starts a fresh one and states 3 and 4 launch the purchase
                            // screen without a dialog left on top.
                            if (mProgDialog != null && mProgDialog.isShowing()) {
                                mProgDialog.dismiss();
                                mProgDialog = null;
                            }
                            
                            ConfigManager configManager = ConfigManager.getInstance(activity);
                            
                            switch (state) {
                                
                                // State 2 shows the wait dialog titled with the app name; it stays
                                // until a later state dismisses it (the block above) or state 5
                                // cancels it.
                                case 2:                               
                                    if (mProgDialog == null) {                      
                                        mProgDialog = CheckingUpdateDialog.show(activity,
                                                StorageSettings.getInstance(activity).getAppName(),
                                                activity.getString(R.string.ws_purchase_wait_title));
                                    }
                                    break;

                                case 3: {
                                    // The configured method may already have been lowered here,
                                    // for example 3 becomes 1 when there is no network, so the
                                    // switch below acts on the effective method.
                                    int method = getPaymentMethod(activity);
                                    
                                    boolean addProductKeyServerToBuyUrl = configManager.isConfigTrue(ConfigManager.Configuration.ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL);
                                    boolean showBuyNowPageInBrowser = configManager.isConfigTrue(ConfigManager.Configuration.SHOW_BUY_NOW_PAGE_IN_BROWSER);
                                    
                                    // For method 3 no purchase screen is opened in this state;
                                    // when the buy page is set to open in a browser, nothing is
                                    // launched either and only the bFinish handling below runs.
                                    if (method != 3 && !showBuyNowPageInBrowser) {
                                        startODT(activity);
                                    }
                                        
                                    switch (method) {
                                        
                                        // Method 1 finishes the caller right after its purchase
                                        // screen was started, if the caller asked for that.
                                        case 1:
                                            if (bFinish) {
                                                activity.finish();
                                            }
                                            bFinish = false;
                                            break;
                                            
                                        // Method 3 shows the no-internet dialog, and the caller is
                                        // finished only after the user dismisses it.
                                        case 3:
                                            DialogUtils.showDialog(activity, Constants.DialogID.ERROR_NO_INTERNET, new DialogInterface.OnClickListener() {
                                                
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (bFinish) {
                                                        activity.finish();
                                                    }
                                                    bFinish = false;
                                                }
                                            });
                                            break;
                                            
                                        // For method 4 with the product key flag on, the
                                        // no-internet dialog is shown but the activity is never
                                        // finished here; bFinish is only cleared on dismiss.
                                        case 4:
                                            if (addProductKeyServerToBuyUrl) {
                                                DialogUtils.showDialog(activity, Constants.DialogID.ERROR_NO_INTERNET, new DialogInterface.OnClickListener() {
                                                    
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        bFinish = false;
                                                    }
                                                });
                                            } else {
                                                bFinish = false;
                                            }
                                            break;
                                            
                                        // Method 2 or any other value just clears the flag;
                                        // startODT above has already shown its common error dialog
                                        // for such methods.
                                        default:
                                            bFinish = false;
                                            break;
                                    }
                                    break;
                                }
                                
                                // State 4 always launches something: the browser buy URL when
                                // method is 4 with the product key flag on, otherwise startODT for
                                // the effective method.
                                case 4: {
                                    int method = getPaymentMethod(activity);
                                    boolean addProductKeyServerToBuyUrl = configManager.isConfigTrue(ConfigManager.Configuration.ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL);
                                    if (Logger.isLoggable(TAG, 3)) {
                                        Logger.debug(TAG, "newState() method = " + method 
                                                + ", addProductKeyServerToBuyUrl = " + addProductKeyServerToBuyUrl);
                                    }
                                    
                                    if (method == 4 && addProductKeyServerToBuyUrl) {
                                        startBSCommandInBrowser(activity);
                                    } else {
                                        startODT(activity);
                                    }
                                    
                                    // Only methods 1 and 3 finish the caller here; method 4 is
                                    // left open, and startWebPurchase itself finishes a
                                    // PurchaseRedirectActivity caller.
                                    if (bFinish) {                                      
                                        // Close the calling activity for eBiz and Google Checkout payments
                                        switch (method) {
                                            
                                            case 1:
                                            case 3:
                                                activity.finish();
                                                break;
                                                
                                            default:
                                                break;
                                        }

                                        bFinish = false;
                                    }
                                    break;
                                }

                                // State 5 cancels rather than dismisses the wait dialog, which
                                // also fires any cancel listener the dialog has.
                                case 5:
                                    if (mProgDialog != null) {
                                        mProgDialog.cancel();
                                        mProgDialog = null;
                                    }
                                    break;

                                default:
                                    break;
                            }
                        } catch(Exception e) {
                            // Any failure while handling a state is logged and swallowed, so a bad
                            // config value or a failed launch leaves the activity running and
                            // bFinish possibly still set.
                            Logger.error(TAG, "exception", e);          
                        }
                    }
                    
                });

            }

            
        }, helpFileLocator);
        
        // The callbacks above only begin once the checker is started; with a null helpFileLocator,
        // as startBuyCommandInBrowser passes, the checker receives that null as is.
        checker.start();
    }
    
    /**
    ODT currency map
    E.g., 
    <item>US,USD</item>
    */
    private static synchronized String getPurchaseCurrency(Context context) {
        // Synchronized so two threads cannot build the map at the same time; the cache is built
        // once and every later call only reads it.
        if (mCurrencyMap == null) {
            mCurrencyMap = new HashMap<String, String>();

            CharSequence[] currencies = context.getResources().getTextArray(R.array.ws_purchase_currencies);
            if (currencies != null) {
                for (CharSequence currencyEntry : currencies) {
                    try {
                        // An entry with no comma makes entries[1] throw and is skipped by the
                        // catch; extra commas are ignored, so "US,USD,X" still maps US to USD.
                        String[] entries = currencyEntry.toString().split(",");
                        mCurrencyMap.put(entries[0], entries[1]);
                    } catch (Exception e) {
                        // Ignore malformed entries
                    }
                }
            }
        }   
        
        // A country missing from the table, or a null country code, falls back to the configured
        // default currency, which may itself be null.
        String currency = mCurrencyMap.get(CommonPhoneUtils.getCountryCode(context));    
        if (currency == null) {
            currency =  ConfigManager.getInstance(context).getStringConfig(ConfigManager.Configuration.ODT_DEFAULT_CURRENCY);
        }

        return currency;        
    }               
    
    /**
     * Returns the configured affiliation id / SKU pair, which differs
     * between tablets and phones.
     * @param context
     * @return
     */
    private static String getAffIdSKUPair(Context context) {
        ConfigManager.Configuration configId;
        // Tablets read the _TAB config key; every other device reads the phone key.
        if (StorageSettings.getInstance(context).isTablet()) {
            configId = ConfigManager.Configuration.AFFID_SKU_PAIR_TAB;
        } else {
            configId = ConfigManager.Configuration.AFFID_SKU_PAIR;
        }
        
        ConfigManager configManager = ConfigManager.getInstance(context);
        
        return configManager.getStringConfig(configId);           
    }
    
    /**
     * Returns the default in app purchase product id for phones or tablets. 
     * @param context
     * @return
     */
    public static String getDefaultInAppPurchaseProductId(Context context) {
        
        String sku = null;

        // Tablet detection comes from StorageSettings here, while getPaymentMethod uses
        // DataStorage for the same question.
        if (!(StorageSettings.getInstance(context).isTablet())) {
            sku = ConfigManager.getInstance(context).getStringConfig(ConfigManager.Configuration.ODT_SP_DEFAULT_PRODUCT_ID);
        } else {
            sku = ConfigManager.getInstance(context).getStringConfig(ConfigManager.Configuration.ODT_TABLET_DEFAULT_PRODUCT_ID);
        }

        return sku;     
    }
    
    public static String getNewDefaultInAppPurchaseProductId(Context context, String planversion) {
        // Example: a default product id "sku_a" with plan version "3" gives "sku_a_3"; an empty or
        // null version leaves "sku_a" as is.
        String sku = getDefaultInAppPurchaseProductId(context);
        
        sku = appendPlanVersion(sku, planversion);
        
        return sku;
    }

    public static String getProvisionId(Context context) {
        String provision_id = Product.getString(context, "provisioning_id");
        return provision_id;        
    }
    
    /**
     * Returns ASP (affiliation id to subscription plan) pair for commonly
     * used in app purchase.
     * @param context
     * @return
     */
    public static String getInAppPurchaseASPId(Context context) {
        // The ODT_ASP_ID config value is a template that receives the affiliate id and the
        // country's purchase currency as its two format arguments, in that order.
        String msg = ConfigManager.getInstance(context).getStringConfig(ConfigManager.Configuration.ODT_ASP_ID);
        msg = StringFormatter.format(msg, new String[] {DataStorage.getInstance(context).getAffiliateId(), getPurchaseCurrency(context) } );
        return msg;
    }
    
    /**
     * Returns ASP (affiliation id to subscription plan) pair for commonly
     * used in app purchase.
     * @param context 
     * @return
     */
    public static String getInAppPurchaseProductId(Context context) {
        // The empty string makes the overload below fall back to the configured affiliation/SKU
        // pair for this device type.
        return getInAppPurchaseProductId(context, "");
    }
    
    /**
     * Returns ASP (affiliation id to subscription plan) pair for commonly
     * used in app purchase.
     * @param context 
     * @param sku 
     * @return
     */
    public static String getInAppPurchaseProductId(Context context, String sku) {
        if (TextUtils.isEmpty(sku)) { 
            // A null or empty sku is replaced by the configured pair; if that config is null too,
            // the replace calls below throw a NullPointerException.
            sku = getAffIdSKUPair(context);
        } 

        DataStorage storage = DataStorage.getInstance(context);
        
        // The purchase ASP is stored before the characters are replaced, so storage keeps the raw
        // form with commas and hyphens.
        storage.setPurchaseAsp(sku);
        
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Purchase ASP = " + sku);
        }   
        // Example: "1234,plan-a" becomes "1234_plan_a", the form returned as the product id.
        sku = sku.replace(',', '_');
        sku = sku.replace('-', '_');
        return sku;
    }
    
    public static String getNewInAppPurchaseProductId(Context context, String sku, String planversion) {
        // Same steps as getInAppPurchaseProductId, including storing the ASP, then the plan
        // version suffix; "1234,plan-a" with version "2" yields "1234_plan_a_2".
        sku = getInAppPurchaseProductId(context, sku);
        
        sku = appendPlanVersion(sku, planversion);
        
        return sku;
    }
    
    private static String appendPlanVersion(String sku, String planversion) {
        // A null sku throws here, since the StringBuffer constructor needs a string.
        StringBuffer sb = new StringBuffer(sku);
        if (!TextUtils.isEmpty(planversion)) {
            sb.append("_").append(planversion);
        }
        
        return sb.toString();
    }
    
    public static boolean isODTEnabled(Context context) {
        // The application context is used so a short-lived activity context is not what
        // ConfigManager.getInstance receives.
        return ConfigManager.getInstance(context.getApplicationContext())
                .isConfigTrue(ConfigManager.Configuration.ODT_ALLOWED);
    }
    
    public static String getLicenseType(Context context) {
        LicenseManager licenseManager = new LicenseManagerDelegate(context);
        
        // Subscription types 3 and 4 both map to "Paid", matching isPaidUser; unknown types return
        // the empty string.
        int injectedLicense = licenseManager.getSubscriptionType();
        String licenseType = "";
        
        switch (injectedLicense) {
            
            case 1:
                licenseType = "Trial";
                break;
                
            case 2:
                licenseType = "Free";
                break;
                
            case 3:
                licenseType = "Paid";
                break;
                
            case 4:
                licenseType = "Paid";
                break;
                
            case 5:
                licenseType = "Unregistered";
                break;
                
            case 6:
                licenseType = "Unregistered Expired";
                break;
                
            default:
                break;
        }
        
        return licenseType;
    }
    
    public static String getPaymentMethodName(Context context) {
        String paymentMethodname = "";
        // Names follow the effective method from getPaymentMethod, so a configured 3 reports as
        // "eBIZ" when offline; method 2 is named here even though startODT has no branch for it.
        switch (getPaymentMethod(context)) {
            
            case 1:
                paymentMethodname = "eBIZ";
                break;
                
            case 2:
                paymentMethodname = "Ixsarix License Keys";
                break;
                
            case 3:
                paymentMethodname = "Google Checkout";
                break;         
                
            case 4:
                paymentMethodname = "Web";
                break;
                
            default:
                break;                          
        }
        
        return paymentMethodname;
    }
    
    /**
     * Determines the valid payment method
     * (1 = eBiz, 2 = license keys, 3 = Google Checkout, 4 = web). 
     * @param context
     * @return If current payment method is Google Checkout and there is no
     *         network connectivity or account changes are restricted, payment
     *         is switched to eBiz. Method 5 is also mapped to eBiz.
     */
    @SuppressLint("InlinedApi")
    public static int getPaymentMethod(Context context) {
        
        ConfigManager cm = ConfigManager.getInstance(context);
        // The raw configured method is adjusted below; values other than 3 and 5 are returned
        // unchanged, including 2 and unknown numbers.
        int paymentMethod = cm.getIntegerConfig(ConfigManager.Configuration.ODT_PAYMENT_METHOD);
        switch (paymentMethod) {
            
            case 3:
                // Without network connectivity method 3 cannot proceed, so it is lowered to method
                // 1.
                if (!com.ixsarix.network.NetworkUtils.isConnected(context)) {
                    paymentMethod = 1;    
                } else {
                    // The account-restriction check only runs on API 18 and later on tablets,
                    // because getUserRestrictions only exists from that API level.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                            && DataStorage.getInstance(context).isTablet()) {
                        UserManager uManager = (UserManager)context.getSystemService(Context.USER_SERVICE);
                        // When the user may not modify accounts, method 3 also falls back to
                        // method 1.
                        if (uManager.getUserRestrictions().getBoolean(UserManager.DISALLOW_MODIFY_ACCOUNTS, false)) {
                            paymentMethod = 1;
                        }
                    }
                }               
                break;     
                
            case 5:
                // Method 5 is never returned; every caller sees it as method 1.
                paymentMethod = 1;    
                break;
                
            default:
                break;              
        }
        
        return paymentMethod;
    }
    
    public static boolean isPaidUser(Activity activity) {
        LicenseManager lm = new LicenseManagerDelegate(activity);
        // True only for subscription types 3 and 4, the two types getLicenseType reports as
        // "Paid".
        return (lm.getSubscriptionType() == 3)
            || (lm.getSubscriptionType() == 4);      
    }
    
    private static boolean startEBizPurchase(Context context) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "startEBizPurchase() ");
        }       
        
        boolean status = false;
        // The null check below guards the launch; when the intent is null, nothing starts and
        // false is returned.
        Intent intent = getEBizPurchaseIntent(context);
        
        if (intent != null) {
            if (!(context instanceof Activity)) {
                /* Context passed in this case is non-Activity. 
                 * Starting an Activity from non-Activity context must be
                 * with FLAG_ACTIVITY_NEW_TASK or in some cases Activity
                 * may not be started at all. Do not add this flag
                 * when passed context is an Activity. 
                 */
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }       
            
            try {
                // A launch failure such as ActivityNotFoundException is logged and reported
                // through the false return instead of being thrown.
                context.startActivity(intent);
                status = true;
            } catch (Exception e) {
                Logger.error(TAG, "startEBizPurchase", e);
            }   
        }
        
        return status;
    }
   
    private static boolean startInAppPurchase(Context context) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "startInAppPurchase() ");
        }       
        
        boolean status = false;
        
        // This intent is used only when isRenewAllowed is false; otherwise it is replaced by the
        // plan list or purchase intent built from the stored plans.
        Intent intent = QuaveVexIntents.SHOW_AVAILABLE_SUBSCRIPTIONS_ACTIVITY.createIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // Renewal is allowed for free or trial licenses or when few enough days remain, and only
        // then are the stored plans offered.
        if (isRenewAllowed(context)) {
            intent =  getInAppPurchaseIntent(context);
        }
        
        if (!(context instanceof Activity)) {
            /* Context passed in this case is non-Activity. 
             * Starting an Activity from non-Activity context must be
             * with FLAG_ACTIVITY_NEW_TASK or in some cases Activity
             * may not be started at all. Do not add this flag
             * when passed context is an Activity. 
             */
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }       
        
        try {
            // Launch errors are caught and logged, and the method then returns false.
            context.startActivity(intent);
            status = true;
        } catch (Exception e) {
            Logger.error(TAG, "startInAppPurchase", e);
        }   
        
        return status;
    }   
    
    /**
     * Starts the web payment activity.
     * @param context
     * @return
     */
    private static boolean startWebPurchase(Context context) {
        
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "startWebPurchase()");
        }
        
        boolean status = false;
        Intent intent = getWebPurchaseIntent(context);
        
        if (intent != null) {
            if (!(context instanceof Activity)) {
                /* Context passed in this case is non-Activity. 
                 * Starting an Activity from non-Activity context must be
                 * with FLAG_ACTIVITY_NEW_TASK or in some cases Activity
                 * may not be started at all. Do not add this flag
                 * when passed context is an Activity. 
                 */
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }   
            
            try {       
                // The redirect activity is finished only after startActivity returned, so a failed
                // launch leaves it open.
                context.startActivity(intent);
                // Finish the purchase redirect activity that started the web purchase
                if(context instanceof PurchaseRedirectActivity) {
                    PurchaseRedirectActivity activity  = (PurchaseRedirectActivity)context;
                    activity.finish();
                }
                status = true;
            } catch (Exception e) {
                Logger.error(TAG, "startWebPurchase", e);
            }
        }
        
        return status;
    }
        
    public static boolean startODT(Context context) {
        int paymentMethod = getPaymentMethod(context);
        
        // Analytics are sent before the launch and only for methods 1 and 4, so a launch that then
        // fails is still reported as initiated.
        if (paymentMethod == 1
                || paymentMethod == 4) {
            reportBuyInitiatedAnalytics(context);
        }
        
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "startODT() method = " + paymentMethod);
        }   
        
        boolean status = false;
        // Each launch helper reports success as a boolean; method 2 and unknown methods show the
        // common purchase error dialog and return false.
        switch (paymentMethod) {
            case 3:
                status = startInAppPurchase(context);
            break;
            
            case 1:
                status = startEBizPurchase(context);
            break;     
            
            case 4:
                status = startWebPurchase(context);
            break;
            
            default:
                // The dialog receives whatever context was passed in, which may be a non-Activity
                // context.
                DialogUtils.showAlertDialog(context
                        , StorageSettings.getInstance(context).getAppName()
                        , context.getString(R.string.ws_purchase_error_common)
                        , null);
                break;
        }
        return status;
    }
    
    public static void reportBuyInitiatedAnalytics(Context context) {        
      ConfigManager cm = ConfigManager.getInstance(context);
      
      // Both values are recomputed here, so the label follows the effective payment method at
      // report time.
      String paymentMethodName = getPaymentMethodName(context);
      String licenseType = getLicenseType(context);
      String webURL = "";
      // The payment URL is attached only for web payments; all other methods report an empty
      // string.
      if (paymentMethodName.equals("Web")) {
          webURL = cm.getStringConfig(ConfigManager.Configuration.ODT_PAYMENT_URL);
      }
      
      ReportClient reportClient = new ReportTrackerImpl(context);
      // When reporting is disabled no report object is created at all.
      if (reportClient.isEnabled()) {
          Report report = ReportFactory.create("event");
          report.putField("event"
                  , "payment_buy_initiated");
          report.putField("feature"
                  , "General");
          report.putField("category"
                  , "Payment");
          report.putField("action"
                  , "Buy Initiated");
          report.putField("label"
                  , paymentMethodName);
          report.putField("Product_HitScopeLicense" 
                  , licenseType);
          report.putField("Product_Purchase_WebURL" 
                  , webURL);
          report.putField("interactive"
                  , String.valueOf(true));
          report.putField("userInitiated"
                  , String.valueOf(true));
          reportClient.report(report);
      }
    }
    
    
    public static void startBuyCommandInBrowser(Activity activity) {
        if (activity == null) {
            return;
        }
        
        ConfigManager configManager = ConfigManager.getInstance(activity);
        boolean addProductKeyServerToBuyUrl = configManager.isConfigTrue(ConfigManager.Configuration.ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL);
        // With the product key flag on, the purchase goes through checkPaymentMode with finish
        // false, so the calling activity is never finished; otherwise the buy URL opens at once.
        if (addProductKeyServerToBuyUrl) {
            checkPaymentMode(activity, null, false);
        }  else {
            startBSCommandInBrowser(activity);
        }
    }
    
    private static void startBSCommandInBrowser(Context context) {
        try {           
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "startBSCommandInBrowser() ");
            }
            
            ConfigManager configManager = ConfigManager.getInstance(context);
            // The SERVER_BUY_URL template takes two arguments: the encryption key id's string form
            // and the encoded device id with each '-' changed to '~'.
            String buyURL = StringFormatter.format(configManager.getConfigValue(ConfigManager.Configuration.SERVER_BUY_URL).getValue(),
                    new String[] {configManager.getConfigValue(ConfigManager.Configuration.ENC_KEY_ID).toString(),
                            CommandEncoder.encode(DeviceUtils2.computeDeviceId(context).replace('-', '~'))});
            
            String login = null;
            // An empty stored login falls back to a default name, so the login parameter is always
            // filled when this flag is on.
            if (configManager.isConfigTrue(ConfigManager.Configuration.ADD_LOGINPARAM_TO_SERVER_BUY_URL)) {
                login = RegistrationStorage.getInstance(context).getLogin();
                if (TextUtils.isEmpty(login)) {
                    login = DefaultNameHelper.getDefaultName(context);
                }
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "startBSCommandInBrowser() Before altering login param in buy URL is - " + buyURL);
                }
                int index = buyURL.toLowerCase().indexOf(LOGIN_PARAM);
                if (index >= 0) {                   
                    buyURL = buyURL.substring(0, index + LOGIN_PARAM.length()) + login + buyURL.substring(index + LOGIN_PARAM.length());               
                }
            }

            if (configManager.isConfigTrue(ConfigManager.Configuration.ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL)) {
                // The encrypted product key is inserted right after "epk=" the same way; if
                // Product returns null, the literal text "null" is inserted.
                String pkey = Product.getString(context, "product_encrypted_key");
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "startBSCommandInBrowser() Before altering epk param in buy URL is - " + buyURL);
                }
                int index = buyURL.toLowerCase().indexOf(PRODUCT_KEY_PARAM);
                if (index >= 0) {                   
                    buyURL = buyURL.substring(0, index + PRODUCT_KEY_PARAM.length()) + pkey + buyURL.substring(index + PRODUCT_KEY_PARAM.length());               
                }
            }
            
            
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "startBSCommandInBrowser() Hitting URL in the browser - " + buyURL);
            }                       
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buyURL));
            // The browser is started from the given context without FLAG_ACTIVITY_NEW_TASK;
            // callers in this class pass an Activity, and any launch or formatting failure is only
            // logged.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "startBSCommandInBrowser() Exception in sending BS to server", e);
        }       
    }
        
    private static Intent getInAppPurchaseIntent(Context context) {      
        Intent intent = null;
        getPaymentMethod(context);
       
        // An empty or missing plan string yields an empty list, which leads to the single purchase
        // screen with no selected plan.
        ArrayList<SubscriptionModel> subscriptionList = parseJson(DataStorage.getInstance(context).getSubscriptionPlans());
        
        // With more than one plan the user picks from the list screen; with exactly one it is
        // preselected on the purchase screen.
        if (subscriptionList.size() > 1) {
            intent = QuaveVexIntents.SHOW_AVAILABLE_SUBSCRIPTIONS_ACTIVITY.createIntent(context);
            intent.putExtra(ODTUtils.SUBSCRIPTION_LIST, subscriptionList);
        } else {
            intent = QuaveVexIntents.SHOW_PURCHASE_ACTIVITY.createIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (subscriptionList.size() > 0) {
                intent.putExtra(ODTUtils.SUBSCRIPTION_SELECTED, subscriptionList.get(0));
            } 
        }
        return intent;
    }
    
    private static Intent getEBizPurchaseIntent(Context context) {
        Intent intent = QuaveVexIntents.SHOW_EBIZ_PAYMENT.createIntent(context);
        return intent;
    }
    
   
    private static Intent getWebPurchaseIntent(Context context) {    
        Intent intent = QuaveVexIntents.SHOW_WEBCHECKOUT_ACTIVITY.createIntent(context);
        return intent;
    }
    private static PendingIntent getInAppPurchasePendingIntent(Context context) {
        PendingIntent pendingIntent = null;
        if(isRenewAllowed(context)) {
            // Returns null when renewal is not allowed, so getODTPendingIntent can be null even
            // for method 3.
            pendingIntent = PendingIntent.getActivity(context, 0, getInAppPurchaseIntent(context)
                    , PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    private static PendingIntent getEBizPurchasePendingIntent(Context applicationContext) {
        // Request code 0 with FLAG_UPDATE_CURRENT means an existing PendingIntent for the same
        // target is reused and its extras replaced by this intent's.
        return PendingIntent.getActivity(applicationContext, 0, getEBizPurchaseIntent(applicationContext)
                , PendingIntent.FLAG_UPDATE_CURRENT);
    }
    
    private static PendingIntent getWebPurchasePendingIntent(Context applicationContext) {
        return PendingIntent.getActivity(applicationContext, 0, getWebPurchaseIntent(applicationContext)
                , PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getODTPendingIntent(Context context) {
        // Methods other than 1, 3 and 4 leave the result null, so callers must handle a missing
        // PendingIntent.
        int method = getPaymentMethod(context);
        PendingIntent intent = null;
        
        switch (method) {
            case 3:
                intent =  getInAppPurchasePendingIntent(context);
                break;
            case 1:
                intent =  getEBizPurchasePendingIntent(context);
                break;
            case 4:
                intent =  getWebPurchasePendingIntent(context);
                break;
        }
        
        return intent;
    }
    private static boolean isRenewAllowed(Context context) {
        ConfigManager configManager = ConfigManager.getInstance(context);
        DataStorage dataStorage = DataStorage.getInstance(context);
        boolean isFreeLicense = configManager.isFreeLicense();
        boolean isTrialLicense = configManager.isTrialLicense();
        // The false argument is passed through to getRemainingSubscriptionTime as is; its result
        // is treated as milliseconds by the day rounding below.
        long timeDiff = dataStorage.getRemainingSubscriptionTime(false);
        
        // Round the remaining time up to whole days
        long remainingDays = 0;
        if(timeDiff >= 0) {
            // Ceiling division by one day in milliseconds: 1 ms gives 1 day, exactly 86,400,000
            // gives 1, and 86,400,001 gives 2. A negative time stays at 0 days.
            remainingDays = (timeDiff + (24 * 60 * 60 * 1000) -1) / (24 * 60 * 60 * 1000);
        }
        
        int renewBannerCheckDay = configManager.getIntegerConfig(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CHECK_DAY);
        // Example: with a check day of 15, 10 days left allows renewal and 20 days left does not;
        // free and trial licenses are always allowed.
        if(isFreeLicense || isTrialLicense || (remainingDays <= renewBannerCheckDay)) {
            return true;
        }
        return false;
        
    }
    
    public static void purchaseSucceeded(Context context) { 
       // Only the shared holder's purchased flag is updated; no purchase intent or screen is
       // touched.
       PurchaseStateHolder.getInstance().setPurchased(true);
       
       Logger.debug(TAG, "purchase succeeded");
    }
    
    public static ArrayList<SubscriptionModel>parseJson(String json) {
        ArrayList<SubscriptionModel> subscriptionList = new ArrayList<SubscriptionModel>();
        
        // Null or empty input returns an empty list without parsing.
        if (!TextUtils.isEmpty(json)) {
            Gson gsondata = new Gson();
            JsonParser jParser = new JsonParser();
            // A top-level value that is not a JSON array throws from getAsJsonArray, outside the
            // try, so the exception reaches the caller.
            JsonArray jsonArray = jParser.parse(json).getAsJsonArray();
            
            SubscriptionModel temp ;
            if(jsonArray.size() > 0) {
                try {
                    for(int i = 0 ; i < jsonArray.size() ; i++){
                        temp = gsondata.fromJson(jsonArray.get(i), SubscriptionModel.class);
                        
                        // Plans without a price are dropped, so getSubscriptionDisplayText always
                        // sees a non-empty price for parsed plans.
                        if(temp != null && !TextUtils.isEmpty(temp.getPrice()))
                            subscriptionList.add(temp);
                        
                    }
                }
                catch (Exception ex){
                    // A failure on one element stops the loop; plans already added before it are
                    // still returned.
                    Logger.error(TAG, "get subscription models from json...", ex);
                }
            }
        }
        return subscriptionList;

    }
    
    // Returns display text for a plan details
    public static String getSubscriptionDisplayText(Context context, SubscriptionModel model) {
    	
    	String price = "";
    	String duration = "";    	
    	String discountPercentage = "";
    	boolean showDuration = true;
    	
    	// A duration that is not a number throws NumberFormatException to the caller; an empty one
    	// counts as 0 and takes the default text.
    	int intDuration = !TextUtils.isEmpty(model.getDuration()) ? Integer.parseInt(model.getDuration()) : 0;
		String currencyCode = model.getCurrency();
		
		if(Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "Currency Code = " + currencyCode);
		}
		
		if(TextUtils.isEmpty(currencyCode)) {			
			// setting default currency code as USD
			currencyCode = "USD";
		} 
		
		String currencySymbol;	
    	// On API 7 the INR code itself is shown instead of a symbol; every other case asks
    	// java.util.Currency, which throws for an unknown code.
    	if(Build.VERSION.SDK_INT == Build.VERSION_CODES.ECLAIR_MR1
    			&& currencyCode.equalsIgnoreCase("INR")) {    		    		
    		currencySymbol = currencyCode;
    	} else {
	    	Currency currency = Currency.getInstance(currencyCode);
	    	currencySymbol = currency.getSymbol();
    	}

    	ConfigManager cm = ConfigManager.getInstance(context);

    	// The campaign check depends on the currency code, so it runs after the USD default has
    	// been applied.
    	boolean isAmazonCampaignPriceDuration = isAmazonCampaignPriceDuration(context, currencyCode);
    	
    	// use the Amazon campaign price, if the campaign applies
    	switch (intDuration) {
	    	// Durations of 365 and 30 pick yearly or monthly text, with a different string when
	    	// the context is the plan list activity, and hide the duration argument.
	    	case 365:
	    		if(context instanceof AvailableSubscriptionsActivity) {
	    			duration = context.getResources().getString(R.string.yearly_payment_text);
	    		} else {
	    			duration = context.getResources().getString(R.string.yearly_subscription_text);
	    		}
	    		
	    		if(isAmazonCampaignPriceDuration) {
	    			// During an active campaign the configured yearly price replaces the plan's
	    			// own price, for example "$ 19.99" from config instead of the model's value.
	    			price = currencySymbol+" "+cm.getStringConfig(ConfigManager.Configuration.AMAZON_CAMPAIGN_YEARLY_PRICE);
	    		} else {
	    			price = currencySymbol+" "+model.getPrice();
	    		}
	    		
	    		showDuration = false;
	    		break;
	    		
	    	case 30:
	    		if(context instanceof AvailableSubscriptionsActivity) {
	    			duration = context.getResources().getString(R.string.monthly_payment_text);
	    		} else {
	    			duration = context.getResources().getString(R.string.monthly_subscription_text);
	    		}
	    		
	    		if(isAmazonCampaignPriceDuration) {
	    			price = currencySymbol+" "+cm.getStringConfig(ConfigManager.Configuration.AMAZON_CAMPAIGN_MONTHLY_PRICE);
	    		} else {
	    			price = currencySymbol+" "+model.getPrice();
	    		}
	    		showDuration = false;
	    		break;
	    		
	    	// Any other duration uses the generic text and the plan's own price, and keeps
	    	// showDuration true so the day count is passed to the format.
	    	default:
	    		duration = context.getResources().getString(R.string.default_subscription_text);
	    		price = currencySymbol+" "+model.getPrice();
	    		break;
    	
    	}
    	
        // A discount is looked at only if the plan carries one; during a campaign the configured
        // discount value replaces it.
        if (!TextUtils.isEmpty(model.getDiscountPercentage())) {
        	if(isAmazonCampaignPriceDuration) {
        		discountPercentage = cm.getStringConfig(ConfigManager.Configuration.AMAZON_CAMPAIGN_DISCOUNT_PRICE);
        	} else {
        		discountPercentage = model.getDiscountPercentage();	
        	}        	
        	
            int discountPercentageParse;
            try {
                // A non-numeric discount counts as 0, so it passes the cutoff only when the
                // configured lower cutoff is 0 or less.
                discountPercentageParse = Integer.parseInt(discountPercentage);
            } catch(Exception ex) {
                if(Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "Discount received is not a number: "+ model.getDiscountPercentage() +" exception = " + ex);
                }
                discountPercentageParse = 0;
            }
            
            //Show discount text only if the discount percentage reaches the configured cutoff
            if(discountPercentageParse >= ConfigManager.getInstance(context).getIntegerConfig(ConfigManager.Configuration.SHOW_DISCOUNT_PERCENTAGE_LOWER_CUTOFF)) {
                // Example: a discount of 15 with a cutoff of 10 appends the discount text; 5 does
                // not, but the raw value is still passed to the format for 30 and 365 day plans.
                duration = duration + " " + (context.getResources().getString(R.string.discount_text));
            }
        }    	
    	
    	String subscriptionText = duration; 
    	String completeSubscriptionPlanDetails; 
    	
    		// Default durations pass price and day count; yearly and monthly plans pass price and
    		// discount, which stays empty when the plan has none.
    		if(showDuration) { 
    			completeSubscriptionPlanDetails = StringFormatter.format(subscriptionText, new String []{price, model.getDuration()} );
    		}
    		else {  
    			completeSubscriptionPlanDetails = StringFormatter.format(subscriptionText, new String []{price, discountPercentage} );
    		}
    	
        
        return completeSubscriptionPlanDetails;
    }

    private static boolean isAmazonCampaignPriceDuration(Context context, String currencyCode) {
    	boolean isAmazonCampaignPriceDuration = false;
    	
    	if(CommonPhoneUtils.isAmazonDevice()) {
    		// Only USD and CAD qualify, compared case-insensitively, and only when isAmazonDevice
    		// is true.
    		if (currencyCode.toLowerCase().equals("usd") || currencyCode.toLowerCase().equals("cad")) {
    			ConfigManager cm = ConfigManager.getInstance(context);
    			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
    			try {	
    				Date dateStart = sdf.parse(cm.getStringConfig(ConfigManager.Configuration.AMAZON_CAMPAIGN_START_DATE));
    				Date dateEnd = sdf.parse(cm.getStringConfig(ConfigManager.Configuration.AMAZON_CAMPAIGN_END_DATE));
    				// Today's date is formatted with DateFormatter and reparsed as MM/dd/yyyy, so
    				// a date in another layout throws ParseException and leaves the result false.
    				Date currentDate = sdf.parse (DateFormatter.formatDate(context, System.currentTimeMillis()));
    				
    				// Both ends are inclusive: a campaign running from 01/01/2020 to 01/31/2020
    				// applies on the first and on the last day.
    				if((currentDate.compareTo(dateStart) >= 0) && (currentDate.compareTo(dateEnd) <= 0))  {
    					isAmazonCampaignPriceDuration = true;
    				}
    			} catch (ParseException e) { 
					// do nothing
				}
    		}
    	}
    	
    	return isAmazonCampaignPriceDuration;
    }
}
