/*
 * Saves analytics events that failed as JSON rows in the shared Room database, reads them back as
 * typed objects, and clears them. storeFailedAnalyticsEvents serializes each event with one lazily
 * built Gson and keys each row by the event's hashCode. getFailedAnalytics loads every row and
 * reads its "event_type" to pick ConnectionAnalyticEvent, RatingAnalyticEvent or the base class,
 * then deserializes the row into that class. Every method gets the database through
 * PolarBearDatabase.getInstance.
 */
package com.lanrinor.sdk.persistence

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.lanrinor.sdk.client.TBLog
import com.lanrinor.sdk.model.AnalyticEvent
import com.lanrinor.sdk.model.AnalyticEventType
import com.lanrinor.sdk.model.ConnectionAnalyticEvent
import com.lanrinor.sdk.model.RatingAnalyticEvent
import com.lanrinor.sdk.persistence.entity.FailedAnalyticsEvent
import org.json.JSONObject

class PersistenceUtility(val context: Context) {
  private val gson: Gson by lazy {
    Gson()
  }

  @SuppressLint("CheckResult")
  fun deleteAllFailedAnalytics() {
    val polarBearDatabase = PolarBearDatabase.getInstance(context)
    polarBearDatabase.failedAnalyticsEventDao().deleteAll()
  }

  fun getFailedAnalytics(): List<AnalyticEvent> {
    val polarBearDatabase = PolarBearDatabase.getInstance(context)
    val events: Iterable<FailedAnalyticsEvent> = polarBearDatabase.failedAnalyticsEventDao().getAll()

    return events.map {
      // org.json's getString throws if "event_type" is absent, so one such row makes the whole
      // read fail.
      val jsonObject = JSONObject(it.value)
      val eventTypeString = jsonObject.getString("event_type")

      var eventClass: Class<out AnalyticEvent> = AnalyticEvent::class.java

      when (eventTypeString) {
        AnalyticEventType.CONNECT.eventTypeString -> eventClass = ConnectionAnalyticEvent::class.java
        AnalyticEventType.RATING.eventTypeString -> eventClass = RatingAnalyticEvent::class.java
        else -> {
          // An unknown type is only logged: the row is still returned, parsed as the base
          // AnalyticEvent.
          TBLog.e(TAG, "Found an AnalyticEvent that neither a connect or rating event_id")
        }
      }

      // Gson parses the same JSON text a second time, this time into the chosen class.
      this.gson.fromJson(it.value, eventClass)
    }
  }

  @SuppressLint("CheckResult")
  fun storeFailedAnalyticsEvents(analyticEvents: List<AnalyticEvent>) {
    val polarBearDatabase = PolarBearDatabase.getInstance(context)
    // generate a FailedAnalyticsEvent for each AnalyticEvent with the hashcode being the AnalyticEvent's hashcode and the value being the JSON string of the AnalyticEvent
    val failedAnalyticsEvents = analyticEvents.map { FailedAnalyticsEvent(key = it.hashCode(), value = this.gson.toJson(it)) }
    polarBearDatabase.failedAnalyticsEventDao().insertAll(failedAnalyticsEvents)
  }

  companion object {
    private const val TAG = "PersistenceUtility"
  }
}
