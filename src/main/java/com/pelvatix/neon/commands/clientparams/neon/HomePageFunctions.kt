package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.data.NeonInsights
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.AlertViewModel
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.getTemplateName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Matches case-insensitively against each FeatureId fieldKey and returns the first in declaration
 * order, or null when none matches.
 */
fun getFeatureIdBasedOnFieldKey(fieldKey: String): FeatureId? =
    FeatureId.entries.firstOrNull { it.fieldKey.equals(fieldKey, ignoreCase = true) }

class HomePageFunctions {

    private val TAG = this::class.java.simpleName

    var alertViewModel: AlertViewModel? = null
    private lateinit var requestResult: RequestResult


    /**
     * When a fragment whose template name contains "notification_update_bottomsheet" is already
     * attached, the request is skipped. This avoids stacking a second prompt on top of it.
     * Contexts that are not NeonMainActivity skip this check.
     */
    private fun requestNotificationPermission(context: Context) {
        if (context is NeonMainActivity) {
            val isBottomSheetShowing = context.supportFragmentManager.fragments.any {
                it.getTemplateName().orEmpty().contains("notification_update_bottomsheet")
            }

            if (isBottomSheetShowing) {
                // Do NOT proceed if the bottom sheet is showing
                return
            }
        }

        // If all checks pass, proceed to execute the action
        val notifActionItem = ActionFromActionCacheModel().apply {
            actionType = "actionFromActionCache"
            actionID = "android_first_launch_notification_permission"
        }

        // The cached action runs on the UI thread because callers reach this from an IO coroutine.
        notifActionItem.executeActionOnUiThread(context)
    }
    /**
     * Returns the configured list of homepage filters for the Neon home page.
     *
     * Reads the homepage_filter string constants, applies the eligibility and
     * subscription rules, and returns the list of HomePageFilter models.
     */
    suspend fun getFilterValues(context: Context, model: NeonClientParameterModel): RequestResult {
        val startTs = System.currentTimeMillis()
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        val templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]

        val rawFilterMap = templateViewModel.getStringConstantsMap()?.get("homepage_filter")
        val orderedKeys = listOf(
            "all",
            FeatureId.pimId.fieldKey,
            FeatureId.secureVpnId.fieldKey,
            FeatureId.wifiScanId.fieldKey,
            FeatureId.dataBrokerId.fieldKey,
            FeatureId.malwareScanId.fieldKey,
            FeatureId.safeBrowsingId.fieldKey,
            FeatureId.lockedFolderId.fieldKey,
            FeatureId.smmId.fieldKey,
            FeatureId.dwmId.fieldKey,
            FeatureId.callFilterId.fieldKey,
            FeatureId.protectDevicesId.fieldKey
        )

        // Only keys listed in orderedKeys are copied, in that list's order, so a key present in
        // the source map but absent from orderedKeys is dropped. With no "homepage_filter"
        // constant the result is an empty map and an empty filter list.
        val filterMap: LinkedHashMap<String, Any> = rawFilterMap?.let { src ->
            orderedKeys.mapNotNull { key ->
                src[key]?.let { key to it }
            }.toMap(LinkedHashMap())
        } ?: linkedMapOf()

        val filtersList = mutableListOf<HomePageFilter>()

        // "id" is never among orderedKeys, so this remove has no effect on the map built above.
        filterMap.remove("id")

