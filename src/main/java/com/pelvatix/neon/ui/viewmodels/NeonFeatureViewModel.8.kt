package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvatix.neon.commands.clientparams.neon.DocumentFunctions
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.HomePageStringConstantKey
import com.pelvatix.neon.commands.clientparams.neon.HomePageTile
import com.pelvatix.neon.commands.clientparams.neon.HomePageTileImages
import com.pelvatix.neon.commands.clientparams.neon.LabelHomePageTile
import com.pelvatix.neon.data.HomepageTileResult
import com.pelvatix.neon.features.CallFilter
import com.pelvatix.neon.features.DarkWebMonitoring
import com.pelvatix.neon.features.MalwareScan
import com.pelvatix.neon.features.SafeBrowsing
import com.pelvatix.neon.features.SecureVpn
import com.pelvatix.neon.features.WifiScan
import com.pelvatix.neon.observer.NeonWifiRiskLevel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.isNetworkAvailable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NeonFeatureViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Viewmodel for all the homepage tiles under Neon.
     */

    // Common homepage strings and action constants.
    val COMMON_HOMEPAGE_STRINGS_KEY: String = "hm_common_strings"

    /**
     * This action is placed on a tile only when its feature reports that it is not functional.
     */
    private val ACTION_IDS_REFRESH = "android_hm_refresh_sdk_action"
    private val ACTION_WIFI_SCAN = "android_hm_wifi_request_permission_action"

    // Declare data securities
    val dsSecureVpn = SecureVpn
    val dsWifiScan = WifiScan
    val dsMalwareScan = MalwareScan
    val dsSafeBrowsing = SafeBrowsing
    val dsDwm = DarkWebMonitoring
    val callFilter = CallFilter

    // Lateinit values
    private lateinit var stringConstantsMap : HashMap<String, HashMap<String, Any>>
    /**
     * The common homepage strings and actions are read with no null check on the maps themselves,
     * so they must be assigned before any tile is built.
     */
    private lateinit var homepageStrings : HashMap<String, Any>
    private lateinit var homepageActions : HashMap<String, ActionModel>

    // Declare the mutable state flows
    private lateinit var _idsPimDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _idsDblrDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _idsSmmDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _idsLockedFolderDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _dsSecureVpnDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _dsWifiScanDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _dsSafeBrowsingDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _dsDwmDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _dsMalwareScanDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _dsProtectDevicesDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _callFilterDataStateFlow : MutableStateFlow<HomepageTileResult>
    private lateinit var _upSellDataStateFlow : MutableStateFlow<HomepageTileResult>

    // Declare the immutable state flows
    lateinit var dsSecureVpnDataStateFlow : StateFlow<HomepageTileResult>
        private set

    lateinit var dsSafeBrowsingDataStateFlow : StateFlow<HomepageTileResult>
        private set

    lateinit var dsDwmDataStateFlow : StateFlow<HomepageTileResult>
        private set

    lateinit var dsMalwareScanDataStateFlow : StateFlow<HomepageTileResult>
        private set

    lateinit var dsProtectDevicesDataStateFlow : StateFlow<HomepageTileResult>
        private set

    lateinit var callFilterDataStateFlow : StateFlow<HomepageTileResult>
        private set

    // IDS related live data
    private lateinit var _availableEmailAdresses : MutableLiveData<List<DocumentFunctions.IDSAccountDetails>>

    /**
     * Build wifi tile data from the current scan state and previous scan results.
     */
    private suspend fun buildWifiScanTile(context: Context) : HomePageTile {
        // Per-feature strings are looked up under "hm_" plus the field key, so for a field key
        // "wifi" the map key is "hm_wifi". A missing entry leaves this null, and every title,
        // label and color read from it below becomes null rather than failing.
        val internalStateMap = stringConstantsMap[getFeatureStringKey(featureId = FeatureId.wifiScanId)]

        // The tile starts with the wifi permission action. Branches below may replace it, and the
        // analytics calls read whichever action is set at that point.
        val wifiTile = LabelHomePageTile(tileKey = FeatureId.wifiScanId.fieldKey).apply {
            title = internalStateMap?.get(HomePageStringConstantKey.title.key)?.toString()
            action = homepageActions[ACTION_WIFI_SCAN]
        }

        // Check the network capability & return if no capability
        if (!context.isNetworkAvailable()) {
            wifiTile.apply {
                titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                image = HomePageTileImages.offline.imageName
            }

            // Set analytics data
            setAnalyticsData(internalStateMap, wifiTile.action)

            return wifiTile
        }

        // Check that the feature is functional
        if (!dsWifiScan.isFeatureFunctional(context)) {
            wifiTile.apply {
                action = homepageActions[ACTION_IDS_REFRESH]
                functional = false
                bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            }

            return wifiTile
        }

        // Set analytics data
        setAnalyticsData(internalStateMap, wifiTile.action)

        // Inactive means the scan is not yet allowed, which is why the else branch shows the
        // permission prompt text in the alert color.
        if (dsWifiScan.isActive(context)) {
            wifiTile.bottom = internalStateMap?.get(HomePageStringConstantKey.status.key)?.toString()

            if (dsWifiScan.isAutoScanEnabled) {
                wifiTile.subTitle = internalStateMap?.get(HomePageStringConstantKey.AutoOn.key)?.toString()

                /* Check if the wifi is connected. */
                if (DeviceUtils.isWifiConnected(context)) {
                    // Unsafe and UnderAttack share one display. The middle color for both comes
                    // from the common alert color, while Safe and Risky take theirs from the
                    // feature's own strings.
                    when (dsWifiScan.riskLevel) {
                        NeonWifiRiskLevel.Safe -> {
                            wifiTile.apply {
                                middle = internalStateMap?.get(HomePageStringConstantKey.safe.key)?.toString()
                                middleColor = internalStateMap?.get(HomePageStringConstantKey.safeColor.key)?.toString()
                                image = HomePageTileImages.safe.imageName
                            }
                        }
                        NeonWifiRiskLevel.Risky -> {
                            wifiTile.apply {
                                middle = internalStateMap?.get(HomePageStringConstantKey.risky.key)?.toString()
                                middleColor = internalStateMap?.get(HomePageStringConstantKey.riskyColor.key)?.toString()
                                image = HomePageTileImages.risky.imageName
                            }
                        }
                        NeonWifiRiskLevel.Unsafe, NeonWifiRiskLevel.UnderAttack -> {
                            wifiTile.apply {
                                middle = internalStateMap?.get(HomePageStringConstantKey.unsafe.key)?.toString()
                                middleColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                                image = HomePageTileImages.unsafe.imageName
                            }
                        }
                    }
                }
                /* Wifi not connected */
                else {
                    wifiTile.apply {
                        middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                        middle = internalStateMap?.get(HomePageStringConstantKey.notConnected.key)?.toString()
                        // These style and color literals are fixed here instead of read from the
                        // string maps, so changing the server strings does not affect them.
                        bottomStyle = "RegularMicro"
                        bottomColor = "#6F7171"
                    }
                }
            }

            /* Auto Scan is turned off. */
            else {
                wifiTile.subTitle = internalStateMap?.get(HomePageStringConstantKey.AutoOff.key)?.toString()
                wifiTile.middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                /* Check if the wifi is connected. */
                if (DeviceUtils.isWifiConnected(context)) {
                    val lastScan = dsWifiScan.getLastScanDate()

                    // With no earlier scan, the tile asks the user to scan. Otherwise the bottom
                    // label reads as "last scan" and the middle shows the date.
                    if (lastScan == null){
                        wifiTile.middle =  internalStateMap?.get(HomePageStringConstantKey.scanNow.key)?.toString()
                    }
                    else {
                        wifiTile.bottom = internalStateMap?.get(HomePageStringConstantKey.lastScan.key)?.toString()
                        // The format is pinned to Locale.US so month names stay English whatever
                        // the device language, for example "Mar 05, 2024".
                        val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                        wifiTile.middle = sdf.format(lastScan)
                    }
                }
                /* Wifi not connected */
                else {
                    wifiTile.middle = internalStateMap?.get(HomePageStringConstantKey.notConnected.key)?.toString()
                }

                // This style applies in both the connected and disconnected auto-off cases, and it
                // overrides any bottom style set earlier.
                wifiTile.apply {
                    bottomStyle = "RegularMicro"
                    bottomColor = "#6F7171"
                }

            }
        }
        /* Wifi scan isn't active */
        else {
            wifiTile.bottom = internalStateMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
            wifiTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            wifiTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
        }

        return wifiTile
    }

    // region Helpers
    private fun getFeatureStringKey(featureId: FeatureId) : String {
        return "hm_${featureId.fieldKey}"
    }

    /**
     * Any FeatureId not listed here gets an empty label tile that carries only its key, never
     * null.
     */
    private suspend fun getHomeTileBasedOnFeatureId(context: Context, featureId: FeatureId) : HomePageTile {
        return when (featureId) {
            FeatureId.pimId -> buildPimHomepageTile(context)
            FeatureId.secureVpnId -> buildSecureVpnTile(context)
            FeatureId.wifiScanId -> buildWifiScanTile(context)
            FeatureId.dataBrokerId -> buildDataBrokerTile(context)
            FeatureId.safeBrowsingId -> buildSafeBrowsingTile(context)
            FeatureId.lockedFolderId -> buildLockedFolderTile(context)
            FeatureId.smmId -> buildSmmTile(context)
            FeatureId.dwmId -> buildDwmTile(context)
            FeatureId.callFilterId -> buildCallFilterTile(context)
            FeatureId.protectDevicesId -> buildProtectDevicesTile(context)
            FeatureId.malwareScanId -> buildMalwareScanTile(context)
            FeatureId.upSellId -> buildUpSellTile(context)
            else -> LabelHomePageTile(tileKey = featureId.fieldKey)
        }
    }

    /**
     * Returns null for any FeatureId without its own flow, so callers must null-check; each branch
     * reads a lateinit field and throws UninitializedPropertyAccessException if that flow was
     * never assigned.
     */
    private fun getInternalStateFlowBasedOnFeatureId(featureId: FeatureId) : MutableStateFlow<HomepageTileResult>? {
        return when (featureId) {
            FeatureId.pimId -> _idsPimDataStateFlow
            FeatureId.secureVpnId -> _dsSecureVpnDataStateFlow
            FeatureId.wifiScanId -> _dsWifiScanDataStateFlow
            FeatureId.dataBrokerId -> _idsDblrDataStateFlow
            FeatureId.safeBrowsingId -> _dsSafeBrowsingDataStateFlow
            FeatureId.lockedFolderId -> _idsLockedFolderDataStateFlow
            FeatureId.smmId -> _idsSmmDataStateFlow
            FeatureId.dwmId -> _dsDwmDataStateFlow
            FeatureId.callFilterId -> _callFilterDataStateFlow
            FeatureId.protectDevicesId -> _dsProtectDevicesDataStateFlow
            FeatureId.malwareScanId -> _dsMalwareScanDataStateFlow
            FeatureId.upSellId -> _upSellDataStateFlow
            else -> null
        }
    }

    /**
     * Features with no state flow are dropped silently. Otherwise the tile is wrapped as Data and
     * assigned as the flow's new value.
     */
    private fun setFeatureHomepageTileResult(featureId: FeatureId, tile: HomePageTile) {
        val stateFlow = getInternalStateFlowBasedOnFeatureId(featureId = featureId)

        if (stateFlow != null) {
            stateFlow.value = HomepageTileResult.Data(data = tile)
        }
    }
    //endregion

    fun getAvailableEmailAdresses() : LiveData<List<DocumentFunctions.IDSAccountDetails>> { return _availableEmailAdresses }

}
