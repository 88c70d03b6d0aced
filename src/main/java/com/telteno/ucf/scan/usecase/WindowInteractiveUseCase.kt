/*
 * Publishes a count for the current scan entry. execute adds the entry LiveData as a mediator
 * source and then runs the source use case. Each handled entry posts a Success holding its primary
 * plus secondary count, and cleanUp detaches the observer.
 */
package com.telteno.ucf.scan.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.MediatorUseCase
import com.telteno.ucf.scan.data.model.ScanHistory

class WindowInteractiveUseCase(private val source : ScanEntryUseCase) : MediatorUseCase<Unit, DeviceAdminEvents.Outcome<Int, *>>() {
    private var total : Int=0;
    private val observer=Observer<DeviceAdminEvents.Outcome<ScanHistory.Entry, *>> { enabled ->
        DeviceAdminEvents.Outcomes.handle(enabled,{ info ->
            total = if (info?.isFinished() != null) {
                // For example, 3 primary and 4 secondary gives a total of 7.
                info.primaryCount() + info.secondaryCount()
            } else {
                // A null info resets the total to 0.
                0
            }
            result().postValue(DeviceAdminEvents.Outcome.Success(total))
        },{
        },{
        })
    }

    override fun cleanUp() {
        source.scanEntry().removeObserver(observer)


        super.cleanUp()
    }

    override fun execute(parameters: Unit) {
        // The source is attached first so that entries produced by execute reach the observer.
        result().addSource(source.scanEntry(),observer)
        source.execute(Unit)
    }

    companion object
}
