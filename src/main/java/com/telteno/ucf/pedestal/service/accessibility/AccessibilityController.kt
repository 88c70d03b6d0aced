package com.telteno.ucf.pedestal.service.accessibility

/**
 * The host of the accessibility service: the features that use the service send it their
 * commands (e.g. that a feature's state changed, so the service re-reads what it must watch).
 */
fun interface AccessibilityController {
    fun handle(command: Any)
}
