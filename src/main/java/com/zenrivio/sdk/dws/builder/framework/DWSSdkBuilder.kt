/*
 * Framework SDK builder whose init calls loadConfig with the context and the builder config, logs
 * the outcome, and fails when loading returns false.
 */
package com.zenrivio.sdk.dws.builder.framework

import android.content.Context
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.framework.builder.SdkBuilder

internal class DWSSdkBuilder(private val mContext: Context,
                             private val mDWSBuilderConfig: DWSBuilderConfig?) : SdkBuilder() {
    @Throws(Throwable::class)
    override fun init() {
        val isConfigLoaded = loadConfig(mContext, mDWSBuilderConfig)
        DWSLogger.d(TAG, "init() " +
                "isConfigLoaded : $isConfigLoaded")
        // require throws IllegalArgumentException with this message when isConfigLoaded is false,
        // matching the Throws declaration on init.
        require(isConfigLoaded) { "DWS Config initialization failed." }
    }

    companion object {
        private const val TAG = "DWS.SdkBuilder"
    }
}
