package com.minonia.mobilecomponents.android.dvapi.model.network

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import java.io.Serializable
import javax.inject.Provider

/**
 * Additional configuration for the DV API. Includes the [DvApi] and Token providers.
 */
interface DvApiConfiguration : Serializable {
    /**
     * dv api provider
     */
    val dvApiProvider: Provider<DvApi>?
        get() = null

    /**
     * token provider
     */
    val tokenProvider: Provider<String>?
        get() = null
}
