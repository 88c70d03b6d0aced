/*
 * Converts each scan event into a list of ScanningStateData snapshots. A successful event gives
 * one snapshot per value in its status map; every other event gives an empty list. For each
 * ScanStatus, the engine's scan kind is folded into the three public scan types and the phase is
 * mapped to the public state. Counts, timing, progress, the pause flag, threats and file errors
 * are copied across. One list is emitted per incoming event, never more.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.sdk.fssdk.ScanID
import com.telteno.ucf.engine.api.model.ScanStatus
import com.telteno.ucf.interfaces.scan.ScanKind
import com.telteno.ucf.interfaces.scan.ScanPhase
import com.telteno.ucf.pedestal.interfaces.events.ScanEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ScanningStateMapper<T>(
    private val collector: FlowCollector<List<EndpointProtectionSdk.ScanningStateData>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val scanStatus: ScanEvent<*, *> = value as ScanEvent<*, *>
        val states: List<EndpointProtectionSdk.ScanningStateData> =
            when (scanStatus) {
                is ScanEvent.Success -> (scanStatus.data as Map<*, ScanStatus>).values.map {
                    // Only full-system and installed-package scans keep their own type; the seven
                    // other kinds, idle and boot scans included, are all reported as
                    // BACKGROUND_SCAN. With no else branch, adding a new ScanKind stops this from
                    // compiling until the new kind is placed.
                    val type: EndpointProtectionSdk.ScanType = when (it.kind) {
                        ScanKind.FULL_SYSTEM_SCAN -> EndpointProtectionSdk.ScanType.FULL_SYSTEM_SCAN
                        ScanKind.INSTALLED_PACKAGE_SCAN -> EndpointProtectionSdk.ScanType.INSTALLED_PACKAGE_SCAN
                        ScanKind.NONE,
                        ScanKind.FILE_PATH_SCAN,
                        ScanKind.BOOT_SCAN,
                        ScanKind.ALL_FILES_SCAN,
                        ScanKind.IDLE_FULL_SYSTEM_SCAN,
                        ScanKind.IDLE_ALL_INSTALLED_PACKAGES_SCAN,
                        ScanKind.ALL_INSTALLED_FILES_SCAN -> EndpointProtectionSdk.ScanType.BACKGROUND_SCAN
                    }
                    // Phases map one to one by name, again without an else branch.
                    val state: EndpointProtectionSdk.ScanState = when (it.phase) {
                        ScanPhase.IDLE -> EndpointProtectionSdk.ScanState.IDLE
                        ScanPhase.SCANNING_FILES -> EndpointProtectionSdk.ScanState.SCANNING_FILES
                        ScanPhase.FINISHED -> EndpointProtectionSdk.ScanState.FINISHED
                        ScanPhase.ERROR -> EndpointProtectionSdk.ScanState.ERROR
                        ScanPhase.CANCELLED -> EndpointProtectionSdk.ScanState.CANCELLED
                    }
                    // The arguments are positional, so their order must match the
                    // ScanningStateData constructor. Swapping two fields of the same type, such as
                    // two counts, would still compile.
                    EndpointProtectionSdk.ScanningStateData(
                        ScanID(it.id.toString()),
                        type,
                        state,
                        it.path,
                        it.scannedFiles,
                        it.totalFiles,
                        it.infectedFiles,
                        it.durationMillis,
                        it.threats.map { infectedFile ->
                            EndpointProtectionSdk.InfectedFile.fromInternalInfectedFile(infectedFile)
                        },
                        it.progress,
                        it.isPaused,
                        it.fileErrors.map { error ->
                            EndpointProtectionSdk.FileScanError.fromInternal(error)
                        }
                    )
                }

                is ScanEvent.Canceled,
                is ScanEvent.Rejected -> emptyList()

                is ScanEvent.Progress ->
                    emptyList()
            }

        collector.emit(states)
    }

}
