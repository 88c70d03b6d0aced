package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.HomePageStringConstantKey
import com.pelvatix.neon.commands.clientparams.neon.HomePageTile
import com.pelvatix.neon.commands.clientparams.neon.HomePageTileImages
import com.pelvatix.neon.commands.clientparams.neon.LabelHomePageTile
import com.pelvatix.neon.features.DarkWebMonitoring
import com.pelvatix.neon.features.DataBrokerListRemoval
import com.pelvatix.neon.utils.isNetworkAvailable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class NeonFeatureViewModel(private val application: Application) :
    AndroidViewModel(application) {

    private var JSURL = "https://resources.example/qa/atomic/neon/androidcaconstantsqa.json"

    private var stringConstantsMap : HashMap<String, HashMap<String, Any>> = HashMap()
    private var homepageStrings : HashMap<String, Any> = HashMap()
    private var homepageActions : HashMap<String, ActionModel> = HashMap()
    private val dsDwm : DarkWebMonitoring = DarkWebMonitoring()
    private val idsDblr : DataBrokerListRemoval = DataBrokerListRemoval()


    private suspend fun buildDataBrokerTile(context: Context): HomePageTile {
        val featureId = FeatureId.dataBrokerId
        val tileHs = stringConstantsMap[getFeatureStringKey(featureId)]
        val hpTile = LabelHomePageTile(featureId.fieldKey)
        hpTile.title = tileHs?.get(HomePageStringConstantKey.title.key)?.toString()
        hpTile.action = homepageActions["android_hm_dblr_action"]
        // An offline check comes before the functional check, so with no network the tile keeps
        // the normal data broker action rather than the SDK refresh action.
        if (!isNetworkAvailable(context)) {
            hpTile.titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            hpTile.bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
            hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            hpTile.image = HomePageTileImages.offline.imageName
        } else if (!idsDblr.isFeatureFunctional(context)) {
            // A non-functional feature replaces the tile action with the SDK refresh action and
            // marks the tile non-functional. No analytics data is set on this path.
            hpTile.action = homepageActions["android_hm_refresh_sdk_action"]
            hpTile.functional = false
            hpTile.bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
            hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
            hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
        } else {
            // Analytics receive the action as it stands before the inactive branch swaps in the
            // cover page action. In the DWM tile, analytics are recorded after the action is
            // chosen.
            setAnalyticsData(tileHs, hpTile.action)
            if (!idsDblr.isActive(context)) {
                hpTile.action = homepageActions["hm_dblr_coverpage_action"]
                // If phone permission is missing, the tile shows the permission prompt in alert
                // colour. Otherwise it shows the plain unactivated subtitle and keeps the default
                // colour.
                if (!idsDblr.hasPhonePermission(context)) {
                    hpTile.bottom = tileHs?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
                    hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                } else {
                    hpTile.bottom = tileHs?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                    hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                }
            } else {
                // With no recorded scan, the subtitle is left unset rather than showing an empty
                // date.
                val date = idsDblr.getLastScanDate(context)
                if (date != null) {
                    // A formatter with a fixed US locale keeps the date layout the same on every
                    // device. For example, a scan on 3 May 2024 renders as "5/03/24", because the
                    // month is unpadded and the day is padded.
                    val dateFormatter: DateFormat = SimpleDateFormat("M/dd/yy", Locale.US)
                    // If the body string is missing, the string template yields "null" followed by
                    // the date, because a null is concatenated here.
                    hpTile.subTitle = tileHs?.get(HomePageStringConstantKey.body.key)?.toString() + dateFormatter.format(date)
                }

                val lifetimeRemovalCount = idsDblr.getLifetimeRemovalCount(context)
                hpTile.middle = lifetimeRemovalCount.toString()
                hpTile.middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                hpTile.bottom = tileHs?.get(HomePageStringConstantKey.subTitleLifeTimeRemovals.key)?.toString()
                // These hard-coded values stand in when the constants lack a bottom colour or
                // style, so an active tile is never left unstyled.
                hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString() ?: "#6F7171"
                hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString() ?: "RegularMicro"
            }
        }
        return hpTile
    }

    /**
     * Branches are checked in a fixed order: no network, then a non-functional feature, then
     * active or inactive. Only the first match applies, so offline wins over a refresh prompt.
     */
    private suspend fun buildDwmTile(context: Context): HomePageTile {
        val featureId = FeatureId.dwmId
        val tileHs = stringConstantsMap[getFeatureStringKey(featureId)]
        val hpTile = LabelHomePageTile(featureId.fieldKey)
        hpTile.title = tileHs?.get(HomePageStringConstantKey.title.key)?.toString()
        // The offline tile still sets the DWM action and records analytics. The data broker
        // offline tile does neither.
        if (!isNetworkAvailable(context)) {
            hpTile.action = homepageActions["android_hm_dwm_action"]
            hpTile.titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            hpTile.bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
            hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            hpTile.image = HomePageTileImages.offline.imageName
            setAnalyticsData(tileHs, hpTile.action)
        } else if (!dsDwm.isFeatureFunctional(context)) {
            hpTile.action = homepageActions["android_hm_refresh_sdk_action"]
            hpTile.functional = false
            hpTile.bottom = homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
            hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
            hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
        } else {
            // Asset counts are read before the active check, even for an inactive feature, where
            // they go unused. The first value is the active asset count and the second is the
            // active alert count.
            val assetCounts = dsDwm.getAssetCounts(context)
            val activeAssets = assetCounts.first
            val activeAlerts = assetCounts.second
            if (dsDwm.isActive(context)) {
                hpTile.action = homepageActions["android_hm_dwm_action"]
                hpTile.bottomColor = homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]?.toString() ?: "#6F7171"
                hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]?.toString() ?: "RegularMicro"
                // Alerts take precedence. With 2 alerts and 5 assets, the tile shows "2" in alert
                // colour with the alert image. Only at 0 alerts does it show "5" assets.
                if (activeAlerts > 0) {
                    hpTile.middle = activeAlerts.toString()
                    hpTile.middleColor = homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    hpTile.bottom = tileHs?.get(HomePageStringConstantKey.alertTitle.key)?.toString()
                    hpTile.image = HomePageTileImages.alert.imageName
                } else {
                    hpTile.middle = activeAssets.toString()
                    hpTile.middleColor = homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                    hpTile.bottom = tileHs?.get(HomePageStringConstantKey.subTitle.key)?.toString()
                }
            } else {
                hpTile.action = homepageActions["hm_dwm_deactivated_coverpage_action"]
                hpTile.bottom = tileHs?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                hpTile.bottomStyle = homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            }
            setAnalyticsData(tileHs, hpTile.action)
        }
        return hpTile
    }

}
