/*
 * Bundles an error code, title, button text, analytics data, next-screen target and NavOptions.
 * toJson serialises all of them, NavOptions included, through Gson reflection.
 */
package com.android.mcafee.util

import androidx.navigation.NavOptions
import com.google.gson.Gson

class ErrorSupportData(
    var errorCode: String = "",
    var screenTitle: String = "",
    var primaryActionBtnText: String,
    var analyticsSupportData: ErrorAnalyticsSupportData,
    var nextScreenOfErrorScreen: String,
    var backBtnOfErrorScreenNext: NavOptions? = NavOptions.Builder().build()
) {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
