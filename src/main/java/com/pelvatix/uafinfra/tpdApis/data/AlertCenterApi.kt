/*
 * Fetches alert-center data and hands each result back through an ApiCompletion callback, with a
 * mock mode that replaces the request with a generated alert history. Each public entry point is a
 * suspend function that starts its work in a new IO-dispatched coroutine and returns at once, so
 * callers learn the outcome only through the callback. getAlertsActivities does its own request.
 * It locks the GetAlertsCenterData cache type and calls the activities endpoint, or takes the
 * canned response from createDummyResponse when useMock is set. It then branches on exception,
 * missing response, usable success or any other response, unlocks the cache in the first three and
 * hands the last to TokenManager. The notifications read and update calls only forward their
 * arguments to alertsNotificationsRequest and updateAlertsNotificationsCoroutine. In mock mode the
 * success path replies with getMockData's list wrapped in AlertsNotifications instead of parsing a
 * body.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.google.gson.JsonObject
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterRequestType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertDetails
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertsActivties
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertsNotifications
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import com.pelvatix.uafinfra.utils.CacheUtil
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Holds one network helper and a mock switch per instance. getAlertsActivities reads useMock
 * inside its coroutine rather than at call time, so a change made just after the call can still
 * affect that request.
 */
class AlertCenterApi {
    /**
     * Created with the instance and reused for every request. getAlertsActivities calls
     * initiateNetwork on it once per request, each time with whatever
     * UnifiedInfraServicesImpl.context holds at that moment.
     */
    internal val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()
    /**
     * Passed to Timber.tag for the parsed-response and mapped-model log lines in
     * getAlertsActivities; the timing lines there log through plain Timber.d without it.
     */
    internal val TAG = "AlertCenterApi"
    /**
     * When true, getAlertsActivities never builds a network object. The try block takes
     * createDummyResponse, which satisfies the success branch, and that branch answers with
     * getMockData wrapped in AlertsNotifications. Defaults to false; being internal, it can only
     * be changed from within this module.
     */
    internal var useMock: Boolean = false

