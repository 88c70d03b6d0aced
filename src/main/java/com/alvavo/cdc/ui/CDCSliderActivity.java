/*
 * Hosts a WebView console page and bridges it to CdcApi service calls, with each call run in a
 * CdcTask. onCreate sets up the WebView, builds configUrl from the configured platform URL plus a
 * query string of identifiers, registers eventReceiver for local broadcasts, and subscribes two
 * services; only when that task finishes does it load the page. The page sends calls through
 * JavaScript prompts that JsPromptChromeClient checks for origin and dispatchJsCall routes.
 * Service data goes back into the page by loading javascript: URLs. pendingServices holds the
 * subscribed service names under its own lock and is emptied in onDestroy, and failures switch to
 * the error layout through initDecorView.
 */
package com.alvavo.cdc.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alvavo.cdc.CdcEventReporter;
import com.alvavo.cdc.CdcTask;
import com.alvavo.core.policy.PolicyManager;
import com.alvavo.csp.CSPUtility;
import com.alvavo.csp.reportevent.CSPReportEventTask;
import com.zenrivio.actionbar.ActionBarHost;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.log.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.cdc.resources.R;
import com.zenrivio.csp.cdc.api.CdcApi;
import com.zenrivio.csp.cdc.model.ClickHost;
import com.zenrivio.csp.cdc.model.GetDataResult;
import com.zenrivio.csp.cdc.model.SetDataResult;
import com.zenrivio.csp.cdc.model.SubscribeResult;
import com.zenrivio.csp.cdc.model.UnsubscribeResult;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.interfaces.IResult;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.ReflectUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * onPause calls finish, so each visit to this screen gets a new WebView, a new configUrl and new
 * subscriptions, and leaving it always goes through onDestroy.
 */
public class CDCSliderActivity extends BaseActivity implements ActionBarHost, ActivityPluginCallback, LicenseListener {

    public static final String TAG = CDCSliderActivity.class.getSimpleName();

    /**
     * Set while an action mode is open and cleared when it ends; onPause closes it if it is still
     * open.
     */
    private ActionMode actionMode;

    /**
     * Field names read from the page's JSON payloads; setdata needs all four, and the other calls
     * need only svcName.
     */
    private final String svcNameKey = "svcName";
    private final String ttlKey = "ttl";
    private final String valueKey = "value";
    private final String actionTypeKey = "actiontype";
    /**
     * Application context set in onCreate; reporting and buildQueryString use it, so they must not
     * run before onCreate.
     */
    private Context context;

    /**
     * Tracks load timing and switches between the loading layout and either the page or the error
     * layout.
     */
    public class PageLoadClient extends WebViewClient {

