/*
 * Produces a flow that tells whether scan statistics should be shown. It combines the repository's
 * scan statistics, an availability signal and the antivirus feature state. Each emission is a
 * Success, and any non-success state from the two helpers counts as false.
 */
package com.telteno.ucf.antivirus.domain

import androidx.lifecycle.asFlow
import com.telteno.ucf.antivirus.data.AntivirusRepository
import com.telteno.ucf.interfaces.Availability
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.feature.FeatureStateUseCase
import com.telteno.ucf.pedestal.interfaces.result.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

public class ShowScanStatsUseCase(
    private val repository: AntivirusRepository,
    private val interruptHandler: AvailabilityUseCase,
    private val events: FeatureStateUseCase,
    dispatcher: CoroutineDispatcher,
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<ScanStatsMode, Boolean>(dispatcher) {

    override fun execute(parameter: ScanStatsMode): Flow<Resource<Boolean>> {
        // Both helpers are started here, once per execute call, before their observe() streams are
        // subscribed below.
        interruptHandler.execute(Unit)
        events.execute(Feature.ANTIVIRUS)

        return flow {
            // combine emits nothing until each of the three sources has produced a value, and
            // asFlow emits only once its LiveData holds one.
            emitAll(
                // True only when the selected counters are non-zero and both other sources allow it
                combine(
                    repository.scanStatistics().asFlow(),
                    interruptHandler.observe().asFlow(),
                    events.observe().asFlow()
                ) { status, interruptState, eventState ->

                    val lastScan = status.entries().lastOrNull()
                    // Only the latest entry counts. An empty entry list gives 0 for both counters,
                    // which makes every mode false.
                    val appsScanned = lastScan?.appsScanned() ?: 0
                    val filesScanned = lastScan?.filesScanned() ?: 0

                    // Loading or error results fall back to NOT_AVAILABLE, so both an error and
                    // Success(NOT_AVAILABLE) give false.
                    val keepAliveSelected = ((interruptState as? Resource.Success<Availability>)?.data()
                        ?: Availability.NOT_AVAILABLE) != Availability.NOT_AVAILABLE

                    // For example, 3 apps and 0 files gives false under FILES_SCANNED_ONLY and
                    // true under FULL_STATS.
                    val fileOrAppScanned = when(parameter) {
                        ScanStatsMode.FULL_STATS -> appsScanned != 0 || filesScanned != 0
                        ScanStatsMode.APPS_SCANNED_ONLY -> appsScanned != 0
                        ScanStatsMode.FILES_SCANNED_ONLY -> filesScanned != 0
                    }

                    val screenOn = (eventState as? Resource.Success<Boolean>)?.data() ?: false

                    Resource.Success(fileOrAppScanned && keepAliveSelected && screenOn)
                }
            )
        }
    }

    companion object
}
