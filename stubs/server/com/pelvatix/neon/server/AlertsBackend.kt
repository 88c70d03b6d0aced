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
 * Stand-in for the app backend's alert centre (the same service as AppBackend, whose devices and
 * sign-in it uses): each line's notifications and activities start from the data file
 * (data/alerts.json, ages in hours before the server's start) and are kept here:
 *   GET /user/v1/notifications    {notifications, totalUnreadCount, moreNotificationsAvailable}, newest
 *                                 first; lastNotification=<id> gives those older than it,
 *                                 latestNotification=<id> those newer
 *   PUT /user/v1/notifications    {notifications:[{id?, action}]}: markSpecificRead, markAllRead,
 *                                 markSpecificUnread, markAllUnRead, markSpecificDelete, markAllDelete
 *   GET /user/v1/activities       {activities}, newest first
 */
class AlertsBackend(dataFile: File, private val app: AppBackend) : Backend {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val notifications = ConcurrentHashMap<String, JsonArray>()   // number -> notifications
    private val started = System.currentTimeMillis()

    /** The line's notifications (a test may read what the app changed). */
    fun notificationsOf(number: String): JsonArray = notifications.getOrPut(number) { dated(data.getAsJsonArray("notifications")) }

    override fun answer(request: Request): Answer? = when (request.path) {
        "user/v1/notifications" -> app.withDevice(request) { d ->
            if (request.method == "PUT") update(d.number, request) else list(d.number, request.query)
        }
        "user/v1/activities" -> app.withDevice(request) { d ->
            Answer(200, JsonObject().apply { add("activities", dated(data.getAsJsonArray("activities"))) }.toString())
        }
        else -> null
    }

    private fun list(number: String, query: Map<String, String>): Answer {
        val all = notificationsOf(number)
        val page = synchronized(all) {
            val ids = all.map { it.asJsonObject["id"].asString }
            val from = query["lastNotification"]?.let { ids.indexOf(it) + 1 } ?: 0
            val to = query["latestNotification"]?.let { ids.indexOf(it).takeIf { i -> i >= 0 } } ?: ids.size
            JsonArray().apply { all.toList().subList(from.coerceAtMost(to), to).forEach { add(it.deepCopy()) } }
        }
        val unread = synchronized(all) { all.count { !it.asJsonObject["read"].asBoolean } }
        return Answer(200, JsonObject().apply {
            add("notifications", page)
            addProperty("totalUnreadCount", unread)
            addProperty("moreNotificationsAvailable", false)
        }.toString())
    }

    private fun update(number: String, request: Request): Answer {
        val sent = runCatching { JsonParser.parseString(request.body).asJsonObject.getAsJsonArray("notifications") }.getOrNull()
            ?: return Answer(400, """{"errorCode":"400","message":"no notifications"}""")
        val all = notificationsOf(number)
        synchronized(all) {
            sent.map { it.asJsonObject }.forEach { change ->
                val id = change["id"]?.asString
                val targets = all.map { it.asJsonObject }.filter { id == null || it["id"].asString == id }
                when (change["action"]?.asString) {
                    "markSpecificRead", "markAllRead" -> targets.forEach { it.addProperty("read", true) }
                    "markSpecificUnread", "markAllUnRead" -> targets.forEach { it.addProperty("read", false) }
                    "markSpecificDelete", "markAllDelete" -> targets.forEach { all.remove(it) }
                    else -> return Answer(400, """{"errorCode":"400","message":"unknown action"}""")
                }
            }
        }
        return Answer(200, "{}")
    }

    /** The entries with their "ageHours" turned into the server's date ("date"), newest first. */
    private fun dated(entries: JsonArray): JsonArray {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        return JsonArray().apply {
            entries.map { it.asJsonObject.deepCopy() }.sortedBy { it["ageHours"].asDouble }.forEach { e ->
                e.addProperty("date", format.format(Date(started - (e.remove("ageHours").asDouble * 3_600_000).toLong())))
                add(e)
            }
        }
    }
}
