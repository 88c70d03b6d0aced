/*
 * Runs as an Android foreground service that turns device-scan reports and real-time scan events
 * into user notifications and analytics events. onCreate posts the foreground notification,
 * creates an initialize listener and submits dependency injection to a background worker.
 * Injection registers that listener with BackgroundInitializer. When initialization completes, and
 * only if injection has finished, the service registers the device-scan listener and starts
 * real-time listening. Device-scan reports are dispatched by their overall state, and real-time
 * reports produce one notification per app or per threat. All of these are posted through
 * postNotification, which can silently skip posting, and onDestroy undoes the registrations.
 */
package com.zenrivio.vsm.ui

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.notification.AppNotificationManager
import com.android.mcafee.notification.AppNotificationManagerImpl
import com.android.mcafee.notification.NotificationChannel
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.scan.DeviceScanListener
import com.zenrivio.sdk.scan.DeviceScanManager
import com.zenrivio.sdk.scan.DeviceScanManagerFactory
import com.zenrivio.sdk.scan.DeviceScanReport
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions
import com.zenrivio.vsm.analytics.AVActionAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.ui.analytics.ChildAppVSMScreenAnalytics
import com.zenrivio.vsm.ui.events.ClearAllNotificationsEvent
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.utils.Utils
import com.zenrivio.vsm.ui.vsm.State
import com.zenrivio.vsm.ui.vsm.VSMRTSNotifyManager
import com.zenrivio.vsm.ui.vsm.VSMReport
import com.zenrivio.vsm.ui.vsm.adapter.VSMReportBuilder

import dagger.android.AndroidInjection

import java.io.File

import javax.inject.Inject

import kotlin.math.abs

/**
 * Any start intent re-posts the foreground notification. Only the stop and cancel-scan actions
 * change behaviour; every other action, including ACTION_START_VSM_SERVICE, simply keeps the
 * service running.
 */
class VSMService : Service() {

    companion object {
        const val ACTION_START_VSM_SERVICE = "com.zenrivio.pps.vsm.action.init"
        const val ACTION_STOP_VSM_SERVICE = "com.zenrivio.pps.vsm.action.stop"
        const val ACTION_CANCEL_SCAN = "com.zenrivio.pps.vsm.cancelscan"
        private const val TAG = "VSMService"
        /**
         * Shared by every scan progress and completion notification, so each update replaces the
         * one before it instead of stacking.
         */
        private const val INITIAL_SCAN_NOTIFICATION_ID = 300001
        /**
         * Passed as the progress bar maximum for manual scans. postNotification also compares max
         * against it to tell progress notifications apart and route them to the scan screen.
         */
        private const val INITIAL_SCAN_PROGRESS_BAR_MAX_VALUE = 100
        /**
         * 30000 ms, or 30 seconds. It is applied as the auto-dismiss timeout only when showBrand
         * is true, which the code passes only for clean real-time reports.
         */
        private const val SCAN_NOTIFICATION_DISPLAY_DURATION: Long = 30000
        /**
         * Extra key under which postNotification stores the navigation URI in the launch intent.
         */
        const val VSM_NOTIF_URI = "VSM_NOTIF_URI"
    }

    private lateinit var notificationManager: AppNotificationManager
    private lateinit var context: Context
    /**
     * Last overall state seen by handleVSMReport. It is only compared so that a state change is
     * logged once rather than on every report.
     */
    private var state: State = State.IDLE
    /**
     * Set to true on the background worker after injection. Until then the lateinit injected
     * fields must not be read, so the initialize callback and onDestroy check this flag first.
     */
    private var injected = false
    /**
     * Non-null from onCreate until initialization completes or the service is destroyed. onDestroy
     * uses it to decide whether an unregister is still needed.
     */
    private var initializeListener: BackgroundInitializer.OnInitializeListener? = null
    /**
     * Created only after initialization completes, so it stays null on earlier paths. That is why
     * every use of it is a safe call.
     */
    private var rtsNotifyManager: VSMRTSNotifyManager? = null
    /**
     * Stays null until registerDeviceScan runs, and also stays null if the factory returns no
     * manager. isManualScan and stopScan then treat it as absent.
     */
    private var deviceScanManager: DeviceScanManager? = null
    /**
     * Timestamp used to throttle the postNotification debug log to at most once every 5000 ms.
     */
    private var lastLogTime = 0L


    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    lateinit var mBackgroundInitializer: BackgroundInitializer

