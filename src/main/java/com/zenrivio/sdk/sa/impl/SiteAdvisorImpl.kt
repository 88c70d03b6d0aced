/*
 * Adapts the SiteAdvisorController API to a FentaRelManager obtained from SASdkManager, and
 * getInstance hands out one shared instance. Construction starts config initialization and
 * registers four manager listeners. Three of those listeners forward URL checks, accessibility
 * status changes and open-anyway timeouts to the SACallback stored by enableSiteAdvisor, while the
 * block-page click listener only logs. The companion's initializer callback records whether config
 * setup succeeded, so later getInstance calls request it again. stopService unregisters the
 * listeners, disables protection and drops both the manager and the shared instance.
 */
package com.zenrivio.sdk.sa.impl

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.resources.R
import com.zenrivio.sdk.CAPABILITYInternal
import com.zenrivio.sdk.framework.core.SdkInitializerCallback
import com.zenrivio.sdk.internal.CapabilityService
import com.zenrivio.sdk.sa.core.SACallback
import com.zenrivio.sdk.sa.core.SADailySummaryData
import com.zenrivio.sdk.sa.core.SiteAdvisorController
import com.zenrivio.sdk.sa.report.SATelemetry
import com.zenrivio.sdk.sa.sdkfwc.SAConfig
import com.zenrivio.sdk.wp.SASdkManager
import com.zenrivio.sdk.wp.FentaRelManager
import com.zenrivio.sdk.wp.core.sainsights.SBDailySummary
import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.pp.PointProductMapDelegate
import java.util.AbstractMap
import java.util.Date

