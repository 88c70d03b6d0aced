/*
 * Presents a guidance bottom sheet, reached from the "No" answer in CheckChildAddedFragment, with
 * an underlined link and a "Got It" button. Dagger injects commonPhoneUtils in onCreate, before
 * any click can reach handleLinkClick. On a link tap it checks connectivity, then either opens the
 * support page through an ACTION_VIEW intent or navigates to the no-internet destination. Each
 * view creation publishes one analytics screen event, and each stop records a fresh screen-load
 * start time through AnalyticsUtil.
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

class AddAppleIdBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "AddAppleIdBottomSheet"
        /**
         * Parsed into a Uri on every tap in openAppleSupportPage rather than held as a Uri.
         */
        private const val APPLE_SUPPORT_PAGE_LINK = "https://support.apple.com/en-us/HT201084"
    }

    /**
     * Lateinit: reading it before AndroidSupportInjection.inject runs throws
     * UninitializedPropertyAccessException, so click listeners must only be wired after onCreate,
     * as they are in onViewCreated.
     */
    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate and precedes onViewCreated, so commonPhoneUtils is set
        // before any listener that reads it exists.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.add_apple_id_bottom_sheet, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the link hands off to a browser, so the start time is
        // reset each time this sheet leaves the foreground.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val aniAnalyticsData = ParentalControlScreenAnalytics(
            screenName = "guide_adding_child",
            screenType = "details"
        )
        // Published from onViewCreated, so a recreated view, for example after a configuration
        // change, publishes the event again.
        aniAnalyticsData.publish()

        // The underline is set on the text's Paint rather than through styled text; the same view
        // is then looked up a second time to attach the click listener.
        requireView().findViewById<TextView>(R.id.addAppleIdLinkTxt).paint.isUnderlineText = true
        requireView().findViewById<TextView>(R.id.addAppleIdLinkTxt).setOnClickListener { handleLinkClick(it) }
        requireView().findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener { handleGotItClick(it) }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val title = requireView().findViewById<TextView>(R.id.title)
        // getDimension returns pixels as a float and toInt truncates, so a dimension resolving to
        // 26.25 px becomes a 26 px top margin.
        val marginTop = resources.getDimension(R.dimen.dimen_10dp).toInt()
        adjustMarginAndPadding(
            title, ViewAdjustmentUtils.Margin.Builder()
                .setTop(marginTop)
                .build()
        )
        val gotItButton = requireView().findViewById<MaterialButton>(R.id.gotItBtn)
        val marginBottom = resources.getDimension(R.dimen.dimen_24dp).toInt()
        adjustMarginAndPadding(
            gotItButton, ViewAdjustmentUtils.Margin.Builder()
                .setBottom(marginBottom)
                .build()
        )
    }

    /**
     * Handles the click event on the "link" text view.
     * If the device is connected to the internet, the Apple support page is opened in a browser.
     * Otherwise, the user is navigated to the "No Internet" screen.
     *
     * @param view The view that was clicked.
     */
    private fun handleLinkClick(view: View) {
        // When the check is false, no intent is sent; instead the no-internet destination opens
        // with this flow's header string and the NETWORK_CHECK argument built into its URI.
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            openAppleSupportPage()
        } else {
            val headerForNoInternetFragment = getString(R.string.check_child_added_header)
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    headerForNoInternetFragment,
                    "NETWORK_CHECK"
                )
            )
        }
    }

    /**
     * Opens the Apple support page in a browser to help the user add an Apple ID.
     */
    private fun openAppleSupportPage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(APPLE_SUPPORT_PAGE_LINK))
        // NEW_TASK launches the viewer in a separate task; if no app can handle the intent, the
        // exception is only logged, and the tap then has no visible effect.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            McLog.e(TAG, "Activity Not found: $ex")
        }
    }

    /**
     * Handles the click event on the "Got It" button.
     * Dismisses the bottom sheet dialog.
     *
     * @param view The view that was clicked.
     */
    private fun handleGotItClick(view: View) {
        dismiss()
    }
}
