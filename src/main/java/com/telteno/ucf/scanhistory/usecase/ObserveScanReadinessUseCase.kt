/*
 * Derives one readiness decision from four inputs: scan ability, the trigger results held as
 * passwordReady, the antivirus protection changes held as accountReady, and the permission state.
 * execute starts the scan trigger and the antivirus status check, then attaches one observer per
 * input to the inherited liveData. Each observer hands off to a companion helper that stores the
 * new value and calls updateState when the stored value changes. updateState reads all four stored
 * values together, so the result of each change depends on what the other inputs last reported.
 */
package com.telteno.ucf.scanhistory.usecase

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.telteno.ucf.interfaces.scan.ScanAbility
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.PermissionSource
import com.telteno.ucf.pedestal.interfaces.PermissionState
import com.telteno.ucf.pedestal.interfaces.ProtectionFeature
import com.telteno.ucf.pedestal.interfaces.ServiceInfo
import com.telteno.ucf.pedestal.interfaces.protection.ProtectionStatus
import com.telteno.ucf.pedestal.usecase.Command
import java.util.concurrent.atomic.AtomicBoolean

class ObserveScanReadinessUseCase(
        private val scanSource: ObserveScanAbilityUseCase,
        private val scanTrigger: TriggerScanUseCase,
        private val enabledToggle: ToggleEnabledUseCase,
        private val requester: SendRequestUseCase,
        private val protectionStatus: ProtectionStatus,
        private val permissionSource: PermissionSource
) : Command<Unit>() {
    /**
     * Null until the first scan ability event, so that first event always counts as a change, even
     * when it is OFFLINE_NOT_ABLE_TO_SCAN.
     */
    private var scanAbility: ScanAbility? = null

    /**
     * All three flags start false, so a first event that carries false, or one the extractor
     * cannot read, leaves them unchanged and calls no updateState.
     */
    private val passwordReady = AtomicBoolean(false)
    private val accountReady = AtomicBoolean(false)
    private val permissionGranted = AtomicBoolean(false)

    companion object {
        // A change back to ONLINE_ABLE_TO_SCAN is stored without re-evaluating the state.
        private fun updateScanAbility(useCase: ObserveScanReadinessUseCase,
                                      status: DeviceAdminEvents.Event<*>) {
            val scanAbility = DeviceAdminEvents.Extractor.extract<ScanAbility>(status) ?: ScanAbility.OFFLINE_NOT_ABLE_TO_SCAN
            if (scanAbility != useCase.scanAbility) {
                useCase.scanAbility = scanAbility
                if (scanAbility != ScanAbility.ONLINE_ABLE_TO_SCAN) {
                    useCase.updateState()
                }
            }
        }

        private fun updatePasswordReady(useCase: ObserveScanReadinessUseCase,
                                        status: DeviceAdminEvents.Event<*>) {
            val passwordReady = DeviceAdminEvents.Extractor.extract<Boolean>(status) ?: false
            if (passwordReady != useCase.passwordReady.get()) {
                useCase.passwordReady.set(passwordReady)
                useCase.updateState()
            }
        }

        private fun updatePermission(useCase: ObserveScanReadinessUseCase,
                                     services: List<ServiceInfo>) {
            // The services list delivered by the observer is not read; the current permission is
            // fetched from the source again instead.
            val permissionGranted = useCase.permissionSource.current().permission() == PermissionState.GRANTED
            if (permissionGranted != useCase.permissionGranted.get()) {
                useCase.permissionGranted.set(permissionGranted)
                useCase.updateState()
            }
        }

        private fun updateAccountReady(useCase: ObserveScanReadinessUseCase, status: DeviceAdminEvents.Event<*>) {
            val result: Boolean = DeviceAdminEvents.Extractor.extract<Boolean>(status) ?: false
            if (result != useCase.accountReady.get()) {
                useCase.accountReady.set(result)
                useCase.updateState()
            }
        }
    }

    // All conditions met: switch the toggle off; otherwise request again while the account is ready.
    private fun updateState() {
        // For example, with password, account and permission ready but scan ability
        // OFFLINE_NOT_ABLE_TO_SCAN, this test fails and the ready account sends a request; with
        // the account not ready, nothing happens.
        if (this.passwordReady.get() && this.scanAbility == ScanAbility.ONLINE_ABLE_TO_SCAN && this.accountReady.get() && this.permissionGranted.get()) {
            enabledToggle.setEnabled(false)
        } else if (accountReady.get()) {
            requester.request(Unit)
        }
    }

    private val scanSourceObserver: Observer<DeviceAdminEvents.Event<ScanAbility>> = Observer { ObserveScanReadinessUseCase.updateScanAbility(this, it) }
    private val permissionObserver: Observer<List<ServiceInfo>> = Observer { ObserveScanReadinessUseCase.updatePermission(this, it) }
    /**
     * The trigger results feed passwordReady, and the protection status changes feed accountReady.
     */
    private val scanTriggerObserver: Observer<DeviceAdminEvents.Event<Boolean>> = Observer { ObserveScanReadinessUseCase.updatePasswordReady(this, it) }
    private val protectionObserver: Observer<DeviceAdminEvents.Event<Boolean>> = Observer { ObserveScanReadinessUseCase.updateAccountReady(this, it) }

    override fun execute(param: Unit) {
        // Triggering and requesting the antivirus status come first; their results then reach
        // updateState only through the four sources added below, each flowing through its
        // companion helper.
        scanTrigger.trigger(Unit)
        protectionStatus.execute(ProtectionFeature.ANTIVIRUS)

        liveData.addSource(scanSource.scanState(Unit).asLiveData(), scanSourceObserver)
        liveData.addSource(scanTrigger.results(), scanTriggerObserver)
        liveData.addSource(protectionStatus.changes(), protectionObserver)
        liveData.addSource(permissionSource.changes(), permissionObserver)
    }
}
