/*
 * Shows the credit score factors passed in the fragment arguments, split into two cards: factors
 * that hurt the score and factors that boost it. onViewCreated reads the parcelable list and
 * splits it by isPositive. It hides whichever card would be empty, binds each half to its own
 * RecyclerView through a CreditScoreFactorAdapter, and then publishes a screen analytics event.
 * The toolbar arrow pops the back stack directly, while system back presses go through
 * navigateBack, which falls back to the dashboard when nothing is below this screen.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.report.CreditScoreFactor
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CreditScoreFactorAdapter
import dagger.android.support.AndroidSupportInjection

class CreditScoreFactorFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.credit_score_factor_fragment,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callers must put a list under "credit_factor_list"; a missing bundle or key makes this
        // non-null cast throw.
        val creditScoreFactor = arguments?.getParcelableArrayList<CreditScoreFactor>("credit_factor_list") as ArrayList<CreditScoreFactor>
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.credit_score_factor_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).popBackStack() }

        // Each factor lands in exactly one of the two lists, keeping its original order; for
        // example, factors with isPositive false, true, false give two hurting factors and one
        // boosting factor.
        var hurtingFactorsList = ArrayList<CreditScoreFactor>()
        creditScoreFactor.forEach {
            if (!it.isPositive) {
                hurtingFactorsList.add(it)
            }
        }
        var boostingFactorsList = ArrayList<CreditScoreFactor>()
        creditScoreFactor.forEach {
            if (it.isPositive) {
                boostingFactorsList.add(it)
            }
        }

        // An empty group hides its whole card, so no header is shown over an empty list; if every
        // factor is positive, only the boost card is visible.
        if (hurtingFactorsList.isEmpty()) {
            view.findViewById<CardView>(R.id.hurtScoreView).visibility = View.GONE
        } else {
            view.findViewById<CardView>(R.id.hurtScoreView).visibility = View.VISIBLE
        }
        if (boostingFactorsList.isEmpty()) {
            view.findViewById<CardView>(R.id.boostScoreView).visibility = View.GONE
        } else {
            view.findViewById<CardView>(R.id.boostScoreView).visibility = View.VISIBLE
        }

        val hurtingFactorsAdapter = CreditScoreFactorAdapter(hurtingFactorsList, viewAdjustmentHandler)
        val hurtingFactorsRecyclerView = requireView().findViewById<RecyclerView>(R.id.hurtFactorsRecyclerView)
        hurtingFactorsRecyclerView.layoutManager = LinearLayoutManager(activity)
        hurtingFactorsRecyclerView.setHasFixedSize(true)
        hurtingFactorsRecyclerView?.adapter = hurtingFactorsAdapter
        // One divider decoration is shared by both lists. It gets the custom line drawable only
        // when the activity is attached; otherwise it keeps the default divider.
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        activity?.let { ContextCompat.getDrawable(it, R.drawable.list_divider_line) }?.let {
            dividerItemDecoration.setDrawable(
                it
            )
        }
        hurtingFactorsRecyclerView.addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.hurtFactorsRecyclerView).setHasFixedSize(true)


        val boostingFactorsAdapter = CreditScoreFactorAdapter(boostingFactorsList, viewAdjustmentHandler)
        val boostingFactorsRecyclerView = requireView().findViewById<RecyclerView>(R.id.boostingFactorsRecyclerView)
        boostingFactorsRecyclerView.layoutManager = LinearLayoutManager(activity)
        boostingFactorsRecyclerView.setHasFixedSize(true)
        boostingFactorsRecyclerView?.adapter = boostingFactorsAdapter
        boostingFactorsRecyclerView.addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.boostingFactorsRecyclerView).setHasFixedSize(true)
        // Runs on every onViewCreated, so the event is sent again whenever the view is recreated,
        // for example when returning to this screen from the back stack.
        ScreenAnalytics(
            page = "credit_score_factors",
            pageType = "details",
            screenName = "credit_score_factors_credit_monitoring"
        ).publish()
    }

    /**
     * Does nothing once the fragment is detached. If there is an entry below this screen, it
     * simply pops. Otherwise it opens the dashboard with popUpTo set to remove the whole credit
     * monitoring graph, inclusive, so pressing back from the dashboard does not return here.
     */
    private fun navigateBack() {
        if (activity == null) return
        if (findNavController().previousBackStackEntry != null) {
            NavHostFragment.findNavController(this).popBackStack()
        } else {
            // Nothing to go back to: leave the credit monitoring graph for the dashboard
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.credit_monitoring_nav_graph, true).build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                options
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second callback. Because it is created enabled, it takes
        // every system back press while the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
    }
    /**
     * The title's id is handed to BaseFragment, which resizes the text of the header views listed
     * here.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.credit_score_title)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // getDimension returns pixels as a float; toInt truncates it before it is used as the
        // title's top margin.
        val topMargin = resources.getDimension(R.dimen.dimen_10dp).toInt()
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.credit_score_title), ViewAdjustmentUtils.Margin.Builder()
                .setTop(topMargin)
                .build()
        )
    }
}
