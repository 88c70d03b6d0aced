package com.pelvatix.neon.ui.activities

import android.os.Handler
import android.os.Looper
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.utils.clearBackStack
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import timber.log.Timber

/**
 * Initializes the SDUI launch first.
 *
 * Optionally initializes SDUI, fetches remote config on first launch, then runs the
 * action registered for [actionId] or reports a launch error.
 *
 * @param initializeSduiFirst Indicates whether SDUI should be initialized first.
 * @param actionId The id of the action to be executed.
 */
internal suspend fun NeonMainActivity.initializeSduiLaunchFirst(
    initializeSduiFirst: Boolean,
    actionId: String
) {
    // Optional SDUI setup runs before config and action lookup so the actions map can be
    // populated.
    if (initializeSduiFirst) {
        initializeSdui()
    }

    // Fetch remote config only on first launch to ensure it's ready
    if (!remoteConfigViewModel.isFirstLaunchForRemoteConfig()) {
        Timber.tag("NeonMainActivity").d("Using cached remote config values")
    } else {
        Timber.tag("NeonMainActivity").d("First launch detected - fetching remote config")
        // Remote config is fetched and activated only on first launch; later launches use cached
        // values.
        remoteConfigViewModel.fetchAndActivate()
    }

    // A null templateViewModel or an unknown actionId both yield no action and fall into the error
    // branches.
    val action = templateViewModel?.getActionsConstantsMap()?.get(actionId)

    // Back stack clearing is posted to the main looper, so it runs later and not necessarily
    // before the action below.
    Handler(Looper.getMainLooper()).post {
        // Clear the back stack on the main thread
        clearBackStack()
    }

    val errorHandler = AtomicErrorHandler.getInstance(this)
    if (action != null) {
        action.executeActionOnUiThread(this)
    } else if (networkConnectionStatusHelper?.isNetworkAvailable() == false) {
        val actionModel = ActionModel().apply {
            this.actionType = "launchNeonApp"
        }
        errorHandler.handleError(
            AtomicError(errorCode = "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE", originatingAction = actionModel)
        )
        InstabugLog.w("App failed to launch. Internet required, no internet.")
    } else {
        errorHandler.handleError(
            AtomicError(errorCode = "APP_FAILED_TO_LAUNCH")
        )
        InstabugLog.e("App failed to launch. No action ID to run.")
    }
    // Reset on every path, including both error branches.
    NeonMainActivity.launchingApp = false

}
