/*
 * Private string constants matching the literals that DWMTelemetry writes; JvmName fixes the JVM
 * class name as DWMTelemetryKt.
 */
@file:JvmName("DWMTelemetryKt")

package com.zenrivio.dwm.report

//Feature Related Telemetry interactive Constants
private const val CATEGORY = "protection"
private const val CATEGORY1 = "software_development_kit"
private const val EVENT = "event"
private const val FEATURE = "security"
private const val MANUAL = "manual"
