package com.zenrivio.android.siteadvisor.service;

import android.content.Context;

import com.zenrivio.android.urldetection.core.DetectionResult;
import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorManager;
import com.zenrivio.sdk.wp.core.storage.SAPreferenceStorage;
import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;
import com.zenrivio.sdk.wp.core.urldetection.browser.SupportedBrowsers;

/**
 * V1 entry to the site advisor: hands detected urls, the scheme and the last browser over to the
 * build's {@link SiteAdvisorManager}.
 */
public class SiteAdvisorController {
    private static SiteAdvisorController instance;

    private final Context context;

    private SiteAdvisorController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SiteAdvisorController getInstance(Context context) {
        if (instance == null) {
            instance = new SiteAdvisorController(context);
        }
        return instance;
    }

    public void notifyUrlChanged(String url, DetectionResult result) {
        Browser browser = SupportedBrowsers.getInstance(context).getBrowser(result.getPackageName());
        if (browser != null) {
            SiteAdvisorManager.getInstance(context).processUrl(url, browser, false, null);
        }
    }

    /**
     * Package of the browser in which a url was last detected, or null.
     */
    public String getBrowserPackage() {
        Browser browser = SiteAdvisorManager.getInstance(context).getLastOnDetectedBrowser();
        return browser == null ? null : browser.getPackageName();
    }

    public String getScheme() {
        return SiteAdvisorManager.getInstance(context).getCustomWebViewScheme();
    }

    public void setToastEnabled(boolean enabled) {
        SAPreferenceStorage.getInstance(context).putBoolean("toast", enabled);
    }
}
