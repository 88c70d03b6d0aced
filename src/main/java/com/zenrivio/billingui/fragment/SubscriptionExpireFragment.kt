/*
 * Shows the expired-subscription or ended-trial screen, with a paged carousel of features and
 * buttons to log out or open the purchase flow. onCreate builds the view model, onCreateView
 * builds the carousel, and onViewCreated wires the buttons and per-page analytics. Logout and
 * subscription sync each start a request, show a progress overlay and observe a LiveData result
 * with the view's lifecycle. Failures show a retry popup until the shared failureCount reaches
 * four, and then the user is sent to the error-support screen. onResume starts a sync when the
 * view model asks for one, and a successful sync with an active subscription goes to the
 * dashboard.
 */
package com.zenrivio.billingui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.DotsIndicator
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.CarouselViewData
import com.zenrivio.billingui.adapter.FeaturesAdapter
import com.zenrivio.billingui.analytics.MonetizationScreenAnalytics
import com.android.mcafee.events.EventStopVSMService
import com.zenrivio.billingui.viewmodel.SubscriptionExpireViewModel
import com.zenrivio.sdk.billingui.R

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import unnamed.PPSAnimationUtil

class SubscriptionExpireFragment : BaseFragment() {

    private val tag: String = "SubscriptionExpireFragm"
    private lateinit var viewModel: SubscriptionExpireViewModel
    private lateinit var viewPager: ViewPager2
    private lateinit var carouselData: List<CarouselViewData>
    /**
     * Counts failed attempts for logout and sync together, so failures of both kinds add up.
     * logout() adds one before each request and a sync error adds one. Only a successful sync
     * resets it to zero.
     */
    private var failureCount: Int = 0
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var commonPhoneUtils: CommonPhoneUtils

    /**
     * Handles the result of either logout path. The progress overlay is hidden for every result.
     * On success it publishes the stop event and clears notifications but does not navigate. Any
     * other status, including a missing bundle, goes to showLogoutError.
     */
    val logoutObserver: (Bundle?) -> Unit = {
        val resultBundle = it
        val status = resultBundle?.getString("status")
        hideProgress()
        // "204" means the logout request succeeded
        if (status == "204") {
            EventStopVSMService().publish()
            viewModel.clearAllNotification()

        } else {
            // A missing status becomes the text "null", which is not empty, so the "1001" fallback
            // later in the chain is used only for an empty status.
            showLogoutError(status.toString())
        }

    }


