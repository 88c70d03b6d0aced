package com.telteno.sdk.fssdk

/**
 * Browsing protection verdict for a domain.
 */
sealed class BrowsingProtectionVerdict {

    /**
     * Verdict is not yet known
     */
    data object Unknown : BrowsingProtectionVerdict()

    /**
     * Domain is blocked by Browsing Protection and can be trusted to be malicious.
     */
    data object Malicious : BrowsingProtectionVerdict()

    /**
     * Domain is blocked by Browsing Protection but it is possibly a false positive.
     */
    data object Suspicious : BrowsingProtectionVerdict()

    /**
     * Domain is found to be safe by Browsing Protection.
     */
    data object Safe : BrowsingProtectionVerdict()
}
