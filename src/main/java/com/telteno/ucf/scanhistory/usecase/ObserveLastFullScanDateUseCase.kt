/*
 * Forwards each date emitted by the repository's last-scan-date source into the inherited liveData
 * as a Success event, starting only once execute registers that source.
 */
package com.telteno.ucf.scanhistory.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.logging.AppLog
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.Command
import com.telteno.ucf.scanhistory.data.ScanRepository
import java.util.Date

/**
 * Posts the last full scan date reported by the repository.
 */
class ObserveLastFullScanDateUseCase(
        private val repository: ScanRepository
): Command<Unit>() {

    /**
     * One observer instance is created per use case and reused for every execute call, delegating
     * to the companion helper.
     */
    private val lastScanDateObserver = Observer<Date> { postLastScanDate(this, it) }

    companion object {
        private fun postLastScanDate(useCase: ObserveLastFullScanDateUseCase, date: Date) {
            useCase.liveData.postValue(DeviceAdminEvents.Event.Success(date))
        }
    }

    override fun execute(param: Unit) {
        AppLog.debug("ObserveLastFullScanDateUseCase", "start ScanHistory active observer")
        liveData.addSource(repository.lastScanDate(), lastScanDateObserver)
    }
}
