/*
 * Holds one day's safe browsing summary: a total visit count and the sets of malicious and safe
 * URLs visited. The sets are kept by reference as passed in, and the count can change on its own
 * through incrementScannedUrls or the setter.
 */
package com.zenrivio.sdk.wp.core.sainsights;

import java.util.Set;

public class SBDailySummary {
    private int totalVisitedUrlsCount;
    private Set<String> userVisitedMaliciousUrl;
    private Set<String> userVisitedSafeUrl;

    public SBDailySummary(int totalVisitedUrls, Set<String> userVisitedMaliciousUrls,
                          Set<String> userVisitedSafeUrls) {
        totalVisitedUrlsCount = totalVisitedUrls;
        userVisitedMaliciousUrl = userVisitedMaliciousUrls;
        userVisitedSafeUrl = userVisitedSafeUrls;
    }

    public int getTotalVisitedUrlsCount() {
        return totalVisitedUrlsCount;
    }

    public Set<String> getUserVisitedMaliciousUrl() {
        return userVisitedMaliciousUrl;
    }

    public Set<String> getUserVisitedSafeUrl() {
        return userVisitedSafeUrl;
    }

    /**
     * Adds one to the count without touching either set, so the count need not equal the sets'
     * combined size.
     */
    public void incrementScannedUrls() {
        this.totalVisitedUrlsCount++;
    }

    public void setTotalVisitedUrlsCount(int totalVisitedUrlsCount) {
        this.totalVisitedUrlsCount = totalVisitedUrlsCount;
    }

    public void setUserVisitedMaliciousUrl(Set<String> userVisitedMaliciousUrl) {
        this.userVisitedMaliciousUrl = userVisitedMaliciousUrl;
    }

    public void setUserVisitedSafeUrl(Set<String> userVisitedSafeUrl) {
        this.userVisitedSafeUrl = userVisitedSafeUrl;
    }
}
