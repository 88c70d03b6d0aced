/*
 * Shows purchasable subscription plans in a swipeable pager, lets the user start a purchase
 * through a legal-terms screen, and restores an existing store purchase by submitting it to the
 * ISP SDK. On view creation it first syncs the subscription. If a purchase is still needed, it
 * loads details for each eligible plan one after another, then fetches the store product list and
 * builds the pager, tabs, price buttons and feature lists for the selected plan. Both the ISP
 * submit and the sync count consecutive failures, showing a retry popup or dialog before switching
 * to an error support screen. When offline, each entry point opens a no-internet screen with a
 * tag, and observeNoInternetResult reads that tag back to resume the same step.
 */
package com.zenrivio.billingui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.purchase.data.PlanDetails
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.PlanDetailsData
import com.zenrivio.billingui.adapter.EveryDayBenefitsAdapter
import com.zenrivio.billingui.adapter.IncludedFeaturesAdapter
import com.zenrivio.billingui.adapter.PlanDetailsViewPagerAdapter
import com.zenrivio.billingui.analytics.AnalyticsUtil
import com.zenrivio.billingui.analytics.MonetizationScreenAnalytics
import com.zenrivio.billingui.utils.Utils
import com.zenrivio.billingui.viewmodel.PlanDetailsViewModel
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.sdk.billing.models.Purchase
import com.zenrivio.sdk.billing.models.SKUDetail
import com.zenrivio.sdk.billingui.R

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import unnamed.PPSAnimationUtil

/**
 * Hosts the plan details screen. Its view model comes from the activity's ViewModelProvider, so
 * the promo code, SKU list and saved plan data it holds live as long as the activity rather than
 * this fragment.
 */
@SuppressLint("LongLogTag")
class PlanDetailsFragment : BaseFragment() {
    private lateinit var mViewModel: PlanDetailsViewModel
    /**
     * The store purchase picked by restoreActivePurchase. submitToIsp reads it, and while it is
     * null submitToIsp only shows the no-restore dialog.
     */
    private var purchase: Purchase? = null
    /**
     * Plan name of the page to show. It starts at the basic plan and is replaced by the "plan"
     * argument in onCreate. It follows the pager on each page change and goes into the error
     * screen's next-screen URI, so that screen can reopen this page at the same plan.
     */
    private var mPlan = Plan.BASIC.planName
    private lateinit var privacyUrl: String
    private lateinit var licenseUrl: String
    /**
     * Read only for the cancel analytics event; while it is null, the billing cycle and price in
     * that event fall back to empty strings.
     */
    private var skuDetail: SKUDetail? = null
    /**
     * Plan names from the view model, in the order loadPlanDetails walks them; set once in
     * onCreate.
     */
    private lateinit var eligiblePlans: List<String>

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mProductSettings: ProductSettings
    /**
     * Created in onViewCreated and refreshed each time a plan becomes current; the ?. calls skip
     * refreshes made before they exist.
     */
    private var includedFeaturesAdapter: IncludedFeaturesAdapter? = null
    private var everyDayBenefitsAdapter: EveryDayBenefitsAdapter? = null

    /**
     * The plan currently shown, set only by onPlanDetailsLoaded. It stays uninitialized until the
     * plan list loads, and sendPurchaseCancelEvent checks isInitialized before reading it.
     */
    private lateinit var planDetail: PlanDetailsData
    private var pagerAdapter: PlanDetailsViewPagerAdapter? = null

    /**
     * Fade duration in milliseconds for the content fade-in and the loader fade-out in
     * showPlanContent.
     */
    private var animationDuration = 700
    /**
     * Consecutive failed ISP submissions. The fourth in a row opens the error support screen and
     * resets it; a success also resets it.
     */
    private var failureCount = 0
    /**
     * Consecutive failed subscription syncs, incremented before handleSyncError reads it. It is
     * reset on a successful sync but not when the error screen opens.
     */
    private var syncFailureCount = 0

    /**
     * Loader shown while syncing and loading plans. It is assigned in onViewCreated before
     * startSubscriptionSync runs, which needs it.
     */
    private lateinit var mImgPageLoad: LottieAnimationView

