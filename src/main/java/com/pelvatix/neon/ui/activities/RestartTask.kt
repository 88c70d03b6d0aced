/*
 * Decides what happens when the main activity restarts. After more than fifteen minutes in the
 * background, and outside an app launch, an L2 user on the KMSI screen goes back to the L2 or MDN
 * screen. Any other user in that case has the session cleared and the app relaunched. Any shorter
 * absence only checks and starts services.
 */
package com.pelvatix.neon.ui.activities

import android.os.Handler
import android.os.Looper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.utils.clearBackStack
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.authentication.L2LoginAuthManager
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils

object RestartTask {

    fun clearBackStack(activity: NeonMainActivity) {
        activity.clearBackStack()
    }

    suspend fun handleRestart(activity: NeonMainActivity) {
        // A missing flag counts as false.
        val isL2Login =
            LocalDataStore.getInstance(NeonApplication.appContext).getBoolean("IS_L2_LOGIN_AUTHENTICATION") ?: false
        if (activity.isAppInBackgroundMoreThanFifteenMinutes() && !NeonMainActivity.launchingApp) {
            if (isL2Login && L2LoginAuthManager.IS_IN_KMSI_SCREEN) {
                // Resetting the flag stops the next long restart from taking this branch again.
                L2LoginAuthManager.IS_IN_KMSI_SCREEN = false
                activity.goToL2orMDNScreen()
                // Posting to the main looper clears the back stack after the current message
                // finishes, not during the navigation call.
                Handler(Looper.getMainLooper()).post { clearBackStack(activity) }
            } else {
                InstabugUtils.startFlow("hot_app_launch_flow")
                NeonMainActivity.clearSession()
                activity.clearVaultTimers()
                activity.showMainSpinner()
                activity.launchApp()
                LoggerUtils.log(
                    "INFO",
                    "1185",
                    "App in background for 15+ minutes, clearing session.",
                    LoggerUtils.getLocation("NeonMainActivity", "onRestart"), activity
                )
            }
        } else {
            activity.checkAndStartServices()
        }
    }
}
