package com.zenrivio.wfp.sdk

import android.content.Context
import androidx.annotation.Keep
import com.zenrivio.sdk.CAPABILITY
import com.zenrivio.wfp.impl.WifiSecurityImpl
import com.zenrivio.wfp.scan.WifiSecurity

@Keep
class WfpManager {

    companion object {
        private val NAME: String = CAPABILITY.SAFE_WIFI.name

        /**
         * Returns the WifiSecurity instance for the given context,
         * or null when no context is given.
         */
        @JvmStatic
        @Keep
        fun getInstance(context: Context?): WifiSecurity? {
            // A null context yields null instead of an instance; otherwise WifiSecurityImpl
            // supplies the instance for that context.
            return context?.let { WifiSecurityImpl.getInstance(it) }
        }
    }
}
