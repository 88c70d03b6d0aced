/*
 * Shows one credit bureau's public records in two sections, bankruptcies and civil judgments and
 * other factors, taken from the "public_records_info" argument and split by the activity-scoped
 * view model. onViewCreated gives each non-empty list its own PublicRecordsItemListAdapter in a
 * RecyclerView. A null or empty list is hidden, its error text is shown, and a per-bureau
 * empty-state analytics event is published. Row taps come back through the adapter listener and
 * open the detail screen with the item and the bureau name. The learn-more link opens the FAQ, and
 * the toolbar icon pops the back stack.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.PublicRecordsItemListAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPublicRecordsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Implements the adapter's item listener, so each row tap in either list calls
 * publicRecordItemClick here.
 */
class ReportSummaryPublicRecordsFragment : BaseFragment(),
    PublicRecordsItemListAdapter.PublicRecordsItemListener {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned only in onViewCreated when the argument is present. The adapters that trigger
     * publicRecordItemClick are built only after that assignment, so clicks always find it set.
     */
    private lateinit var creditBureauDetail: CreditBureauDetail
    private lateinit var viewModel: ReportSummaryPublicRecordsViewModel

    /**
     * Builds and publishes one analytics event, with key as the section and value as the screen
     * name.
     */
    private fun trackScreen(key: String?, value: String) {
        ScreenAnalytics(sect = key, pfrm = value).publish()
    }

    /**
     * Chooses the screen name by matching bureauName against the three Bureau values. A name that
     * matches none of them publishes nothing.
     */
    private fun trackEmptyState() {
        val bureauName = creditBureauDetail.bureauName
        if (bureauName == Bureau.TRANSUNION.value) {
            trackScreen(
                "public_records_empty_state", "credit_report_transunion_public_records_overview_empty")
        } else if (bureauName == Bureau.EQUIFAX.value) {
            trackScreen(
                "public_records_empty_state", "credit_report_equifax_public_records_overview_empty")
        } else if (bureauName == Bureau.EXPERIAN.value) {
            trackScreen(
                "public_records_empty_state", "credit_report_experian_public_records_overview_empty")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to the activity rather than this fragment, so the same view model instance is
        // shared with other fragments of the activity and outlives this screen.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ReportSummaryPublicRecordsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_report_summary_public_records, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle).text =
            getString(R.string.report_summary_faq_public_records_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        // The back arrow pops this screen off the navigation stack instead of finishing the
        // activity.
        toolbar.setNavigationOnClickListener { view1 -> goBack(view1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument the screen skips all list set-up, leaves the layout's default
        // visibility, and only wires the learn-more link.
        if (null != arguments?.getParcelable<CreditBureauDetail>("public_records_info")) {
            creditBureauDetail = requireNotNull(
                arguments?.getParcelable<CreditBureauDetail>("public_records_info")
            )
            // publicRecords must be non-null here because !! throws otherwise. A count of 0 skips
            // the view model and goes straight to both empty states.
            val count: Int = creditBureauDetail.publicRecords!!.count()
            if (count > 0) {
                val publicRecordList = viewModel.getPublicRecordsItemList(creditBureauDetail)
                // The first component feeds the bankruptcies section and the second feeds the
                // other factors section. Each is checked for null and emptiness separately, so one
                // section can show items while the other shows its error.
                val bankruptciesAndCivilJudgmentList = publicRecordList.component1()
                val otherFactorList = publicRecordList.component2()
                // Setting up the items in the bankruptcies and civil judgment section displayed.
                if (null != bankruptciesAndCivilJudgmentList && bankruptciesAndCivilJudgmentList.isNotEmpty()) {
                    val publicRecordsItemListAdapter = PublicRecordsItemListAdapter(
                        bankruptciesAndCivilJudgmentList, viewAdjustmentHandler, this)
                    val recyclerViewItems: RecyclerView =
                        requireView().findViewById(R.id.publicRecordsList)
                    recyclerViewItems.layoutManager = LinearLayoutManager(activity)
                    // Tells the RecyclerView its size does not change with adapter content, which
                    // lets it skip relayout on item changes.
                    recyclerViewItems.setHasFixedSize(true)
                    recyclerViewItems.adapter = publicRecordsItemListAdapter
                    // The when has no else branch, so a bureau name outside the three values shows
                    // the list but publishes no overview event.
                    when (creditBureauDetail.bureauName) {
                        Bureau.TRANSUNION.value -> {
                            trackScreen(
                                "credit_report_public_records", "credit_report_transunion_public_records_overview")
                        }
                        Bureau.EQUIFAX.value -> {
                            trackScreen(
                                "credit_report_public_records", "credit_report_equifax_public_records_overview")
                        }
                        Bureau.EXPERIAN.value -> {
                            trackScreen(
                                "credit_report_public_records", "credit_report_experian_public_records_overview")
                        }
                    }
                } else {
                    // Swaps the empty list for its error message so the section does not render
                    // blank.
                    requireView().findViewById<RecyclerView>(R.id.publicRecordsList).isVisible = false
                    requireView().findViewById<TextView>(R.id.bankruptciesErrorMessage).isVisible = true
                    trackEmptyState()
                }
                // Setting up the items in the other factors section displayed.
                if (null != otherFactorList && otherFactorList.isNotEmpty()) {
                    val publicRecordsItemListAdapter = PublicRecordsItemListAdapter(
                        otherFactorList, viewAdjustmentHandler, this)
                    val recyclerViewItems: RecyclerView = requireView().findViewById(R.id.publicRecordsOtherFactorsList)
                    recyclerViewItems.layoutManager = LinearLayoutManager(activity)
                    recyclerViewItems.setHasFixedSize(true)
                    recyclerViewItems.adapter = publicRecordsItemListAdapter
                } else {
                    trackEmptyState()
                    requireView().findViewById<RecyclerView>(R.id.publicRecordsOtherFactorsList).isVisible = false
                    requireView().findViewById<TextView>(R.id.otherFactorsErrorMessage).isVisible = true
                }
            } else {
                // With zero records both sections switch to their error messages, and one
                // empty-state event is published.
                trackEmptyState()
                requireView().findViewById<RecyclerView>(R.id.publicRecordsList).isVisible = false
                requireView().findViewById<TextView>(R.id.bankruptciesErrorMessage).isVisible = true
                requireView().findViewById<RecyclerView>(R.id.publicRecordsOtherFactorsList).isVisible = false
                requireView().findViewById<TextView>(R.id.otherFactorsErrorMessage).isVisible = true
            }
        }
        // Setting on click listener for learn more link
        requireView().findViewById<TextView>(R.id.learnMore).setOnClickListener { view -> openFaq(view) }
    }

    /**
     * The "public_records" value tells the FAQ screen which section it was opened from.
     */
    private fun openFaq(view: View) {
        val data = Bundle().apply {
            putString("cm_report_summary_screen", "public_records")
        }
        findNavController().navigate(R.id.reportSummaryFaqFragment, data)
    }

    /**
     * Passes the tapped item and the bureau name as navigation arguments so the detail screen can
     * show the record for that bureau.
     */
    override fun publicRecordItemClick(
        publicRecordOverviewItem: ReportSummaryPublicRecordsViewModel.PublicRecordsListItem
    ) {
        findNavController().navigate(
            R.id.publicRecordsDetailFragment,
            bundleOf(
                "cm_public_records_detail" to publicRecordOverviewItem,
                "cm_report_bureau_name" to creditBureauDetail.bureauName
            )
        )
    }

    private fun goBack(v: View) {
        findNavController().popBackStack()
    }
}
