/*
 * Public entry point for the Identity Restoration service. The static getInstance passes the
 * context to IDRestorationServiceImpl.getInstance and returns its result, which may be null. @Keep
 * keeps the class and method names for callers.
 */
package com.zenrivio.idrestoration.sdk

import android.content.Context

import androidx.annotation.Keep

import com.zenrivio.idrestoration.core.IDRestorationService
import com.zenrivio.idrestoration.impl.IDRestorationServiceImpl
import com.zenrivio.sdk.CAPABILITY

import kotlin.jvm.JvmStatic

@Keep
class IDRestorationManager {
    companion object {
        private val NAME = CAPABILITY.ID_RESTORATION.name

        /**
         * Get instance of Identity Restoration manager
         * @return IDRestorationService
         */
        @Keep
        @JvmStatic
        fun getInstance(context: Context): IDRestorationService? {
            return IDRestorationServiceImpl.getInstance(context)
        }
    }

}
