/*
 * Turns URLs seen in browsers into rule-processor checks and relays open-anyway events to
 * registered listeners. processUrl, when an internet-capable network is active and the URL is
 * non-empty, normalizes the URL, wraps it with the browser, the check listener and a package name
 * in BrowsedUrlData, and hands it to the rule processor fetched once at construction. The single
 * instance registers itself as a network observer, and its network callbacks only re-check and log
 * connectivity. Each listener has one slot, so setting one replaces the previous one.
 */
package com.zenrivio.sdk.wp.core.siteadvisor.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.preference.PreferenceManager;

import com.zenrivio.android.heron.HtiResult;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.network.NetworkManagerDelegate;
import com.zenrivio.sdk.wp.core.rule.BaseRuleProcessor;
import com.zenrivio.sdk.wp.core.rule.BrowsedUrlData;
import com.zenrivio.sdk.wp.core.rule.RulesBuilder;
import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;
import com.zenrivio.sdk.wp.core.urldetection.browser.SupportedBrowsers;
import com.zenrivio.sdk.wp.core.util.Log;
import com.zenrivio.sdk.wp.core.util.Utils;

public class SiteAdvisorManager implements NetworkManager.NetworkObserver {
    public static final String URL_PROTOCOL_SEPERATOR = "://";
    private static final String TAG = "SiteAdvisorManager";
    private static final String LAST_BROWSER_PKANAME = "last_browser_pkgname";
    private UrlCheckListener mUrlCheckListeners;
    private static SiteAdvisorManager sInstance;
    private final Context mContext;
    private final BaseRuleProcessor ruleProcessor;
    private final String mCustomWebViewScheme;
    private OpenAnywayTimeOutListener openAnywayTimeOutListener = null;
    private OpenAnywayClickListener openAnywayClickListener = null;
    /**
     * Epoch milliseconds and URL of the last open-anyway timeout reported while a timeout listener
     * was set; 0 and empty until then.
     */
    private long tokenTimeOutTime = 0;
    private String tokeTimeOutUrl = "";

    /**
     * Registers for any network constraint here, so observer callbacks start as soon as the
     * singleton is first built.
     */
    private SiteAdvisorManager(final Context context) {
        mContext = context.getApplicationContext();
        mCustomWebViewScheme = Utils.getRedirectUriScheme(context);
        ruleProcessor = RulesBuilder.getInstance().getRuleProcessor(mContext, 0);
        NetworkManagerDelegate mNetworkMgrDelegate = new NetworkManagerDelegate(mContext);
        mNetworkMgrDelegate.registerNetworkObserver(NetworkManager.Constraint.Any, this);
    }

    public static synchronized SiteAdvisorManager getInstance(Context context) {

        if(sInstance == null) {
            sInstance = new SiteAdvisorManager(context);
        }
        return sInstance;
    }

