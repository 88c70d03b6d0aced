package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonParser

/**
 * Stand-in for the app's log service (the logger host): POST /logger and /v2/logger keep each entry the app
 * sends (type, code, message and its details), in memory for the server's life, and answer {}.
 */
class LoggerBackend : Backend {
    val entries = JsonArray()

    override fun answer(request: Request): Answer? {
        if (request.method != "POST" || (request.path != "logger" && request.path != "v2/logger")) return null
        val entry = runCatching { JsonParser.parseString(request.body) }.getOrNull() ?: return Answer(400, """{"errorCode":"400"}""")
        synchronized(entries) { entries.add(entry) }
        return Answer(200, "{}")
    }
}
