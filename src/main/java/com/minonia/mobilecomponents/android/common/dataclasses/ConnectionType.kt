/*
 * Defines the allowed connection-kind strings as constants grouped under a source-only marker
 * annotation.
 */
package com.minonia.mobilecomponents.android.common.dataclasses

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Source retention drops the marker after compilation, so nothing is checked at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class ConnectionType {
    companion object {
        const val WIFI = "WiFi"
        const val CELLULAR = "Cellular"
        const val ANY = "Any"
        const val NONE = "None"
    }
}
