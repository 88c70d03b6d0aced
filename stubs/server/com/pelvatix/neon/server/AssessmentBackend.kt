package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the assessment service behind the self assessment and the security rating, from the
 * questions, categories and levels of data/assessment.json:
 *   GET  /assessment/v1/questionnaire   the questions with the line's answers (ansd; maxQidAnsd: the last
 *                                       one answered, where the app goes on)
 *   POST /assessment/v1/answers         keeps the answers sent ({question:[{qid, ansd}]}); an unknown
 *                                       question or option is refused (400)
 *   GET  /assessment/v1/scores?atype=   "self": the share of the best answers' points, questionsLeft (null
 *                                       before the first answer); "security": the categories' scores
 *                                       (the category's base plus its answers' points) and their sum
 * The line is the one of the registered device that neon-device-id names (404 for any other).
 */
class AssessmentBackend(dataFile: File, private val app: AppBackend) : Backend {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val questions = data.getAsJsonArray("questions").map { it.asJsonObject }
    private val answers = ConcurrentHashMap<String, MutableMap<String, Int>>()   // number -> qid -> oid

    override fun answer(request: Request): Answer? {
        if (!request.path.startsWith("assessment/v1/")) return null
        val number = lineOf(app, request) ?: return notRegistered()
        return when (request.path.removePrefix("assessment/v1/")) {
            "questionnaire" -> Answer(200, questionnaire(number).toString())
            "answers" -> keep(number, JsonParser.parseString(request.body).asJsonObject)
            "scores" -> Answer(200, JsonObject().apply {
                add("scores", JsonArray().apply {
                    request.query["atype"].orEmpty().split(',').forEach {
                        if (it == "self") add(selfScore(number)) else if (it == "security") add(securityScore(number))
                    }
                })
            }.toString())
            else -> null
        }
    }

    private fun questionnaire(number: String): JsonObject {
        val given = answers[number].orEmpty()
        val list = JsonArray()
        questions.forEach { q ->
            list.add(q.deepCopy().apply {
                remove("category")
                getAsJsonArray("options").forEach { it.asJsonObject.remove("points") }
                addProperty("ansd", given[q["qid"].asString] ?: 0)
            })
        }
        return JsonObject().apply {
            addProperty("customerRefId", app.profileOf(number)?.get("hashedCustomerRefId")?.asString.orEmpty())
            questions.lastOrNull { it["qid"].asString in given }?.let { addProperty("maxQidAnsd", it["qid"].asString) }
            add("questions", list)
        }
    }

    private fun keep(number: String, sent: JsonObject): Answer {
        val given = answers.getOrPut(number) { ConcurrentHashMap() }
        val list = sent.getAsJsonArray("question") ?: return Answer(400, """{"message":"no answers"}""")
        list.map { it.asJsonObject }.forEach { a ->
            val q = questions.firstOrNull { it["qid"].asString == a["qid"]?.asString }
            val oid = a["ansd"]?.asString?.toIntOrNull()
            if (q == null || q.getAsJsonArray("options").none { it.asJsonObject["oid"].asInt == oid }) {
                return Answer(400, """{"message":"no such question or option: $a"}""")
            }
            given[q["qid"].asString] = oid!!
        }
        return Answer(200, """{"message":"saved"}""")
    }

    private fun points(q: JsonObject, oid: Int?) =
        q.getAsJsonArray("options").map { it.asJsonObject }.firstOrNull { it["oid"].asInt == oid }?.get("points")?.asInt ?: 0

    private fun maxPoints(q: JsonObject) = q.getAsJsonArray("options").maxOf { it.asJsonObject["points"].asInt }

    /** Whether the line's answer to the question is one of its best options. */
    fun bestAnswered(number: String, qid: String): Boolean {
        val q = questions.firstOrNull { it["qid"].asString == qid } ?: return false
        val oid = answers[number]?.get(qid) ?: return false
        return points(q, oid) == maxPoints(q)
    }

    /** Whether the line has answered every question. */
    fun isComplete(number: String) = answers[number].orEmpty().size == questions.size

    /** The level (strength, title, message, reason) of a share between 0 and 1. */
    fun level(share: Double): JsonObject =
        data.getAsJsonArray("levels").map { it.asJsonObject }.first { share < it["below"].asDouble }

    /** Each category with its score: the base plus the points of its answers, scaled to the rest of its maximum. */
    fun categories(number: String): List<Pair<JsonObject, Double>> {
        val given = answers[number].orEmpty()
        return data.getAsJsonArray("categories").map { it.asJsonObject }.map { c ->
            val qs = questions.filter { it["category"].asString == c["categoryId"].asString }
            val got = qs.sumOf { points(it, given[it["qid"].asString]) }.toDouble()
            val max = qs.sumOf { maxPoints(it) }.toDouble()
            val base = c["base"].asDouble
            c to base + (c["scoreMax"].asDouble - base) * (if (max > 0) got / max else 0.0)
        }
    }

    private fun selfScore(number: String): JsonObject {
        val given = answers[number].orEmpty()
        val share = questions.sumOf { points(it, given[it["qid"].asString]) }.toDouble() / questions.sumOf { maxPoints(it) }
        val left = questions.count { it["qid"].asString !in given }
        return level(share).deepCopy().apply {
            remove("below")
            addProperty("ratingtype", "self")
            addProperty("score", share)
            if (given.isNotEmpty()) addProperty("questionsLeft", left)
            addProperty("isSelfAssessmentCompleted", given.isNotEmpty() && left == 0)
        }
    }

    private fun securityScore(number: String): JsonObject {
        val cats = categories(number)
        val score = cats.sumOf { it.second }
        val max = cats.sumOf { it.first["scoreMax"].asInt }
        val given = answers[number].orEmpty()
        return level(score / max).deepCopy().apply {
            remove("below")
            addProperty("ratingtype", "security")
            addProperty("score", Math.round(score))
            addProperty("scoreMax", max)
            addProperty("isSelfAssessmentCompleted", isComplete(number))
            add("msiCategories", JsonArray().apply {
                cats.forEach { (c, s) ->
                    add(JsonObject().apply {
                        addProperty("categoryId", c["categoryId"].asString)
                        addProperty("categoryName", c["categoryName"].asString)
                        addProperty("categoryScore", Math.round(s).toDouble())
                        addProperty("categoryScoreMax", c["scoreMax"].asDouble)
                    })
                }
            })
        }
    }
}

/** The line of the registered device that the request's neon-device-id names. */
internal fun lineOf(app: AppBackend, request: Request): String? = request.headers["neon-device-id"]?.let { app.device(it) }?.number

internal fun notRegistered() = Answer(404, """{"errorCode":"40401","message":"device not registered"}""")
