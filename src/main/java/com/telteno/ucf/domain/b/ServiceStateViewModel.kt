/*
 * Computes a ServiceStatus and posts it as a success result whenever the window's active or
 * enabled value or the services config changes. execute wires all three sources into result(), and
 * each callback recomputes status from the latest values, so any single change yields a fresh
 * status. The config callback first caches the service config that status reads.
 */
package com.telteno.ucf.domain.b

import androidx.lifecycle.asLiveData

import com.telteno.ucf.interfaces.ConfigRepository
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.interfaces.config.ServiceConfig
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureChecker
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

/**
 * Publishes the [ServiceStatus] and updates it whenever the feature state
 * or the service config changes.
 */
class ServiceStateViewModel(
  private val windowInteractive: FeatureState,
  private val featureChecker: FeatureChecker,
  private val appVisibility: ConfigRepository
  ) : MediatorUseCase<Unit, ServiceStatus>() {

  /**
   * Stays null until the config source emits; while it is null, status is NOT_AVAILABLE.
   */
  private var service: ServiceConfig? = null

  override fun execute(none: Unit) {
    result().addSource(windowInteractive.active()) {
      result().postValue(Result.Success<ServiceStatus, Nothing>(status))
    }
    result().addSource(windowInteractive.enabled()) {
      result().postValue(Result.Success<ServiceStatus, Nothing>(status))
    }
    result().addSource(ServiceMappingFlow(appVisibility.configState()).asLiveData()) { service ->
      this@ServiceStateViewModel.service = service?.serviceConfig()
      result().postValue(Result.Success<ServiceStatus, Nothing>(status))
    }
  }

  private val status: ServiceStatus
    get() {
      return if (featureChecker.isAvailable(Feature.TRUSTED_SHOPPING)) {
        // A disabled config maps to null here and so falls through to NOT_AVAILABLE.
        service?.let {
          if (it.isEnabled()) {
            // The checks run in order, so active and enabled both true gives ACTIVE; all false and
            // not provisioned gives AVAILABLE.
            when {
              windowInteractive.active().value == true -> ServiceStatus.ACTIVE
              windowInteractive.enabled().value == true -> ServiceStatus.ENABLED
              windowInteractive.isProvisioned() -> ServiceStatus.PROVISIONED
              else -> ServiceStatus.AVAILABLE
            }
          } else null
        } ?: ServiceStatus.NOT_AVAILABLE
      } else ServiceStatus.NOT_AVAILABLE
    }

  companion object
}
