/*
 * Applies the Secure VPN auto-connect choice named by the action's "selectedType" parameter and
 * then reports the result. execute acts only when the context is NeonMainActivity. It shows the
 * main spinner, and on an IO coroutine it switches the setting, may start the VPN or a wifi scan,
 * records whether the setting changed, runs the completion action, refreshes the home tile and
 * hides the spinner. A second coroutine waits two seconds and, if the setting differs from the one
 * read before the change, sends a user profile update and an analytics event. Both coroutines
 * share the featureStatus local and the pre-change setting, and nothing orders them except that
 * delay.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.instabug.library.Instabug
import com.zenrivio.vpn.impl.AutoConnectSetting
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.actions.PermissionActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.SecureVPNFunctions
import com.pelvatix.neon.commands.clientparams.neon.WifiScanFunctions
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.checkAndResetBackgroundSlientFlags
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.info
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.vpn.VpnImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.FeaturesActivated
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpdateVPNAutoConnectSettingActionCommand : Command {
    private val TAG = "UpdateVPNAutoConnectSettingActionCommand"

    /**
     * This function checks if location and background location permissions have been granted.
     * @param context The context to use for the permission check.
     */
    fun hasLocationAndBackgroundLocationPermission(context: Context): Boolean {
        val permissionHelperUtil = PermissionHelperUtil.getInstance(context)
        // Returns false if permission hasn't been enabled
        val permissionArray = permissionHelperUtil.buildPermissionsArray(arrayOf("location", "background_location"))
        return permissionHelperUtil.isPermissionEnabled(permissionArray, context)
    }

    /**
     * This function turns the page notification inside a permission action into a location permission warning.
     */
    fun tempErrorAction(inputAction: ActionModel?): ActionModel? {
        // A null action gives null, and any action that is not a PermissionActionModel comes back
        // untouched.
        if (inputAction == null) return null
        if (inputAction is PermissionActionModel) {
            // The first action under onPermissionAllowAction whose actionType contains
            // "showPageNotification" is edited in place, so the caller keeps the same object with
            // a changed title and style.
            val tryAgainAction = inputAction.onPermissionAllowAction
                ?.actions
                ?.firstOrNull { action -> action.actionType?.contains("showPageNotification") == true }

            if (tryAgainAction is FTNotificationActionModel) {
                val model = tryAgainAction.notification as? FTNotificationMoleculeModel
                model?.title = "You must allow location permissions to set up auto-connect on Secure VPN."
            }

            // If the matched action is not an FTNotificationActionModel holding an
            // FTNotificationMoleculeModel, the casts give null and the style is left as it was.
            val notificationModel = tryAgainAction as? FTNotificationActionModel
            val notification = notificationModel?.notification as? FTNotificationMoleculeModel
            notification?.style = "warning"
        }
        return inputAction
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        if (context is NeonMainActivity) {
            val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
            val autoConnectionSettingCurrent = unifiedDigitalSecureImpl.getAutoConnectSettingStatus()
            // This returns before the spinner is shown, so a missing action leaves no spinner on
            // screen.
            val action = actionWrapper?.action ?: return
            val selectedType = action.extraParameters?.get("selectedType")
            val showSpinnerMessage = action.extraParameters?.get("showSpinnerMessage")
            // An empty message becomes null, so showMainSpinner gets null instead of an empty
            // string.
            val showSpinnerMessageText = showSpinnerMessage?.takeIf { it.isNotEmpty() }
            context.showMainSpinner(showSpinnerMessageText)
            var errorReason = ""
            var success = false
            // The second coroutine reads featureStatus, which only the weak-WiFi branch sets to
            // true.
            var featureStatus = false

            // Each call to execute creates a fresh scope, and the work keeps running after execute
            // returns.
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {

                when (selectedType) {
                    "isEnableOnlyOnWeakWifi" -> {
                        // Without the permission the setting stays as it was, and the completion
                        // action is rewritten into a location warning.
                        if (hasLocationAndBackgroundLocationPermission(context)) {
                            unifiedDigitalSecureImpl.updateAutoConnectSetting(AutoConnectSetting.WEAK_WIFI)

                            // The scan runs in a separate launch so the rest of the branch does
                            // not wait for it, and it uses the SSID and BSSID that
                            // WifiScanObserver holds at that moment.
                            val jobCoroutineScope = CoroutineScope(Dispatchers.Default)
                            jobCoroutineScope.launch {
                                unifiedDigitalSecureImpl.wifiScan(WifiScanObserver.currentSSID, WifiScanObserver.currentBSSID)
                            }

                            val localDataStore = LocalDataStore.getInstance(context)
                            localDataStore.setBoolean(SecureVPNFunctions().ISSECUREVPNAUTOCONNECTSETUP_KEY, true)
                            featureStatus = true
                            success = true
                            info(LoggerCode.SECURE_VPN_SETTING_WEAK_WIFI.code.toString(), "User enabled Secure VPN Auto Connect on Weak WiFi")
                        } else {
                            Timber.tag(TAG).e("Missing location or background location permission, cannot set auto connect to weak wifi only")
                            errorReason = "Missing location or background location permission"
                            action.completionAction = tempErrorAction(action.completionAction)
                        }
                    }
                    "isEnableAlwaysOnWifi" -> {
                        unifiedDigitalSecureImpl.updateAutoConnectSetting(AutoConnectSetting.ALWAYS_ON)

                        // The VPN is started here only when it is not connected and WiFi is up.
                        // Otherwise the setting alone is stored.
                        if (unifiedDigitalSecureImpl.isVPNConnected() == false && DeviceUtils.isWifiConnected(context)) {
                            // The union always contains the app's own package. For example, a null
                            // list from getUnprotectedPackages becomes an empty set, which leaves
                            // just this package, and a duplicate entry collapses into one.
                            val unprotectedPackages = setOf(context.packageName).union(
                                unifiedDigitalSecureImpl.getUnprotectedPackages().orEmpty()
                            )
                            unifiedDigitalSecureImpl.startVPN(
                                unprotectedPackages = unprotectedPackages,
                            )
                            checkAndResetBackgroundSlientFlags(true)
                            success = true
                            info(LoggerCode.SECURE_VPN_SETTING_ALWAYS_WIFI.code.toString(), "User enabled Secure VPN Auto Connect Always on WiFi")
                        } else {
                            // Update success even if the VPN is not started here
                            success = true
                            info(LoggerCode.SECURE_VPN_SETTING_ALWAYS_WIFI.code.toString(), "User enabled Secure VPN Auto Connect Always on WiFi")
                        }
                    }
                    "isEnableManually" -> {
                        unifiedDigitalSecureImpl.updateAutoConnectSetting(AutoConnectSetting.MANUAL_TURN_ON)
                        success = true
                        info(LoggerCode.SECURE_VPN_SETTING_MANUAL.code.toString(), "User enabled Secure VPN Auto Connect Manually")
                    }
                    else -> {
                        // A missing or unknown selectedType changes nothing and leaves success
                        // false.
                        Timber.e("UpdateAutoConnectSettingActionCommand - cannot get auto connect setting type from action")
                        errorReason = "Cannot get auto connect setting type from action"
                    }
                }

                val autoConnectCurrent = unifiedDigitalSecureImpl.getAutoConnectSettingStatus()
                val localDataStore = LocalDataStore.getInstance(context)
                // The flag is true only when the setting after the branch differs from the value
                // read before the coroutine. For example, WEAK_WIFI followed by "isEnableManually"
                // gives true, and picking the current setting again gives false.
                localDataStore.setBoolean(SecureVPNFunctions().IS_AUTOCONNECTION_SETTING_UPDATED, autoConnectionSettingCurrent != autoConnectCurrent)

                // The completion action runs whether or not the update succeeded. After a
                // permission failure it is the warning version produced by tempErrorAction.
                action.completionAction?.let {
                    it.executeActionOnUiThread(context)
                }

                Instabug.setUserAttribute(
                    "VPN Auto Connect Setting",
                    unifiedDigitalSecureImpl.getAutoConnectSettingStatus().status
                )

                withContext(Dispatchers.IO) {
                    // With the activity as the owner, the provider returns the
                    // NeonFeatureViewModel that is shared for this activity, and the wifi scan
                    // tile is refreshed through it.
                    val viewModel = ViewModelProvider(context)[NeonFeatureViewModel::class.java]
                    viewModel.updateHomePageTileBasedOnFeatureId(context, FeatureId.wifiScanId)
                }

                // Only the permission failure and the unknown type reach this point with success
                // false.
                if (!success) {
                    Timber.tag(TAG).e("Failed to update auto connect setting $selectedType, current: $autoConnectionSettingCurrent, reason: $errorReason")
                    error(LoggerCode.SECURE_VPN_SETTING_ERROR.code.toString(), "Failed to vpn setting to $selectedType, current setting: $autoConnectionSettingCurrent, reason: $errorReason")
                }

                context.hideMainSpinner()
            }

            val coroutineScope1 = CoroutineScope(Dispatchers.Default)
            coroutineScope1.launch {
                // The 2000 ms wait gives the first coroutine time to apply the change before the
                // setting is read again, but nothing makes sure it has finished.
                val useCaseDelayTimeToCheckSetting: Long = 2000
                delay(useCaseDelayTimeToCheckSetting)
                val autoConnectSettingStatus = UnifiedDigitalSecureImpl.getInstance().getAutoConnectSettingStatus()
                // If the setting is unchanged, no profile update or analytics event is sent.
                if (autoConnectionSettingCurrent == autoConnectSettingStatus) {
                    return@launch
                }
                val localDataStore = LocalDataStore.getInstance(context)
                val notificationFlag =( localDataStore.getBoolean(WifiScanFunctions.IS_NOTIFICATION_ENABLE_KEY) == true)
                // Only the last FeaturesActivated slot is filled, with featureStatus and the
                // current timestamp. featureStatus is true here only if the weak-WiFi branch has
                // already run by this point.
                val userProfileModel = UserProfileModel(
                    featuresActivated = FeaturesActivated(null, null, null,
                        null,null, null,
                        State(status = featureStatus, date = Utils.currentTimestamp)
                    )
                )

                // The empty callback means the result of the profile update is ignored.
                UnifiedInfraServicesImpl.getInstance().updateUserProfile(NeonUser.deviceId, userProfileModel) { }

                // autoConnectSecureVPN is true only for the WEAK_WIFI status, and all three push
                // notification entries report the same stored flag.
                NeonApplication.localytics.trackEvent("EventWifiScanPreferenceSummary", mapOf(
                    "autoScan" to (localDataStore.getBoolean(WifiScanFunctions.IS_AUTO_SCAN_ENABLE_KEY) == true).toString(),
                    "autoConnectSecureVPN" to (autoConnectSettingStatus == VpnImpl.AutoConnectSettingStatus.WEAK_WIFI).toString(),
                    "pushNotificationsSafeNetwork" to notificationFlag.toString(),
                    "pushNotificationsUnsafeNetwork" to notificationFlag.toString(),
                    "pushNotificationsRiskyNetwork" to notificationFlag.toString()))
            }
        }
    }
}
