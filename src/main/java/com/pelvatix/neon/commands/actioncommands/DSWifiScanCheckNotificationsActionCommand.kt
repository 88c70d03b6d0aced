/*
 * Decides whether to request notification permission or skip straight to the caller's completion
 * action, then reports the current Wi-Fi scan preferences as an analytics event. The first run
 * (stored flag absent or false) marks the flag and launches a permission request whose outcomes
 * are wired to follow-up actions. Later runs store the notification preference as false and go
 * directly to completion. Work runs on an IO coroutine, and every action is handed to the activity
 * on its UI thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.Manifest
import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.PermissionActionModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.clientparams.neon.WifiScanFunctions
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.vpn.VpnImpl
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DSWifiScanCheckNotificationsActionCommand : Command {
    private val TAG = "DSWifiScanCheckNotificationsActionCommand"
    /**
     * LocalDataStore key that records whether the permission flow has already been started.
     */
    val HAS_OPENED_TRUSTED_WIFI_KEY = "HAS_OPENED_TRUSTED_WIFI_KEY"

    override fun execute(actionWrapper: ActionWrapper,
                         context: Context) {
        // Data store access happens off the main thread; only action execution is posted back via
        // runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            // Precondition: the context must be a NeonMainActivity, otherwise this cast throws
            // inside the coroutine.
            val activity = context as NeonMainActivity
            // With no action, nothing further runs: no permission request, no completion and no
            // analytics event.
            val action = actionWrapper.action ?: run {
                Timber.tag(TAG).e("null action")
                return@launch
            }

            val localDataStore = LocalDataStore.getInstance(context)
            val hasOpenedTrustedWifi = localDataStore.getBoolean(HAS_OPENED_TRUSTED_WIFI_KEY)
            // A missing value (null) is treated like false, so the permission flow runs on the
            // very first call.
            if (hasOpenedTrustedWifi != true) {
                // The flag is written before the request is shown, so the request is launched once
                // regardless of its outcome.
                localDataStore.setBoolean(HAS_OPENED_TRUSTED_WIFI_KEY, true)

                val permissionRequestAction = PermissionActionModel()
                permissionRequestAction.actionType = "permissionRequestAction"
                permissionRequestAction.permissionsToCheck =
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS)

                // Allow path: store the notification preference as "true", then chain to the
                // caller's completion action.
                val updateLocalDatastoreAction = ActionModel()
                updateLocalDatastoreAction.actionType = "setLocalData"
                updateLocalDatastoreAction.extraParameters = mutableMapOf(
                    WifiScanFunctions.IS_NOTIFICATION_ENABLE_KEY to "true"
                )
                updateLocalDatastoreAction.completionAction = action.completionAction

                permissionRequestAction.onPermissionAllowAction = updateLocalDatastoreAction
                // Both deny outcomes skip storing the preference and go straight to completion.
                permissionRequestAction.onPermissionDenyManyAction = action.completionAction
                permissionRequestAction.onPermissionDenyAction = action.completionAction

                activity.runOnUiThread {
                    activity.executeAction(ActionWrapper(permissionRequestAction))
                }
            } else {
                // On every run after the first, the preference is set to false before continuing.
                localDataStore.setBoolean(WifiScanFunctions.IS_NOTIFICATION_ENABLE_KEY, false)

                // A null completion action means nothing further is executed on this path.
                action.completionAction?.let {
                    activity.runOnUiThread {
                        activity.executeAction(ActionWrapper(it))
                    }
                }
            }

            // Async, in parallel.
            CoroutineScope(Dispatchers.Default).launch {
                // Push notifications
                val isNotificationEnablePrefs = localDataStore.getBoolean(
                    WifiScanFunctions.IS_NOTIFICATION_ENABLE_KEY
                ) == true

                // The flag is read when this coroutine runs, so a "true" stored later by the allow
                // path is not reflected. All three push-notification fields report that same
                // single preference value.
                NeonApplication.localytics.trackEvent(
                    "EventWifiScanPreferenceSummary",
                    mapOf(
                        "autoScan" to "${localDataStore.getBoolean(
                            WifiScanFunctions.IS_AUTO_SCAN_ENABLE_KEY
                        ) == true}",
                        "autoConnectSecureVPN" to "${UnifiedDigitalSecureImpl.getInstance().getAutoConnectSettingStatus() ==
                                VpnImpl.AutoConnectSettingStatus.WEAK_WIFI}",
                        "pushNotificationsSafeNetwork" to "$isNotificationEnablePrefs",
                        "pushNotificationsUnsafeNetwork" to "$isNotificationEnablePrefs",
                        "pushNotificationsRiskyNetwork" to "$isNotificationEnablePrefs"
                    )
                )
            }
        }
    }
}
