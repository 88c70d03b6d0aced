/*
 * Forwards the repository's adminEnabled flag into this use case's result, wrapping each emitted
 * Boolean in Result.Success.
 */
package com.telteno.ucf.e.d

import androidx.lifecycle.Observer
import com.telteno.ucf.e.a.ScanRepository
import com.telteno.ucf.pedestal.c.BaseUseCase
import com.telteno.ucf.pedestal.interfaces.result.Result

class AdminEnabledUseCase(private val repository: ScanRepository) :
    BaseUseCase<Unit>() {

    companion object {}

    private val visibilityObserver: Observer<Boolean> = Observer {
        result().postValue(Result.Success(it))
    }

    override fun execute(params: Unit) {
        // Nothing is posted until execute runs; from then on every adminEnabled change is
        // reposted.
        result().addSource(repository.adminEnabled, visibilityObserver)
    }
}
