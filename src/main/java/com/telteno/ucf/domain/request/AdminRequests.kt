package com.telteno.ucf.domain.request

import com.telteno.ucf.pedestal.interfaces.event.Event

/** Sends the device admin request and gives its outcome. */
interface AdminRequests {
    fun request(input: Unit): Event<Unit, Throwable>
}
