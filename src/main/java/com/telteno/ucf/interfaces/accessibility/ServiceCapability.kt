package com.telteno.ucf.interfaces.accessibility

/** What the accessibility service can do for a feature. */
interface ServiceCapability {
    /** True while the service is switched on. */
    fun isEnabled(): Boolean
}
