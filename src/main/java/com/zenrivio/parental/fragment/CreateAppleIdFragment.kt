/*
 * Full-screen page explaining how to create an Apple ID, reached from the guidance bottom sheet.
 * Its underlined link opens a fixed help web page when the device is online and the no-internet
 * screen otherwise, passing the toolbar title so that screen shows the same header. Got it moves
 * on to the Apple ID check screen, and the toolbar arrow pops back. The phone utility is injected
 * in onCreate, before the view and its click handlers exist.
 */
package com.zenrivio.parental.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CreateAppleIdFragment : BaseFragment() {

    companion object {
        private const val TAG = "CreateAppleIdFragment"
    }

    /**
     * Utility dependencies for phone-related utility methods.
     */
    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills commonPhoneUtils, which the help link reads; accessing it before this call would
        // throw UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_create_apple_id, container, false)
    }

    /**
     * Navigate back on the user interface.
     */
    private fun navigateBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun openAppleIdHelp() {
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse("https://support.apple.com/en-us/HT204316")
        )
        // FLAG_ACTIVITY_NEW_TASK starts the handling activity in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // If no app can handle the view intent, the exception is only logged and the user stays on
        // this screen.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            McLog.e(TAG, "Activity Not found: $e")
        }
    }

    private fun onBackClicked(@Suppress("unused") view: View) {
        navigateBack()
    }

    /**
     * title is captured by the click lambda in onViewCreated. When the device is offline it
     * becomes the no-internet screen's title, with NETWORK_CHECK as the second argument.
     */
    private fun onHelpLinkClicked(title: String, @Suppress("unused") view: View) {
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            openAppleIdHelp()
        } else {
            findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(title, "NETWORK_CHECK"))
        }
    }

    private fun onGotItClicked(@Suppress("unused") view: View) {
        // Continues to the Apple ID check screen, the same destination the OS selection screen
        // reaches when iOS is chosen.
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_createAppleIdFragment_to_checkAppleIdFragment,
            R.id.checkAppleIdFragment
        )
    }

    /**
     * Override method to Adjust view dimension for Chrome OS
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val scrollView = requireView().findViewById<ScrollView>(R.id.scrollView)
        // On Chrome OS the scroll view gets a 10dp top margin and Got it a 24dp bottom margin; at
        // density 3.0, 24dp is 72.0f pixels and toInt gives 72.
        adjustMarginAndPadding(
            scrollView,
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
        // Records a screen-load start time every time this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Report analytics
        ParentalControlScreenAnalytics("dont_have_apple_id", screenType = "details").publish()
        // The underline flag on the paint marks this text as a link.
        requireView().findViewById<TextView>(R.id.createAppleIdLinkTxt).paint.isUnderlineText = true
        requireView().findViewById<Toolbar>(R.id.toolbar).run {
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            setNavigationOnClickListener(::onBackClicked)
        }
        // The header string is read once and shared by the toolbar and the help-link lambda, so
        // both show identical text.
        val title = getString(R.string.create_apple_id_header)
        requireView().findViewById<TextView>(R.id.toolbarTitle).setText(title)
        // A lambda is used instead of a method reference because the handler needs the title as an
        // extra argument.
        requireView().findViewById<TextView>(R.id.createAppleIdLinkTxt)
            .setOnClickListener { onHelpLinkClicked(title,it) }
        requireView().findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener(::onGotItClicked)
    }
}