        // Call filter eligibility check
        if (!NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
            filterMap.remove(FeatureId.callFilterId.fieldKey)
        }
        // The protect devices filter is never shown
        filterMap.remove(FeatureId.protectDevicesId.fieldKey)
        // Without an IDS subscription the PIM, data broker, SMM and locked folder filters are
        // removed.
        if (!NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)) {
            filterMap.remove(FeatureId.pimId.fieldKey)
            filterMap.remove(FeatureId.dataBrokerId.fieldKey)
            filterMap.remove(FeatureId.smmId.fieldKey)
            filterMap.remove(FeatureId.lockedFolderId.fieldKey)
        }

        // The secure VPN and DWM filters require a PREMIUM_DS subscription
        if (!NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)) {
            filterMap.remove(FeatureId.secureVpnId.fieldKey)
            filterMap.remove(FeatureId.dwmId.fieldKey)
        }


        // Each remaining value is cast to String; a non-string value here throws
        // ClassCastException.
        filterMap.forEach { (id, title) ->
            filtersList.add(
                HomePageFilter(
                    fieldKey = id,
                    title = title as String
                )
            )
        }
        // requestResult is overwritten by each call, so it only reflects the latest request.
        requestResult = RequestResult.success(hashMapOf("filter" to filtersList))

        // This value is an elapsed duration in milliseconds, not a timestamp.
        val endTs = System.currentTimeMillis() - startTs
        Timber.d("sdk call duration - ${model.functionName} - $endTs ms")

        return requestResult
    }

    /**
     * Builds the list of tile keys shown in the Neon home screen grid.
     *
     * Also loads the security rating data, the alert view model and the insights,
     * checks the notification permission and runs the auto-follow setup once.
     */
    suspend fun getHomepageTiles(context: Context, model: NeonClientParameterModel): RequestResult {
        // Load the security rating data for the home screen
        val securityRatingViewModel = ViewModelProvider(
            context as NeonMainActivity,
            NeonMainActivity.neonViewModelFactory
        )[SecurityRatingCardViewModel::class.java]
        securityRatingViewModel.getSecurityScore()
        securityRatingViewModel.getRecommendations()
        // The view model is stored on this instance so the badge update below can reach it; it is
        // scoped to the activity's ViewModelStore.
        alertViewModel = ViewModelProvider(context as ViewModelStoreOwner)[AlertViewModel::class.java]
        NeonInsights.updateInsightsModel()

        // Ask for the notification permission on first launch or when notifications are not allowed
        CoroutineScope(Dispatchers.IO).launch {

            // 1. Check & handle first-launch logic
            if (DeviceUtils.isFirstTimeAppLaunch(context)) {
                requestNotificationPermission(context)
                // On first launch the permission request is made once and the stored flag check
                // below is skipped.
                return@launch
            }

            // 2. Not first launch → check if notifications are disabled
            val permissionDisabled = LocalDataStore.getInstance(context)
                .getBoolean("isNotificationAllowed") != true

            if (permissionDisabled) {
                requestNotificationPermission(context)
            }
        }
        val neonFeatureViewModel = ViewModelProvider(context as AppCompatActivity)[NeonFeatureViewModel::class.java]
        // Timing starts after the view model lookups and the background launch, so the logged
        // duration covers only the tile refresh and mapping.
        val startTs = System.currentTimeMillis()

        // Refresh the tile data before reading the tile features
        neonFeatureViewModel.updateHomepageTileData(context)

        // The grid holds only the feature field keys, in the order the view model returns them.
        val filtersList = neonFeatureViewModel.getHomePageTileFeaturesBasedOnSubscription().map { it.fieldKey }
        requestResult = RequestResult.success(hashMapOf("grid" to filtersList))
        val endTs = System.currentTimeMillis() - startTs
        Timber.d("sdk call duration - ${model.functionName} - $endTs ms")

        // Update the bottom nav badge
        alertViewModel?.updateBottomNavBadge()

        // Auto-follow runs only once per activity
        if (context.hasRunAutoFollow == false) {
            context.hasRunAutoFollow = true
            // The feature checks and the installed-app scan run on IO because both may touch the
            // package manager or storage.
            CoroutineScope(Dispatchers.IO).launch {
                // Only for users with IDS whose password identity manager is functional and active.
                if (NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS) &&
                    neonFeatureViewModel.idsPim.isFeatureFunctional(context) &&
                    neonFeatureViewModel.idsPim.isActive(context)) {
                    // Auto Follow based on the installed application list.
                    SecurityNewsFunctions().applyAutoFollowTopics(
                        context,
                        SecurityNewsFunctions().extractCompanyNamesFromInstalledApps(context)
                    )
                }
            }
        }
        return requestResult
    }

    /**
     * Returns the ordered list of "Other Services" tiles for the homepage grid.
     *
     * Reads [hm_other_services_order] for the ordered list of service keys,
     * then fetches each key's tile data from [hm_other_services_{key}].
     * The vmp, vhdp and vzcloud services are dropped when the user lacks them,
     * and only services with a title, image and actionId are returned.
     */
    fun getOtherServices(context: Context, model: NeonClientParameterModel): RequestResult {
        val startTs = System.currentTimeMillis()

        val templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]

        val orderedKeys = mutableListOf<String>()
        val constantsMap = templateViewModel.getStringConstantsMap()
        val rawOrder = constantsMap?.get("hm_other_services_order")
        (rawOrder?.get("services") as? List<*>)?.forEach { service ->
            ((service as? Map<*, *>)?.get("service") as? String)?.let { orderedKeys.add(it) }
        }

        // Each removal drops only the first occurrence, so a key listed twice in the order
        // constant keeps its second entry.
        if (NeonUser.userHasVMP().not()) orderedKeys.remove("vmp")
        if (NeonUser.userHasVHDP().not()) orderedKeys.remove("vhdp")
        if (NeonUser.userHasVZCloudEnrolled().not()) orderedKeys.remove("vzcloud")

        val tiles = mutableListOf<OtherServiceTile>()
        // A key with no "hm_other_services_<key>" constant, or with a missing or empty title,
        // image or actionId, is silently skipped. For example, order [vmp, a, b] with vmp unowned
        // and b lacking an image yields tiles [a].
        orderedKeys.forEach { key ->
            val serviceData = templateViewModel.getStringConstantsMap()?.get("hm_other_services_$key")
            val title = serviceData?.get("title") as? String
            val image = serviceData?.get("image") as? String
            val actionId = serviceData?.get("actionId") as? String
            if (!title.isNullOrEmpty() && !image.isNullOrEmpty() && !actionId.isNullOrEmpty()) {
                tiles.add(OtherServiceTile(
                    fieldKey = key,
                    title = title,
                    image = image,
                    actionID = actionId,
                    analyticsId = serviceData?.get("analyticsId") as? String
                ))
            }
        }

        requestResult = RequestResult.success(hashMapOf("grid" to tiles))
        val endTs = System.currentTimeMillis() - startTs
        Timber.d("sdk call duration - ${model.functionName} - $endTs ms")
        return requestResult
    }

}
