/*
 * Shows identity restoration and identity theft insurance coverage, with each section shown or
 * hidden from the plan metadata the view model returns. onCreate injects the factory and gets the
 * view model. onCreateView inflates the layout, keeps the three button references and wires the
 * toolbar back arrow. onViewCreated then publishes the enrollment event, applies the metadata,
 * attaches the click handlers and logs the screen view. That order matters: viewModel and the
 * buttons are lateinit, so they must be set before onViewCreated reads them. Each button logs an
 * action event before it opens a browser page or the phone dialer.
 */
package com.zenrivio.identityinsurancerestoration.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.ConstraintLayout
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.identityinsurancerestoration.R
import com.zenrivio.identityinsurancerestoration.analytics.IdentityInsuranceRestorationActionAnalytics
import com.zenrivio.identityinsurancerestoration.analytics.IdentityInsuranceRestorationScreenAnalytics
import com.zenrivio.identityinsurancerestoration.event.VZEventIDTPEnrollment
import com.zenrivio.identityinsurancerestoration.viewmodel.IdentityRestorationInsuranceViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class IdentityRestorationInsuranceFragment: BaseFragment() {
    /**
     * The three buttons are assigned in onCreateView. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var seeDetailsRestorationButton: MaterialButton
    private lateinit var seeDetailsInsuranceButton: MaterialButton
    private lateinit var callForHelpButton: MaterialButton
    private lateinit var viewModel: IdentityRestorationInsuranceViewModel
    /**
     * Sent as screenviewName with every action event from this screen. It starts as an empty
     * string.
     */
    private var analyticsSource: String = ""

    /**
     * Filled by AndroidSupportInjection.inject in onCreate. It must be set before
     * ViewModelProvider reads it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {

    }

    /**
     * Hands both section title ids to the base class through this override.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.identityRestorationTitle,R.id.identity_theft_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first because the next line reads the injected factory.
        AndroidSupportInjection.inject(this)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            IdentityRestorationInsuranceViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.identity_restoration_insurance_fragment, container, false)
        seeDetailsInsuranceButton = view.findViewById(R.id.seeDetailsInsuranceBtn)
        seeDetailsRestorationButton = view.findViewById(R.id.seeDetailsRestorationBtn)
        callForHelpButton = view.findViewById(R.id.callForHelpButton)
        val identityRestorationDescTextView = view.findViewById<TextView>(R.id.identityRestorationDesc)
        val restorationDesc1TextView = view.findViewById<TextView>(R.id.desc1)
        val restorationServicesTextView = view.findViewById<TextView>(R.id.restorationServicesText)
        val privacyMessageTextView = view.findViewById<TextView>(R.id.privacy_message)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.identity_restoration_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        // The back arrow pops the navigation back stack, which returns to the previous
        // destination.
        toolbar.setNavigationOnClickListener {
            view -> navigateBack(view)
        }
        return view
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Publish IDTP enrollment event.
        VZEventIDTPEnrollment().publish()

        // Each step is a safe call. If the features metadata, planMetadata or idRestoration is
        // null, the whole block is skipped and every view keeps its layout defaults.
        val idRestoration = viewModel.getFeaturesMetadata()?.planMetadata?.idRestoration
        idRestoration?.let {

            // Both branches set visibility explicitly, so the section matches the flag whatever
            // the layout default is.
            if (it.restoration){
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.identity_restoration_layout)
                .visibility = View.VISIBLE
            }else{
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.identity_restoration_layout)
                    .visibility = View.GONE
            }

            if (it.insurance){
                requireView().findViewById<ConstraintLayout>(R.id.identity_theft_coverage_layout)
                    .visibility = View.VISIBLE
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.identity_theft_coverage_layout)
                    .visibility = View.GONE
            }

            // With deceasedFamilyMember set, the restoration description is replaced by the plus
            // variant. Otherwise the layout text stays.
            if (it.deceasedFamilyMember){
                requireView().findViewById<LinearLayout>(R.id.identityRestorationDeceasedFamily)
                    .visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.identityRestorationDesc)
                    .text = getString(R.string.identity_restoration_plus_desc)
            }else{
                requireView().findViewById<LinearLayout>(R.id.identityRestorationDeceasedFamily)
                    .visibility = View.GONE
            }

            if (it.ransomware){
                requireView().findViewById<LinearLayout>(R.id.identity_theft_coverage_desc2)
                    .visibility = View.VISIBLE
                // coveredRansomwareLimit is formatted into the string resource's placeholder. The
                // row is shown only when ransomware is true.
                requireView().findViewById<TextView>(R.id.identity_theft_desc2)
                    .text = getString(R.string.identity_theft_coverage_desc_line2,it.coveredRansomwareLimit)
            }else{
                requireView().findViewById<LinearLayout>(R.id.identity_theft_coverage_desc2)
                    .visibility = View.GONE
            }

            // The insurance limit text is set whatever the insurance flag is, so it is also filled
            // while its section is gone.
            requireView().findViewById<TextView>(R.id.identity_theft_desc)
                .text = getString(R.string.identity_theft_coverage_desc,it.coveredInsuranceLimit)
        }

        // Screen readers announce the label and the description as one phrase, joined by a comma
        // and a tab.
        callForHelpButton.contentDescription = getString(R.string.call_for_help_button) + ",\t" + getString(
            R.string.call_for_help_button_desc)
        seeDetailsRestorationButton.setOnClickListener {
            openRestorationSupportPage(it)
        }

        seeDetailsInsuranceButton.setOnClickListener {
            openInsuranceSupportPage(it)
        }

        callForHelpButton.setOnClickListener {
            callForHelp(it)
        }

        // Runs on every view creation, after all click handlers are attached.
        publishScreenAnalytics()
    }

    /**
     * The three button handlers differ only in actionType and destination. The event is published
     * before the browser opens.
     */
    private fun openRestorationSupportPage(view: View) {
        publishActionAnalytics("pps_id_restoration_click",
            "pps_id_restoration_click", actionType = "restoration_see_details",screenviewName = analyticsSource)
        // The URL comes from the view model at click time, not when the view is created.
        CommonPhoneUtils().openBrowser(requireContext(), viewModel.getRestorationSupportUrl())
    }

    private fun openInsuranceSupportPage(view: View) {
        publishActionAnalytics("pps_id_restoration_click", "pps_id_restoration_click", actionType = "insurance_see_details",
            screenviewName = analyticsSource)
        CommonPhoneUtils().openBrowser(requireContext(), viewModel.getInsuranceSupportUrl())
    }

    private fun callForHelp(view: View) {
        publishActionAnalytics("pps_id_restoration_click",
            "pps_id_restoration_click", actionType = "restoration_call_for_help",screenviewName = analyticsSource)
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.setData(Uri.parse("tel:18005550100"))
        startActivity(intent)
    }

    /**
     * Every parameter defaults to null. Callers pass named arguments, so argument order does not
     * matter.
     */
    private fun publishActionAnalytics(
        screenName: String? = null,
        purchaseInfo: String? = null,
        screenviewName: String? = null,
        actionType: String? = null,
    ) {
        IdentityInsuranceRestorationActionAnalytics(
            screenName = screenName,
            purchaseInfo = purchaseInfo,
            screenviewName = screenviewName,
            actionType = actionType
        ).publish()
    }

    private fun publishScreenAnalytics() {
        // All fields are fixed literals. This is the screen-level event, separate from the
        // per-button action events.
        IdentityInsuranceRestorationScreenAnalytics(
            categoryName = "engagement",
            purchaseInfo = "id_restoration_call_specialist",
            screenviewName = "identity_restoration_landing",
            screenName = "call_screen",
            svsName = "identity_restoration"
        ).publish()
    }

    override fun adjustViewForChromeOS() {
        // Base adjustments run first. Then the restore image's layout params and the parent's
        // bottom padding are adjusted.
        super.adjustViewForChromeOS()
        val restoreImg: ImageView = requireView().findViewById(R.id.restoreImg)
        adjustLayoutParam(restoreImg)
        val insuranceParent : ConstraintLayout = requireView().findViewById(R.id.identity_rest_insurance_parent)
        adjustMarginAndPadding(insuranceParent, padding = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))

    }
}
