/*
 * Reads the app name from product settings and formats times for user-management screens: the
 * current moment as a UTC timestamp and a countdown as minutes and seconds.
 */
package com.android.mcafee.usermanagement.utils

import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object UserMgtUtility {

    /**
     *
     * Function to get config value 'App Name'
     * @param productSettings The product settings to read the app name from
     * @return App Name
     */
    fun getAppName(productSettings: ProductSettings) =
        productSettings.getStringProductSetting(ProductConfig.APP_NAME)

    fun getCurrentDateTime(): String {
        val date: Date = Calendar.getInstance().getTime()
        val dateFormat = SimpleDateFormat(CommonConstants.DATE_TIME_FORMAT_UTC)
        // Without this the device zone is used; 14:05 local at UTC+2 prints as 12:05.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        return dateFormat.format(date)
    }

    /**
     * For example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so the result is "02:05";
     * minutes are not capped at 59.
     */
    fun getMintsSecondsTime(millisUntilFinished: Long): String {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))))
    }
}
