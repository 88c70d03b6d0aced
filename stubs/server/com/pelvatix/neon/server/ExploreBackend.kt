package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * Stand-in for the explore API of the security rating page: GET /user/v1/explore answers the catalogue
 * of data/explore.json (categories, their services and recommendations) for the device's line, with
 *   - each category's score, maximum and rating from the line's assessment answers (AssessmentBackend),
 *   - a recommendation complete when the line's answer to its question (qid) is one of the best,
 *   - a service locked when it needs a plan (subscriptionName) that the line's profile lacks,
 *   - the counts of completed actions, the overall strength and whether the self assessment is done.
 */
class ExploreBackend(dataFile: File, private val app: AppBackend, private val assessment: AssessmentBackend) : Backend {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject

    override fun answer(request: Request): Answer? {
        if (request.path != "user/v1/explore" || request.method != "GET") return null
        val number = lineOf(app, request) ?: return notRegistered()
        return Answer(200, explore(number).toString())
    }

    /** The catalogue as the line sees it (also the source of the recommendations card). */
    fun explore(number: String): JsonObject {
        val plans = app.profileOf(number)?.getAsJsonArray("subscriptionType")?.map { it.asString }.orEmpty()
        val scores = assessment.categories(number).associate { it.first["categoryId"].asString to it }
        val categories = JsonArray()
        data.getAsJsonArray("categories").map { it.asJsonObject }.forEach { c ->
            val (def, score) = scores.getValue(c["categoryId"].asString)
            var done = 0
            var total = 0
            val services = JsonArray()
            c.getAsJsonArray("services").map { it.asJsonObject.deepCopy() }.forEach { s ->
                val plan = s["subscriptionName"]?.takeIf { !it.isJsonNull }?.asString
                s.addProperty("isLocked", plan != null && plan !in plans)
                val recs = s.getAsJsonArray("recommendations").map { it.asJsonObject }
                recs.forEach { r -> r.addProperty("isComplete", r["qid"]?.asString?.let { assessment.bestAnswered(number, it) } ?: false) }
                val completed = recs.count { it["isComplete"].asBoolean }
                s.addProperty("completedActions", completed)
                s.addProperty("totalActions", recs.size)
                done += completed
                total += recs.size
                services.add(s)
            }
            categories.add(JsonObject().apply {
                add("categoryId", c["categoryId"])
                add("categoryName", def["categoryName"])
                addProperty("categoryScore", Math.round(score).toDouble())
                add("categoryScoreMax", def["scoreMax"])
                addProperty("completedActions", done)
                addProperty("totalActions", total)
                add("header", c["header"])
                add("reason", c["reason"])
                addProperty("rating", assessment.level(score / def["scoreMax"].asDouble)["strength"].asString)
                add("services", services)
            })
        }
        val all = assessment.categories(number)
        return JsonObject().apply {
            add("securityRating", JsonObject().apply {
                addProperty("strength", assessment.level(all.sumOf { it.second } / all.sumOf { it.first["scoreMax"].asDouble })["strength"].asString)
            })
            add("selfAssessment", data.getAsJsonObject("selfAssessment").deepCopy().apply {
                addProperty("isComplete", assessment.isComplete(number))
            })
            add("categories", categories)
        }
    }
}