    @Inject
    lateinit var mAppStateManager: AppStateManager


    private val rtsActionListener: VSMRTSNotifyManager.VSMRTSActionListener =
        object : VSMRTSNotifyManager.VSMRTSActionListener {
            // Handles the clean part and the threat part of the report independently, so a single
            // call can post a clean notification and several threat notifications.
            override fun onHandleReport(rtScanReport: VSMRTSNotifyManager.RTScanReport) {
                McLog.d(TAG, "rtScanReport :$rtScanReport")
                // Handle Clean Report
                val mrtCleanScanReport = rtScanReport.mRTCleanScanReport
                val mrtThreatScanReport = rtScanReport.mRTThreatScanReport
                if (mrtCleanScanReport.scannedObj != null && mrtCleanScanReport.contentType != null && mrtCleanScanReport.contentType == VSMContentType.APP
                ) {

                    val title = String.format(
                        context.resources.getString(R.string.rt_scan_title_no_threat),
                        mrtCleanScanReport.scannedObj.displayName
                    )
                    val desc = context.resources.getString(R.string.rt_scan_desc_clean)
                    val id = getNotificationId("application://" + mrtCleanScanReport.scannedObj.scannedObject)
                    showThreatNotification(id, title, desc, true, true)
                    if(mAppStateManager.isChildFlow) {
                        ChildAppVSMScreenAnalytics("found_safe",
                            screenDetails = "found_safe").publish()
                    }
                }
                // Handle Threat Report
                if (mrtThreatScanReport?.threats != null && mrtThreatScanReport.threats.isDetectionFromRTS) {
                    for (threat in mrtThreatScanReport.threats.vsmThreats) {
                        var name = threat.infectedObjectName
                        // The ID comes from the infected object's URL, so a later detection of the
                        // same object updates its existing notification.
                        val id = getNotificationId(threat.infectedObjectUrl)
                        // Keeps only the last path segment for display; for example,
                        // "/sdcard/Download/a.apk" becomes "a.apk".
                        if (!TextUtils.isEmpty(name) && name.contains(File.separator)) {
                            name = name.substring(name.lastIndexOf(File.separator) + 1)
                        }
                        val title = String.format(
                            context.resources.getString(R.string.rt_scan_title),
                            name
                        )
                        val desc =
                            String.format(context.resources.getString(R.string.rt_scan_desc), name)
                        McLog.d(TAG, "RTS Notification:" + threat.threatId)
                        // Threat notifications use the non-silent channel and have no timeout,
                        // unlike clean ones.
                        showThreatNotification(id, title, desc, false, false)
                        if(mAppStateManager.isChildFlow) {
                            ChildAppVSMScreenAnalytics("found_threats",
                                screenDetails = "found_threats").publish()
                        }
                        // Publish analytics event
                        trackThreatFound(threat)
                    }
                }
            }
        }



    /**
     * Every report from the device scan manager is converted by VSMReportBuilder and then passed
     * to handleVSMReport on the thread that delivers it.
     */
    private val deviceScanListener: DeviceScanListener = object : DeviceScanListener {
        override fun onDeviceScanReport(report: DeviceScanReport) {
            val vsmReport = VSMReportBuilder.getVSMReport(report, null, 1)
            handleVSMReport(vsmReport)
        }
    }

