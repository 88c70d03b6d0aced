package com.telteno.ucf.accessibility

import com.telteno.ucf.interfaces.WindowStateProvider

/** The window state as the service info handler last saw it. */
class DefaultWindowStateProvider(private val serviceInfo: ServiceInfoHandler) : WindowStateProvider {
    fun foregroundPackage(): String? = serviceInfo.foregroundPackage

    fun onWindowChanged(packageName: String?) = serviceInfo.onWindowChanged(packageName)
}
