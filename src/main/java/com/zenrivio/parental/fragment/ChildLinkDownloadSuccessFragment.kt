/*
 * Shows the confirmation screen after the share chooser was launched and reports a completed-send
 * analytics event for the platform passed in IS_FROM_ANDROID. Its three buttons go back to the
 * download screen with an automatic resend, to the OS selection screen for another child, or to
 * the dashboard with the parental control back stack trimmed. The platform flag must be read from
 * the arguments before the completion event is published so that the event and any resend use the
 * right store link.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlActionAnalytics
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics

/**
 * Displays the download Link successfully sent screen
 */
class ChildLinkDownloadSuccessFragment : BaseFragment() {

    /**
     * Defaults to false, which gives the iOS name and link when the argument is missing or not a
     * Boolean.
     */
    private var isFromAndroid: Boolean = false
    private fun getPlatformName() = if (isFromAndroid) "android" else "ios"

    private fun getDownloadLink() = if (isFromAndroid) {
        "https://play.google.com/store/apps/details?id=com.zenrivio.mmschild"
    } else {
        "https://apps.apple.com/us/app/parental-controls-companion/id1622582641"
    }

    private fun goToDashboard() {
        // popUpTo with inclusive false removes the destinations above the parental control graph
        // and keeps the graph entry itself, before the dashboard URI is opened. Pressing back from
        // the dashboard therefore does not return to this screen.
        val navOptions =
            NavOptions.Builder().setPopUpTo(R.id.parental_control_nav_graph, false).build()
        findNavController().navigate(
            NavigationUri.URI_DASHBOARD.getUri(
                "DEFAULT"
            ), navOptions
        )
    }

    private fun navigateToOsSelection() {
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_childLinkDownloadSuccessFragment_to_childOsSelectionFragment,
            R.id.childOsSelectionFragment
        )
    }

    private fun resendLink() {
        // IS_FROM_RESEND_LINK makes the download screen send automatically once its view is
        // created. IS_FROM_ANDROID keeps the same platform and store link for that send.
        val bundle = Bundle().apply {
            this.putBoolean("IS_FROM_RESEND_LINK", true)
            this.putBoolean("IS_FROM_ANDROID", isFromAndroid)
        }
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_childLinkDownloadSuccessFragment_to_childLinkDownloadFragment,
            R.id.childLinkDownloadFragment, bundle
        )
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<ImageView>(R.id.image)
            .run {
                adjustLayoutParam(this)
            }

        // Gives the scroll view a 10dp top margin and the resend button a 24dp bottom margin, on
        // top of the base class adjustments.
        adjustMarginAndPadding(
            requireView().findViewById<ScrollView>(R.id.scroll_view),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.resendLink),
            margin = ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
    }
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        // Inflate the layout for this fragment
        inflater.inflate(R.layout.fragment_child_download_link_success, container, false)

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ParentalControlScreenAnalytics(
            "link_on_its_way",
            screenType = "details"
        ).publish()

        // Read before the completion event below so the event's platform and link match the
        // argument. Read afterwards, the event would always report iOS.
        arguments?.let {
            isFromAndroid =
                it.get("IS_FROM_ANDROID") as? Boolean ?: false
        }

        // Published on every view creation, so returning to this screen from the back stack
        // reports another completion.
        ParentalControlActionAnalytics(
            "pps_send_link_completed",
            screenName = "link_on_its_way",
            transportChannel = "other",
            childDevicePlatform = getPlatformName(),
            magicLinkDetails = getDownloadLink()
        ).publish()


        // Each button handler only navigates. None of them publishes analytics or changes
        // isFromAndroid.
        requireView().findViewById<MaterialButton>(R.id.resendLink).setOnClickListener {
            resendLink()
        }
        requireView().findViewById<MaterialButton>(R.id.goToDashboardBtn).setOnClickListener {
            goToDashboard()
        }
        requireView().findViewById<MaterialButton>(R.id.protectAnotherChild).setOnClickListener {
            navigateToOsSelection()
        }
    }
}
