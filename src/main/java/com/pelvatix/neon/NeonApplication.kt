/*
 * Sets up the process at startup: onCreate applies the saved environment, then initializes the
 * logger, Localytics, the Firebase token, Instabug and the UAF SDKs, registers receivers and
 * observers, and loads Koin modules. A background IO coroutine then decides from persisted
 * DataStore values whether NeonUser must clear authentication. The companion object holds
 * process-wide state such as appContext. getDefaultHeaders builds one shared header map and
 * refreshes its changing entries on every call.
 */
package com.pelvatix.neon

import android.app.Application
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import com.instabug.library.Instabug
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.ageverification.di.ageVerificationModule
import com.pelvatix.neon.analytics.AnalyticsLaunchType
import com.pelvatix.neon.analytics.LocalyticsAnalytics
import com.pelvatix.neon.authentication.setAuthHeaders
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.debug.logger.NetworkDebugLogger
import com.pelvatix.neon.observer.MalwareScanObserver
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.remoteconfig.di.remoteConfigModule
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.NeonApplicationUtils
import com.pelvatix.neon.utils.NeonSdkHelper
import com.pelvatix.uafanalytics.UnifiedAnalyticsImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import io.ktor.util.date.getTimeMillis
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.loadKoinModules
import timber.log.Timber

class NeonApplication : Application(), Configuration.Provider {

    /** WorkManager's configuration when it starts on demand (where no startup provider has run). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * Built on the first getDefaultHeaders call and reused afterwards, so the device, carrier and
     * version entries are captured only then.
     */
    private var defaultNetworkHeaders: ConcurrentHashMap<String, String>? = null

    companion object {

        const val TAG = "NeonApplication"
        lateinit var appContext: NeonApplication
        var mdn: String = ""
        var imsi: String = ""
        var imei: String = ""
        var xmdn: String = ""
        private var l2mdn: String = ""
        val unifiedAnalyticsImpl = UnifiedAnalyticsImpl()
        val localytics = LocalyticsAnalytics()
        var lauchType = AnalyticsLaunchType.DEFAULT
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the initializers below, and the coroutine that reads appContext, find
        // it set.
        appContext = this

        NetworkDebugLogger.initialize(this)

        // Load the saved environment from SharedPreferences
        val prefs = getSharedPreferences("debug_env_prefs", MODE_PRIVATE)

        // Default to "prod" if nothing saved
        val savedEnv = prefs.getString("selected_env", "prod")

// Use elvis operator to provide default if savedEnv is null
        Constants.APP_ENV = savedEnv ?: "prod"
        Timber.tag("NeonApplication").d("App environment set to: ${Constants.APP_ENV}")

        // None of these calls is guarded, so an exception from any of them ends onCreate.
        NeonApplicationUtils.setupLocalytics()
        NeonApplicationUtils.setupFirebaseToken(this)
        NeonApplicationUtils.setupInstabug(this)
        NeonSdkHelper.initializeUAFStorage(this)
        
        // Initialize UAFIDS
        try {
            // Wrapped so that a failing UAFIDS setup is only logged and the rest of startup still
            // runs.
            NeonSdkHelper.initializeUAFIDS(this)
            Timber.tag("NeonApplication").d("UAFIDS initialized successfully")
        } catch (e: Exception) {
            Timber.tag("NeonApplication").e(e, "Failed to initialize UAFIDS")
        }

        NeonApplicationUtils.registerNeonApplicationReceivers(this)
        Instabug.logUserEvent("Screen Being Loaded - App Launched Cold")

        NeonSdkHelper.printSDKDetails(this)
        addObservers()

        // Load Koin modules
        loadKoinModules(
            listOf(remoteConfigModule, ageVerificationModule)
        )


        // This scope is not bound to any lifecycle, so the block runs alongside the rest of
        // startup, and NeonUser.isClearAuthentication may only change after onCreate has returned.
        CoroutineScope(Dispatchers.IO).launch {
            val dataStoreDataSource = LocalDataStore.getInstance(appContext)
            dataStoreDataSource.setInt(
                "LAST_LAUNCH_APP_VERSION",
                Build.VERSION.SDK_INT
            )
            // Read the device id stored by a previous launch
            val previousDeviceUUId =
                dataStoreDataSource.getString(Constants.DEVICE_ID)
            // No stored device id means a fresh install, so clear sessions
            if (previousDeviceUUId == null) {
                NeonUser.isClearAuthentication = true
                // Persisting the flag lets a later launch, once a device id is stored, take the
                // else branch and still clear authentication.
                dataStoreDataSource.setBoolean("IS_NEED_CLEAN_CONFIGURATION", true)

            } else {
                val shouldClearSession =
                    dataStoreDataSource.getBoolean("IS_NEED_CLEAN_CONFIGURATION")

                // A missing or false flag leaves isClearAuthentication as it was.
                if (shouldClearSession == true) {
                    NeonUser.isClearAuthentication = true
                }
            }
        }
    }

