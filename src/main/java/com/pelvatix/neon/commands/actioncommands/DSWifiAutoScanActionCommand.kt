/*
 * Applies a Wi-Fi auto-scan on/off choice carried by the incoming action. On the main thread it
 * toggles real-time scanning through the activity's secure-service object, stores the flag in the
 * local data store and runs the model's success action. It then sets a user attribute and
 * refreshes the home-page Wi-Fi scan tile on the IO dispatcher. A separate background coroutine
 * reports the new state to the user profile service and sends an analytics event.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.instabug.library.Instabug
import com.zenrivio.vpn.impl.AutoConnectSetting
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.WifiScanFunctions
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.DSWifiAutoScanActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.vpn.VpnImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.FeaturesActivated
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DSWifiAutoScanActionCommand : Command {
    private val TAG = "DSWifiAutoScanActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            // Precondition: the context must be a NeonMainActivity; this cast sits outside the
            // try, so a mismatch is not handled by the catch block below.
            val mainActivity = context as NeonMainActivity
            val dswifiAutoScanActionModel = actionWrapper.action as? DSWifiAutoScanActionModel
            // A missing or mistyped action is logged and the coroutine stops before the spinner is
            // shown, so nothing has to be hidden on this path.
            if(dswifiAutoScanActionModel == null){
                Timber.tag(TAG).e("null action")
                return@launch
            }
            try {

                // The spinner is hidden right after the success action runs, or in the catch block
                // if any step before that throws.
                mainActivity.showMainSpinner()
                // Get the activity's UnifiedDigitalSecureImpl
                val unifiedDigitalSecureImpl = mainActivity.unifiedDigitalSecureImpl
                // Get an instance of LocalDataStore
                val instance =LocalDataStore.getInstance(context)
                // Get the value of isAutoScanOff from the dswifiAutoScanActionModel object
                val isAutoScanOff = dswifiAutoScanActionModel.isAutoScanOff
                // If isAutoScanOff is false, then enable real-time scan and set the auto scan enable key to true, otherwise disable real-time scan and set the auto scan enable key to false
                if (!isAutoScanOff) {
                    // Turning auto-scan on both enables real-time scanning and persists true, so
                    // the stored flag and the service state are changed together.
                    unifiedDigitalSecureImpl.enableRealTimeScan()
                    instance.setBoolean(WifiScanFunctions.IS_AUTO_SCAN_ENABLE_KEY, true)
                } else {
                    unifiedDigitalSecureImpl.disableRealTimeScan()
                    instance.setBoolean(WifiScanFunctions.IS_AUTO_SCAN_ENABLE_KEY, false)

                    // This runs only when auto-scan is turned off. If VPN auto-connect is tied to
                    // weak Wi-Fi, it is switched to manual turn-on, so WEAK_WIFI becomes
                    // MANUAL_TURN_ON. Any other status is left unchanged.
                    if (unifiedDigitalSecureImpl.getAutoConnectSettingStatus() == VpnImpl.AutoConnectSettingStatus.WEAK_WIFI) {
                        unifiedDigitalSecureImpl.updateAutoConnectSetting(AutoConnectSetting.MANUAL_TURN_ON)
                    }
                }
                // Execute the success action of dswifiAutoScanActionModel
                mainActivity.executeAction(
                    ActionWrapper(
                        action =  dswifiAutoScanActionModel.successAction
                    )
                )
                mainActivity.hideMainSpinner()

                // The attribute reads the real-time-scan state back from the service rather than
                // using the requested flag. A null result counts as "No" because of the == true
                // comparison.
                Instabug.setUserAttribute(
                    "Wi-Fi Scan Auto Scan",
                    if (unifiedDigitalSecureImpl.isWifiRTSEnabled() == true) "Yes" else "No"
                )

                // The tile update runs off the main thread, and the outer coroutine suspends until
                // it finishes before starting the background reporting.
                withContext(Dispatchers.IO) {
                    val neonFeatureViewModel = ViewModelProvider(mainActivity).get(NeonFeatureViewModel::class.java)

                    neonFeatureViewModel.updateHomePageTileBasedOnFeatureId(mainActivity,FeatureId.wifiScanId)
                }

                // This scope is independent of the outer coroutine, so an exception thrown inside
                // it is not caught by the catch block below.
                CoroutineScope(Dispatchers.Default).launch {
                    val isPushNotificationsEnabled =
                        instance.getBoolean(WifiScanFunctions.IS_NOTIFICATION_ENABLE_KEY) == true
                    // Only eligible customers get a profile update, but the analytics event below
                    // is sent for every user.
                    if(NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)){
                        val userProfile: UserProfileModel


                        // Enabling or disabling auto scan sets wiFiScanAutoScan with the current timestamp.
                        if (!dswifiAutoScanActionModel.isAutoScanOff) {
                            // The two branches differ only in status, which is the inverse of
                            // isAutoScanOff: turning auto-scan on gives true and turning it off
                            // gives false. Both are stamped with the current timestamp.
                            userProfile = UserProfileModel(
                                featuresActivated = FeaturesActivated(
                                    wiFiScanAutoScan = State(
                                        status = true,
                                        date = Utils.currentTimestamp
                                    )
                                )
                            )
                        } else {
                            userProfile = UserProfileModel(
                                featuresActivated = FeaturesActivated(
                                    wiFiScanAutoScan = State(
                                        status = false, date = Utils.currentTimestamp
                                    )
                                )
                            )
                        }
                        // Update the user profile with the userProfile model
                        UnifiedInfraServicesImpl.getInstance().updateUserProfile(
                            deviceId = NeonUser.deviceId,
                            userProfileViewModel = userProfile,
                            completion = { }
                        )
                    }

                    // autoScan is re-read from the store, so it reflects the value written above.
                    // autoConnectSecureVPN is "true" only when the singleton reports WEAK_WIFI at
                    // the moment the event is built.
                    NeonApplication.localytics.trackEvent("EventWifiScanPreferenceSummary", mapOf(
                        "autoScan" to ((instance.getBoolean(WifiScanFunctions.IS_AUTO_SCAN_ENABLE_KEY) == true).toString()),
                        "autoConnectSecureVPN" to ((UnifiedDigitalSecureImpl.getInstance().getAutoConnectSettingStatus() == VpnImpl.AutoConnectSettingStatus.WEAK_WIFI).toString()),
                        "pushNotifications" to (isPushNotificationsEnabled.toString()),
                        "pushNotificationsSafeNetwork" to (isPushNotificationsEnabled.toString()),
                        "pushNotificationsUnsafeNetwork" to (isPushNotificationsEnabled.toString()),
                        "pushNotificationsRiskyNetwork" to (isPushNotificationsEnabled.toString())
                    ))


                }
            }catch (e: Exception){
                // On failure the exception is logged under code "1036", with an empty message when
                // the exception has none, and the spinner is hidden. If the failure comes before
                // the success action, that action is not run.
                Timber.tag(TAG).e(e)
                LoggerUtils.logNeonError("ERROR",
                    "1036", e.message ?: "", LoggerUtils.getLocation(TAG, "execution", e), context)
                mainActivity.hideMainSpinner()
            }

        }
    }
}
