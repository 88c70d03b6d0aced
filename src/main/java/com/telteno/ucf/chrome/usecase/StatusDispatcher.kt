/*
 * Forwards each Boolean from the repository's status stream as a Resource.Success result, once
 * execute attaches the source.
 */
package com.telteno.ucf.chrome.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.status.StatusRepository
import com.telteno.ucf.pedestal.interfaces.resource.Resource
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

/**
 * [MediatorUseCase] that takes the [Boolean] status from [StatusRepository.status] and dispatches it as
 * [Resource.Success].
 */
class StatusDispatcher(private val receiver: StatusRepository) : MediatorUseCase<Unit, Boolean>() {

        private val observer = Observer<Boolean> { dispatchStatus(it) }

        override fun execute(o: Unit) {
                result().addSource(receiver.status, observer)
        }

        private fun dispatchStatus(status: Boolean) {
                // postValue delivers asynchronously, so rapid successive values may be merged into
                // the latest one.
                result().postValue(Resource.Success(status))
        }

        companion object
}
