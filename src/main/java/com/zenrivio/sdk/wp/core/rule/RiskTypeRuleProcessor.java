/*
 * Second, asynchronous link of the chain. processBrowsedUrl drops block page and whitelisted URLs,
 * returning false, and otherwise enqueues a Heron lookup and returns true. Because isASync is
 * true, the chain then waits until processQueryResult reports through onCTaskASyncCompleted. The
 * result is mapped to a GtiResult risk level. Medium or high risk blocks the page and removes it
 * from the shared safe list. Minimal risk records the URL as safe. Any other level only reports
 * failure without blocking. Every valid result also reaches the URL's UrlCheckListener.
 */
package com.zenrivio.sdk.wp.core.rule;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.heron.GtiResult;
import com.zenrivio.android.heron.GtiResult.UrlRisk;
import com.zenrivio.android.heron.HtiResult;
import com.zenrivio.monitor.MMSAccessibilityManager;
import com.zenrivio.sdk.wp.core.salive.utils.WhiteListingUtils;
import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorManager;
import com.zenrivio.sdk.wp.core.storage.SaLicense;
import com.zenrivio.sdk.wp.core.util.Utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;

public class RiskTypeRuleProcessor extends BaseRuleProcessor {

    public static final String TAG = RiskTypeRuleProcessor.class.getName();
    public static final String TWITTER_REDIRECT_HOST_WITHOUT_SUB_DOMAIN  = "t.co";
    public static final String TWITTER_REDIRECT_HOST_WITH_SUB_DOMAIN      = "www.t.co";
    /**
     * Replaces a stored t.co link as the return target, so the block page points at the root
     * rather than the original redirect.
     */
    public static final String TWITTER_REDIRECT_SAFE_URL                  = "https://t.co/";

    public RiskTypeRuleProcessor(Context context) {
        super(context);
    }

    private boolean isInWhiteList(String url) {
        return WhiteListingUtils.getInstance(mAppContext).isWhiteListUrl(url);
    }

    private boolean isMaliciousUrl(UrlRisk urlRisk) {
        return (urlRisk == UrlRisk.MEDIUM || urlRisk == UrlRisk.HIGH);
    }

