/*
 * Builds the tiles of a services page, one per feature id in the user's available-services list.
 * Each builder reads a title, subtitle and image from a string-constants map under the key
 * "ser_<fieldKey>" and asks the matching feature object on NeonFeatureViewModel for its setup,
 * permission and activity state. It then sets the tile's active, action, refresh and no-internet
 * flags. getServicesPageTiles re-copies the feature order and calls buildServiceList, which drops
 * features by session filter values and builds the tiles concurrently before restoring their
 * order. It then applies the status filters, splits the tiles into active and unactive lists,
 * stores them on ServicePageTile and returns them in a RequestResult map. searchServiceTab only
 * filters those stored lists, so it depends on getServicesPageTiles having run first.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.AppSessionFilter
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.R
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.features.CallFilter
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.getStringConstant
import com.pelvatix.neon.utils.getStringConstantMap
import com.pelvatix.neon.utils.isNetworkAvailable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Builders and public entry points take a plain Context but cast it: buildServiceList casts it to
 * AppCompatActivity and ViewModelStoreOwner, and getServicesPageTiles casts it to
 * AtomicBaseActivity, so passing any other context throws ClassCastException.
 */
class ServicePageFunctions {
    /**
     * Declared lateinit, so reading it before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localDataStore: LocalDataStore
    /**
     * Each public method overwrites this before returning it, so it only ever holds the result of
     * the most recent call on this instance.
     */
    private lateinit var requestResult: RequestResult
    /**
     * Used as the Timber tag for the order-of-features debug logs.
     */
    val TAG: String = "ServicePageFunctions"
    /**
     * Set by searchServiceTab from the "searchText" input parameter; buildServiceList has a
     * parameter of the same name that shadows it.
     */
    private var searchText : String = ""

    /**
     * Mutable copy of the user's available services, taken at construction. buildServiceList
     * removes entries from it in place, which is why getServicesPageTiles re-copies it on every
     * call; without that reset, a feature removed by an earlier filter would stay missing after
     * the filter is cleared.
     */
    private var orderOfFeatures =  NeonUser.availableServicesList.toMutableList()

    /**
     * Offline, the tile is forced active with the no-internet flags and no call-filter action.
     * Online, a missing call-filter object yields an inactive tile with no refresh. An Error
     * status yields an inactive tile that asks for a refresh. Otherwise the tile's active state
     * comes from callFilter.isActive.
     */
    private suspend fun buildCallFilterServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        // A missing "ser_<fieldKey>" entry, or a null map, leaves title, subtitle and image null;
        // the later search then cannot match this tile.
        val callFilterTile = stringConstantsMap?.get("ser_${FeatureId.callFilterId.fieldKey}")
        val callFilter = neonFeatureViewModel?.callFilter
        val isProtected = false
        val callFilterTileUserModel = ServicePageTile(
            fieldKey = FeatureId.callFilterId.fieldKey,
            isActive = isProtected
        )

        callFilterTileUserModel.title = callFilterTile?.get(HomePageStringConstantKey.title.key)?.toString()
        callFilterTileUserModel.subTitle = callFilterTile?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        callFilterTileUserModel.image = callFilterTile?.get(HomePageStringConstantKey.image.key)?.toString()
        // Set up front so both online outcomes keep the call-filter action; only the offline
        // branch clears it.
        callFilterTileUserModel.callFilterAction = true

        if (context.isNetworkAvailable()) {
            // Evaluated through a safe call, so it is null when the view model or its call filter
            // is absent; the null check on the next step handles that case before the status is
            // inspected.
            val hasCallFilterEnrollment = callFilter?.getCallFilterStatus()

            if (callFilter == null) {
                callFilterTileUserModel.refreshNeeded = false
                callFilterTileUserModel.isActive = false
                return callFilterTileUserModel
            }

            // Returns with isActive still false, so when online this tile lands in the unavailable
            // list of getServicesPageTiles while showing the refresh option.
            if(hasCallFilterEnrollment is CallFilter.Result.Error){
                callFilterTileUserModel.refreshNeeded = true
                return callFilterTileUserModel
            }

            callFilterTileUserModel.refreshNeeded = false

            // Smart-cast to non-null here because the earlier null check returned; the result
            // becomes the tile's active state directly.
            val hasCallFilterPermission = callFilter.isActive(context)

            callFilterTileUserModel.isActive = hasCallFilterPermission

        }else{
            // Offline, the tile is marked active together with the no-internet flags.
            callFilterTileUserModel.callFilterAction = false
            callFilterTileUserModel.noInternetAction = true
            callFilterTileUserModel.noInternet = true
            callFilterTileUserModel.isActive = true
        }

