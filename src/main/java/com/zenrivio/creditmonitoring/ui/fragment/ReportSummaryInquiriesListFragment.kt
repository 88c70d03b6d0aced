/*
 * Shows the credit inquiries for one bureau, taken from the "inquiries_info" argument, or an empty
 * state when there is nothing to list. onCreateView inflates the layout and sets up the toolbar,
 * and onViewCreated reads the argument, keeps only the partitions whose bureau symbol matches the
 * detail's own symbol, and hands them to the RecyclerView adapter. Both the list path and the
 * empty path publish one screen analytics event chosen by bureau name. Tapping a row opens the
 * detail screen for that row's first subscriber, and "learn more" opens the FAQ screen.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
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
import com.zenrivio.creditmonitoring.data.report.InquiryPartition
import com.zenrivio.creditmonitoring.data.report.SubscriberItem
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.ReportSummaryInquiriesAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryInquiriesListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ReportSummaryInquiriesListFragment : BaseFragment(),
    ReportSummaryInquiriesAdapter.HardInquiriesItemListener {
    /**
     * Must be filled by AndroidSupportInjection.inject in onCreate before the ViewModelProvider
     * below reads it, or the lateinit access throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set only in onViewCreated from the argument; showEmptyState reads it to pick its analytics
     * event, so when the argument is absent it stays null and no event is sent.
     */
    var creditBureauDetail: CreditBureauDetail? = null
    /**
     * Holds the subscriber of the last tapped row, written in hardInquiriesItemClick just before
     * navigating.
     */
    var subscriberItem: SubscriberItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the factory is used on the next statement.
        AndroidSupportInjection.inject(this)
        val viewModel: ReportSummaryInquiriesListViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(ReportSummaryInquiriesListViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_report_summary_inquiri_list,
            container,
            false
        )
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.report_summary_inquiries_title)
        toolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            // The back arrow pops the navigation back stack rather than finishing the activity.
            setNavigationOnClickListener {
                navigateBack(it)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.learnMore).setOnClickListener {
            navigateToFaq(it)
        }

        // A missing argument falls through to the else branch and shows the empty state.
        if (arguments?.getParcelable<CreditBureauDetail>("inquiries_info") != null) {
            this.creditBureauDetail = arguments?.getParcelable<CreditBureauDetail>(
                "inquiries_info"
            ) as CreditBureauDetail
            // A null or empty partition list returns early, so the adapter is never created and
            // the list stays unset.
            if (creditBureauDetail?.inquiryPartitionInfo.isNullOrEmpty()) {
                showEmptyState()
                return
            }

            // get the respective bureau information from list of inquiry partition information
            val inquiriesInfoData = creditBureauDetail?.inquiryPartitionInfo?.let { info ->
                info.filter { it.bureauSymbol == creditBureauDetail?.bureauSymbol }.toList()
            }

            // Filtering can still leave nothing, for example when every partition carries a
            // different bureau symbol, which also ends in the empty state.
            if (inquiriesInfoData.isNullOrEmpty()) {
                showEmptyState()
                return
            }

            // The adapter gets the filtered partitions, this fragment as the row click listener,
            // and viewAdjustmentHandler as given.
            val reportSummaryInquiriesAdapter =
                ReportSummaryInquiriesAdapter(
                    inquiriesInfoData, this,
                    viewAdjustmentHandler
                )

            requireView().findViewById<RecyclerView>(R.id.reportInquiriesList)
                .layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.reportInquiriesList).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.reportInquiriesList)?.adapter =
                reportSummaryInquiriesAdapter
            // These two visibility settings are the reverse of the ones in showEmptyState, so the
            // list and the empty message are never shown together.
            requireView().findViewById<RecyclerView>(R.id.reportInquiriesList).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.hardInquiriesEmptyState).visibility =
                View.GONE

            val bureauName = creditBureauDetail?.bureauName
            // Bureau names are compared with the enum's value strings; a name matching none of the
            // three publishes no event.
            if (bureauName == Bureau.TRANSUNION.value) {
                publishAnalytics(
                    "credit_report_inquiries",
                    "credit_report_transunion_inquiries_overview"
                )
            } else if (bureauName == Bureau.EQUIFAX.value) {
                publishAnalytics(
                    "credit_report_inquiries",
                    "credit_report_equifax_inquiries_overview"
                )
            } else if (bureauName == Bureau.EXPERIAN.value) {
                publishAnalytics(
                    "credit_report_inquiries",
                    "credit_report_experian_inquiries_overview"
                )
            }

        } else {
            showEmptyState()
        }

    }

    /**
     * Uses requireView, so it must only run after the view exists, as it does from onViewCreated.
     */
    private fun showEmptyState() {
        val bureauName = creditBureauDetail?.bureauName
        if (bureauName == Bureau.TRANSUNION.value) {
            publishAnalytics(
                "inquiries_empty_state",
                "credit_report_transunion_inquiries_overview_empty"
            )
        } else if (bureauName == Bureau.EQUIFAX.value) {
            publishAnalytics(
                "inquiries_empty_state",
                "credit_report_equifax_inquiries_overview_empty"
            )
        } else if (bureauName == Bureau.EXPERIAN.value) {
            publishAnalytics(
                "inquiries_empty_state",
                "credit_report_experian_inquiries_overview_empty"
            )
        }
        // Hides the list and shows the empty-state text, the reverse of the list path.
        requireView().findViewById<RecyclerView>(R.id.reportInquiriesList).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.hardInquiriesEmptyState).visibility = View.VISIBLE
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    /**
     * Navigates to faq screen
     */
    private fun navigateToFaq(view: View) {
        // The "cm_report_summary_screen" entry tells the FAQ screen that it was opened from the
        // inquiries section.
        val args = bundleOf(
            "cm_report_summary_screen" to "inquiries"
        )
        findNavController().navigate(R.id.reportSummaryFaqFragment, args)
    }

    override fun hardInquiriesItemClick(inquiryPartition: InquiryPartition) {
        // A null or empty subscriber list does nothing; otherwise only the first subscriber is
        // passed on, under the "cm_hard_inquiries_detail_info" key.
        if (!inquiryPartition.subscriber.isNullOrEmpty()) {
            subscriberItem = inquiryPartition.subscriber?.get(0)
            subscriberItem?.let {
                val args = Bundle()
                args.putParcelable("cm_hard_inquiries_detail_info", subscriberItem)
                findNavController().navigate(
                    R.id.reportSummaryInquiriesDetailsFragment,
                    args
                )

            }
        }
    }

    /**
     * The first argument becomes the screen name and the second the module name of the published
     * event.
     */
    private fun publishAnalytics(screenName: String, moduleName: String) {
        ScreenAnalytics(
            screenName = screenName,
            module_name = moduleName
        ).publish()
    }
}
