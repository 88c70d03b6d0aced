package com.minonia.mobilecomponents.android.common.ux.applicationentry.deeplink

/**
 * Contract for capabilities which support deep links.
 *
 * Exposes the list of [DeepLinkPolicy] used to handle deep links.
 *
 * @see DeepLinkPolicy
 */
interface DeepLinkCapability {
    /**
     * Policies this capability offers for handling deep links.
     */
    var deepLinkPolicies: List<DeepLinkPolicy>
}
