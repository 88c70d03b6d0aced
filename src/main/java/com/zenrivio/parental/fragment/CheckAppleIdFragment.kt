/*
 * Asks a yes/no question under the child_download_os_selection_header toolbar title and routes the
 * answer. "Yes" moves on to CheckChildAddedFragment, "No" opens the createAppleIdBottomSheet
 * destination, and the toolbar arrow pops the back stack. On each view creation it publishes an
 * analytics event and writes IS_FROM_ANDROID = false into the previous back-stack entry's
 * SavedStateHandle, where the destination that opened this screen can read it. Layout tweaks for
 * the adjustViewForChromeOS hook push the scroll content down and lift the "No" text off the
 * bottom edge.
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

class CheckAppleIdFragment : BaseFragment() {

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.titleTextView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_check_apple_id, container, false)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scanAnalyticsData = ParentalControlScreenAnalytics(
            screenName = "have_apple_id",
            screenType = "details"
        )
        scanAnalyticsData.publish()
        //Header
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(com.zenrivio.parental.R.drawable.ic_arrow_black)
        // Giving the navigation icon a content description lets screen readers announce the arrow
        // as a back control.
        toolbar.setNavigationContentDescription(
            getString(com.zenrivio.parental.R.string.go_back)
        )
        toolbar.setNavigationOnClickListener { handleBackClick(it) }
        val toolbarTitle = view.findViewById<TextView>(com.zenrivio.parental.R.id.toolbarTitle)
        toolbarTitle.setText(R.string.child_download_os_selection_header)
        // previousBackStackEntry is null when this screen is the first entry; the safe calls then
        // skip the write entirely. Otherwise, false is stored under IS_FROM_ANDROID in that
        // entry's saved state, which outlives this fragment's view.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("IS_FROM_ANDROID", false)
        requireView().findViewById<MaterialButton>(R.id.btnYes).setOnClickListener { handleYesClick(it) }
        requireView().findViewById<TextView>(R.id.txtNo).setOnClickListener { handleNoClick(it) }
    }

    private fun handleBackClick(view: View) {
        navigateBack()
    }

    private fun navigateBack() {
        // Pops only this destination, returning to whatever screen navigated here.
        findNavController().popBackStack() // Navigates back in the stack
    }

    private fun handleYesClick(view: View){
        // NavigationHelper receives both the action id and the target destination id for the "Yes"
        // branch.
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_checkAppleIdFragment_to_checkChildAddedFragment,
            R.id.checkChildAddedFragment
        )
    }

    private fun handleNoClick(view: View){
        // The "No" branch leads to the createAppleIdBottomSheet destination instead of continuing
        // the check flow.
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_checkAppleIdFragment_to_createAppleIdBottomSheet,
            R.id.createAppleIdBottomSheet
        )
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val scrollView = requireView().findViewById<ScrollView>(R.id.scroll_view)
        // Truncated to whole pixels; for example, 10.5 px becomes 10 before it is applied as the
        // scroll view's top offset.
        val paddingTop = resources.getDimension(R.dimen.dimen_10dp).toInt()
        adjustMarginAndPadding(
            scrollView, ViewAdjustmentUtils.Margin.Builder()
                .setTop(paddingTop)
                .build()
        )
        val nobutton = requireView().findViewById<TextView>(R.id.txtNo)
        // The "No" text is the control that gets the extra bottom margin here.
        val marginBottomforNo = resources.getDimension(R.dimen.dimen_24dp).toInt()
        adjustMarginAndPadding(
            nobutton, ViewAdjustmentUtils.Margin.Builder().setBottom(marginBottomforNo).build()
        )
    }
}
