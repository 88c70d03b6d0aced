/*
 * Turns grouped alert-center entities into display sections for the activity page and the alerts
 * page. Each input pair becomes one section: its FilterType picks the section title, and each
 * entity in its list becomes a row with a formatted date, a title and a service title. The alerts
 * builder also picks an icon and background color for each row, and it counts the rows it flags.
 * Both functions keep the input order of sections and rows and hold no state between calls.
 */
package com.pelvatix.neon.utils

import androidx.appcompat.app.AppCompatActivity

import com.pelvatix.neon.data.room.AlertsActivityEntity
import com.pelvatix.neon.data.room.AlertsNotificationsEntity
import com.pelvatix.neon.models.alertcenter.Activity
import com.pelvatix.neon.models.alertcenter.ActivitySection
import com.pelvatix.neon.models.alertcenter.AlertSection
import com.pelvatix.neon.models.alertcenter.Alerts
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.FilterType

import kotlin.Pair

object AlertsCenterUtil {
    /**
     * This method builds a list of activities sections with the given activities.
     */
    fun transformJsonForActivityPage(
        context: AppCompatActivity,
        actvities: List<Pair<FilterType, List<AlertsActivityEntity>>>,
        sectionsTitles: HashMap<String, out Any>,
        servicesTitles: HashMap<String, out Any>,
        stringMap: HashMap<String, HashMap<String, Any>>
    ): List<ActivitySection> {
        val sectionsList = arrayListOf<ActivitySection>()
        // When stringMap has no "activities_types" entry, this is null, and a row with an empty
        // title then shows its raw eventType.
        val activitiesTypesTitles = stringMap["activities_types"]
        // Format json for each section
        actvities.forEach { section ->
            val sectionsEntry = section.first
            // The localized title is looked up by the FilterType key and falls back to its
            // displayName; values are Any, so they are turned into strings when the section is
            // built.
            val sectionTitle = sectionsTitles[sectionsEntry.key] ?: sectionsEntry.displayName()
            val sectionAlertsList = section.second
            val activitiesList = arrayListOf<Activity>()
            sectionAlertsList.forEach { activity ->
                val activityDate = if (activity.getDate() == AlertCenterDateType.DATE_TODAY) {
                    // Entries dated today show hours and minutes; entries from any other day show
                    // month and date.
                    DateFormatterUtil.convertFormattedMilliSecondsDateToHoursMinutes(activity.time)
                } else {
                    DateFormatterUtil.convertFormattedMilliSecondsDateToMonthDate(activity.time)
                }
                // The fallback runs only for an empty title; for example, title "" with eventType
                // "X" shows the activities_types value for "X" if present, otherwise "X".
                val activityTitle = activity.title.ifEmpty {
                    activitiesTypesTitles?.get(activity.eventType) ?: activity.eventType
                }
                val activityId = activity.id
                // A localized service title keyed by the service's key overrides the service's own
                // title.
                val activityServiceTitle = servicesTitles[activity.getService().key] ?: activity.getService().title
                val activityAction = activity.actionId
                activitiesList.add(
                    Activity(
                        activityID = activityId,
                        message = activityTitle.toString(),
                        serviceType = activityServiceTitle.toString(),
                        actionID = activityAction,
                        date = activityDate
                    )
                )
            }
            // A section is added even when its entity list is empty, so the result always has one
            // section per input pair.
            sectionsList.add(
                ActivitySection(
                    groupTitle = sectionTitle.toString(),
                    activitiesList = activitiesList
                )
            )
        }

        return sectionsList
    }

