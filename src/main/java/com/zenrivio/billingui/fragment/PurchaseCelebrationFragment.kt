/*
 * Shows a purchase celebration screen while three sync steps run one after another: token refresh,
 * subscription sync, then product feature refresh. After the last step it navigates to the
 * dashboard. Each step returns LiveData whose Bundle "status" goes through one shared handler.
 * That handler waits, starts the next step, or records a failure. Failures share one retry counter
 * that any success resets; the first three failures show a retry/skip popup, and later ones open
 * an error support screen. The view model must be created in onCreate before onViewCreated starts
 * the chain.
 */
package com.zenrivio.billingui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.analytics.MonetizationScreenAnalytics
import com.zenrivio.billingui.viewmodel.PurchaseSuccessViewModel
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.sdk.billingui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class PurchaseCelebrationFragment : BaseFragment() {
    private lateinit var viewModel: PurchaseSuccessViewModel
    /**
     * Counts failures across all steps together, not per step, and is reset to 0 by any "success"
     * result.
     */
    private var retryCount = 0
    private lateinit var loaderAnim: LottieAnimationView
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Payment trigger taken from the arguments, or empty when absent. It feeds analytics and
     * chooses which dashboard URI is opened.
     */
    private var trigger = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_purchase_celebration, container, false)
        loaderAnim = rootView.findViewById(R.id.loaderAnim)
        // Stays hidden until the subscription sync step shows it; no other step turns it on.
        loaderAnim.visibility = View.GONE

        if (arguments != null) {
            trigger = requireArguments().getString("trigger", "") ?: ""
            // Analytics are published only when the key exists, so a missing flag publishes
            // nothing rather than acting as false.
            if (arguments?.containsKey("is_restore_purchase") == true) {
                publishAnalytics(
                    requireArguments().getBoolean("is_restore_purchase"),
                    trigger
                )
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the chain at the token step. It needs the view model from onCreate and a view
        // lifecycle owner, which exists only from here on.
        observeRefreshToken()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val celebrationIconAndAnim = requireView().findViewById<ImageView>(R.id.successIllustration)
        adjustLayoutParam(celebrationIconAndAnim)
        val titlePurchaseSuccess = requireView().findViewById<TextView>(R.id.tv_title)
        adjustMarginAndPadding(
            titlePurchaseSuccess,
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )
        adjustMarginAndPadding(
            celebrationIconAndAnim,
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_48dp).toInt()).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tv_title)
    }

    /**
     * Names the step that produced a result; dispatchSyncType maps it to the step that follows.
     */
    internal enum class Type {
        SUBS, PRODUCT_FEATURE, TOKEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            PurchaseSuccessViewModel::class.java
        )
    }

    private fun observeRefreshToken() {
        viewModel.refreshToken().observe(viewLifecycleOwner) { result: Bundle? ->
            onTokenResult(
                result
            )
        }
    }

    private fun onTokenResult(result: Bundle?) {
        handleSyncResult(result, Type.TOKEN)
    }

    private fun handleSyncResult(result: Bundle?, type: Type) {
        // A null Bundle, or a missing or unknown status, falls into the failure branch; "progress"
        // does nothing and leaves the loader as it is.
        when (result?.getString("status")) {
            "progress" -> {
            }

            "success" -> {
                retryCount = 0
                dispatchSyncType(type)
            }

            else -> {
                hideLoader()
                retryCount++
                val apiErrorCode = if (TextUtils.isEmpty(result?.getString("error_code"))) {
                    "1001"
                } else {
                    result?.getString("error_code")
                }
                // The counter has already been incremented, so showSyncFail sees a count that
                // includes this failure.
                showSyncFail(apiErrorCode.toString(), type)
            }
        }
    }

    private fun hideLoader() {
        PPSAnimationUtil.stopAnimation(loaderAnim)
        loaderAnim.visibility = View.GONE
    }

    // Token refresh is followed by subscription sync, then product feature refresh, then the dashboard.
    private fun dispatchSyncType(type: Type) {
        // TOKEN reaches the else branch, so a token success starts the subscription sync.
        when (type) {
            Type.SUBS -> observeProductFeature()
            Type.PRODUCT_FEATURE -> scheduleNavigation()
            else -> observeSyncSubscription()
        }
    }

    private fun scheduleNavigation() {
        // Runs after 100 ms on the UI handler; postNavigation checks the activity again because
        // the fragment may have been detached in the meantime.
        UIThreadHandler.postDelayed({ this@PurchaseCelebrationFragment.postNavigation() }, 100)
    }

    private fun postNavigation() {
        if (activity != null) {
            requireActivity().runOnUiThread { this@PurchaseCelebrationFragment.navigateToDashboard() }
        }
    }

    private fun navigateToDashboard() {
        // Guards again, because runOnUiThread may run this after the activity is gone.
        activity ?: return
        // Popping billing_nav_graph inclusively removes the whole billing flow from the back
        // stack, so Back from the dashboard cannot return here.
        val dashboardOptions = NavOptions.Builder()
            .setPopUpTo(R.id.billing_nav_graph, true)
            .build()
        // The trigger is compared without regard to case; only a match opens the dashboard with
        // its bottom sheet argument.
        if (trigger.isNotEmpty() && trigger.equals(
                PaymentTrigger.VPN_UNLIMITED_OFFERING.source,
                ignoreCase = true
            )
        ) {
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("shouldShowDashboardBottomSheet"),
                dashboardOptions
            )
        } else {
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                dashboardOptions
            )
        }
    }

    private fun observeProductFeature() {
        viewModel.refreshProductFeature().observe(
            viewLifecycleOwner
        ) { onProductFeatureResult(it) }
    }

    private fun onProductFeatureResult(result: Bundle?) {
        handleSyncResult(result, Type.PRODUCT_FEATURE)
    }

    private fun observeSyncSubscription() {
        showLoader()
        viewModel.syncSubscription().observe(
            viewLifecycleOwner
        ) { onSubscriptionResult(it) }
    }

    private fun onSubscriptionResult(result: Bundle?) {
        handleSyncResult(result, Type.SUBS)
    }

    /**
     * The restore flag changes only screenDetails; screenName is always "purchase_celebration".
     */
    private fun publishAnalytics(isComingFromRestorePurchase: Boolean, trigger: String?) {
        val screenName = if (isComingFromRestorePurchase) {
            "restore_purchase_celebration"
        } else {
            "purchase_celebration"
        }
        val monetizationScreenAnalytics =
            MonetizationScreenAnalytics(
                trigger = trigger ?: "",
                screenName = "purchase_celebration",
                screenCategory = "celebration",
                screenDetails = screenName,
                category = "purchase"
            )
        monetizationScreenAnalytics.publish()
    }

    private fun showLoader() {
        loaderAnim.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(
            loaderAnim,
            R.raw.splash_loader,
            LottieDrawable.INFINITE,
            1.0f
        )
    }

    private fun showSyncFail(apiErrorCode: String, type: Type) {
        // Counts 1 to 3 show the popup and 4 or more open error support. For example, three failed
        // retries of one step followed by a fourth failure leads to the support screen.
        if (retryCount > 3) {
            val title = getString(R.string.subscription_details)
            McLog.d(
                TAG,
                "syncSubscription failure case apiErrorCode: $apiErrorCode"
            )
            // Back from the error support screen returns to planDetailsFragment, which stays on
            // the stack because inclusive is false.
            val plansDetailOption = NavOptions.Builder().setPopUpTo(
                R.id.planDetailsFragment,
                false
            ).build()
            val errSupport = ErrorAnalyticsSupportData(
                "my_subscription_error_api_call_fail",
                "my_subscription_error_api_call_fail",
                "",
                "life_cycle",
                "setting"
            )

            val gotoSettingsText = getString(R.string.go_to_settings)
            // The support screen's settings action opens the default dashboard and pops the
            // billing graph, using the options serialized into the JSON below.
            val gotoSettingsDeepLink = NavigationUri.URI_DASHBOARD.getUri("DEFAULT")
                .toString()
            val settingsNavOptions = NavOptions.Builder()
                .setPopUpTo(R.id.billing_nav_graph, true)
                .build()
            val jsonData = ErrorSupportData(
                apiErrorCode, title, gotoSettingsText,
                errSupport, gotoSettingsDeepLink, settingsNavOptions
            ).toJson()

            // Navigation is posted to the UI thread with this fragment's nav controller; the early
            // return skips the popup.
            UIThreadHandler.runOnUIThread { navigateToErrorSupport(this@PurchaseCelebrationFragment, jsonData, plansDetailOption) }
            return
        }
        val title = getString(R.string.popup_api_error_title)
        // Puts the error code into the localized format string shown inside the popup description.
        val alertDescription = String.format(
            getString(R.string.plan_detail_sync_subs_api_error_code),
            apiErrorCode
        )
        val description = SupportDescriptionSpannableUtil(
            requireContext(),
            viewModel.getMcafeeSupportURL()
        ).getDescription(
            getString(R.string.plan_detail_sync_subs_error_desc),
            getString(R.string.plan_detail_sync_subs_support_text),
            alertDescription
        )
        val positiveButtonTitle = getString(R.string.errorLayoutPrimaryBtnText)
        val cancelText = getString(R.string.errorLayoutSecondaryBtnText)
        PopupUtility.showPopup(
            requireContext(),
            title,
            description,
            positiveButtonTitle,
            cancelText,
            object :
                PopupUtility.OnClickListener {
                // Retry reruns only the step that failed; TOKEN falls to else. retryCount is not
                // reset, so repeated retries move toward the support screen.
                override fun onClick() {
                    when (type) {
                        // Re-subscribing here shows the loader again, after hideLoader hid it on
                        // failure.
                        Type.SUBS -> observeSyncSubscription()
                        Type.PRODUCT_FEATURE -> observeProductFeature()
                        else -> observeRefreshToken()
                    }
                }
            }, 0,
            object : PopupUtility.OnClickListener {
                // The second button skips the failed step and moves on as if it had succeeded; for
                // PRODUCT_FEATURE this goes straight to dashboard navigation. retryCount keeps its
                // value.
                override fun onClick() {
                    dispatchSyncType(type)
                }
            }
        )
    }

    /**
     * Navigates with the passed fragment's controller; the JSON travels inside the error support
     * URI.
     */
    private fun navigateToErrorSupport(fragment: PurchaseCelebrationFragment, jsonData: String, backButtonBehavior: NavOptions) {
        fragment.findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(jsonData),
            backButtonBehavior
        )
    }

    companion object {
        private const val TAG = "PurchaseCelebrationFragment"
    }
}
