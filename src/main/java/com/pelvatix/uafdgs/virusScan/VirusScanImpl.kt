/*
 * Wraps a shared VirusScan engine behind a lazily created singleton and turns each public request
 * into an engine call built from a content source, a strategy, an observer that carries the
 * caller's completion callback, and a config. The engine, the last update task and the last scan
 * task live in companion fields, so all callers read the same state. Each new scan replaces the
 * task that cancelMalwareScan will cancel. Engine calls use safe calls, so while virusScan is null
 * they do nothing and getters return null. Finished scans also emit analytics events and, on
 * background coroutines, feed events that are sent only when a device id is present.
 */
package com.pelvatix.uafdgs.virusScan

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment

import androidx.work.Constraints

import com.zenrivio.security.vsm.ScanTask
import com.zenrivio.security.vsm.Threat
import com.zenrivio.security.vsm.UpdateTask
import com.zenrivio.security.vsm.VSMTrustedObject
import com.zenrivio.security.vsm.VirusScan
import com.zenrivio.security.vsm.content.ScanApplication
import com.zenrivio.security.vsm.content.ScanApplications
import com.zenrivio.security.vsm.content.ScanPath
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.ScanCompletion
import com.pelvatix.uafinfra.tpdApis.utils.Utils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The private constructor means the single instance is reached only through getInstance.
 */
class VirusScanImpl private constructor() {
    /**
     * Since there is one instance, every event in this class goes through this one tracker.
     */
    internal val localyticsAnalytics = LocalyticsAnalytics()

    companion object {
        // Every method reaches the engine through this field with ?., so none of them fail while
        // it is unset.
        internal var virusScan: VirusScan? = null
        internal var updateTask: UpdateTask? = null
        // Every scan method overwrites this field, so it always holds the most recently started
        // scan and not one per kind.
        internal var scanTask: ScanTask? = null

        @Volatile
        private var instance: VirusScanImpl? = null

        // Double-checked locking: the @Volatile read skips the lock once the instance exists, and
        // the second null check inside synchronized stops two threads that raced past the first
        // check from building two instances.
        fun getInstance(): VirusScanImpl {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = VirusScanImpl()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Nothing is sent when DEVICE_ID is empty. When no schedule time is known, 0 is formatted as
     * the last scan time.
     */
    fun sendInfraFeedEvent(datUpdatedString: String, isScheduleScan: Boolean = false) {
        if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()) {
            val lastScanTime = virusScan?.scheduleScanTime ?: 0L
            val lastScanTimeString = Utils.getTimeStampForMilliSeconds(lastScanTime)
            val infectedThreatsList = virusScan?.getAllInfectedThreatObjList()
            // The infected list is fetched once and shared by both launches. The first worker runs
            // only when the list is non-null, while the five-argument overload below always runs.
            infectedThreatsList?.let { list ->
                CoroutineScope(Dispatchers.Default).launch {
                    infraFeedWorker1(list, datUpdatedString, lastScanTimeString, isScheduleScan)
                }
            }
            // Each launch uses its own new scope, so the two sends run concurrently with no set
            // order and are not cancelled with any caller.
            CoroutineScope(Dispatchers.Default).launch {
                sendInfraFeedEvent(infectedThreatsList, datUpdatedString, lastScanTimeString, isScheduleScan, lastScanTime)
            }
        }
    }

    private fun sendFeedEventAntiVirusSummaryAppData(threatsList: List<Threat?>?) {
        if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()) {
            CoroutineScope(Dispatchers.Default).launch {
                antiVirusSummaryFeedWorker(threatsList)
            }
        }
    }

    /**
     * Keeps the returned update task in the shared field. The observer reports to the completion
     * callback.
     */
    fun updateDAT(completion: (ScanCompletion) -> Unit) {
        updateTask = virusScan?.update(UpdateDatObserver(completion),null)
    }

    /**
     * Shares its observer and config types with scanAllAppsUsingCloudDatabase. Only the content
     * source and the strategy differ.
     */
    fun scanRootDirectoryAndAllAppsUsingCloudDatabase(scanOnlyNewFiles: Boolean = false, completion: (ScanCompletion) -> Unit) {
        scanTask = virusScan?.scan(ScanRootDirectoryAndAllAppsUsingCloudDatabaseSources(),ScanRootDirectoryAndAllAppsUsingCloudDatabaseStrategy(),ScanAllAppsUsingCloudDatabaseObserver(completion),ScanAllAppsUsingCloudDatabaseConfig(),scanOnlyNewFiles)
    }

    fun scanAllAppsUsingCloudDatabase(scanOnlyNewFiles: Boolean = false, completion: (ScanCompletion) -> Unit) {
        scanTask =  virusScan?.scan(ScanApplications(false),CloudDatabaseScanStrategy(),ScanAllAppsUsingCloudDatabaseObserver(completion),ScanAllAppsUsingCloudDatabaseConfig(),scanOnlyNewFiles)
    }

