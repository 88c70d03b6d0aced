package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the knowledge hub (quizzes, badges and articles), from the collections and articles of
 * data/knowledge.json, keeping each line's progress:
 *   GET  /knowledgehub/v1/collections?collectionId=   the collection with each quiz's status for the line
 *                                            (the first quiz open, each next one locked until the one
 *                                            before is passed) and its stars
 *   POST /knowledgehub/v1/quizzes/start?quizId=   the quiz with its questions (started); a locked quiz: 403
 *   POST /knowledgehub/v1/quizzes/result?quizId=  scores the answers sent against the quiz's correct answers:
 *                                            stars, passed when more than half are right (the next quiz
 *                                            opens), the badge when the whole collection is passed, and the
 *                                            collection as it now stands; an unanswered question: 400
 *   POST /knowledgehub/v1/knowledge/activity   keeps the activity sent ({type, status, collectionId})
 *   GET  /knowledgehub/v1/knowledge/data       the hub: next quiz, collections and badges with their progress
 *   GET  /knowledgehub/v1/knowledge/status     newUser / inProgress / completed, with the collection to go on with
 *   GET  /knowledgehub/v1/articles/<id>        an article's content ({tipOfDay:{detailedInfo:{articleContent}}}, the
 *                                            page's todaysTip request)
 */
class KnowledgeBackend(dataFile: File, private val app: AppBackend) : Backend {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val collections = data.getAsJsonArray("collections").map { it.asJsonObject }

    private class Progress {
        val stars = ConcurrentHashMap<String, Int>()          // quizId -> best number right
        val status = ConcurrentHashMap<String, String>()      // quizId -> started / passed
        val activities = ConcurrentHashMap<String, String>()  // "type/collectionId" -> status
    }

    private val progress = ConcurrentHashMap<String, Progress>()