    private String getUpdatedUrl(String originalUrl, Browser browser){
        String CleanedUrl = Utils.removeNonAscCharacters(browser, originalUrl);
        boolean haveIncludedProtocol = CleanedUrl.contains(URL_PROTOCOL_SEPERATOR);

        StringBuffer updatedUrl = new StringBuffer(CleanedUrl);
        if(!haveIncludedProtocol){
            updatedUrl.insert(0, "http"+URL_PROTOCOL_SEPERATOR);
        }

        if(!haveIncludedProtocol) {
            try {
                // "://" holds no regex metacharacters, so split matches it literally, and list[0]
                // is the scheme just inserted.
                String list[] = updatedUrl.toString().split(URL_PROTOCOL_SEPERATOR);
                if(list != null) {
                    String urlAtEnd = list[list.length - 1];
                    // Prefix the host with "www." unless it already starts with "www." or "m.".
                    if(!urlAtEnd.startsWith("www.") && !urlAtEnd.startsWith("m.")) {
                        updatedUrl.insert(list[0].length() + URL_PROTOCOL_SEPERATOR.length(), "www.");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return updatedUrl.toString();
    }


    /**
     * True when the active network reports the internet or validated capability; a missing
     * service, network or capability set each yield false.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            Log.e("failed to get connectivity manager");
            return false;
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            Log.i("failed to get active network");
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (capabilities == null) {
            Log.i("failed to get network capabilities");
            return false;
        }

        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public String getCustomWebViewScheme() {
        return mCustomWebViewScheme;
    }


    /**
     * An empty or absent stored package name gives null, as does a name that matches no installed
     * supported browser; otherwise the first installed browser with that package name is returned.
     */
    public synchronized Browser getLastOnDetectedBrowser() {
        String pkgName = readLastBrowserPackageName();
        if( TextUtils.isEmpty(pkgName)) {
            return null;
        } else  {
            SupportedBrowsers supportedBrowsers = SupportedBrowsers.getInstance(mContext);
            for(Browser browser : supportedBrowsers.getInstalledBrowsers()) {
                if(pkgName.equals(browser.getPackageName())) {
                    return browser;
                }
            }
        }
        return null;
    }

    public String getTokeTimeOutUrl() {
        return tokeTimeOutUrl;
    }

    public long getTokenTimeOutTime() {
        return tokenTimeOutTime;
    }

    public void notifyOpenAnyClick(String url) {
        if(openAnywayClickListener != null) {
            openAnywayClickListener.notifyOpenAnywayClick(url);
        }
    }

    /**
     * The time and URL are recorded only when a listener is set, after it has been notified.
     */
    public void notifyOpenAnywayTimeOut(String url) {
        if(openAnywayTimeOutListener != null) {
            openAnywayTimeOutListener.notifyOpenAnywayTimeOut(url);
            tokenTimeOutTime = System.currentTimeMillis();
            tokeTimeOutUrl = url;
        }
    }

    /**
     * Both callbacks re-query connectivity instead of taking the state from which callback fired.
     */
    @Override
    public void onNetworkAvailable() {
        final boolean isNetworkAvailable = isConnected();
        onNetworkStateChanged(isNetworkAvailable);
        Log.d("Reciever detected network state network enabled: " + isNetworkAvailable);
    }

    @Override
    public void onNetworkLost() {
        final boolean isNetworkAvailable = isConnected();
        onNetworkStateChanged(isNetworkAvailable);
        Log.d("Reciever detected network state network enabled: " + isNetworkAvailable);
    }

    public synchronized void onNetworkStateChanged(final boolean isNetworkEnabled) {
        Log.d("Manager notification: network state changed isNetworkEnabled: " + isNetworkEnabled);
    }

    /**
     * Synchronized, so URLs reach the rule processor one call at a time. For an in-app browser the
     * caller's package name is recorded instead of the browser's own.
     */
    public synchronized void processUrl(final String url, final Browser browser, boolean isInAppBrowser, String browserPkgName) {
        if (!isConnected() || TextUtils.isEmpty(url)) {
            Log.d("Skip lookup URL [Net, URL]: (" + isConnected() + ", " + url + ")");
            return;
        }
        BrowsedUrlData browsedUrlData = new BrowsedUrlData(getUpdatedUrl(url, browser), browser);
        browsedUrlData.setUrlCheckListener(mUrlCheckListeners);
        browsedUrlData.setInAppBrowser(isInAppBrowser);
        String mPkgName = isInAppBrowser? browserPkgName: browser.getPackageName();
        browsedUrlData.setPackageName(mPkgName);
        ruleProcessor.execute(browsedUrlData);
    }

    /**
     * The empty default makes a missing preference read the same as an empty one.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public String readLastBrowserPackageName() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        String pkgName = sharedPref.getString(LAST_BROWSER_PKANAME, "");
        return pkgName;
    }

    public void setOpenAnywayTimeOutListener(OpenAnywayTimeOutListener openAnywayTimeOutListener) {
        this.openAnywayTimeOutListener = openAnywayTimeOutListener;
    }

    public void setOpenAnywayClickListener(OpenAnywayClickListener openAnywayClickListener) {
        this.openAnywayClickListener = openAnywayClickListener;
    }
    public void setUrlCheckListener(UrlCheckListener urlCheckListeners) {
        this.mUrlCheckListeners = urlCheckListeners;
    }

    /**
     * The manager only stores this listener and passes it into each BrowsedUrlData, so its calls
     * come from rule processing.
     */
    public interface UrlCheckListener {

        void onUrlChecked(HtiResult htiRes, String url, boolean isUrlAvailable, String browserPkgName);

    }

    public interface OpenAnywayTimeOutListener {

        /**
         * Notifies listener that open-anyway token for the given URL has timed out.
         */
        void notifyOpenAnywayTimeOut(String url);

    }

    public interface OpenAnywayClickListener {

        /**
         * Notifies listener that open-anyway was clicked for the given URL.
         */
        void notifyOpenAnywayClick(String url);

    }
}
