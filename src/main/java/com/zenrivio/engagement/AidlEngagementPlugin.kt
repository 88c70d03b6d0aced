/*
 * Receives analytics events as key-value maps through the TelemetrySink post hook and turns
 * selected ones into rows in the local AidlEventsDatabase. post picks a branch by the
 * Event.UniqueId value and hands the work to TaskExecutor. Each branch calls a private helper that
 * either adds a threat-history row for malware, app privacy, Wi-Fi or dark-web breach events, or
 * stamps a resolved time on an existing row keyed by its reference ID (package name, SSID or
 * breach ID). Scan completions go to a scan-summary table. Wi-Fi alert and remain-connected events
 * also update per-day counters. Every insert or counter update on these tables is preceded by
 * pruning rows older than 30 days, so the tables are trimmed only when new data arrives.
 */
package com.zenrivio.engagement

import android.content.Context
import android.util.Log

import com.elmetor.analytics.framework.configuration.IConfiguration
import com.elmetor.analytics.framework.exception.InitializationException
import com.elmetor.analytics.framework.sink.TelemetrySink
import com.zenrivio.android.concurrent.TaskExecutor
import com.zenrivio.android.logging.Logger
import com.zenrivio.scansummarycontrol.room.ScanSummary
import com.zenrivio.threathistorycontrol.room.ThreatHistorySummary
import com.zenrivio.wifithreatalertcontrol.wifiRoom.WifiAlertSummary

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Telemetry sink that stores events locally instead of sending them; context is kept as a property
 * because every helper opens the database through it.
 */
class AidlEngagementPlugin @Throws(InitializationException::class) constructor(val context: Context, config: IConfiguration) : TelemetrySink(context, config) {
    val TAG = AidlEngagementPlugin::class.java.simpleName

    override fun setAppInstallStatus(installStatus: String?) {

    }

    override fun initializeOptions(configuration: IConfiguration?) {
        Logger.log(TAG, "initializeOptions called")
    }

    /**
     * Supplies an empty key map on every call.
     */
    override fun defaultKeyMap(): Map<String, String> {
        return HashMap()
    }


    /**
     * Returns true in every case, including a null map or an unknown Event.UniqueId. The timestamp
     * and day are captured here so that all rows written for one event share them.
     */
    override fun post(map: Map<String, String>?): Boolean {
        val timestamp = System.currentTimeMillis()
        // Formatting and reparsing through MM-dd-yyyy gives midnight of the current day in the
        // default time zone, which is what lets the per-day Wi-Fi rows be matched by Date
        // equality.
        val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
        // Date of the event with the time of day stripped
        val formattedDate: Date? = sdf.parse(sdf.format(Date(timestamp)))
        if(Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.log(TAG,"Before inserting into db" + (map != null && !map.isEmpty()))
        }
        // All database work, including the null-map check, runs inside this block.
        TaskExecutor.execute {

            if (map != null) {
                // A missing Event.UniqueId becomes the string "null" through toString, which
                // matches no branch, so the event is ignored.
                when (map["Event.UniqueId"].toString()) {

                    "privacy_data_exposure_trust",
                    "privacy_data_exposure_uninstall",
                    "privacy_data_exposure_uninstall_all" -> {
                        // The package list is comma-separated: "com.a, com.b" gives com.a and
                        // com.b, each resolved with the same timestamp. A missing key yields the
                        // single entry "null".
                        val apps = map["Product_ThirdPartyApp_AppPackage"].toString().split(",", ignoreCase = true).map { it.trim() }
                        for(app in apps) {
                            resolveMalware(app, timestamp)
                        }
                    }
                    "privacy_ap_issue_detected" -> {
                        addThreatHistory("App Privacy", map["Product_ThirdPartyApp_AppPackage"].toString(), timestamp)
                    }
                    "wifi_security_threat_alert" -> {
                        addWifiAlert(map["Event.Label.1"].toString(), timestamp)
                        // The per-day counter is updated only when the day was parsed; the
                        // threat-history row above is written either way.
                        if(formattedDate != null) recordWifiAlert(formattedDate)
                    }
                    "wifi_security_remain_connected"-> {
                        resolveWifiAlert(map["Event.Label.1"].toString(), timestamp)
                        if(formattedDate != null) recordWifiConnected(formattedDate)

                    }
                    "wifi_security_disconnect"-> {
                        // A disconnect resolves the alert but leaves the per-day counters
                        // untouched.
                        resolveWifiAlert(map["Event.Label.1"].toString(), timestamp)
                    }
                    "mms_id_breach_history"-> {
                        // Unlike the package branches, a missing Event.Label is skipped here
                        // through the safe calls instead of becoming "null".
                        val breaches = map["Event.Label"]?.split(",", ignoreCase = true)?.map { it.trim() }
                        if(breaches != null) {
                            for(breach in breaches) {
                                addBreach(breach, timestamp)
                            }
                        }
                    }

                    "remediation_complete" -> {
                        // Only in-app remediations resolve a breach; any other trigger value, or
                        // none, is ignored.
                        if(map["Event.Trigger"] == "in_app") {
                            resolveBreach(map["Event.Label"].toString(), timestamp)
                        }
                    }

                    "security_scan_complete" -> {
                        // Scan completions whose Event.Type is Timing are not stored; any other or
                        // missing type is.
                        if (map["Event.Type"] != "Timing"){
                            addScanSummary(timestamp, map)
                        }
                    }
                    "security_scan_malware_detected" -> {
                        addThreatHistory(
                            "Malware",
                            map["Product_ThirdPartyApp_AppPackage"].toString(),
                            timestamp
                        )
                    }
                    "security_scan_malware_removed" -> {
                        resolveMalware(map["Product_ThirdPartyApp_AppPackage"].toString(), timestamp)
                    }
                }
            }
        }
        return true
    }

