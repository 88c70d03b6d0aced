/*
 * Holds a value type, a string key and a default value.
 */
package com.minonia.mobilecomponents.android.common.service

data class SncCapabilityModel(
    val type: Class<*>,
    val key: String,
    val default: Any
)
