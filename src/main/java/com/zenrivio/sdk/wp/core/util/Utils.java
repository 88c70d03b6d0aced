/*
 * Static helpers that hand URLs to a browser app, read and cache the product name and version from
 * SaLicense, hold a monitored app list, and check network and accessibility state. Browser
 * launches flow from startBlockPage or startVisitAnyway through delegate into a
 * setIntentForBrowser variant, which adds the new-task flag and the browser's application-id
 * extra. Name and version are cached under the class lock and the app list is written under it,
 * while the redirect scheme and native-blocking flag are plain static fields.
 */
package com.zenrivio.sdk.wp.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64InputStream;

import androidx.annotation.NonNull;

import com.zenrivio.android.security.CipherAttributes;
import com.zenrivio.monitor.MMSAccessibilityManager;
import com.zenrivio.sdk.wp.core.storage.SaLicense;
import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;
import com.zenrivio.sdk.wp.core.urldetection.browser.SamsungBrowser;
import com.zenrivio.sdk.wp.core.urldetection.browser.SupportedBrowsers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ComposeUtils;

public class Utils {

    public static final String DEFAULT_BROWSER = "com.android.browser";
    private static final String TAG = "Utils";
    public static final String UNKNOWN_NAME = "Unknown";
    public static final String UNKNOWN_VERSION = "0.1";
    public static final String VERSION_REGEX = "^(?<major>0|[1-9]\\d*)(\\.(?<minor>0|[1-9]\\d*)(\\.(?<revision>0|[1-9]\\d*)(\\.(?<build>0|[1-9]\\d*))?)?)?$";

    public static final String REMOVE_NON_ASCII_LETTERS_REGEX = "[^\\x00-\\x7F]";

    public static final Pattern sVersionPattern = Pattern.compile(VERSION_REGEX);
    public static String redirectUriScheme = null;

    private static String sProductName = null;

    private static String sProductVersion = null;
    private static List<String> appsToMonitor = null;

    private static boolean disableNativeBlocking = false;
    /**
     * Shared empty list returned by getSnsAppList before any list is set.
     */
    private static ArrayList<String> EMPTY_ARRAY = new ArrayList<>();