    /**
     * The age cutoff uses the current clock, not refDate. 2592000000 ms is 30 × 86,400,000 ms.
     */
    private fun addThreatHistory(threatType: String, threatRefId: String, refDate: Long) {
        val threatHistorySummary = ThreatHistorySummary(0, threatType, threatRefId, refDate, 0L)
        val dao = AidlEventsDatabase.getDatabase(context).threatHistoryDao()

        /*threat hiostory must keep for the last 30 days, hence delete the threat which is older than 30 days.*/
        val history = dao.getAllThreatHistory().filter { it.threatDetectedTimestamp < (System.currentTimeMillis() -2592000000L) }
        dao.deleteThreatHistory(history)
        dao.insertThreatHistory(threatHistorySummary)
    }

    private fun addWifiAlert (refId: String, refDate: Long) {
        val dao = AidlEventsDatabase.getDatabase(context).threatHistoryDao()
        // A new Wi-Fi row is added only when doesThreatRefIdHasResolvedTimeStamp returns false for
        // this SSID. resolveWifiAlert acts on the opposite result.
        if(!dao.doesThreatRefIdHasResolvedTimeStamp(refId)) {
            if(Logger.isLoggable(TAG, Log.DEBUG)) {
                Logger.log(TAG, "Wifi alert has no resolved date, adding new row in db " + refId)
            }
            addThreatHistory("Wifi", refId, refDate)
        }
    }

    private fun addBreach(breach: String, refDate: Long) {
        val dao = AidlEventsDatabase.getDatabase(context).threatHistoryDao()
        // When doesThreatRefIdExist reports the breach ID, no row is added, so repeated
        // breach-history events for the same ID add nothing.
        if(!dao.doesThreatRefIdExist(breach)) {
            if (Logger.isLoggable(TAG,Log.DEBUG)) {
                Logger.log(TAG, "Breach ID not found, adding new row in db $breach")
            }
            addThreatHistory("DarkWeb", breach, refDate)
        }
    }

    /**
     * This resolves on doesThreatRefIdExist, not doesThreatRefIdHasResolvedTimeStamp. An already resolved package therefore gets
     * its resolved time overwritten.
     */
    private fun resolveMalware(packageName: String, timestamp: Long) {

        val db = AidlEventsDatabase.getDatabase(context)
        if(db.threatHistoryDao().doesThreatRefIdExist(packageName)) {
            if (Logger.isLoggable(TAG,Log.DEBUG)) {
                Logger.log(TAG, "Malware package is being remove, update resolved time $packageName")
            }
            db.threatHistoryDao().updateThreatResolvedTime(packageName, timestamp)
        }
    }

