/*
 * Supplies the data shown on dashboard cards by reading it fresh on each access rather than
 * caching it. Threat counts, scan, VPN and enrollment flags, email and asset limits come from
 * AppStateManager. Storage permission comes from PermissionUtils, feature visibility from
 * FeatureManager and the version name from CommonPhoneUtils. Strings, colors and the app label are
 * resolved through the Application's resources and theme.
 */
package com.android.mcafee.ui.dashboard.cards

import android.app.Application
import android.text.Spanned
import android.text.SpannedString
import androidx.core.text.HtmlCompat
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import javax.inject.Inject

class CardDataProviderImpl @Inject constructor(
    private val application: Application,
    private val stateManager: AppStateManager,
    private val permissionUtils: PermissionUtils,
    private val featureManager: FeatureManager,
    private val commonPhoneUtils: CommonPhoneUtils
) : CardDataProvider {

    override fun getString(id: Int) = application.resources.getString(id)
    override val threatCount: Int
        get() = stateManager.vsmTotalThreatCount

    /**
     * The text is parsed as HTML in legacy mode, so markup in the string becomes spans.
     */
    override fun getSpannedString(value: String): Spanned =
        HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)

    override fun getColor(color: Int) =
        application.resources.getColor(color, application.theme)

    /**
     * Stays true until every asset limit is reached.
     */
    override fun shouldShowAddAssetCard() = !stateManager.isAllAssetLimitsReached()

    override val isVSMScanPerformed: Boolean
        get() = stateManager.isFirstTimeVSMScanDone()

    override val appName: String
        get() = application.applicationInfo.run {
            // labelRes 0 means the label has no resource id, so the non-localized label is used
            // instead.
            if (labelRes != 0) application.getString(labelRes) else nonLocalizedLabel.toString()
        }

    override val appVersion: String
        get() = commonPhoneUtils.getAppVersionName(
            application.applicationContext,
            CommonPhoneUtils.VersionGroup.MINOR
        )

    /**
     * A newline is prepended so the email starts on its own line under the card text.
     */
    override fun getDWSEmailId(): String = "\n${stateManager.getEmail()}"

    override val isVPNSetupDone: Boolean
        get() = stateManager.getVpnSetupComplete()

    /**
     * Unlike the String overload, the resource text is wrapped as-is with no HTML parsing.
     */
    override fun getSpannedString(cardDescriptionId: Int): Spanned {
        return SpannedString(application.resources.getString(cardDescriptionId))
    }

    /**
     * A feature counts as available exactly when FeatureManager reports it as visible.
     */
    override fun isFeatureAvailable(feature: Feature): Boolean = featureManager.isFeatureVisible(
        feature
    )

    override val isDWSEnrollCompleted: Boolean
        get() = stateManager.isUserEnrolledForDWS()

    override val fileThreatCount: Int
        get() = stateManager.vsmFileThreatCount

    override fun getIsStoragePermissionGranted(): Boolean =
        permissionUtils.isStoragePermissionGranted()
}
