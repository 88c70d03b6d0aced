/*
 * Turns each successful integer update into a boolean result saying whether the value fell since
 * the previous update; error and other result states post nothing.
 */
package com.telteno.ucf.e.d

import androidx.lifecycle.Observer
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.c.BaseUseCase

internal class AccountBehaviorAlertCategory(private val alertSource: AlertSource) :
    BaseUseCase<Unit>() {
    /**
     * Starts at 0, so a first value of 3 posts false and a following 1 posts true.
     */
    private var lastValue = 0
    override fun execute(data: Unit) {
        // Registered before the source runs, so the first value it produces already reaches this
        // observer.
        result().addSource(alertSource.liveData(), valueObserver)
        alertSource.execute(Unit)
    }

    // Posts true when the value dropped below the previous one, false otherwise.
    private val valueObserver: Observer<Result<Int, *>> = Observer { update ->
        DeviceAdminEvents.observe(
            update,
            { value ->
                if (value < lastValue) {
                    lastValue = value
                    result().postValue(Result.Success(true))
                } else {
                    lastValue = value
                    result().postValue(Result.Success(false))
                }
            },
            { },
            { }
        )
    }

    override fun onCleared() {
        alertSource.liveData().removeObserver(valueObserver)
        super.onCleared()
    }

    companion object
}
