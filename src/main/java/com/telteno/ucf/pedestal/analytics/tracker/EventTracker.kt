package com.telteno.ucf.pedestal.analytics.tracker

/** Takes the analytics events that a feature reports. */
interface EventTracker {
    fun track(event: Any)
}
