/*
 * Declares a Feature that can be started and stopped and reports whether it is active, enabled,
 * available and supported, along with an integer count.
 */
package com.telteno.ucf.pedestal.interfaces.control

import com.telteno.ucf.pedestal.interfaces.Feature

interface Monitor : Feature {
    fun stop()
    fun isActive(): Boolean
    fun isEnabled(): Boolean
    fun isAvailable(): Boolean
    fun getCount(): Int
    fun isSupported(): Boolean
    fun start()

    companion object
}
