package com.telteno.ucf.interfaces.accessibility

/** A state of the accessibility service: the service as it then stands, null when there is none. */
interface ServiceState {
    fun service(): FsAccessibilityService?
}
