/*
 * Handles the result of the phone permission request: it starts the Instabug user flow, logs the
 * privileged, phone-state and phone-numbers grant state, and then takes one of four branches. A
 * privileged grant leads straight to launching the app. If neither runtime permission is denied,
 * the app also launches, and the first-permission analytics are sent in the background. A denial
 * without the settings flag opens an SDUI phone-permission page instead of launching, while a
 * denial with the flag only logs and then launches.
 */
package com.pelvatix.neon.ui.activities

import android.Manifest
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.commands.actioncommands.NumberVerifyActionCommand
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PhonePermissionResultTask(
    private val activity: NeonMainActivity,
    private val permissions: Map<String, Boolean>,
) {

    suspend operator fun invoke() {
        //After the user responds to the permission request send user info to instaBug
        InstabugUtils.setInstabugUser()
        InstabugUtils.startFlow("user_authentication_flow")

        val localDataStore =  LocalDataStore.getInstance(activity)
        // An absent value counts as false, so only an explicit true selects the final ignoring
        // branch.
        val deniedPhonePermissionFromSettings =
            localDataStore.getBoolean("USER_DENIED_PHONE_PERMISSION_FROM_SETTINGS") == true
        val hasPrivilegedPhonePermissionGranted =
            DeviceUtils.isReadPrivilegedPhoneStatePermissionGranted(
                activity
            )
        // The same summary string goes to Timber and to each LoggerUtils call below, for example
        // PRIVILEGED_PHONE=false, PHONE_STATE=true, PHONE_NUMBERS=null,
        // USER_DENIED_PHONE_PERMISSION_FROM_SETTINGS=false when a permission is not in the result
        // map.
        val state = "PRIVILEGED_PHONE=$hasPrivilegedPhonePermissionGranted, PHONE_STATE=${permissions[Manifest.permission.READ_PHONE_STATE]}, PHONE_NUMBERS=${permissions[Manifest.permission.READ_PHONE_NUMBERS]}, USER_DENIED_PHONE_PERMISSION_FROM_SETTINGS=$deniedPhonePermissionFromSettings"
        Timber.tag("NeonMainActivity").i(state)
        DeviceUtils.printPhoneNumberInfo(activity)

        if (hasPrivilegedPhonePermissionGranted) {
            LoggerUtils.log(
                "INFO", "1168",
                state,
                LoggerUtils.getLocation(
                    "NeonMainActivity", "requestPhonePermissionLauncher"
                ), activity
            )
            InstabugLog.i("Privileged phone state granted.")
        } else if (permissions[Manifest.permission.READ_PHONE_STATE] != false && permissions[Manifest.permission.READ_PHONE_NUMBERS] != false) {
            // This branch runs when neither permission is explicitly false, so a permission
            // missing from the map (null) is treated as granted, for example PHONE_STATE=true with
            // PHONE_NUMBERS absent.
            InstabugLog.i("Phone state granted.")
            LoggerUtils.log(
                "INFO", "1171",
                state,
                LoggerUtils.getLocation(
                    "NeonMainActivity", "requestPhonePermissionLauncher"
                ), activity
            )
            // Runs in a new IO coroutine that is not awaited and not tied to the activity
            // lifecycle, so the app launch below does not wait for the store access.
            CoroutineScope(Dispatchers.IO).launch {
                FirstPermissionAnalyticsTask(
                    localDataStore,
                    activity = activity,
                ).invoke()
            }
        } else if (!deniedPhonePermissionFromSettings) {
            InstabugLog.w("Phone state not granted, opening phone permission page.")
            LoggerUtils.log(
                "WARN", "1169",
                state,
                LoggerUtils.getLocation(
                    "NeonMainActivity", "requestPhonePermissionLauncher"
                ), activity
            )

            //Permission not granted and not denied from settings, so open the phone permission page
            if (NumberVerifyActionCommand.IS_FROM_NUMBER_VERIFY_FLOW) {
                activity.initializeSduiLaunchFirstAction("android_open_phone_permission_number_verify")
            } else {
                activity.initializeSduiLaunchFirstAction("android_open_phone_permission")
            }
            // Returning here skips launchApp and leaves the flow to the permission page.
            return
        } else {
            InstabugLog.w("Phone state not granted, ignoring.")
            LoggerUtils.log(
                "WARN", "1170",
                state,
                LoggerUtils.getLocation(
                    "NeonMainActivity", "requestPhonePermissionLauncher"
                ), activity
            )
        }
        activity.runOnUiThread { activity.launchApp() }
    }
}
