/*
 * Keeps a time-limited set of whitelisted URLs or hosts and answers whether a URL matches one of
 * them. Entries come from a URL or from the url query parameter of a Uri. Each is stored in a map
 * against the time of its last addition or match, and is dropped once older than the timeout read
 * from SaLicense on the first getInstance. isWhiteListUrl expires stale entries, then checks each
 * remaining one with PatternMatcher using the strategy's technology; a successful match renews
 * that entry's time.
 */
package com.zenrivio.sdk.wp.core.salive.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.PatternMatcher;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wp.core.storage.SaLicense;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WhiteListingUtils {

    private static final String TAG = "WhiteListingUtils";
    /**
     * Guards every read and write of WHITE_LISTS; isMatched takes it again inside isWhiteListUrl's
     * block, which works because Java monitors are reentrant.
     */
    private static Object SYNC_LIST = new Object();
    @SuppressLint("StaticFieldLeak")
    private static WhiteListingUtils mInstance;
    /**
     * Static and read only when the instance is first created, so the value from the first
     * getInstance call is kept.
     */
    private static long mTimeout;
    /**
     * Key is the stored URL or host; value is the time, in milliseconds, it was last added or
     * matched.
     */
    private final Map<String, Long> WHITE_LISTS = new HashMap<>();
    private WhiteListingStrategy mStrategy = null;

    private String  regexToCheckPrefix = "^(www[0-9]?\\.)";

    /**
     * Adds the url carried in the uri's "url" query parameter to the white list.
     */
    public void addToWhitelist(Uri uri) {
        if (uri == null) {
            return;
        }
        String url = handleIntentUri(uri, "url");
        addToWhitelist(url);
    }


    /**
     * Adds the url, or only its host, to the white list depending on the strategy.
     */
    public void addToWhitelist(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String host = Uri.parse(url).getHost();
        WhiteListingStrategy strategy = mInstance.getStrategy();
        if (strategy != null) {
            switch (strategy.getTechnology(url)) {
                case WhiteListingStrategy.TECHNOLOGY_LITERAL:
                    mInstance.doAddWhiteList(url);
                    break;
                case WhiteListingStrategy.TECHNOLOGY_PREFIX:
                    mInstance.doAddWhiteList(host);
                    break;
            }
        }
    }


    private WhiteListingUtils(Context mContext) {
        // By default every url is matched by prefix
        this.mStrategy = url -> WhiteListingStrategy.TECHNOLOGY_PREFIX;
    }

    private boolean checkUrlPrefix(String url){
        // Create a Pattern object
        Pattern pattern = Pattern.compile(regexToCheckPrefix);
        // Now create matcher object.
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

    public static synchronized WhiteListingUtils getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new WhiteListingUtils(mContext);
            mTimeout = SaLicense.getWhiteListingTimeout(mContext);
        }
        return mInstance;
    }

    private long getWhiteListingTimeOut() {
        return mTimeout;
    }

    private boolean isMatched(String url, String whiteListItem, int matchType) {
        boolean rc = false;
        PatternMatcher matcher = new PatternMatcher(whiteListItem, matchType);
        // For prefix matching the next url character must end the matched part, so item
        // "example.com" matches "example.com/page" but not "example.community".
        if (matcher.match(url)
                && (matchType != PatternMatcher.PATTERN_PREFIX || endsAtHostBoundary(url, whiteListItem))) {
            rc = true;
            synchronized (SYNC_LIST) {
                WHITE_LISTS.put(whiteListItem, System.currentTimeMillis());
            }
        }
        return rc;
    }

    private static boolean endsAtHostBoundary(String url, String prefix) {
        // An item ending in "/" or a url no longer than the item needs no boundary check.
        if (url.length() <= prefix.length() || prefix.endsWith("/")) {
            return true;
        }
        char next = url.charAt(prefix.length());
        return next == '/' || next == ':' || next == '?' || next == '#';
    }

    private void refreshWhiteList() {
        synchronized (SYNC_LIST) {
            Iterator<Map.Entry<String, Long>> it = WHITE_LISTS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Long> pair = it.next();
                Long tmOfWL = pair.getValue();
                // With a timeout of 0 every entry is removed on each refresh.
                if ((System.currentTimeMillis() - tmOfWL) >= this.getWhiteListingTimeOut()) {
                    it.remove();
                }
            }
        }
    }

    public void doAddWhiteList(String whitelistItem) {

        if (!TextUtils.isEmpty(whitelistItem)) {
            boolean isPrefix  = checkUrlPrefix(whitelistItem);
            if(isPrefix){
                whitelistItem = whitelistItem.replaceFirst(regexToCheckPrefix+"+","");
            }
            synchronized (SYNC_LIST) {
                McLog.INSTANCE.d(TAG,"doAddWhiteList() white list url  : " + whitelistItem);
                WHITE_LISTS.put(whitelistItem, System.currentTimeMillis());
            }
        }
    }

    public WhiteListingStrategy getStrategy() {
        return mStrategy;
    }

    public String handleIntentUri(Uri intent, String key) {
        String rc = null;
        if ((intent != null) && (!TextUtils.isEmpty(key))) {
            try {
                rc = intent.getQueryParameter(key);
            } catch (UnsupportedOperationException e) {
                // Non-hierarchical uris have no query parameters
            }
        }
        return rc;
    }

    public boolean isWhiteListUrl(String url) {
        refreshWhiteList();
        boolean rc = false;
        synchronized (SYNC_LIST) {
            for (Map.Entry<String, Long> pair : WHITE_LISTS.entrySet()) {
                String item = pair.getKey();
                McLog.INSTANCE.d(TAG,"isWhiteListUrl() white list item  : " + item);
                if (!TextUtils.isEmpty(item)) {
                    if (mStrategy.getTechnology(url) == 1) {
                        String tempUrl = url.replaceFirst("^(https://|http://)", "");
                        boolean isUrlPrefixMatched = checkUrlPrefix(tempUrl);
                        if(isUrlPrefixMatched){
                            tempUrl = tempUrl.replaceFirst(regexToCheckPrefix+"+","");
                        }
                        McLog.INSTANCE.d(TAG, "isWhiteListUrl() tempUrl  : " + tempUrl);
                        rc = isMatched(tempUrl, item, 1);
                    }else if(mStrategy.getTechnology(url) == 0){
                        rc = isMatched(url, item, 0);
                    }else if(mStrategy.getTechnology(url) == 2) {
                        rc = isMatched(url, item, 2);
                    }
                }
                // rc is overwritten for each item, so the loop stops at the first match; renewing
                // a matched entry only replaces a value, which does not break the iteration.
                if (rc) {
                    break;
                }
            }
        }

        McLog.INSTANCE.d(TAG, url + " in white list ? : " + rc);
        return rc;
    }


    public void setStrategy(WhiteListingStrategy strategy) {
        this.mStrategy = strategy;
    }
}
