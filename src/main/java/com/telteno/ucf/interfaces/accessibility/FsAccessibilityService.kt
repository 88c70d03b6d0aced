package com.telteno.ucf.interfaces.accessibility

/** The accessibility service as the features see it: what it can do, null when unknown. */
interface FsAccessibilityService {
    fun capability(): ServiceCapability?
}
