/*
 * Shows the success screen after a breach has been fixed. In onViewCreated it reads a BreachInfo
 * from the arguments, turns it into a breach-type string, and uses that string twice: to pick a
 * screen-analytics name and to fill the icon, title, description and button through
 * bindResolvedContent. It then publishes a remediation-complete event built from breachData and
 * the view model. The action button pops back to the personal info monitor destination, stores
 * breachType in the shared AnalyticsTriggerConstants, and puts a "breach_resolved" entry in that
 * destination's saved state. The view model must exist from onCreate before onViewCreated builds
 * analytics.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.DWSAnalyticsEvent
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.dws.data.BreachType
import com.zenrivio.dws.einstein.data.BreachInfo
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class IdentityFixSuccessFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: BreachDetailViewModel
    private lateinit var breachData: BreachInfo
    /**
     * Stays empty when the arguments hold no breach data. An empty value matches no branch in
     * bindResolvedContent, and navigateBackToPersonalInfo still writes it to RESOLVE_BREACH_TYPE.
     */
    private var breachType = ""

    companion object {
        /**
         * Besides naming the fragment, this is the value written under "breach_resolved" so the
         * monitor screen can tell where the user came back from.
         */
        const val TAG = "IdentityFixSuccessFragment"
        fun newInstance() = IdentityFixSuccessFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment. Within this file it is read only by buildAnalyticsParams,
        // through isProtectionScoreEnabled.
        viewModel = ViewModelProvider(this, viewModelFactory).get(BreachDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.identity_fix_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // breachData is read from the arguments; breachType is derived from it and
        // decides which resolved content is shown
        if (arguments != null && requireArguments().containsKey("breach_item_data")) {
            breachData = arguments?.getParcelable<BreachInfo>("breach_item_data")!!
            // Holds the toString form of the BreachType that DWSUtility derives. The branches here
            // and in bindResolvedContent compare it against toString of the enum constants, not
            // against the constants themselves.
            breachType = DWSUtility().getBreachType(breachData).toString()
            // Only four types get a name. For HASH_PWD_UNKNOWN or EMAIL_PII_UNKNOWN the screen
            // analytics is published with screenId left empty, even though bindResolvedContent
            // does handle those types.
            var screenId = ""
            if (breachType == BreachType.TXT_PWD_KNOWN.toString()) {
                screenId = "plaintext_pwd_known"
            } else if (breachType == BreachType.TXT_PWD_UNKNOWN.toString()) {
                screenId = "plaintext_pwd_unknown"
            } else if (breachType == BreachType.HASH_PWD_KNOWN.toString()) {
                screenId = "hashed_pwd_known"
            } else if (breachType == BreachType.EMAIL_PII_KNOWN.toString()) {
                screenId = "pii_known"
            }
            IdentityScreenAnalytics(
                screenName = screenId
            ).publish()
            bindResolvedContent(breachType)
        }

        // Runs whether or not the arguments held breach data. buildAnalyticsParams reads
        // breachData, so the value must already have been set in the block above.
        publishAnalyticsEvent(eventType = "pps_remediation_complete")

        val fixSuccessActionBtn = requireView().findViewById<MaterialButton>(R.id.btnAction)

        //navigate back to PersonalInfo monitor Screen when user clicks on action button
        fixSuccessActionBtn.setOnClickListener {
            navigateBackToPersonalInfo()
        }
    }

    /**
     * Five breach types each fill the same four views. TXT_PWD_KNOWN and HASH_PWD_KNOWN share one
     * branch. HASH_PWD_UNKNOWN reuses the EMAIL_PII_UNKNOWN button text. Any other value leaves
     * the layout's own content in place.
     */
    private fun bindResolvedContent(breachType: String) {
        if (breachType == BreachType.TXT_PWD_KNOWN.toString() ||
            breachType == BreachType.HASH_PWD_KNOWN.toString()
        ) {
            requireView().findViewById<ImageView>(R.id.imgSuccessIcon)
                .setImageResource(R.drawable.illo0020)
            requireView().findViewById<TextView>(R.id.breachSuccessTitle)
                .setText(getString(R.string.hash_pwd_know_breach_resolved_title))
            requireView().findViewById<TextView>(R.id.breachSuccessDesc)
                .setText(getSpannedString(getString(R.string.hash_pwd_know_breach_resolved_desc)))
            requireView().findViewById<MaterialButton>(R.id.btnAction)
                .setText(getString(R.string.plaintext_know_breach_resolved_btn_text))
        } else if (breachType == BreachType.TXT_PWD_UNKNOWN.toString()
        ) {
            requireView().findViewById<ImageView>(R.id.imgSuccessIcon)
                .setImageResource(R.drawable.illo0050)
            requireView().findViewById<TextView>(R.id.breachSuccessTitle)
                .setText(getString(R.string.plaintext_unknow_breach_resolved_title))
            requireView().findViewById<TextView>(R.id.breachSuccessDesc)
                .setText(getSpannedString(getString(R.string.plaintext_unknow_breach_resolved_desc)))
            requireView().findViewById<MaterialButton>(R.id.btnAction)
                .setText(getString(R.string.plaintext_unknow_breach_resolved_btn_text))
        } else if (breachType == BreachType.EMAIL_PII_UNKNOWN.toString()
        ) {
            requireView().findViewById<ImageView>(R.id.imgSuccessIcon)
                .setImageResource(R.drawable.illo0020)
            requireView().findViewById<TextView>(R.id.breachSuccessTitle)
                .setText(getString(R.string.email_unknow_breach_resolved_title))
            requireView().findViewById<TextView>(R.id.breachSuccessDesc)
                .setText(getSpannedString(getString(R.string.pll_email_unknow_breach_resolved_desc)))
            requireView().findViewById<MaterialButton>(R.id.btnAction)
                .setText(getString(R.string.email_unknow_breach_resolved_btn_text))
        } else if (breachType == BreachType.HASH_PWD_UNKNOWN.toString()
        ) {
            requireView().findViewById<ImageView>(R.id.imgSuccessIcon)
                .setImageResource(R.drawable.illo0020)
            requireView().findViewById<TextView>(R.id.breachSuccessTitle)
                .setText(getString(R.string.hash_pwd_unknow_breach_resolved_title))
            requireView().findViewById<TextView>(R.id.breachSuccessDesc)
                .setText(getSpannedString(getString(R.string.hash_pwd_unknow_breach_resolved_desc)))
            requireView().findViewById<MaterialButton>(R.id.btnAction)
                .setText(getString(R.string.email_unknow_breach_resolved_btn_text))
        } else if (breachType == BreachType.EMAIL_PII_KNOWN.toString()
        ) {
            requireView().findViewById<ImageView>(R.id.imgSuccessIcon)
                .setImageResource(R.drawable.illo0020)
            requireView().findViewById<TextView>(R.id.breachSuccessTitle)
                .setText(getString(R.string.email_know_breach_resolved_title))
            requireView().findViewById<TextView>(R.id.breachSuccessDesc)
                .setText(getSpannedString(getString(R.string.email_know_breach_resolved_desc)))
            requireView().findViewById<MaterialButton>(R.id.btnAction)
                .setText(getString(R.string.email_know_breach_resolved_btn_text))
        }
    }

    /**
     * Turns HTML markup in a string resource into styled spans for the description TextViews.
     * Legacy mode separates block elements with blank lines.
     */
    private fun getSpannedString(str: String): Spanned {
        return HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onStop() {
        super.onStop()
        // Records a new screen-load start time each time this fragment stops, for example when the
        // user navigates away.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    private fun navigateBackToPersonalInfo() {
        // Pops the back stack down to personalInfoMonitorFragment (not inclusive) and
        // tells that destination which fragment the user came back from
        val personalInfoMonitorFragmentId =
            R.id.personalInfoMonitorFragment
        // With inclusive set to false, personalInfoMonitorFragment stays as the top destination.
        // If that destination is not on the back stack, getBackStackEntry below throws
        // IllegalArgumentException.
        findNavController().popBackStack(personalInfoMonitorFragmentId, false)
        //set breach type in trigger constants for analytics
        AnalyticsTriggerConstants.RESOLVE_BREACH_TYPE = breachType
        //set flag to identify whether breach has been resolved in #PersonalInfoMonitorFragment
        findNavController().getBackStackEntry(personalInfoMonitorFragmentId).savedStateHandle.set(
            "breach_resolved",
            TAG
        )
    }

    private fun publishAnalyticsEvent(eventType: String) {
        val params = buildAnalyticsParams(eventType)
        DWSAnalyticsEvent(params).publish()
    }

    /**
     * Produces 17 keys, or 18 when the protection score is enabled. For example, with eventType
     * "pps_remediation_complete", the keys event, hit_action and hit_event_id all hold that
     * string, hit_label_1 and hit_label_2 are both "success", and hit_label_0 holds
     * breachData.breachRefId.
     */
    private fun buildAnalyticsParams(eventType: String): HashMap<String, Any> {
        val analyticsMap = HashMap<String, Any>()

        // Fixed Parameters
        analyticsMap["event"] = eventType
        analyticsMap["hit_type"] = "event"
        analyticsMap["hit_feature"] = "rule_engine"
        analyticsMap["hit_category_0"] = "engagement"
        // hit_category_1 is left out entirely, rather than set to an empty value, when the view
        // model reports the protection score as disabled.
        if (viewModel.isProtectionScoreEnabled()) {
            analyticsMap["hit_category_1"] = "protection_score"
        }
        analyticsMap["hit_engagement_interactive"] = 1

        // Dynamic parameters
        var triggerName = DWSUtility().getRemediationTriggerName()
        // The screen name comes from DWSUtility's remediation trigger name, not from the screenId
        // published in onViewCreated.
        analyticsMap["hit_screen"] = triggerName
        analyticsMap["hit_action"] = eventType
        analyticsMap["hit_trigger"] = "ruletrigger"
        analyticsMap["hit_event_id"] = eventType
        analyticsMap["hit_label_3"] = "id_protection"
        analyticsMap["hit_label_0"] = breachData.breachRefId
        analyticsMap["hit_label_1"] = "success"
        analyticsMap["hit_label_2"] = "success"
        analyticsMap["hit_label_4"] = breachData.severity
        // passwordType is converted to its string form before being mapped through
        // DWSUtility.getPasswordType.
        analyticsMap["hit_label_5"] =
            DWSUtility().getPasswordType(breachData.passwordType.toString())
        analyticsMap["hit_label_6"] = breachData.assetPublicId
        analyticsMap["hit_label_7"] = breachData.assetType
        return analyticsMap
    }

    /**
     * Only the success title is treated as a header, so it is the one TextView the base class
     * resizes.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        val headerId = listOf(R.id.breachSuccessTitle)
        return headerId
    }

    /**
     * On ChromeOS this adjusts the icon's layout parameters and gives the action button the bottom
     * padding that the base class supplies for PaddingFor.BOTTOM.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.imgSuccessIcon))
        val view = requireView().findViewById<MaterialButton>(R.id.btnAction)
        adjustMarginAndPadding(view, padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
    }
}
