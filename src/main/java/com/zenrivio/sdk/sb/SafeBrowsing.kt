/*
 * Safe-browsing service contract; NAME is the key SafeBrowsingBuilder uses to look the
 * implementation up through Sdk, and initialize takes an SBConfig.
 */
package com.zenrivio.sdk.sb

import android.content.Context

import androidx.annotation.Keep

@Keep
interface SafeBrowsing {
    companion object {
        const val NAME = "mfe.safe.browsing"
    }

    fun initialize(
        sbConfig: SBConfig
    )

    fun enableSafeBrowsing(context: Context, safeBrowsingCallback: SafeBrowsingCallback)

    fun disableSafeBrowsing(context: Context)

    fun isInitialized(): Boolean

    fun isSafeBrowsingEnabled(): Boolean


}
