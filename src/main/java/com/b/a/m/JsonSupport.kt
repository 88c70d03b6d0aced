/*
 * Holds two shared Json configurations, one that omits null fields and one that tolerates unknown
 * keys, and encodes a nullable string as a JSON literal, with null becoming the bare token null.
 */
package com.b.a.m

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private val explicitNullsOffJson = Json {
    explicitNulls = false
}

private val ignoreUnknownJson = Json {
    ignoreUnknownKeys = true
}

fun explicitNullsOff(): Json = explicitNullsOffJson
fun ignoreUnknown(): Json = ignoreUnknownJson
fun String?.toJsonString(): String {
    if (this == null) {
        return "null"
    }
    return Json.encodeToString(this)
}