    /**
     * Builds a fresh in-memory alert history on every call. Nothing is cached, so each call
     * allocates a new list and stamps every entry relative to the clock at that moment. Entries
     * are added in a fixed order that is not chronological. The newest is stamped with the current
     * time and the oldest lies about thirty days back. Each AlertDetails gets an ID string,
     * message text, an empty string, a service type, a priority, a boolean and a named time
     * argument. Across this list the boolean is true for DWM and Locked Folder entries and false
     * for all others.
     */
    internal fun getMockData(): List<AlertDetails> {
        // Declared as ArrayList but returned as List<AlertDetails>, so callers get the same object
        // typed as a read-only list.
        val historyAlertList: ArrayList<AlertDetails> = ArrayList()

        // Offset arithmetic: 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms. The extra 112,345 ms
        // pushes the stamp a further 1 minute 52.345 seconds back, so this alert is three days and
        // about two minutes old when built. The small extra offset separates it from the other
        // entries stamped three days back.
        historyAlertList.add(
            AlertDetails(
                "100032",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000) - 112345)
            )
        )
        // Same day count as the entry above, but 152,345 ms instead of 112,345 ms, so this alert
        // comes out exactly 40 seconds older than that one.
        historyAlertList.add(
            AlertDetails(
                "100042",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000) - 152345)
            )
        )
        // Five days back: 5 * 86,400,000 = 432,000,000 ms, plus 122,345 ms. It carries the same
        // message as the three-day breach entries but with PRIORITY_HIGH, so priorities vary
        // within a single service type.
        historyAlertList.add(
            AlertDetails(
                "100052",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (5 * 24 * 60 * 60 * 1000) - 122345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100062",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (5 * 24 * 60 * 60 * 1000) - 132345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100072",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_LOW,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (5 * 24 * 60 * 60 * 1000) - 242345)
            )
        )

        // Added after the five-day entries yet stamped only two days back (172,800,000 ms plus
        // 12,345 ms). This shows that insertion order here does not follow time order.
        historyAlertList.add(
            AlertDetails(
                "100031",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (2 * 24 * 60 * 60 * 1000) - 12345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100041",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (2 * 24 * 60 * 60 * 1000) - 52345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100051",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000) - 22345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100061",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (4 * 24 * 60 * 60 * 1000) - 32345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100071",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (4 * 24 * 60 * 60 * 1000) - 42345)
            )
        )

        // The only entry with no offset at all. Its time is the moment getMockData runs, so it is
        // the newest alert in the list.
        historyAlertList.add(
            AlertDetails(
                "100001",
                "Your email address was found on the dark web.",
                "",
                AlertCenterServiceType.SERVICE_PIM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis())
            )
        )
        // Hour-scale offset: 2 * 60 * 60 * 1000 = 7,200,000 ms, minus a further 12,345 ms, which
        // stamps it 2 hours 0 minutes 12.345 seconds before now.
        historyAlertList.add(
            AlertDetails(
                "100011",
                "Your Malware Scan was canceled.",
                "",
                AlertCenterServiceType.SERVICE_VIRUS_SCAN,
                AlertCenterPriorityType.PRIORITY_HIGH,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (2 * 60 * 60 * 1000) - 12345)
            )
        )

        // Four hours back: 14,400,000 ms plus 12,345 ms. With the two entries above, this makes
        // three alerts within the last few hours, all with the boolean set to false.
        historyAlertList.add(
            AlertDetails(
                "100021",
                "You have unresolved threats in Malware Scan.",
                "",
                AlertCenterServiceType.SERVICE_VIRUS_SCAN,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (4 * 60 * 60 * 1000) - 12345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100033",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000) - 212345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100043",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000) - 252345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100053",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000) - 222345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100063",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (6 * 24 * 60 * 60 * 1000) - 232345)
            )
        )
        // Seven days: 604,800,000 ms plus 342,345 ms. The day product is still computed as an Int
        // here, which works because it stays well under Int.MAX_VALUE (2,147,483,647).
        historyAlertList.add(
            AlertDetails(
                "100073",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_LOW,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000) - 342345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100034",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000) - 312345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100044",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000) - 352345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100054",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000) - 322345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100064",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_HIGH,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (8 * 24 * 60 * 60 * 1000) - 432345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100074",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (8 * 24 * 60 * 60 * 1000) - 442345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100035",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (8 * 24 * 60 * 60 * 1000) - 412345)
            )
        )

        // Nine days: 777,600,000 ms plus 452,345 ms, the extra being 7 minutes 32.345 seconds.
        historyAlertList.add(
            AlertDetails(
                "100046",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (9 * 24 * 60 * 60 * 1000) - 452345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100056",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (9 * 24 * 60 * 60 * 1000) - 422345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100066",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (9 * 24 * 60 * 60 * 1000) - 532345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100076",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (9 * 24 * 60 * 60 * 1000) - 542345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100037",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (10 * 24 * 60 * 60 * 1000) - 512345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100047",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (10 * 24 * 60 * 60 * 1000) - 552345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100057",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (10 * 24 * 60 * 60 * 1000) - 522345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100067",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (10 * 24 * 60 * 60 * 1000) - 632345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100077",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_LOW,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (11 * 24 * 60 * 60 * 1000) - 742345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100038",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (11 * 24 * 60 * 60 * 1000) - 712345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100048",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_HIGH,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 752345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100058",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (13 * 24 * 60 * 60 * 1000) - 722345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100068",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 732345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100078",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 742345)
            )
        )

        // Twelve days: 1,036,800,000 ms plus 812,345 ms. It is added after the fourteen-day
        // entries, so in this stretch the day counts run 13, 14, 14 and then back to 12.
        historyAlertList.add(
            AlertDetails(
                "100039",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 812345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100049",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 852345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100059",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (13 * 24 * 60 * 60 * 1000) - 822345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100069",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 32345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100079",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 42345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100081",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_LOW,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 12345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100091",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (12 * 24 * 60 * 60 * 1000) - 52345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "100082",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (13 * 24 * 60 * 60 * 1000) - 622345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100092",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 632345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100083",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000) - 642345)
            )
        )

        // Fifteen days: 1,296,000,000 ms plus 612,345 ms, that is 10 minutes 12.345 seconds beyond
        // the day mark.
        historyAlertList.add(
            AlertDetails(
                "100093",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (15 * 24 * 60 * 60 * 1000) - 612345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "100094",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (15 * 24 * 60 * 60 * 1000) - 352345)
            )
        )

        // Seven-digit ID strings begin here, while the earlier entries use six digits. Nothing in
        // this file parses the ID; it is only passed through to AlertDetails.
        historyAlertList.add(
            AlertDetails(
                "1001951",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (15 * 24 * 60 * 60 * 1000) - 322345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1001961",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (16 * 24 * 60 * 60 * 1000) - 332345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000971",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (16 * 24 * 60 * 60 * 1000) - 242345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000131",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (16 * 24 * 60 * 60 * 1000) - 212345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000141",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (17 * 24 * 60 * 60 * 1000) - 52345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000151",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (17 * 24 * 60 * 60 * 1000) - 222345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000161",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_HIGH,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (18 * 24 * 60 * 60 * 1000) - 132345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000171",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (17 * 24 * 60 * 60 * 1000) - 142345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000231",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_LOW,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (18 * 24 * 60 * 60 * 1000) - 112345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000241",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (19 * 24 * 60 * 60 * 1000) - 152345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000251",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (19 * 24 * 60 * 60 * 1000) - 222345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000261",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_HIGH,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (18 * 24 * 60 * 60 * 1000) - 232345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000271",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (18 * 24 * 60 * 60 * 1000) - 242345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000331",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (20 * 24 * 60 * 60 * 1000) - 212345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000341",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (20 * 24 * 60 * 60 * 1000) - 352345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000351",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 322345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000361",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 332345)
            )
        )
        // Twenty-four days is the largest day count written without an L suffix. 24 * 86,400,000 =
        // 2,073,600,000 still fits in a 32-bit Int before the result is subtracted from the Long
        // clock value.
        historyAlertList.add(
            AlertDetails(
                "1000371",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 342345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000431",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 312345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000441",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 352345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000451",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 422345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000461",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_HIGH,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 432345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000471",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 442345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000531",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 412345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000541",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 452345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000551",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_LOW,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 422345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000561",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 532345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000571",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 542345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000631",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_LOW,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 512345)
            )
        )
        // From 25 days on, the first factor is written 25L, which makes the whole product a Long.
        // As an Int, 25 * 86,400,000 = 2,160,000,000 would exceed Int.MAX_VALUE and wrap to
        // -2,134,967,296. Subtracting that from currentTimeMillis would then move the stamp about
        // 24.7 days into the future instead of into the past.
        historyAlertList.add(
            AlertDetails(
                "1000641",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (25L * 24 * 60 * 60 * 1000) - 52345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000651",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 522345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000661",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_HIGH,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 632345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000671",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (25L * 24 * 60 * 60 * 1000) - 642345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000731",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (26L * 24 * 60 * 60 * 1000) - 612345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000741",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (25L * 24 * 60 * 60 * 1000) - 652345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000751",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (26L * 24 * 60 * 60 * 1000) - 622345)
            )
        )

        // Twenty-seven days: 2,332,800,000 ms plus 732,345 ms. Any entry added with 25 or more
        // days must keep the L on its first factor to stay in Long arithmetic.
        historyAlertList.add(
            AlertDetails(
                "1000761",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (27L * 24 * 60 * 60 * 1000) - 732345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000771",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 742345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000831",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 712345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000841",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (27L * 24 * 60 * 60 * 1000) - 752345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000851",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (23 * 24 * 60 * 60 * 1000) - 722345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000861",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 832345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000871",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 842345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000931",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_LOW,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (22 * 24 * 60 * 60 * 1000) - 812345)
            )
        )
        // Twenty-nine days: 2,505,600,000 ms plus 852,345 ms, the extra being 14 minutes 12.345
        // seconds.
        historyAlertList.add(
            AlertDetails(
                "1000941",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (29L * 24 * 60 * 60 * 1000) - 852345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1000951",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (29L * 24 * 60 * 60 * 1000) - 822345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000961",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 932345)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1000971",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (27L * 24 * 60 * 60 * 1000) - 942345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1010031",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (29L * 24 * 60 * 60 * 1000) - 912345)
            )
        )
        // Oldest entry in the list: 30 * 86,400,000 = 2,592,000,000 ms plus 59,345 ms, about
        // thirty days and 59 seconds before now. The mock history therefore spans roughly the last
        // month.
        historyAlertList.add(
            AlertDetails(
                "1010041",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000) - 59345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1010051",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000) - 22395)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1010061",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 36345)
            )
        )
        // Back to 24 days after several 30-day entries: 2,073,600,000 ms plus 43,345 ms. It is
        // written without L because that product still fits in an Int.
        historyAlertList.add(
            AlertDetails(
                "1010071",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (24 * 24 * 60 * 60 * 1000) - 43345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1020031",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (29L * 24 * 60 * 60 * 1000) - 10345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1020041",
                "Your Wi-Fi network is unsafe. .",
                "",
                AlertCenterServiceType.SERVICE_WIFI_SCAN,
                AlertCenterPriorityType.PRIORITY_LOW,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 52395)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1020051",
                "There’s been a breach of your email address.",
                "",
                AlertCenterServiceType.SERVICE_DWM,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000) - 22375)
            )
        )
        historyAlertList.add(
            AlertDetails(
                "1020061",
                "You haven’t set up Safe Browsing yet.",
                "",
                AlertCenterServiceType.SERVICE_SAFE_BROWSING,
                AlertCenterPriorityType.PRIORITY_MEDIUM,
                false,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (28L * 24 * 60 * 60 * 1000) - 33345)
            )
        )

        historyAlertList.add(
            AlertDetails(
                "1020071",
                "You haven’t set up Locked Folder yet.",
                "",
                AlertCenterServiceType.SERVICE_LOCKED_FOLDER,
                AlertCenterPriorityType.PRIORITY_HIGH,
                true,
                time = Utils.getTimeStampForMilliSeconds(System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000) - 52345)
            )
        )
        // No sort or filter is applied, so callers see the entries in the insertion order above.
        return historyAlertList
    }

    /**
     * Builds a Retrofit Response with a successful status around the given string, so isSuccessful
     * is true and body() is non-null. In getAlertsActivities this is what sends the mock path into
     * the success branch rather than the TokenManager branch. The body text is never parsed,
     * because the mock branch returns before the JSON step.
     */
    fun createDummyResponse(): Response<String> {

        return Response.success("This is a dummy response body")
    }

    /**
     * Starts the activities request and returns at once. The work runs in a new CoroutineScope on
     * Dispatchers.IO, so this suspend function does not wait for it, and the outcome reaches the
     * caller only through function. That scope has its own Job, so cancelling the caller's
     * coroutine does not cancel the request. deviceId is not sent with the request; it is only
     * forwarded when the response goes to TokenManager.
     */
    suspend fun getAlertsActivities(deviceId: String, function: (ApiCompletion) -> Unit) {
        // A new scope is created per call. The branches below invoke the callback from this IO
        // coroutine, so callers receive it off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Assigned only on the real, non-mock success path; every other branch finishes
            // without touching it.
            var alertsActivities: AlertsActivties? = null
            // Lock the cache data type
            CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)

            val function = function
            // Start of the elapsed-time measurement. Each branch logs System.currentTimeMillis() -
            // start_time, and the TokenManager branch passes the value on to
            // alertsActivitiesResponseHandler. For example, a response arriving 350 ms after this
            // line is logged as 350ms.
            val start_time = System.currentTimeMillis()
            // Log the start time
            Timber.d("--> getAlerts START_TIME  ")

            // Get the default headers for the request
            val headers = UnifiedInfraServicesImpl.onGetDefaultHeaders.invoke()

            // Create a map for request parameters (empty in this case)
            val params = mutableMapOf<String, String>()

            // Stays null unless the try block assigns it. It also stays null when there is no
            // context, because the safe call on network then skips getResponse.
            var result: Response<String>? = null
            // Set only when the try block throws. The when below checks it before result, which
            // matters: after an exception result is still null, and without this order the failure
            // would end in the result == null branch and the exception would be lost.
            var error: Exception? = null

            // Both the mock call and the network call sit inside this try, so an exception from
            // either one reaches the error branch instead of escaping the coroutine.
            try {
                // Read here and again in the success branch. When it is set, no network object is
                // created at all.
                if (useMock) {
                    result = createDummyResponse()
                } else {
                    // Initiate the network using the context from UnifiedInfraServicesImpl
                    val network = UnifiedInfraServicesImpl.context?.let {
                        // initiateNetwork is reached only when UnifiedInfraServicesImpl.context is
                        // non-null. With a null context, network is null, the getResponse call
                        // below is skipped, and the request ends in the result == null branch.
                        unifiedInfraNetworkImpl.initiateNetwork(it)
                    }
                    // Requests /user/v1/activities with the default headers fetched earlier in
                    // this call and an empty parameter map. A null return from getResponse is
                    // handled the same way as a missing network.
                    result = network?.getResponse(
                        "/user/v1/activities",
                        headers,
                        params
                    )
                }
            } catch (ex: Exception) {
                // Only Exception subclasses are caught. The exception is kept for the error
                // branch, which reports it instead of rethrowing it.
                error = ex
            }

            when {
                // The cache lock taken at the start is released before reporting, so it does not
                // outlive this failed request.
                error != null -> {
                    // Handle error: unlock cache, log, and call the callback with an error
                    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
                    Timber.d("--> getAlerts END_TIME  ${System.currentTimeMillis() - start_time}ms catch ${error}")
                    // This branch does not invoke the callback itself. The callback is handed to
                    // ErrorReporter.reportError together with the exception and
                    // ApiCompletion.Companion.
                    ErrorReporter.reportError("updateFeeds API Error ", error, ApiCompletion.Companion, function)
                    return@launch
                }

                // Reached when there was no context or getResponse returned null. Checking for
                // null here also lets Kotlin smart-cast result to non-null in the branches that
                // follow.
                result == null -> {
                    // No response: unlock cache, log, and call the callback with an error
                    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
                    Timber.d("--> TIME_STAMP getUserProfile END_TIME ${System.currentTimeMillis() - start_time}ms}  failure")
                    // Unlike the exception branch, this one invokes the callback directly with
                    // ApiCompletion.error and a fixed message.
                    function.invoke(ApiCompletion.error("getUserProfile Error"))
                }

                // Requires both a successful status and a non-null body. A successful response
                // with a null body does not match here and falls through to the TokenManager
                // branch.
                result.isSuccessful && result.body() != null -> {
                    // Handle if successful
                    Timber.d("--> TIME_STAMP getUserProfile END_TIME ${System.currentTimeMillis() - start_time}ms success")
                    // Check if mock mode is enabled
                    if (useMock) {
                        // Mock mode answers with AlertsNotifications built from getMockData, not
                        // with AlertsActivties. Callers of this method therefore receive a
                        // different model type depending on useMock. The two trailing constructor
                        // arguments are fixed literals.
                        val alerts = getMockData()
                        // Unlocked before the callback runs, as in the real success path below.
                        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
                        function.invoke(
                            ApiCompletion.success(
                                AlertsNotifications(
                                    alerts,
                                    45,
                                    false
                                )
                            )
                        )
                        // Ends the coroutine here, so the dummy body string never reaches the JSON
                        // parsing that follows.
                        return@launch
                    }

                    // Extract the response body and convert it to a JSONObject
                    val responseBody = result.body()
                    // Parses the body string as a single org.json JSONObject.
                    val responseObj = responseBody?.let { JSONObject(it) }
                    Timber.tag(TAG).d("$responseObj")

                    // Convert the response JSON to the activities model
                    alertsActivities = if (responseObj != null) {
                        // Converts the org.json object to a Gson JsonObject with toGsonJsonObject,
                        // then has the GSON() instance map it onto AlertsActivties.
                        UnifiedInfraServicesImpl.GSON().fromJson(
                            responseObj.toGsonJsonObject(),
                            AlertsActivties::class.java
                        )
                    } else {
                        // The explicit JsonObject? cast selects the fromJson overload that takes a
                        // JsonElement. A bare null would be ambiguous between Gson's String,
                        // Reader and JsonElement overloads.
                        UnifiedInfraServicesImpl.GSON().fromJson(null as JsonObject?, AlertsActivties::class.java)
                    }

                    Timber.tag(TAG).d("activtiesList = $alertsActivities ")

                    // Unlock the cache and invoke success callback with the retrieved activities
                    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsCenterData)
                    // The unlock comes before the callback here and in the mock path, so the lock
                    // is already released by the time the caller sees success.
                    function.invoke(ApiCompletion.success(alertsActivities))
                }

                else -> {
                    // Let the token manager handle the unsuccessful response
                    val cb: suspend (ApiCompletion) -> Unit = { alertsActivitiesResponseHandler(it, start_time, result, function, deviceId) }
                    // No unlock call appears in this branch. The response, start_time, the
                    // callback and deviceId are bundled into cb, a suspend lambda that calls
                    // alertsActivitiesResponseHandler. TokenManager.tokenManager receives the
                    // response together with that lambda.
                    TokenManager.tokenManager(result, cb)
                }
            }
        }
    }

    /**
     * Forwards to alertsNotificationsRequest on a new IO coroutine and returns without waiting for
     * it. lastId and latestId default to null and are passed by position, while deviceId and
     * completion are passed by name. This method itself neither reads useMock nor touches the
     * cache lock.
     */
    suspend fun getAlertsNotifications(deviceId: String, lastId: String? = null, latestId: String? = null, completion: (ApiCompletion) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            alertsNotificationsRequest(
                lastId, latestId,
                deviceId = deviceId, completion = completion
            )
        }
    }

    /**
     * Hands the request type, this instance, completion, the optional alert IDs and deviceId to
     * updateAlertsNotificationsCoroutine in a new IO coroutine, then returns at once. alertIds
     * defaults to null. Passing the instance gives that function access to this object's internal
     * members.
     */
    suspend fun updateAlertsNotifications(deviceId: String, requestType: AlertCenterRequestType, alertIds: List<String>? = null, completion: (ApiCompletion) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch{
            // Inside launch, a plain this would refer to the CoroutineScope, so the label
            // this@AlertCenterApi is needed to pass the enclosing API object.
            updateAlertsNotificationsCoroutine(
                requestType,this@AlertCenterApi,
                completion,alertIds,deviceId
            )
        }
    }



    // Data class holding a list of notification entries
    data class PutData(val notifications: List<Map<String, String>>)
}
