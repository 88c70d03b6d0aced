package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.HomePageStringConstantKey
import com.pelvatix.neon.commands.clientparams.neon.HomePageTile
import com.pelvatix.neon.commands.clientparams.neon.HomePageTileImages
import com.pelvatix.neon.commands.clientparams.neon.LabelHomePageTile
import com.pelvatix.neon.features.LockedFolder
import com.pelvatix.neon.features.MalwareScan
import com.pelvatix.neon.utils.isNetworkAvailable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

@StabilityInferred(parameters = 0)
class NeonFeatureViewModel(private val app: Application) : AndroidViewModel(app) {

    private val dsMalwareScan: MalwareScan = MalwareScan.getInstance()

    private val lockedFolder: LockedFolder = LockedFolder.getInstance()

    private lateinit var homepageActions: HashMap<String, ActionModel?>
    private lateinit var homepageStrings: HashMap<String, Any?>
    private lateinit var stringConstantsMap: HashMap<String, HashMap<String, Any>?>

    // Fills the locked folder tile from the stored strings and the folder's state.
    private suspend fun buildLockedFolderTile(context: Context): HomePageTile {
        val feature = FeatureId.lockedFolderId
        val stringConstants = stringConstantsMap[getFeatureStringKey(feature)]
        return LabelHomePageTile(feature.fieldKey).apply {
            title = stringConstants?.get(HomePageStringConstantKey.title.key)?.toString()
            action = homepageActions["android_hm_lockedfolder_action"]
            // Offline wins over every other state: the tile goes gray with the offline image and
            // skips analytics and all folder checks.
            if (!isNetworkAvailable(context)) {
                titleColor =
                    homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottom =
                    homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
                bottomColor =
                    homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                image = HomePageTileImages.offline.imageName
                return@apply
            }
            // Analytics are set only after the offline check, so an offline tile carries none; the
            // action attached is the one chosen above.
            setAnalyticsData(stringConstants, action)
            // Permission is checked before activation, so a folder that is active but lacks
            // storage permission still shows the permission prompt.
            if (lockedFolder.hasStoragePermission(context).not()) {
                bottom =
                    stringConstants?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)
                        ?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return@apply
            }
            if (lockedFolder.isActive(context).not()) {
                bottom =
                    stringConstants?.get(HomePageStringConstantKey.unactivatedSubtitle.key)
                        ?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            } else when (val storage = lockedFolder.getLockedFolderAvailableStorage()) {
                is LockedFolder.Result.Success -> {
                    middleColor =
                        homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                    // Only an explicit true means unlimited; null or false falls through to the
                    // reported available storage.
                    middle = if (storage.data.isUnlimitedStorage == true) {
                        homepageStrings[HomePageStringConstantKey.Unlimited.key]?.toString()
                            ?: "Unlimited"
                    } else {
                        storage.data.availableStorage
                    }
                    // A null middle can only come from a missing available storage value, since
                    // the unlimited branch always falls back to a literal; it is shown as needing
                    // a refresh, like an error result.
                    if (middle == null) {
                        bottom =
                            homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                        bottomColor =
                            homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                        bottomStyle =
                            homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                    } else {
                        bottom =
                            stringConstants?.get(HomePageStringConstantKey.storageSubTitle.key)?.toString()
                        // Fallbacks keep the normal bottom line styled when the stored strings
                        // lack these keys.
                        bottomColor =
                            homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString()
                                ?: "#6F7171"
                        bottomStyle =
                            homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString()
                                ?: "RegularMicro"
                    }
                }

                is LockedFolder.Result.Error -> {
                    bottom =
                        homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                    bottomColor =
                        homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    bottomStyle =
                        homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                }
            }
        }
    }

    // Fills the malware scan tile from the stored strings, the scanner's state and its threat count.
    private suspend fun buildMalwareScanTile(context: Context): HomePageTile {
        val feature = FeatureId.malwareScanId
        val stringConstants = stringConstantsMap[getFeatureStringKey(feature)]

        return LabelHomePageTile(feature.fieldKey).apply {
            title = stringConstants?.get(HomePageStringConstantKey.title.key)?.toString()
            action = homepageActions["android_hm_malware_request_permission_action"]
            // A non-functional scanner swaps the action for the refresh action and marks the tile
            // not functional; this runs before analytics, so such a tile carries none.
            if (dsMalwareScan.isFeatureFunctional(context).not()) {
                action = homepageActions["android_hm_refresh_sdk_action"]
                functional = false
                bottom =
                    homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return@apply
            }
            // Analytics here use the permission request action, since the refresh swap only
            // happens on the early return above.
            setAnalyticsData(stringConstants, action)
            // An inactive scanner is shown as needing permission, with the same subtitle key the
            // locked folder uses for missing permission.
            if (dsMalwareScan.isActive(context).not()) {
                bottom =
                    stringConstants?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)
                        ?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                return@apply
            }
            // Default bottom color and style are set before the count branch, so both the alert
            // and the schedule views share them.
            bottomColor =
                homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString()
                    ?: "#6F7171"
            bottomStyle =
                homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString()
                    ?: "RegularMicro"
            val count = dsMalwareScan.getThreatCount()
            // Any positive count, for example 3, shows "3" in the alert color with the alert
            // image; zero or less shows the next scan time instead.
            if (count > 0) {
                middle = "$count"
                image = HomePageTileImages.alert.imageName
                middleColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                bottom = stringConstants?.get(HomePageStringConstantKey.alertTitle.key)?.toString()
            } else {
                // The next schedule time may be null, leaving the middle line empty.
                middle = dsMalwareScan.getNextScheduleTime(context)
                middleColor =
                    homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                bottom = stringConstants?.get(HomePageStringConstantKey.subTitle.key)?.toString()
            }
        }

    }

}
