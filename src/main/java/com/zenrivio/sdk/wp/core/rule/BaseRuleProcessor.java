/*
 * Checks browsed URLs as one link in a ChainableTask chain. executeThisTask unwraps a
 * BrowsedUrlData and passes it to the subclass's executeThisTaskInternal. A subclass may call
 * queryHeron to start an asynchronous lookup, whose result comes back through processQueryResult.
 * It may then call showSafeWebBlockPage to open a block page in the user's browser. A static list
 * shared by every processor keeps up to ten recently approved URLs, newest first, and the block
 * page receives one of them as the place to return to.
 */
package com.zenrivio.sdk.wp.core.rule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.heron.HtiResult;
import com.zenrivio.sdk.wp.core.gti.BlockPageImpl;
import com.zenrivio.sdk.wp.core.heron.HeronManager;
import com.zenrivio.sdk.wp.core.heron.HeronQueryWorker;
import com.zenrivio.sdk.wp.core.storage.SaLicense;
import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;
import com.zenrivio.sdk.wp.core.util.Log;
import com.zenrivio.sdk.wp.core.util.Utils;

import java.util.LinkedList;

public abstract class BaseRuleProcessor extends ChainableTask {
    static final String SF_BLOCK_BASE_URL = "blockpage-int.vendor.example";
    static final String LAST_BROWSER_PKANAME = "last_browser_pkgname";
    /**
     * Index 0 holds the newest safe URL. setLastKnownSafeURL keeps each URL at most once and trims
     * the list to SAFE_LIST_MAX_COUNT entries.
     */
    static protected LinkedList<String> mSafeURLList = new LinkedList<>();

    private static final int SAFE_LIST_MAX_COUNT     = 10;
    /**
     * Milliseconds cleanBrowserHistory waits after the block page is opened before asking the
     * browser to drop it from history.
     */
    private static final long WAIT_CLEAN_HISTORY     = 2500;
    /**
     * Fallback return target that RiskTypeRuleProcessor uses when the safe list is empty.
     */
    static final String DEFAULT_LAST_KNOWN_SAFE_URL  = "http://www.google.com/";
    /**
     * Any URL containing this redirect fragment is refused by isCandidateForLastKnownSafeUrl, so
     * it is never stored as a return target.
     */
    public static final String L_INSTAGRAM_COM_REDIRECT_URL  = "l.instagram.com/?";

    String TAG = BaseRuleProcessor.class.getName();
    Context mAppContext;
    private final Handler mHandler;