        return callFilterTileUserModel
    }

    /**
     * Offline: the tile is active, the data-broker action is off and the no-internet flags are
     * set. Online: the action is on only when the feature reports it is functional, and
     * refreshNeeded is its inverse. A functional feature takes isActive from the feature and adds
     * the permission subtitle when phone permission is missing. A non-functional one is forced
     * active so it shows the refresh option.
     */
    private suspend fun buildDblrServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val dataBrokerTileMap = stringConstantsMap?.get("ser_${FeatureId.dataBrokerId.fieldKey}")
        val dataBrokerListRemoval = neonFeatureViewModel?.idsDblr
        val isProtected = false
        val dataBrokerTileUserModel = ServicePageTile(
            fieldKey = FeatureId.dataBrokerId.fieldKey,
            isActive = isProtected
        )

        dataBrokerTileUserModel.title = dataBrokerTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
        dataBrokerTileUserModel.subTitle = dataBrokerTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        dataBrokerTileUserModel.image = dataBrokerTileMap?.get(HomePageStringConstantKey.image.key)?.toString()

        if (!context.isNetworkAvailable()) {
            dataBrokerTileUserModel.dblrAction = false
            dataBrokerTileUserModel.noInternetAction = true
            dataBrokerTileUserModel.noInternet = true
            dataBrokerTileUserModel.isActive = true
        } else {
            // The "== true" comparison turns a null view model or a null feature into false, so a
            // missing feature ends up on the refresh path.
            dataBrokerTileUserModel.dblrAction = dataBrokerListRemoval?.isFeatureFunctional(context) == true
            dataBrokerTileUserModel.refreshNeeded = !dataBrokerTileUserModel.dblrAction
            // Example: isFeatureFunctional true, isActive false, no phone permission → dblrAction
            // true, refreshNeeded false, isActive false, permission subtitle set.
            if (!dataBrokerTileUserModel.refreshNeeded) {

                if (dataBrokerListRemoval?.isActive(context) == true) {
                    dataBrokerTileUserModel.isActive = true
                }

                if (dataBrokerListRemoval != null && !dataBrokerListRemoval.hasPhonePermission(context)) {
                    dataBrokerTileUserModel.needPermissionSubTitle =
                        dataBrokerTileMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)
                            ?.toString()
                }
            } else {
                // A non-functional feature still counts as active, so when online it is placed in
                // the active list of getServicesPageTiles rather than the unavailable one.
                dataBrokerTileUserModel.isActive = true
            }
        }
        return dataBrokerTileUserModel
    }

    /**
     * Follows the same offline and online pattern as the data-broker tile, but with no permission
     * check. Unlike that builder, isActive is read from the feature whether or not it is
     * functional, so a non-functional feature that is not active stays inactive.
     */
    private suspend fun buildDwmServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val darkWebMonitoringTileMap = stringConstantsMap?.get("ser_${FeatureId.dwmId.fieldKey}")
        val darkWebMonitoring = neonFeatureViewModel?.dsDwm
        val isProtected = false
        val darkWebMonitoringTileUserModel = ServicePageTile(
            fieldKey = FeatureId.dwmId.fieldKey,
            isActive = isProtected
        )

        darkWebMonitoringTileUserModel.title = darkWebMonitoringTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
        darkWebMonitoringTileUserModel.subTitle = darkWebMonitoringTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        darkWebMonitoringTileUserModel.image = darkWebMonitoringTileMap?.get(HomePageStringConstantKey.image.key)?.toString()
        if (!context.isNetworkAvailable()) {
            darkWebMonitoringTileUserModel.dwmAction = false
            darkWebMonitoringTileUserModel.noInternetAction = true
            darkWebMonitoringTileUserModel.noInternet = true
            darkWebMonitoringTileUserModel.isActive = true
        } else {

            // A null view model or a null feature yields false, which in turn sets refreshNeeded.
            darkWebMonitoringTileUserModel.dwmAction =
                darkWebMonitoring?.isFeatureFunctional(context) == true
            darkWebMonitoringTileUserModel.refreshNeeded = !darkWebMonitoringTileUserModel.dwmAction

            // Only ever raises isActive from its false default; a false or null answer leaves the
            // tile inactive.
            if (darkWebMonitoring?.isActive(context) == true) {
                darkWebMonitoringTileUserModel.isActive = true
            }
        }
        return darkWebMonitoringTileUserModel
    }

    /**
     * Uses neither the view model nor the network state. The tile is always active and always has
     * a CTA, and getServicesPageTiles lists it as available even when offline.
     */
    private fun buildIdentityRestorationServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val identityRestorationTile = stringConstantsMap?.get("ser_${FeatureId.identityRestorationId.fieldKey}")
        val identityTileUserModel = ServicePageTile(
            fieldKey = FeatureId.identityRestorationId.fieldKey,
            isActive = false
        )

        identityTileUserModel.title =
            identityRestorationTile?.get(HomePageStringConstantKey.title.key)?.toString()
        identityTileUserModel.subTitle =
            identityRestorationTile?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        identityTileUserModel.image =
            identityRestorationTile?.get(HomePageStringConstantKey.image.key)?.toString()
        // Action and active flags are fixed to true rather than derived from any feature state.
        identityTileUserModel.identityRestorationAction = true
        identityTileUserModel.isActive = true

        // CTA Configuration
        identityTileUserModel.hasCTA = true
        identityTileUserModel.cta_title =
            identityRestorationTile?.get(HomePageStringConstantKey.cta_title.key)?.toString()

        return identityTileUserModel
    }

    /**
     * isActive comes from the locked-folder feature regardless of network state. Offline adds only
     * the no-internet flags. Online adds the permission subtitle when storage permission is
     * missing.
     */
    private suspend fun buildLockedFolderServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val lockedFolderTileMap = stringConstantsMap?.get("ser_${FeatureId.lockedFolderId.fieldKey}")
        val lockedFolder = neonFeatureViewModel?.lockedFolder
        val lockedFolderTileUserModel = ServicePageTile(
            fieldKey = FeatureId.lockedFolderId.fieldKey,
            isActive = false
        )
        lockedFolderTileUserModel.title = lockedFolderTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
        lockedFolderTileUserModel.subTitle = lockedFolderTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        lockedFolderTileUserModel.image = lockedFolderTileMap?.get(HomePageStringConstantKey.image.key)?.toString()
        lockedFolderTileUserModel.lockedFolderAction = true
        // Set before the network check, so an offline tile keeps the feature's own active state
        // instead of being forced active as in the other offline branches.
        lockedFolderTileUserModel.isActive =  lockedFolder?.isActive(context) == true

        // Offline, the permission check is skipped, so no permission subtitle is shown.
        if(!context.isNetworkAvailable()){
            lockedFolderTileUserModel.noInternet = true
            lockedFolderTileUserModel.noInternetAction = true
        } else {
            // Needs Permission Condition
            if (lockedFolder != null && !lockedFolder.hasStoragePermission(context)) {
                // Only reached online with a non-null feature; a null feature never gets the
                // permission subtitle.
                lockedFolderTileUserModel.needPermissionSubTitle =
                    lockedFolderTileMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)
                        ?.toString()
            }
        }

        return lockedFolderTileUserModel
    }

    /**
     * Does not check the network. The tile is always active, and refreshNeeded is set when the
     * feature is not functional. A functional feature shows either the storage-permission prompt
     * or, once permission is granted, the scan action with a CTA.
     */
    private suspend fun buildMalwareScanServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val malwareScanTileMap = stringConstantsMap?.get("ser_${FeatureId.malwareScanId.fieldKey}")
        val malwareScan = neonFeatureViewModel?.dsMalwareScan
        // Queried once and reused for both refreshNeeded and the branch below; a null feature
        // counts as not functional.
        val isFeatureFunctional =
            malwareScan?.isFeatureFunctional(context) == true
        val malwareScanTileUserModel = ServicePageTile(
            fieldKey = FeatureId.malwareScanId.fieldKey,
            isActive = false
        )

        malwareScanTileUserModel.title =
            malwareScanTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
        malwareScanTileUserModel.subTitle =
            malwareScanTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        malwareScanTileUserModel.image =
            malwareScanTileMap?.get(HomePageStringConstantKey.image.key)?.toString()

        // Example: a feature that is not functional → refreshNeeded true, scan action false,
        // hasCTA false, though cta_title is still filled.
        malwareScanTileUserModel.refreshNeeded = !isFeatureFunctional

        // Forced active for every case, so this tile falls into the active list whenever the
        // device is online.
        malwareScanTileUserModel.isActive = true
        // Permission
        if (isFeatureFunctional) {

            // The "!= true" check treats a null answer as missing permission, which sends the tile
            // to the permission prompt with no CTA.
            if ((malwareScan?.hasStoragePermission(context) != true)) {
                malwareScanTileUserModel.hasCTA = false
                malwareScanTileUserModel.malwareScanPermissionAction = true
                malwareScanTileUserModel.needPermissionSubTitle =
                    malwareScanTileMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)
                        ?.toString()
            } else {
                // The scan action and the CTA are offered only when the feature is functional and
                // storage permission is granted.
                malwareScanTileUserModel.malwareScanAction = true
                malwareScanTileUserModel.hasCTA = true
                malwareScanTileUserModel.cta_title =
                    malwareScanTileMap?.get(HomePageStringConstantKey.cta_title.key)?.toString()
            }

        } else {
            // CTA Configuration

            malwareScanTileUserModel.malwareScanAction = false
            // With hasCTA false, the cta_title set next is filled but not flagged for display by
            // this tile.
            malwareScanTileUserModel.hasCTA = false
            malwareScanTileUserModel.cta_title =
                malwareScanTileMap?.get(HomePageStringConstantKey.cta_title.key)?.toString()

        }

        // Read fresh on every build, so a scan that starts or ends shows up on the next page
        // refresh.
        malwareScanTileUserModel.isMalwareScanInProgress = MalwareScanData.isMalwareScanInProgress()
        return malwareScanTileUserModel
    }

    /**
     * Does not check the network; getServicesPageTiles still lists this tile as available when
     * offline because of its field key. The PIM action follows isFeatureFunctional, and
     * refreshNeeded is its inverse.
     */
    private suspend fun buildPimServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val pimTileMap = stringConstantsMap?.get("ser_${FeatureId.pimId.fieldKey}")
        val personalInformationManager = neonFeatureViewModel?.idsPim
        val isFeatureFunctional =
            personalInformationManager?.isFeatureFunctional(context) == true
        val pimTileUserModel = ServicePageTile(
            fieldKey = FeatureId.pimId.fieldKey,
            isActive = false
        )

        pimTileUserModel.title = pimTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
        pimTileUserModel.subTitle = pimTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        pimTileUserModel.image = pimTileMap?.get(HomePageStringConstantKey.image.key)?.toString()
        // A null view model or a null feature gives false here, which makes refreshNeeded true.
        pimTileUserModel.pimAction = isFeatureFunctional

        pimTileUserModel.refreshNeeded = !pimTileUserModel.pimAction

        // Functional path: isActive comes from the feature, and the permission subtitle is added
        // when phone permission is missing.
        if(!pimTileUserModel.refreshNeeded){

            if (personalInformationManager?.isActive(context) == true) {
                pimTileUserModel.isActive = true
            }

            if (personalInformationManager != null && !personalInformationManager.hasPhonePermission(context)) {
                pimTileUserModel.needPermissionSubTitle =
                    pimTileMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
            }
        }else{
            // A non-functional feature is forced active so the tile shows its refresh option in
            // the active list.
            pimTileUserModel.isActive = true
        }
        return pimTileUserModel
    }

    /**
     * The protect-devices action, the CTA and the left alignment are always on. isActive comes
     * from the feature regardless of network state. cta_title is filled only when online.
     */
    private suspend fun buildProtectDevicesServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val protectDevicesTileMap = stringConstantsMap?.get("ser_${FeatureId.protectDevicesId.fieldKey}")
        val protectedDevices = neonFeatureViewModel?.protectedDevices
        val isProtected = false
        val protectDevicesTileUserModel = ServicePageTile(
            fieldKey = FeatureId.protectDevicesId.fieldKey,
            isActive = isProtected
        )

        protectDevicesTileUserModel.title =
            protectDevicesTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
        protectDevicesTileUserModel.subTitle =
            protectDevicesTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        protectDevicesTileUserModel.image =
            protectDevicesTileMap?.get(HomePageStringConstantKey.image.key)?.toString()
        protectDevicesTileUserModel.protectDevicesAction = true

        protectDevicesTileUserModel.hasCTA = true
        protectDevicesTileUserModel.alignMoleculeToLeft = true

        // The "== true" comparison makes a null view model or a null feature count as inactive.
        protectDevicesTileUserModel.isActive = protectedDevices?.isActive(context) == true

        // Offline, the tile keeps whatever active state the feature reported and only gains the
        // no-internet flags.
        if (!context.isNetworkAvailable()) {
            protectDevicesTileUserModel.noInternet = true
            protectDevicesTileUserModel.noInternetAction = true
        } else {
            // CTA Configuration
            protectDevicesTileUserModel.cta_title =
                protectDevicesTileMap?.get(HomePageStringConstantKey.title.key) ?.toString()
        }

        return protectDevicesTileUserModel
    }

    /**
     * Offline: returns an active tile with no safe-browsing action and the no-internet flags.
     * Online: isActive follows isSetup. The action needs both a functional feature and
     * accessibility permission, while the permission action is set when the feature is functional
     * but permission is missing. The switch mirrors the action, and state follows isConnected.
     */
    private suspend fun buildSafeBrowsingServicesTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val safeBrowsingTileMap = stringConstantsMap?.get("ser_${FeatureId.safeBrowsingId.fieldKey}")
        val safeBrowsingService = neonFeatureViewModel?.dsSafeBrowsing
        // The two branches each construct their own tile, so the flags set in one branch never
        // leak into the other.
        if (!context.isNetworkAvailable()) {
            val safeBrowsingTileUserModel = ServicePageTile(
                fieldKey = FeatureId.safeBrowsingId.fieldKey,
                isActive = false
            )

            safeBrowsingTileUserModel.title =
                safeBrowsingTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
            safeBrowsingTileUserModel.subTitle =
                safeBrowsingTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
            safeBrowsingTileUserModel.image =
                safeBrowsingTileMap?.get(HomePageStringConstantKey.image.key)?.toString()
            safeBrowsingTileUserModel.isActive = true
            safeBrowsingTileUserModel.safeBrowsingAction = false
            safeBrowsingTileUserModel.noInternetAction = true
            safeBrowsingTileUserModel.noInternet = true
            return safeBrowsingTileUserModel

        } else {
            // Setup state, not permission or connection, decides whether the online tile counts as
            // active.
            val hasSafeBrowsingEnrollment = safeBrowsingService?.isSetup(context) == true
            val isFeatureFunctional =
                if (safeBrowsingService?.isFeatureFunctional(context) == true) true else false

            val safeBrowsingTileUserModel = ServicePageTile(
                fieldKey = FeatureId.safeBrowsingId.fieldKey,
                isActive = hasSafeBrowsingEnrollment
            )

            safeBrowsingTileUserModel.title =
                safeBrowsingTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
            safeBrowsingTileUserModel.subTitle =
                safeBrowsingTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()

            safeBrowsingTileUserModel.isActive = hasSafeBrowsingEnrollment
            // Example: functional, permission missing → safeBrowsingAction false,
            // safeBrowsingPermissionAction true, hasSwitch false, refreshNeeded false, permission
            // subtitle set.
            safeBrowsingTileUserModel.safeBrowsingAction = isFeatureFunctional && safeBrowsingService?.hasAccessibilityPermission() == true
            // The explicit null check keeps the permission action false when the feature object is
            // missing, even though isFeatureFunctional would already be false in that case.
            safeBrowsingTileUserModel.safeBrowsingPermissionAction = isFeatureFunctional && safeBrowsingService != null && !safeBrowsingService.hasAccessibilityPermission()
            safeBrowsingTileUserModel.refreshNeeded = !isFeatureFunctional

            // The switch is shown only when the action is available, so a tile that is waiting for
            // permission or for a refresh has no switch.
            safeBrowsingTileUserModel.hasSwitch = safeBrowsingTileUserModel.safeBrowsingAction
            safeBrowsingTileUserModel.image =
                safeBrowsingTileMap?.get(HomePageStringConstantKey.image.key)?.toString()

            // The switch position follows the live connection state, independently of isActive.
            safeBrowsingTileUserModel.state = safeBrowsingService?.isConnected() == true

            // Needs Permission Condition
            if (safeBrowsingService != null && !safeBrowsingService.hasAccessibilityPermission())
                // This subtitle is added whenever accessibility permission is missing, even when
                // the feature is not functional and the tile is asking for a refresh.
                safeBrowsingTileUserModel.needPermissionSubTitle =
                    safeBrowsingTileMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)
                        ?.toString()

            return safeBrowsingTileUserModel
        }
    }

    /**
     * Setup and permission are queried before the network check, so they run even when offline.
     * The online isActive is first set from activation and Wi-Fi, then replaced by the permission
     * flag. Example: setup true, permission true, not on Wi-Fi → constructor value false, final
     * isActive true.
     */
    private suspend fun buildSecureVpnServicesTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val secureVpnTileMap = stringConstantsMap?.get("ser_${FeatureId.secureVpnId.fieldKey}")
        val secureVpnService = neonFeatureViewModel?.dsSecureVpn
        val hasVpnEnrollment = secureVpnService?.isSetup(context) == true
        // Permission is only queried when setup reports true; otherwise it is taken as false
        // without asking the feature.
        val hasVpnPermission = if (hasVpnEnrollment) (secureVpnService.hasVpnPermission(context)) else false

        // Offline, the tile is forced active with no VPN action and the no-internet flags set.
        if (!context.isNetworkAvailable()) {
            val secureVpnTileUserModel = ServicePageTile(
                fieldKey = FeatureId.secureVpnId.fieldKey,
                isActive = false
            )

            secureVpnTileUserModel.title =
                secureVpnTileMap?.get(HomePageStringConstantKey.title.key) ?.toString()
            secureVpnTileUserModel.subTitle =
                secureVpnTileMap?.get(HomePageStringConstantKey.subTitle.key) ?.toString()
            secureVpnTileUserModel.image =
                secureVpnTileMap?.get(HomePageStringConstantKey.image.key) ?.toString()
            secureVpnTileUserModel.isActive = true
            secureVpnTileUserModel.secureVpnAction = false
            secureVpnTileUserModel.noInternet = true
            secureVpnTileUserModel.noInternetAction = true
            return secureVpnTileUserModel

        } else {
            val hasVpnActivation = secureVpnService?.isActive(context) == true

            val secureVpnTileUserModel = ServicePageTile(
                fieldKey = FeatureId.secureVpnId.fieldKey,
                isActive = hasVpnActivation && DeviceUtils.isWifiConnected(context)
            )

            secureVpnTileUserModel.title =
                secureVpnTileMap?.get(HomePageStringConstantKey.title.key) ?.toString()
            secureVpnTileUserModel.subTitle =
                secureVpnTileMap?.get(HomePageStringConstantKey.subTitle.key) ?.toString()

            secureVpnTileUserModel.image =
                secureVpnTileMap?.get(HomePageStringConstantKey.image.key) ?.toString()

            val isFeatureFunctional =
                secureVpnService?.isFeatureFunctional(context) == true

            // After this line, isActive equals hasVpnPermission, so getServicesPageTiles sorts
            // this tile by permission alone.
            secureVpnTileUserModel.isActive = hasVpnPermission
            secureVpnTileUserModel.refreshNeeded = !isFeatureFunctional

            secureVpnTileUserModel.state = secureVpnService?.isConnected() == true

            // Needs Permission
            if (isFeatureFunctional && secureVpnService != null && !secureVpnService.hasVpnPermission(context)) {
                // Reached only when the feature is functional, non-null and lacks VPN permission;
                // hasVpnPermission is asked again here rather than reused from the earlier value.
                secureVpnTileUserModel.secureVpnPermissionAction = true
                secureVpnTileUserModel.needPermissionSubTitle =
                    secureVpnTileMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
            } else {
                // The VPN action needs both permission (which itself needs setup) and a functional
                // feature; on this branch secureVpnPermissionAction keeps its default.
                secureVpnTileUserModel.secureVpnAction = (hasVpnPermission && isFeatureFunctional)
            }

            return secureVpnTileUserModel
        }

    }

    /**
     * Always active with the security-advisor action on and no feature lookup. Offline, only
     * noInternet is set, not noInternetAction.
     */
    private fun buildSecurityAdvisorServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val securityAdvisorTileMap = stringConstantsMap?.get("ser_${FeatureId.securityAdvisorId.fieldKey}")
        val securityAdvisorTileUserModel = ServicePageTile(
            fieldKey = FeatureId.securityAdvisorId.fieldKey,
            isActive = false
        )

        securityAdvisorTileUserModel.title =
            securityAdvisorTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
        securityAdvisorTileUserModel.subTitle =
            securityAdvisorTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        securityAdvisorTileUserModel.image =
            securityAdvisorTileMap?.get(HomePageStringConstantKey.image.key)?.toString()
        securityAdvisorTileUserModel.securityAdvisorAction = true
        securityAdvisorTileUserModel.isActive = true

        // Offline leaves the action and the active flag untouched, so this tile stays active but
        // ends up in the unavailable list when getServicesPageTiles sees no connection.
        if(!context.isNetworkAvailable()){
            securityAdvisorTileUserModel.noInternet = true
        }

        return securityAdvisorTileUserModel
    }

    /**
     * Same shape as the security-advisor tile: always active with its action on, and offline it
     * only gains noInternet.
     */
    private fun buildSecurityCenterServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val securityCenterTileMap = stringConstantsMap?.get("ser_${FeatureId.securityCenterId.fieldKey}")
        val securityCenterTileUserModel = ServicePageTile(
            fieldKey = FeatureId.securityCenterId.fieldKey,
            isActive = false
        )

        securityCenterTileUserModel.title =
            securityCenterTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
        securityCenterTileUserModel.subTitle =
            securityCenterTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        securityCenterTileUserModel.image =
            securityCenterTileMap?.get(HomePageStringConstantKey.image.key)?.toString()
        securityCenterTileUserModel.securityCenterAction = true
        securityCenterTileUserModel.isActive = true
        if(!context.isNetworkAvailable()){
            securityCenterTileUserModel.noInternet = true
        }
        return securityCenterTileUserModel
    }


    /**
     * Removes features from orderOfFeatures according to the session filter, then builds one tile
     * per remaining id in parallel and returns them sorted back into list order. It mutates the
     * shared orderOfFeatures, so callers reset that field first, as getServicesPageTiles does.
     */
    private suspend fun buildServiceList(context: Context, searchText : String): List<ServicePageTile> {
        // Both view models come from the activity's ViewModelStore, so the tiles read the feature
        // objects and string constants held for that activity.
        val model =
            ViewModelProvider(context as AppCompatActivity).get(NeonFeatureViewModel::class.java)
        val templateViewModel =
            ViewModelProvider(context as ViewModelStoreOwner, AtomicBaseActivity.ftAtomicViewModelFactory)
                .get(TemplateViewModel::class.java)
        // Written from several coroutines at once, so every add goes through the lock on this
        // list.
        val orderOfFeaturesModel: ArrayList<ServicePageTile> = ArrayList()
        Timber.tag(TAG).d(">> buildServiceList orderOfFeatures $orderOfFeatures")

        // Built before any removal, so it maps each field key to its original position. Example:
        // [pimId, secureVpnId, wifiScanId] → pim 0, vpn 1, wifi 2. If a field key appears twice,
        // associate keeps the later index.
        val map = orderOfFeatures.withIndex().associate { it.value.fieldKey to it.index }
        // withContext returns only after every coroutine launched inside its scope has finished,
        // so the sort below sees every tile.
        withContext(Dispatchers.IO){
            val filterValues = AppSessionFilter.filterValues
            // Only an explicit false removes a group; a missing key gives null and keeps it, as
            // does true.
            val isSecurePremiumRemoved = filterValues["dgsecure_premium"] == false
            val isSecureBasicRemoved = filterValues["dgsecure_basic"] == false
            val isIdSecureRemoved = filterValues["idsecure"] == false
            val isSnPRemoved = filterValues["snp"] == false
            // Either call-filter key set to false removes the call-filter tile.
            val isCallFilterActiveRemoved = filterValues["call_filter"] == false ||   filterValues["call_filter_plus"] == false


            // remove drops only the first match and is a no-op when the id is absent, so the
            // overlapping groups (malware scan, Wi-Fi scan and safe browsing appear under both
            // basic and snp) are harmless.
            if(isSecurePremiumRemoved){
                orderOfFeatures.remove(FeatureId.secureVpnId)
                orderOfFeatures.remove(FeatureId.dwmId)
                orderOfFeatures.remove(FeatureId.securityAdvisorId)
                orderOfFeatures.remove(FeatureId.securityCenterId)
                orderOfFeatures.remove(FeatureId.identityRestorationId)
                orderOfFeatures.remove(FeatureId.protectDevicesId)
            }

            if(isSecureBasicRemoved){
                orderOfFeatures.remove(FeatureId.malwareScanId)
                orderOfFeatures.remove(FeatureId.wifiScanId)
                orderOfFeatures.remove(FeatureId.safeBrowsingId)
            }

            if(isIdSecureRemoved){
                orderOfFeatures.remove(FeatureId.pimId)
                orderOfFeatures.remove(FeatureId.dataBrokerId)
                orderOfFeatures.remove(FeatureId.smmId)
                orderOfFeatures.remove(FeatureId.lockedFolderId)
            }

            if(isCallFilterActiveRemoved){
                orderOfFeatures.remove(FeatureId.callFilterId)
            }

            // Removing the protect-devices tile here as well as under premium is again a no-op
            // when it is already gone.
            if(isSnPRemoved){
                orderOfFeatures.remove(FeatureId.malwareScanId)
                orderOfFeatures.remove(FeatureId.wifiScanId)
                orderOfFeatures.remove(FeatureId.safeBrowsingId)
                orderOfFeatures.remove(FeatureId.protectDevicesId)
            }

            // Launching on Dispatchers.IO lets the builders run on several threads at once, which
            // is why tiles finish in any order.
            orderOfFeatures.forEach {id->
                launch {
                    val tile = getServiceTileBasedOnId(
                        context,
                        id,
                        model,
                        templateViewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?,
                        searchText,
                    )
                    // ArrayList is not thread-safe; without this lock, concurrent adds from
                    // parallel coroutines could lose tiles or corrupt the list.
                    synchronized(orderOfFeaturesModel) {
                        orderOfFeaturesModel.add(tile)
                    }
                }
            }
        }
        // Restores the original order regardless of completion order. Example: tiles finishing as
        // wifi, pim, vpn sort by 2, 0, 1 into pim, vpn, wifi.
        return orderOfFeaturesModel.sortedBy { map[it.fieldKey] }
    }

    /**
     * Same decision path as the data-broker tile. Offline: active, no action, no-internet flags.
     * Online: action when functional, refresh otherwise. A functional feature takes isActive from
     * the feature and adds the permission subtitle when phone permission is missing, while a
     * non-functional one is forced active.
     */
    private suspend fun buildSmmServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val socialMediaMonitoringTileMap = stringConstantsMap?.get("ser_${FeatureId.smmId.fieldKey}")
        val socialMediaMonitoring = neonFeatureViewModel?.idsSmm
        val isProtected = false
        val socialMediaMonitoringTileUserModel = ServicePageTile(
            fieldKey = FeatureId.smmId.fieldKey,
            isActive = isProtected
        )

        socialMediaMonitoringTileUserModel.title = socialMediaMonitoringTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
        socialMediaMonitoringTileUserModel.subTitle = socialMediaMonitoringTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        socialMediaMonitoringTileUserModel.image = socialMediaMonitoringTileMap?.get(HomePageStringConstantKey.image.key)?.toString()

        if (!context.isNetworkAvailable()) {
            socialMediaMonitoringTileUserModel.smmAction = false
            socialMediaMonitoringTileUserModel.noInternetAction = true
            socialMediaMonitoringTileUserModel.noInternet = true
            socialMediaMonitoringTileUserModel.isActive = true
        } else {

            // A null view model or a null feature gives false, sending the tile down the refresh
            // path.
            socialMediaMonitoringTileUserModel.smmAction =
                socialMediaMonitoring?.isFeatureFunctional(context) == true
            socialMediaMonitoringTileUserModel.refreshNeeded =
                !socialMediaMonitoringTileUserModel.smmAction

            // Example: functional, isActive true, phone permission granted → smmAction true,
            // refreshNeeded false, isActive true, no permission subtitle.
            if (!socialMediaMonitoringTileUserModel.refreshNeeded) {

                if (socialMediaMonitoring?.isActive(context) == true) {
                    socialMediaMonitoringTileUserModel.isActive = true
                }

                if (socialMediaMonitoring != null && !socialMediaMonitoring.hasPhonePermission(context)) {
                    socialMediaMonitoringTileUserModel.needPermissionSubTitle =
                        socialMediaMonitoringTileMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)
                            ?.toString()
                }
            } else {
                socialMediaMonitoringTileUserModel.isActive = true
            }
        }
        return socialMediaMonitoringTileUserModel
    }

    /**
     * Only the image is read from the string-constants map; the title and subtitle are fixed text
     * here. The tile is always active and does not query any feature.
     */
    private fun buildUpsellServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val upSellTileMap = stringConstantsMap?.get("ser_${FeatureId.upSellId.fieldKey}")
        val upSellTileUserModel = ServicePageTile(
            fieldKey = FeatureId.upSellId.fieldKey,
            isActive = false
        )

        upSellTileUserModel.title = "Go Premium"
        upSellTileUserModel.subTitle = "Upgrade Now"
        upSellTileUserModel.image =
            upSellTileMap?.get(HomePageStringConstantKey.image.key) ?.toString()
        // The security-advisor action is explicitly cleared on this tile.
        upSellTileUserModel.securityAdvisorAction = false
        upSellTileUserModel.isActive = true
        return upSellTileUserModel
    }

    /**
     * Reads its texts from "ser_Android_<fieldKey>", a different key form from every other
     * builder. Offline, it is active and, unlike the other offline tiles, keeps the Wi-Fi scan
     * action on. Online, it is always active. The action follows isFeatureFunctional, and a
     * missing location permission turns it into a permission prompt.
     */
    private suspend fun buildWifiScanServiceTile(
        context: Context,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    ): ServicePageTile {
        val wiFiScanTileMap = stringConstantsMap?.get("ser_Android_${FeatureId.wifiScanId.fieldKey}")
        val dsWifiScan = neonFeatureViewModel?.dsWifiScan
        if (!context.isNetworkAvailable()) {
            val wiFiScanTileUserModel = ServicePageTile(
                fieldKey = FeatureId.wifiScanId.fieldKey,
                isActive = false
            )

            wiFiScanTileUserModel.title =
                wiFiScanTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
            wiFiScanTileUserModel.subTitle =
                wiFiScanTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
            wiFiScanTileUserModel.image =
                wiFiScanTileMap?.get(HomePageStringConstantKey.image.key)?.toString()
            wiFiScanTileUserModel.isActive = true
            // The scan action stays on while offline, alongside the no-internet flags.
            wiFiScanTileUserModel.wiFiScanAction = true
            wiFiScanTileUserModel.noInternet = true
            wiFiScanTileUserModel.noInternetAction = true
            return wiFiScanTileUserModel

        } else {

            val wiFiScanTileUserModel = ServicePageTile(
                fieldKey = FeatureId.wifiScanId.fieldKey,
                isActive = false
            )

            wiFiScanTileUserModel.title =
                wiFiScanTileMap?.get(HomePageStringConstantKey.title.key)?.toString()
            wiFiScanTileUserModel.subTitle =
                wiFiScanTileMap?.get(HomePageStringConstantKey.subTitle.key)?.toString()
            wiFiScanTileUserModel.image =
                wiFiScanTileMap?.get(HomePageStringConstantKey.image.key)?.toString()
            // Forced active in both branches, so this tile's list placement depends only on
            // connectivity.
            wiFiScanTileUserModel.isActive = true
            wiFiScanTileUserModel.wiFiScanAction = dsWifiScan?.isFeatureFunctional(context) == true

            wiFiScanTileUserModel.refreshNeeded =
                !wiFiScanTileUserModel.wiFiScanAction

            // Needs Permission Conditions
            if (!wiFiScanTileUserModel.refreshNeeded && dsWifiScan != null && !dsWifiScan.hasLocationPermission(context)) {
                // Functional but lacking location permission: the scan action is cleared and the
                // CTA hidden in favour of the permission prompt.
                wiFiScanTileUserModel.wiFiScanPermissionAction = true
                wiFiScanTileUserModel.wiFiScanAction = false
                wiFiScanTileUserModel.hasCTA = false
                wiFiScanTileUserModel.needPermissionSubTitle =
                    wiFiScanTileMap?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
            } else {
                // Otherwise the CTA and the start action both follow the scan action. Example: not
                // functional → refreshNeeded true, hasCTA false, wiFiScanStartAction false,
                // cta_title still filled.
                wiFiScanTileUserModel.hasCTA = wiFiScanTileUserModel.wiFiScanAction
                wiFiScanTileUserModel.wiFiScanStartAction = wiFiScanTileUserModel.wiFiScanAction
                wiFiScanTileUserModel.cta_title =
                    wiFiScanTileMap?.get(HomePageStringConstantKey.cta_title.key)?.toString()
            }

            return wiFiScanTileUserModel
        }
    }

    /**
     * Dispatches each FeatureId to its builder. The searchText argument is not passed on to any
     * builder.
     */
    internal suspend fun getServiceTileBasedOnId(
        context: Context,
        id: FeatureId,
        neonFeatureViewModel: NeonFeatureViewModel? = null,
        stringConstantsMap: HashMap<String, HashMap<String, Any>>? = null,
        searchText: String
    ): ServicePageTile{
        // Used as an expression with no else branch, so every FeatureId value needs a branch here;
        // adding a value without one stops this from compiling.
        return when (id) {
            FeatureId.pimId -> buildPimServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.secureVpnId -> buildSecureVpnServicesTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.wifiScanId -> buildWifiScanServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.dataBrokerId -> buildDblrServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.safeBrowsingId -> buildSafeBrowsingServicesTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.lockedFolderId -> buildLockedFolderServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.smmId -> buildSmmServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.dwmId -> buildDwmServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.callFilterId -> buildCallFilterServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.protectDevicesId -> buildProtectDevicesServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.malwareScanId -> buildMalwareScanServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.identityRestorationId -> buildIdentityRestorationServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.securityCenterId -> buildSecurityCenterServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.securityAdvisorId -> buildSecurityAdvisorServiceTile (context, neonFeatureViewModel, stringConstantsMap)
            FeatureId.upSellId -> buildUpsellServiceTile (context, neonFeatureViewModel, stringConstantsMap)
        }
    }

    /**
     * Builds the filter sheet entries in a fixed order: the status checkboxes, then, if there are
     * any, a "my subscriptions" header with the subscription checkboxes, then a "status" header
     * with activated and unactivated. Example: a user with PREMIUM_DS and IDS and no call-filter
     * enrollment gets service_all, dgsecure_basic, header, dgsecure_premium, idsecure, header,
     * activated, unactivated.
     */
    @Deprecated("Not using this anymore Android-7.7.0 since we are directly using subs from global map in filter")
    fun getServicesFilterValues(context: Context, model: NeonClientParameterModel): RequestResult{
        val start = System.currentTimeMillis()
        var templateViewModel =  ViewModelProvider(context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory).get(
            TemplateViewModel::class.java)
        Timber.tag(TAG).d("getServicesFilterValues subscriptionType-----> ${NeonUser.subscriptionTypes}")
        // IDS subscribers read the "services_filter_both" constants; everyone else reads
        // "services_filter".
        val filterValuesMap = if(NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)){
            templateViewModel.getStringConstantsMap()?.get("services_filter_both")
        }else{
            templateViewModel.getStringConstantsMap()?.get("services_filter")
        }
        val filterListStatus: MutableList<HomePageFilter> = mutableListOf()
        // Drops the "id" entry from the fetched map; every later lookup is by an explicit key.
        filterValuesMap?.remove("id")
        // These two entries are listed first and are added whenever the map has them, regardless
        // of subscription.
        val statusSubsList = listOf("service_all", "dgsecure_basic")

        statusSubsList.forEach {
            filterValuesMap?.get(it)?.let {subName ->
                filterListStatus.add(HomePageFilter(fieldKey = it, isCheckBox = true, title = subName as String))
            }
        }

        val filterListSubs: MutableList<HomePageFilter> = mutableListOf()
        // The call-filter checkbox is added only when the profile's call-filter enrollment value
        // is neither null nor empty.
        if(NeonUser.neonUserProfileModel?.otherServiceSubscriptions?.hasCallFilterEnrolled.isNullOrEmpty().not()){
            filterValuesMap?.get("call_filter")?.let {service ->
                filterListSubs.add(HomePageFilter(fieldKey = "call_filter", isCheckBox = true, title = service as String))
            }
        }

        // Each subscription checkbox needs both the matching subscription type and a map entry;
        // every value is cast with "as String", which throws if an entry is not a String.
        val subscriptionTypes = NeonUser.subscriptionTypes.toMutableList()
        if(subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)){
            filterValuesMap?.get("dgsecure_premium")?.let {service ->
                filterListSubs.add(HomePageFilter(fieldKey = "dgsecure_premium", isCheckBox = true, title = service as String))
            }
        }

        if(subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)){
            filterValuesMap?.get("idsecure")?.let {service ->
                filterListSubs.add(HomePageFilter(fieldKey = "idsecure", isCheckBox = true, title = service as String))
            }
        }

        if(subscriptionTypes.contains(NeonUser.SubscriptionType.SNP)){
            filterValuesMap?.get("snp")?.let {service ->
                filterListSubs.add(HomePageFilter(fieldKey = "snp", isCheckBox = true, title = service as String))
            }
        }

        // The "my subscriptions" header is added only when at least one subscription checkbox
        // exists, so a user with none sees no empty section.
        if(filterListSubs.isNotEmpty()){
            // The header text comes from the string constants with a resource fallback; when the
            // context is not a NeonMainActivity the header title is empty.
            val myServicesSection = (context as? NeonMainActivity)?.getStringConstant(
                id = "services_filter_sections_title",
                key = "my_subscriptions",
                defaultStringId = R.string.my_subscriptions
            ) ?: ""
            filterListStatus.add(HomePageFilter(fieldKey = "text", title = myServicesSection))
            filterListStatus.addAll(filterListSubs)
        }

        // The status header is always added, even when neither the activated nor the unactivated
        // entry exists in the map.
        val statusSection = (context as? NeonMainActivity)?.getStringConstant(
            id = "services_filter_sections_title",
            key = "status",
            defaultStringId = R.string.status
        ) ?: ""
        filterListStatus.add(HomePageFilter(fieldKey = "text", title = statusSection))

        listOf("activated", "unactivated").forEach {title ->
            filterValuesMap?.get(title)?.let {service ->
                filterListStatus.add(HomePageFilter(fieldKey = title, isCheckBox = true, title = service as String))
            }
        }

        // The list is returned under the single key "filter".
        val resultMap: HashMap<String, Any> = hashMapOf()
        resultMap["filter"] = filterListStatus
        requestResult = RequestResult.success(resultMap)

        val timeTaken = System.currentTimeMillis() - start
        Timber.d("sdk call duration - ${model.functionName} - $timeTaken ms")
        return requestResult
    }

    /**
     * Builds the page result. It resets the feature order, builds the tiles, removes them by
     * activated or unactivated status, counts and describes the remaining filter selections, and
     * splits the tiles into active and unactive lists by connectivity. Subscription filters are
     * applied earlier, inside buildServiceList; status filters are applied here on the built
     * tiles.
     */
    suspend fun getServicesPageTiles(context: Context, model: NeonClientParameterModel): RequestResult {
        // Must run before buildServiceList, which removes entries from this list in place.
        orderOfFeatures =  NeonUser.availableServicesList.toMutableList()
        Timber.tag(TAG).d(">> getServicesPageTiles orderOfFeatures $orderOfFeatures")

        val start = System.currentTimeMillis()
        // The search text is always empty here; searching happens later in searchServiceTab on the
        // stored lists.
        val result = buildServiceList(context,"")
        val filteredList = result.toMutableList()

        val filterValues = AppSessionFilter.filterValues
        // As in buildServiceList, only an explicit false counts as a deselected filter.
        val isActivatedRemoved = filterValues["activated"]==false
        val isUnactivatedRemoved = filterValues["unactivated"]==false
        val isSecurePremiumRemoved = filterValues["dgsecure_premium"] == false
        val isSecureBasicRemoved = filterValues["dgsecure_basic"] == false
        val isIdSecureRemoved = filterValues["idsecure"] == false
        val isSnPRemoved = filterValues["snp"] == false
        val isCallFilterRemoved = filterValues["call_filter"] == false
        val isCallFilterPlusRemoved = filterValues["call_filter_plus"] == false

        var filterCount = 0
        val filterDescriptions = mutableListOf<String>()

        // Casting to AtomicBaseActivity throws for any other context. toMutableMap gives a
        // LinkedHashMap, so the descriptions below follow the source map's iteration order.
        val map = (context as AtomicBaseActivity).getStringConstantMap(
            "services_filter_both"
        )?.toMutableMap()
        // Filter count and description are computed only when at least one option is deselected;
        // with nothing deselected, filterCount stays 0 and hasFilterCount is false.
        if (isActivatedRemoved || isUnactivatedRemoved || isSecurePremiumRemoved || isSecureBasicRemoved || isIdSecureRemoved || isSnPRemoved || isCallFilterRemoved || isCallFilterPlusRemoved) {
            map?.remove("id")
            // Counts the options that are still selected. Example: only activated set to false,
            // user with SNP and no call filter → counts unactivated, dgsecure_basic and snp,
            // giving filterCount 3.
            map?.forEach { (key, value) ->
                if (isActivatedRemoved == false && key == "activated") {
                    filterCount++
                    filterDescriptions.add(value.toString())
                }
                if (isUnactivatedRemoved == false && key == "unactivated") {
                    filterCount++
                    filterDescriptions.add(value.toString())
                }
                // The subscription options count only for users who hold that subscription, so an
                // option the user cannot see never adds to the count.
                if (isSecurePremiumRemoved == false && key == "dgsecure_premium") {
                    if(NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)){
                        filterCount++
                        filterDescriptions.add(value.toString())
                    }
                }
                if (isSecureBasicRemoved == false && key == "dgsecure_basic") {
                    filterCount++
                    filterDescriptions.add(value.toString())
                }
                if (isIdSecureRemoved == false && key == "idsecure") {
                    if(NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)){
                        filterCount++
                        filterDescriptions.add(value.toString())
                    }
                }
                if (isSnPRemoved == false && key == "snp") {
                    if(NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.SNP)){
                        filterCount++
                        filterDescriptions.add(value.toString())
                    }
                }
                // The plain call-filter option counts only for enrolled users without VMP, and the
                // plus option only for those with it, so at most one of the two is ever counted.
                if (isCallFilterRemoved == false && key == "call_filter") {
                    if(NeonUser.userHasCallFilterEnrolled() && !NeonUser.userHasVMP()){
                        filterCount++
                        filterDescriptions.add(value.toString())
                    }
                }
                if (isCallFilterPlusRemoved == false && key == "call_filter_plus") {
                    if(NeonUser.userHasCallFilterEnrolled() && NeonUser.userHasVMP()){
                        filterCount++
                        filterDescriptions.add(value.toString())
                    }
                }
            }
        }

        // Deselecting activated drops the active tiles; if unactivated is also deselected, the
        // next step removes the rest and both result lists end up empty.
        if (isActivatedRemoved) {
            filteredList.removeIf { model -> model.isActive }
        }
        // Filters on isActive as set by the builders, which for several tiles is forced true
        // offline or when a refresh is needed.
        if (isUnactivatedRemoved) {
            filteredList.removeIf { model -> !model.isActive }
        }

        val filterDescription = filterDescriptions.joinToString()
        // Null when the context is not a NeonMainActivity or its helper is missing.
        val isConnected =  (context as? NeonMainActivity)?.networkConnectionStatusHelper?.isNetworkAvailable()
        val availableServiceList: MutableList<ServicePageTile> = mutableListOf()
        val unavailableServiceList: MutableList<ServicePageTile> = mutableListOf()

        // Online, only active tiles are available. Offline, only the PIM, identity-restoration and
        // malware-scan tiles are available, whatever their isActive. When isConnected is null,
        // neither case matches and every tile goes to the unavailable list.
        filteredList.forEach {servicePageTileUserModel ->
            if((isConnected== true && servicePageTileUserModel.isActive)
                || ( isConnected ==false && ( (servicePageTileUserModel.fieldKey == FeatureId.pimId.fieldKey)
                        || (servicePageTileUserModel.fieldKey == FeatureId.identityRestorationId.fieldKey)
                        || (servicePageTileUserModel.fieldKey == FeatureId.malwareScanId.fieldKey)
                    ))){
                availableServiceList.add(servicePageTileUserModel)
            }else{
                unavailableServiceList.add(servicePageTileUserModel)
            }
        }

        // searchServiceTab reads these two lists, so searching before this method has run filters
        // whatever an earlier call left here.
        ServicePageTile.searchActiveTiles = availableServiceList
        ServicePageTile.searchUnActiveTiles = unavailableServiceList

        val resultMap: HashMap<String, Any> = hashMapOf()
        resultMap["activeTiles"] = availableServiceList
        resultMap["hasActiveTiles"] = availableServiceList.isNotEmpty()
        resultMap["hasUnActiveTiles"] = unavailableServiceList.isNotEmpty()
        resultMap["unActiveTiles"] = unavailableServiceList
        resultMap["filterDescription"] = filterDescription
        // An empty description yields a length of 0.
        val descriptionLength = if(filterDescription.isNotEmpty()) filterDescription.length else 0
        resultMap["filterDescriptionLength"] = descriptionLength
        resultMap["filterCount"] = filterCount
        resultMap["hasFilterCount"] = filterCount > 0

        requestResult = RequestResult.success(resultMap)
        val timeTaken = System.currentTimeMillis() - start
        Timber.d("sdk call duration - ${model.functionName} - $timeTaken ms")
        return requestResult
    }

    /**
     * Filters the stored lists from getServicesPageTiles by a case-sensitive substring match on
     * title or subtitle, then writes the match positions onto the matched tiles. Tiles with both
     * title and subtitle null never match; an empty search matches every tile with a non-null
     * title or subtitle.
     */
    fun searchServiceTab(context: Context, model: NeonClientParameterModel): RequestResult {
        val parameters = model.inputParameters
        // A missing or non-String "searchText" parameter falls back to an empty search.
        searchText = parameters?.get("searchText") as? String ?: ""
        // The filtered lists hold the same tile objects as the stored lists, so the fields set
        // below change those stored tiles too, and the next search overwrites them.
        val activeTiles = ServicePageTile.searchActiveTiles.filter { model -> model.title?.contains(
            searchText
        ) == true || model.subTitle?.contains(
            searchText) == true}
        val unActiveTiles = ServicePageTile.searchUnActiveTiles.filter { model -> model.title?.contains(
            searchText) == true
                || model.subTitle?.contains(searchText) == true}

        // A null index from getStartingIndexOfPattern marks the text as not found in that field
        // and stores 0 as its index; length is the search text's length, for highlighting.
        activeTiles.forEach { model ->
            val titleSearchIndex = DocumentFunctions().getStartingIndexOfPattern(searchText, model.title)
            val subTitleSearchIndex = DocumentFunctions().getStartingIndexOfPattern(searchText, model.subTitle)
            model.length = searchText.length
            model.searchFoundInTitle = titleSearchIndex != null
            model.searchFoundInSubTitle = subTitleSearchIndex != null
            model.titleIndex = titleSearchIndex ?: 0
            model.subTitleIndex = subTitleSearchIndex ?: 0
        }

        unActiveTiles.forEach { model ->
            val titleSearchIndex = DocumentFunctions().getStartingIndexOfPattern(searchText, model.title)
            val subTitleSearchIndex = DocumentFunctions().getStartingIndexOfPattern(searchText, model.subTitle)
            model.length = searchText.length
            model.searchFoundInTitle = titleSearchIndex != null
            model.searchFoundInSubTitle = subTitleSearchIndex != null
            model.titleIndex = titleSearchIndex ?: 0
            model.subTitleIndex = subTitleSearchIndex ?: 0
        }

        // hasTiles is true when either list has a match; the search text is echoed back in the
        // result.
        requestResult = RequestResult.success(hashMapOf(
            "activeTiles" to activeTiles,
            "unActiveTiles" to unActiveTiles,
            "searchText" to searchText,
            "hasTiles" to (activeTiles.isNotEmpty() || unActiveTiles.isNotEmpty()),
            "hasActiveTiles" to (activeTiles.isNotEmpty()),
            "hasUnActiveTiles" to (unActiveTiles.isNotEmpty())
        ))
        return requestResult
    }

}