    /**
     * Returns at once. The work runs on the IO dispatcher inside a task object that gets a fresh
     * BooleanRef, this instance, the flags and the callback, and is invoked with the coroutine's
     * scope.
     */
    fun scanRootDirectoryAndAllApps(
        isDownloadedOnly: Boolean,
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            ScanRootDirectoryAndAllAppsTask(
                            kotlin.jvm.internal.Ref.BooleanRef(), this@VirusScanImpl,
                            isDownloadedOnly = isDownloadedOnly,
                            scanOnlyNewFiles = scanOnlyNewFiles,
                            completion = completion
                        ).invoke(this)
        }
    }

    /**
     * Unlike the public variant, this one takes the dat-updated string and hands it, with this
     * instance, to the observer.
     */
    internal fun _scanRootDirectoryAndAllApps(isDownloadedOnly: Boolean, scanOnlyNewFiles: Boolean = false, datUpdatedString: String, completion: (ScanCompletion) -> Unit) {
        scanTask = virusScan?.scan(RootAndAppsScanCombination(isDownloadedOnly),RootAndAppsScanStrategy(),RootAndAppsScanObserver(completion, this, datUpdatedString),RootAndAppsScanConfig(),scanOnlyNewFiles)
    }

    /**
     * The charging constraint is passed to the engine's scheduler together with the same
     * root-and-apps combination used by _scanRootDirectoryAndAllApps.
     */
    fun schedulePeriodicTask(useDeviceCharging: Boolean, isDownloadedOnly: Boolean, hour: Int, minute: Int, amPm: String, scanOnlyNewFiles: Boolean = false, completion: (ScanCompletion) -> Unit) {
        val constraints=Constraints.Builder().setRequiresCharging(useDeviceCharging).build()

        Timber.d("-->schedulePeriodicTask: scheduleScan $hour $minute $amPm   ${virusScan?.scheduleScanTime}   lastCompleted = ${virusScan?.lastTimeScan}")
        // 12:00 AM passes no explicit start time
        var scheduleScan: Long? =null
        // For any other time the start is now plus the computed offset. For example, an offset of
        // 3,600,000 ms gives a start one hour from now, while 12:00 AM leaves scheduleScan null.
        if(!(hour==12 && minute==0 && amPm.equals("AM",ignoreCase = true))){
            val timeDifferenceInMillis = com.pelvatix.uafdgs.utils.Utils.timeDifferenceInMillis(hour, minute, amPm)
            scheduleScan= System.currentTimeMillis() + timeDifferenceInMillis
        }

        // The observer is stamped with the current timestamp at scheduling time, not at run time.
        // The literal true is passed positionally to the engine.
        virusScan?.scheduleScan(RootAndAppsScanCombination(isDownloadedOnly),RootAndAppsScanStrategy(),RootAndAppsScanObserver(completion, this, Utils.getCurrentTimestamp()),RootAndAppsScanConfig(),scheduleScan,true,constraints,scanOnlyNewFiles)
        Timber.d("<--schedulePeriodicTask: scheduleScan = $scheduleScan  scheduleScanTime = ${virusScan?.scheduleScanTime}")
    }

    fun scanAllInstalledApps(scanOnlyNewFiles: Boolean = false, completion: (ScanCompletion) -> Unit) {
        scanTask = virusScan?.scan(ScanApplications(false),ScanAllInstalledAppsStrategy(),ScanAllInstalledAppsObserver(completion, this),ScanAllInstalledAppsConfig(),scanOnlyNewFiles)
    }

    fun scanDownloadedApps(scanOnlyNewFiles: Boolean = false, completion: (ScanCompletion) -> Unit) {
        // ScanApplications(true) here, against false for the all-apps scans, is the only source
        // difference between the downloaded-apps and installed-apps scans.
        scanTask = virusScan?.scan(ScanApplications(true),ScanDownloadedAppsStrategy(),ScanDownloadedAppsObserver(completion),ScanDownloadedAppsConfig(),scanOnlyNewFiles)
    }

    fun scanASpecificApp(packageName: String,scanOnlyNewFiles: Boolean = false, completion: (ScanCompletion) -> Unit) {
        scanTask = virusScan?.scan(ScanApplication(packageName),AppScanStrategy(),AppScanObserver(completion),AppScanConfig(),scanOnlyNewFiles)
    }

    /**
     * Scans the external storage root with no strategy. scanASpecificDirectory does the same but
     * uses its own observer and config types.
     */
    fun scanPath(scanOnlyNewFiles: Boolean = false, completion: (ScanCompletion) -> Unit ) {
        scanTask =  virusScan?.let {
            val internalStorageDir = Environment.getExternalStorageDirectory().path
            it.scan( ScanPath(internalStorageDir), null,ScanPathObserver(completion),ScanPathConfig(),scanOnlyNewFiles)
        }
    }

    /**
     * Returns null when no scan has been started. Otherwise it returns the result of cancel on the
     * latest task.
     */
    fun cancelMalwareScan(): Unit? {
        return if(scanTask != null) {
            Timber.d("-->cancelMalwareScan: initiated")
            scanTask?.cancel()
        }else{
            Timber.d("-->cancelMalwareScan: scanTask is null")
            null
        }
    }

    /**
     * Despite the name, this starts a new status scan and stores it as the current task.
     */
    fun retrieveStatusAndCancelTask(scanOnlyNewFiles: Boolean = false, completion: (ScanCompletion) -> Unit) {
        scanTask= virusScan?.scan(StatusScanCombination(),StatusScanStrategy(),StatusScanObserver(completion),StatusScanConfig(),scanOnlyNewFiles)

    }

    fun scanASpecificDirectory(scanOnlyNewFiles: Boolean = false, completion: (ScanCompletion) -> Unit)  {
        scanTask =  virusScan?.let{
           val internalStorageDir = Environment.getExternalStorageDirectory().path
           it.scan(ScanPath(internalStorageDir), null,DirectoryScanObserver(completion),DirectoryScanConfig(),scanOnlyNewFiles)
        }
    }

    fun getLastScanTime(): Long? {
        return virusScan?.lastTimeScan
    }

    fun getScheduleScanTime(): Long {
        // Uses -1 instead of null when there is no engine, unlike getLastScanTime.
        return virusScan?.scheduleScanTime?:-1L
    }

    fun getScanCount(): Int? {
        return virusScan?.getScannedCount()
    }

    /**
     * Logs each threat, then converts the list through getDetails, which also receives null when
     * there is no engine.
     */
    fun getAllInfectedObjectList(): List<Any>? {
        val threats = virusScan?.getAllInfectedThreatObjList()
        if (threats != null) {
            for (i in threats.indices) {
                Timber.d(threats[i].toString())
            }
        }
        return getDetails(threats)
    }

    /**
     * Disables the whole package but, because of DONT_KILL_APP, leaves any running process alive.
     * A package name that cannot be found makes the call return false.
     */
    fun disableApp(packageName: String): Boolean {
        val context = UnifiedDigitalSecureImpl.context
        val pm = context?.packageManager
        pm?.let { packageManager ->
            try {
                val newState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                val flag = PackageManager.DONT_KILL_APP
                packageManager.setApplicationEnabledSetting(packageName, newState, flag)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * True only means the system uninstall screen was launched. The user can still cancel, and
     * EXTRA_RETURN_RESULT asks for an outcome only when a result is requested.
     */
    fun uninstallApp( packageName: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_DELETE)
            intent.data = Uri.parse("package:$packageName")
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
            UnifiedDigitalSecureImpl.context?.startActivity(intent)
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * fileName is relative to the external storage root. For example, "Download/a.apk" resolves to
     * <root>/Download/a.apk. The method returns false both when the file is missing and when
     * deletion fails.
     */
    fun deleteFile(fileName: String): Boolean {
        val file = File(Environment.getExternalStorageDirectory().path + "/" + fileName)
        return if (file.exists()) {
            if (file.delete()) {
                Timber.d("-->deleteFile - $fileName deleted successfully.")
                true
            } else {
                Timber.d("-->deleteFile - Failed to delete $fileName.")
                false
            }
        } else {
            Timber.d("-->deleteFile - $fileName does not exist.")
            false
        }
    }

    /**
     * An unknown package is caught and yields null.
     */
    fun getAppIcon(packageName: String): Drawable? {
        try {
            val icon = UnifiedDigitalSecureImpl.context?.packageManager?.getApplicationIcon(packageName)
            return icon
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    fun getAppName(packageName: String): String? {
        val pm = UnifiedDigitalSecureImpl.context?.packageManager
        try {
            // Flags 0 is enough because only applicationInfo is read. It yields null when the
            // package is missing or has no applicationInfo.
            val info = pm?.getPackageInfo(packageName, 0)
            info?.applicationInfo?.let { applicationInfo ->
                return  pm!!.getApplicationLabel(applicationInfo).toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return null
        }
        return null
    }

    fun getRealTimeScan(
               appScanCompletion: (ScanCompletion) -> Unit,
               fileScanCompletion:(ScanCompletion) -> Unit
     ) {
        // Each named real-time scanner is enabled and given its own observer, while one strategy
        // object is set for the real-time scan as a whole.
        val realTimeScan = virusScan?.realTimeScan
        realTimeScan?.enable("oas_package_scan")
        realTimeScan?.enable("oas_file_scan")
        realTimeScan?.setScanObserver("oas_package_scan",AppRealTimeScanObserver(appScanCompletion) )
        realTimeScan?.setScanObserver("oas_file_scan",FileRealTimeScanObserver(fileScanCompletion) )
        realTimeScan?.setScanStrategy(RealTimeScanStrategy())
    }

    fun removeThreat(threat: Threat, activity: Activity, completion: (ScanCompletion) -> Unit) {
        virusScan?.removeThreat(threat,activity,ThreatRemovedListener(completion, this))
    }

    fun removeAllThreats(threatList: Array<Threat>, activity: Activity, completion: (ScanCompletion) -> Unit) {
        // The listener receives the same array so it can refer to every threat that was submitted.
        virusScan?.removeAllThreats(threatList,activity,AllThreatsRemovedListener(completion, this, threatList))

    }

    fun trustApplication(threat: Threat): Unit? {
       return virusScan?.let {
           it.trustApplication(threat)
       }

    }

    fun unTrustApplication(infectedObjId: String, infectedObjName: String): Unit? {
        val appToBeUnTrusted = VSMTrustedObject(infectedObjId, infectedObjName)
        return virusScan?.let {
            it.unTrustApplication(appToBeUnTrusted)
        }
    }

    fun isThreatTrusted(threat: Threat): Boolean? {
        return virusScan?.isTrusted(threat)
    }

    fun getTrustedApplicationList(): List<VSMTrustedObject>? {
        val trustedObjectList = virusScan?.getAllTrusted()
        if (!trustedObjectList.isNullOrEmpty()) {
            for (vsmTrustedObject in trustedObjectList) {
               // The loop body only reads mPackageName, so the list is returned unchanged.
               vsmTrustedObject.mPackageName
            }
        }
        return trustedObjectList
    }

    internal fun triggerLocalyticsForMalwareScanComplete(isScheduleScan: Boolean = false) {
        val threatList = virusScan?.getAllInfectedThreatObjList()
        // With no engine the count is null, and string interpolation sends the text "null" instead
        // of a number.
        val threatsFoundCount = threatList?.size
        val mwScanCompleted = Utils.getCurrentTimestamp()
        localyticsAnalytics.trackEvent("EventMalwareScanSummary", mapOf(
            "mwScanNumThreatsFound" to "$threatsFoundCount",
            "mwScanCompleted" to mwScanCompleted,
            "isScheduleScan" to "$isScheduleScan"))
        // Each found threat also gets its own event, marked as unresolved ("false").
        threatList?.let {
            for (threat in it) {
                triggerMalwareScanInfectedFileAppData(threat,"false")
            }
        }
        // The feed summary is sent only for the exact value "ELIGIBLE". Inside, it also requires a
        // non-empty device id.
        if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
            sendFeedEventAntiVirusSummaryAppData(threatList)
        }
    }

    internal fun triggerLocalyticsForMalwareResolveThreat(threat: Threat) {
        triggerMalwareScanInfectedFileAppData(threat,"true")

    }

    /**
     * The resolved flag is passed as the text "true" or "false". The other fields, which have no
     * data here, are sent as empty strings.
     */
    private fun triggerMalwareScanInfectedFileAppData(
        infectedObjList: Threat,
        threatResolved: String
    ) {
        val avThreatMalwareName = infectedObjList.name
        val avThreatMalwareType = infectedObjList.type
        localyticsAnalytics.trackEvent("EventAntiVirusSummary", mapOf(
            "avThreatInfectedFiles" to "",
            "avThreatInfectedMsgAttachments" to "",
            "avThreatInfectedMsgAddress" to "",
            "avThreatMalwareName" to "$avThreatMalwareName",
            "avThreatMalwareType" to "$avThreatMalwareType",
            "avThreatAppReputationScore" to "",
            "avThreatResolved" to threatResolved))
    }

    /**
     * Sends one event per threat in the array, each marked as resolved.
     */
    internal fun triggerLocalyticsForMalwareResolveAllThreat(threatList: Array<Threat>) {
        for (threat in threatList) {
            triggerMalwareScanInfectedFileAppData(threat,"true")
        }
    }

    internal fun triggerMalwareThreadSummaryAppData(threat: Threat) {
        // mapOf keeps the last value for a repeated key, so threatHistory.threatResolved is sent
        // as "true" and the earlier timestamp for that key is dropped.
        localyticsAnalytics.trackEvent("EventMWThreatSummary", mapOf(
            "threatHistory.threatDateFound" to Utils.getCurrentTimestamp(),
            "threatHistory.threatResolved" to Utils.getCurrentTimestamp(),
            "threatHistory.threatType" to "${threat.type}",
            "threatHistory.threatResolved" to "true"))
    }

}
