package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.HomePageStringConstantKey
import com.pelvatix.neon.commands.clientparams.neon.HomePageTile
import com.pelvatix.neon.commands.clientparams.neon.HomePageTileImages
import com.pelvatix.neon.commands.clientparams.neon.LabelHomePageTile
import com.pelvatix.neon.features.PasswordIdentityManager
import com.pelvatix.neon.features.ProtectDevices
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class NeonFeatureViewModel(
    application: Application,
) : AndroidViewModel(application) {

    // String constants per feature, keyed by feature string key
    private lateinit var stringConstantsMap : HashMap<String, HashMap<String, Any>>

    // Strings shared by all homepage tiles (colors, styles, status texts)
    private lateinit var homepageStrings: HashMap<String, Any>

    /* Homepage action models */
    private lateinit var homepageActions : HashMap<String, ActionModel>




    /* Building the password identity manager homepage tile */
    private lateinit var idsPim : PasswordIdentityManager
    /**
     * This builds the PIM tile for its current state. Every path returns the same homepageTile
     * instance, mutated in place.
     */
    private suspend fun buildPimHomepageTile(context: Context): HomePageTile {

        // Retrieve values specific to this feature
        val featureId = FeatureId.pimId
        // This is null when the feature has no string map. Every feature-specific field is then
        // left null, while shared homepage strings still apply.
        val featureStrings = stringConstantsMap[getFeatureStringKey(featureId)]
        val homepageTile = LabelHomePageTile(featureId.fieldKey)

        // Title is same between all states of the widget
        homepageTile.title = featureStrings?.get(HomePageStringConstantKey.title.key)?.toString()

        // Ensures that we're setting the action on the widget
        homepageTile.action = homepageActions.get("hm_pass_identity_action")

        // sets all required feature strings/variables for an inactive widget state
        fun itemNotFunctional(): HomePageTile {
            // This overwrites the PIM action set earlier, so a non-functional tile can only
            // trigger the SDK refresh.
            homepageTile.action = homepageActions.get("android_hm_refresh_sdk_action") // Only refresh action when not functional
            homepageTile.functional = false
            homepageTile.bottom = homepageStrings.get(HomePageStringConstantKey.refresh_needed.key)?.toString()
            homepageTile.bottomColor = homepageStrings.get( HomePageStringConstantKey.alertMColor.key)?.toString()
            homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
            return homepageTile
        }

        // logging analytics event data
        fun logEventData() {
            // This reads homepageTile.action at call time, so it logs the default PIM action. It
            // runs before the deactivated branch swaps the action, and a non-functional tile is
            // never logged.
            setAnalyticsData(
                featureStrings,
                homepageTile.action
            )
        }

          // Functional Widgets
        // If pim is not functional
        if (!idsPim.isFeatureFunctional(context)) {
            itemNotFunctional()
            return homepageTile
        }

        // Pim is functional, fire log event
        logEventData()

        // Non Activated Widgets
        // Check if the pass identity manager is active
        if (!idsPim.isActive(context)) {
            // This replaces the default action, so an inactive tile opens the deactivated cover
            // page instead of the feature.
            homepageTile.action = homepageActions.get("hm_pim_deactivated_coverpage_action")

            // If no phone permission, set sub-title text to alert
            // Else show standard sub-title
            if (!idsPim.hasPhonePermission(context)) {
                homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.needPermissionSubTitleAllow.key)?.toString()
                homepageTile.bottomColor = homepageStrings.get( HomePageStringConstantKey.alertMColor.key)?.toString()
                homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
            }
            else {
                homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
            }

            return homepageTile
        }

        // Activated Widgets
        // Not authenticated
        if (!idsPim.isAuthenticated(context)) {
            var body = ""

            // The body stays empty unless a real date is known: "Unknown" and "" both leave the
            // subtitle as an empty string, not null.
            if(idsPim.getLastUpdateDate() != "Unknown" && idsPim.getLastUpdateDate() != "") {
                body += (featureStrings?.get(HomePageStringConstantKey.body.key))?.toString()
                body += idsPim.getLastUpdateDate()
            }

            homepageTile.subTitle = body
            homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.authentication.key)?.toString()
            // This clears middle so no count shows before authentication.
            homepageTile.middle = null
            homepageTile.bottomColor = homepageStrings.get( HomePageStringConstantKey.defaultMColor.key)?.toString()
            homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
            return homepageTile
        }

        // Activated and authenticated, now we can access getBreach count, etc.
        val breachCount = idsPim.getBreachCount(context)

        // Default bottom color and style
        homepageTile.bottomColor = homepageStrings.get(HomePageStringConstantKey.bottomDefaultColor.key)?.toString() ?: "#6F7171"
        // These defaults are set before the breach branch, so both the alert state and the
        // monitored state share them. The literals are used only when the shared strings lack
        // these keys.
        homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.bottomDefaultStyle.key)?.toString() ?: "RegularMicro"

        // Set alert state if breach count is > 0
        if (breachCount > 0) {
            // For example, a breachCount of 3 shows "3" in the alert colour, with the alert image
            // and alert title.
            homepageTile.middle = breachCount.toString()
            homepageTile.middleColor = homepageStrings.get(HomePageStringConstantKey.alertMColor.key)?.toString()
            homepageTile.bottom = (featureStrings?.get(HomePageStringConstantKey.alertTitle.key))?.toString()
            homepageTile.image = HomePageTileImages.alert.imageName
            return homepageTile
        }

        // The monitored count is fetched only when breachCount is zero or less. For example,
        // breachCount 0 and monitoredCount 5 shows "5" in the default colour.
        val monitoredCount = idsPim.getMonitoredCount(context)
        homepageTile.middle = monitoredCount.toString()
        homepageTile.middleColor = homepageStrings.get(HomePageStringConstantKey.defaultMColor.key)?.toString()
        homepageTile.bottom = (featureStrings?.get(HomePageStringConstantKey.subTitle.key))?.toString()
        return homepageTile
    }



    /* Building the protect devices homepage tile */
    private lateinit var protectedDevices : ProtectDevices
    /**
     * This builds the protect-devices tile. It has only two states, and the default action is kept
     * in both.
     */
    private suspend fun buildProtectDevicesTile(context: Context): HomePageTile {

        // Retrieve values specific to this feature
        val featureId = FeatureId.protectDevicesId
        val featureStrings = stringConstantsMap[getFeatureStringKey(featureId)]
        val homepageTile = LabelHomePageTile(featureId.fieldKey)

        // Title is same between all states of the widget
        homepageTile.title = featureStrings?.get(HomePageStringConstantKey.title.key)?.toString()

        // Ensures that we're setting the action on the widget
        homepageTile.action = homepageActions.get("hm_protectdevices_action")

        // Active widget
        if (protectedDevices.isActive(context)) {
            // The device count is queried only when the feature is active. An inactive tile leaves
            // middle unset.
            homepageTile.middle = protectedDevices.getProtectedDeviceCount().toString()
            homepageTile.middleColor = homepageStrings.get( HomePageStringConstantKey.defaultMColor.key)?.toString()
            homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.subTitle.key)?.toString()
        }
        // Inactive widget
        else {
            homepageTile.bottom = featureStrings?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
            homepageTile.bottomStyle = homepageStrings.get(HomePageStringConstantKey.unactivatedBStyle.key)?.toString()
        }

        return homepageTile
    }

}