    public BaseRuleProcessor(Context context) {
        // Only the application context is kept, never the context that was passed in, so the
        // processor does not hold a shorter-lived context.
        mAppContext = context.getApplicationContext();
        // The handler is bound to the main looper, so the delayed and posted history removals run
        // on the main thread whatever thread calls in.
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void cleanBrowserHistory(final Browser browser, final String page) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                browser.removeHistory(page);
            }
        }, WAIT_CLEAN_HISTORY);
    }

    /**
     * Returns false for URLs that lead back to the block or details pages, or through the
     * Instagram redirect. Such pages would be useless as a place to return to from a block page.
     */
    private boolean isCandidateForLastKnownSafeUrl(String url) {
        final String baseBlockPage = SaLicense.getBaseBlockPage(mAppContext);
        final String baseDetailsPage = SaLicense.getBaseDetailsPage(mAppContext);
        final String[] baseDetails = baseDetailsPage.split("://");
        final String[] baseBlockPages = baseBlockPage.split("://");

        final String blockHttpsPageHostname = baseDetails != null && baseDetails.length > 0 ?
                baseDetails[baseDetails.length - 1] : "";
        final String blockHttpPageHostname = baseBlockPages != null && baseBlockPages.length > 0 ?
                baseBlockPages[baseBlockPages.length - 1] : "";

        // One match is enough to disqualify the URL. The contains checks on the base pages also
        // reject URLs that are only a prefix of a block page address.
        return !(url.startsWith(baseBlockPage)
                || url.startsWith(baseDetailsPage)
                || baseBlockPage.contains(url)
                || baseDetailsPage.contains(url)
                || url.contains(blockHttpPageHostname)
                || url.contains(blockHttpsPageHostname)
                || url.contains(L_INSTAGRAM_COM_REDIRECT_URL));
    }

    @Override
    public boolean executeThisTask(Object browsedUrlData) {
        // A null or foreign argument returns false. With the chain's default break-on-error
        // setting, that stops the chain at this link.
        if (browsedUrlData != null && browsedUrlData instanceof BrowsedUrlData) {
            return executeThisTaskInternal((BrowsedUrlData) browsedUrlData);
        }

        return false;
    }

    /**
     * Returning true lets ChainableTask pass the data on. Returning false ends the chain while
     * break-on-error is set.
     */
    public abstract boolean executeThisTaskInternal(BrowsedUrlData browsedUrlData);

    /**
     * This version ignores the safe list and returns an empty string. RiskTypeRuleProcessor
     * overrides it to read the list.
     */
    public synchronized String getLastKnownSafeURL() {
        String lastSafeUrl = "";
        return lastSafeUrl;
    }

    @Override
    public void onChainableTaskCompleted(Object object, boolean completed) {
        if (object instanceof BrowsedUrlData) {
            BrowsedUrlData browsedUrlData = (BrowsedUrlData) object;
            String url = browsedUrlData.getUrl();
            boolean isOpenAnyWayUrl = browsedUrlData.isPageBlocked();
            McLog.INSTANCE.d(TAG, "onChainableTaskCompleted : url " + url + ", pageBlocked : " + isOpenAnyWayUrl);
        }
    }

    /**
     * Empty hook. queryHeron's listener calls it with each lookup result, and
     * RiskTypeRuleProcessor overrides it to act on the rating.
     */
    public void processQueryResult(final BrowsedUrlData browsedUrlData, HtiResult htiResult){

    }
    /**
     * Wraps processQueryResult in a listener, ignores onQueryFinish, and hands a new worker to
     * HeronManager's queue. The result therefore arrives after this method has returned.
     */
    public void queryHeron(BrowsedUrlData browsedUrlData){
        HeronQueryWorker.QueryListener queryListenerImpl = new HeronQueryWorker.QueryListener() {
            @Override
            public void handleQueryResult(BrowsedUrlData browsedUrlData, HtiResult htiResult, long queryId) {

                processQueryResult(browsedUrlData,htiResult);

            }

            @Override
            public void onQueryFinish(BrowsedUrlData browsedUrlData) {

            }
        };

        HeronQueryWorker worker = new HeronQueryWorker(mAppContext, browsedUrlData,
                queryListenerImpl);
        HeronManager.getInstance(mAppContext).enqueueQueryWorker(worker);
    }

    /**
     * Empty hook called by showSafeWebBlockPage. RiskTypeRuleProcessor overrides it to persist the
     * package name.
     */
    public void saveLastBrowserPackageName(String pkgName){

    }

    /**
     * Ignores null and disqualified URLs. Otherwise it cuts any run of trailing '#' to a single
     * one, moves the URL to the front, and trims the list to ten. For "a.com/###",
     * lastIndexOf("##") is 7, giving "a.com/##", and a second pass gives "a.com/#".
     */
    public synchronized void setLastKnownSafeURL(String url) {
        if (url != null && isCandidateForLastKnownSafeUrl(url)) {

            // Trim trailing "##" markers down to a single '#'
            while (url.endsWith("##")) {
                url = url.substring(0, url.lastIndexOf("##") + 1);
            }

            while (mSafeURLList.remove(url)) ;
            // Every earlier copy was removed just above, so the URL now sits only at the front.
            mSafeURLList.add(0, url);

            // Drops the oldest entries from the tail. Adding an eleventh URL removes exactly one.
            while (SAFE_LIST_MAX_COUNT < mSafeURLList.size()) {
                mSafeURLList.removeLast();
            }

            McLog.INSTANCE.v(TAG, "Setting Last KnowSafeURL : " + url);
        }
    }

    /**
     * Asks BlockPageImpl for a block page URL built from the blocked data and the last safe URL.
     * If that URL is empty, nothing happens.
     */
    public void showSafeWebBlockPage(final BrowsedUrlData browsedUrlData) {
        final BlockPageImpl blockPageImpl = new BlockPageImpl(mAppContext);
        final String blockedPageURL = blockPageImpl.getBlockPage(browsedUrlData, getLastKnownSafeURL());
        final Browser browser = browsedUrlData.getBrowser();

        if (!TextUtils.isEmpty(blockedPageURL)) {
            // Opening the page, starting detection and timeout, saving the package and scheduling
            // cleanup run under this processor's lock. If sending the intent throws, the error is
            // logged, but the package is still saved and cleanup still scheduled.
            synchronized (this) {
                try {
                    Utils.startBlockPage(mAppContext, browser, blockedPageURL);
                    browser.resumeDetectBlockPage(blockedPageURL);
                    browser.handleOpenAnywayTimeOut(blockPageImpl);
                } catch (Exception ex) {
                    Log.e("Unable to send intent to browser in onDetected", ex);
                }
                saveLastBrowserPackageName(browser.getPackageName());
                cleanBrowserHistory(browser, blockedPageURL);
            }

            // A separate main-thread task removes the rated URL from the browser history.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    HtiResult htiResultOpenAnyWay = browsedUrlData.getRating();

                    // History is removed only when the rating's content is a String. Other content
                    // types leave the history untouched.
                    if (htiResultOpenAnyWay.getContent() instanceof String) {
                        String urlCopy = (String) htiResultOpenAnyWay.getContent();
                        browser.removeHistory(urlCopy);
                    }
                }
            });
        }
    }
}
