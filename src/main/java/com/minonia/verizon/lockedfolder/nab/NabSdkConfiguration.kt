/*
 * Answers the SDK's configuration queries with fixed defaults: no auto-provision channel, and ERP
 * logging turned off.
 */
package com.minonia.verizon.lockedfolder.nab

import com.minonia.android.nab.torsavio.NabSdkConfigurable
import com.minonia.android.util.Log
import javax.inject.Inject

class NabSdkConfiguration @Inject constructor(
    private val log: Log
) : NabSdkConfigurable {
    override val autoProvisionChannel: String?
        get() {
            // The error-level entry is written on every read of the property, not only the first.
            log.e(LOG_TAG, "No autoProvisionChannel needed for IDSecure, hence return the default value")
            return null
        }

    override val isErpLoggingFeatureEnabled: Boolean
        get() {
            log.e(LOG_TAG, "ErpLogging not needed for IDSecure, hence return the default value")
            return false
        }
    companion object {
        private const val LOG_TAG = "NabSdkConfiguration"
    }
}