        /**
         * Holds the start timestamp while a page loads and the elapsed milliseconds after it
         * finishes.
         */
        long pageStartTime;

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            // Turns the start time into a duration, e.g. started at 1000 and finished at 1350
            // gives 350.
            pageStartTime = System.currentTimeMillis() - pageStartTime;
            Logger.info(TAG, "CDC drawer loaded: " + url);
            Logger.info(TAG, "drawer loaded time: " + pageStartTime);
            // setLoading(false) reads hasError to choose between the page and the error layout.
            setLoading(false);


        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            Logger.info(TAG, "CDC drawer started: " + url);
            pageStartTime = System.currentTimeMillis();
            super.onPageStarted(view, url, favicon);
            setLoading(true);
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            Logger.info(TAG, "Error received : " + errorCode + " :" + description);
            // hasError is set before setLoading(false) so that the call shows the error layout
            // rather than the page.
            reportWebError("Error received in webview: " + errorCode + " :" + description, "2007");
            hasError = true;
            setLoading(false);

        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Same handling as a general load error: report it, flag it, then leave the loading
            // state.
            reportWebError("SSl Error received in wevbiew: " + error, "2008");
            hasError = true;
            setLoading(false);
            Logger.info(TAG, "SSl Error received: " + error);

        }
    }

    private WebView webView = null;
    /**
     * Set by load errors and never cleared in this class, so once set, every later finished load
     * also shows the error layout.
     */
    private boolean hasError = false;
    /**
     * Assigned once in onCreate and empty when no platform URL is configured; it is also the
     * origin reference for isConfigOrigin, so while it is empty every JS call is rejected.
     */
    private String configUrl = "";
    /**
     * Names of services currently subscribed; registerService, unregisterService and onDestroy all
     * lock on this set, and a name can be added only once.
     */
    private final Set<String> pendingServices = new HashSet<>();
    /**
     * Receives broadcasts whose action is either the bare receiver string or
     * "serviceName#receiverString"; the part before '#' is the JS function to call.
     */
    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cb = intent.getAction();
            String val = intent.getStringExtra("data");
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Subscribe callback for " + cb + ": " + val);
            }

            // With an action such as "CDC_DeviceList#<receiver string>" the function name becomes
            // "CDC_DeviceList"; an action with no '#' or starting with '#' is used unchanged.
            int hashIdx = cb.indexOf('#');
            if (hashIdx > 0) {
                cb = cb.substring(0, hashIdx);
            }

            // Skipped once the activity is finishing, because onDestroy is about to destroy the
            // WebView.
            if (!isFinishing()) {
                callJsMethod(cb, val);
            }
        }
    };

    public class JsPromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(final WebView view, final String url, final String message,
                                  final String defaultValue, final JsPromptResult result) {
            super.onJsPrompt(view, url, message, defaultValue, result);
            result.cancel(); // Must call this function to cancel a prompt
            // Returning true tells WebView the prompt is handled, so no dialog appears whether or
            // not the call is accepted.
            if (!isConfigOrigin(url)) {
                Logger.warn(TAG, "Ignoring js call from " + url);
                return true;
            }
            // The prompt message carries the method name and the default value carries the JSON
            // payload.
            dispatchJsCall(message, defaultValue);
            return true;
        }
    }

    private boolean isConfigOrigin(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(configUrl)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(configUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    @Override
    public void onLicenseChanged() {
        //Nothing to do
    }

    private void showMainScreen() {

        reportScreen("Cross Device Console - Main Screen");
        webView.setVisibility(View.VISIBLE);

    }

    private void clearWebHistory() {
        if (webView != null) {
            Logger.debug(TAG, "clearHistory");
            webView.clearHistory();
        }
    }

    /**
     * A duplicate name returns null without subscribing. Otherwise it adds a filter for a
     * per-service action to eventReceiver and passes that same action as the subscribe callback,
     * so broadcasts for this service reach the receiver with the service name recoverable. The
     * lock is held through the subscribe call.
     */
    private SubscribeResult registerService(CspApiClient cli, String deviceType, String svcName) {
        synchronized (pendingServices) {
            if (!pendingServices.add(svcName)) {
                return null; // already registered
            }

            // Unique callback for this service
            String cb = svcName + "#" + eventReceiver.toString();
            LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver,
                    new IntentFilter(cb));
            return (SubscribeResult) CdcApi.subscribe(cli, deviceType, svcName, cb);
        }
    }

    /**
     * Method names match ignoring case, and unknown names are ignored; reportevent forwards the
     * raw payload as a log event.
     */
    private void dispatchJsCall(String method, String data) {

        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onJsCall(" + method + ", " + data + ")");
        }

        if ("clearhistory".equalsIgnoreCase(method)) {
            clearWebHistory();
        } else if ("getdata".equalsIgnoreCase(method)) {
            handleGetData(data);
        } else if ("setdata".equalsIgnoreCase(method)) {
            handleSetData(data);
        } else if ("resetttl".equalsIgnoreCase(method)) {
            handleResetTtl(data);
        } else if ("subscribe".equalsIgnoreCase(method)) {
            handleSubscribe(data);
        } else if ("unsubscribe".equalsIgnoreCase(method)) {
            handleUnsubscribe(data);
        } else if ("reportevent".equalsIgnoreCase(method)) {
            CdcEventReporter.reportEvent(this, CSPReportEventTask.EventType.log, data);
        }

    }

    /**
     * Unsubscribes only names present in the set and returns null otherwise; the receiver's filter
     * for the service stays registered until onDestroy unregisters the receiver.
     */
    private UnsubscribeResult unregisterService(CspApiClient cli, String deviceType, String svcName) {
        synchronized (pendingServices) {
            if (!pendingServices.remove(svcName)) {
                return null;
            }

            return (UnsubscribeResult) CdcApi.unsubscribe(cli, deviceType, svcName);
        }
    }


    /**
     * Used both for configUrl and for javascript: scripts; a null WebView or a thrown exception
     * shows the error layout and reports it.
     */
    private void loadPageUrl(String url) {

        try {
            if (webView != null) {
                webView.loadUrl(url);
            } else {
                initDecorView();
                reportWebError("Webview is null", "2009");

            }
        } catch (Exception ex) {
            initDecorView();
            reportWebError("Exception in loadurl for webview","2009");

        }

    }

    /**
     * Builds a call of the form method('data'); e.g. method "CDC_DeviceList" with data "a'b" gives
     * javascript:CDC_DeviceList('a\'b').
     */
    private void callJsMethod(final String method, String data) {
        if (TextUtils.isEmpty(method)) {
            return;
        }

        // Empty or null data is swapped for an explanatory message and reported, so the JS
        // function is still called.
        if (TextUtils.isEmpty(data)) {
            data = "Empty data received from cspsdk in " + method;
            reportWebError(data,"2005");
        }
        final String script = "javascript:" + method + "('" + escapeForJs(data) + "')";

        Logger.debug(TAG, "Calling js method: " + script);

        // Callers include the broadcast receiver and task callbacks, so the load is posted to the
        // UI thread, where WebView must be used; isFinishing is checked again when it runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                loadPageUrl(script);

            }
        });
    }


    /**
     * Expects webView and the loading layout to exist; showing hides the page, and hiding picks
     * the page or the error layout by hasError.
     */
    private void setLoading(boolean show) {
        LinearLayout progress = (LinearLayout) findViewById(R.id.loading);
        if (show) {
            webView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {

            progress.setVisibility(View.GONE);
            if (hasError) {
                initDecorView();
            } else {
                showMainScreen();
            }
        }
    }

    /**
     * A bad JSON payload or a missing svcName is only logged and no task starts; a name already
     * subscribed makes registerService return null.
     */
    private void handleSubscribe(String data) {
        try {
            JSONObject jobj = new JSONObject(data);
           final String svcName = jobj.getString(svcNameKey);

            new CdcTask(this) {
                protected SubscribeResult subscribe(CspApiClient cli) {
                    return registerService(cli, getDeviceType(), svcName);
                }

                @Override
                protected IResult doAction(CspApiClient cli) {
                    return subscribe(cli);
                }
            }.execute();
        } catch (Exception e) {
            Logger.warn(TAG, "onSubscribe()", e);
        }
    }

    /**
     * Reports through the application context, so it works from any callback after onCreate.
     */
    private void reportWebError(String message, String errorCode) {
        CdcEventReporter.reportEvent(context, CSPReportEventTask.EventType.exception, "MMS Webview UI",
                "MMS Webview UI", message, errorCode, "");

    }

    private void handleUnsubscribe(String data) {
        try {
            JSONObject jobj = new JSONObject(data);
            final String svcName = jobj.getString(svcNameKey);

            new CdcTask(this) {
                protected UnsubscribeResult unsubscribe(CspApiClient cli) {
                    return unregisterService(cli, getDeviceType(), svcName);
                }

                @Override
                protected IResult doAction(CspApiClient cli) {
                    return unsubscribe(cli);
                }
            }.execute();
        } catch (Exception e) {
            Logger.warn(TAG, "onUnsubscribe()", e);
        }
    }

    /**
     * The result is handed back to the JS function named after the service.
     */
    private void handleGetData(String data) {
        try {
            JSONObject jobj = new JSONObject(data);
            final String svcName = jobj.getString(svcNameKey);

            new CdcTask(this) {
                protected GetDataResult getData(CspApiClient cli) {
                    return (GetDataResult) CdcApi.getData(cli, getDeviceType(), svcName);
                }

                protected void onDataReceived(GetDataResult result) {
                    // "Unknown" is used when there is no result; when a failed result has no data,
                    // its error message is sent instead; a successful result with null data
                    // reaches callJsMethod as empty and is reported there.
                    String str = "Unknown";
                    if (result != null) {
                        str = result.getData();
                        if ((str == null) && (!result.getStatus().isSuccess())) {
                            str = result.getError().getMessage();
                        }
                    }

                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "getData() = " + str);
                    }

                    callJsMethod(svcName, str);
                }

                @Override
                protected IResult doAction(CspApiClient cli) {
                    return getData(cli);
                }

                @Override
                protected void onTaskFinished(IResult result) {
                    onDataReceived((GetDataResult) result);
                }
            }.execute();
        } catch (Exception e) {
            Logger.warn(TAG, "onGetData()", e);
            // Unlike the other handlers, a bad payload here also shows the error layout.
            initDecorView();
        }
    }

    /**
     * All four fields are required; if any is missing, getString or getInt throws and nothing is
     * sent.
     */
    private void handleSetData(String data) {
        try {
            JSONObject jobj = new JSONObject(data);
            final String svcName = jobj.getString(svcNameKey);
            final String json = jobj.getString(valueKey);
            final int ttl = jobj.getInt(ttlKey);
            final String actionType = jobj.getString(actionTypeKey);

            new CdcTask(this) {
                protected SetDataResult setData(CspApiClient cli) {
                    return (SetDataResult) CdcApi.setData(cli, getDeviceType(), svcName, json, "", ttl, actionType);
                }

                @Override
                protected IResult doAction(CspApiClient cli) {
                    return setData(cli);
                }
            }.execute();
        } catch (Exception e) {
            Logger.warn(TAG, "onSetData()", e);
        }
    }

    /**
     * A bad payload is only logged; the result of the reset is not passed back to the page.
     */
    private void handleResetTtl(String data) {
        try {
            JSONObject jobj = new JSONObject(data);
            final String svcName = jobj.getString(svcNameKey);

            new CdcTask(this) {
                protected ClickHost resetTtl(CspApiClient cli) {
                    return (ClickHost) CdcApi.resetTtl(cli, getDeviceType(), svcName);
                }

                @Override
                protected IResult doAction(CspApiClient cli) {
                    return resetTtl(cli);
                }
            }.execute();
        } catch (Exception e) {
            Logger.warn(TAG, "onResetTTL()", e);
        }
    }

    /* For make sure \r\n etc. are properly handled, to be passed to js */
    private String escapeForJs(String str) {
        // Backslashes are doubled first so that the backslashes added by later replacements are
        // not doubled again; "it's" becomes "it\'s". For the control characters, a backslash is
        // put in front of the character itself.
        return str.replace("\\", "\\\\")
                .replace("\b", "\\\b")
                .replace("\f", "\\\f")
                .replace("\n", "\\\n")
                .replace("\r", "\\\r")
                .replace("\t", "\\\t")
                .replace("'", "\\'");
    }

    /**
     * Only closes an open action mode; it is called from onPause.
     */
    private void redirectToOnboardingIfNeeded() {


        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void configureWebView() {

        webView.setVerticalScrollBarEnabled(true);

        // On newer devices pages are cached in the cache directory with a 10 MB limit (10 * 1024 *
        // 1024), and LOAD_CACHE_ELSE_NETWORK uses cached copies before the network.
        if (Build.VERSION.SDK_INT >= 14) {
            String appCachePath = this.getCacheDir().getAbsolutePath();
            webView.getSettings().setAppCachePath(appCachePath);
            webView.getSettings().setAppCacheEnabled(true);               //Remove this if webview cache has to be removed
            webView.getSettings().setAppCacheMaxSize(10 * 1024 * 1024);  //Remove this if webview cache has to be removed

            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDomStorageEnabled(true);              //Remove this if webview cache has to be removed
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //Remove this if webview cache has to be removed
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // JavaScript must be enabled for both the prompt bridge and the javascript: URLs from
        // callJsMethod.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new JsPromptChromeClient());
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * Runs after the startup subscriptions finish; an empty configUrl shows the error layout
     * instead of loading anything.
     */
    private void initRebuildTask() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (!TextUtils.isEmpty(configUrl)) {
                    loadPageUrl(configUrl);
                } else {
                    initDecorView();
                    reportWebError("Config url empty", "2010");

                }

            }
        });

    }


    /**
     * Joins identifiers into "clientid=...&appId=...&...&callertype=mms" with no leading '?', so
     * the platform URL must supply the separator. Only pKey is URL-encoded; the other values are
     * appended as returned.
     */
    private String buildQueryString() {

        String deviceId = PolicyManager.getInstance(context).getClientId();
        String appId = ConfigManager.getInstance(context).getCdcApplicationId();
        String culture = CSPUtility.getCulture();
        String affid = CommonPhoneUtils.getAffId(context);
        String unifiedId = PolicyManager.getInstance(context).getUnifiedId();
        String packageId = CSPUtility.getPackageId(context);
        String pkeyValue = URLEncoder.encode(PolicyManager.getInstance(context).getPKey());

        String cid = "TBD";
        String callertype = "mms";

        StorageSettings.getInstance(this).flushSettings();
        StringBuilder sb = new StringBuilder();
        sb.append("clientid=").append(deviceId);
        sb.append("&");
        sb.append("appId=").append(appId);
        sb.append("&");
        sb.append("culture=").append(culture);
        sb.append("&");
        sb.append("affid=").append(affid);
        sb.append("&");
        sb.append("cid=").append(cid);
        sb.append("&");
        sb.append("accTd=").append(unifiedId);
        sb.append("&");
        sb.append("pKey=").append(pkeyValue);
        sb.append("&");
        sb.append("pkgid=").append(packageId);
        sb.append("&");
        sb.append("callertype").append("=").append(callertype);

        if (Logger.isLoggable(TAG, 3)) {
            // The key is masked so it does not end up in the log
            Logger.debug(TAG, "appended url: " + sb.toString().replace("pKey=" + pkeyValue, "pKey=***"));
        }
        return sb.toString();
    }

    /**
     * Returns the platform URL followed by the query string, or "" when no platform URL is
     * configured, which later leads to the error layout.
     */
    private String rebuildOptionMenu2() {

        String url = "";
        if (!TextUtils.isEmpty(ConfigManager.getInstance(this).getConfigString(ConfigManager.Configuration.CDC_PLATFORM_URL))) {
            url = ConfigManager.getInstance(this).getConfigString(ConfigManager.Configuration.CDC_PLATFORM_URL) +
                    buildQueryString();
        }
        return url;
    }

    /**
     * Each call reports both a screen view and an error event, so repeated failures are reported
     * repeatedly; the WebView is hidden only if it exists.
     */
    private void initDecorView() {

        reportScreen("Cross Device Console - Error Screen");
        reportErrorEvent();

        final LinearLayout errorLayout = (LinearLayout) findViewById(R.id.error_page);
        if (webView != null) {
            webView.setVisibility(View.GONE);

        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new tracker on each call and sends nothing when reporting is disabled.
     */
    public void reportScreen(String page) {
        ReportClient client = new ReportTrackerImpl(context);
        if (client.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("feature", "Cross Device Console");
            report.putField("screen", page);
            report.putField("userInitiated", "true");

            client.report(report);
            Logger.debug(TAG, "reportScreen: " + page);
        }
    }

    /**
     * Sends a fixed error event, only when reporting is enabled.
     */
    public void reportErrorEvent() {
        ReportClient client = new ReportTrackerImpl(context);
        if (client.isEnabled()) {
            Report report = ReportFactory.create("event");

            report.putField("event", "cross_device_console_error");
            report.putField("category", "Cross Device Console");
            report.putField("action", "Error");
            report.putField("feature", "Cross Device Console");
            report.putField("screen", "Cross Device Console - Error Screen");
            report.putField("interactive", "true");
            client.report(report);
            Logger.debug(TAG, "reportEventGenError");
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        // Clearing the field keeps onPause from finishing a mode that has already ended.
        this.actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        this.actionMode = mode;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cdc_activity);
        // context must be set before the next steps, because buildQueryString and error reporting
        // read it.
        context = getApplicationContext();
        webView = (WebView) findViewById(R.id.webview);
        configureWebView();

        configUrl = rebuildOptionMenu2();

        //Register for cspsdk response subscribe
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, new IntentFilter(eventReceiver.toString()));

        try {
            new CdcTask(this) {
                protected SubscribeResult subscribeAll(CspApiClient cli) {
                    String deviceType = getDeviceType();
                    // Only the second subscription's result is returned; onSubscribed ignores it
                    // and loads the page in any case.
                    registerService(cli, deviceType, "CDC_DeviceList");
                    return registerService(cli, deviceType, "CDC_DeepSecurity");
                }

                protected void onSubscribed(SubscribeResult result) {
                    initRebuildTask();
                }

                @Override
                protected IResult doAction(CspApiClient cli) {
                    return subscribeAll(cli);
                }

                @Override
                protected void onTaskFinished(IResult result) {
                    onSubscribed((SubscribeResult) result);
                }
            }.execute();
        } catch (Exception e) {
            Logger.warn(TAG, "onCreate()", e);
            // If the task cannot be created or started, the page is never loaded and the error
            // layout is shown.
            initDecorView();

        }

    }

    @Override
    public void onDestroy() {


        // The WebView is destroyed first, so callJsMethod's isFinishing checks are what keep later
        // scripts from reaching it.
        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(true);
            webView.destroy();
        }

        // Unregistering removes every filter the receiver was given, per service and bare.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
        try {
            new CdcTask(this) {
                protected UnsubscribeResult unsubscribeAll(CspApiClient cli) {
                    UnsubscribeResult result = null;
                    synchronized (pendingServices) {
                        // Unsubscribes every remaining service and then empties the set under the
                        // same lock; the last result is returned, or null if none were subscribed.
                        for (final String svcName : pendingServices) {
                            result = (UnsubscribeResult) CdcApi.unsubscribe(cli, getDeviceType(), svcName);
                        }
                        pendingServices.clear();
                    }
                    return result;
                }

                @Override
                protected IResult doAction(CspApiClient cli) {
                    return unsubscribeAll(cli);
                }
            }.execute();
        } catch (Exception e) {
            Logger.warn(TAG, "onDestroy()", e);
        }

        // The superclass is called last, after the WebView and subscriptions have been released.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        redirectToOnboardingIfNeeded();

        // Below API 11 the pause is called through reflection, and failures are only logged.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        } else {
            try {
                ReflectUtils.invokeMethod(webView, "onPause", null);
            } catch (Exception e) {
                Logger.warn(TAG, "onPause()", e);
            }
        }

        // The activity ends on every pause, so returning to the screen always creates a new one.
        finish();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Mirrors onPause: a direct call from API 11 and reflection below it.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        } else {
            try {
                ReflectUtils.invokeMethod(webView, "onResume", null);
            } catch (Exception e) {
                Logger.warn(TAG, "onResume()", e);
            }
        }

    }

}
