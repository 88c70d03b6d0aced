package com.pelvatix.neon.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * Stand-in for the app's remote configuration (the feature flags that Firebase Remote Config would serve):
 * GET /remoteconfig answers the key -> value object of data/remote-config.json, with the values that the host
 * set for a run ([set]) in place of the file's.
 */
class RemoteConfigBackend(dataFile: File) : Backend {
    private val values: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    fun set(key: String, value: String) = synchronized(values) { values.addProperty(key, value) }

    override fun answer(request: Request): Answer? {
        if (request.path != "remoteconfig" || request.method != "GET") return null
        return Answer(200, synchronized(values) { values.toString() })
    }
}
