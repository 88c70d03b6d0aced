/*
 * Samples device state for a session timeline: battery level and charging, network type, memory
 * and storage use, and orientation. System services and the external cache directory come from
 * lazy providers that obtain the context through ContextLookup and throw NullContextException when
 * it is missing. If a service, intent or directory is unavailable, the readings fall back to -1
 * values or "no_connection". getBatteryStatus and getDeviceOrientation let NullContextException
 * reach the caller. Ratios and byte counts are converted through the UnitConverter companion.
 */
package com.instabug.library.sessionprofiler

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import com.instabug.library.BuildFieldsProvider
import com.instabug.library.sessionprofiler.model.timeline.BatteryStatus
import com.instabug.library.sessionprofiler.model.timeline.NetworkStatus
import com.instabug.library.sessionprofiler.model.timeline.OrientationInfo
import com.instabug.library.sessionprofiler.model.timeline.UsageSample
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.nullRetryLazy
import com.instabug.library.util.weakRetryLazy
import java.io.File

internal class SessionProfiler {

    private val contextProvider = nullRetryLazy {
        ContextLookup.currentContext
    }

    private val activityManagerProvider = weakRetryLazy {
        val appContext = getAppContext() ?: throw NullContextException()
        // safely ignoring the non-null assertion operator, since the appContext
        // is tested to be non-null, and is used locally here.
        appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }

    private val externalCacheDirProvider = weakRetryLazy {
        val appContext = getAppContext() ?: throw NullContextException()
        // safely ignoring the non-null assertion operator, since the appContext
        // is tested to be non-null, and is used locally here.
        appContext.externalCacheDir
    }

    private val connectivityManagerProvider = weakRetryLazy {
        val appContext = getAppContext() ?: throw NullContextException()
        // safely ignoring the non-null assertion operator, since the appContext
        // is tested to be non-null, and is used locally here.
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val telephonyManagerProvider = weakRetryLazy {
        val appContext = getAppContext() ?: throw NullContextException()
        // safely ignoring the non-null assertion operator, since the appContext
        // is tested to be non-null, and is used locally here.
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private fun getAppContext(): Context? {
        return contextProvider.value
    }

    private val activityManager: ActivityManager?
        get() = activityManagerProvider.value

    private val externalCacheDir: File?
        get() = externalCacheDirProvider.value

    private val connectivityManager: ConnectivityManager?
        get() = connectivityManagerProvider.value

    private val telephonyManager: TelephonyManager?
        get() = telephonyManagerProvider.value

    @Suppress("DEPRECATION")
    private fun isCharging(batteryIntent: Intent): Boolean {
        return try {
            val batteryStatus = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING || batteryStatus == BatteryManager.BATTERY_STATUS_FULL
        } catch (exception: Exception) {
            InstabugSDKLogger.e("IBG-Core", "Got error while obtaining battery state", exception)
            true
        }
    }

    private fun getBatteryLevel(batteryIntent: Intent): Float {
        return try {
            val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // The battery level is level over scale times 100, so a level of 45 with a scale of
            // 100 gives 0.45 and then 45f.
            toPercent(level / scale.toFloat())
        } catch (exception: Exception) {
            InstabugSDKLogger.e("IBG-Core", "Got error while obtaining battery level", exception)
            -1f
        }
    }

    @Suppress("DEPRECATION")
    private fun recordNetworkTypeLegacy(connectivityManager: ConnectivityManager, status: NetworkStatus) {
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork != null) {
            // On the legacy path, mobile networks report their subtype name and also record the
            // carrier, and types other than mobile or WiFi map to "no_connection". A null active
            // network leaves the preset value.
            status.networkType = when (activeNetwork.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    status.carrierName = carrierName
                    activeNetwork.subtypeName
                }
                ConnectivityManager.TYPE_WIFI -> "WiFi"
                else -> "no_connection"
            }
        }
    }

