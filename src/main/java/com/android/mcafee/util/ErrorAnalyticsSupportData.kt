/*
 * Holds five analytics strings describing a screen, all defaulting to empty, and serialises them
 * to JSON through Gson.
 */
package com.android.mcafee.util

import com.google.gson.Gson

class ErrorAnalyticsSupportData(
    var analyticsScreenName: String = "",
    var analyticsScreenDetails: String = "",
    var analyticsScreenFlow: String = "",
    var analyticsScreenFeature: String = "",
    var analyticsScreenCategory: String = ""
) {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
