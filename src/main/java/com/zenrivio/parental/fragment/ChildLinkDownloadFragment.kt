/*
 * Shows the screen that lets a parent send the child companion app's store link, choosing the
 * Android or iOS listing from the IS_FROM_ANDROID argument. Tapping the send button, or opening
 * the screen with IS_FROM_RESEND_LINK, logs an analytics event and opens the system share chooser
 * with a prefilled subject and body. A successful launch only sets a flag, and the move to the
 * success screen happens in onResume once the user returns from the chooser. A thrown exception
 * logs a failure event and then shows either a retry popup or, after enough retries, the error
 * screen.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.app.ShareCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.getHtmlText
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlActionAnalytics
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ChildLinkDownloadFragment : BaseFragment() {

    /**
     * Counts retries started from the error popup's try-again action. Nothing in this class resets
     * it, so it keeps growing for the life of this fragment instance.
     */
    private var retryCount: Int = 0

    /**
     * Set once the chooser has started. onResume reads it, moves to the success screen once and
     * clears it.
     */
    private var shouldNavigateToSuccess: Boolean = false

    @Inject
    lateinit var mProductSettings: ProductSettings

    /**
     * Defaults to false, so a missing or non-Boolean argument selects the iOS platform name and
     * store link.
     */
    private var isFromAndroid: Boolean = false
    /**
     * Read from the arguments in onViewCreated. When true, the link is sent automatically once
     * after the view is created.
     */
    private var isFromResendLink: Boolean = false

    private fun getPlatformName() = if (isFromAndroid) "android" else "ios"

    private fun getDownloadLink() = if (isFromAndroid) {
        "https://play.google.com/store/apps/details?id=com.zenrivio.mmschild"
    } else {
        "https://apps.apple.com/us/app/parental-controls-companion/id1622582641"
    }

    private fun navigateBack() {
        NavHostFragment.findNavController(this)
            .popBackStack()
    }

    private fun sendDownloadLink() {
        // Records the initiation on every attempt, including retries from the popup, before the
        // share sheet is built.
        ParentalControlActionAnalytics(
            "pps_send_link_initiated",
            screenName = "send_download_link",
            transportChannel = "other",
            childDevicePlatform = getPlatformName(),
            magicLinkDetails = getDownloadLink()
        ).publish()

        shareDownloadLink()
    }

    /**
     * Inserts the link into the body resource text through String.format.
     */
    private fun formatEmailBody(link: String) = String.format(
        getString(R.string.child_download_link_email_body),
        link
    )

    private fun getEmailTitle() = getString(R.string.child_download_link_email_title)

    private fun shareDownloadLink() {

        // Nothing runs when the fragment has no context, so in that case there is no failure event
        // and no popup either.
        context?.let { context ->
            try {
                // Chooses the same store link as getDownloadLink, based on isFromAndroid.
                val link = if (isFromAndroid) {
                    "https://play.google.com/store/apps/details?id=com.zenrivio.mmschild"

                } else {
                    "https://apps.apple.com/us/app/parental-controls-companion/id1622582641"

                }
                val body = formatEmailBody(link)
                val title = getEmailTitle()
                // startChooser opens another activity, so this fragment pauses and later resumes,
                // and onResume then acts on the flag set below.
                ShareCompat.IntentBuilder(context)
                    .setChooserTitle(body)
                    .setSubject(title)
                    .setChooserTitle(title)
                    .setText(body)
                    .setType("text/plain")
                    .startChooser()
                // Reached only if building and starting the chooser did not throw. It does not
                // show that the user actually shared the link.
                shouldNavigateToSuccess = true
            } catch (e: Exception) {
                McLog.e(TAG, "error message ${e.message} retryCount:$retryCount")
                ParentalControlActionAnalytics(
                    "pps_send_link_initiated",
                    screenName = "send_download_link",
                    transportChannel = "other",
                    childDevicePlatform = getPlatformName(),
                    magicLinkDetails = getDownloadLink(),
                    result = "failure",
                    reason = e.message?:""
                ).publish()
                // Traced with MAX_RETRY_COUNT 4: the first failure has retryCount 0 and shows the
                // popup. Each try again raises the count by one, so the fifth consecutive failure,
                // at count 4, opens the error screen instead.
                if (retryCount >= MAX_RETRY_COUNT) {
                    NavigationHelper.navigate(
                        findNavController(),
                               R.id.action_childLinkDownloadFragment_to_childLinkDownloadErrorFragment,
                        R.id.childLinkDownloadErrorFragment
                    )
                } else {
                    showSendErrorPopup()
                }
            }
        }
    }

    // show error popup screen
    private fun showSendErrorPopup() {
        // Logs an error-screen event every time the popup is shown.
        ParentalControlScreenAnalytics(
            "send_download_link_error",
            screenType = "error"
        ).publish()

        PopupUtility.showPopup(
            requireContext(),
            getString(R.string.something_went_wrong_error_title),
            getString(R.string.something_went_wrong_error_desc),
            getString(R.string.try_again),
            getString(R.string.dismiss),
            object : PopupUtility.OnClickListener {
                // The count is raised before sending, so a failure on this retry is compared
                // against MAX_RETRY_COUNT using the new value.
                override fun onClick() {
                    retryCount += 1
                    McLog.d(TAG, "Retrying again with current count:${retryCount}")
                    sendDownloadLink()
                }
            })
    }
    /**
     * Adds layout adjustments on top of the base class: it sets the image's layout params, gives
     * the send button a 24dp bottom margin and gives the scroll view a 10dp top margin.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<ImageView>(R.id.img)
            .run {
                adjustLayoutParam(this)
            }

        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.sendLinkBtn),
            margin = ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )

        adjustMarginAndPadding(
            requireView().findViewById<ScrollView>(R.id.scroll_view),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
    }
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.titleTextView)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields such as mProductSettings, after the base onCreate has run.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_child_download_link, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Passes the platform on, so the success screen reports the same platform and store link.
        val bundle = Bundle().apply {
            this.putBoolean("IS_FROM_ANDROID", isFromAndroid)
        }
        if (shouldNavigateToSuccess) {
            // Cleared before navigating, so a later resume does not navigate a second time.
            shouldNavigateToSuccess = false
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_childLinkDownloadFragment_to_childLinkDownloadSuccessFragment,
                R.id.childLinkDownloadSuccessFragment, bundle
            )
        }
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Published on every view creation, including when the view is rebuilt after returning
        // from the back stack.
        ParentalControlScreenAnalytics(
            "send_download_link",
            screenType = "education"
        ).publish()

        requireView().findViewById<TextView>(R.id.descriptionDetailText).run {
            this.text = getHtmlText(getString(R.string.child_download_link_desc))
        }

        requireView().findViewById<MaterialButton>(R.id.sendLinkBtn)
            .setOnClickListener {
                sendDownloadLink()
            }

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
            setNavigationOnClickListener {
                navigateBack()
            }
        }

        view.findViewById<TextView>(R.id.toolbarTitle).run {
            text = getString(R.string.child_download_link_header)
        }
        // Runs only when arguments exist. Without them, both flags keep their current values.
        arguments?.let {
            isFromAndroid =
                it.get("IS_FROM_ANDROID") as? Boolean ?: false
            isFromResendLink =
                it.get("IS_FROM_RESEND_LINK") as? Boolean ?: false
            // Writes the platform into the previous back stack entry's saved state, so that screen
            // can read which platform was chosen.
            findNavController().previousBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                savedStateHandle.set("IS_FROM_ANDROID", isFromAndroid)
            }
            // Removes the flag from this fragment's stored arguments. A later onViewCreated on the
            // same fragment then reads false and does not send again.
            requireArguments().apply {
                this.remove("IS_FROM_RESEND_LINK")
            }
        }
        // Posts the send to run 100 ms later instead of calling it here. The runOnUiThread block
        // is skipped if the fragment has no activity by then.
        if (isFromResendLink) {
            // Simulate button click
            // Call the logic directly, not performClick()
            UIThreadHandler.postDelayed({
                activity?.runOnUiThread {
                    sendDownloadLink()
                }
            }, 100)
        }
    }

    companion object {
        private const val TAG = "ChildLinkDownloadFragment"
        /**
         * A failure with retryCount below this value shows the retry popup, and at or above it the
         * error screen opens.
         */
        private const val MAX_RETRY_COUNT = 4
    }
}
