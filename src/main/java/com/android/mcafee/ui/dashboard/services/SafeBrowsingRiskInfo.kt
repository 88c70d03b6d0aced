/*
 * Shows an info screen with a toolbar back arrow and a continue button. Both pop the back stack.
 * While the views are set up, it publishes one analytics event with fixed identifiers. On
 * ChromeOS, it resizes the image and adds bottom spacing under the action row, as its sibling info
 * screen does.
 */
package com.android.mcafee.ui.dashboard.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController

import com.android.mcafee.analytics.ServicesCardAnalytics
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar

class SafeBrowsingRiskInfo : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_safe_browsing_risk_info, container, false)
        setupViews(view)
        return view
    }

    private fun setupViews(view: View) {
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.safe_browsing)
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            setNavigationIcon(R.drawable.ic_vz_arrow_back)
            navigationContentDescription = getString(R.string.go_back)
            setNavigationOnClickListener {
                navigateBack()
            }
        }
        view.findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener { navigateBack() }
        // Called from setupViews, so each onCreateView publishes again, including when the view is
        // rebuilt after returning from the back stack.
        publishAnalytics()
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Every field is a literal, and state is sent as an empty string, so each event from this
     * screen is identical.
     */
    private fun publishAnalytics() {
        ServicesCardAnalytics(
            cardId = "web_protection",
            cardTag = "manual",
            nudge = "sb_info_detail",
            servicesListItemAnalyticsIdentifier = "safe_browsing_info",
            state = "", cardScreen = "Screen"
        ).publish()
    }

    /**
     * Must run after the view is created, because requireView throws before then. The view IDs
     * must resolve to the cast types.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imageView: ImageView = requireView().findViewById<View>(R.id.imageView1) as ImageView
        adjustLayoutParam(imageView)

        // The bottom margin is the 24dp dimension in pixels, truncated to an Int.
        adjustMarginAndPadding(
            requireView().findViewById<View?>(R.id.actions_container) as LinearLayoutCompat,
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
    }
}