    private fun resolveWifiAlert(ssid: String, timestamp: Long) {
        val db = AidlEventsDatabase.getDatabase(context)
        // Updates only when doesThreatRefIdHasResolvedTimeStamp returns true for the SSID, the
        // inverse of the check in addWifiAlert. Both the remain-connected and the disconnect
        // branch come here.
        if(db.threatHistoryDao().doesThreatRefIdHasResolvedTimeStamp(ssid)) {
            if (Logger.isLoggable(TAG,Log.DEBUG)) {
                Logger.log(TAG, "Wifi alert has no resolved date and is same ssid update db $ssid")
            }
            db.threatHistoryDao().updateThreatResolvedTime(ssid, timestamp)
        }
    }

    private fun resolveBreach(breachID: String, timestamp: Long) {
        val db = AidlEventsDatabase.getDatabase(context)
        // Uses the same resolved-timestamp check as resolveWifiAlert, unlike resolveMalware.
        if(db.threatHistoryDao().doesThreatRefIdHasResolvedTimeStamp(breachID)) {
            if (Logger.isLoggable(TAG,Log.DEBUG)) {
                Logger.log(TAG,"Breach ID is being addressed, update resolved time $breachID")
            }
            db.threatHistoryDao().updateThreatResolvedTime(breachID, timestamp)
        }
    }

    private fun addScanSummary(refDate: Long, map: Map<String, String>) {
        // Event.Action and hit_label_1 are stored as strings; a missing key is stored as the text
        // "null".
        val scanSummary = ScanSummary(refDate, map["Event.Action"].toString(),  map["hit_label_1"].toString())
        val db = AidlEventsDatabase.getDatabase(context)
        val dao = db.scanSummaryDao()
        /*Keep records for the last 30 days only. delete records older than 30 days when new row gets added.*/
        val history = dao.getAllScanSummary().filter { it.scanCompletedTime < (System.currentTimeMillis() -2592000000L) }
        dao.deleteScanSummary(history)
        db.scanSummaryDao().insertScanSummary(scanSummary)
    }

    /**
     * Keeps one row per calendar day. Because currentDate is midnight from post, equality with the
     * stored date finds today's row.
     */
    private fun recordWifiAlert(currentDate:Date) {
        val dao = AidlEventsDatabase.getDatabase(context).wifiAlertSummaryDao()
        val alerts = dao.getAllWifiAlerts()
        /*Keep records for the last 30 days only. delete records older than 30 days when new row gets added.*/
        val history = alerts.filter { it.wifiAlertReceivedDate.time < (System.currentTimeMillis() -2592000000L) }
        dao.deleteWifiAlertEvents(history)
        if(dao.isAlertDateSame(currentDate)) {
            // This reuses the list read before pruning; today's row is never older than 30 days,
            // so it is still in that list. Example: a stored count of 2 is written back as 3. If
            // no element matches, nothing is updated and no row is inserted.
            alerts.filter { it.wifiAlertReceivedDate == currentDate }.getOrNull(0)?.wifiAlertReceivedCount?.let {
                dao.updateAlertReceivedCount(it.plus(1), currentDate)
            }
        } else {
            dao.insertWifiAlertDate(WifiAlertSummary(currentDate, 1,0 ))
        }
    }

    /**
     * Mirrors recordWifiAlert but increments the ignored count; only the remain-connected branch
     * calls it.
     */
    private fun recordWifiConnected(currentDate:Date) {
        val dao = AidlEventsDatabase.getDatabase(context).wifiAlertSummaryDao()
        val alerts = dao.getAllWifiAlerts()
        /*Keep records for the last 30 days only. delete records older than 30 days when new row gets added.*/
        val history = alerts.filter { it.wifiAlertReceivedDate.time < (System.currentTimeMillis() -2592000000L) }
        dao.deleteWifiAlertEvents(history)
        if(dao.isAlertDateSame(currentDate)) {
            alerts.filter { it.wifiAlertReceivedDate == currentDate }.getOrNull(0)?.wifiAlertIgnoredCount?.let {
                dao.updateAlertIgnoredCount(it.plus(1), currentDate)
            }
        } else {
            // A new day starts with counts 0 and 1, the reverse of the row recordWifiAlert
            // inserts.
            dao.insertWifiAlertDate(WifiAlertSummary(currentDate, 0,1 ))
        }
    }


    /**
     * Always reports success without reading the map.
     */
    override fun userAttribute(map: Map<String, String>?): Boolean {
        return true
    }
}
