/*
 * Builds a summary of the repository's current scan items and rebuilds it whenever the repository
 * signals a change. execute posts an initial summary and then subscribes a DisposableObserver,
 * whose onNext ignores the emitted value and just calls refresh. onCleared disposes that observer
 * before the base cleanup.
 */
package com.telteno.ucf.e.d

import com.telteno.ucf.e.a.ScanHistoryRepository
import com.telteno.ucf.e.a.d.ScanHistory
import com.telteno.ucf.interfaces.m.ScanState
import com.telteno.ucf.interfaces.m.ScanStatus
import com.telteno.ucf.pedestal.c.LiveUseCase
import com.telteno.ucf.pedestal.interfaces.g.Resource
import io.reactivex.observers.DisposableObserver
import java.util.Date

class ScanHistorySummaryUseCase(private val repository: ScanHistoryRepository) : LiveUseCase<Unit>() {

    override fun execute(params: Unit) {
        // Posting first gives observers a value before any repository event arrives.
        refresh()
        repository.subscribe(observer)
    }

    override fun onCleared() {
        // Disposing stops further refresh calls once the use case is cleared.
        observer.dispose()
        super.onCleared()
    }

    private val observer = object : DisposableObserver<Resource<*>>() {
        override fun onComplete() {}
        override fun onNext(info: Resource<*>) = refresh()
        override fun onError(e: Throwable) {}
    }

    // Rebuilds the summary from the repository items and posts it; posts null when there are none.
    private fun refresh() {
        val list = repository.getItems()

        if (list.isEmpty()) {
            liveData().postValue(Resource.Success(null))
            return
        }

        var infectionCount = 0
        var totalNonApks = 0
        var quarantinedPermanent = 0
        var uninstalled = 0

        list.forEach { scan ->
            if (scan.isDisabled()) {

                // Only disabled items are counted here. A lowercased name containing .apk, such as
                // app.APK, counts as infected, and any other name counts as non-APK.
                val name = scan.fileName.lowercase()
                if (name.contains(".apk")) {
                    infectionCount += 1
                } else {
                    totalNonApks += 1
                }

                // Among disabled items, installed ones add to the uninstalled count and the rest
                // add to the quarantined count.
                if (scan.isInstalled()) {
                    uninstalled++
                } else {
                    quarantinedPermanent++
                }
            }
        }

        // The malware total is the size of the whole list. For example, three items with one
        // disabled APK give 3 malware and 1 infected.
        val summary = ScanHistory.Summary(
            id = -1L,
            status = ScanStatus.NONE,
            totalDetectedMalware = list.size,
            totalDetectedOthers = totalNonApks,
            totalDetectedPua = null,
            totalDetectedInfected = infectionCount,
            lastEventType = ScanState.IDLE,
            lastEventDate = Date(),
            lastScanDate = Date(0L),
            lastScanList = list,
            totalQuarantined = quarantinedPermanent,
            totalUninstalled = uninstalled,
            scannedPackages = listOf(),
            requestNotificationPermission = false,
        )
        liveData().postValue(Resource.Success(summary))
    }

    companion object
}
