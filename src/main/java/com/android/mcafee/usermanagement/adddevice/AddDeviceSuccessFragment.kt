/*
 * The screen shown once a device keycard link has been sent, with three ways out. The toolbar
 * arrow and the resend button each pop one destination off the back stack. The dashboard button
 * leaves the whole user-management graph. Each view creation publishes a progress screen event,
 * and stopping the screen resets the analytics load-start mark. A ChromeOS hook resizes the
 * success image and pads the bottom of the parent layout.
 */
package com.android.mcafee.usermanagement.adddevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseDialogFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar

class AddDeviceSuccessFragment : BaseDialogFragment() {

    /**
     * Navigates to the dashboard URI with the "DEFAULT" argument. It pops up to
     * usermanagement_nav_graph inclusively, so the graph itself is removed and Back from the
     * dashboard does not return into this flow.
     */
    private fun navigateToDashboard() {
        val navOptions: NavOptions = NavOptions.Builder()
            .setPopUpTo(R.id.usermanagement_nav_graph, true).build()
        NavHostFragment.findNavController(this)
            .navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
    }

    private fun goBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun onNavigationClick(view: View) {
        goBack()
    }

    /**
     * Resend only returns to the previous destination, exactly as the toolbar arrow does, and
     * publishes nothing from this screen.
     */
    private fun onResendClick(view: View) {
        goBack()
    }

    private fun onDashboardClick(view: View) {
        navigateToDashboard()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imageview: ImageView = requireView().findViewById(R.id.ad_success_image)
        adjustLayoutParam(imageview)
        val relativeLayout: RelativeLayout = requireView().findViewById(R.id.add_dev_succcess_parent)
            // Only the bottom padding is set, using the dimension the handler gives for
            // PaddingFor.BOTTOM; the other sides are left as the layout defines them.
            adjustMarginAndPadding(
                relativeLayout,
                padding = ViewAdjustmentUtils.Padding.Builder()
                    .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build()
            )
    }

    /**
     * ads_title is the only header whose text size is resized.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.ads_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_device_success, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Resets the load-start mark when the screen stops; the analytics classes report
        // AnalyticsUtil.getScreenLoadTime() under hit_label_4.
        AnalyticsUtil.setScreenLoadStartTime();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        UserManagementScreenAnalytics(
            screenName = "devices_keycard_link_sent",
            screenType = "progress"
        ).publish()

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_vz_arrow_back)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener(this::onNavigationClick)

        view.findViewById<TextView>(R.id.toolbarTitle).setText(R.string.protect_new_device_toolbar_title)

        requireView().findViewById<MaterialButton>(R.id.ads_resend_the_link).setOnClickListener(this::onResendClick)

        requireView().findViewById<MaterialButton>(R.id.ad_got_to_dashboard_button).setOnClickListener(this::onDashboardClick)
    }
}
