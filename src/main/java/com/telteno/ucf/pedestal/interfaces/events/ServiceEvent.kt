package com.telteno.ucf.pedestal.interfaces.events

/**
 * Something that happened to one of the SDK's services ([service], e.g. "push"), told to the
 * components that listen for it; [name] says what happened.
 */
data class ServiceEvent(val service: String, val name: String)
