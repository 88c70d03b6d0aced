/*
 * Feeds scan-status updates from the repository into the mediator result, wrapping each one as a
 * successful Resource through a single shared observer.
 */
package com.telteno.ucf.antivirus.domain

import androidx.lifecycle.Observer
import com.telteno.ucf.antivirus.data.AntivirusRepository
import com.telteno.ucf.interfaces.scan.ScanStatus
import com.telteno.ucf.pedestal.interfaces.result.Resource

public class ObserveScanStatusUseCase(private val repository: AntivirusRepository) :
    com.telteno.ucf.pedestal.usecase.MediatorUseCase<Unit, ScanStatus>() {

    // Posts every status update from the repository as a successful result
    private val statusObserver =
        Observer<ScanStatus> { status -> result().postValue(Resource.Success(status)) }

    override fun execute(parameter: Unit) {
        result().addSource(
            repository.scanStatus(),
            statusObserver
        )
    }

    /**
     * Does the same wiring as execute. Reusing statusObserver matters because MediatorLiveData
     * rejects a source that is re-added with a different observer.
     */
    fun reload(parameter: Unit) {
        result().addSource(
            repository.scanStatus(),
            statusObserver
        )
    }

    companion object
}
