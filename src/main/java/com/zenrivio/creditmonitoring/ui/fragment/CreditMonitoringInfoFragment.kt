/*
 * Shows credit score FAQ content inside a scroll view and publishes analytics when the screen
 * opens and when the user scrolls to the bottom. onCreate injects the factory and builds
 * CreditMonitoringInfoViewModel, which is used only by trackFaqAnalytics to choose the screen id.
 * onViewCreated wires the toolbar arrow and got-it button to pop the back stack and publishes the
 * screen event plus the faq1 and faq2 action events. It also attaches a scroll listener that
 * publishes faq3 once the bottom is reached. A system back press goes through navigateBack, which
 * opens the dashboard and clears the credit monitoring graph when no entry lies behind this
 * screen.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringInfoViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Fragment is used to show the Frequently Asked Questions (FAQ) about the credit score.
 * A gotit button is added to finish this fragment.
 */
class CreditMonitoringInfoFragment : BaseFragment() {

    // Input parameter - ViewModelFactory
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreate. trackFaqAnalytics, called from onViewCreated, depends on it already being
     * assigned.
     */
    private lateinit var viewModel: CreditMonitoringInfoViewModel

    /**
     * Returns at once when the fragment has no activity. With a previous back stack entry, it
     * simply pops. With none, it pops up to credit_monitoring_nav_graph inclusive, removing the
     * whole graph, and then opens the dashboard URI from NavigationUri.URI_DASHBOARD with
     * "DEFAULT".
     */
    private fun navigateBack() {
        activity ?: return
        if (findNavController().previousBackStackEntry != null) {
            findNavController().popBackStack()
        } else {
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
                .build()
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), options)
        }
    }

    /**
     * Both button handlers pop directly and do not use the dashboard fallback in navigateBack.
     */
    private fun onToolbarBackClicked(v: View) {
        findNavController().popBackStack()
    }

    private fun onGotItClicked(v: View) {
        findNavController().popBackStack()
    }

    // Publishes the last FAQ analytics once the scroll view reaches its bottom
    private fun onScrollChanged(
        v: View, s: View, x: Int, y: Int, ox: Int, oy: Int
    ) {
        // v is the fragment root passed in from onViewCreated, so the scroll view is looked up
        // again here, while s is the view that actually scrolled.
        val view = v.findViewById<NestedScrollView>(R.id.scrollView)
        // A NestedScrollView holds a single direct child, so this is the content view whose bottom
        // marks the end of the scrollable area.
        val child: View = view.getChildAt(view.childCount - 1)
        // diff is how far the content's bottom lies below the visible bottom edge. For example,
        // with child.bottom 2000, s.height 800 and scrollY 1200, diff is 0 and the event fires. At
        // scrollY 1100, diff is 100 and nothing is sent. Every callback that lands on exactly 0
        // publishes once more.
        val diff: Int = child.bottom - (s.height + s.scrollY)
        if (diff == 0) {
            CreditMonitoringActionAnalytics(
                actionId = "pps_credit_faq_click",
                featureName = "credit_score_faq",
                status = "success",
                interactionName = "credit_score_faq3",
            ).publish()
        }
    }

    private fun trackFaqAnalytics() {
        // True picks the "_3_bureau_" screen id, and false picks the plain credit score id.
        // Exactly one screen event is published per call.
        if (viewModel.is3BEnabled()) {
            ScreenAnalytics(
                pageId = "faq",
                pageType = "details",
                screenId = "faq_credit_score_3_bureau_credit_monitoring"
            ).publish()
        } else {
            ScreenAnalytics(
                pageId = "faq",
                pageType = "details",
                screenId = "faq_credit_score_credit_monitoring"
            ).publish()
        }
    }

    /**
     * Adds a 10dp top margin to the title and a 24dp bottom margin to the got-it button, read from
     * dimension resources and truncated to whole pixels.
     */
    public override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
            aView = requireView().findViewById<TextView>(
                R.id.credit_info_title
            ),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.gotit_btn),
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
    }

    /**
     * The title and its three subtitles are returned as the headers that may be resized.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.credit_info_title,
            R.id.credit_info_subtitle1,
            R.id.credit_info_subtitle2,
            R.id.credit_info_subtitle3
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered with viewLifecycleOwner, so it is removed when the view is destroyed and
        // added again with each new view. Because it is enabled, every system back press while the
        // view exists goes to navigateBack.
        this.requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the factory is handed to ViewModelProvider on the next line.
        AndroidSupportInjection.inject(this)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(CreditMonitoringInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.credit_monitoring_info_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.credit_score_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener {
            onToolbarBackClicked(it)
        }
        val gotItBtn = view.findViewById<MaterialButton>(R.id.gotit_btn)
        gotItBtn.setOnClickListener {
            onGotItClicked(it)
        }
        // On each view creation, the screen event goes out first, then the faq1 and faq2 action
        // events. faq3 waits for the scroll listener below.
        trackFaqAnalytics()
        CreditMonitoringActionAnalytics(
            actionId = "pps_credit_faq_click",
            featureName = "credit_score_faq",
            status = "success",
            interactionName = "credit_score_faq1"
        ).publish()
        CreditMonitoringActionAnalytics(
            actionId = "pps_credit_faq_click",
            featureName = "credit_score_faq",
            status = "success",
            interactionName = "credit_score_faq2"
        ).publish()
        // The fragment root is passed as the first argument so onScrollChanged can find the scroll
        // view. The forwarded scroll coordinates are unused there, since it reads s.scrollY
        // instead.
        view.findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(view, v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
    }
}
