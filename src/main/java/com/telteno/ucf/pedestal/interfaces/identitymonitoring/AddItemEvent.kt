package com.telteno.ucf.pedestal.interfaces.identitymonitoring

import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.identitymonitoring.model.item.MonitorableItem

/**
 * One step of adding an item to identity monitoring: the service's answer ([Success]), a request
 * still running, possibly after an error it retries ([InProgress]), an error the service reported
 * ([Failure]) or any other failure with its text ([UnknownError]).
 */
sealed class AddItemEvent {
    class Success(private val response: AddItemResponse) : AddItemEvent() {
        fun response(): AddItemResponse = response
    }

    class InProgress(private val progress: MonitoringError? = null) : AddItemEvent() {
        fun progress(): MonitoringError? = progress
    }

    class Failure(private val error: MonitoringError) : AddItemEvent() {
        fun error(): MonitoringError = error
    }

    class UnknownError(private val message: String) : AddItemEvent() {
        fun message(): String = message
    }
}

/** The answer to an add: its [status], the item as now monitored and the request's reference. */
data class AddItemResponse(
    val status: String,
    val item: MonitorableItem,
    val reference: String
) {
    fun status(): String = status
    fun item(): MonitorableItem = item
    fun reference(): String = reference
}
