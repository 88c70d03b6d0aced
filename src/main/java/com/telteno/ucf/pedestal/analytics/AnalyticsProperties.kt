package com.telteno.ucf.pedestal.analytics

import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlin.time.Duration

/**
 * The properties that every analytics event carries: those of [infos], and the duration of the
 * measured call when there is one.
 */
internal fun baseEventProperties(infos: ServiceInfos, duration: Duration?): Map<String, String> =
    buildMap {
        putAll(infos.properties())
        duration?.let { put("duration_ms", it.inWholeMilliseconds.toString()) }
    }
