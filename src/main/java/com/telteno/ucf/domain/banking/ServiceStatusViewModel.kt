/*
 * Recomputes the banking protection FeatureStatus whenever the active state, the enabled state or
 * the configuration changes, and posts each result as an Outcome.Success on result(). The
 * configuration flow is mapped through ServiceFilterFlow to its service config and converted to
 * LiveData. Its banking protection entry is cached in currentService. currentStatus combines that
 * cached entry with the feature flag and the status source, so every source handler posts the same
 * full recomputation.
 */
package com.telteno.ucf.domain.banking

import androidx.lifecycle.asLiveData
import com.telteno.ucf.interfaces.BankingProtectionState
import com.telteno.ucf.interfaces.ConfigProvider
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.interfaces.config.BankingConfig
import com.telteno.ucf.interfaces.config.ConfigState
import com.telteno.ucf.interfaces.config.ServiceConfig
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureFlags
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceStatusViewModel(
    private val statusSource: BankingProtectionState,
    private val featureFlags: FeatureFlags,
    private val appVisibility: ConfigProvider
) : LiveDataUseCase() {

    /**
     * This stays null until the first config emission, and it becomes null again when the config
     * or its service config is null; in both cases currentStatus yields NOT_AVAILABLE.
     */
    private var currentService: BankingConfig? = null

    // Banking protection is only reported beyond NOT_AVAILABLE when the feature and its configuration are enabled.
    private fun currentStatus(): FeatureStatus =
        if (featureFlags.isEnabled(Feature.BANKING_PROTECTION) &&
            currentService?.isEnabled() == true) {
            // The checks run from the most to the least advanced state, so active true with
            // enabled false still gives ACTIVE. A null LiveData value counts as false here.
            if (statusSource.activeState().value == true) FeatureStatus.ACTIVE
            else if (statusSource.enabledState().value == true) FeatureStatus.ENABLED
            else if (statusSource.isProvisioned()) FeatureStatus.PROVISIONED
            else FeatureStatus.AVAILABLE
        } else FeatureStatus.NOT_AVAILABLE

    override fun execute(request: Unit) {
        result().addSource(statusSource.activeState()) {
            // The handler ignores the emitted value and recomputes the status, because
            // currentStatus reads every input itself.
            result().postValue(Outcome.Success(currentStatus()))
        }
        result().addSource(statusSource.enabledState()) {
            result().postValue(Outcome.Success(currentStatus()))
        }
        val serviceFlow =
            ServiceFilterFlow(appVisibility.configState())
        // asLiveData collects the config flow only while it has active observers, so
        // currentService is refreshed only while result() is observed.
        result().addSource(serviceFlow.asLiveData()) {
            currentService = it?.bankingProtection()
            result().postValue(Outcome.Success(currentStatus()))
        }
    }

    private class ServiceFilterFlow(private val source: Flow<ConfigState?>) :
        Flow<ServiceConfig?> {
        override suspend fun collect(collector: FlowCollector<ServiceConfig?>) {
            source.collect(
                ServiceFilterCollector(
                    collector
                )
            )
        }
    }

    private class ServiceFilterCollector(
        private val collector: FlowCollector<ServiceConfig?>
    ) :
        FlowCollector<ConfigState?> {

        override suspend fun emit(value: ConfigState?) {
            // A null ConfigState is passed on as null, which clears currentService in execute.
            collector.emit(value?.serviceConfig())
        }
    }

    companion object
}
