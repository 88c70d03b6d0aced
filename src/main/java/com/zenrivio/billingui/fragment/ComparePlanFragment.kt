/*
 * Drives a subscription plan comparison screen. It first syncs the subscription, then either
 * leaves for the dashboard or loads plan details and store SKUs, and finally shows two selectable
 * plans with monthly and yearly purchase buttons. Loading is a chain of LiveData observers:
 * subscribeSync, then fetchPlanDetails once per eligible plan, then fetchPlanList, which builds
 * ComparePlanAdapter and picks the first plan. Every plan choice goes through applyPlan, which
 * sets selectedPlan and mPlanDetail and rebinds the price buttons; tapping a price opens the legal
 * screen. A separate restore path finds the store's active purchase, submits it through the
 * activity-scoped view model and counts failures before escalating to an error support screen.
 */
package com.zenrivio.billingui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.purchase.data.PlanDetails
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.PlanDetailsData
import com.zenrivio.billingui.adapter.ComparePlanAdapter
import com.zenrivio.billingui.analytics.AnalyticsUtil
import com.zenrivio.billingui.utils.Utils
import com.zenrivio.billingui.viewmodel.PlanDetailsViewModel
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.sdk.billing.models.Purchase
import com.zenrivio.sdk.billing.models.SKUDetail
import com.zenrivio.sdk.billingui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class ComparePlanFragment : BaseFragment() {
    /**
     * Filled by AndroidSupportInjection.inject in onCreate, so none of these injected fields may
     * be read before that call.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mProductSettings: ProductSettings

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mAppStateManager: AppStateManager
    /**
     * Obtained with requireActivity() as owner, so every fragment that asks the same activity for
     * PlanDetailsViewModel gets this same instance and its stored plan, SKU and promo data.
     */
    private lateinit var mViewModel: PlanDetailsViewModel
    private lateinit var mImgPageLoad: LottieAnimationView
    private lateinit var mComparePlanAdapter: ComparePlanAdapter
    /**
     * Plan names read once in onCreate; the loading chain walks this list front to back and calls
     * first() on it, so it must hold at least one entry.
     */
    private lateinit var eligiblePlans: List<String>
    /**
     * Copied from the "trigger" argument, or "" when that is absent; passed to every analytics
     * call and matched against PaymentTrigger names when submitting a restore.
     */
    private var mTrigger: String = ""
    /**
     * Counts FAILURE results from submitToISP; reset to 0 on SUCCESS and again when the fourth
     * failure escalates to error support.
     */
    private var restoreFailureCount = 0
    /**
     * Starts as ADVANCED. selectAdvancedPlan and selectBasicPlan do nothing when the plan already
     * equals this value, which is why onPlanListResult sets it to the opposite plan before calling
     * them.
     */
    private var selectedPlan = Plan.ADVANCED
    /**
     * Assigned only inside applyPlan; cancelPurchase checks isInitialized because back can be
     * pressed before any plan has been applied.
     */
    private lateinit var mPlanDetail: PlanDetailsData
    /**
     * The first active store purchase whose SKU is on sale here; kept between
     * onActivePurchaseResult and submitRestorePurchase.
     */
    private var restorePurchase: Purchase? = null


    /**
     * Handed to ComparePlanAdapter so a plan picked inside the list runs the same selection code
     * as the radio buttons and titles.
     */
    interface OnPlanSelectedListener {
        fun onPlanSelected(plan: Plan)
    }

    /**
     * SUCCESS and PROGRESS are compared against the "status" string of syncSubscription results;
     * submitToISP results use the separate upper-case literals "SUCCESS" and "FAILURE".
     * GET_ACTIVE_PURCHASE tags the no-internet navigation started from the restore link.
     */
    companion object {
        const val SUCCESS = "success"
        const val PROGRESS = "progress"
        const val FAILED = "failed"
        const val GET_ACTIVE_PURCHASE = "GET_ACTIVE_PURCHASE"
    }

    /**
     * Counts failed sync results; showSyncError escalates once it exceeds 3, and a SUCCESS status
     * resets it.
     */
    private var syncFailureCount = 0
    /**
     * The SKU behind the last tapped price button; cancelPurchase reports it, and when it is null
     * the billing cycle and price are sent as "".
     */
    private var selectedSku: SKUDetail? = null
    /**
     * Whether the last list row is fully visible. It is recomputed on each scroll state change and
     * decides whether onPlanListResult shows the down arrow.
     */
    private var atLastItem = false

    private val onPlanSelectedListener = object : OnPlanSelectedListener {
        // Any plan other than BASIC is treated as advanced.
        override fun onPlanSelected(plan: Plan) {
            if (plan == Plan.BASIC)
                selectBasicPlan()
            else
                selectAdvancedPlan()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModelFactory is used a few lines below.
        AndroidSupportInjection.inject(this)
        // The type check skips a missing or non-String argument, which leaves mTrigger as "".
        if (arguments?.get("trigger") is String) {
            mTrigger = arguments?.get("trigger") as String
        }
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PlanDetailsViewModel::class.java)
        if (arguments?.get("promo_code") is String) {
            // The promo code is upper-cased before it is stored, so "abc" is kept as "ABC".
            mViewModel.setPromoCode((arguments?.get("promo_code") as String).uppercase())
        }
        // The promo JSON comes from the hosting activity's intent, not the fragment arguments; a
        // null extra is stored as "".
        if (activity?.intent?.hasExtra("PROMO_JSON") == true) {
            val json = activity?.intent?.getStringExtra("PROMO_JSON") ?: ""
            storePromoJson(json)
        }
        eligiblePlans = mViewModel.getEligiblePurchasePlan()
    }

    private fun storePromoJson(promoJsonString: String) {
        mViewModel.storePromoJSON(promoJsonString)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_compare_plan, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.subscription_plans)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        // The toolbar arrow and the system back button both report a purchase cancel and then pop
        // this screen.
        toolbar.setNavigationOnClickListener { view -> onToolbarBackClick(view) }

        // Registered with viewLifecycleOwner, so the callback is removed together with the view;
        // the true argument keeps it enabled, so it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        cancelPurchase()
                        findNavController().popBackStack()
                    }
                }
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content stays hidden until onPlanListResult or hideProgress reveals it.
        compare_page.visibility = View.GONE
        mImgPageLoad = imgLoadPage as LottieAnimationView
        showPageLoader()
        txt_restore_purchase.setOnClickListener { view -> onRestoreClick(view) }
        txt_apply_promo.setOnClickListener { view -> onApplyPromoClick(view) }
        text_subscribe_month.setOnClickListener { view -> onMonthlyButtonClick(view) }
        text_subscribe_year.setOnClickListener { view -> onYearlyButtonClick(view) }
        basic_rb.setOnClickListener { view -> onBasicRadioClick(view) }
        basic_title.setOnClickListener { view -> onBasicPlanClick(view) }
        advanced_rb.setOnClickListener { view -> onAdvancedRadioClick(view) }
        advanced_title.setOnClickListener { view -> onAdvancedTitleClick(view) }
        // Starts the load chain; nothing else on the page is filled until its result arrives.
        subscribeSync()

        // Any scroll state change hides the bounce arrow. Only the next onPlanListResult can show
        // it again, and only when atLastItem is false.
        rv_compare_plan.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                img_down.visibility = View.GONE
                atLastItem = isLastItemVisible()
            }
        })
        // This is the back stack entry of this fragment. The promo bottom sheet hands its code
        // back through this entry's savedStateHandle, and the observer reads it when the entry
        // resumes.
        val entry = findNavController().currentBackStackEntry
        entry?.lifecycle?.addObserver(LifecycleEventObserver { owner, event ->
           onPromoCodeLifecycle(entry, owner, event)
        })
            PPSAnimationUtil.doBounceAnimation(img_down)
    }

    /**
     * On ChromeOS, adds top and bottom margins to the header and padding to the button panel.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
                header_panel,
                ViewAdjustmentUtils.Margin.Builder()
                        .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                        .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
                        .build()
        )

        adjustMarginAndPadding(gotItButtonPanel, padding = R.dimen.dimen_19dp)
    }

    private fun onToolbarBackClick(view: View) {
        cancelPurchase()
        findNavController().popBackStack()
    }


    /**
     * Offline, the user is sent to the no-internet screen with the page title and the
     * GET_ACTIVE_PURCHASE tag, and the restore does not start.
     */
    private fun checkAndRestorePurchase() {
        if (commonPhoneUtils.isConnectedToInternet(requireContext())) {
            restorePurchases()
        } else {
            val page = getString(R.string.plan_details)
            findNavController().navigate(
                    NavigationUri.URI_NO_INTERNET.getUri(arrayOf(page, GET_ACTIVE_PURCHASE))
            )
        }
    }

    private fun onRestoreClick(view: View) {
        checkAndRestorePurchase()
    }

    /**
     * Runs on every lifecycle event of this entry but acts only on ON_RESUME while a "promo_code"
     * key is present. The key is removed after it is read, so later resumes don't apply the same
     * code again. applyPlan then reads the plan data again under the new code; it uses
     * mComparePlanAdapter, so this path needs the list to have been built.
     */
    private fun onPromoCodeLifecycle(
        entry: NavBackStackEntry,
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains("promo_code")) {
            McLog.d("PlanDetailsFragment", "Promo Code Received:${entry.savedStateHandle.get<String>("promo_code")}")
            mViewModel.setPromoCode(entry.savedStateHandle.get<String>("promo_code")?.uppercase())
            entry.savedStateHandle.remove<String>("promo_code")
            applyPlan(selectedPlan)
        }
    }

    /**
     * The selection event is sent even when the plan has no monthly SKU, and then the elvis return
     * stops before navigation. selectedSku is kept so a later cancel can report it.
     */
    private fun onMonthlyButtonClick(view: View) {
        val billingCycle = mPlanDetail.skuMonthlyDetail?.let { Utils.getBillingCycle(it) }
        selectedSku = mPlanDetail.skuMonthlyDetail
        mViewModel.sendPurchaseSelectionEvent(
                mTrigger, billingCycle ?: "", mPlanDetail.plan,
                selectedSku?.price ?: ""
        )
        openSubscriptionLegal(selectedSku ?: return)
    }

    /**
     * Same steps as the monthly button, using the yearly SKU.
     */
    private fun onYearlyButtonClick(view: View) {
        val billingCycle = mPlanDetail.skuYearlyDetail?.let { Utils.getBillingCycle(it) }
        selectedSku = mPlanDetail.skuYearlyDetail
        mViewModel.sendPurchaseSelectionEvent(
                mTrigger, billingCycle ?: "", mPlanDetail.plan,
                selectedSku?.price ?: ""
        )
        openSubscriptionLegal(selectedSku ?: return)
    }

    private fun onApplyPromoClick(view: View) {
        // The entered code comes back through the savedStateHandle observed in onViewCreated.
        NavigationHelper.navigate(
                findNavController(),
                R.id.action_comparePlanFragment_to_promoCodeBottomSheet,
                R.id.promoCodeBottomSheet
        )
    }

    /**
     * The radio button and the title of each plan lead to the same selection.
     */
    private fun onAdvancedRadioClick(view: View) {
        selectAdvancedPlan()
    }

    private fun onAdvancedTitleClick(view: View) {
        selectAdvancedPlan()
    }

    private fun onBasicRadioClick(view: View) {
        selectBasicPlan()
    }

    private fun onBasicPlanClick(view: View) {
        selectBasicPlan()
    }

    /**
     * The legal screen receives the chosen SKU, the current plan and the trigger; SKUDetail and
     * the plan value must be Parcelable for putParcelable.
     */
    private fun openSubscriptionLegal(skuDetail: SKUDetail) {
        val bundle = Bundle()
        bundle.putParcelable("sku_details", skuDetail)
        bundle.putParcelable("selected_plan", mPlanDetail.plan)
        bundle.putString("trigger", mTrigger)
        NavigationHelper.navigate(
            findNavController(), R.id.action_comparePlanFragment_to_SubscriptionLegalFragment,
            R.id.SubscriptionLegalFragment, bundle
        )
    }

    /**
     * Sends cancel analytics only after at least one plan has been applied. The promo value is
     * taken from the last tapped SKU.
     */
    private fun cancelPurchase() {
        if(!::mPlanDetail.isInitialized) return
        val billingCycle = selectedSku?.let { Utils.getBillingCycle(it) }
        mViewModel.sendPurchaseCancel(
                mTrigger, billingCycle ?: "", mPlanDetail.plan,
                selectedSku?.price ?: "", AnalyticsUtil.getPromoCodeValue(selectedSku)
        )
    }

    /**
     * Shows the looping Lottie loader and hides the content behind it.
     */
    private fun showPageLoader() {
        mImgPageLoad.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(mImgPageLoad, R.raw.progress_ring_loader, -1, 1f)
        compare_page.visibility = View.GONE
    }

    private fun showErrorSupport(errorCode: String?) {
        // Navigating to error support pops back to this screen but keeps it (inclusive false). The
        // payload carries a deep link back to compare-plan with mTrigger, plus an inclusive pop
        // option, and a null error code is sent as "".
        val optionBuilder = NavOptions.Builder().setPopUpTo(R.id.comparePlanFragment, false).build()
        val analyticsSupportData = ErrorAnalyticsSupportData("", "", "")
        val headerTitle = getString(R.string.subscription_plans)
        val negativeButtonText = getString(R.string.go_to_plans)
        val negativeDeepLink =
            NavigationUri.URI_COMPARE_PLAN_SCREEN.getUri(mTrigger).toString()
        val finalOptionBuilder = NavOptions.Builder().setPopUpTo(R.id.comparePlanFragment, true).build()
        val errorSupportData = ErrorSupportData(
            errorCode ?: "",
            headerTitle,
            negativeButtonText,
            analyticsSupportData,
            negativeDeepLink,
            finalOptionBuilder
        ).toJson()

        findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(errorSupportData), optionBuilder)
    }

    /**
     * Swaps the restore link for a spinner and disables both price buttons so no purchase starts
     * during a restore; resetRestoreViews undoes each change.
     */
    private fun showRestoreProgress() {
        txt_restore_purchase.visibility = View.GONE
        restore_progress_bar.visibility = View.VISIBLE
        text_subscribe_year.isEnabled = false
        text_subscribe_month.isEnabled = false
    }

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
     * The guard makes a repeated tap on the advanced plan do nothing. The adapter, the radio
     * buttons and the prices (through applyPlan) are updated before styling and analytics. Needs
     * mComparePlanAdapter to have been built by onPlanListResult.
     */
    private fun selectAdvancedPlan() {
        if (selectedPlan != Plan.ADVANCED) {
            text_best_offer.visibility = View.VISIBLE
            mComparePlanAdapter.setPlan(7)
            basic_rb.isChecked = false
            advanced_rb.isChecked = true
            applyPlan(Plan.ADVANCED)
            basic_title.setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryTextColor))
            advanced_title.setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryActionTextColor))
            advanced_plan.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.compare_plan_selected_top_bg)
            basic_plan.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_color))
            mViewModel.sendComparePlanScreenAnalytics(Plan.ADVANCED, mTrigger)
        }
    }

    /**
     * Mirror of selectAdvancedPlan for the basic plan; it also hides the best-offer label that the
     * advanced selection shows.
     */
    private fun selectBasicPlan() {
        if (selectedPlan != Plan.BASIC) {
            mComparePlanAdapter.setPlan(6)
            advanced_rb.isChecked = false
            basic_rb.isChecked = true
            applyPlan(Plan.BASIC)
            text_best_offer.visibility = View.GONE
            advanced_title.setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryTextColor))
            basic_title.setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryActionTextColor))
            basic_plan.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.compare_plan_selected_top_bg)
            advanced_plan.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_color))
            mViewModel.sendComparePlanScreenAnalytics(Plan.BASIC, mTrigger)
        }
    }

    /**
     * The message comes from Utils.privacyText with the license and privacy links, in colours
     * taken from the context theme. The dialog is not cancelable, and the key listener returns
     * true for KEYCODE_BACK, which consumes the back key, so only the positive button closes it.
     */
    private fun showRestoreDialog(
        context: Context,
        dialogTitle: String,
        positiveButtonText: String,
        btnClick: (dialog: DialogInterface, which: Int) -> Unit
    ) {
        val titleDescriptionColor = context.resources?.getColor(R.color.primaryTextColor, context.theme)
        val linkTextColor = context.resources?.getColor(R.color.primaryColor, context.theme)
        val dialogMessage = Utils.privacyText(
            context,
            mProductSettings,
            titleDescriptionColor!!,
            linkTextColor!!,
            clickableLicence,
            clickablePrivacy
        )
        val rdDialogBuilder = AlertDialog.Builder(context)
            .setPositiveButton(positiveButtonText, btnClick)
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setCancelable(false)
            .enableSpannableWithHyperLinkMsg(true)
        rdDialogBuilder.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        rdDialogBuilder.show()
    }

    /**
     * PROGRESS is ignored. SUCCESS resets the failure count and then either starts loading plan
     * details from the first eligible plan or, when no purchase is needed, hides progress and goes
     * to the dashboard, clearing the billing graph. Every other case falls through to the error
     * handling below.
     */
    private fun onSyncResult(bundle: Bundle?) {
        when (bundle?.getString("status")) {
            PROGRESS -> return
            SUCCESS -> {
                syncFailureCount = 0
                if (mViewModel.shouldPurchase()) {
                    fetchPlanDetails(eligiblePlans.first())
                    return
                } else {
                    ProgressBarUtility.hideProgress()
                    val options = NavOptions.Builder()
                            .setPopUpTo(R.id.billing_nav_graph, true).build()
                    findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), options)
                }
                return
            }
        }
        // Reached for the FAILED status, an unknown status or a null bundle.
        mImgPageLoad.visibility = View.GONE
        syncFailureCount++
        val error = bundle?.getString("error_code")
        // A missing or empty "error_code" is replaced by "1001" before it is shown.
        showSyncError((if (TextUtils.isEmpty(error)) "1001" else error).toString())
    }

    private fun showSyncError(apiErrorCode: String) {
        // With the count above 3, meaning the fourth consecutive failure, the user is sent to
        // error support; the first three failures show a retry popup.
        if (syncFailureCount > 3) {
            McLog.d(
                    "PlanDetailsFragment",
                    "syncSubscription failure case apiErrorCode: $apiErrorCode"
            )
            val optionBuilder = NavOptions.Builder().setPopUpTo(R.id.planDetailsFragment, false).build()
            val analyticsSupportData =
                    ErrorAnalyticsSupportData(
                            "my_subscription_error_api_call_fail",
                            "my_subscription_error_api_call_fail",
                            "",
                            "life_cycle",
                            "setting"
                    )
            var errorSupportData: String
            // A child flow gets a "got it" button that leads to the child subscription-expired
            // screen; otherwise the button leads to the account screen. Both pop back to plan
            // details inclusively.
            if (mAppStateManager.isChildFlow) {
                val headerTitle = getString(R.string.plan_details)
                val negativeButtonText = getString(R.string.btn_text_got_it)
                val negativeDeepLink =
                        NavigationUri.CHILD_SUBSCRIPTION_EXPIRE_SCREEN.uri.toString()
                val finalOptionBuilder = NavOptions.Builder().setPopUpTo(R.id.planDetailsFragment, true).build()
                errorSupportData = ErrorSupportData(
                        apiErrorCode, headerTitle, negativeButtonText,
                        analyticsSupportData, negativeDeepLink, finalOptionBuilder
                ).toJson()
            } else {
                val headerTitle = getString(R.string.plan_details)
                val negativeButtonText = getString(R.string.go_to_settings)
                val negativeDeepLink = NavigationUri.URI_MY_ACCOUNT_SCREEN.uri.toString()
                val finalOptionBuilder = NavOptions.Builder().setPopUpTo(R.id.planDetailsFragment, true).build()
                errorSupportData = ErrorSupportData(
                        apiErrorCode, headerTitle, negativeButtonText,
                        analyticsSupportData, negativeDeepLink, finalOptionBuilder
                ).toJson()
            }
            // Posted to the UI thread because navigation has to happen there.
            UIThreadHandler.runOnUIThread { navigateToErrorSupport(errorSupportData, optionBuilder) }
        } else {
            // The API error code is inserted into the localized message before it is combined with
            // the support link from the view model.
            val errorDescription = String.format(
                getString(R.string.plan_detail_sync_subs_api_error_code),
                apiErrorCode
            )
            val errorSpannableDescription = SupportDescriptionSpannableUtil(
                requireContext(),
                mViewModel.getMcafeeSupportURL()
            ).getDescription(
                getString(R.string.plan_detail_sync_subs_error_desc),
                getString(R.string.plan_detail_sync_subs_support_text),
                errorDescription
            )
            PopupUtility.showPopup(
                requireContext(),
                getString(R.string.popup_api_error_title),
                errorSpannableDescription,
                getString(R.string.errorLayoutPrimaryBtnText),
                getString(R.string.errorLayoutSecondaryBtnText),
                object : PopupUtility.OnClickListener {
                    // The primary button retries by subscribing to a new sync.
                    override fun onClick() {
                        subscribeSync()
                    }
                }
            )
        }
    }

    /**
     * Each call observes a new syncSubscription LiveData under viewLifecycleOwner, so results stop
     * arriving once the view is destroyed.
     */
    private fun subscribeSync() {
        mViewModel.syncSubscription().observe(viewLifecycleOwner) { bundle ->
            onSyncResult(bundle)
        }
    }

    /**
     * In a child flow, this screen is popped first and then error support is opened.
     */
    private fun navigateToErrorSupport(
        errorSupportData: String,
        optionBuilder: NavOptions
    ) {
        if (mAppStateManager.isChildFlow) {
            NavHostFragment.findNavController(this).popBackStack()
        }
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(errorSupportData),
            optionBuilder
        )
    }

    private fun onSubmitIspResult(bundle: Bundle?) {
        // The progress shown by submitRestorePurchase is hidden before any branch runs.
        ProgressBarUtility.hideProgress()
        when (bundle?.getString("status")) {
            "SUCCESS" -> {
                restoreFailureCount = 0
                mViewModel.sendRestorePurchaseAlreadyPurchasedPlanPopupScreenEvents(mTrigger)
                showRestoreDialog(
                        requireContext(),
                        getString(R.string.restore_purchase_title),
                        getString(R.string.str_continue),
                        continueClick
                )
                // The acknowledgement is requested after the success dialog is shown;
                // continueClick leads to the celebration screen.
                mViewModel.acknowledgeGCOPurchase()
            }
            "FAILURE" -> {
                // A missing error code is read as 0.
                val errorCode = bundle.getInt("error_code", 0)
                // The prefix increment counts this failure first, so the fourth consecutive
                // failure (count 4) escalates and resets the count, while counts 1 to 3 offer a
                // retry dialog.
                if (++restoreFailureCount > 3) {
                    restoreFailureCount = 0
                    val errorCodeStr = errorCode.toString()
                    ErrorActionAnalytics(screenName = "plan_details", errorCode = errorCodeStr, apiUri = "").publish()
                    showErrorSupport(errorCodeStr)
                } else {
                    val failedDlgMsg =
                        resources.getString(
                            R.string.error_verify_subscription_message,
                            Utils.getAppName(mProductSettings)
                        )
                    Utils.showDialog(
                            requireContext(),
                            getString(R.string.error_verify_subscription_title),
                            failedDlgMsg,
                            getString(R.string.restore_purchase),
                            getString(R.string.cancel),
                            purchaseRestoreClick
                    )
                    McLog.d("PlanDetailsFragment", "Error to get product list ")
                }
            }
            else -> showNoRestorePurchaseDialog()
        }
    }

    /**
     * Shows progress and submits restorePurchase. If it is null, or if its SKU has no SKUDetail in
     * the view model, a no-restore dialog is shown instead of a submission. A null SKU is looked
     * up as "".
     */
    private fun submitRestorePurchase() {
        ProgressBarUtility.showProgress(requireContext())
        if (restorePurchase != null) {
            val skuId = restorePurchase?.sku ?: ""
            val skuDetails = mViewModel.getSKUDetails(skuId)
            if (skuDetails == null) {
                showNoRestorePurchaseDialog()
                return
            }
            val params = mViewModel.getSubmitParams(skuDetails, restorePurchase!!)
            // TRIAL_EXPIRED is the default. The loop takes the first PaymentTrigger whose name
            // equals mTrigger ignoring case, so "" or an unknown trigger keeps the default.
            var paymentTrigger = PaymentTrigger.TRIAL_EXPIRED

            for (trigger in PaymentTrigger.values()) {
                if (trigger.name.equals(mTrigger, true)) {
                    paymentTrigger = trigger
                    break
                }
            }

            mViewModel.submitToISP(params, paymentTrigger).observe(
                    viewLifecycleOwner
            ) { onSubmitIspResult(it) }
        } else {
            showNoRestorePurchaseDialog()
        }
    }

    /**
     * Observes the details for one plan name; onPlanDetailsLoaded moves the chain on.
     */
    private fun fetchPlanDetails(plan: String) {
        val subscriptionDetails = mViewModel.getPlanDetails(plan)
        subscriptionDetails.observe(
                viewLifecycleOwner,
                Observer { onPlanDetailsLoaded(subscriptionDetails, plan, it) })
    }

    /**
     * Walks eligiblePlans in order. With ["a","b"], loading "a" saves it and fetches "b"; loading
     * "b" saves it and calls fetchPlanList. A null result stops the chain with a load error.
     * indexOf finds the first occurrence, so a name that also ends the list ends the chain when it
     * is reached.
     */
    private fun onPlanDetailsLoaded(
            subscriptionDetails: LiveData<PlanDetails>,
            plan: String,
            data: PlanDetails?
    ) {
        if (data != null) {
            mViewModel.savePlanDetails(data)
            // Observers are removed once data is saved so later emissions of this LiveData don't
            // run the chain again.
            subscriptionDetails.removeObservers(viewLifecycleOwner)

            if (eligiblePlans.last() == plan) {
                fetchPlanList()
            } else {
                fetchPlanDetails(eligiblePlans[eligiblePlans.indexOf(plan) + 1])
            }
        } else {
            showProductLoadError()
        }
    }

    /**
     * Builds the page only when the billing response code is 0 and both the SKU list and the plan
     * data for the current promo code are non-empty; a null bundle reads as -1 and counts as an
     * error.
     */
    private fun onPlanListResult(bundle: Bundle?) {
        if (bundle?.getInt("billingResponseCode", -1) == 0) {
            val skuDetailsList = bundle.getParcelableArrayList<SKUDetail>("productList")
            mViewModel.setSKUDetailsList(skuDetailsList ?: ArrayList())
            val planData = mViewModel.getPlan(mViewModel.getPromoCode())

            if (!skuDetailsList.isNullOrEmpty() && planData.isNotEmpty()) {
                compare_page.visibility = View.VISIBLE
                mComparePlanAdapter =
                    ComparePlanAdapter(
                        mViewModel.getComparePlanData(),
                        onExploreFeatureClick,
                        onPlanSelectedListener,
                        viewAdjustmentHandler
                    )

                rv_compare_plan.adapter = mComparePlanAdapter
                // selectedPlan is first set to the opposite plan so the guard in
                // selectAdvancedPlan or selectBasicPlan passes. The basic plan is picked when
                // shouldSelectBasic() is true or when BASIC was already selected.
                if (selectedPlan == Plan.ADVANCED) {
                    if (!mViewModel.shouldSelectBasic()) {
                        selectedPlan = Plan.BASIC
                        selectAdvancedPlan()
                    } else {
                        selectedPlan = Plan.ADVANCED
                        selectBasicPlan()
                    }
                } else {
                    selectedPlan = Plan.ADVANCED
                    selectBasicPlan()
                }
                // Sent in addition to the analytics that the select call above already sent.
                mViewModel.sendComparePlanScreenAnalytics(Plan.ADVANCED, mTrigger)
                basic_title.text = mViewModel.getPackageName(Plan.BASIC)
                advanced_title.text = mViewModel.getPackageName(Plan.ADVANCED)
                if (atLastItem)
                    img_down.visibility = View.GONE
                else
                    img_down.visibility = View.VISIBLE
                hideProgress()
            } else {
                showProductLoadError()
            }
        } else {
            showProductLoadError()
        }
        // The purchase-start event is sent for every outcome, errors included.
        mViewModel.sendPurchaseStartEvent(mTrigger)
    }

    /**
     * Opens plan details with trigger, promo code and the plan of mPlanDetail, which is set by the
     * selection done when the adapter is built.
     */
    private val onExploreFeatureClick: () -> Unit = {
        val bundle = Bundle()
        bundle.putString("trigger", mTrigger)
        bundle.putString("plan", mPlanDetail.plan.planName)
        bundle.putString("promo_code", mViewModel.getPromoCode())
        NavigationHelper.navigate(
            findNavController(), R.id.action_comparePlanFragment_to_planDetailsFragment,
            R.id.planDetailsFragment, bundle
        )
    }

    /**
     * Observes the store plan list; onPlanListResult builds the page from it.
     */
    private fun fetchPlanList() {
        mViewModel.getPlanList().observe(
                viewLifecycleOwner,
                Observer { onPlanListResult(it) })
    }

    /**
     * The positive button pops this screen through someThingWrongGotItClick.
     */
    private fun showProductLoadError() {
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
     * Restores the restore link and buttons first, whatever the outcome. Only a response code of 0
     * can start a restore, and only with the first purchase in the list.
     */
    private fun onActivePurchaseResult(bundle: Bundle?) {
        resetRestoreViews()
        if (bundle?.getInt(
                        "billingResponseCode",
                        -1
                )
                == 0
        ) {
            val purchases =
                    bundle.getParcelableArrayList<Parcelable>("purchaseProductList")?.filterIsInstance<Purchase>()
            if (!purchases.isNullOrEmpty()) {
                val availableSKU = mViewModel.getAvailableSKUToPurchase()
                // A purchase for a SKU not on sale here clears old product data and shows the
                // no-restore dialog.
                if (availableSKU.contains(purchases[0].sku)) {
                    restorePurchase = purchases[0]
                    submitRestorePurchase()
                } else {
                    mViewModel.clearOldProductData()
                    mViewModel.sendRestorePurchaseSeePlanDetailsScreenEvents(mTrigger)
                    Utils.showDialog(
                            requireContext(), getString(R.string.no_restore_purchase_title),
                            resources.getString(
                                R.string.no_restore_purchase_message,
                                Utils.getAppName(mProductSettings)
                            ),
                            nText = ""
                    )
                }
            } else {
                mViewModel.clearOldProductData()
                mViewModel.sendRestorePurchaseSeePlanDetailsScreenEvents(mTrigger)
                Utils.showDialog(
                        requireContext(), getString(R.string.no_restore_purchase_title),
                        resources.getString(
                            R.string.no_restore_purchase_message,
                            Utils.getAppName(mProductSettings)
                        ), nText = ""
                )
            }
        } else {
            // On a non-zero code, old product data is kept, unlike the two branches above.
            McLog.d("PlanDetailsFragment", "Error to get product list ")
            mViewModel.sendRestorePurchaseSeePlanDetailsScreenEvents(mTrigger)
            Utils.showDialog(
                    requireContext(), getString(R.string.no_restore_purchase_title),
                    resources.getString(
                        R.string.no_restore_purchase_message,
                        Utils.getAppName(mProductSettings)
                    ), nText = ""
            )
        }
    }

    /**
     * Sends the loading event, shows the restore progress and observes the active purchase.
     */
    private fun restorePurchases() {
        mViewModel.sendRestoreLoadingScreenEvent(mTrigger)
        showRestoreProgress()
        mViewModel.getActivePurchase().observe(
                viewLifecycleOwner,
                Observer { onActivePurchaseResult(it) })
    }

    private fun resetRestoreViews() {
        txt_restore_purchase.visibility = View.VISIBLE
        restore_progress_bar.visibility = View.GONE
        text_subscribe_year.isEnabled = true
        text_subscribe_month.isEnabled = true
    }

    /**
     * Example: with the last fully visible position at 4 and an adapter of 5 items, 4 + 1 >= 5
     * gives true. When no item is fully visible the position is -1, so the sum is 0.
     */
    private fun isLastItemVisible(): Boolean {
        val layoutManager = rv_compare_plan
                .layoutManager as LinearLayoutManager
        val fullyVisibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition()
        val totalItemCount = fullyVisibleItemCount + 1
        val recyclerViewItemCount =
                rv_compare_plan.adapter?.itemCount
        // The elvis operator binds tighter than >=, so with no adapter the sum is compared with -1
        // and the result is true.
        return totalItemCount >= recyclerViewItemCount?:-1
    }

    /**
     * Stops the loader and reveals the content; this is the counterpart of showPageLoader.
     */
    private fun hideProgress() {
        mImgPageLoad.visibility = View.GONE
        PPSAnimationUtil.stopAnimation(mImgPageLoad)
        compare_page.visibility = View.VISIBLE
    }

    /**
     * Regular and struck-through text both use primaryColor, and an introductory price is shown in
     * green. A null SKU or price is formatted as "". The colour lookups need an attached context.
     */
    private fun bindMonthlyButton(skuDetail: SKUDetail?) {
        val textColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)
        val strikeTextColor =
                context?.resources?.getColor(R.color.primaryColor, context?.theme)
        val spannableStringBuilder: SpannableStringBuilder

        if (Utils.isPriceIntroductory(skuDetail)) {
            val introductoryPriceText =
                    context?.resources?.getColor(R.color.green_valid, context?.theme)
            spannableStringBuilder = Utils.formatMonthlyButtonWithIntroductoryPrice(
                context,
                skuDetail?.price ?: "",
                skuDetail?.introductoryPrice ?: "",
                textColor!!, strikeTextColor!!, introductoryPriceText!!
            )
        } else {
            spannableStringBuilder = Utils.formatMonthlyButton(
                context,
                skuDetail?.price ?: "",
                textColor!!, strikeTextColor!!
            )
        }
        text_subscribe_month.text =
                spannableStringBuilder
    }

    /**
     * Unlike the monthly binder, this one needs a non-null skuDetail with a currency code and
     * price, and an introductory price when one applies. The micro amounts are passed so Utils can
     * format the yearly figures.
     */
    private fun bindYearlyButton(skuDetail: SKUDetail?) {

        val textColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)
        val strikeTextColor =
                context?.resources?.getColor(R.color.primaryColor, context?.theme)
        val spannableStringBuilder: SpannableStringBuilder

        if (Utils.isPriceIntroductory(skuDetail)) {
            val introductoryPriceText =
                    context?.resources?.getColor(R.color.green_valid, context?.theme)
            spannableStringBuilder = Utils.formatYearlyButtonWithIntroductoryPrice(
                context,
                skuDetail?.priceCurrencyCode!!, skuDetail.price!!,
                skuDetail.introductoryPrice!!, skuDetail.introductoryPriceAmountMicros,
                textColor!!, strikeTextColor!!, introductoryPriceText!!
            )
        } else {
            spannableStringBuilder = Utils.formatYearlyButton(
                context,
                skuDetail?.priceCurrencyCode!!, skuDetail.price!!,
                skuDetail.originalPriceMicros, textColor!!, strikeTextColor!!
            )
        }
        text_subscribe_year.text = spannableStringBuilder
    }

    /**
     * Sets selectedPlan first, then binds both buttons from the entry for that plan in the data
     * for the current promo code. When several entries match, the last one wins; when none match,
     * mPlanDetail and the buttons keep their old values. The adapter data is refreshed in every
     * case.
     */
    private fun applyPlan(plan: Plan) {
        selectedPlan = plan
        val packagePriceBillingData = mViewModel.getPlan(mViewModel.getPromoCode())
        for (productData in packagePriceBillingData) {
            if (productData.plan == plan) {
                mPlanDetail = productData
                bindMonthlyButton(productData.skuMonthlyDetail)
                bindYearlyButton(productData.skuYearlyDetail)
            }
        }
        mComparePlanAdapter.setPlanData(mViewModel.getComparePlanData())
    }


    /**
     * Pops this screen, then dismisses the dialog; an IllegalStateException from either step is
     * logged and not rethrown.
     */
    private val someThingWrongGotItClick: (dialog: DialogInterface, which: Int) -> Unit = { dialog, which ->
        try {
            findNavController().popBackStack()
            dialog.dismiss()
        } catch (e: IllegalStateException) {
            McLog.i("PlanDetailsFragment", "Exception: $e")
        }
    }

    /**
     * Online, it submits the stored purchase again; offline, it opens the no-internet screen
     * tagged "SUBMIT_ISP_SDK". The dialog is dismissed in both cases.
     */
    private val purchaseRestoreClick: (dialog: DialogInterface, which: Int) -> Unit = { dialog, which ->
        if (commonPhoneUtils.isConnectedToInternet(requireContext())) {
            submitRestorePurchase()
        } else {
            val page = getString(R.string.plan_details)
            findNavController().navigate(
                    NavigationUri.URI_NO_INTERNET.getUri(arrayOf(page, "SUBMIT_ISP_SDK"))
            )
        }
        dialog.dismiss()
    }

    /**
     * Goes to the celebration screen with is_restore_purchase set, then closes the restore dialog.
     */
    private val continueClick: (dialog: DialogInterface, which: Int) -> Unit = { dialog, which ->
        val bundle = Bundle()
        bundle.putBoolean("is_restore_purchase", true)
        bundle.putString("trigger", mTrigger)
        NavigationHelper.navigate(
            findNavController(), R.id.action_comparePlanFragment_to_purchaseCelebrationFragment,
            R.id.purchaseCelebrationFragment, bundle
        )
        dialog.dismiss()
    }

    /**
     * Opens the license URL from the view model; updateDrawState removes the underline so the link
     * is drawn only in its colour.
     */
    private val clickableLicence = object : ClickableSpan() {
        override fun onClick(textView: View) {
            Utils.openURL(textView, mViewModel.getLicenseAgreementURL())
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Same as clickableLicence, for the privacy notice URL.
     */
    private val clickablePrivacy = object : ClickableSpan() {
        override fun onClick(textView: View) {
            Utils.openURL(textView, mViewModel.getPrivacyNoticeURL())
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}

// The views of fragment_compare_plan, looked up by id.
private val ComparePlanFragment.compare_page: View get() = requireView().findViewById(R.id.compare_page)
/**
 * Each access runs a new lookup through requireView(), which throws IllegalStateException when the
 * fragment has no view, so these may be read only while the view exists.
 */
private val ComparePlanFragment.imgLoadPage: View get() = requireView().findViewById(R.id.imgLoadPage)
private val ComparePlanFragment.txt_restore_purchase: android.widget.TextView get() = requireView().findViewById(R.id.txt_restore_purchase)
private val ComparePlanFragment.txt_apply_promo: android.widget.TextView get() = requireView().findViewById(R.id.txt_apply_promo)
private val ComparePlanFragment.text_subscribe_month: android.widget.TextView get() = requireView().findViewById(R.id.text_subscribe_month)
private val ComparePlanFragment.text_subscribe_year: android.widget.TextView get() = requireView().findViewById(R.id.text_subscribe_year)
private val ComparePlanFragment.basic_rb: android.widget.RadioButton get() = requireView().findViewById(R.id.basic_rb)
private val ComparePlanFragment.basic_title: android.widget.TextView get() = requireView().findViewById(R.id.basic_title)
private val ComparePlanFragment.advanced_rb: android.widget.RadioButton get() = requireView().findViewById(R.id.advanced_rb)
private val ComparePlanFragment.advanced_title: android.widget.TextView get() = requireView().findViewById(R.id.advanced_title)
private val ComparePlanFragment.rv_compare_plan: RecyclerView get() = requireView().findViewById(R.id.rv_compare_plan)
private val ComparePlanFragment.img_down: android.widget.ImageView get() = requireView().findViewById(R.id.img_down)
private val ComparePlanFragment.header_panel: View get() = requireView().findViewById(R.id.header_panel)
private val ComparePlanFragment.gotItButtonPanel: View get() = requireView().findViewById(R.id.gotItButtonPanel)
private val ComparePlanFragment.restore_progress_bar: View get() = requireView().findViewById(R.id.restore_progress_bar)
private val ComparePlanFragment.text_best_offer: View get() = requireView().findViewById(R.id.text_best_offer)
private val ComparePlanFragment.advanced_plan: View get() = requireView().findViewById(R.id.advanced_plan)
private val ComparePlanFragment.basic_plan: View get() = requireView().findViewById(R.id.basic_plan)
