package com.pelvatix.neon.commands.clientparams.neon

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl

@StabilityInferred(parameters = 0)
class DarkWebMonitoringFunctions {
    private var requestResult: RequestResult? = null
    /**
     * Fully qualified class name, including the package.
     */
    val TAG = DarkWebMonitoringFunctions::class.java.name
    /**
     * Resolved once when this object is built, so every instance shares the same
     * UnifiedDigitalSecureImpl instance.
     */
    private val darkWebMonitoringImpl: UnifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.instance

}
