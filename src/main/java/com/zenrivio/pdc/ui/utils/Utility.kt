/*
 * Stateless helpers for the data-broker screens. They total the broker entries in a scan result,
 * format scan timestamps for display, and strip text down to characters allowed for analytics. The
 * three date formatters share one branching scheme. They pick a DateUtility call by whether the
 * string contains "T" and "Z", and they log and return an empty string when parsing throws.
 */
package com.zenrivio.pdc.ui.utils

import com.android.mcafee.util.DateUtility
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.model.GetScanResultDetail
import com.zenrivio.sdk.pdc.PDCScanService

object Utility {

    /**
     * Adds up the sizes of every component's data list, so components holding 2 and 3 items give
     * 5. A null result gives 0.
     */
    fun getBrokersDetailsCount(brokersList: GetScanResultDetail?) : Int {
        var brokerSitesCount = 0
        if (brokersList == null) {
            return  0
        }
        for (component: PDCScanService.PDCScanComponent in brokersList.detail.components) {
            brokerSitesCount += component.data.size
        }
        return brokerSitesCount
    }

    /**
     * A string with "T" and "Z" is treated as Zulu time and formatted with a pattern that includes
     * the time of day. A string with "T" but no "Z" goes to getMonthYearUTC, and anything else
     * goes to getMonthYear. The pattern is applied only in the Zulu branch.
     */
    fun getPdcAutoScanTime(date: String): String {
        try {
            if (date.contains("T")) {
                if (date.contains("Z")) {
                    // Handle Zulu Date
                    return DateUtility.getMonthYearFromZuluTime(
                        "MMMM dd, yyyy hh:mm a",
                        date
                    )
                } else {
                    return DateUtility.getMonthYearUTC(date)
                }
            } else {
                return DateUtility.getMonthYear(date)
            }
        } catch (e: Exception) {
            // Any parse failure ends up here. Callers get "" rather than an exception, so they
            // must handle an empty display string.
            McLog.e("DWSDateUtility", "getBreachReportDate exception ${e.localizedMessage}")
            return ""
        }
    }

    /**
     * Same branching as getPdcAutoScanTime, but Zulu input is formatted as a date without a time.
     * Non-Zulu inputs go through the same two helpers as the other formatters.
     */
    fun getLastScanDate(date: String): String {

        try {
            if (date.contains("T")) {
                if (date.contains("Z")) {
                    // Handle Zulu Date
                    return DateUtility.getMonthYearFromZuluTime(
                        "MMMM dd, yyyy",
                        date
                    )
                } else {
                    return DateUtility.getMonthYearUTC(date)
                }
            } else {
                return DateUtility.getMonthYear(date)
            }
        } catch (e: Exception) {
            McLog.e("DWSDateUtility", "getBreachReportDate exception ${e.localizedMessage}")
            return ""
        }
    }

    /**
     * Same branching again, with Zulu input formatted as year-month-day.
     */
    fun scanDate(date: String): String {

        try {
            if (date.contains("T")) {
                if (date.contains("Z")) {
                    // Handle Zulu Date
                    return DateUtility.getMonthYearFromZuluTime(
                        "yyyy-MM-dd",
                        date
                    )
                } else {
                    return DateUtility.getMonthYearUTC(date)
                }
            } else {
                return DateUtility.getMonthYear(date)
            }
        } catch (e: Exception) {
            McLog.e("DWSDateUtility", "getBreachReportDate exception ${e.localizedMessage}")
            return ""
        }
    }

    /**
     * Keeps only letters, digits, whitespace and the symbols @ % ( ) # &, in their original order.
     * For example, "a.b@c!" becomes "ab@c". The letter and digit test covers Unicode, so accented
     * and non-Latin letters are kept.
     */
    fun getSupportedAnalyticsString(data: String): String {
        val sb: StringBuilder = java.lang.StringBuilder()
        for (i in 0 until data.length) {
            if (data[i].isLetterOrDigit() || data[i].isWhitespace() || data[i] == '@' || data[i] == '%' || data[i] == '(' ||
                data[i] == ')' || data[i] == '#' || data[i] == ')' || data[i]  == '&'
            ) {
                sb.append(data[i])
            }
        }
        return sb.toString()
    }

    /**
     * A stricter filter that drops everything except letters and digits, so "a b-1" becomes "ab1".
     */
    fun getSupportedAnalyticsStringOnlyLetterAndDigit(data: String): String {
        val sb: StringBuilder = java.lang.StringBuilder()
        for (i in 0 until data.length) {
            if (data[i].isLetterOrDigit()) {
                sb.append(data[i])
            }
        }
        return sb.toString()
    }

}
