/*
 * Shows the protected-device details screen: a toolbar whose back arrow pops the back stack, and a
 * layout inflated with no further data filled in. onViewCreated publishes the screen analytics,
 * and onStop resets the screen-load start time. The adjustViewForChromeOS override gives the
 * mobile icon a fixed size and the root layout a bottom padding. Both steps use requireView, so
 * this override works only while the fragment's view exists.
 */
package com.android.mcafee.usermanagement.mydevices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import javax.inject.Inject

class ProtectedDeviceDetailsFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbarTitle.text = getString(R.string.protected_devices)

        toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.protected_device_details, container, false)

        setupToolbar(view)
        // Do nothing
        doNothing()
        return view
    }

    /**
     * Update on Screen Load Start Time
     */
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UserManagementScreenAnalytics(
            screenShownType = "protection",
            screenName = "devices_device_detail",
            screenType = "details"
        ).publish()
    }

    override fun adjustViewForChromeOS() {
        // The base adjustment runs first, so the changes below are applied on top of it.
        super.adjustViewForChromeOS()

        // getDimension returns pixels as a Float, and toInt truncates it; for example, 173dp at
        // density 2.625 gives 454.125, which becomes 454.
        val mobileIconWidth = resources.getDimension(R.dimen.dimen_173dp).toInt()
        val mobileIconHeight = resources.getDimension(R.dimen.dimen_146dp).toInt()
        val imageViewMobileIcon = requireView().findViewById<ImageView>(R.id.ivFrame_mobile)
        ViewAdjustmentUtils.setLayoutParam(
            imageViewMobileIcon,
            mobileIconWidth,
            mobileIconHeight
        )

        // let and with only scope the RelativeLayout, so inside the block this is that layout, and
        // it is passed as the view to adjust.
        requireView().findViewById<RelativeLayout>(R.id.protect_device_detail_parent).let {
            with(it) {
                adjustMarginAndPadding(
                    this,
                    padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build()
                )
            }
        }
    }

    private fun doNothing(){}
}
