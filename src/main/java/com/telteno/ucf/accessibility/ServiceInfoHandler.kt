package com.telteno.ucf.accessibility

import com.telteno.ucf.pedestal.interfaces.ServiceRegistry

/** Keeps what the accessibility service last reported about the window in the foreground. */
class ServiceInfoHandler(private val registry: ServiceRegistry) {
    @Volatile
    var foregroundPackage: String? = null
        private set

    fun onWindowChanged(packageName: String?) {
        foregroundPackage = packageName
    }
}
