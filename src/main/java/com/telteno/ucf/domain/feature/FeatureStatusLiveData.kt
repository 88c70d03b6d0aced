package com.telteno.ucf.domain.feature

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.FeatureStatus

/**
 * The status of a feature from its state: AVAILABLE until it is provisioned, then PROVISIONED,
 * ENABLED or ACTIVE as it is switched on and runs. [start] follows the feature's changes; the
 * sources are attached on the main thread, as LiveData requires.
 */
class FeatureStatusLiveData(private val feature: FeatureState) : MediatorLiveData<FeatureStatus>() {

    private var started = false

    fun start() {
        Handler(Looper.getMainLooper()).post {
            if (!started) {
                started = true
                addSource(feature.enabled()) { update() }
                addSource(feature.active()) { update() }
            }
            update()
        }
    }

    private fun update() {
        value = when {
            !feature.isProvisioned() -> FeatureStatus.AVAILABLE
            feature.active().value == true -> FeatureStatus.ACTIVE
            feature.enabled().value == true -> FeatureStatus.ENABLED
            else -> FeatureStatus.PROVISIONED
        }
    }
}