    /**
     * On API 26 and above, makes sure the channel exists before posting. The silent flag selects
     * the same channel id that postNotification later picks from isCleanReport, so the two must
     * stay in step.
     */
    private fun createNotificationChannel(context: Context, silent: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(
                NotificationManager::class.java
            )
            val channel = NotificationChannel.getChannel(
                context, when (silent) {
                    true -> NotificationChannel.DEVICE_SCAN_SILENT_CHANNEL.getChannelId()
                    else -> NotificationChannel.DEVICE_SCAN_CHANNEL.getChannelId()
                }
            )
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * The same string always yields the same ID, which lets notify replace earlier notifications
     * for the same object. Two different names with equal hashes would share a single
     * notification.
     */
    private fun getNotificationId(uniqueName: String): Int {
        val id = abs(uniqueName.hashCode())
        McLog.d(TAG, "uniqueName = $uniqueName id = $id")
        return id
    }

    /**
     * Returns an empty string when the report has no progress detail. Otherwise it returns the
     * display name of the object currently being scanned, with any directory path removed.
     */
    private fun getScanObjectName(report: VSMReport): String {
        var scanObjName = ""
        val detail = report.scanReport.progressDetail
        if (detail != null) {
            scanObjName = detail.progressReport.vsmScanObject.displayName
            if (!TextUtils.isEmpty(scanObjName) && scanObjName.contains(File.separator)) {
                scanObjName = scanObjName.substring(scanObjName.lastIndexOf(File.separator) + 1)
            }
        }
        return scanObjName
    }

    /**
     * Reads the VSM scanner's "scan_type" option. It returns false when the manager, the option or
     * a string value is missing, because an absent or non-string value is looked up as "".
     */
    private fun isManualScan(): Boolean {

        val scanOptions = deviceScanManager?.getScanOptions()
        val option = scanOptions?.getScanOption(Scanner.VSM)

        if (option != null) {
            val scanType = VSMScanOptions.ScanTypes.getScanType(
                option.getOption("scan_type") as? String
                    ?: ""
            )
            if (VSMScanOptions.ScanTypes.ManualScan == scanType) {
                return true
            }
        }
        McLog.d(TAG, "Is not a manual scan:$option")
        return false
    }

    /**
     * Uses the vsmProgress overall state when present and the scan report state otherwise. During
     * progress the result is the current object's name; after that it is a threats-found or clean
     * message, depending on whether currScanThreatCount is above zero.
     */
    private fun getNotificationTitle(report: VSMReport): String {
        var detailState: State? = null
        val vsmProgress = report.vsmProgress
        detailState = vsmProgress?.overallState ?: report.scanReport.state
        return if (detailState == State.PROGRESS) {
            // Show scan object name (file name, package name) as title
            getScanObjectName(report)
        } else { // Show threats in title if any
            val totalThreatCount = report.scanReport.currScanThreatCount
            if (totalThreatCount > 0) {
                // Show threats
                context.resources.getString(R.string.scan_notif_av_scan_finished_threats)
            } else {
                // Show 'No threats'
                context.resources.getString(R.string.threat_list_title_clean_scan)
            }
        }
    }

    /**
     * During progress, the text mentions files only when storage permission is granted. The
     * completed state has its own text, and every other state falls back to the apps-only text.
     */
    private fun getScanTitle(state: State, report: VSMReport?): String {
        val titleRId: Int
        titleRId = when {
            state === State.COMPLETED -> R.string.scan_notif_av_scan_finished_no_threats
            state === State.PROGRESS -> if (mPermissionUtils.isStoragePermissionGranted()) {
                R.string.scan_notif_content_scanning_apps_files
            } else {
                R.string.scan_notif_content_scanning_apps
            }

            else -> R.string.scan_notif_content_scanning_apps
        }
        return context.getString(titleRId)
    }

    /**
     * Prefers vsmProgress.overallProgress and falls back to the detail's percent. It returns -1
     * only when both are missing. The value is scaled by 100 and truncated, so 0.427 gives 42.
     */
    private fun getProgressPercent(report: VSMReport): Int {
        var progress = -1.0f
        val detail = report?.scanReport?.progressDetail
        val vsmProgress = report?.vsmProgress
        progress = when (detail) {
            null -> if (vsmProgress == null) {
                return -1
            } else {

                vsmProgress.overallProgress
            }

            else -> vsmProgress?.overallProgress ?: detail.progressReport.percent
        }
        return (progress * 100).toInt()
    }

    /**
     * A silent (cancelled) scan clears every notification through an event. A completed scan
     * records the scan time, marks the first scan as done and posts with max 0 and progress 0.
     * Those zero values remove the bar from the same shared notification ID.
     */
    private fun handleScanCompleted(report: VSMReport, silent: Boolean) {
        if (silent) {
            ClearAllNotificationsEvent().publish()
        } else {
            mBackgroundInitializer.mAppStateManager.lastScanTime = System.currentTimeMillis()
            mBackgroundInitializer.mAppStateManager.setFirstTimeVSMScanDone(true)
            showNotification(
                0, 0,
                getScanTitle(State.COMPLETED, report), getNotificationTitle(report))
        }
    }

    /**
     * Returns false while either the scan report or the DAT report is in progress, and true in
     * every other combination of states.
     */
    private fun isScanNotProgressing(report: VSMReport): Boolean {
        val scanReportState = report.scanReport.state
        val datReportState = report.datReport.state
        val state = when {
            scanReportState === State.PROGRESS || datReportState === State.PROGRESS -> false
            else -> true
        }

        return state
    }

    /**
     * Only manual scans that are actively scanning or updating DAT get a progress notification.
     * For example, 42 percent produces the scanning title followed by "42" and the percent sign
     * resource.
     */
    private fun handleScanProgress(report: VSMReport) {

        // Show progress only for manual scan
        if (!isManualScan()) {
            return
        }
        // Skip unless the scan or the DAT update is in progress
        if (isScanNotProgressing(report)) {
            return
        }

        val progress = getProgressPercent(report)
        val title = getScanTitle(State.PROGRESS, null)
        val content = getNotificationTitle(report)
        showNotification(
            INITIAL_SCAN_PROGRESS_BAR_MAX_VALUE, progress,
            title + progress + context.resources.getString(R.string.percentage_sign), content
        )
    }

    private fun handleScanFailed(report: VSMReport) {
        if (State.FAILED !== report.scanReport.state) {
            return
        }
    }

    private fun handleScanIdle(report: VSMReport) {
        var state: State? = null
        val vsmProgress = report.vsmProgress
        state = vsmProgress?.overallState ?: report.scanReport.state
        if (State.IDLE !== state) {
            return
        }
    }

    /**
     * On API 26 and above, removes the foreground notification before stopping, so it does not
     * remain visible after stopSelf.
     */
    private fun stopService() {
        McLog.d(TAG, "stopping VSMService ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        stopSelf()
    }

    /**
     * startForeground runs first because a service started for the foreground on newer Android
     * versions must call it promptly. The listener is created before injection is submitted so
     * that injectDependencies finds it and can register it.
     */
    override fun onCreate() {
        super.onCreate()
        context = this
        notificationManager = AppNotificationManagerImpl(context.applicationContext)
        McLog.d(TAG, "onCreate: Creating service")
        startForegroundNotification()
        initializeListener = object : BackgroundInitializer.OnInitializeListener {
            override fun onInitializeCompleted() {
                // Cleared on completion so that onDestroy does not try to unregister a listener
                // that has already fired.
                initializeListener = null
                // Guards against the callback arriving when injection has not finished, since
                // registration reads injected fields.
                if (injected) {
                    registerDeviceScan()
                    startRtsListening()
                }
            }
        }
        val app = this
        // Injection runs off the main thread. Any code reading injected fields must therefore wait
        // for the injected flag.
        BackgroundWorker.submit(
            Runnable { injectDependencies(app) }
        )
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Unregisters the initialize listener only if injection finished, because
     * mBackgroundInitializer is lateinit. Scan and real-time cleanup swallow any exception.
     */
    override fun onDestroy() {
        McLog.d(TAG, "onDestroy: Service destroyed")
        val inInitializeListener = initializeListener
        if (injected && inInitializeListener != null) {
            mBackgroundInitializer.unregister(inInitializeListener)
            initializeListener = null
        }
        unregisterDeviceScan()
        cleanUpRts()
        injected = false
        super.onDestroy()
    }

    /**
     * Each call re-posts the foreground notification. START_STICKY asks the system to recreate the
     * service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        McLog.d(TAG, "onStartCommand called action = " + intent?.action)
        startForegroundNotification()
        when (intent?.action) {
            ACTION_STOP_VSM_SERVICE -> {
                stopService()
            }

            ACTION_CANCEL_SCAN -> {
                // Cancel the current AV scan
                stopScan()
            }

            else -> {}
        }
        return START_STICKY
    }

    /**
     * Always targets the shared scan notification ID, never sets a timeout and uses the non-silent
     * channel.
     */
    private fun showNotification(
        max: Int,
        progress: Int,
        title: String,
        content: String) {
        postNotification(INITIAL_SCAN_NOTIFICATION_ID, max, progress, title, content, false, false)
    }

    /**
     * Passes max 0 and progress 0, so threat and clean notifications show no progress bar.
     */
    private fun showThreatNotification(
        id: Int, title: String,
        content: String,
        showBrand: Boolean,
        isCleanReport: Boolean
    ) {
        postNotification(id, 0, 0, title, content, showBrand, isCleanReport)


    }

    /**
     * Posts only after onboarding, or when the ledger state below is present, or when
     * isAuth0LoggedOut is true; otherwise the call does nothing. The tap target depends on the
     * case. Before onboarding it is the pre-splash screen. A max of 100 leads to the scan screen.
     * A clean child-flow report leads to the dashboard, and everything else goes to the threat
     * list.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun postNotification(
        id: Int, max: Int, progress: Int,
        title: String, content: String, showBrand: Boolean, isCleanReport: Boolean
    ) {
        val isDashboardLaunched = mBackgroundInitializer.mAppStateManager.onBoardingStatus
        val isAVStartblockUIVisible =
            mBackgroundInitializer.mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed") || isAuth0LoggedOut()
        val ctime = System.currentTimeMillis()
        // Logs at most once per 5 seconds, because progress updates can arrive many times a
        // second.
        if (ctime - lastLogTime > 5000) {
            McLog.d(TAG, "isAVUpFromBk:$isAVStartblockUIVisible, progress:$progress")
            lastLogTime = ctime
        }
        if (isAVStartblockUIVisible || isDashboardLaunched) {
            createNotificationChannel(context, isCleanReport)
            val cancelIntent = Intent(ACTION_CANCEL_SCAN)
            cancelIntent.setPackage(application.packageName)
            val uri = if (isAVStartblockUIVisible && !isDashboardLaunched) {
                NavigationUri.URI_LAUNCH_PRE_SPLASH_SCREEN.uri.toString()
            } else if (INITIAL_SCAN_PROGRESS_BAR_MAX_VALUE == max) {
                NavigationUri.URI_VSM_MAIN_SCAN_SCREEN
                    .getUri(VSMScanTriggerType.NOTIFICATIONS.toString()).toString()
            } else if (getString(R.string.rt_scan_desc_clean) == content && mAppStateManager.isChildFlow) {
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString()
            } else {
                NavigationUri.URI_VSM_THREAT_LIST_FRAGMENT
                    .getUri(VSMScanTriggerType.NOTIFICATIONS.toString()).toString()
            }

            // The notification opens this package's main activity with the chosen URI in an extra.
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance if one is on the stack.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.setPackage(packageName)
            intent.putExtra(VSM_NOTIF_URI, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Masks the time to its low 28 bits so the value fits a non-negative Int. This gives
            // each PendingIntent a different request code, so earlier notifications keep their own
            // URI.
            val uniqueInt = (System.currentTimeMillis() and 0xfffffff).toInt()
            val pendSplash =
                PendingIntent.getActivity(context, uniqueInt, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val channelId = when (isCleanReport) {
                true -> NotificationChannel.DEVICE_SCAN_SILENT_CHANNEL.getChannelId()
                else -> NotificationChannel.DEVICE_SCAN_CHANNEL.getChannelId()
            }
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_app_icon)
                .setColor(
                    application.resources.getColor(
                        R.color.mcafee_icon,
                        null
                    )
                )
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(max, progress, false)
                .setAutoCancel(true)
                .setContentIntent(pendSplash)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // showBrand is true only for clean real-time reports, so only those notifications
            // dismiss themselves after 30 seconds.
            if (showBrand) {
                builder.setTimeoutAfter(SCAN_NOTIFICATION_DISPLAY_DURATION)
            }
            val notif = builder.build()
            // Sets FLAG_ONLY_ALERT_ONCE so that repeated updates on the same ID do not sound or
            // vibrate again.
            notif.flags = Notification.FLAG_ONLY_ALERT_ONCE
            NotificationManagerCompat.from(context).notify(id, notif)
        }


    }

    /**
     * True when the forced-logout ledger state is present and the log-in-success state is absent.
     */
    private fun isAuth0LoggedOut(): Boolean {
        val isUserLoggedOutViaAuth0 =
            mBackgroundInitializer.mLedgerManager.isStatePresent("auth0_force_logged_out")
        val isUserLoggedInAgain =
            mBackgroundInitializer.mLedgerManager.isStatePresent("auth0_log_in_success")
        return isUserLoggedOutViaAuth0 && !isUserLoggedInAgain
    }


    /**
     * Does nothing when no device scan manager has been registered yet.
     */
    private fun stopScan() {
        deviceScanManager?.stopScan()

    }

    /**
     * Before API 26 nothing is posted here, so the service runs without a foreground notification.
     */
    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationId = notificationManager.getForegroundNotificationId()
            val notification = notificationManager.getForegroundNotification()
            startForeground(notificationId, notification)
            notificationManager.notifyForegroundNotification(notificationId, notification)
        }
    }

    /**
     * Runs on the background worker. The listener is registered only if it is still set, meaning
     * initialization has not already completed and the service has not been destroyed.
     */
    private fun injectDependencies(app: VSMService) {
        AndroidInjection.inject(app)
        app.injected = true
        val listener = app.initializeListener
        if (null != listener) {
            app.mBackgroundInitializer.register(listener)
        }
    }

    /**
     * Called only after initialization, from the initialize callback. The manager delivers events
     * to rtsActionListener.
     */
    private fun startRtsListening() {
        rtsNotifyManager = VSMRTSNotifyManager(this, rtsActionListener)
        rtsNotifyManager?.listenForRTScanEvents()
    }

    private fun cleanUpRts() {
        try {
            rtsNotifyManager?.cleanUp()
        } catch (e: Exception) {
        }
    }

    /**
     * If the factory returns null, the field stays null and no scan reports are received.
     */
    private fun registerDeviceScan() {
        deviceScanManager = DeviceScanManagerFactory.getDeviceScanManager(this)?.apply { register(
            deviceScanListener
        )
        }
    }

    private fun unregisterDeviceScan() {
        try {
            deviceScanManager?.unRegister(deviceScanListener)
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the current threat count on every report, whatever its state. It then dispatches on
     * the overall state, treating CANCELLED as a silent completion.
     */
    private fun handleVSMReport(report: VSMReport) {
        mBackgroundInitializer.mAppStateManager.vsmTotalThreatCount =
            report.scanReport.currScanThreatCount
        var detailState: State? = null
        val vsmProgress = report.vsmProgress
        detailState = vsmProgress?.overallState ?: report.scanReport.state
        if (state !== detailState) {
            McLog.d(
                TAG,
                "handleVSMReport state " + detailState
            )
            state = detailState
        }
        when (detailState) {
            State.IDLE -> handleScanIdle(report)
            State.PROGRESS -> handleScanProgress(report)
            State.COMPLETED -> handleScanCompleted(report, false)
            State.CANCELLED -> handleScanCompleted(report, true)
            State.FAILED -> handleScanFailed(report)
            else -> {
                McLog.d(TAG, "Else branch case discarded")
            }
        }
    }


    /**
     * Maps the content type to an analytics label and looks up an app version by threat id,
     * substituting "NA" when it is empty. For files, file_name is reduced by Utils.getFileName
     * while filename carries the full infected URL.
     */
    private fun trackThreatFound(threat: BaseThreat) {
        val contentType = when (threat.infectedContentType) {
            VSMContentType.FILE -> "file"
            VSMContentType.APP -> "application"
            VSMContentType.WIFI -> "wifi"
        }
        val utils = Utils()
        var appVersion = utils.getAppVersion(context, threat.threatId)
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = "NA"
        }
        val datVersion = VSMModuleStateManagerImpl(context).getDatVersion()
        val fileName = when (threat.infectedContentType) {
            VSMContentType.FILE -> Utils().getFileName(threat.infectedObjectName)
            VSMContentType.APP -> threat.infectedObjectName
            VSMContentType.WIFI -> threat.infectedObjectName
        }
        AVActionAnalytics(
            AVAnalyticsConstants.AV_SCAN_THREAT_FOUND_EVENT,
            AVAnalyticsConstants.AV_SCAN_THREAT_FOUND_EVENT,
            action_type = "antivirus",
            feature_id = "protection",
            ui_action = "real_time_scan",
            detection_type = contentType,
            threat_id = threat.threatId,
            threat_category = threat.category.toString(),
            threat_name = threat.name,
            threat_risk = threat.riskLevel.toString(),
            risk_attribute = "red",
            filename = threat.infectedObjectUrl,
            app_version = appVersion,
            dat_version = datVersion,
            size = 0,
            file_name = fileName
        ).publish()
    }
}
