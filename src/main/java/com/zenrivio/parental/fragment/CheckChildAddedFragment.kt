/*
 * Second question in the child-adding flow, shown after CheckAppleIdFragment's "Yes". "Yes" goes
 * on to childLinkDownloadFragment, "No" opens the addAppleIdBottomSheet destination
 * (AddAppleIdBottomSheet), and the toolbar arrow pops back to the previous question. Each view
 * creation publishes an "add_your_child" analytics event, and each stop records a fresh
 * screen-load start time through AnalyticsUtil. It writes no saved-state values, unlike the
 * previous question screen. The adjustViewForChromeOS override adds a top offset to the scroll
 * view and a bottom margin to the "No" text.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics

class CheckChildAddedFragment : BaseFragment() {

    companion object {
        private const val TAG = "CheckChildAddedFragment"
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.titleTextView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_check_child_added, container, false)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scanAnalyticsData = ParentalControlScreenAnalytics(
            screenName = "add_your_child",
            screenType = "details"
        )
        scanAnalyticsData.publish()
        //Header
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(com.zenrivio.parental.R.drawable.ic_arrow_black)
        // The content description gives the back arrow a spoken label for accessibility services.
        toolbar.setNavigationContentDescription(
            getString(com.zenrivio.parental.R.string.go_back)
        )
        toolbar.setNavigationOnClickListener { handleBackClick(it) }
        val toolbarTitle = view.findViewById<TextView>(com.zenrivio.parental.R.id.toolbarTitle)
        // The same check_child_added_header string is what AddAppleIdBottomSheet passes as the
        // header for its no-internet screen.
        toolbarTitle.setText(R.string.check_child_added_header)
        requireView().findViewById<MaterialButton>(R.id.btnYes).setOnClickListener { handleYesClick(it) }
        requireView().findViewById<TextView>(R.id.txtNo).setOnClickListener { handleNoClick(it) }
    }

    private fun handleBackClick(view: View) {
        navigateBack()
    }

    private fun navigateBack() {
        // Returns to CheckAppleIdFragment when the flow arrived from there.
        findNavController().popBackStack() // Navigates back in the stack
    }

    private fun handleYesClick(view: View){
        // "Yes" continues to the download-link step; NavigationHelper gets both the action and the
        // destination id.
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_checkChildAddedFragment_to_childLinkDownloadFragment,
            R.id.childLinkDownloadFragment
        )
    }

    private fun handleNoClick(view: View){
        // "No" opens the guidance sheet, whose "Got It" button only dismisses it.
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_checkChildAddedFragment_to_addAppleIdBottomSheet,
            R.id.addAppleIdBottomSheet
        )
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // This layout's scroll view id is scroll_view1, not the scroll_view used by
        // CheckAppleIdFragment's layout.
        val scrollView = requireView().findViewById<ScrollView>(R.id.scroll_view1)
        val paddingTop = resources.getDimension(R.dimen.dimen_10dp).toInt()
        adjustMarginAndPadding(
            scrollView, ViewAdjustmentUtils.Margin.Builder()
                .setTop(paddingTop)
                .build()
        )
        // Adjust Margin for the "No" button
        val noButton = requireView().findViewById<TextView>(R.id.txtNo)
        // getDimension yields float pixels and toInt truncates them, so 63.0 px stays 63 while
        // 62.9 px becomes 62.
        val marginBottomforNo = resources.getDimension(R.dimen.dimen_24dp).toInt()
        adjustMarginAndPadding(
            noButton, ViewAdjustmentUtils.Margin.Builder().setBottom(marginBottomforNo).build()
        )
    }
}
