/*
 * Shows an FAQ screen for one credit report section, picked by the string argument
 * "cm_report_summary_screen". onCreate injects dependencies and fetches a view model scoped to
 * this fragment. onCreateView reads the argument, sets the toolbar and heading text, publishes a
 * screen analytics event and copies the matching FAQ list from the view model into faqItems.
 * onViewCreated then hands that list to the RecyclerView adapter, so the list must be chosen
 * before that step. Both the toolbar back arrow and the got-it button pop the back stack.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.ReportSummaryFaqListAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryFaqViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ReportSummaryFaqFragment : BaseFragment() {

    private lateinit var viewModel: ReportSummaryFaqViewModel
    private lateinit var reportSummaryFaqTitle: TextView

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds the argument value; an empty or unknown value matches no branch in onCreateView, so
     * faqItems stays an empty list and the toolbar keeps the accounts title set before the switch.
     */
    private var screenName = ""

    private var faqItems = emptyList<ReportSummaryFaqViewModel.ReportSummaryFAQITem>()

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    private fun dismissOnGotIt(view: View) {
        findNavController().popBackStack()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Uses requireView(), so this only works while the fragment's view exists. The scroll view
        // gets a 0dp dimension plus the handler's bottom padding, and the list gets a 10dp
        // dimension.
        adjustMarginAndPadding(
            requireView().findViewById<NestedScrollView>(R.id.scrollableView),
            R.dimen.dimen_0dp,
            getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
        )
        adjustMarginAndPadding(
            requireView().findViewById<RecyclerView>(R.id.reportSummaryFaqList),
            R.dimen.dimen_10dp
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // The FAQ heading is the only view id offered for header text resizing.
        return listOf(R.id.reportSummaryFaqTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call, because viewModelFactory is a
        // lateinit field filled by injection and reading it earlier throws.
        AndroidSupportInjection.inject(this)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(ReportSummaryFaqViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_report_summary_faq, container, false)
        // A missing bundle and a missing key both give an empty string.
        screenName = arguments?.getString("cm_report_summary_screen", "") ?: ""
        val toolbar: Toolbar = view.findViewById<com.android.mcafee.widget.Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        reportSummaryFaqTitle = view.findViewById(R.id.reportSummaryFaqTitle)
        // Default title, replaced by each matched branch below and left as is for unmatched screen
        // names.
        toolbarTitle.text = getString(R.string.report_summary_faq_accounts_toolbar_title)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { navigateBack(it) }
        view.findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener { dismissOnGotIt(it) }

        // Every branch follows the same steps: publish analytics, set the toolbar title, pick the
        // FAQ list, then format the heading from that title. For example, "inquiries" formats
        // report_summary_faq_title with the inquiries toolbar title in lower case.
        when (screenName) {
            "accounts" -> {
                ScreenAnalytics(screen = "faq", actionValue = "credit_report_accounts_learn_more").publish()
                toolbarTitle.text = getString(R.string.report_summary_faq_accounts_toolbar_title)
                faqItems = viewModel.accountsFaqList
                // The heading reuses the toolbar text just assigned, lowercased with Kotlin's
                // locale-independent lowercase().
                reportSummaryFaqTitle.text = getString(
                    R.string.report_summary_faq_title,
                    (toolbarTitle.text as String).lowercase()
                )
            }
            "inquiries" -> {
                ScreenAnalytics(screen = "faq", actionValue = "credit_report_inquiries_learn_more").publish()
                toolbarTitle.text =
                    getString(R.string.report_summary_faq_inquiries_toolbar_title)
                faqItems = viewModel.inquiriesFaqList
                reportSummaryFaqTitle.text = getString(
                    R.string.report_summary_faq_title,
                    (toolbarTitle.text as String).lowercase()
                )
            }
            "public_records" -> {
                ScreenAnalytics(screen = "faq", actionValue = "credit_report_public_records_learn_more").publish()
                toolbarTitle.text =
                    getString(R.string.report_summary_faq_public_records_toolbar_title)
                faqItems = viewModel.publicRecordsFaqList
                reportSummaryFaqTitle.text = getString(
                    R.string.report_summary_faq_title,
                    (toolbarTitle.text as String).lowercase()
                )
            }
            "personal_info" -> {
                ScreenAnalytics(screen = "faq", actionValue = "credit_report_personal_information_learn_more").publish()
                toolbarTitle.text =
                    getString(R.string.report_summary_faq_personal_info_toolbar_title)
                faqItems = viewModel.personalInfoFaqList
                reportSummaryFaqTitle.text = getString(
                    R.string.report_summary_faq_title,
                    (toolbarTitle.text as String).lowercase()
                )
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // faqItems is read once here, so it must already hold the list chosen in onCreateView;
        // reassigning the field later would not reach the adapter.
        val adapter = ReportSummaryFaqListAdapter(faqItems, viewAdjustmentHandler)
        requireView().findViewById<RecyclerView>(R.id.reportSummaryFaqList).layoutManager =
            LinearLayoutManager(activity)
        // Tells RecyclerView that adapter content changes do not change the list's own size, so it
        // can skip requesting a parent relayout.
        requireView().findViewById<RecyclerView>(R.id.reportSummaryFaqList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView?>(R.id.reportSummaryFaqList)?.adapter = adapter
    }
}
