/*
 * Shows the screen for a device without enough licenses, with links to manage or buy licenses and
 * a button that re-checks the license. A re-check observes the device status that the shared
 * LicenseCheckViewModel returns as LiveData. An active status starts a subscription sync whose
 * result arrives through an inner broadcast receiver, a deactivated status shows a snackbar, and
 * any other status opens an error screen. The progress overlay shown at the start of a re-check is
 * hidden on each of these outcomes, except while the sync is still pending. retryCount is kept in
 * the fragment and shared by both error paths.
 */
package com.android.mcafee.activation.licensecheck

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.activation.R
import com.android.mcafee.activation.analytics.LicenseCheckActionAnalytics
import com.android.mcafee.activation.analytics.LicenseCheckScreenAnalytics
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel
import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.DeviceStatus
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class LicenseCheckFragment : BaseFragment() {

    companion object {
        private val logTag: String = LicenseCheckFragment::class.java.simpleName
    }

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    private lateinit var mViewModel: LicenseCheckViewModel

    /**
     * Counts trips to the error screen from either the status observer or the sync receiver, and
     * resets to 0 once it reaches 3.
     */
    private var retryCount = 0
    /**
     * One instance is reused; startSubscriptionSync registers it, and it unregisters itself after
     * a "success" or "failed" event.
     */
    private val subscriptionInfoSyncReceiver: SubscriptionInfoSyncBroadcastReceiver = SubscriptionInfoSyncBroadcastReceiver()
    private val setUpStateLiveData = MutableLiveData<PostRegistrationSetUpViewModel.SetUpStateDetails>()
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the ViewModelProvider call, because that call reads the
        // injected viewModelFactory.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(LicenseCheckViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.fragment_license_check, container, false
        )
        McLog.d(logTag, "getMoreLicensesUrl ${mViewModel.getMoreLicensesUrl()}")
        McLog.d(logTag, "getManageLicensesUrl ${mViewModel.getManageLicensesUrl()}")

        val btnGetMoreLicenses = root.findViewById<MaterialButton>(R.id.btn_get_more_licenses)

        // The purchase button appears only when a non-empty get-more-licenses URL is configured.
        if(!TextUtils.isEmpty(mViewModel.getMoreLicensesUrl())) {
            btnGetMoreLicenses.visibility = View.VISIBLE

        } else {
            btnGetMoreLicenses.visibility = View.GONE
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markLicenseCheckScreenReached()
        // Defaults to the direct variant and becomes the partner variant when a purchase URL
        // exists; the click listeners below capture the final value.
        var screenName = "not_enough_license_direct"
        val screenBasic: String
        if (!TextUtils.isEmpty(mViewModel.getMoreLicensesUrl())) {
            requireView().findViewById<MaterialButton>(R.id.btn_get_more_licenses).visibility =
                View.VISIBLE

            screenName = "not_enough_license_partner"
            screenBasic = "not_enough_license_partner"
        } else {
            screenBasic = "not_enough_license_direct"
        }
        val licenseCheckScreenAnalytics = LicenseCheckScreenAnalytics(
            screenName = screenName,
            screenDetails = screenBasic,
            isScreenCategoryCard = false
        )
        licenseCheckScreenAnalytics.publish()

        requireView().findViewById<MaterialButton>(R.id.btn_manage_licenses).setOnClickListener {
            val licenseCheckActionAnalytics = LicenseCheckActionAnalytics(eventId = "pps_license_check",
                screenName = screenName)
            licenseCheckActionAnalytics.publish()
            // openUrl returns without doing anything for a blank URL, so an unconfigured manage
            // URL makes the tap a no-op apart from the analytics event.
            openUrl(mViewModel.getManageLicensesUrl())
        }
        requireView().findViewById<MaterialButton>(R.id.btn_get_more_licenses)
            .setOnClickListener {
                val licenseCheckActionAnalytics = LicenseCheckActionAnalytics(
                    eventId = "pps_license_check",
                    screenName = screenName
                )
                licenseCheckActionAnalytics.publish()
                openUrl(mViewModel.getMoreLicensesUrl())
            }
        requireView().findViewById<TextView>(R.id.btn_recheck_licenses)
            .setOnClickListener {
                showProgress()
                // Each tap gets a fresh LiveData from the ViewModel and adds a new observer tied
                // to the view lifecycle, so earlier taps' observers do not see this result.
                mViewModel.reCheckDeviceLicenseCheck()
                    .observe(viewLifecycleOwner) { status ->
                        when (DeviceStatus.getDeviceStatus(status)) {
                            DeviceStatus.ACTIVE -> {
                                mAppStateManager.setShouldShowDeviceLicenseCelebration(true)
                                // Progress stays visible here; the sync receiver hides it when it
                                // gets a success or failure event.
                                startSubscriptionSync()
                            }
                            DeviceStatus.DEACTIVATED -> {
                            hideProgress()
                            val licenseCheckScreenAnalytics = LicenseCheckScreenAnalytics(
                                screenName = "not_enough_license_info_snack_bar",
                                screenDetails = "not_enough_license_info_snack_bar",
                                isScreenCategoryCard = false
                            )
                            licenseCheckScreenAnalytics.publish()
                            SnackBarUtility.show(view, String.format(getString(R.string.licence_recheck_toast_text)), 0, false)
                            }
                            else -> {
                                // Reached for every status other than ACTIVE and DEACTIVATED.
                                navigateToErrorScreen()
                            }
                        }
                    }
            }

    }

    /**
     * On ChromeOS, adds 10dp top and bottom padding to the scroll container and applies the 10dp
     * and 8dp dimensions to the button row.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val defaultPadding = R.dimen.dimen_10dp
        val padding: Int = getDimension(defaultPadding)

        val parentLyt = requireView().findViewById<ScrollView>(R.id.license_check_parent)
        adjustMarginAndPadding(
            parentLyt,
            padding = ViewAdjustmentUtils.Padding.Builder().setTop(padding)
                .setBottom(padding).build()
        )

        val btnLyt = requireView().findViewById<RelativeLayout>(R.id.rl_license_btns)
        adjustMarginAndPadding(
            btnLyt, defaultPadding, R.dimen.dimen_8dp
        )
    }

    /**
     * Only the title TextView is returned for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tv_license_title)
    }


    private fun navigateToPostRegistration() {
        navigateToPostRegistrationSetup()
    }

    private fun hideProgress() {
        PPSAnimationUtil.stopAnimation(requireView().findViewById<LottieAnimationView>(R.id.imgProgress))
        requireView().findViewById<RelativeLayout>(R.id.licenseRecheckProgress).visibility =
            View.GONE
    }


    private fun openUrl(url: String) {
        if (url.isBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // FLAG_ACTIVITY_NEW_TASK opens the URL handler in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun navigateToPostRegistrationSetup() {
        findNavController().navigate(
            NavigationUri.URI_ONBOARD_POST_REGISTRATION_SETUP.getUri()
        )
    }

    private fun navigateToErrorScreen() {
        hideProgress()
        // The count is raised before the check, so failures 1 and 2 give "error_while_checking",
        // and failure 3 gives "error_after_4th_attempt" and sets the count back to 0.
        ++retryCount
        // Passed as the error screen's next destination, so leaving the error screen returns to
        // the license check.
        val onNoRetryDest = NavigationUri.URI_LICENSE_CHECK.getUri()
            .toString()

        // clear whole flow by navigating to root
        val currentFlow = NavOptions.Builder()
            .setPopUpTo(R.id.activation_nav_graph, true)
            .build()

        // Pops back to this fragment but keeps it (inclusive false), so the error screen sits
        // directly on top of the license check screen.
        val errorScreenOptions = NavOptions.Builder()
            .setPopUpTo(R.id.licenseCheckFragment, false)
            .build()
        val errorType = if (retryCount >= 3) {
            retryCount = 0
            "error_after_4th_attempt"
        } else {
            "error_while_checking"
        }
        val errorAnalyticsSupportData = ErrorAnalyticsSupportData(
            analyticsScreenName = "license_check",
            analyticsScreenDetails = errorType,
            analyticsScreenFlow = "monetization",
            analyticsScreenCategory = "purchase"
        )
        // The data is turned into JSON and put into the error-screen navigation URI, and
        // currentFlow is the back action that clears the whole activation graph.
        val errorSupportData = ErrorSupportData(
            errorCode = "401",
            screenTitle = getString(R.string.create_account),
            primaryActionBtnText = getString(R.string.try_again),
            analyticsSupportData = errorAnalyticsSupportData,
            nextScreenOfErrorScreen = onNoRetryDest.toString(),
            backBtnOfErrorScreenNext = currentFlow
        )

        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(
                errorSupportData.toJson()
            ), errorScreenOptions
        )
    }

    private fun markLicenseCheckScreenReached() {
        // Records that the user has reached this screen; onViewCreated calls this every time the
        // view is created.
        mAppStateManager.setLicenseCheckScreenReachedFlag(true)
    }

    private fun showProgress() {
        requireView().findViewById<RelativeLayout>(R.id.licenseRecheckProgress).visibility =
            View.VISIBLE

        PPSAnimationUtil.startAnimation(requireView().findViewById<LottieAnimationView>(R.id.imgProgress), R.raw.progress_ring_loader,-1, 1.0F)
    }

    /**
     * The receiver is registered before SyncSubscriptionEvent is published, so a broadcast sent in
     * reply is not missed. It is registered only while the fragment is attached to a context.
     */
    private fun startSubscriptionSync(): LiveData<PostRegistrationSetUpViewModel.SetUpStateDetails> {
        McLog.d(logTag, "Sync Subscription info")
        val filter = IntentFilter("com.zenrivio.pps.subscriptioninfosync")
        context?.let {
            ContextCompat.registerReceiver(
                it, subscriptionInfoSyncReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        SyncSubscriptionEvent().publish()
        return setUpStateLiveData
    }

    inner class SubscriptionInfoSyncBroadcastReceiver :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            McLog.d(logTag, "Sync Subscription receiver notified:${intent.action}")
            // A missing event_type counts as "idle". The "progress", "idle" and unknown events do
            // nothing and leave the receiver registered, so it keeps waiting for a final "success"
            // or "failed".
            when (intent.getStringExtra("event_type") ?: "idle") {
                "success" -> {
                    hideProgress()
                    navigateToPostRegistration()
                    context?.unregisterReceiver(subscriptionInfoSyncReceiver)
                }
                "failed" -> {
                    navigateToErrorScreen()

                    context?.unregisterReceiver(subscriptionInfoSyncReceiver)
                }
                "progress" -> {
                }
                "idle" -> {

                }
                else -> {
                }
            }
        }
    }
}
