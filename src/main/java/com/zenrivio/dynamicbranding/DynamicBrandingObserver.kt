package com.zenrivio.dynamicbranding

/**
 * Told when dynamic branding starts and when it (or its primary or secondary part) finishes, with
 * the result code.
 */
interface DynamicBrandingObserver {
    fun onDynamicBrandingStart()
    fun onDynamicBrandingFinish(result: Int)
    fun onPrimaryDynamicBrandingFinish(result: Int)
    fun onSecondaryDynamicBrandingFinish(result: Int)
}
