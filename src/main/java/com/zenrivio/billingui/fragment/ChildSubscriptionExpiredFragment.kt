/*
 * Shows the subscription-expired screen with a renew button and a logout button. Renew publishes
 * analytics and navigates to the purchase flow with the view model's trigger. Logout first checks
 * connectivity, then asks for confirmation in a dialog. It then runs one of two logout calls on
 * SubscriptionExpireViewModel, and both report to the shared logoutObserver. Failed logouts offer
 * a retry popup until four attempts have been made, after which the error support screen opens.
 * The progress overlay and its animation are shown before each attempt and hidden when a result
 * arrives.
 */
package com.zenrivio.billingui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.billingui.analytics.ChildOnboardingScreenAnalytics
import com.zenrivio.billingui.analytics.MonetizationScreenAnalytics
import com.zenrivio.billingui.viewmodel.SubscriptionExpireViewModel
import com.zenrivio.sdk.billingui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class ChildSubscriptionExpiredFragment : BaseFragment() {
    /**
     * Counts logout attempts, including retries. It is never reset, so it accumulates for the life
     * of this fragment instance.
     */
    private var retryCount: Int = 0
    
    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: SubscriptionExpireViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, since the ViewModelProvider below reads the injected
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(SubscriptionExpireViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_child_subscription_expired, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ChildOnboardingScreenAnalytics(
            "partner_subscription_expired", screenType = "details",
            engagementInteractive = 0, screenDetails = "partner_subscription_expired"
        ).publish()

        requireView().findViewById<MaterialButton>(R.id.renew).setOnClickListener { onRenewClicked(it) }
        requireView().findViewById<MaterialButton>(R.id.logoutBtn).setOnClickListener { onLogoutClicked(it) }
    }

    /**
     * Shared by both logout paths. It hides progress first, then treats a "status" of "204" or
     * "200" as success. Any other value, including a missing status that becomes the string
     * "null", is passed to showLogoutError.
     */
    private val logoutObserver : (Bundle?) -> Unit = { data ->
        val status: String? = data?.getString("status")

        hideProgress()

        /*
         * If the Network call for something went wrong, show that error message.
         */
        if (status == "204" || status == "200") {
            mViewModel.clearAllNotification()
        } else {
            showLogoutError(status.toString())
        }
    }

    private fun performLogout() {
        // Incremented before the attempt runs, so the first failure sees 1.
        retryCount++

        showProgress()

        // viewLifecycleOwner below needs a view, so the method stops here once the view is gone.
        if (view == null) {
            return
        }

        // Users who logged in through Auth0 must log out through the Auth0 call, which needs the
        // Activity. Everyone else uses the plain logout operation.
        if (mViewModel.isLoggedInThroughAuth0()) {
            mViewModel.logoutThroughAuth0(requireActivity())
                .observe(viewLifecycleOwner, logoutObserver)
        } else {
            mViewModel.logoutOperation().observe(viewLifecycleOwner, logoutObserver)
        }
    }

    private fun hideProgress() {
        val progress: RelativeLayout? = requireView().findViewById(R.id.progressContainer)
        progress?.visibility = View.GONE

        // The loader view is optional in the layout, so the animation is stopped only if the view
        // exists.
        if (requireView().findViewById<View?>(R.id.imgLoadPage) != null) {
            val imgProgress: LottieAnimationView = requireView().findViewById(R.id.imgLoadPage)
            PPSAnimationUtil.stopAnimation(imgProgress)
        }
    }

    private fun onRenewClicked(view: View) {
        ChildOnboardingScreenAnalytics(
            "partner_upgrade_subscription_popup", screenType = "details",
            engagementInteractive = 0, screenDetails = "partner_upgrade_subscription_popup"
        ).publish()
        findNavController().navigate(NavigationUri.URI_LAUNCH_PURCHASE.getUri(mViewModel.getTrigger()))
    }

    private fun onLogoutClicked(view: View) {
        // When offline, no dialog is shown. The user goes to the no-internet screen, which
        // receives the plan-expired message and "Logout" as arguments.
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            showLogoutDialog()
        } else {
            val message: String = resources.getString(R.string.plan_expired, mViewModel.getUserStatus())
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    arrayOf(
                        message,
                        "Logout"
                    )
                )
            )
        }
    }

    private fun showProgress() {
        val progress: RelativeLayout? = requireView().findViewById(R.id.progressContainer)
        progress?.visibility = View.VISIBLE

        if (requireView().findViewById<View?>(R.id.imgLoadPage) != null) {
            val progressLoad: LottieAnimationView = requireView().findViewById(R.id.imgLoadPage)
            PPSAnimationUtil.startAnimation(progressLoad, R.raw.progress_ring_loader, -1, 1.0F)
        }
    }

    private fun showLogoutDialog() {
        // The popup's analytics trigger depends on the end state: "free_trial_ended" when the
        // trial is over, otherwise "subscription_ended".
        if (mViewModel.isTrailPeriodEnded()) {
            MonetizationScreenAnalytics(
                trigger = "free_trial_ended", screenName = "want_to_log_out_popup",
                screenType = "remediation_card",
                screenDetails = "want_to_log_out_popup", screenCategory = "card"
            ).publish()
        } else {
            MonetizationScreenAnalytics(
                trigger = "subscription_ended", screenName = "want_to_log_out_popup",
                screenType = "remediation_card",
                screenDetails = "want_to_log_out_popup", screenCategory = "card"
            ).publish()
        }
        // The positive button starts the logout, and the negative button only dismisses the
        // dialog.
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.logout_dialog_title))
            .setMessage(getString(R.string.logout_dialog_desc))
            .setPositiveButton(getString(R.string.monetization_logout)) { dialog, which -> onLogoutConfirmed(dialog, which) }
            .setNegativeButton(getString(R.string.monetization_cancel)) { dialog, which -> onLogoutCancelled(dialog, which) }
            .show()
    }

    private fun onLogoutConfirmed(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        performLogout()
    }

    private fun onLogoutCancelled(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun showLogoutError(errorCode: String) {
        // For example, attempts one to three each end in the retry popup. When the fourth attempt
        // fails, retryCount is 4 and the user is sent to error support.
        if (retryCount >= 4) {
            // Posting with no delay runs the navigation after the current observer callback has
            // returned, instead of inside it.
            UIThreadHandler.postDelayed({
                navigateToErrorSupport(errorCode)
            }, 0)
        } else {
            PopupUtility.showPopup(
                requireContext(),
                getString(R.string.monetization_logoutErrorTitle),
                getString(R.string.monetization_logoutErrorDesc),
                getString(R.string.errorLayoutPrimaryBtnText),
                getString(R.string.errorLayoutSecondaryBtnText),
                object : PopupUtility.OnClickListener {
                    override fun onClick() {
                        UIThreadHandler.postDelayed(
                            {
                                // If the fragment has lost its activity, activity is null and the
                                // retry is skipped.
                                activity?.runOnUiThread { performLogout() }
                            }, 0
                        )
                    }
                }
            )
        }
    }

    private fun navigateToErrorSupport(errorCode: String) {
        // An empty error code is replaced by the default "1001" before it goes into the support
        // data.
        val errorCode: String = if (TextUtils.isEmpty(errorCode)) "1001" else errorCode
        val exceptionMsg: String = ""
        val analyticsData: ErrorAnalyticsSupportData =
            ErrorAnalyticsSupportData("", "", "")
        val btnText: String = resources.getString(R.string.go_back)
        // The support screen's back button leads to the trial-expired screen.
        val backBtnActionUri: String = NavigationUri.URI_TRIAL_EXPIRED_SCREEN.uri.toString()
        val errorJson: String =
            ErrorSupportData(errorCode, exceptionMsg, btnText, analyticsData, backBtnActionUri).toJson()
        // The error details are passed to the error support destination as a JSON string in its
        // URI.
        findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(errorJson))
    }

    /**
     * On ChromeOS, extra top margin is added above the end message and extra bottom margin below
     * the renew button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.subEndMessage),
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp)
                .toInt()).build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.renew),
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp)
                .toInt()).build()
        )
    }

    /**
     * These header views are the ones the base class resizes text for.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int>  {
        return listOf(R.id.title, R.id.subEndMessage)
    }
}
