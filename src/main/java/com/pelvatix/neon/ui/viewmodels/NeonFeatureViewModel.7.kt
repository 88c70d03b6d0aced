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
import com.pelvatix.neon.data.NeonInsights
import com.pelvatix.neon.features.SocialMediaMonitoring
import com.pelvatix.neon.utils.isNetworkAvailable
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.util.HashMap

/**
 * Provides data to the associated screen.
 *
 * Communicates with the service layer.
 */
@StabilityInferred(parameters = 0)
internal class NeonFeatureViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Access for the the strings map
     */
    private lateinit var stringConstantsMap: HashMap<String, HashMap<String, Any>>

    /**
     * Access for the homepage strings map
     */
    private lateinit var homepageStrings: HashMap<String, Any>

    /**
     * Access for the homepage actions map
     */
    private lateinit var homepageActions: HashMap<String, ActionModel>

    /**
     * The object that uses IDS to get data related to SMM feature
     */
    private lateinit var idsSmm: SocialMediaMonitoring

    // **********************
    // Home page
    // **********************
    private suspend fun buildSmmTile(context: Context): HomePageTile {
        var tileSubtitle: String? = null
        val feature = FeatureId.smmId
        val stringConstant = stringConstantsMap[getFeatureStringKey(feature)]
        val homePageTile = LabelHomePageTile(feature.fieldKey)
        homePageTile.title = stringConstant?.get(HomePageStringConstantKey.title.key)?.toString()
        homePageTile.action = homepageActions["android_hm_smm_action"]

        // With no network the SMM service is never queried; the tile is grayed out and marked
        // unavailable, but still falls through to analytics with the default SMM action.
        if (!isNetworkAvailable(context)) {
            homePageTile.apply {
                titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
                bottomColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
                bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                image = HomePageTileImages.offline.imageName
            }
        } else {
            val smm = idsSmm
            // A non-functional feature overrides the action with the SDK refresh action and
            // returns early, so setAnalyticsData is skipped for this state only.
            when (smm.isFeatureFunctional(context)) {
                false -> {
                    homePageTile.apply {
                        action = homepageActions["android_hm_refresh_sdk_action"]
                        isFunctional = false
                        bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                        bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                        bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                    }
                    // No analytics data for a tile that needs a refresh
                    return homePageTile
                }
                true -> {
                    when (smm.isActive(context)) {
                        false -> {
                            homePageTile.apply {
                                action = homepageActions["hm_smm_coverpage_action"]
                                // Phone permission is checked only when the feature is functional
                                // but not active; a missing permission shows the allow prompt in
                                // the alert color instead of the plain unactivated subtitle.
                                if (!smm.hasPhonePermission(context)) {
                                    bottom = stringConstant?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
                                    bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                                    bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                                } else {
                                    bottom = stringConstant?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                                    bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                                }
                            }
                        }
                        true -> {
                            val accountRiskCount: Int = smm.getAccountRiskCount(context)
                            homePageTile.apply {
                                // Defaults apply only when the homepage map lacks these keys, so
                                // an active tile always gets a bottom color and style.
                                bottomColor = homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString()
                                ?: "#6F7171"
                                bottomStyle = homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString()
                                ?: "RegularMicro"
                            }
                            // A positive risk count takes precedence: the middle shows the risk
                            // count with the alert image; otherwise it shows the linked account
                            // count, e.g. 0 risks and 3 accounts gives "3".
                            if (accountRiskCount > 0) {
                                homePageTile.apply {
                                    middle = "$accountRiskCount"
                                    middleColor= homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                                    tileSubtitle= stringConstant?.get(HomePageStringConstantKey.alertTitle.key)?.toString()
                                    image= HomePageTileImages.alert.imageName
                                }
                            } else {
                                homePageTile.apply {
                                    middle = "${smm.getLinkedAccountCount()}"
                                    middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                                    tileSubtitle = stringConstant?.get(HomePageStringConstantKey.subTitle.key)?.toString()
                                }
                            }

                            // The subtitle is collected in both branches and assigned once here;
                            // it stays null if the matching string constant is absent.
                            homePageTile.apply {
                               bottom = tileSubtitle
                            }
                        }
                    }
                }
            }
        }

        // Runs after every branch except the refresh-needed one, so analytics use whatever action
        // the branches left on the tile.
        setAnalyticsData(stringConstant, homePageTile.action)
        return homePageTile
    }

    private suspend fun buildUpSellTile(context: Context): HomePageTile {
        val id = FeatureId.upSellId
        val upsellInsight = NeonInsights.getInsight(id)
        val stringConstant = stringConstantsMap[getFeatureStringKey(id)]
        val homePageTile = LabelHomePageTile(id.fieldKey)

        homePageTile.title = upsellInsight?.additionalInfo?.description
        // The insight's action name is used as a key into the actions map; a null insight or
        // unknown name yields null.
        homePageTile.action = homepageActions[upsellInsight?.additionalInfo?.action]
        // Falls back to the error action so the tile always has an action when that key exists in
        // the map.
        if (homePageTile.action == null)
            homePageTile.action = homepageActions.get("ERROR_DARK_SOMETHING_WENT_WRONG_ONLY_TITLE")
        // An empty middle is set explicitly so the upsell tile shows no count.
        homePageTile.middle = ""
        homePageTile.bottom = stringConstant?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        homePageTile.badge = upsellInsight?.additionalInfo?.badge
        homePageTile.badgeColor = "#006FC1"
        homePageTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
        // Replaces any existing extra parameters on the shared action model; a null campaign
        // becomes the text "null" through string interpolation.
        homePageTile.action?.extraParameters = mutableMapOf("activeCampaign" to "${upsellInsight?.additionalInfo?.activeCampaign}",
        "needSendFeedEvent" to UpdateFeedType.EVENT_UPSELL_CLICKED.value)
        setAnalyticsData(stringConstant, homePageTile.action)

        return homePageTile
    }
}