    private fun recordNetworkType(status: NetworkStatus) {
        connectivityManager?.let { connectivityManager ->
            if (BuildFieldsProvider.provideBuildVersion() >= Build.VERSION_CODES.Q) {
                recordNetworkCapabilities(connectivityManager, status)
            } else {
                recordNetworkTypeLegacy(connectivityManager, status)
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun recordNetworkCapabilities(connectivityManager: ConnectivityManager, status: NetworkStatus) {

        val networkCapabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        networkCapabilities?.let {
            // Cellular is checked before WiFi, so a network reporting both transports is recorded
            // as Cellular. This path never sets carrierName.
            status.networkType = when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    "Cellular"
                }
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    "WiFi"
                }
                else -> {
                    "no_connection"
                }
            }
        }
    }

    private val carrierName: String
        get() = runCatching {
            telephonyManager?.networkOperatorName ?: "unknown"
        }.getOrDefault("unknown")

    fun getBatteryStatus(): BatteryStatus {
        try {
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val appContext = getAppContext() ?: throw NullContextException()
            // safely ignoring the non-null assertion operator, since the appContext
            // is tested to be non-null, and is used locally here.
            val batteryIntent = appContext.registerReceiver(null, filter)

            // note: batteryIntent is marked as nullable since it's actually a Platform type
            // since the ACTION_BATTERY_CHANGED receiver receives a sticky broadcast
            // event, we can be sure this won't be null
            return if (batteryIntent != null) {
                BatteryStatus(getBatteryLevel(batteryIntent), isCharging(batteryIntent))
            } else {
                InstabugSDKLogger.d("IBG-Core", "Couldn't obtain battery status")
                BatteryStatus(-1f, true)
            }
        } catch (exception: NullContextException) {
            throw exception
        } catch (exception: Exception) {
            InstabugSDKLogger.e("IBG-Core", "Got error while obtaining battery status", exception)
            return BatteryStatus(-1f, true)
        }
    }

    fun getNetworkInfo(): NetworkStatus {
        val status = NetworkStatus()
        // The type is preset so that any path unable to determine the network leaves
        // "no_connection".
        status.networkType = "no_connection"
        recordNetworkType(status)

        return status
    }

    fun getMemoryUsage(): UsageSample {
        return activityManager?.let { activityManager ->
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            val total = memoryInfo.totalMem
            // Used memory is total minus available: 4_294_967_296 total with 1_073_741_824
            // available gives 3_221_225_472 bytes, which is 3072 MB.
            val used = total - memoryInfo.availMem
            UsageSample(toMegabytes(used), toMegabytes(total))
        } ?: UsageSample(-1, -1)
    }

    @Throws(NullContextException::class)
    fun getDeviceOrientation(): OrientationInfo {
        val appContext = getAppContext() ?: throw NullContextException()
        // safely ignoring the non-null assertion operator, since the appContext
        // is tested to be non-null, and is used locally here.
        val orientation = appContext.resources.configuration.orientation
        // Only ORIENTATION_LANDSCAPE maps to landscape; portrait, square and undefined values all
        // yield portrait.
        return appContext.takeIf { orientation == Configuration.ORIENTATION_LANDSCAPE }
            ?.let { OrientationInfo.forLandscape() }
            ?: OrientationInfo.forPortrait()
    }

    fun getStorageUsage(): UsageSample {
        val storageDirectory = externalCacheDir
            ?.takeIf { it.exists() }

        return storageDirectory?.let {
            val total = storageDirectory.totalSpace
            val free = storageDirectory.freeSpace
            // Only the used space, total minus free, is recorded for storage.
            UsageSample(toMegabytes(total - free))
        } ?: UsageSample(-1)
    }

    companion object UnitConverter {

        private infix fun toPercent(value: Float) = value * 100

        /**
         * Integer division truncates, so 1_572_864 bytes (1.5 MB) becomes 1.
         */
        private infix fun toMegabytes(value: Long) = value / (1024 * 1024)
    }

    /**
     * Thrown by the context-dependent paths when ContextLookup yields no context.
     */
    class NullContextException : Exception()
}
