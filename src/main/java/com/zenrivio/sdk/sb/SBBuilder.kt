/*
 * Lazily creates one SafeBrowsingImpl and returns that same instance on every later call.
 */
package com.zenrivio.sdk.sb

import android.content.Context

import androidx.annotation.Keep

import com.zenrivio.sb.impl.SafeBrowsingImpl

@Keep
object SBBuilder {

    private var safeBrowsing: SafeBrowsing? = null

    private fun createSafeBrowsing(context: Context, sbConfig: SBConfig?): SafeBrowsing {
        // Only the first call's context builds the instance; later calls get the cached object
        // whatever context they pass.
        if (this.safeBrowsing == null) {
            val safeBrowsing: SafeBrowsing =
                SafeBrowsingImpl(
                    context
                )
            this.safeBrowsing =
                safeBrowsing
        }
        return this.safeBrowsing!!
    }


    fun getInstance(context: Context, sbConfig: SBConfig? = null): SafeBrowsing? {
        return createSafeBrowsing(
            context,
            sbConfig
        )
    }


}
