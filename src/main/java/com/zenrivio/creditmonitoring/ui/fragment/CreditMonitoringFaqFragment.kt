/*
 * Shows a scrollable credit monitoring FAQ list built from CreditMonitoringFaqViewModel, with a
 * toolbar back arrow and a "got it" button that both pop the back stack. onCreate injects the
 * factory and then creates the view model. onCreateView inflates the layout and wires the toolbar
 * and button, and onViewCreated hands the view model's list to the adapter. Order matters: the
 * factory must be injected before the ViewModelProvider call, and the view model must exist before
 * onViewCreated reads its list. Each view creation publishes one screen event, and
 * adjustViewForChromeOS resizes the icon and pads the button.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CreditMonitoringFAQListAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel
import com.zenrivio.creditmonitoring.util.DividerItemDecorator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Fragment is used to show the Frequently Asked Questions (FAQ) for Credit Monitoring Benefit.
 * A gotit button is added to finish this fragment.
 */
class CreditMonitoringFaqFragment : BaseFragment() {

    // Input parameter - ViewModelFactory
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate. onViewCreated relies on the fragment lifecycle running onCreate first,
     * or the lateinit read throws.
     */
    private lateinit var viewModel: CreditMonitoringFaqViewModel

    /**
     * The toolbar arrow and the got-it button do the same thing: each pops one entry, returning to
     * the previous destination. The clicked view is not used.
     */
    private fun onToolbarBackClicked(v: View) {
        findNavController().popBackStack()
    }

    private fun onGotItClicked(v: View) {
        findNavController().popBackStack()
    }

    public override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Sets the icon's layout size from the 135dp and 136dp dimension resources, converted to
        // pixels and truncated.
        ViewAdjustmentUtils.setLayoutParam(
            requireView().findViewById<ImageView>(
                R.id.creditFaqIcon
            ), getResources().getDimension(R.dimen.dimen_135dp).toInt(),
            getResources().getDimension(R.dimen.dimen_136dp).toInt()
        )
        // Adds a 10dp top margin to the icon so it sits clear of the toolbar area.
        adjustMarginAndPadding(
            requireView().findViewById<ImageView>(R.id.creditFaqIcon),
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
        // Unlike the fixed dp values above, the button's bottom padding comes from the base class,
        // via getPadding for BOTTOM passed through getDimension.
        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(
                R.id.gotit_btn
            ), padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build()
        )
    }

    /**
     * Both the title and the creditFaq text views are returned as headers that may be resized.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.creditFaqTitle, R.id.creditFaq)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is lateinit, so this must come before the ViewModelProvider call below.
        // Otherwise the read throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CreditMonitoringFaqViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Listeners are attached through the local view because requireView only works once
        // onCreateView has returned.
        val view = inflater.inflate(R.layout.credit_monitoring_faq_fragment, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.credit_monitoring_faq_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        // Gives the navigation arrow a spoken label for accessibility services.
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener {
            onToolbarBackClicked(it)
        }
        val gotItBtn = view.findViewById<MaterialButton>(R.id.gotit_btn)
        gotItBtn.setOnClickListener {
            onGotItClicked(it)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val creditMonitoringFaqs = viewModel.creditMonitoringFaqList
        // The adapter receives the view model's list together with the base class's
        // viewAdjustmentHandler.
        val adapter = CreditMonitoringFAQListAdapter(creditMonitoringFaqs, viewAdjustmentHandler)
        requireView().findViewById<RecyclerView>(R.id.creditFaqList).layoutManager = LinearLayoutManager(activity)
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout.
        requireView().findViewById<RecyclerView>(R.id.creditFaqList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.creditFaqList)?.adapter = adapter
        // The divider uses list_divider_line. If the fragment has no activity, or the drawable
        // lookup returns null, the !! throws a NullPointerException.
        requireView().findViewById<RecyclerView>(R.id.creditFaqList).addItemDecoration(DividerItemDecorator(activity?.let { ContextCompat.getDrawable(it, R.drawable.list_divider_line) }!!))
        // Publish analytics that screen is loaded
        ScreenAnalytics(
            pageId = "faq",
            pageType = "details",
            screenId = "faq_credit_report_credit_monitoring"
        ).publish()
    }
}
