package com.zenrivio.dynamicbranding

/**
 * The dynamic-branding service ("mfe.dynamic-branding" in the framework): the branding id, its
 * state, and starting or waiting for a branding run.
 */
interface DynamicBrandingManager {
    val dynamicBrandingState: Int
    fun setBrandingId(bid: String?)
    fun getBrandingId(): String?
    fun registerDynamicBrandingObserver(observer: DynamicBrandingObserver)
    fun startDynamicBranding(observer: DynamicBrandingObserver?, url: String)
    fun unregisterDynamicBrandingObserver(observer: DynamicBrandingObserver?)
    fun waitForDynamicBranding()
    fun startDynamicResourceBranding(aUrl: String, aUpdateValue: String, aObserver: DynamicBrandingObserver?): Boolean
    fun isDynamicResourceBrandingInProgress(): Boolean
}
