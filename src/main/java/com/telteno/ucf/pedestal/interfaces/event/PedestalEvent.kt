package com.telteno.ucf.pedestal.interfaces.event

/**
 * An event that the pedestal hands to its components (a feature changed state, the licence
 * changed ...): its [name] and what it carries.
 */
open class PedestalEvent(val name: String, val payload: Any? = null) {
    override fun toString(): String = "PedestalEvent(name=$name, payload=$payload)"
}
