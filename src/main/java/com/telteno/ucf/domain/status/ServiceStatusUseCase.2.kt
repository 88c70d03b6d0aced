package com.telteno.ucf.domain.status

import androidx.lifecycle.asLiveData
import com.telteno.ucf.interfaces.AccessibilityServiceProvider
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.pedestal.interfaces.AvailabilityChecker
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase
import com.telteno.ucf.service.state.ServiceStateSource
import kotlinx.coroutines.flow.map

class ServiceStatusUseCase(
    private val accountStatus: ServiceStateSource,
    private val adminCallback: AvailabilityChecker,
    private val appVisibility: AccessibilityServiceProvider
) : LiveDataUseCase<Unit, UseCaseResult<ServiceStatus>>() {

    private var accessibilityState: com.telteno.ucf.interfaces.accessibility.AccessibilityState? = null

    /**
     * Each source re-derives the whole status rather than passing its own value, so any change to
     * active, enabled or accessibility state yields a fresh result; postValue lets updates come
     * from background threads.
     */
    override fun execute(input: Unit) {
        resultLiveData().apply {
            addSource(accountStatus.activeState()) {
                postValue(UseCaseResult.Success(currentStatus()))
            }
            addSource(accountStatus.enabledState()) {
                postValue(UseCaseResult.Success(currentStatus()))
            }
            // Only this source caches its value; until it emits, accessibilityState stays null and
            // the status is NOT_AVAILABLE.
            addSource(appVisibility.serviceState().map { it?.service() }.asLiveData()) {
                accessibilityState = it?.accessibilityState()
                postValue(UseCaseResult.Success(currentStatus()))
            }
        }
    }

    // NOT_AVAILABLE unless the service is available and its accessibility state is enabled.
    private fun currentStatus(): ServiceStatus {
        return if (adminCallback.isAvailable() && accessibilityState?.isEnabled() == true) {
            // Checked in priority order: active outranks enabled, which outranks provisioned; a
            // null LiveData value counts as false.
            if (accountStatus.activeState().value == true) {
                ServiceStatus.ACTIVE
            } else if (accountStatus.enabledState().value == true) {
                ServiceStatus.ENABLED
            } else if (accountStatus.isProvisioned()) {
                ServiceStatus.PROVISIONED
            } else {
                ServiceStatus.AVAILABLE
            }
        } else {
            ServiceStatus.NOT_AVAILABLE
        }
    }
}
