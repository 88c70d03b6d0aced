/*
 * Stateless helpers for the Wi-Fi screens. They read the current Wi-Fi connection and transport,
 * measure the display, parse HTML, size the scan status text, set margins, and turn a last-scan
 * timestamp into a relative label. Each function stands alone, and only getLastScanTime uses the
 * private daysBetween. Several branch on Build.VERSION.SDK_INT so that newer platform APIs are
 * used where they exist.
 */
package com.zenrivio.safewifi.ui.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.zenrivio.safewifi.ui.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object WifiUtils {

    /**
     * Counts whole days from d1 to d2, truncated toward zero, so 36 hours gives 1. A d1 later than
     * d2 gives a negative count, and a null date gives 0.
     */
    private fun daysBetween(d1: Date?, d2: Date?): Int {
        return if (d1 != null && d2 != null) ((d2.time - d1.time) / (1000 * 60 * 60 * 24)).toInt() else 0
    }

    /**
     * Returns null for a null context; otherwise returns the WifiManager's current connection
     * info, fetched through the application context.
     */
    fun getConnectionInfo(context: Context?): WifiInfo? {
        var wifiInfo: WifiInfo? = null
        if (context != null) {
            wifiInfo =
                (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        }
        return wifiInfo
    }

    /**
     * On API 30+ this reads the real size of the activity's display, including system decoration
     * areas. Older versions use the default display's metrics. If the display is null, the metrics
     * keep their default values.
     */
    fun getDisplayMetrics(activity: Activity): DisplayMetrics {
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = activity.display
            display?.getRealMetrics(metrics)
        } else {
            val windowManager = activity.windowManager
            val display = windowManager?.defaultDisplay
            display?.getMetrics(metrics)
        }
        return metrics
    }

    /**
     * Returns "" for 0, meaning no scan. Otherwise the checks run in order: same calendar day as
     * now gives the today-at text plus HH:mm, the previous day gives the yesterday-at text plus
     * HH:mm, and the same month as now gives a plural days-ago text. Anything else gives
     * MM/dd/yyyy. For example, with now at 15 March 10:00, a scan at 10 March 09:00 yields the
     * plural form for 5 days.
     */
    fun getLastScanTime(activity: Context, dateValue: Long): String {
        var bufferedDate = ""
        if (dateValue == 0L) return bufferedDate

        val todayCalendar = Calendar.getInstance()

        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.add(Calendar.DATE, -1)

        val lastMonthCalendar = Calendar.getInstance()
        lastMonthCalendar.add(Calendar.MONTH, +1)

        val date = Date(dateValue)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, 0)

        // Locale.ROOT keeps the 24-hour pattern and its digits independent of the device locale.
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
        if (calendar[Calendar.YEAR] == todayCalendar[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == todayCalendar[Calendar.DAY_OF_YEAR]) {
            // The resource string and the time are joined directly, so any space between them has
            // to come from the resource.
            bufferedDate = activity.getString(R.string.today_at) + simpleDateFormat.format(date)
        } else if (calendar[Calendar.YEAR] == yesterdayCalendar[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == yesterdayCalendar[Calendar.DAY_OF_YEAR]) {
            bufferedDate = activity.getString(R.string.yesterday_at) + simpleDateFormat.format(date)
        } else {
            // Both the scan date and now are shifted forward one month before year and month are
            // compared, so this test amounts to whether the scan falls in the current calendar
            // month.
            calendar.add(Calendar.MONTH, 1)
            if (calendar[Calendar.YEAR] == lastMonthCalendar[Calendar.YEAR] && calendar[Calendar.MONTH] == lastMonthCalendar[Calendar.MONTH]) {
                // The day count both selects the plural form and fills the format argument.
                bufferedDate = activity.resources.getQuantityString(
                    R.plurals.scan_ago,
                    daysBetween(date, Date()),
                    daysBetween(date, Date())
                )
            } else {
                val simpleDateFormat1 = SimpleDateFormat("MM/dd/yyyy", Locale.ROOT)
                bufferedDate = simpleDateFormat1.format(date)
            }
        }
        return bufferedDate
    }

    /**
     * Picks a smaller dimension as the text grows longer. Up to 4 characters uses the normal size,
     * 5–7 uses semi-medium, 8–11 uses small, and 12 or more uses the smallest size. For example, a
     * length of 10 gets the small size, and a negative length falls into the first branch.
     */
    fun getScanShieldStatusTextSize(aContext: Context, textLength: Int): Float {
        return when {
            textLength <= 4 -> {
                aContext.resources.getDimension(R.dimen.scanning_progress_text_size)
            }
            (5 <= textLength) && (textLength < 8) -> {
                aContext.resources.getDimension(R.dimen.scanning_progress_semi_medium_text_size)
            }
            (8 <= textLength) && (textLength < 12) -> {
                aContext.resources.getDimension(R.dimen.scanning_progress_small_text_size)
            }
            (12 <= textLength) && (textLength < 20) -> {
                aContext.resources.getDimension(R.dimen.scanning_progress_small_small_text_size)
            }
            else -> {
                aContext.resources.getDimension(R.dimen.scanning_progress_small_small_text_size)
            }
        }
    }

    /**
     * Parses HTML into styled text. On API 24+ it uses legacy mode, which matches what the older
     * single-argument call does.
     */
    fun getSpannedString(value: String): Spanned {
        val metaDescription: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            metaDescription = Html.fromHtml(
                value,
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            @Suppress("DEPRECATION")
            metaDescription = Html.fromHtml(value)
        }
        return metaDescription
    }

    /**
     * Returns true only when the active network has Wi-Fi transport, and false for other
     * transports such as cellular. It returns null when there is no active network or its
     * capabilities are unavailable.
     */
    fun isNetworkConnected(context: Context): Boolean? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * Sets pixel margins in left, top, right, bottom order. Nothing happens if the view's layout
     * params do not support margins. requestLayout makes the new margins take effect on the next
     * layout pass.
     */
    fun setMargin(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }
}