    /**
     * Adds the new-task flag, then searches the installed browsers for the given package and lets
     * only the first match add its application-id extra; with no match the intent carries just the
     * flag.
     */
    private static Intent setIntentForBrowser(Intent intent, Context context, String browserPackage) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Browser installedBrowser;
        Iterator<Browser> localIterator = SupportedBrowsers.getInstance(context).getInstalledBrowsers().iterator();
        while (localIterator.hasNext()) {
            installedBrowser = localIterator.next();
            if (installedBrowser.getPackageName().equals(browserPackage)) {
                installedBrowser.includeApplicationIdExtra(intent);
                break;
            }
        }
        return intent;
    }

    private static Intent setIntentForBrowser(Intent intent, Browser browser) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browser.includeApplicationIdExtra(intent);
        return intent;
    }

    private Utils() {
    }

    /**
     * Empties the stored list in place, so getSnsAppList then returns an empty list rather than
     * the shared default.
     */
    public synchronized static void clearMonitoredApps() {
        if (appsToMonitor != null) {
            appsToMonitor.clear();
        }
    }

    /**
     * A null browser falls back to the package-name search for DEFAULT_BROWSER, so the intent is
     * still sent when that browser is not installed, just without an extra.
     */
    public static void delegate(Context context, Intent intent, Browser browser) {
        if (browser != null) {
            context.startActivity(setIntentForBrowser(intent, browser));
            return;
        }
        context.startActivity(setIntentForBrowser(intent, context, DEFAULT_BROWSER));
    }

    /**
     * Wraps the stream in a Base64 decoder and passes it to CipherAttributes.extract; any
     * exception is printed and turned into a null result, so callers must handle null.
     */
    public static Map<String, String> extractLicenseFile(InputStream inputStream) {
        CipherAttributes cipherAttributes = null;
        try {
            cipherAttributes = new CipherAttributes();
            Base64InputStream base64InputStream = new Base64InputStream(inputStream, Base64.DEFAULT);
            return cipherAttributes.extract(base64InputStream, null, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a culture tag such as "en-US" from the default locale, or just "en" when the locale
     * has no country.
     */
    public static String getCurrentCulture() {
        String language = Locale.getDefault().getLanguage();
        if (Locale.getDefault().getCountry() != null && !Locale.getDefault().getCountry().isEmpty()) {
            return ComposeUtils.buildTwoStrings(language, "-").append(Locale.getDefault().getCountry()).toString();
        }
        return language;
    }

    /**
     * Get customized product name.
     */
    public static String getProductName(@NonNull Context context) {
        synchronized (Utils.class) {
            // Cached after the first non-empty read; spaces become hyphens, so "A B" is returned
            // as "A-B", and a missing name becomes "Unknown".
            if (TextUtils.isEmpty(sProductName)) {
                String productName = SaLicense.getProductName(context);
                sProductName = TextUtils.isEmpty(productName) ? UNKNOWN_NAME : productName.replace(' ', '-');
            }
            return sProductName;
        }
    }

    /**
     * Gets customized product version. If not present, returns default version "0.1".
     */
    public static String getProductVersion(@NonNull Context context) {
        synchronized (Utils.class) {
            // Read once and cached; an empty or malformed value such as "1.02" falls back to
            // "0.1", and the cached value is never checked again.
            if (TextUtils.isEmpty(sProductVersion)) {
                String version = SaLicense.getProductVersion(context);
                if (TextUtils.isEmpty(version)) {
                    version = UNKNOWN_VERSION;
                } else {
                    if (!sVersionPattern.matcher(version).matches()) {
                        Log.i("malformed version number: " + version);
                        version = UNKNOWN_VERSION;
                    }
                }
                sProductVersion = version;
            }
            return sProductVersion;
        }
    }

    /**
     * A value set in redirectUriScheme wins; otherwise the scheme is the package name taken from
     * ProductScheme.
     */
    public static String getRedirectUriScheme(Context context) {
        if (redirectUriScheme != null) {
            return redirectUriScheme;
        }
        return ProductScheme.getSchemeUri(context).getScheme();
    }

    /**
     * Returns the stored list itself, not a copy; before setSnsAppList is called it returns the
     * shared empty list.
     */
    public static List<String> getSnsAppList() {
        if(appsToMonitor == null){
            return EMPTY_ARRAY;
        }
        return appsToMonitor;
    }

    public static boolean isNativeBlockingDisabled() {
        return disableNativeBlocking;
    }

    public static boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return false;
        }
        // Either the internet or the validated capability counts as connected; no active network
        // or no capabilities yields false.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * Both spellings return true when the accessibility manager reports the service disabled.
     */
    public static boolean needOpenAccessibilityService(Context context) {
        return !MMSAccessibilityManager.getInstance(context).isAccessibilityEnabled();
    }

    public static boolean needOpenAccessiblityService(Context context) {
        return !MMSAccessibilityManager.getInstance(context).isAccessibilityEnabled();
    }

    public static String removeNonAscCharacters(Browser browser, String url) {
        if (browser instanceof SamsungBrowser) {
            // Samsung browser gets the URL with non-ASCII characters stripped.
            url = url.replaceAll(REMOVE_NON_ASCII_LETTERS_REGEX, "");
        }
        return url;
    }

    public static void setDisableNativeBlocking(boolean isDisable) {
        disableNativeBlocking = isDisable;
    }

    /**
     * Stores a copy, so later changes to the caller's list have no effect; null leaves the current
     * list in place.
     */
    public synchronized static void setSnsAppList(List<String> list) {
        if (list != null) {
            appsToMonitor = new ArrayList<String>(list);
        }
    }

    /**
     * Falls back to the browser registered for DEFAULT_BROWSER; if neither exists, or no browse
     * intent is produced, the failure is only logged. The intent is pinned to the browser's
     * package before delegate, and the second getBrowseIntent argument is false here.
     */
    public static void startBlockPage(Context context, Browser browser, String url) {
        SupportedBrowsers supportedBrowsers = SupportedBrowsers.getInstance(context);
        if (browser == null) {
            browser = supportedBrowsers.getBrowser(DEFAULT_BROWSER);
        }
        if (browser != null) {
            Intent intentForBrowse = browser.getBrowseIntent(url, false);
            if (intentForBrowse == null) {
                Log.e("failed to get intent to browse " + url);
            } else {
                intentForBrowse.setPackage(browser.getPackageName());
                delegate(context, intentForBrowse, browser);
            }
        } else {
            Log.e("no browser to browse " + url);
        }
    }

    /**
     * Differs from startBlockPage only in passing true to getBrowseIntent and first stripping
     * non-ASCII characters for Samsung browsers; the logged URL is the original one.
     */
    public static void startVisitAnyway(Context context, Browser browser, String url) {
        SupportedBrowsers supportedBrowsers = SupportedBrowsers.getInstance(context);
        if (browser == null) {
            browser = supportedBrowsers.getBrowser(DEFAULT_BROWSER);
        }
        if (browser != null) {
            Intent intentForBrowse = browser.getBrowseIntent(removeNonAscCharacters(browser, url), true);
            if (intentForBrowse == null) {
                Log.e("failed to get intent to browse " + url);
            } else {
                intentForBrowse.setPackage(browser.getPackageName());
                delegate(context, intentForBrowse, browser);
            }
        } else {
            Log.e("no browser to browse " + url);
        }
    }
}
