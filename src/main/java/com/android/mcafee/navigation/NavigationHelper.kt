/*
 * Builds the broadcast intents that the launch actions send. It also guards NavController
 * navigation so that the current screen is not opened again and so that exceptions do not reach
 * the caller.
 */
package com.android.mcafee.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.zenrivio.android.debug.McLog

/**
 * Navigation Helper for all the navigation purpose
 */
object NavigationHelper {

    const val TAG = "NavigationHelper"
    const val LAUNCH_ACTION = "PPS.navigation.launch.intent"
    const val EXTRA_KEY_URI = "uri"
    const val EXTRA_KEY_NAV_OPTIONS = "navOption"

    /**
     * setPackage keeps the broadcast inside this app, and when navOptions is null the options
     * extra is simply left out.
     */
    fun getIntent(context: Context, uri: Uri, navOptions: NavOptions?): Intent {
        val intent = Intent(LAUNCH_ACTION)
        intent.setPackage(context.packageName)
        intent.putExtra(EXTRA_KEY_URI, uri)
        navOptions?.let {
            intent.putExtra(EXTRA_KEY_NAV_OPTIONS, NavOptionsWrapper(it))
        }
        return intent
    }

    /**
     * Navigates by actionId unless the current destination already has destinationId. For example,
     * a current id of 5 with a destinationId of 5 does nothing. A null current destination never
     * matches, so navigation is attempted.
     */
    fun navigate(
        navController: NavController,
        actionId: Int,
        destinationId: Int
    ) {
        val currentDestination = navController.currentDestination

        if (currentDestination?.id != destinationId) {
            try {
                navController.navigate(actionId)
            } catch (ex: Exception) {
                McLog.d(TAG, ex, "Navigation graph Crash")
            }
        }
    }

    /**
     * Uses the same guard and catch as the overload above, but passes bundle as the arguments for
     * the destination.
     */
    fun navigate(
        navController: NavController,
        actionId: Int,
        destinationId: Int,
        bundle: Bundle
    ) {
        val currentDestination = navController.currentDestination

        if (currentDestination?.id != destinationId) {
            try {
                navController.navigate(actionId, bundle)
            } catch (ex: Exception) {
                McLog.d(TAG, ex, "Navigation graph Crash")
            }
        }
    }
}
