package com.telteno.ucf.pedestal.telemetry.tracking.model

/** Something that telemetry tracks (a request, a startup step ...); [describe] names it in reports. */
interface Event {
    fun describe(): String
}
