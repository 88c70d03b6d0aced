/*
 * First link of the chain built by RulesBuilder. It lets a URL go on to the Heron lookup only when
 * the URL is non-empty and not on either block page host. A false result, under the default
 * break-on-error setting, ends the chain there.
 */
package com.zenrivio.sdk.wp.core.rule;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wp.core.storage.SaLicense;

import java.util.regex.PatternSyntaxException;

public class PreCheckRuleProcessor extends BaseRuleProcessor {

    public static final String TAG = PreCheckRuleProcessor.class.getName();

    public PreCheckRuleProcessor(Context context) {
        super(context);
    }

    private String getSABaseBlockPageHostname() {
        String sAdvisorBlockPage = SaLicense.getBaseBlockPage(mAppContext);
        try {
            String[] baseBlockhostName = sAdvisorBlockPage.split("://");
            sAdvisorBlockPage = baseBlockhostName[baseBlockhostName.length-1];
        } catch(PatternSyntaxException e) {
            McLog.INSTANCE.e(TAG, "getSABaseBlockPageHostname() exception : " + e);
        }

        return sAdvisorBlockPage;
    }

    private static boolean isOnPage(String url, String page) {
        if (TextUtils.isEmpty(page)) {
            return false;
        }
        String rest = url;
        int schemeEnd = url.indexOf("://");
        // A scheme is stripped only if it starts with a letter followed by letters, digits, '+',
        // '.' or '-'. Otherwise the whole URL is compared.
        if (schemeEnd > 0 && url.substring(0, schemeEnd).matches("[A-Za-z][A-Za-z0-9+.\\-]*")) {
            rest = url.substring(schemeEnd + 3);
        }
        if (!rest.regionMatches(true, 0, page, 0, page.length())) {
            return false;
        }
        // An exact-length match, or a page already ending in '/', needs no boundary check.
        if (rest.length() == page.length() || page.endsWith("/")) {
            return true;
        }
        char next = rest.charAt(page.length());
        return next == '/' || next == '?' || next == '#';
    }

    @Override
    public boolean executeThisTaskInternal(BrowsedUrlData browsedUrlData) {
        String url = browsedUrlData.getUrl();
        String sAdvisorBlockPage = getSABaseBlockPageHostname();

        // True means the URL is non-empty and off both block hosts, so the chain continues.
        return !(TextUtils.isEmpty(url) || isOnPage(url, SF_BLOCK_BASE_URL) || isOnPage(url, sAdvisorBlockPage));
    }
}
