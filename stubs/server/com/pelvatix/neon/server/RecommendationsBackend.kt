package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the recommendations service, for the device's line:
 *   GET /user/v1/recommendations       the recommendations card: the open, unlocked recommendations of the
 *                                      explore catalogue (ExploreBackend), by priority
 *   GET /user/v1/recommendationtiles   the first tile of data/recommendation-tiles.json the line has not acted on
 *   POST /user/v1/recommendationtiles  keeps the tile sent ({id, contentId}) as acted on and answers the next
 *                                      one ({"id":""} when none is left)
 */
class RecommendationsBackend(dataFile: File, private val app: AppBackend, private val explore: ExploreBackend) : Backend {
    private val tiles = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("tiles").map { it.asJsonObject }
    private val actedOn = ConcurrentHashMap<String, MutableSet<String>>()   // number -> "id/contentId"

    override fun answer(request: Request): Answer? {
        val p = request.path
        if (p != "user/v1/recommendations" && p != "user/v1/recommendationtiles") return null
        val number = lineOf(app, request) ?: return notRegistered()
        if (p == "user/v1/recommendations") return Answer(200, JsonObject().apply { add("recommendations", open(number)) }.toString())
        val done = actedOn.getOrPut(number) { ConcurrentHashMap.newKeySet() }
        if (request.method == "POST") {
            val sent = JsonParser.parseString(request.body).asJsonObject
            done += sent["id"].asString + "/" + sent["contentId"]?.asString.orEmpty()
        }
        val next = tiles.firstOrNull { it["id"].asString + "/" + it["contentId"].asString !in done }
        return Answer(200, (next ?: JsonObject().apply { addProperty("id", "") }).toString())
    }

    private fun open(number: String): JsonArray {
        val list = mutableListOf<JsonObject>()
        explore.explore(number).getAsJsonArray("categories").map { it.asJsonObject }.forEach { c ->
            c.getAsJsonArray("services").map { it.asJsonObject }.filter { !it["isLocked"].asBoolean }.forEach { s ->
                s.getAsJsonArray("recommendations").map { it.asJsonObject }.filter { !it["isComplete"].asBoolean }.forEach { r ->
                    list += JsonObject().apply {
                        add("id", r["id"])
                        add("category", c["categoryId"])
                        add("priority", r["priority"])
                        add("categoryName", c["categoryName"])
                        add("categoryId", c["categoryId"])
                    }
                }
            }
        }
        return JsonArray().apply { list.sortedBy { it["priority"].asInt }.forEach { add(it) } }
    }
}
