/*
 * Decides whether a scan may start and reports the outcome as a single-event flow. The checks run
 * in order when execute is called, not when the flow is collected: scanning enabled, device-admin
 * permission, no full-system scan already scanning, then repository availability. The first
 * failing check yields Blocked with its reason. If all checks pass, the repository's delay becomes
 * a Delayed event, or a Failure block when it is zero.
 */
package com.telteno.ucf.e.d

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.e.a.ScanRepository
import com.telteno.ucf.e.a.d.ScanBlockReason
import com.telteno.ucf.interfaces.m.ScanState
import com.telteno.ucf.interfaces.m.ScanType
import com.telteno.ucf.pedestal.c.FlowUseCase
import com.telteno.ucf.pedestal.interfaces.PermissionStatus
import com.telteno.ucf.pedestal.interfaces.g.Permission
import com.telteno.ucf.pedestal.interfaces.g.ScanEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ScanNowUseCase(
    private val repository: ScanRepository,
    private val service: FsAccessibilityService,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Boolean, ScanEvent<Long>>(dispatcher) {

    companion object {}

    override fun execute(input: Boolean): Flow<ScanEvent<Long>> {
        val forced = input
        // Both null and false count as disabled, since only true passes this check.
        if (repository.scanEnabled.value != true) {
            return flowOf(ScanEvent.Blocked(ScanBlockReason.Disabled))
        }

        val permissions = service.requestDeviceAdmin(Unit)
        if (permissions is Permission.Success) {
            if (permissions.value.status != PermissionStatus.GRANTED) {
                Logger.warning("ScanNowUseCase", "Permissions missing, preventing scan start.")
                return flow { emit(ScanEvent.Blocked(ScanBlockReason.PermissionsMissing)) }
            }
        } else {
            Logger.error("ScanNowUseCase", "Unimplemented result from antivirus permissions")
        }

        // Only a full-system scan in SCANNING_FILES blocks; other scan types or states let a new
        // scan proceed.
        if (repository.activeScans.value.any {
                it.value.type == ScanType.FULL_SYSTEM_SCAN &&
                        it.value.state == ScanState.SCANNING_FILES
            }) {
            return flow { emit(ScanEvent.Blocked(ScanBlockReason.AlreadyScanning)) }
        }

        if (!repository.isAvailable()) {
            return flow { emit(ScanEvent.Blocked(ScanBlockReason.Unavailable)) }
        }

        // The forced flag is passed through; for example, 5000 yields Delayed(5000), and 0 yields
        // a Failure block.
        val delay = repository.nextDelay(forced)
        return flow {
            // A zero result means the scan could not be started
            if (delay != 0L) {
                emit(ScanEvent.Delayed(delay))
            } else {
                emit(ScanEvent.Blocked(ScanBlockReason.Failure("Unknown reason")))
            }
        }
    }
}
