/*
 * Shows an explanation screen for the scan feature, whose texts, buttons and analytics depend on
 * two argument flags read in onCreate. onCreate injects dependencies and gets a
 * VSMMainScanViewModel scoped to the activity, which the click listeners also reach through this
 * fragment. onCreateView inflates the layout, wires the toolbar and publishes one screen event,
 * and onViewCreated fills the texts and the list from viewModel.learnMoreItemsData. Continue
 * either pops back or opens the main scan with an ONBOARDING trigger, while Back and scan-later
 * only pop. The flags must be set in onCreate before the view methods read them.
 */
package com.zenrivio.vsm.ui.fragments

import com.android.mcafee.ui.ViewAdjustmentUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.adapter.LearnMoreListAdapter
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.viewmodel.VSMMainScanViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * This class acts as a view for the virus scan feature, inherits [BaseFragment].
 */
class VSMScanLearnMoreInfoFragment : BaseFragment() {

    /**
     * Set from the "isFromInAppServiceCard" argument; when true it selects the "protection" screen
     * event and makes continue pop back instead of starting a scan.
     */
    private var fromInAppServiceCard = false
    /**
     * Set from "subs_details_learn_more"; when true it hides scan-later, swaps in the inside title
     * and close label, and makes continue pop back.
     */
    private var fromSubsDetailsLearnMore = false

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Also read by ScanLaterPositiveClickListener to choose between the dashboard and the feature
     * intro.
     */
    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    /**
     * Activity-scoped; ScanLaterPositiveClickListener reads it through fragment.viewModel, so
     * onCreate must have run before that listener fires.
     */
    lateinit var viewModel: VSMMainScanViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because the next line uses viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(VSMMainScanViewModel::class.java)

        arguments?.let {
            // The as? cast with ?: false turns a missing key or a non-Boolean value into false
            // instead of throwing.
            fromInAppServiceCard = it.get("isFromInAppServiceCard") as? Boolean ?: false
            fromSubsDetailsLearnMore =
                it.get("subs_details_learn_more") as? Boolean ?: false
        }
        // Runs even when there are no arguments, so the shared view model then receives false.
        viewModel.isFromSubsDetailsLearnMore(fromSubsDetailsLearnMore)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.vsm_scan_learn_more_info_fragment, container, false)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { it: View? ->
            onNavigationClicked(it)
        }

        // This runs on every view creation, so the event fires again whenever the view is inflated
        // anew.
        if (fromInAppServiceCard) {
            AVScreenAnalytics(
                "how_does_scan_work", null,
                "protection",
                null, "screen", "how_does_scan_work",
                null, false, null, null
            ).publish()
        } else {
            AVScreenAnalytics(
                "scan_how_does_scan_work",
                null, null,
                null, "card",
                "Scan_how_does_scan_work", null, false, null, null
            ).publish()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // The two branches differ in scan-later visibility, continue label and title; both set the
        // same description string.
        if (fromSubsDetailsLearnMore) {
            requireView().findViewById<MaterialButton>(R.id.btnAvScanLater).visibility =
                View.GONE
            requireView().findViewById<MaterialButton>(R.id.btnContinue).text =
                activity?.resources?.getString(R.string.vsm_learn_more_close_text)

            requireView().findViewById<TextView>(R.id.scanLearMoreTitle).text =
                activity?.resources?.getString(R.string.vsm_how_scan_work_learn_title_inside)

            requireView().findViewById<TextView>(R.id.scanLearMoreDesc).text =
                activity?.resources?.getString(R.string.vsm_how_scan_work_learn_desc_inside)
        } else {
            requireView().findViewById<MaterialButton>(R.id.btnAvScanLater).visibility =
                View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnContinue).text =
                activity?.resources?.getString(R.string.scan_learn_continue_text)

            requireView().findViewById<TextView>(R.id.scanLearMoreTitle).text =
                activity?.resources?.getString(R.string.vsm_how_scan_work_learn_title_onboarding)

            requireView().findViewById<TextView>(R.id.scanLearMoreDesc).text =
                activity?.resources?.getString(R.string.vsm_how_scan_work_learn_desc_inside)
        }

        // Listeners are attached after the branch, so both layouts get the same handlers.
        requireView().findViewById<MaterialButton>(R.id.btnContinue).setOnClickListener { view ->
            onContinueClicked(view)
        }

        requireView().findViewById<MaterialButton>(R.id.btnAvScanLater).setOnClickListener { view ->
            onScanLaterClicked(view)
        }

        val learnMoreItemsData = viewModel.learnMoreItemsData
        val viewAdjustmentHandler = getViewAdjustmentHandler()
        val avLearnMoreAdapter = LearnMoreListAdapter(learnMoreItemsData, viewAdjustmentHandler)
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
        requireView().findViewById<RecyclerView>(R.id.avLearnMoreList).run {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            adapter = avLearnMoreAdapter
        }
    }

    /**
     * Opens the main scan screen during onboarding, otherwise goes back.
     *
     * @param view [View] view object from the registered listeners
     * @return none
     */
    private fun onContinueClicked(view: View) {
        // Example: with fromInAppServiceCard true, continue just pops back; with both flags false,
        // it records a manual trigger and opens the main scan.
        if (fromInAppServiceCard || fromSubsDetailsLearnMore) {
            findNavController().popBackStack()
        } else {
            ScanAnalyticsUtils.setTriggerType("manual")
            val bundle = Bundle()
            bundle.putString(
                "vsmScanTriggerType",
                VSMScanTriggerType.ONBOARDING.toString()
            )
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_vsmScanLearnMoreInfoFragment_to_vsmMainScanFragment,
                R.id.vsmMainScanFragment,
                bundle
            )
        }
    }

    /**
     * Scan-later only pops this screen; the ScanLater listener class carries the separate routing
     * logic.
     */
    private fun onScanLaterClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun onNavigationClicked(view: View?) {
        run {
            findNavController().popBackStack()
        }
    }

    override fun onStop() {
        super.onStop()
        // Records a new screen load start time each time this fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Adjust the views for ChromeOS
     *
     * @return none
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus))

        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.scanLearMoreDesc),
            R.dimen.dimen_7dp)

        // Bottom padding comes from the dimension the handler gives for PaddingFor.BOTTOM and is
        // applied to the action button container.
        adjustMarginAndPadding(requireView().findViewById<LinearLayout>(R.id.scanActionsContainer),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build())
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Both ids are title texts from this layout, handed to the base fragment for header text
        // resizing.
        return listOf(R.id.scanLearMoreTitle, R.id.aboutLearnMoreTitle)
    }

    companion object {

        fun newInstance() = VSMMainScanFragment()
    }
}