    override fun answer(request: Request): Answer? {
        if (!request.path.startsWith("knowledgehub/v1/")) return null
        val number = lineOf(app, request) ?: return notRegistered()
        val p = progress.getOrPut(number) { Progress() }
        val path = request.path.removePrefix("knowledgehub/v1/")
        return when {
            path == "collections" -> collectionOf(request.query["collectionId"])?.let { Answer(200, collectionView(it, p).toString()) }
                ?: Answer(404, """{"message":"no such collection"}""")
            path == "quizzes/start" && request.method == "POST" -> start(request.query["quizId"], p)
            path == "quizzes/result" && request.method == "POST" -> result(request.query["quizId"], JsonParser.parseString(request.body).asJsonObject, p)
            path == "knowledge/activity" && request.method == "POST" -> {
                val sent = JsonParser.parseString(request.body).asJsonObject
                val status = sent["status"].asString
                p.activities[sent["type"].asString + "/" + sent["collectionId"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()] = status
                Answer(200, JsonObject().apply { addProperty("status", status) }.toString())
            }
            path == "knowledge/data" -> Answer(200, hub(p).toString())
            path == "knowledge/status" -> Answer(200, status(p).toString())
            path.startsWith("articles/") -> data.getAsJsonObject("articles")[path.removePrefix("articles/")]?.let { content ->
                Answer(200, JsonObject().apply {
                    add("tipOfDay", JsonObject().apply { add("detailedInfo", JsonObject().apply { add("articleContent", content) }) })
                }.toString())
            } ?: Answer(404, """{"message":"no such article"}""")
            else -> null
        }
    }

    private fun collectionOf(id: String?) = collections.firstOrNull { it["collectionId"].asString == id }

    private fun quizzes(c: JsonObject) = c.getAsJsonArray("quizzes").map { it.asJsonObject }

    /** A quiz's status for the line: passed, started, notStarted, or locked while the quiz before it is not passed. */
    private fun statusOf(c: JsonObject, quizId: String, p: Progress): String {
        p.status[quizId]?.let { return it }
        val list = quizzes(c)
        val i = list.indexOfFirst { it["quizId"].asString == quizId }
        return if (i == 0 || p.status[list[i - 1]["quizId"].asString] == "passed") "notStarted" else "locked"
    }

    private fun quizView(c: JsonObject, q: JsonObject, p: Progress, withQuestions: Boolean) = JsonObject().apply {
        listOf("quizId", "title", "desc", "quizType").forEach { add(it, q[it]) }
        addProperty("numQuestionsTotal", q.getAsJsonArray("questions").size())
        addProperty("numStarsCompleted", p.stars[q["quizId"].asString] ?: 0)
        addProperty("status", statusOf(c, q["quizId"].asString, p))
        if (withQuestions) add("questions", q.getAsJsonArray("questions"))
    }

    private fun collectionView(c: JsonObject, p: Progress) = JsonObject().apply {
        add("collectionId", c["collectionId"])
        add("title", c["title"])
        add("quizzes", JsonArray().apply { quizzes(c).forEach { add(quizView(c, it, p, false)) } })
    }

    private fun find(quizId: String?): Pair<JsonObject, JsonObject>? =
        collections.firstNotNullOfOrNull { c -> quizzes(c).firstOrNull { it["quizId"].asString == quizId }?.let { c to it } }

    private fun start(quizId: String?, p: Progress): Answer {
        val (c, q) = find(quizId) ?: return Answer(404, """{"message":"no such quiz"}""")
        val id = q["quizId"].asString
        if (statusOf(c, id, p) == "locked") return Answer(403, """{"message":"quiz is locked"}""")
        p.status.putIfAbsent(id, "started")
        return Answer(200, quizView(c, q, p, true).toString())
    }

    private fun result(quizId: String?, sent: JsonObject, p: Progress): Answer {
        val (c, q) = find(quizId) ?: return Answer(404, """{"message":"no such quiz"}""")
        val id = q["quizId"].asString
        val given = sent.getAsJsonArray("answers").map { it.asJsonObject }.associate { a -> a["qid"].asString to a.getAsJsonArray("ansd").map { it.asInt }.toSet() }
        val questions = q.getAsJsonArray("questions").map { it.asJsonObject }
        questions.firstOrNull { given[it["qid"].asString].isNullOrEmpty() }?.let {
            return Answer(400, """{"message":"question ${it["qid"].asString} is not answered"}""")
        }
        val right = questions.count { given[it["qid"].asString] == it.getAsJsonArray("correctAnswerIds").map { n -> n.asInt }.toSet() }
        val wasPassed = quizzes(c).all { p.status[it["quizId"].asString] == "passed" }
        val before = p.stars[id] ?: 0
        p.stars[id] = maxOf(before, right)
        val passed = right * 2 > questions.size
        if (passed) p.status[id] = "passed"
        val collectionPassed = quizzes(c).all { p.status[it["quizId"].asString] == "passed" }
        return Answer(200, JsonObject().apply {
            addProperty("quizId", id)
            addProperty("quizMasteryTxt", "$right of ${questions.size} right")
            addProperty("message", if (passed) "Quiz passed" else "Almost there")
            add("quizType", q["quizType"])
            addProperty("reason", if (passed) "You know how to stay safe here." else "Get more than half right to pass and open the next quiz.")
            addProperty("prevNumStarsCompleted", before)
            addProperty("newNumStarsCompleted", p.stars[id])
            addProperty("newQuizStatus", p.status[id])
            if (collectionPassed && !wasPassed) add("newBadgeEarned", JsonObject().apply {
                addProperty("earnedText", "You earned a badge")
                add("badgeName", c["badgeTitle"])
                addProperty("numCorrectAnswers", quizzes(c).sumOf { p.stars[it["quizId"].asString] ?: 0 })
                addProperty("numTotalQuestions", quizzes(c).sumOf { it.getAsJsonArray("questions").size() })
            })
            add("newCollectionData", collectionView(c, p))
        }.toString())
    }

    /** A collection's state: completed when every quiz is passed, inProgress once started, else notStarted. */
    private fun collectionStatus(c: JsonObject, p: Progress): String {
        val ids = quizzes(c).map { it["quizId"].asString }
        return when {
            ids.all { p.status[it] == "passed" } -> "completed"
            ids.any { p.status.containsKey(it) } || p.activities["collection/" + c["collectionId"].asString] != null -> "inProgress"
            else -> "notStarted"
        }
    }

    private fun hub(p: Progress) = JsonObject().apply {
        collections.firstNotNullOfOrNull { c ->
            quizzes(c).firstOrNull { statusOf(c, it["quizId"].asString, p).let { s -> s != "locked" && s != "passed" } }
        }?.let { q ->
            add("nextQuiz", JsonObject().apply { add("quizId", q["quizId"]); add("title", q["title"]); add("description", q["desc"]) })
        }
        add("collections", JsonArray().apply {
            collections.forEach { c ->
                add(JsonObject().apply {
                    add("collectionId", c["collectionId"])
                    add("title", c["title"])
                    addProperty("status", collectionStatus(c, p))
                    addProperty("numQuizzesCompleted", quizzes(c).count { p.status[it["quizId"].asString] == "passed" })
                    addProperty("numQuizzesTotal", quizzes(c).size)
                })
            }
        })
        add("badges", JsonArray().apply {
            collections.forEach { c ->
                add(JsonObject().apply {
                    add("badgeId", c["badgeId"])
                    add("title", c["badgeTitle"])
                    addProperty("status", collectionStatus(c, p))
                    addProperty("numItemsCompleted", quizzes(c).count { p.status[it["quizId"].asString] == "passed" })
                    addProperty("numItemsTotal", quizzes(c).size)
                })
            }
        })
    }

    private fun status(p: Progress): JsonObject {
        val states = collections.map { collectionStatus(it, p) }
        val current = collections.firstOrNull { collectionStatus(it, p) != "completed" } ?: collections.last()
        return JsonObject().apply {
            addProperty("knowledgeHubStatus", when {
                states.all { it == "completed" } -> "completed"
                states.all { it == "notStarted" } -> "newUser"
                else -> "inProgress"
            })
            add("collection", JsonObject().apply {
                add("collectionId", current["collectionId"])
                add("title", current["title"])
                addProperty("status", collectionStatus(current, p))
                addProperty("numQuizzesCompleted", quizzes(current).count { p.status[it["quizId"].asString] == "passed" })
                addProperty("numQuizzesTotal", quizzes(current).size)
            })
        }
    }
}
