package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Stand-in for the app backend's insights (devices and sign-in of AppBackend), computed from the
 * line's state when asked:
 *   GET /user/v1/insights   {subscriptionType, insights:[{name, activated, numStats, numAlerts, date, additionalInfo}]}
 * callFilter: the line's enrolment and blocked spam calls (CallFilterBackend) and the call treatment of
 * its preferences (serviceSettings.callFilter.callTreatment: action and criteria);
 * upsellCampaign: the campaign of data/insights.json whose plan the line does not have yet.
 */
class InsightsBackend(dataFile: File, private val app: AppBackend, private val callFilter: CallFilterBackend) : Backend {
    internal val data = JsonParser.parseString(dataFile.readText()).asJsonObject

    override fun answer(request: Request): Answer? =
        if (request.path != "user/v1/insights") null else app.withDevice(request) { d -> Answer(200, insights(d.number).toString()) }

    private fun insights(number: String): JsonObject {
        val plans = app.profileOf(number)?.getAsJsonArray("subscriptionType")?.map { it.asString }.orEmpty()
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val list = JsonArray()
        val status = callFilter.status(number)
        val treatment = app.preferencesOf(number).getAsJsonObject("serviceSettings")?.getAsJsonObject("callFilter")
            ?.getAsJsonArray("callTreatment")?.firstOrNull()?.asJsonObject
        list.add(insight("callFilter", status.enrolled, now, JsonObject().apply {
            addProperty("criteria", treatment?.get("criteria")?.asString)
            addProperty("action", treatment?.get("action")?.asString)
            addProperty("spamCount", status.spamCount)
            addProperty("spamFilterTurnedOn", status.spamFilterTurnedOn)
        }))
        data.getAsJsonArray("upsellCampaigns").map { it.asJsonObject }.firstOrNull { it["plan"].asString !in plans }?.let { c ->
            list.add(insight("upsellCampaign", false, now, JsonObject().apply {
                listOf("description", "action", "ctaText", "activeCampaign").forEach { add(it, c[it]) }
            }))
        }
        return JsonObject().apply { addProperty("subscriptionType", plans.joinToString(",")); add("insights", list) }
    }

    private fun insight(name: String, activated: Boolean, date: String, info: JsonObject) = JsonObject().apply {
        addProperty("name", name); addProperty("activated", activated); addProperty("date", date); add("additionalInfo", info)
    }
}
