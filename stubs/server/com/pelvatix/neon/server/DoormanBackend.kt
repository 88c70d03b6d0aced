package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the identity SDK's doorman (the licence server at the SDK's doorman URI, pointed at this
 * server's /doorman): the registration of an activation id (POST /doorman/register), the doorman login of
 * a registered device (POST /doorman) and the services behind it (/doorman/...). A licence server is not
 * here, so every request is answered as one that refuses: 403, no allowed API, licence not valid. The
 * requests are kept ([requests]) in the order they came.
 */
class DoormanBackend : Backend {
    val requests = CopyOnWriteArrayList<Request>()

    override fun answer(request: Request): Answer? {
        if (request.path != "doorman" && !request.path.startsWith("doorman/")) return null
        requests += request
        return Answer(403, JsonObject().apply {
            addProperty("error", "licence not valid")
            add("allowed_apis", JsonObject())
            add("denied_apis", JsonArray())
            add("license", JsonObject().apply { addProperty("state", "invalid") })
        }.toString())
    }
}