    /**
     * Positive button of the restore-success dialog: opens the purchase celebration screen,
     * flagged as a restore and carrying the trigger.
     */
    private val continueClick: (DialogInterface, Int) -> Unit =
        { dialog, _ ->
            val bundle = Bundle().apply {
                putBoolean("is_restore_purchase", true)
                putString("trigger", trigger)
            }
            NavigationHelper.navigate(findNavController(), R.id.action_planDetailsFragment_to_purchaseCelebrationFragment, R.id.purchaseCelebrationFragment, bundle)
            dialog.dismiss()
        }
    /**
     * Retry button of the restore-failure dialog. When online it resubmits to the ISP. Otherwise
     * it opens the no-internet screen tagged SUBMIT_ISP_SDK, so observeNoInternetResult repeats
     * the submit once connectivity returns.
     */
    private val purchaseRestoreClick: (DialogInterface, Int) -> Unit =
        { dialog, _ ->
            if (commonPhoneUtils.isConnectedToInternet(requireContext())){
                submitToIsp()
            }else{
                // Falls back to the app name from product settings when the fragment has no
                // activity.
                val title =
                    activity?.resources?.getString(R.string.plan_details)
                        ?: Utils.getAppName(mProductSettings)
                findNavController()
                    .navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(title, SUBMIT_ISP_SDK)))
            }
            dialog.dismiss()
        }

    /**
     * The button on the plan-list error dialog leaves this screen, since there is no plan content
     * to show.
     */
    private val someThingWrongGotItClick: (DialogInterface, Int) -> Unit =
        { dialog, _ ->
            findNavController().popBackStack()
            dialog.dismiss()
        }

    /**
     * Link span for the privacy notice in the restore dialog text. The URL is read from the view
     * model at click time, not when the span is built.
     */
    private val clickablePrivacy = object : ClickableSpan() {
        override fun onClick(view: View) {
            openUrl(view, mViewModel.getPrivacyNoticeURL())
        }

        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            // Keeps the link colour set by super but removes the underline.
            tp.isUnderlineText = false
        }
    }
    /**
     * Same as the privacy span, but for the license agreement URL.
     */
    private val clickableLicence = object : ClickableSpan() {
        override fun onClick(view: View) {
            openUrl(view, mViewModel.getLicenseAgreementURL())
        }

        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            tp.isUnderlineText = false
        }
    }
    /**
     * From the "trigger" argument, empty if absent. It feeds analytics, navigation bundles and the
     * ISP payment trigger lookup. It also chooses between the VPN plan list and the regular one.
     */
    private var trigger: String = ""

    /**
     * Opens the error support screen. Popping up to this fragment non-inclusively keeps it
     * underneath. The error screen's next screen reopens plan details with the same trigger and
     * plan, and its back action pops this fragment inclusively.
     */
    private fun showErrorSupportScreen(errorCode : String) {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.planDetailsFragment, false)
            .build()
        val errorAnalyticsSupportData = ErrorAnalyticsSupportData("", "", "")
        val errorSupportData = ErrorSupportData(
            errorCode = errorCode,
            screenTitle = getString(R.string.plan_details),
            primaryActionBtnText = getString(R.string.go_to_plan_details),
            analyticsSupportData = errorAnalyticsSupportData,
            nextScreenOfErrorScreen = NavigationUri.URI_PLAN_DETAIL_SCREEN.getUri(arrayOf(trigger, mPlan))
                .toString(),
            backBtnOfErrorScreenNext = NavOptions.Builder()
                .setPopUpTo(R.id.planDetailsFragment, true).build()
        )
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(errorSupportData.toJson()),
            navOptions
        )
    }

    /**
     * Restore entry point for the restore button. When offline, the no-internet screen gets the
     * GET_ACTIVE_PURCHASE tag, so the lookup resumes after reconnecting.
     */
    private fun checkInternetAndRestore() {
        if (commonPhoneUtils.isConnectedToInternet(requireContext())) {
            restoreActivePurchase()
        } else {
            val title = getString(R.string.plan_details)
            findNavController()
                .navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(title, GET_ACTIVE_PURCHASE)))
        }
    }

    /**
     * Opens the subscription legal screen with the chosen monthly or yearly SKU, the current plan
     * and the trigger; no purchase is started here.
     */
    private fun navigateToLegal(skuDetail: SKUDetail) {
        val bundle = Bundle().apply {
            putParcelable("sku_details", skuDetail)
            putParcelable("selected_plan", planDetail.plan)
            putString("trigger", trigger)
        }
        NavigationHelper.navigate(findNavController(), R.id.action_planDetailsFragment_to_SubscriptionLegalFragment, R.id.SubscriptionLegalFragment, bundle)
    }

    /**
     * Sends the cancel analytics event on back or toolbar navigation; if no plan has loaded yet,
     * nothing is sent.
     */
    private fun sendPurchaseCancelEvent() {
        if (::planDetail.isInitialized) {
            val billingCycle = skuDetail?.let { Utils.getBillingCycle(it) } ?: ""
            mViewModel.sendPurchaseCancel(
                trigger,
                billingCycle,
                planDetail.plan,
                skuDetail?.price?:"",
                AnalyticsUtil.getPromoCodeValue(skuDetail)
            )
        }
    }

    /**
     * Reveals the loaded content. The scroll view starts fully transparent and fades to opaque
     * over animationDuration. The button bar appears at once, and the loader fades out and becomes
     * GONE only when its animation ends.
     */
    @SuppressLint("ResourceAsColor")
    private fun showPlanContent() {
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.nested_scroll)
        scrollView?.let { nestedScrollView ->
            nestedScrollView.alpha = 0f
            nestedScrollView.visibility = View.VISIBLE
            nestedScrollView.animate()
                .alpha(1f)
                .setDuration(animationDuration.toLong())
                .setListener(null)
        }

        val buttonContainer = requireView().findViewById<LinearLayout>(R.id.ll_button)
        buttonContainer?.visibility = View.VISIBLE

        mImgPageLoad.animate()
            .alpha(0f)
            .setDuration(animationDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mImgPageLoad.visibility = View.GONE
                }
            })
    }

    /**
     * Shows a modal dialog whose message is the privacy text with license and privacy links. It is
     * not cancelable, and the key listener returns true for the back key, so back is consumed and
     * only the positive button closes it.
     */
    private fun showPrivacyDialog(
        context: Context,
        title: String,
        positiveButtonText: String,
        positiveButtonClick: (DialogInterface, Int) -> Unit
    ) {
        val primaryTextColor: Int = context.resources.getColor(R.color.primaryTextColor, context.theme)
        val primaryColor: Int = context.resources.getColor(R.color.primaryColor, context.theme)
        val privacyPolicy =
            Utils.privacyText(context, mProductSettings, primaryTextColor, primaryColor, clickableLicence, clickablePrivacy)
        AlertDialog.Builder(context)
            .setPositiveButton(positiveButtonText, positiveButtonClick)
            .setTitle(title)
            .setMessage(privacyPolicy)
            .setCancelable(false)
            .enableSpannableWithHyperLinkMsg(true)
            .setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            .show()
    }

    /**
     * Dialog for when nothing can be restored; its message names the app from product settings.
     */
    private fun showNoRestorePurchaseDialog() {
        Utils.showDialog(
            requireContext(),
            getString(R.string.no_restore_purchase_title),
            resources.getString(
                R.string.no_restore_purchase_message,
                Utils.getAppName(mProductSettings)
            ),
            nText = ""
        )
    }

    /**
     * Swaps the restore text for a spinner and disables both subscribe buttons while the active
     * purchase lookup runs; hideRestoreLoading undoes each change.
     */
    private fun showRestoreLoading() {
        requireView().findViewById<TextView>(R.id.txt_purchase).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.restore_progress_bar).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txt_subscribe_year).isEnabled = false
        requireView().findViewById<TextView>(R.id.txt_subscribe_month).isEnabled = false
    }

    /**
     * Runs after syncFailureCount was incremented. Counts 1 to 3 show a popup whose primary action
     * retries the sync. From count 4 on, the error support screen opens instead, pointing to the
     * account screen. Example: four failed syncs in a row give three popups, then the error
     * screen.
     */
    private fun handleSyncError(apiErrorCode: String) {
        if(syncFailureCount > 3 ){
            McLog.d("PlanDetailsFragment", "syncSubscription failure case apiErrorCode: $apiErrorCode")
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.planDetailsFragment, false)
                .build()
            val errorAnalyticsSupportData = ErrorAnalyticsSupportData("my_subscription_error_api_call_fail", "my_subscription_error_api_call_fail", "", "life_cycle", "setting")
            val errorSupportData = ErrorSupportData(
                errorCode = apiErrorCode,
                screenTitle = getString(R.string.plan_details),
                primaryActionBtnText = getString(R.string.go_to_settings),
                analyticsSupportData = errorAnalyticsSupportData,
                nextScreenOfErrorScreen = NavigationUri.URI_MY_ACCOUNT_SCREEN.uri.toString(),
                backBtnOfErrorScreenNext = NavOptions.Builder()
                    .setPopUpTo(R.id.planDetailsFragment, true).build()
            )
            // Navigation is posted to the UI thread.
            UIThreadHandler.runOnUIThread {
                findNavController().navigate(
                    NavigationUri.ERROR_SUPPORT.getUri(errorSupportData.toJson()),
                    navOptions
                )
            }
        }else {
            // The error code is formatted into the popup's support detail line.
            val apiErrorDetail = String.format(
                getString(R.string.plan_detail_sync_subs_api_error_code),
                apiErrorCode
            )
            PopupUtility.showPopup(
                requireContext(),
                getString(R.string.popup_api_error_title),
                SupportDescriptionSpannableUtil(requireContext(), mViewModel.getMcafeeSupportURL()).getDescription(
                    getString(R.string.plan_detail_sync_subs_error_desc),
                    getString(R.string.plan_detail_sync_subs_support_text),
                    apiErrorDetail
                ),
                getString(R.string.errorLayoutPrimaryBtnText),
                getString(R.string.errorLayoutSecondaryBtnText),
                object : PopupUtility.OnClickListener {
                    override fun onClick() {
                        startSubscriptionSync()
                    }
                })
        }
    }

    private fun storePromoJson(promoJson: String) {
        mViewModel.storePromoJSON(promoJson)
    }

    /**
     * Submits the restored purchase to the ISP SDK and reacts to its result bundle. It needs
     * purchase to be set and its SKU to be known to the view model; otherwise the no-restore
     * dialog shows. The progress indicator shown first is hidden on each result emission.
     */
    private fun submitToIsp() {
        ProgressBarUtility.showProgress(requireContext())
        purchase?.let {
            // A null SKU id is looked up as an empty string.
            val sku = mViewModel.getSKUDetails(it.sku ?: "")
            sku?.let { _sku ->
                val billingParams = mViewModel.getSubmitParams(_sku, purchase!!)
                // The trigger is matched to a PaymentTrigger by enum name, ignoring case; an empty
                // or unmatched trigger falls back to TRIAL_EXPIRED.
                val paymentTrigger = PaymentTrigger.values()
                    .firstOrNull { e -> e.name.equals(trigger, true) }
                    ?: PaymentTrigger.TRIAL_EXPIRED
                mViewModel.submitToISP(billingParams, paymentTrigger).observe(viewLifecycleOwner) { bdl ->
                        ProgressBarUtility.hideProgress()
                        val billingCycle = Utils.getBillingCycle(_sku)
                        // Status strings here are upper case, unlike the sync statuses in the
                        // companion. A null bundle or any other status shows the no-restore
                        // dialog.
                        when (bdl?.getString("status")) {
                            "FAILURE" -> {
                                // A missing error code defaults to 1001, both in analytics and in
                                // the error screen.
                                val errorCode = bdl.getInt("error_code", 1001)
                                val errorMsg = bdl.getString("error_msg", "")
                                // Reports the entered promo code when the view model says this SKU
                                // came from that promo, otherwise the value derived from the SKU;
                                // an absent entered code becomes empty.
                                val promoCode =
                                    if (mViewModel.isSKUProvidedByPromo(
                                            planDetail.plan,
                                            mViewModel.getPromoCode(),
                                            _sku.sku
                                        )
                                    ) {
                                        mViewModel.getPromoCode()?:""
                                    } else {
                                        AnalyticsUtil.getPromoCodeValue(_sku)
                                    }
                                mViewModel.sendPurchaseRestoreEvent(
                                    trigger,
                                    "failure",
                                    billingCycle,
                                    planDetail.plan,
                                    Utils.getPrice(_sku)?:"",
                                    errorMsg,
                                    promoCode
                                )
                                // The pre-increment means the first three failures show the retry
                                // dialog. The fourth publishes error analytics, resets the count
                                // and opens the error support screen. Example: failureCount 3
                                // becomes 4, which is greater than 3.
                                if(++failureCount > 3){
                                    failureCount = 0
                                    ErrorActionAnalytics(
                                        screenName = "plan_details",
                                        errorCode = errorCode.toString(),
                                        trigger = ""
                                    ).publish()
                                    showErrorSupportScreen(errorCode.toString())
                                }else{
                                    Utils.showDialog(
                                        requireContext(),
                                        getString(R.string.error_verify_subscription_title),
                                        resources.getString(
                                            R.string.error_verify_subscription_message,
                                            Utils.getAppName(mProductSettings)
                                        ),
                                        getString(R.string.restore_purchase),
                                        getString(R.string.cancel),
                                        purchaseRestoreClick
                                    )
                                    McLog.d("PlanDetailsFragment", "Error to get product list ")
                                }
                            }
                            "SUCCESS" -> {
                                val promoCode =
                                    if (mViewModel.isSKUProvidedByPromo(
                                            planDetail.plan,
                                            mViewModel.getPromoCode(),
                                            _sku.sku
                                        )
                                    ) {
                                        mViewModel.getPromoCode()?:""
                                    } else {
                                        AnalyticsUtil.getPromoCodeValue(sku)
                                    }
                                mViewModel.sendPurchaseRestoreEvent(
                                    trigger,
                                    "success",
                                    billingCycle,
                                    planDetail.plan,
                                    Utils.getPrice(_sku)?:"",
                                    "success",
                                    promoCode
                                )
                                // A success clears the failure streak, so later failures count
                                // from zero.
                                failureCount = 0
                                mViewModel.sendRestorePurchaseAlreadyPurchasedPlanPopupScreenEvents(
                                    trigger
                                )
                                // The dialog's Continue button leads to the celebration screen.
                                // The acknowledgement below is requested right after the dialog is
                                // shown, without waiting for the user.
                                showPrivacyDialog(
                                    requireContext(),
                                    getString(R.string.restore_purchase_title),
                                    getString(R.string.str_continue),
                                    continueClick
                                )
                                mViewModel.acknowledgeGCOPurchase()
                            }
                            else -> showNoRestorePurchaseDialog()
                        }
                    }
            } ?: showNoRestorePurchaseDialog()
        } ?: showNoRestorePurchaseDialog()
    }

    /**
     * Hides content, shows the loader and observes the sync result. On success with a purchase
     * still needed, it starts the plan detail chain with the first eligible plan, which needs
     * eligiblePlans to be non-empty because first() throws otherwise. With no purchase needed, it
     * goes to the dashboard and pops the whole billing graph. Progress emissions are ignored.
     */
    private fun startSubscriptionSync() {
        mImgPageLoad.visibility = View.VISIBLE
        view?.findViewById<NestedScrollView>(R.id.nested_scroll)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.ll_button)?.visibility = View.GONE

        mViewModel.syncSubscription().observe(viewLifecycleOwner) { bdl ->
            when (bdl?.getString("status")) {
                SUCCESS -> {
                    syncFailureCount = 0
                    if (mViewModel.shouldPurchase()) {
                        loadPlanDetails(eligiblePlans.first())
                    } else {
                        ProgressBarUtility.hideProgress()
                        findNavController().navigate(
                            NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                            NavOptions.Builder().setPopUpTo(R.id.billing_nav_graph, true).build()
                        )
                    }
                }
                PROGRESS -> {}
                else -> {
                    mImgPageLoad.visibility = View.GONE
                    syncFailureCount++
                    val apiErrorCode = bdl?.getString("error_code")
                    // A null or empty error code is reported as 1001.
                    handleSyncError(apiErrorCode.takeUnless { it.isNullOrEmpty() } ?: "1001")
                }
            }
        }
    }

    /**
     * Loads and saves details for one plan, then chains to the next plan in eligiblePlans.
     * Observers are removed after the first value, so each plan is handled once. Example: for [A,
     * B] it loads A, then B, and after B, the last entry, calls observePlanList. The end test
     * compares by value, so a plan equal to the last entry ends the chain at that point.
     */
    private fun loadPlanDetails(plan: String) {
        val data = mViewModel.getPlanDetails(plan)
        data.observe(viewLifecycleOwner, object : Observer<PlanDetails> {
            override fun onChanged(t: PlanDetails) {
                val planDetails = t as PlanDetails
                mViewModel.savePlanDetails(planDetails)
                data.removeObservers(viewLifecycleOwner)
                if (eligiblePlans.last() == plan) observePlanList()
                else loadPlanDetails(eligiblePlans[eligiblePlans.indexOf(plan) + 1])
            }
        })
    }

    private fun refreshBenefits() {
        everyDayBenefitsAdapter?.setData(benefits = mViewModel.getEveryDayBenefitsData())
    }
    /**
     * Looks up active store purchases. Only the first purchase is considered, and only if its SKU
     * is among those the view model allows; it then becomes purchase and is submitted to the ISP.
     */
    private fun restoreActivePurchase() {
        mViewModel.sendRestoreLoadingScreenEvent(trigger)
        showRestoreLoading()
        mViewModel.getActivePurchase().observe(viewLifecycleOwner) { bundle ->
            hideRestoreLoading()
            // A null bundle or a missing key gives a code other than OK, which takes the error
            // branch.
            val responseCode = bundle?.getInt("billingResponseCode", -1)
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                // filterIsInstance drops entries that are not Purchase.
                val purchaseProductList: List<Purchase>? = bundle?.getParcelableArrayList<Parcelable>("purchaseProductList")?.filterIsInstance<Purchase>()

                if (!purchaseProductList.isNullOrEmpty() && mViewModel.getAvailableSKUToPurchase().contains(purchaseProductList[0].sku)) {
                    purchase = purchaseProductList[0]
                    submitToIsp()
                } else {
                    // With no usable purchase, old product data is cleared before the no-restore
                    // dialog.
                    mViewModel.clearOldProductData()
                    mViewModel.sendRestorePurchaseSeePlanDetailsScreenEvents(trigger)
                    Utils.showDialog(
                        requireContext(),
                        getString(R.string.no_restore_purchase_title),
                        resources.getString(R.string.no_restore_purchase_message, Utils.getAppName(mProductSettings)),
                        nText = ""
                    )
                }
            } else {
                // Store errors are reported with the store's message prefixed by
                // "google_sdk_failure" and empty cycle, price and promo fields. This branch reads
                // planDetail.plan, so a plan must have loaded first.
                val errorCodeMessage = Utils.getPurchaseErrorMessage(responseCode)
                mViewModel.sendPurchaseRestoreEvent(
                    trigger,
                    "failure",
                    "",
                    planDetail.plan,
                    "",
                    "google_sdk_failure $errorCodeMessage",
                    ""
                )
                McLog.d("PlanDetailsFragment", "Error to get product list ")
                mViewModel.sendRestorePurchaseSeePlanDetailsScreenEvents(trigger)
                Utils.showDialog(
                    requireContext(),
                    getString(R.string.no_restore_purchase_title),
                    resources.getString(
                        R.string.no_restore_purchase_message,
                        Utils.getAppName(mProductSettings)
                    ),
                    nText = ""
                )
            }
        }
    }

    /**
     * Makes a plan current: stores it, sends screen analytics for it, then refreshes the price
     * buttons, included features and benefits before requesting a redraw. It runs for the first
     * plan and again on every page change.
     */
    private fun onPlanDetailsLoaded(planDetails: PlanDetailsData) {
        planDetail = planDetails
        mViewModel.sendScreenAnalytics(planDetails, trigger)
        updatePriceButtons()
        refreshIncludedFeatures()
        refreshBenefits()
        view?.postInvalidate()
    }

    /**
     * Final loading step after all plan details are saved. It fetches the store product list,
     * stores it in the view model and builds the plan list: the VPN list for the VPN unlimited
     * trigger, the promo-based list otherwise. Both lists must be non-empty to show content;
     * otherwise, or on a non-OK store code, the error dialog shows.
     */
    private fun observePlanList() {
        view?.findViewById<NestedScrollView>(R.id.nested_scroll)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.ll_button)?.visibility = View.GONE
        mViewModel.getPlanList().observe(viewLifecycleOwner) { bundle ->
            mImgPageLoad.visibility = View.GONE
            val responseCode = bundle?.getInt("billingResponseCode", -1)
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                val productList: ArrayList<SKUDetail>? = bundle?.getParcelableArrayList("productList")
                mViewModel.setSKUDetailsList(productList?:ArrayList<SKUDetail>())
                val planList: List<PlanDetailsData> =
                    if (trigger.equals(PaymentTrigger.VPN_UNLIMITED_OFFERING.source, true)) {
                        mViewModel.getVPNPlanList(Plan.ADVANCED)
                    } else {
                        mViewModel.getPlan(mViewModel.getPromoCode())
                    }
                if (!productList.isNullOrEmpty() && planList.isNotEmpty()) {
                    onPlanDetailsLoaded(planList[0])
                    showPlanContent()

                    // Index of the plan named mPlan in planList. It sets the pager arrow and, when
                    // there are several plans, the initial page.
                    val currentPosition = mViewModel.getPlanData(planList, mPlan)
                    pagerAdapter = PlanDetailsViewPagerAdapter(planList, getViewAdjustmentHandler())
                    pagerAdapter!!.setArrowPosition(currentPosition)
                    val viewPager = requireView().findViewById<ViewPager2>(R.id.view_pager)
                    viewPager.adapter = pagerAdapter
                    // Each page change updates mPlan, moves the arrow and makes that plan current,
                    // which also resends screen analytics.
                    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            mPlan = planList[position].plan.planName
                            pagerAdapter!!.setArrowPosition(position)
                            onPlanDetailsLoaded(planList[position])
                        }
                    })

                    // During transforms, each page is measured at its own width with unbounded
                    // height. The adapter refresh is posted, so it runs after the current
                    // transform pass.
                    viewPager.setPageTransformer { page, _ ->
                        page.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                page.width,
                                View.MeasureSpec.EXACTLY
                            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        UIThreadHandler.post { pagerAdapter?.notifyDataSetChanged() }
                    }

                    // Tabs labelled by package name appear only with two or more plans, and only
                    // then does the pager move to currentPosition; a single plan stays on page 0.
                    if (planList.size > 1) {
                        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
                        tabLayout.visibility = View.VISIBLE
                        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
                            tab.text = planList[position].packageName
                        }.attach()
                        viewPager.setCurrentItem(currentPosition)
                    } else {
                        requireView().findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE
                    }
                    // Shows the down arrow that the scroll listener later hides.
                    requireView().findViewById<ImageView>(R.id.img_down).visibility = View.VISIBLE
                } else {
                    showPlanListError()
                }
            } else {
                showPlanListError()
            }
        }
    }

    /**
     * Logs and shows a generic error dialog whose button pops this screen.
     */
    private fun showPlanListError() {
        McLog.d("PlanDetailsFragment", "Error to get product list ")
        Utils.showDialog(
            requireContext(),
            getString(R.string.monetization_logoutErrorTitle),
            getString(R.string.something_went_wrong_msg),
            nText = "",
            pListener = someThingWrongGotItClick
        )
    }

    /**
     * Listens on this back stack entry's saved state for the no-internet screen's result. When the
     * network is back, the entry is removed so it is not delivered again. The EXTRA_DATA tag then
     * picks which step to rerun: the submit, the active purchase lookup or the subscription sync.
     * Missing or unknown tags do nothing.
     */
    private fun observeNoInternetResult() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle>(
            "NO_INTERNET_BUNDLE"
        )?.observe(viewLifecycleOwner) { bundle ->
            if (bundle?.getBoolean("NET_AVAILABLE", false) == true) {
                val extraData = bundle.getString("EXTRA_DATA", "")
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                    "NO_INTERNET_BUNDLE"
                )

                if (!extraData.isNullOrEmpty()) {
                    when (extraData) {
                        SUBMIT_ISP_SDK -> submitToIsp()
                        GET_ACTIVE_PURCHASE -> restoreActivePurchase()
                        GET_SUBSCRIPTION_LIST -> startSubscriptionSync()
                    }
                }
            }
        }
    }

    private fun hideRestoreLoading() {
        requireView().findViewById<TextView>(R.id.txt_purchase).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.restore_progress_bar).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txt_subscribe_year).isEnabled = true
        requireView().findViewById<TextView>(R.id.txt_subscribe_month).isEnabled = true
    }

    /**
     * Writes the monthly price into its button, using the introductory format and an extra colour
     * when the SKU has an introductory price. Null prices become empty strings, and both colours
     * need a context because the !! calls throw without one.
     */
    private fun updateMonthlyButton(
        skuDetail: SKUDetail?
    ) {

        val actionColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)

        val monthlyPrice = if(Utils.isPriceIntroductory(skuDetail)){
            val introductoryColor = context?.resources?.getColor(R.color.green_valid, context?.theme)
            Utils.formatMonthlyButtonWithIntroductoryPrice(
                context, skuDetail?.price?:"", skuDetail?.introductoryPrice?:"",
                actionColor!!, actionColor, introductoryColor!!
            )
        }else {
            Utils.formatMonthlyButton(context, skuDetail?.price?:"", actionColor!!, actionColor)
        }
        requireView().findViewById<TextView>(R.id.txt_subscribe_month).text = monthlyPrice
    }

    /**
     * Yearly variant. It expects a SKU with a currency code and price, plus an introductory price
     * when the price is introductory, since each is read with !!.
     */
    private fun updateYearlyButton(skuDetail: SKUDetail?) {
        val actionColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)
        val yearlyPrice = if (Utils.isPriceIntroductory(skuDetail)) {
            val introductoryColor = context?.resources?.getColor(R.color.green_valid, context?.theme)
            Utils.formatYearlyButtonWithIntroductoryPrice(
                context,
                skuDetail!!.priceCurrencyCode!!,
                skuDetail.price!!,
                skuDetail.introductoryPrice!!,
                skuDetail.introductoryPriceAmountMicros,
                actionColor!!,
                actionColor,
                introductoryColor!!
            )
        } else {
            Utils.formatYearlyButton(
                context, skuDetail?.priceCurrencyCode!!, skuDetail.price!!,
                skuDetail.originalPriceMicros, actionColor!!, actionColor
            )
        }
        requireView().findViewById<TextView>(R.id.txt_subscribe_year).text = yearlyPrice
    }

    /**
     * The best-offer badge is updated only when a yearly SKU exists: visible for the advanced
     * plan, hidden otherwise. With no yearly SKU the badge keeps its earlier state, as does a
     * button whose SKU is null.
     */
    private fun updatePriceButtons() {
        if (planDetail.skuMonthlyDetail != null) {
            updateMonthlyButton(planDetail.skuMonthlyDetail)
        }
        planDetail.skuYearlyDetail?.let {
            updateYearlyButton(it)
            if (planDetail.plan == Plan.ADVANCED) {
                requireView().findViewById<TextView>(R.id.txt_best_offer).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.txt_best_offer).visibility = View.GONE
            }
        }
    }

    private fun refreshIncludedFeatures(){
        includedFeaturesAdapter?.setData(featureDataList = mViewModel.getIncludedFeatureData(planDetail.plan))
    }

    /**
     * On ChromeOS, adds top and bottom margin to the first title and a margin to the button
     * container, on top of the base adjustments.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val titleView = requireView().findViewById<TextView>(R.id.tv_title1)
        adjustMarginAndPadding(
            titleView!!,
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .build()
        )

        val btnParentContainer = requireView().findViewById<RelativeLayout>(R.id.plan_detail_cta_parent)

        adjustMarginAndPadding(
            btnParentContainer,
            0,
            R.dimen.dimen_19dp
        )
    }

    /**
     * Header text view ids the base class resizes.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tv_title1, R.id.tv_title2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the view model lookup, because the factory is an injected
        // field.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PlanDetailsViewModel::class.java)

        // "plan" and "trigger" keep their defaults when absent. A promo code is stored
        // upper-cased, so "spring" becomes "SPRING". PROMO_JSON from the activity intent is stored
        // as-is, or as empty if its value is null. All of these, including the intent check, run
        // only when arguments exist.
        arguments?.let {
            if (it.containsKey("plan")) {
                mPlan = requireArguments().getString("plan", "")
            }

            if (it.containsKey("trigger")) {
                trigger = requireArguments().getString("trigger", "")
            }

            if (it.containsKey("promo_code")) {
                arguments?.get("promo_code")?.let { value ->
                    mViewModel.setPromoCode((value as String).uppercase())
                }
            }

            val hasPromoJson = activity?.intent?.hasExtra("PROMO_JSON")?:false
            if(hasPromoJson){
                storePromoJson(activity?.intent?.getStringExtra("PROMO_JSON")?:"")
            }
        }
        eligiblePlans = mViewModel.getEligiblePurchasePlan()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_plan_details, container, false)

        // The toolbar back button and system back both send the cancel event before popping, so
        // both exits are reported the same way.
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.plan_details)
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
            setNavigationOnClickListener {
                sendPurchaseCancelEvent()
                findNavController().popBackStack()
            }
        }

        // Keeps the license and privacy URLs from each non-null EULA value.
        mViewModel.getEula().observe(viewLifecycleOwner) {
            it?.let {
                licenseUrl = it.licenseUrl
                privacyUrl = it.privacyUrl
            }
        }

        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(
                true /* enabled by default */
            ) {
                override fun handleOnBackPressed() {
                    sendPurchaseCancelEvent()
                    findNavController().popBackStack()
                }
            }
        )
        return view
    }

    /**
     * Wires adapters, scroll and click listeners, and starts the looping loader animation. It then
     * syncs the subscription or, if offline, opens the no-internet screen tagged
     * GET_SUBSCRIPTION_LIST. observeNoInternetResult is registered afterwards to pick up that
     * screen's result on return.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val connected = commonPhoneUtils.isConnectedToInternet(requireContext())

        includedFeaturesAdapter = IncludedFeaturesAdapter(getViewAdjustmentHandler())
        everyDayBenefitsAdapter = EveryDayBenefitsAdapter(getViewAdjustmentHandler())

        requireView().findViewById<RecyclerView>(R.id.rv_included_feature).apply {
            adapter = includedFeaturesAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_every_day_benefits).apply {
            adapter = everyDayBenefitsAdapter
        }

        // Scrolling down hides the down arrow; scrolling back up does not show it again.
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll)?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > oldScrollY) {
                    requireView().findViewById<ImageView>(R.id.img_down).visibility = View.GONE
                }
            })

        // Each subscribe button opens the legal screen only when the current plan has the matching
        // SKU.
        requireView().findViewById<TextView>(R.id.txt_subscribe_month).setOnClickListener{
            planDetail.skuMonthlyDetail?.let { navigateToLegal(it) }
        }
        requireView().findViewById<TextView>(R.id.txt_purchase).setOnClickListener{
            checkInternetAndRestore()
        }
        requireView().findViewById<TextView>(R.id.txt_subscribe_year).setOnClickListener{
            planDetail.skuYearlyDetail?.let { navigateToLegal(it) }
        }

        // Assigned here, before startSubscriptionSync below uses it.
        mImgPageLoad = view.findViewById<View>(R.id.imgLoadPage) as LottieAnimationView
        PPSAnimationUtil.startAnimation(mImgPageLoad, R.raw.progress_ring_loader, ValueAnimator.INFINITE, 1f)

        if (connected) {
            startSubscriptionSync()
        } else {
            val title = getString(R.string.plan_details)
            findNavController()
                .navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(title, GET_SUBSCRIPTION_LIST)))
        }

        observeNoInternetResult()

        val imgDown = requireView().findViewById<ImageView>(R.id.img_down)
        PPSAnimationUtil.doBounceAnimation(imgDown)
        MonetizationScreenAnalytics(trigger = trigger, screenName = "plan_details", screenType = "details", screenDetails = "plan_details", screenCategory = "screen").publish()
    }

    /**
     * Opens the URL in a browser through the application context. That context is not an activity,
     * so FLAG_ACTIVITY_NEW_TASK is required. Blank URLs do nothing.
     */
    private fun openUrl(view: View, url: String) {
        if (url.isNotBlank()) {
            val browseIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            view.context.applicationContext.startActivity(browseIntent)
        }
    }

    /**
     * SUCCESS and PROGRESS are compared with the sync result status. The upper-case values are
     * tags sent to the no-internet screen and matched in observeNoInternetResult.
     */
    companion object {
        const val FAILED = "failed"
        const val GET_ACTIVE_PURCHASE = "GET_ACTIVE_PURCHASE"
        const val GET_SUBSCRIPTION_LIST = "GET_SUBSCRIPTION_LIST"
        const val PROGRESS = "progress"
        const val SUBMIT_ISP_SDK = "SUBMIT_ISP_SDK"
        const val SUCCESS = "success"
    }
}