    /** This method builds a list of alerts sections with the given alerts.
     */
    fun transformJsonForAlertsPage(
        context: AppCompatActivity,
        alertId: String? = "",
        alerts: List<Pair<FilterType, List<AlertsNotificationsEntity>>>,
        sectionsTitles: HashMap<String, out Any>,
        servicesTitles: HashMap<String, out Any>,
        isNetworkAvailable: Boolean,
        stringMap: HashMap<String, HashMap<String, Any>>
    ): Pair<Int, List<AlertSection>> {
        // Counts the rows flagged below, not rows by their read state, and is returned alongside
        // the sections.
        var unreadCount = 0
        val sectionsList = arrayListOf<AlertSection>()
        val activitiesTypesTitles = stringMap["activities_types"]
        // Format json for each section
        alerts.forEach { section ->
            val sectionsEntry = section.first
            val sectionTitle = sectionsTitles[sectionsEntry.key] ?: sectionsEntry.displayName()
            val sectionAlertsList = section.second
            val alertsList = arrayListOf<Alerts>()
            sectionAlertsList.forEach { alert ->
                val alertIconColorCode = alert.isRead
                // A null alertId flags every alert; otherwise only alerts whose id equals it are
                // flagged, so ids a1, a2, a3 with alertId "a2" flag only a2 and give a count of 1.
                val scrollToPosition = if (alertId == null) {
                    true
                } else {
                  alertId ==  alert.id
                }
                if (scrollToPosition) {
                    unreadCount++
                }
                val alertDate = if (alert.date == AlertCenterDateType.DATE_TODAY) {
                    DateFormatterUtil.convertFormattedMilliSecondsDateToHoursMinutes(alert.time)
                } else {
                    DateFormatterUtil.convertFormattedMilliSecondsDateToMonthDate(alert.time)
                }
                // Without network, every service except PIM and virus scan gets the offline icon,
                // whatever its priority.
                val iconTintStrokeColor = if (!isNetworkAvailable && alert.serviceType != AlertCenterServiceType.SERVICE_PIM && alert.serviceType != AlertCenterServiceType.SERVICE_VIRUS_SCAN) {
                    Pair("ic_offline_alerts", "#F6F6F6")
                } else {
                    // The when covers every priority value, so it yields a pair in each case; LOW
                    // and ALL share the bell icon and color.
                    when (alert.priority) {
                        AlertCenterPriorityType.PRIORITY_HIGH -> {
                            Pair("ic_alert_diamond", "#FFECE0")
                        }

                        AlertCenterPriorityType.PRIORITY_MEDIUM -> {
                            Pair("ic_alert_triangle", "#FFF9DE")
                        }

                        AlertCenterPriorityType.PRIORITY_LOW -> {
                            Pair("ic_bell", "#E3F2FD")
                        }

                        AlertCenterPriorityType.PRIORITY_ALL -> {
                            Pair("ic_bell", "#E3F2FD")
                        }
                    }

                }
                // The pair's first value is the image name and its second value is the hex
                // background color.
                val alertIcon = iconTintStrokeColor.first
                val alertTintColor = iconTintStrokeColor.second
                val alertTitle = alert.title.ifEmpty {
                    activitiesTypesTitles?.get(alert.eventType) ?: alert.eventType
                }
                // From here on, alertId inside this lambda means the row's own id and hides the
                // parameter, which is used only in the check above.
                val alertId = alert.id
                val alertServiceTitle = servicesTitles[alert.service.key] ?: alert.service.title
                val alertAction = alert.actionId
                alertsList.add(
                    Alerts(
                        alertID = alertId,
                        message = alertTitle.toString(),
                        serviceType = alertServiceTitle.toString(),
                        actionID = alertAction,
                        date = alertDate,
                        isRead = alertIconColorCode,
                        imageName = alertIcon,
                        imageBackgroundColor = alertTintColor,
                        isChecked = scrollToPosition
                    )
                )
            }
            sectionsList.add(
                AlertSection(
                    groupTitle = sectionTitle.toString(),
                    alertsList = alertsList
                )
            )
        }

        // The first value is the flagged-row count and the second value is the sections in input
        // order.
        return Pair(unreadCount, sectionsList)

    }
}
