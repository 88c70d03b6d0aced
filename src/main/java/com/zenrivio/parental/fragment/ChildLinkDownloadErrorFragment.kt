/*
 * Shows a full-page error screen that publishes a "full_error_page" analytics event when its view
 * is created. Its single "Got It" button leaves the parental-control flow for the dashboard.
 * Navigation goes through a URI and pops back to the parental_control_nav_graph entry first. Each
 * stop records a fresh screen-load start time through AnalyticsUtil.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics

class ChildLinkDownloadErrorFragment : BaseFragment() {

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.error_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_child_download_link_error, container, false)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scanAnalyticsData = ParentalControlScreenAnalytics(
            screenName = "full_error_page",
            screenType = "error"
        )
        scanAnalyticsData.publish()
        // A method reference is used in place of a lambda; its (View) signature matches
        // View.OnClickListener.
        requireView().findViewById<MaterialButton>(R.id.gotItBtn)
            .setOnClickListener(this::handleGotItClick)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val image = requireView().findViewById<ImageView>(R.id.img_error_support)
        // The error image's layout params are delegated to the base class's adjustLayoutParam
        // before the button margin is set.
        adjustLayoutParam(image)
        val marginBottom = resources.getDimension(R.dimen.dimen_24dp).toInt()
        val gotItButton = requireView().findViewById<MaterialButton>(R.id.gotItBtn)
        adjustMarginAndPadding(
            gotItButton, ViewAdjustmentUtils.Margin.Builder().setBottom(marginBottom).build()
        )
    }

    private fun handleGotItClick(view: View) {
        navigateToDashboard()
    }

    private fun navigateToDashboard() {
        val navigationType = "DEFAULT"

        // Non-inclusive popUpTo on the graph id removes every back-stack entry above
        // parental_control_nav_graph's own entry, including this error page, before the dashboard
        // opens; if that graph is not on the back stack, nothing is popped.
        val navOptions: NavOptions = NavOptions.Builder()
            .setPopUpTo(R.id.parental_control_nav_graph, inclusive = false).build()

        // The dashboard URI is built with the DEFAULT navigation type and navigated to with the
        // pop options above.
        findNavController().navigate(
            NavigationUri.URI_DASHBOARD.getUri(navigationType), navOptions
        )
    }
}