    /**
     * Compares only the parsed host. Unparseable URLs, and URIs without a host, give false.
     */
    private static boolean isTwitterRedirectHost(String url) {
        try {
            final URI uri = new URI(url);
            final String host = uri.getHost();
            return host != null && (TWITTER_REDIRECT_HOST_WITHOUT_SUB_DOMAIN.equals(host) | TWITTER_REDIRECT_HOST_WITH_SUB_DOMAIN.equals(host));
        } catch (URISyntaxException e) {
            McLog.INSTANCE.e(TAG, "isTwitterRedirectHost() error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns silently when either the URL or the listener is missing. A listener exception is
     * logged rather than thrown back into processQueryResult.
     */
    private void onUrlChecked(BrowsedUrlData browsedUrlData) {
        final String url = browsedUrlData != null ? browsedUrlData.getUrl() : null;
        final SiteAdvisorManager.UrlCheckListener listener = browsedUrlData != null ? browsedUrlData.getUrlCheckListener() : null;
        if (url == null || listener == null) {
            return;
        }
        try {
            listener.onUrlChecked(browsedUrlData.getRating(), url, browsedUrlData.isInAppBrowser(), browsedUrlData.getPackageName());
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "failed to notify url checked", e);
        }
    }

    /**
     * Only for in-app browsing, this issues a global Back action through MMSAccessibilityManager.
     */
    private void removeCurrentScreenIfRequired (BrowsedUrlData browsedUrlData){
        if (browsedUrlData.isInAppBrowser()) {
            MMSAccessibilityManager.getInstance(mAppContext).performGlobalOperation(AccessibilityService.GLOBAL_ACTION_BACK);
        }
    }

    @Override
    public boolean executeThisTaskInternal(BrowsedUrlData browsedUrlData) {
        return processBrowsedUrl(browsedUrlData);
    }

    @Override
    public synchronized String getLastKnownSafeURL() {
        String lastSafeUrl = DEFAULT_LAST_KNOWN_SAFE_URL;

        if (!mSafeURLList.isEmpty()) {
            lastSafeUrl = mSafeURLList.get(0);
            if (isTwitterRedirectHost(lastSafeUrl)) {
                lastSafeUrl = TWITTER_REDIRECT_SAFE_URL;
            }
        }

        return lastSafeUrl;
    }

    /**
     * Makes ChainableTask.execute return true right after the query is enqueued, leaving the next
     * step to onCTaskASyncCompleted.
     */
    @Override
    public boolean isASync() {
        return true;
    }

    public boolean processBrowsedUrl(BrowsedUrlData browsedUrlData) {
        String url = Utils.removeNonAscCharacters(browsedUrlData.getBrowser(), browsedUrlData.getUrl());

        // The checks use the cleaned URL and compare it with the full base block page, scheme
        // included.
        boolean isBlockOrElbUrl = url.startsWith(SaLicense.getBaseBlockPage(mAppContext)) || isInWhiteList(url);
        if (isBlockOrElbUrl) {
            return false;
        }

        // The query receives the original BrowsedUrlData, not the cleaned string.
        queryHeron(browsedUrlData);
        return true;
    }

    @Override
    public void processQueryResult(BrowsedUrlData browsedUrlData, HtiResult htiResult){
        // With no URL or no result, this only logs. The chain is never completed and the listener
        // is never notified for that URL.
        final String url = browsedUrlData != null ? browsedUrlData.getUrl() : null;
        if (url == null || htiResult == null) {
            McLog.INSTANCE.d(TAG, "SiteAdvisorManager, invalid response received for url: " + url);
            return;
        }

        final GtiResult gtiResult  =  new GtiResult(htiResult);
        final UrlRisk urlRisk = gtiResult.getUrlRisk();
        final String urlCategory = Arrays.toString(gtiResult.getUrlCategories());
        McLog.INSTANCE.d(TAG, url + ", rating : " + urlRisk + ", category : " + urlCategory);
        McLog.INSTANCE.d(TAG, "- error=" + htiResult.getError() + ", cache=" + htiResult.getCache());

        // The rating and blocked flag are set before onCTaskASyncCompleted, so the chain's
        // completion callback sees them.
        if (isMaliciousUrl(urlRisk)) {

            removeCurrentScreenIfRequired(browsedUrlData);

            browsedUrlData.setRating(htiResult, gtiResult);
            browsedUrlData.setPageBlocked(true);

            // Removing the URL before showSafeWebBlockPage keeps getLastKnownSafeURL from
            // returning the blocked URL as the way back.
            removeLastKnownSafeURL(url);

            // False ends the chain under break-on-error. The block page is shown afterwards, and
            // only for regular browsers.
            onCTaskASyncCompleted(browsedUrlData, false);

            if (!browsedUrlData.isInAppBrowser()) {
                // block site
                showSafeWebBlockPage(browsedUrlData);
            }

        } else if (urlRisk == UrlRisk.MINIMAL) {
            // URLs seen in in-app browsers are rated but never become return targets.
            if (!browsedUrlData.isInAppBrowser()) {
                setLastKnownSafeURL(url);
            }

            browsedUrlData.setRating(htiResult, gtiResult);
            onCTaskASyncCompleted(browsedUrlData, true);
        } else {
            // Any other risk level is recorded as not blocked, but still ends the chain with false
            // under break-on-error.
            browsedUrlData.setRating(htiResult, gtiResult);
            browsedUrlData.setPageBlocked(false);
            onCTaskASyncCompleted(browsedUrlData, false);
        }

        // Runs after each of the three branches.
        onUrlChecked(browsedUrlData);
    }

    /**
     * Removes every copy of the URL. An empty or null URL is ignored.
     */
    public synchronized void removeLastKnownSafeURL(String url) {
        if (!TextUtils.isEmpty(url)) {

            while (mSafeURLList.remove(url));

            McLog.INSTANCE.v(TAG, "Unsafe URL : " + url);
        }
    }

    @Override
    public void saveLastBrowserPackageName(String pkgName){
        if (!TextUtils.isEmpty(pkgName)) {
            PreferenceManager.getDefaultSharedPreferences(mAppContext).edit()
                    .putString(LAST_BROWSER_PKANAME, pkgName).apply();
        }
    }
}
