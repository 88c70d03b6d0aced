package com.telteno.ucf.domain.i

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.domain.feature.FeatureStatusLiveData
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.c.b.PedestalStore

/**
 * The license state of identity monitoring, on each change; [execute] starts following it.
 */
class FeatureUseCase(feature: FeatureState) {
    private val status = FeatureStatusLiveData(feature)

    fun enabledState(): LiveData<FeatureInfo> = status.map { FeatureInfo(it) }

    fun execute(input: Unit) = status.start()
}

/**
 * One license update: the [status] of the feature, which [features] are disabled, and, once the
 * feature was set up, the [data] kept for it.
 */
data class FeatureInfo(val status: FeatureStatus) {

    val features: Features = Features(Toggle(disabled = status < FeatureStatus.PROVISIONED))

    /** The store of the feature's data on the device. */
    val data: Data? = Data(DataStore)

    data class Features(val identityMonitoring: Toggle)

    data class Toggle(val disabled: Boolean)

    data class Data(val pedestalDataStore: DataStore)

    /** Removes what a disabled feature left on the device. */
    object DataStore {
        fun disableFeature(store: PedestalStore) = store.clear()
    }
}
