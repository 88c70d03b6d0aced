package com.telteno.ucf.pedestal.tracking.events

/** Records a tracking event (such as a feature's use) for the analytics. */
interface EventLogger {
    fun log(event: Any)
}
