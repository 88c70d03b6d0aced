/*
 * Adapts an outcome collector so it can collect a plain status flow, wrapping each status it
 * receives as a success before passing it on.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.domain.verdict.Status
import com.telteno.ucf.instantmessageprotection.errors.StatusError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Outcome
import kotlinx.coroutines.flow.FlowCollector

internal class ViewIdMatchCollector<T>(
    private val collector: FlowCollector<Outcome<Status, out StatusError>>
) : FlowCollector<Status> {

    /**
     * No error outcome is ever produced here; each value becomes a success.
     */
    override suspend fun emit(value: Status) {
        collector.emit(Outcome.Success(value))
    }
}
