/*
 * Builds the safe-browsing framework from a context and config, then returns the SafeBrowsing
 * service registered under SafeBrowsing.NAME.
 */
package com.zenrivio.sdk.sb

import android.content.Context

import androidx.annotation.Keep

import com.zenrivio.sb.builder.SBFrameworkBuilder
import com.zenrivio.sdk.framework.core.Sdk

@Keep
object SafeBrowsingBuilder {

    private fun createSafeBrowsing(context: Context, sbConfig: SBConfig): SafeBrowsing {

        SBFrameworkBuilder(
            context,
            sbConfig
        ).composites
        // The cast throws if nothing, or a non-SafeBrowsing object, is registered under that name.
        return Sdk.getInstance()
            .getService(context, SafeBrowsing.NAME) as SafeBrowsing


    }


    fun getSafeBrowsingInstance(context: Context, sbConfig: SBConfig): SafeBrowsing {
        return createSafeBrowsing(
            context, sbConfig
        )
    }


}
