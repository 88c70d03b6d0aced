/*
 * Hosts a web view that shows a promotion page, and turns a numeric server response into stored
 * flags, a closed screen or an error dialog. onCreate either handles a response code passed in the
 * intent at once, or stores the configured success URL and shows a progress dialog whose cancel
 * button closes the screen. Response 0 makes initDecorView post the JSON from buildRequestJson to
 * the stored "got it" URL. The page's finished callback dismisses the progress dialog, and the
 * page can close the screen through the PromoCallback JavaScript bridge. A static weak reference
 * to the instance is set in onCreate and cleared in onDestroy, and the current action mode is
 * tracked so onPause can end it.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.fragments.MLSPromoHandler;
import com.ixsarix.utils.CommonPhoneUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class MLSRegisteredUserActivity extends BaseActivity implements
        ActionBarCallback, ActivityPluginCallback {
    private static final String TAG = MLSRegisteredUserActivity.class
            .getSimpleName();
    private WebView webView;
    /**
     * Set in onCreate and cleared and nulled in onDestroy, so a holder must check both the field
     * and the referent for null.
     */
    public static WeakReference<MLSRegisteredUserActivity> instanceRef;
    private ActionMode actionMode;
    /**
     * Null whenever no progress dialog is showing: showProgressDialog creates one only while this
     * is null, and rebuildOptionMenu2 dismisses it and resets the field, so at most one is open at
     * a time.
     */
    private CheckingUpdateDialog progressDialog = null;

    /**
     * Does nothing if a dialog is already open; the dialog's cancel button finishes the activity.
     */
    private void showProgressDialog(String productName, String msg) {
        if (progressDialog == null) {
            progressDialog = CheckingUpdateDialog.show(this, productName, msg,
                    false, false, null, getString(R.string.ws_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramAnonymousDialogInterface,
                                int paramAnonymousInt) {
                            finish();
                        }
                    });
        }
    }

    /**
     * The field is filled by onActionModeStarted and cleared by onActionModeFinished, so this only
     * acts while a mode is active.
     */
    private void finishActionMode() {
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
    }

    /**
     * Dismisses the progress dialog and forgets it so a later showProgressDialog builds a new one;
     * with no dialog open it does nothing.
     */
    private void rebuildOptionMenu2() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Uses the URL stored in DataStorage, falling back to the configured success URL when that is
     * null or empty, and sends the request JSON as a POST body rather than as query text.
     */
    private void initDecorView() {
        String gotItURL = DataStorage.getInstance(this).getGotItUrl();
        if (TextUtils.isEmpty(gotItURL)) {
            gotItURL = redirectToOnboardingIfNeeded();
        }
        // Without a web view in the layout nothing is loaded, but the URL and JSON are still
        // logged below.
        if (webView != null) {
            webView.postUrl(gotItURL,
                    EncodingUtils.getBytes(buildRequestJson(), "base64"));
        }
        // buildRequestJson runs a second time here only to produce the log text.
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "GOT IT URL: " + gotItURL + " JSON: "
                    + buildRequestJson());
        }
    }

    /**
     * Response codes: 0 records success and loads the page; 1 and 2 record failure, close the
     * dialog and screen and clear the handler's in-progress flag, with 1 also lowering the promo
     * count; 3 keeps the screen open and shows the already-flex dialog; any other code, including
     * onCreate's default of -1, only records failure and leaves the progress dialog open.
     */
    public void handleServerResponse(int paramInt) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "MLSACT mlsserver responce: " + paramInt);
        }
        StorageSettings settings = StorageSettings.getInstance(this);
        switch (paramInt) {
            case 0:
                settings.setMlsServerSuccess(true);
                DataStorage.getInstance(getApplicationContext()).setMlsActivated(true);
                initDecorView();
                break;
            case 1:
                settings.setMlsServerSuccess(false);
                rebuildOptionMenu2();
                // finish only schedules the close, so the count and handler updates below still
                // run.
                finish();
                int i = settings.getMlsPromoCount();
                // The count never drops below zero: 2 becomes 1, while 0 stays 0.
                if (i > 0) {
                    i--;
                    settings.setMlsPromoCount(i);
                }
                MLSPromoHandler.getInstance().setInProgress(false);
                break;
            case 2:
                settings.setMlsServerSuccess(false);
                rebuildOptionMenu2();
                finish();
                MLSPromoHandler.getInstance().setInProgress(false);
                break;
            case 3:
                settings.setMlsServerSuccess(false);
                rebuildOptionMenu2();
                MLSPromoHandler.getInstance().setInProgress(false);
                settings.setAlreadyFlex(true);
                // Id 2 makes onCreateDialog build the already-flex message, whose close button
                // finishes the activity.
                showDialog(2);
                break;
            default:
                settings.setMlsServerSuccess(false);
                break;
        }
    }

    /**
     * Only reads MLS_PROMO_SUCCESS_URL from configuration; nothing is started or redirected here.
     */
    public String redirectToOnboardingIfNeeded() {
        return ConfigManager.getInstance(this).getConfigString(
                ConfigManager.Configuration.MLS_PROMO_SUCCESS_URL);
    }

    @Override
    public void onActionModeFinished(ActionMode paramActionMode) {
        super.onActionModeFinished(paramActionMode);
        this.actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode paramActionMode) {
        super.onActionModeStarted(paramActionMode);
        this.actionMode = paramActionMode;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.mls_upgrade_account_activity);
        // Published before the web view is set up, so a holder can reach the activity as soon as
        // onCreate begins.
        instanceRef = new WeakReference<>(this);
        this.webView = ((WebView) findViewById(R.id.mls_upgrade_account_web_view));
        if (this.webView != null) {
            WebSettings localWebSettings = this.webView.getSettings();
            localWebSettings.setJavaScriptEnabled(true);
            this.webView.setVerticalScrollBarEnabled(false);
            this.webView.setHorizontalScrollBarEnabled(false);
            // The client is a field initializer, so it already exists when onCreate runs.
            this.webView.setWebViewClient(this.webViewClient);
            // Page scripts reach this object as window.PromoCallback; only its
            // @JavascriptInterface methods are callable from the page.
            this.webView.addJavascriptInterface(new PromoJsInterface(this),
                    "PromoCallback");
        }
        // "show_got_it_page" chooses between handling a response code now and waiting; the code
        // comes from the "weak_reference_null" extra and defaults to -1, which falls into
        // handleServerResponse's default branch.
        boolean booShowLoadgotit = getIntent().getBooleanExtra("show_got_it_page", false);
        int mlsServerResponce = getIntent().getIntExtra("weak_reference_null", -1);
        if (booShowLoadgotit) {
            Logger.debug(TAG,
                    "inside shotitScreenIntent condition : (mls server responce: )"
                            + mlsServerResponce);
            handleServerResponse(mlsServerResponce);
        } else {
            // On this path the page is not loaded; it loads only once handleServerResponse
            // receives 0, and until then the progress dialog stays up.
            DataStorage dataStorage = DataStorage.getInstance(this);
            String url = redirectToOnboardingIfNeeded();
            dataStorage.setPromoSuccessUrl(url);
            showProgressDialog(dataStorage.getProductName(),
                    getResources().getString(R.string.ws_purchase_wait_title));
        }
    }

    @Override
    public Dialog onCreateDialog(int paramInt) {
        // Returns null for a closing screen so no dialog is shown on it.
        if (isFinishing()) {
            return null;
        }
        super.onCreateDialog(paramInt);
        // Ids other than 1 and 2 leave the message empty, so no dialog is built and null is
        // returned.
        String msgid = "";
        switch (paramInt) {
            case 1:
                msgid = getString(R.string.ws_error_no_internet);
                break;
            case 2:
                msgid = getString(R.string.ws_error_already_flex);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(msgid)) {
            Dialog dialog = new AlertDialogBuilder.Builder(this).setTitle(
                    StorageSettings.getInstance(this).getAppName()).setMessage(msgid).setButton(R.string.btn_close, 1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramAnonymousDialogInterface,
                                int paramAnonymousInt) {
                            finish();
                        }
                    }).create();
            // Back cannot dismiss it; the close button, which finishes the activity, is the only
            // way out.
            dialog.setCancelable(false);
            return dialog;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the static field would keep pointing at a destroyed activity until the next
        // onCreate.
        if (instanceRef != null) {
            instanceRef.clear();
            instanceRef = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        finishActionMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so losing the network while away shows dialog 1, whose close
        // button ends the screen.
        if (!CommonPhoneUtils.isNetworkAvailable(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog(1);
                }
            });
        }
    }

    /**
     * onPageFinished dismisses the progress dialog; onReceivedError only logs, so after an error
     * the dialog stays until some page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            rebuildOptionMenu2();
            if (Logger.isLoggable(TAG, 3)) {
            }
        }

        @Override
        public void onPageStarted(WebView arg1, String arg2, Bitmap arg3) {
            super.onPageStarted(arg1, arg2, arg3);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode,
                String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "onReceivedError(" + errorCode + ", "
                        + description + ", " + failingUrl);
            }
        }
    };

    /**
     * Its one bridge method closes the screen only when the page reports button index 8; other
     * indexes are ignored.
     */
    public class PromoJsInterface {
        private Activity activity;

        PromoJsInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void promoButtonClick(String buttonIndex) {

            // A non-numeric index makes parseInt throw NumberFormatException out of the bridge
            // call.
            if (Integer.parseInt(buttonIndex) == 8) {
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "MLSACTIVITY GOT IT CLICKED");
                }
                finish();
                MLSPromoHandler.getInstance().setInProgress(false);
            }
        }
    }

    /**
     * LOCALE is the forced app locale when FORCE_LANG_AND_BRANDING is set; otherwise it is the
     * device language and country, such as "en-US" from "en" and "US", or just "en" with no
     * country. DEFAULT_LOCALE is always the bare device language, and both activation flags are
     * always true. Single quotes become \' so that it's turns into it\'s. On any exception it logs
     * and returns an empty string, which initDecorView then posts as the body.
     */
    public String buildRequestJson() {
        ConfigManager configManager = ConfigManager.getInstance(this);
        try {
            JSONObject jsonObject = new JSONObject();
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Configuration.MLS_PROMO_CAMPAIGN_ID " + configManager
                        .getConfigString(
                                ConfigManager.Configuration.MLS_PROMO_CAMPAIGN_ID));
            }
            String language, country, goodLocale;
            language = Locale.getDefault().getLanguage();
            country = Locale.getDefault().getCountry();
            if (configManager.isConfigTrue(ConfigManager.Configuration.FORCE_LANG_AND_BRANDING)) {
                goodLocale = configManager.getAppLocale();
                Logger.debug(TAG, "FORCE_LANG_AND_BRANDING is true so using string table locale '"
                        + goodLocale + "'.");
            } else {
                // Generate the locale for this page based on what the device is set to.
                if (country != null && country.length() > 0) {
                    goodLocale = language + '-' + country;
                } else {
                    goodLocale = language;
                }
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "FORCE_LANG_AND_BRANDING is false so using current locale '"
                            + goodLocale + "'.");
                }
            }
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "FORCE_LANG_AND_BRANDING is true: " + goodLocale);
            }
            jsonObject.put("LOCALE", goodLocale);
            jsonObject.put("IS_REGISTERED_USER", PreferenceHelper.getBoolean(this, "user_registered"));
            jsonObject.put("DEFAULT_LOCALE", language);
            jsonObject.put("BRANDING_ID", configManager
                    .getConfigString(ConfigManager.Configuration.MLS_PROMO_BRANDING_ID));
            jsonObject.put("AUTO_ACTIVATION", true);
            jsonObject.put("IS_REACTIVATION", true);
            String jsonString = jsonObject.toString();
            // Escape single quotes for the web page
            jsonString = jsonString.replace("'", "\\'");
            if (Logger.isLoggable(TAG, 4)) {
                Logger.info(TAG, "Input JSON Data: " + jsonString);
            }
            return jsonString;
        } catch (Exception e) {
            if (Logger.isLoggable(TAG, 5)) {
                Logger.warn(TAG, "Exception is creating JSON Data: ", e);
            }
        }
        return "";
    }
}
