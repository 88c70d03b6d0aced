/*
 * Relays every outcome the scan repository pushes to its observer into the mediator result.
 * execute subscribes the observer, and cleanUp disposes it before the base cleanup runs.
 */
package com.telteno.ucf.scan.usecase

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.MediatorUseCase
import com.telteno.ucf.scan.data.ScanRepository
import io.reactivex.observers.DisposableObserver

class RetainedAppVisibleUseCase(private val repository: ScanRepository) : MediatorUseCase<Unit, DeviceAdminEvents.Outcome<*, *>>() {
    private val observer = object : DisposableObserver<DeviceAdminEvents.Outcome<*, *>>(){
        override fun onNext(t: DeviceAdminEvents.Outcome<*, *>) {
            // postValue lets the repository emit from any thread; the result is updated later on
            // the main thread.
            result().postValue(t)
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {

        }
    }

    override fun cleanUp() {
        // After disposal, further repository emissions no longer reach the result.
        observer.dispose()
        super.cleanUp()
    }

    override fun execute(parameters: Unit) {
        repository.subscribe(observer)
    }

    companion object
}
