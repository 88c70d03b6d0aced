package com.pelvatix.neon.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.pelvatix.neon.debug.EnvironmentManager
import com.pelvatix.uafinfra.cms.UnifiedInfraCmsConfigImpl
import com.pelvatix.uafinfra.cms.data.CmsConfiguration
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uaflogger.UnifiedLoggerImpl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shared helpers of the app shell: the CMS configuration, the logger, JSON and date conversion.
 */
object UnifiedUtils {

    private const val TAG = "UnifiedUtils"
    private const val CLIPBOARD_CLEAR_DELAY_MS = 60_000L
    private const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    private const val DEFAULT_DISPLAY_PATTERN = "MM/dd/yyyy"

    val gson: Gson = Gson()

    val unifiedLogger: UnifiedLoggerImpl = UnifiedLoggerImpl()

    /** The configuration read from the CMS (or its local copy); null until [initializeCms] ends. */
    var cmsConfiguration: CmsConfiguration? = null

    /**
     * Reads the CMS configuration, then calls [onComplete] on the main thread with true when the
     * installed app version is below the minimum one that the configuration requires.
     */
    fun initializeCms(context: Context, onComplete: (Boolean) -> Unit) {
        val config = EnvironmentManager.getCurrentConfig()
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            try {
                UnifiedInfraCmsConfigImpl().getCmsConfiguration(
                    appContext,
                    config.cmsServerUrl,
                    config.cmsPublicKey,
                    config.cmsLocalJwt,
                    ""
                ) { completion ->
                    cmsConfiguration = ((completion as? ApiCompletion.Success<*>)?.data as? CmsConfiguration)
                        ?: cmsConfiguration
                    if (completion is ApiCompletion.Error<*>) {
                        Timber.tag(TAG).e("CMS configuration failed: ${completion.error}")
                    }
                    val isForceUpdate = isVersionBelow(
                        DeviceUtils.getVersionName(appContext, appContext.packageName),
                        cmsConfiguration?.minimumAppVersion.orEmpty()
                    )
                    Handler(Looper.getMainLooper()).post { onComplete(isForceUpdate) }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "initializeCms")
                Handler(Looper.getMainLooper()).post { onComplete(false) }
            }
        }
    }

    /** True when [version] is lower than [minimum]; an empty minimum never forces an update. */
    fun isVersionBelow(version: String, minimum: String): Boolean {
        if (minimum.isBlank() || version.isBlank()) return false
        val current = version.split('.', '-').map { it.toIntOrNull() ?: 0 }
        val required = minimum.split('.', '-').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(current.size, required.size)) {
            val c = current.getOrElse(i) { 0 }
            val r = required.getOrElse(i) { 0 }
            if (c != r) return c < r
        }
        return false
    }

    /** Clears the clipboard after a delay, so copied numbers or keys don't stay there. */
    fun clearClipBoardAfterDelay(context: Context) {
        val clipboard = context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    clipboard.clearPrimaryClip()
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "clearClipBoardAfterDelay")
            }
        }, CLIPBOARD_CLEAR_DELAY_MS)
    }

    fun jsonConverter(value: Any?): String = gson.toJson(value)

    fun serializeToJson(value: Any?): String = gson.toJson(value)

    /**
     * Formats a server date (UTC, ISO form) in the device's time zone with [pattern]; null or an
     * unreadable date gives null.
     */
    fun stringDateWithTimezone(date: String?, pattern: String = DEFAULT_DISPLAY_PATTERN): String? {
        if (date.isNullOrBlank()) return null
        return try {
            val parser = SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val parsed: Date = parser.parse(date) ?: return null
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getDefault() }.format(parsed)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "stringDateWithTimezone $date")
            null
        }
    }

    /** Converts a UTC date in [fromPattern] to the device's time zone in [toPattern]. */
    fun convertUTCPatternToLocalPattern(date: String, fromPattern: String, toPattern: String): String {
        return try {
            val parser = SimpleDateFormat(fromPattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val parsed = parser.parse(date) ?: return date
            SimpleDateFormat(toPattern, Locale.US).apply { timeZone = TimeZone.getDefault() }.format(parsed)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "convertUTCPatternToLocalPattern $date")
            date
        }
    }
}