class SiteAdvisorImpl private constructor(context: Context,
                                          callback1: SdkInitializerCallback) :
    SiteAdvisorController, CapabilityService{

    companion object {
        private const val TAG = "SiteAdvisorImpl"
        @SuppressWarnings("StaticFieldLeak")
        private var sInstance: SiteAdvisorImpl? = null
        /**
         * Overwritten on every getInstance call, so the initializer callback's telemetry uses the
         * most recently supplied context.
         */
        private lateinit var mContext: Context
        /**
         * Set only by the callback below; while it is false, each getInstance call requests config
         * initialization again.
         */
        private var isConfigInitialized = false

        /**
         * Shared by every instance; getInstance passes it both to the constructor and to
         * initConfig.
         */
        private val callback =  object:SdkInitializerCallback {
            override fun onInitializationFailed(s: String) {
                McLog.d(TAG, "onInitializationFailed() called: $s")
                isConfigInitialized = false
                SATelemetry.reportSAInitialization(mContext, "failure", s)
            }

            override fun onInitializationSuccess() {
                McLog.d(TAG, "onInitializationSuccess() called")
                isConfigInitialized = true
                SATelemetry.reportSAInitialization(mContext, "success", "success")
            }
        }

        /**
         * Synchronized on the companion so concurrent callers get a single instance; after
         * stopService clears sInstance, the next call builds a new one.
         */
        @Synchronized
        fun getInstance(context: Context): SiteAdvisorImpl? {
            mContext = context
            if (sInstance == null) {
                sInstance = SiteAdvisorImpl(context, callback)
            }

            if(!isConfigInitialized)
                sInstance?.initConfig(callback)

            return sInstance
        }
    }

    /**
     * Assigned only in enableSiteAdvisor; listeners are registered at construction, so events
     * arriving before then are dropped by the safe calls.
     */
    private var saCallback: SACallback? = null

    private var mSAManager: FentaRelManager? = null
    private var mAppsToMonitor: List<String>? = null
    /**
     * Holding the application context means the singleton does not retain whatever shorter-lived
     * context was passed in.
     */
    private val appContext: Context = context.applicationContext


    private val mAccessibilityServiceStatusChangeListener: FentaRelManager.AccessibilityServiceStatusChangeListener =
        FentaRelManager.AccessibilityServiceStatusChangeListener { serviceEnabled ->
            McLog.d(TAG, "onStatusChanged called. Service enabled $serviceEnabled")
            saCallback?.onAccessibilityServiceStatusChanged(serviceEnabled)
        }

    private val mUrlCheckListener: FentaRelManager.UrlCheckListener = FentaRelManager.UrlCheckListener { url, risk, queryResultType, inAppBrowser, packageName ->
        McLog.d(
            TAG,
            "onUrlChecked called. url = $url risk = $risk queryResultType = $queryResultType inAppBrowser = $inAppBrowser packageName = $packageName"
        )
        saCallback?.onUrlChecked(url, risk, queryResultType, inAppBrowser, packageName)
    }

    /**
     * Only logs the click; nothing is forwarded to the SACallback.
     */
    private val blockPageOpenAnywayClickListener: FentaRelManager.BlockPageOpenAnywayClickListener =
        FentaRelManager.BlockPageOpenAnywayClickListener { url ->
            McLog.d(TAG, "onOpenAnywayButtonClick url = $url")
        }

    private val openAnywayTimeOutListener = FentaRelManager.OpenAnywayListener {
        McLog.d(TAG, "onOpenTimeout url = $it")
        saCallback?.onOpenAnywayTimeout(it)
    }


    /**
     * Runs after the property initializers above because Kotlin initializes in declaration order;
     * placing this block earlier would register listeners that are still null. The !! throws a
     * NullPointerException if SASdkManager returns null.
     */
    init {
        mSAManager = SASdkManager.getInstance(appContext, appContext.packageName)!!
        initConfig(callback1)
        registerListeners()
    }


    /**
     * Maps each SBDailySummary to an SADailySummaryData with the same count and URL sets, keeping
     * the date key and the list order; for example an entry (day D, count 5) becomes a SimpleEntry
     * (D, SADailySummaryData(5, ...)).
     */
    private fun convertFromSdkSummeryData(summeryData: List<Map.Entry<Date, SBDailySummary>>): List<Map.Entry<Date, SADailySummaryData>> {
        val result = mutableListOf<Map.Entry<Date,SADailySummaryData>>()
        summeryData.forEach {

            val sBDailySummaryData = it.value
            val totalVisitedUrlsCount = sBDailySummaryData.totalVisitedUrlsCount
            val userVisitedMaliciousUrl = sBDailySummaryData.userVisitedMaliciousUrl
            val userVisitedSafeUrl = sBDailySummaryData.userVisitedSafeUrl

            val data = SADailySummaryData(totalVisitedUrlsCount, userVisitedMaliciousUrl, userVisitedSafeUrl)

            val entry = it.key

            result.add(AbstractMap.SimpleEntry(entry, data))
        }
        return result
    }

    /**
     * Registers the listeners with the web protection manager
     */
    private fun registerListeners(){
        mSAManager?.registerAccessibilityServiceStatusChangeListener(mAccessibilityServiceStatusChangeListener)
        mSAManager?.registerUrlCheckListener(mUrlCheckListener)
        mSAManager?.registerOpenAnywayListener(openAnywayTimeOutListener)
        mSAManager?.registerBlockPageOpenAnywayClickListener(blockPageOpenAnywayClickListener)
    }


    private fun enableFentaRel(appsToMonitor:List<String>?,
                                    observer: SACallback){
        // The app list reaches the manager only when SNS is enabled in SAConfig; otherwise
        // appsToMonitor has no effect here.
        if (SAConfig.isSNSEnabled(appContext)) {
            mSAManager?.setAppsToMonitor(appsToMonitor)
            McLog.d(TAG,"SNS Enabled")
        }

        // A null manager, for instance after stopService, counts as a failure and takes the error
        // branch.
        val enabledFentaRel = mSAManager?.enableFentaRel() ?: false
        McLog.d(TAG,"enabled: $enabledFentaRel")

        if (enabledFentaRel){
            observer.onConnected()
            SATelemetry.reportSASetup(appContext, "success", "enabled", "success")
        }else{
            // Any false result is reported as a missing accessibility permission, both to the
            // observer and to telemetry.
            val error = Error.ACCESSIBILITY_PERMISSION_NOT_PROVIDED
            observer.onError(error)
            SATelemetry.reportSASetup(appContext, "failure", "disabled", error.message)
        }

    }

    /**
     * Builds the storage config from the site advisor point product's config key and the bundled
     * raw license resource; the outcome is reported through callback1's success or failure method.
     */
    private fun initConfig(callback1: SdkInitializerCallback){
        val pointProduct = CAPABILITYInternal.SITE_ADVISOR.pointProduct
        val config_key = PointProductMapDelegate(appContext).getPointProductComponent(pointProduct).config_key
        val saConfig = com.zenrivio.sdk.wp.core.storage.SAConfig(true, R.raw.mcafee_license, config_key)
        mSAManager?.initializeConfig(saConfig, callback1)
    }

    /**
     * Disables Web Protection
     */
    override fun disableSiteAdvisor() {
        // Success is reported before disableFentaRel runs, whatever its outcome.
        SATelemetry.reportSASetup(appContext, "success", "disabled", "success")

        mSAManager?.disableFentaRel()
        McLog.d(TAG, "disableSiteAdvisor: initiated")
    }

    /**
     * Enables Web Protection
     * @param appsToMonitor package names of the apps to monitor when SNS is enabled.
     */
    override fun enableSiteAdvisor(observer: SACallback, appsToMonitor: List<String>?) {
        this.mAppsToMonitor = appsToMonitor
        // Stored before enabling so that listener events raised from this point on reach this
        // observer.
        this.saCallback = observer
        enableFentaRel(appsToMonitor, observer)
        McLog.d(TAG, "enableSiteAdvisor: initiated")
    }

    /**
     * It returns the blocked URL count.
     *
     * @return Integer value, which represents the number of blocked URLs.
     */
    override fun getBlockedUrlCount(): Int {
        // Falls back to 0 once stopService has cleared the manager.
        return mSAManager?.blockedUrlCount ?: 0
    }

    /**
     * It returns the total URL count.
     *
     * @return Integer value, which represents the number of visited URLs.
     */
    override fun getTotalUrlCount(): Int {
        return mSAManager?.totalUrlCount ?: 0
    }

    /**
     * It returns the status of Web Protection registration.
     *
     * @return Boolean value,which indicates the status of Web Protection registration,
     * true for enabled and false for disabled.
     */
    override fun isSiteAdvisorEnabled(): Boolean {
        return mSAManager?.isFentaRelEnabled ?: false
    }

    /**
     * It returns the list of daily statistics between the dates specified.
     *
     * @param startDate Start Date for the statistics; the current date when null.
     * @param toDate End Date for the statistics; the current date when null.
     * @return List of type {@link Map.Entry}, with the day as key and its summary as value
     */
    override fun getStatistics(startDate: Date?, toDate: Date?): List<Map.Entry<Date, SADailySummaryData>> {
        // A null bound becomes the current time; when both are null, start and end are effectively
        // the same instant.
        val start = startDate ?: Date()
        val end = toDate ?: Date()

        // A null or empty result from the manager yields an empty list without calling the
        // converter.
        return mSAManager?.getStatisticsForSB(start,end)?.takeIf { it.isNotEmpty() }?.let {
            convertFromSdkSummeryData(it)
        } ?: emptyList()
    }

    /**
     * Unregisters the same listener objects that init registered, then disables protection; once
     * mSAManager is cleared, every manager-backed method on this object does nothing or returns
     * its default.
     */
    override fun stopService(){
        mSAManager?.unregisterAccessibilityServiceStatusChangeListener(mAccessibilityServiceStatusChangeListener)
        mSAManager?.unregisterUrlCheckListener(mUrlCheckListener)
        mSAManager?.unregisterOpenAnywayListener(openAnywayTimeOutListener)
        mSAManager?.unregisterBlockPageOpenAnywayListener(blockPageOpenAnywayClickListener)
        disableSiteAdvisor()

        mSAManager = null
        // Clearing the shared reference makes the next getInstance construct a fresh object, which
        // registers its listeners again.
        sInstance = null
    }

}