    private fun addObservers() {
        MalwareScanObserver.initMalwareScanObserver(this)
        MalwareScanObserver.initScheduleMalwareScanObserver()
        MalwareScanObserver.initRealTimeMalwareScanObserver()

        // The process lifecycle scope ties the Wi-Fi observer's work to the app process as a whole
        // rather than to any activity.
        val scope = ProcessLifecycleOwner.get()
        WifiScanObserver.setupNeonWifiScanObserverApplication(scope.lifecycleScope)

    }


    /**
     * Returns a new HashMap copy on each call, so callers can change it without touching the
     * shared map. Entries set inside the null check are fixed at the first call; language,
     * timestamp, application state and auth headers are refreshed on every call.
     */
    fun getDefaultHeaders(): HashMap<String, String> {
        if (defaultNetworkHeaders == null) {
            defaultNetworkHeaders = ConcurrentHashMap<String, String>()
            defaultNetworkHeaders?.apply {
                put("x-client-source", "app")
                put("x-client-timestamp", getTimeMillis().toString())
                put("x-client-timezone", TimeZone.getDefault().id)
                val formFactor = if (DeviceUtils.isTablet(this@NeonApplication)) {
                    "tablet"
                } else {
                    "phone"
                }
                put("x-client-formfactor", formFactor)
                put("x-client-carrier", DeviceUtils.getCarrierName(applicationContext))
                put("x-client-device-model", DeviceUtils.getDeviceModel())
                put("x-client-os-version", DeviceUtils.getOSVersion())
                put("x-client-platform", "Android")
                put("client-version-code", "701400002")
                put("client-version", "7.14.0-2")
                put("client-model", DeviceUtils.getDeviceModel())
                put("client-os-version", DeviceUtils.getOSVersion())
                put("client-platform", "android")
            }

        }
        defaultNetworkHeaders?.apply {
            // Every language is paired with the US region, so a Spanish locale gives "es-US".
            put("Accept-Language", "${resources.configuration.locale.language}-US")
            // Overwrites the creation-time value so each returned map carries the time of this
            // call.
            put("x-client-timestamp", getTimeMillis().toString())
            // Only written when non-empty and never removed, so the header keeps the last
            // non-empty APP_STATE.
            if (Constants.APP_STATE.isNotEmpty()) {
                put("application-state", Constants.APP_STATE)
            }
        }
        // Runs on the shared map before copying, so the returned map includes whatever
        // setAuthHeaders puts in.
        defaultNetworkHeaders?.setAuthHeaders()

        val headerMap = HashMap<String, String>()
        defaultNetworkHeaders?.let {
            headerMap.putAll(it)
        }

        return headerMap
    }

    /**
     * Android calls onTerminate only in emulated processes, so on real devices this event and the
     * logout are not reached.
     */
    override fun onTerminate() {
        //trackEvent
        localytics.trackEvent(
            event = "EventProtectAppSummary",
            mapOf(
                "protectAppVersion" to "7.14.0-2",
                "isProtectAppRunning" to "false"
            )
        )
        Instabug.logoutUser()
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Every trim level, including mild ones, empties the UnifiedInfraServicesImpl cache.
        UnifiedInfraServicesImpl.getInstance().clearCache()
    }

}
