package com.telteno.ucf.interfaces.accessibility

/** An event of the SDK's accessibility service: the binding as it is now, or null when unbound. */
interface AccessibilityServiceEvent {
    fun service(): AccessibilityServiceBinding?
}

/**
 * The binding to the SDK's accessibility service. Its readers only pass it on, so it declares no
 * members yet.
 */
interface AccessibilityServiceBinding
