package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the carrier's call filter service behind the app backend (devices and sign-in of
 * AppBackend): the lines enrolled in call filter and their call history start from the data file
 * (data/call-filter.json, ages in hours before the server's start); reports are kept here:
 *   GET  /user/v1/callHistory   {callHistory:[{phoneNumber, categoryType, date, isBlocked}]}, newest first
 *   POST /user/v1/report        {cgtn, csucat}: the number and the category the user reports it as;
 *                               the line's calls from that number take that category from then on
 * [status] gives a line's enrolment and spam count for the insights (InsightsBackend).
 */
class CallFilterBackend(dataFile: File, private val app: AppBackend) : Backend {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val history = ConcurrentHashMap<String, JsonArray>()   // number -> calls
    private val reports = ConcurrentHashMap<String, JsonArray>()   // number -> reports sent
    private val started = System.currentTimeMillis()

    class Status(val enrolled: Boolean, val spamFilterTurnedOn: Boolean, val spamCount: Int)

    fun status(number: String): Status {
        val line = data.getAsJsonObject("lines").getAsJsonObject(number)
        val spam = callsOf(number).let { calls -> synchronized(calls) { calls.count { it.asJsonObject["isBlocked"].asBoolean } } }
        return Status(line?.get("enrolled")?.asBoolean == true, line?.get("spamFilterTurnedOn")?.asBoolean == true, spam)
    }

    /** The reports the line sent (a test may read them). */
    fun reportsOf(number: String): JsonArray = reports.getOrPut(number) { JsonArray() }

    override fun answer(request: Request): Answer? = when (request.path) {
        "user/v1/callHistory" -> app.withDevice(request) { d ->
            val calls = callsOf(d.number)
            Answer(200, JsonObject().apply { add("callHistory", synchronized(calls) { calls.deepCopy() }) }.toString())
        }
        "user/v1/report" -> app.withDevice(request) { d -> report(d.number, request) }
        else -> null
    }

    private fun report(number: String, request: Request): Answer {
        val sent = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull()
        val caller = sent?.get("cgtn")?.asString?.filter { it.isDigit() }.orEmpty()
        val category = sent?.get("csucat")?.asString.orEmpty()
        if (caller.isEmpty() || category.isEmpty()) return Answer(400, """{"errorCode":"400","message":"number and category are required"}""")
        reportsOf(number).let { synchronized(it) { it.add(sent) } }
        val calls = callsOf(number)
        synchronized(calls) {
            calls.map { it.asJsonObject }.filter { it["phoneNumber"].asString.filter(Char::isDigit).endsWith(caller.takeLast(10)) }
                .forEach { it.addProperty("categoryType", category) }
        }
        return Answer(200, "{}")
    }

    private fun callsOf(number: String): JsonArray = history.getOrPut(number) {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val calls = data.getAsJsonObject("lines").getAsJsonObject(number)?.getAsJsonArray("callHistory") ?: JsonArray()
        JsonArray().apply {
            calls.map { it.asJsonObject.deepCopy() }.sortedBy { it["ageHours"].asDouble }.forEach { c ->
                c.addProperty("date", format.format(Date(started - (c.remove("ageHours").asDouble * 3_600_000).toLong())))
                add(c)
            }
        }
    }
}
