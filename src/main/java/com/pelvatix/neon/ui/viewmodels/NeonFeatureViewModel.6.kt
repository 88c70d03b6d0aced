package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.HomePageStringConstantKey
import com.pelvatix.neon.commands.clientparams.neon.HomePageTile
import com.pelvatix.neon.commands.clientparams.neon.HomePageTileImages
import com.pelvatix.neon.commands.clientparams.neon.LabelHomePageTile
import com.pelvatix.neon.commands.clientparams.neon.ToggleHomePageTile
import com.pelvatix.neon.features.SafeBrowsing
import com.pelvatix.neon.features.SecureVpn
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.isNetworkAvailable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.delay

class NeonFeatureViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * lateinit maps: every tile builder reads them, so they must be assigned before any tile is
     * built or access throws UninitializedPropertyAccessException.
     */
    private lateinit var homepageStrings: HashMap<String, Any>
    private lateinit var stringConstantsMap: HashMap<String, HashMap<String, Any>>
    private lateinit var homepageActions: HashMap<String, ActionModel>

    /**
     * Feature handles queried for network, functional, active and connected state; they too must
     * be set before a tile is built.
     */
    private lateinit var dsSafeBrowsing: SafeBrowsing
    private lateinit var dsSecureVpn: SecureVpn

    /*
       Following methods are used to build HomePage tiles.
      */
    private suspend fun buildSecureVpnTile(context: Context): HomePageTile {
        context.apply {
            // strMap may be null when no strings exist for this feature; every read through it
            // then yields null.
            val strMap = stringConstantsMap[
                    getFeatureStringKey(FeatureId.secureVpnId)]
            // No network
            if (!isNetworkAvailable(context)) {
                // display offline state for the tile
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                homePageTile.action = homepageActions["android_hm_vpn_deactivated_action"]
                homePageTile.titleColor = homepageStrings[
                        HomePageStringConstantKey.grayColor.key]?.toString()
                homePageTile.bottom = homepageStrings[
                        HomePageStringConstantKey.unavailable.key]?.toString()
                homePageTile.bottomColor = homepageStrings[
                        HomePageStringConstantKey.grayColor.key]?.toString()
                homePageTile.bottomStyle = homepageStrings[
                        HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                homePageTile.image = HomePageTileImages.offline.imageName
                return homePageTile
            } else if (!dsSecureVpn.isFeatureFunctional(context)) {
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                homePageTile.action = homepageActions["android_hm_refresh_sdk_action"]
                homePageTile.functional = false
                homePageTile.bottom = homepageStrings[
                        HomePageStringConstantKey.refresh_needed.key]?.toString()
                homePageTile.bottomColor = homepageStrings[
                        HomePageStringConstantKey.alertMColor.key]?.toString()
                homePageTile.bottomStyle = homepageStrings[
                        HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return homePageTile
            } else if (dsSecureVpn.isActive(context) && DeviceUtils.isWifiConnected(this)) {
                val homePageTile = ToggleHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.action = homepageActions["hm_vpn_on_action"]
                homePageTile.alternateAction = homepageActions["hm_vpn_off_action"]
                homePageTile.titleOn = strMap?.get(HomePageStringConstantKey.titleOn.key)?.toString()
                homePageTile.titleOff = strMap?.get(HomePageStringConstantKey.titleOff.key)?.toString()
                // read the index first
                val index = homepageStrings[HomePageStringConstantKey.on.key]?.toString()
                if (index != null) {
                    // A null titleOn gives -1, so location and length stay unset and the tile
                    // shows no highlighted span.
                    var indexOf = homePageTile.titleOn?.indexOf(index, ignoreCase = true) ?: -1
                    if (indexOf >= 0) {
                        homePageTile.location = indexOf
                        // location and length mark where the "on" word sits inside titleOn,
                        // matched without case. For titleOn "Secure VPN is ON" and index "on",
                        // location is 14 and length is 2. An empty index matches at 0 with length
                        // 0.
                        homePageTile.length = if (index.isNotEmpty()) index.length else 0
                    }
                }
                // The toggle position comes from the live connection state, not from isActive.
                homePageTile.state = dsSecureVpn.isConnected()

                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)
                return homePageTile
            } else {
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                // A feature that is set up but off Wi-Fi opens the notification action; every
                // other case opens the cover page action.
                homePageTile.action =
                    if (dsSecureVpn.isSetup(context) && !DeviceUtils.isWifiConnected(this))
                        homepageActions["ps_vpn_notification_android"]
                    else
                        homepageActions["hm_vpn_deactivated_coverpage_action"]
                homePageTile.bottom = strMap?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                homePageTile.bottomStyle = homepageStrings[
                        HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)
                return homePageTile
            }
        }
    }


    // Safe browsing tile
    private suspend fun buildSafeBrowsingTile(context: Context): HomePageTile {
        context.apply {
            val strMap = stringConstantsMap[
                    getFeatureStringKey(FeatureId.safeBrowsingId)]
            // No network
            if (!isNetworkAvailable(context)) {
                // This tile and the one in the next branch are keyed with the VPN field key, not
                // the safe browsing one, so they carry the same identifier as the VPN tile.
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                homePageTile.action = homepageActions["hm_safebrowsing_deactivated_action"]
                homePageTile.titleColor = homepageStrings[
                        HomePageStringConstantKey.grayColor.key]?.toString()
                homePageTile.bottom = homepageStrings[
                        HomePageStringConstantKey.unavailable.key]?.toString()
                homePageTile.bottomColor = homepageStrings[
                        HomePageStringConstantKey.grayColor.key]?.toString()
                homePageTile.bottomStyle = homepageStrings[
                        HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                homePageTile.image = HomePageTileImages.offline.imageName

                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)

                return homePageTile
            } else if (!dsSafeBrowsing.isFeatureFunctional(context)) {
                val homePageTile = LabelHomePageTile(FeatureId.secureVpnId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                homePageTile.action = homepageActions["android_hm_refresh_sdk_action"]
                homePageTile.functional = false
                homePageTile.bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                homePageTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                homePageTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return homePageTile
            } else if (!dsSafeBrowsing.isActive(context)) {
                val homePageTile = LabelHomePageTile(FeatureId.safeBrowsingId.fieldKey)
                homePageTile.title = strMap?.get(HomePageStringConstantKey.unactivatedTitle.key)?.toString()
                // A missing accessibility permission takes precedence over the normal inactive
                // cover page and is shown in the alert color.
                if (!dsSafeBrowsing.hasAccessibilityPermission()) {
                    homePageTile.action = homepageActions["android_hm_safebrowsing_request_permission_action"]
                    homePageTile.bottom = strMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
                    homePageTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    homePageTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                } else {
                    homePageTile.action = homepageActions["hm_safebrowsing_deactivated_coverpage_action"]
                    homePageTile.bottom = strMap?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                    homePageTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                }
                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)
                return homePageTile
            } else {
                // Adding a 2 seconds delay for safe browsing
                delay(2000)

                val homePageTile = ToggleHomePageTile(FeatureId.safeBrowsingId.fieldKey)
                homePageTile.action = homepageActions["hm_safebrowsing_on_action"]
                homePageTile.alternateAction = homepageActions["hm_safebrowsing_off_action"]
                homePageTile.titleOn = strMap?.get(HomePageStringConstantKey.titleOn.key)?.toString()
                homePageTile.titleOff = strMap?.get(HomePageStringConstantKey.titleOff.key)?.toString()
                // read the index first
                val index = homepageStrings[HomePageStringConstantKey.on.key]?.toString()
                if (index != null) {
                    // Same highlight rule as the VPN tile: with no titleOn or no match, location
                    // and length stay unset.
                    var indexOf = homePageTile.titleOn?.indexOf(index, ignoreCase = true) ?: -1
                    if (indexOf >= 0) {
                        homePageTile.location = indexOf
                        homePageTile.length = if (index.isNotEmpty()) index.length else 0
                    }
                }
                homePageTile.state = dsSafeBrowsing.isConnected()
                // Update analytics data
                setAnalyticsData(strMap, homePageTile.action)
                return homePageTile
            }
        }
    }
}
