package com.zenrivio.sdk.sa.sdk

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.zenrivio.sdk.CAPABILITY
import com.zenrivio.sdk.sa.core.SiteAdvisorController
import com.zenrivio.sdk.sa.impl.SiteAdvisorImpl
import com.zenrivio.sdk.sa.sdkfwc.SAConfig
import com.zenrivio.sdk.sa.sdkfwc.SALicenseProcessor
import com.zenrivio.stp.lp.LicenseProcessor
import com.zenrivio.stp.storage.Storage

class SiteAdvisorManager {
    companion object {
        private val NAME = CAPABILITY.SITE_ADVISOR.name

        private var sLicenseProcessor: LicenseProcessor? = null

        private var sStorages: Array<Storage>? = null

        /**
         * get SiteAdvisorController instance.
         *
         * @param context
         * @return SiteAdvisorController, or null if context is null
         */
        @Keep
        @JvmStatic
        fun getInstance(context: Context?): SiteAdvisorController? {
            Log.d("SA", "getInstance: SA called")
            // A null context yields null rather than an instance; callers must handle both cases.
            return context?.let { SiteAdvisorImpl.getInstance(it) }
        }

        /**
         * get License processor for SA.
         *
         * @param context
         * @return the license processor, or null if none could be created
         */
        @Synchronized
        @Keep
        @JvmStatic
        fun getLicenseProcessor(context: Context?): LicenseProcessor? {
            // Created once on first call with a non-null context; a call with null before that
            // returns null and leaves it unset, so a later call can still create it.
            if (null == sLicenseProcessor) {
                sLicenseProcessor =
                    context?.let { SALicenseProcessor(it) }
            }
            return sLicenseProcessor
        }

        /**
         * get the config storage list
         *
         * @param context
         * @return the config storages
         */
        @Synchronized
        @Keep
        @JvmStatic
        fun getStorage(context: Context?): Array<Storage>? {
            if (sStorages == null) {
                // The context is unused here; the array always holds only SAConfig and is built
                // once.
                sStorages = arrayOf(
                    SAConfig
                )
            }
            // Non-null here because the branch above always assigns it.
            return sStorages!!
        }
    }
}
