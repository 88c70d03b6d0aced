/*
 * Derives one ProtectionStatus for message protection and republishes it whenever any of three
 * inputs changes. execute adds the channel active flag, the channel enabled flag and the
 * accessibility service state as sources of the mediator result. Each emission recomputes status()
 * from scratch and posts it wrapped in Event.Success. The accessibility source also caches the
 * service's checks in a field, so status() uses the last checks seen but queries device admin and
 * provisioning fresh each time.
 */
package com.telteno.ucf.domain.messageprotection

import androidx.lifecycle.asLiveData
import com.telteno.ucf.instantmessageprotection.repository.ChannelStateRepository
import com.telteno.ucf.interfaces.AccessibilityStateProvider
import com.telteno.ucf.interfaces.ProtectionStatus
import com.telteno.ucf.interfaces.accessibility.AccessibilityChecks
import com.telteno.ucf.pedestal.interfaces.DeviceAdminStatus
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Event
import com.telteno.ucf.pedestal.usecase.MediatorUseCase
import kotlinx.coroutines.flow.map

class MessageProtectionStatusUseCase(
    private val channels: ChannelStateRepository,
    private val deviceAdmin: DeviceAdminStatus,
    private val appVisibility: AccessibilityStateProvider
) : MediatorUseCase<Unit, ProtectionStatus>() {

    /**
     * Stays null until the accessibility source emits, so any earlier recomputation reports
     * NOT_AVAILABLE.
     */
    private var accessibilityChecks: AccessibilityChecks? = null

    override fun execute(parameters: Unit) {
        result().addSource(channels.isActive()) {
            result().postValue(Event.Success(status()))
        }
        result().addSource(channels.isEnabled()) {
            result().postValue(Event.Success(status()))
        }
        val accessibilityServices = appVisibility.state().map {
            it?.service()
        }
        result().addSource(accessibilityServices.asLiveData()) { fsAccessibilityService ->
            accessibilityChecks = fsAccessibilityService?.checks()
            result().postValue(Event.Success(status()))
        }
    }

    // Needs the device admin and at least one supported channel before anything beyond NOT_AVAILABLE.
    private fun status(): ProtectionStatus = when (deviceAdmin.isActive()) {
        true -> when (accessibilityChecks?.run { supportsWhatsApp() || supportsRcs() }) {
            true -> when {
                // Checked in this order, so a channel both active and enabled reports ACTIVE; a
                // null LiveData value counts as false.
                channels.isActive().value == true -> ProtectionStatus.ACTIVE
                channels.isEnabled().value == true -> ProtectionStatus.ENABLED
                channels.isProvisioned() -> ProtectionStatus.PROVISIONED
                else -> ProtectionStatus.AVAILABLE
            }
            else -> ProtectionStatus.NOT_AVAILABLE
        }
        false -> ProtectionStatus.NOT_AVAILABLE
    }
}
