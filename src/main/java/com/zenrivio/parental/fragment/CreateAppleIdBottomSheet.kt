/*
 * Shows a bottom sheet with guidance on creating an Apple ID, two underlined text links and a
 * dismiss button. The first link opens a fixed help web page when the device is online and
 * otherwise navigates to the no-internet screen. The second link navigates to the full
 * create-Apple-ID screen, and Got it only dismisses the sheet. The phone utility used for the
 * connectivity check is injected in onCreate, which runs before any click handler can fire.
 */
package com.zenrivio.parental.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CreateAppleIdBottomSheet :
    BaseBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "CreateAppleIdBottomSheet"
    }

    /**
     * Utility dependencies for phone-related utility methods.
     */
    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills commonPhoneUtils; reading that lateinit field before this line runs
        // would throw UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.create_apple_id_bottom_sheet, container, false)
    }

    private fun openAppleIdHelp() {
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse("https://support.apple.com/en-us/HT204316")
        )
        // FLAG_ACTIVITY_NEW_TASK starts the handling activity in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // If no installed app can handle the view intent, the error is logged and the tap
        // otherwise has no visible effect.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            McLog.e(TAG, "Activity Not found: $e")
        }
    }

    private fun onHelpLinkClicked(@Suppress("unused") view: View) {
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            openAppleIdHelp()
        } else {
            // The no-internet destination receives this header text as its title and NETWORK_CHECK
            // as its second argument.
            val title = getString(R.string.child_download_os_selection_header)
            findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(title, "NETWORK_CHECK"))
        }
    }

    private fun onCreateAppleIdClicked(@Suppress("unused") view: View) {
        // Moves to the full create screen through the sheet's navigation action, passing the
        // destination id as well.
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_createAppleIdBottomSheet_to_createAppleIdFragment,
            R.id.createAppleIdFragment
        )
    }

    private fun onGotItClicked(@Suppress("unused") view: View) {
        dismiss()
    }

    /**
     * Override method to Adjust view dimension for Chrome OS
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val textView = requireView().findViewById<TextView>(R.id.title)
        // Chrome OS spacing puts 10dp above the title and 24dp below Got it, converted to whole
        // pixels by truncation.
        adjustMarginAndPadding(
            textView,
            ViewAdjustmentUtils.Margin.Builder().setTop(
                resources.getDimension(R.dimen.dimen_10dp).toInt()
            ).build()
        )
        val buttonGotIt = requireView().findViewById<MaterialButton>(R.id.gotItBtn)
        adjustMarginAndPadding(
            buttonGotIt,
            ViewAdjustmentUtils.Margin.Builder().setBottom(
                resources.getDimension(R.dimen.dimen_24dp).toInt()
            ).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun onStop() {
        super.onStop()
        // Records a screen-load start time every time this sheet stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Report analytics
        ParentalControlScreenAnalytics("guide_creating_apple_id", screenType = "details").publish()
        // Setting the paint's underline flag draws both texts underlined so they read as links.
        requireView().findViewById<TextView>(R.id.createAppleIdLinkTxt1).paint.isUnderlineText = true
        requireView().findViewById<TextView>(R.id.createAppleIdLinkTxt2).paint.isUnderlineText = true

        requireView().findViewById<TextView>(R.id.createAppleIdLinkTxt1).setOnClickListener(::onHelpLinkClicked)
        requireView().findViewById<TextView>(R.id.createAppleIdLinkTxt2).setOnClickListener(::onCreateAppleIdClicked)
        requireView().findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener(::onGotItClicked)
    }
}