    private fun showLogoutDialog() {
        // The analytics event is published before the dialog opens, and its trigger tells a
        // finished free trial apart from an ended subscription.
        if (viewModel.isTrailPeriodEnded())
            MonetizationScreenAnalytics(
                trigger = "free_trial_ended",
                screenName = "want_to_log_out_popup",
                screenType = "remediation_card",
                screenDetails = "want_to_log_out_popup",
                screenCategory = "card"
            ).publish()
        else
            MonetizationScreenAnalytics(
                trigger = "subscription_ended",
                screenName = "want_to_log_out_popup",
                screenType = "remediation_card",
                screenDetails = "want_to_log_out_popup",
                screenCategory = "card"
            ).publish()
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.logout_dialog_title))
            .setMessage(getString(R.string.logout_dialog_desc))
            .setPositiveButton(getString(R.string.monetization_logout)) { dialogInterface, _ ->

                dialogInterface.dismiss()

                // Cancelling only dismisses the dialog, so failureCount changes only when the user
                // confirms.
                logout()

            }
            .setNegativeButton(getString(R.string.monetization_cancel)) { dialog, _ ->
                dialog.dismiss()

            }
            .show()

    }


    private fun showLogoutError(errorCode: String) {
        // logout() has already counted this attempt. Example: the first three failures (count 1 to
        // 3) show the retry popup, and the fourth failure (count 4) goes to the error-support
        // screen.
        if (failureCount >= 4) {
            // Navigation is posted with zero delay rather than run inside the observer callback.
            UIThreadHandler.postDelayed({ navigateToErrorSupportWithCode(errorCode, this) }, 0L)
            return
        }

        PopupUtility.showPopup(
            requireContext(),
            getString(R.string.monetization_logoutErrorTitle),
            getString(R.string.monetization_logoutErrorDesc),
            getString(R.string.errorLayoutPrimaryBtnText),
            getString(R.string.errorLayoutSecondaryBtnText),
            object : PopupUtility.OnClickListener {
                // Retrying calls logout() again, which raises failureCount, so repeated retries
                // move toward the error-support threshold.
                override fun onClick() {
                    UIThreadHandler.postDelayed({
                        activity?.runOnUiThread {
                            logout()
                        }
                    }, 0L)

                }
            })

    }

    private fun navigateToErrorSupportWithCode(errorCode: String, frag: SubscriptionExpireFragment) {
        // An empty code becomes "1001". The error screen's action text is "go back" and its return
        // target is the trial-expired screen.
        val apiCode = if (TextUtils.isEmpty(errorCode)) "1001" else errorCode

        val error = ErrorSupportData(
            apiCode, "", frag.resources.getString(R.string.go_back),
            ErrorAnalyticsSupportData("", "", ""),
            NavigationUri.URI_TRIAL_EXPIRED_SCREEN.uri.toString()
        ).toJson()
        frag.findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(error))
    }

    private fun showSyncError(apiErrorCode: String) {
        // The sync error path has already raised failureCount, so "> 3" matches the logout
        // threshold: the fourth failure navigates instead of showing the popup.
        if (failureCount > 3) {
            McLog.d(tag, "syncSubscription failure case apiErrorCode: $apiErrorCode")
            val error = ErrorSupportData(
                apiErrorCode, "", getResources().getString(R.string.go_back),
                ErrorAnalyticsSupportData("", "", ""),
                NavigationUri.URI_TRIAL_EXPIRED_SCREEN.uri.toString()
            ).toJson()

            UIThreadHandler.runOnUIThread {
                navigateToErrorSupportWithJson(error)
            }
            return
        }
        // Puts the API code into the localized description so the popup shows it next to the
        // support link built from the view model's support URL.
        val apiErrorDesc = String.format(
            getString(R.string.plan_detail_sync_subs_api_error_code),
            apiErrorCode
        )
        PopupUtility.showPopup(
            requireContext(),
            getString(R.string.popup_api_error_title),
            SupportDescriptionSpannableUtil(
                requireContext(),
                viewModel.getMcafeeSupportURL()
            )
                .getDescription(
                    getString(R.string.plan_detail_sync_subs_error_desc),
                    getString(R.string.plan_detail_sync_subs_support_text),
                    apiErrorDesc
                ),
            getString(R.string.errorLayoutPrimaryBtnText),
            getString(R.string.errorLayoutSecondaryBtnText),
            object : PopupUtility.OnClickListener {
                override fun onClick() {
                    // Retry starts a fresh sync, which checks connectivity again and may route to
                    // the no-internet screen.
                    syncSubscription()
                }
            })

    }

    private fun navigateToErrorSupportWithJson(jsonData: String) {
        findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(jsonData))
    }


    private fun logout() {
        // The count goes up before the view check, so an attempt that returns early because the
        // view is gone is still counted.
        failureCount++
        showProgress()
        // The observers below need viewLifecycleOwner, which is only valid while the view exists.
        view ?: return

        // Picks one of two logout operations, and both report to the same logoutObserver. Each
        // call adds a new observer to whatever LiveData the view model returns.
        if (viewModel.isLoggedInThroughAuth0()) {
            viewModel.logoutThroughAuth0(requireActivity()).observe(viewLifecycleOwner,
                Observer {
                    logoutObserver(it)
                })
        } else {
            viewModel.logoutOperation().observe(viewLifecycleOwner,
                Observer {
                    logoutObserver(it)
                })
        }

    }

    private fun handleSyncResult(bundle: Bundle?) {
        var apiErrorCode: String? = null
        // A null bundle has no status and falls into the error branch.
        when (bundle?.getString("status")) {
            "success" -> {
                with(viewModel) {
                    subsRefreshed()
                }
                hideProgress()
                // Success is the only place the shared failure counter is reset.
                failureCount = 0
                // If the refreshed subscription is still inactive, the user stays on this screen
                // with the overlay hidden.
                if (viewModel.isSubscriptionActive()) {
                    // Popping up to and including billing_nav_graph removes this screen from the
                    // back stack, so Back from the dashboard does not return here.
                    val options =
                        NavOptions.Builder().setPopUpTo(R.id.billing_nav_graph, true)
                            .build()
                    findNavController().navigate(
                        NavigationUri.URI_DASHBOARD.getUri(
                            "DEFAULT"
                        ), options
                    )
                }
            }
            "progress" -> {
                // The overlay stays visible while the observed result reports progress, until a
                // final status arrives.
                return
            }
            else -> {
                hideProgress()
                failureCount++
                apiErrorCode = bundle?.getString("error_code")
                // A missing or empty error_code is reported as "1001".
                showSyncError((if (TextUtils.isEmpty(apiErrorCode)) "1001" else apiErrorCode).toString())
            }
        }
    }

    /**
     * Shifts each page toward the centre in proportion to its position. Example: with offset
     * 100px, the next page (position 1) moves −100px and the previous page (position −1) moves
     * +100px, so both peek in at the edges. The current page (position 0) stays put.
     */
    private fun applyPageTransform(offset: Float, page: View, position: Float) {
        page.translationX = -offset * position

    }


    private fun hideProgress() {
        // Views are looked up on each call and every step is null-safe, so calling this after the
        // view is gone does nothing.
        view?.findViewById<RelativeLayout>(R.id.progressContainer)?.visibility = View.GONE
        if (view?.findViewById<LottieAnimationView>(R.id.imgLoadPage) != null) {
            PPSAnimationUtil.stopAnimation(
                view?.findViewById(R.id.imgLoadPage)!!
            )
        }
    }

    private fun onLogoutClick(frag: SubscriptionExpireFragment, view: View) {
        // When offline, the no-internet screen gets the formatted plan-expired text and the action
        // tag "Logout", which tells it which action was interrupted.
        if (frag.commonPhoneUtils.isConnectedToInternet(frag.context))
            frag.showLogoutDialog()
        else
            frag.findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    arrayOf(
                        frag.resources.getString(
                            R.string.plan_expired, frag.viewModel.getUserStatus()
                        ), "Logout"
                    )
                )
            )
    }

    private fun onSeePlanDetailsClick(frag: SubscriptionExpireFragment, view: View) {
        // The purchase flow receives the view model's trigger value.
        frag.findNavController().navigate(NavigationUri.URI_LAUNCH_PURCHASE.getUri(frag.viewModel.getTrigger()))
    }

    private fun syncSubscription() {
        // Offline sync routes to the no-internet screen with the tag "SyncSubscription" instead of
        // "Logout".
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            showProgress()
            val frag = this
            // A "progress" emission keeps the overlay up, and each final emission is handled by
            // handleSyncResult.
            viewModel.syncSubscription().observe(viewLifecycleOwner,
                Observer {
                    frag.onSyncResult(it)
                })
        } else{
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    arrayOf(
                        resources.getString(
                            R.string.plan_expired, viewModel.getUserStatus()
                        ), "SyncSubscription"
                    )
                )
            )
        }
    }

    private fun onSyncResult(bundle: Bundle?) {
        handleSyncResult(bundle)
    }


    private fun showProgress() {
        view?.findViewById<RelativeLayout>(R.id.progressContainer)?.visibility = View.VISIBLE
        if (view?.findViewById<LottieAnimationView>(R.id.imgLoadPage) != null) {
            // Starts the progress-ring Lottie animation from raw resources on the loader view, if
            // that view exists.
            PPSAnimationUtil.startAnimation(
                view?.findViewById(R.id.imgLoadPage)!!,
                R.raw.progress_ring_loader,
                -1,
                1.0f
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the factory is used on the next line.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[SubscriptionExpireViewModel::class.java]
        // Runs once per fragment creation, before any carousel or purchase data is read.
        viewModel.clearOldProductData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // viewModel is already set in onCreate, so the heading and carousel data can be read here.
        val view = inflater.inflate(R.layout.fragment_subscription_expire, container, false)
        viewPager = view.findViewById(R.id.carouselViewPager)
        val dotsIndicator = view.findViewById<DotsIndicator>(R.id.dots_indicator)
        val subsEndMessageTv = view.findViewById<TextView>(R.id.subEndMessage).apply {
            text = viewModel.getSubscriptionHeading()
        }
        // The list is kept in a field because the page-change callback maps a page index back to
        // its item's title.
        carouselData = viewModel.carouselData
        viewPager.adapter = FeaturesAdapter(carouselData, viewAdjustmentHandler)

        viewPager.apply {
            val fragmentResources = this@SubscriptionExpireFragment.resources
            // With clipToPadding off, the neighbouring pages can draw inside the 6dp side padding
            // instead of being cut off.
            clipToPadding = false
            setPadding(fragmentResources.getDimension(R.dimen.dimen_6dp).toInt(),0, fragmentResources.getDimension(R.dimen.dimen_6dp).toInt(),0)
            // Keeps one page on each side laid out, so the shifted neighbours are visible.
            offscreenPageLimit = 1
            val screenOffset = fragmentResources.getDimension(R.dimen.dimen_26dp)
            val nextItemOffset = fragmentResources.getDimension(R.dimen.dimen_24dp)

            // The 26dp and 24dp dimensions added together, in pixels, give how far neighbours are
            // pulled toward the centre.
            val offsetPx = screenOffset + nextItemOffset

            setPageTransformer { page, position ->
                applyPageTransform(offsetPx, page, position)
            }

        }
        viewPager.addItemDecoration(HorizontalMarginItemDecoration(view.context, R.dimen.dimen_24dp))

        dotsIndicator.setViewPager2(viewPager)
        return view

    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so a sync starts only when the view model reports that
        // a refresh is needed.
        if (viewModel.shouldRefreshSubscription()) {
            syncSubscription()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val frag = this
            // Stops the VPN and disables safe browsing each time the view is created.
            viewModel.stopVPN()
            viewModel.disableSafeBrowsing()
            view.findViewById<MaterialButton>(R.id.logoutBtn).setOnClickListener{
                onLogoutClick(frag, it)
            }
            view.findViewById<MaterialButton>(R.id.seePlanDetails)
                .apply {
                    setText(viewModel.getPurchaseButtonText())
                    setOnClickListener{
                        onSeePlanDetailsClick(frag, it)
                    }
                }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The selected item's title is mapped to an analytics screen name. The trigger
                // again depends on whether the free trial has ended.
                val screen = viewModel.getScreenName(carouselData[position].title.toString())
                if (viewModel.isTrailPeriodEnded())
                    MonetizationScreenAnalytics(
                        trigger = "free_trial_ended",
                        screenName = screen,
                        screenType = "card",
                        screenDetails = screen,
                        screenCategory = "card"
                    ).publish()
                else
                    MonetizationScreenAnalytics(
                        trigger = "subscription_ended",
                        screenName = screen,
                        screenType = "card",
                        screenDetails = screen,
                        screenCategory = "card"
                    ).publish()
            }
        })
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // On ChromeOS the heading gets a 10dp top margin.
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.subEndMessage),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(getDimension(R.dimen.dimen_10dp)).build()
        )
        // The root layout gets bottom padding taken from the handler's bottom-padding dimension.
        adjustMarginAndPadding(
            requireView().findViewById<RelativeLayout>(R.id.subscription_expire_parent),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)))
                .build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Only the view with id title has its text size adjusted as a header.
        return listOf(R.id.title)
    }
}
