/*
 * Shows the account screen: the user's email, an optional phone number, the subscription summary,
 * a manage-account link, and buttons to sync or upgrade the subscription. Results from the add,
 * remove and verify phone bottom sheets and from the no-internet screen come back as keyed values
 * on the current back-stack entry's saved state handle. Handled values are removed so they do not
 * replay when observation starts again. A sync goes through the view model's LiveData while a
 * progress overlay disables the whole view tree; success refreshes the views or starts the upgrade
 * purchase, and failures are counted, first as retry popups and then as the error-support screen.
 * The child flow hides the phone, manage-account and subscription-row sections, and onCreate must
 * inject and build both view models before onCreateView and onViewCreated use them.
 */
package com.android.mcafee.usermanagement.myaccount

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.Trigger
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.Purchase
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionData
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.ChildAppScreenAnalytics
import com.android.mcafee.usermanagement.analytics.IDPSPlusActionAnalytics
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.usermanagement.myaccount.adapter.IDPSSubPlansAdapter
import com.android.mcafee.usermanagement.myaccount.data.PlusPlanFeature
import com.android.mcafee.usermanagement.myaccount.viewmodel.AccountBenefitViewModel
import com.android.mcafee.usermanagement.myaccount.viewmodel.MyAccountViewModel
import com.android.mcafee.usermanagement.utils.MFEPhoneNumberUtility
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.util.SpannableClickListener
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Receives link taps from spannable text through onCLick and "learn more" taps from the sub-plans
 * adapter through onLearnMoreItemClick.
 */
class MyAccountFragment: BaseFragment(), SpannableClickListener, IDPSSubPlansAdapter.ILearnMoreClickListener {

    companion object {
        private const val LOG_TAG = "MyAccountFragment"
    }

    /**
     * Its isChildFlow() decides which sections every layout method shows or hides.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager
    /**
     * Written only by setTrigger inside navigateToAddPhoneNumber, just before it is put into the
     * navigation bundle.
     */
    private var trigger:String = ""
    /**
     * Counts consecutive sync failures: syncSubscription increments it before showSyncError reads
     * it, and it returns to 0 on a successful sync and in onCreate.
     */
    private var syncFailureCounter:Int = 0
    /**
     * Assigned in onCreate; any use before that throws because the property is lateinit.
     */
    private lateinit var viewModel: MyAccountViewModel
    private lateinit var viewModelBenefit: AccountBenefitViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var llMyAccountPhoneContainer: LinearLayout
    private lateinit var rlAddDevice: RelativeLayout
    private lateinit var rlPhoneNumber: RelativeLayout
    private lateinit var tvPhoneNumber: TextView
    private lateinit var tvAddPhoneNum: TextView
    private lateinit var tvAccountDesc: TextView
    /**
     * Snapshot of the view model's subscription data taken when a sync starts, so the data after
     * the sync can be compared with the data before it; cleared after a successful non-upgrade
     * sync.
     */
    private var subscriptionData: SubscriptionData? = null

    @Inject
    lateinit var productSettings: ProductSettings

    @Inject
    lateinit var purchase: Purchase

    @Inject
    lateinit var subscription: Subscription

    /**
     * Injection has to run before the ViewModelProvider calls, because viewModelFactory is a
     * lateinit field filled by the injector.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        syncFailureCounter = 0
        // Both view models are scoped to this fragment and come from the same injected factory, so
        // they survive configuration changes along with it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MyAccountViewModel::class.java)
        viewModelBenefit = ViewModelProvider(this, viewModelFactory).get(AccountBenefitViewModel::class.java)
    }

    /**
     * tvAccountDesc is looked up before bindViews because bindViews sets its text right away.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.my_account_fragment, container, false)
        setupToolbar(rootView)
        tvPhoneNumber = rootView.findViewById(R.id.tvPhoneNumber)
        tvAccountDesc = rootView.findViewById(R.id.tvAccountDesc)
        bindViews(rootView)
        // The OTP counters live in the view model and outlive the view, so they are reset each
        // time a new view is created and the retry limit in showSendOtpError starts from zero.
        viewModel.sendOtpAPIFailedCounter = 0
        viewModel.setVerifyOtpSentCounter(0)
        return rootView
    }

    /**
     * Releases the view model's subscription receiver only when the fragment itself is destroyed,
     * not when only its view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.unregisterSubscriptionBroadcastReceiver()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child flow never shows the subscription-includes container.
        if(mAppStateManager.isChildFlow()) {
            requireView().findViewById<LinearLayout>(R.id.subscriptionIncludesContainer).visibility = View.GONE
        }
        // The phone section appears only when the view model reports the email and phone
        // monitoring features as enabled; a saved number shows the number row, and no number shows
        // the add-phone row.
        if(viewModel.isFeaturesEnable(listOf( Feature.EMAIL_MONITORING, Feature.PHONE_MONITORING))) {
            if (viewModel.mStateManager.isPhoneNumberAdded()) {
                showPhoneNumber()
            } else {
                updatePhoneLayoutVisibility()
            }
        }
        else
        {
            llMyAccountPhoneContainer.visibility = View.GONE
        }
        // The insurance-details analytics event is sent only while the subscription is active.
        if(viewModel.isSubscriptionActive())
{
    UserManagementScreenAnalytics(
        actionArea = "id_protection",
        featureArea = "protection",
        screenName = "my_account_subscription",
        action = "details",
        pageName = "my_subscription_plan",
        screenModule = "id_restoration_insurance").publish()
}
        // Tapping the includes container opens the subscription details list.
        requireView().findViewById<LinearLayout>(R.id.subscriptionIncludesContainer).setOnClickListener {
            findNavController().navigate(NavigationUri.SUBSCRIPTION_DETAILS_LIST.getUri())
        }
        val navController = findNavController()
        /* observing OTP send success or failure */
        observePhoneOtpResult()
        /*observe Net status*/
        observeNoInternetResult()
        /*observing the process of sending OTP and saving the phone number, handling success or failure case*/
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>(
            "phone_otp_bundle", null
        )
                ?.observe(viewLifecycleOwner) { resultBundle ->
                    resultBundle?.let { bundle ->
                        val errorCode = bundle.getString("error_code", "")
                        // A missing key reads as an empty string, not null, so the log line and
                        // viewModel.setPhoneNumber always receive a value.
                        val errorMsg = bundle.getString("error_msg", "")
                        val phoneNumber = bundle.getString("phone_number", "")
                        // Stores the number the user entered so that a retry in showSendOtpError
                        // can prefill the add-phone sheet through viewModel.getPhoneNumber().
                        viewModel.setPhoneNumber(phoneNumber)
                        McLog.d(LOG_TAG, "bundle errorCode: $errorCode  errorMsg: $errorMsg")
                        /*if sending otp process is failure then the counter is incremented on retry inside showSendOtpError()*/
                        val isSendOTPError = bundle.getBoolean("otp_sent_error", true)
                        // A bundle without the otp_sent_error flag counts as a failure because the
                        // default is true. Only a success removes the bundle.
                        if (isSendOTPError) {
                            showSendOtpError(errorCode)
                        } else {
                            /*Need to remove the OTP send bundle on success case*/
                            navController.currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                                "phone_otp_bundle"
                            )
                        }
                    }
                }

        // The flag is removed whether it is true or false, so the LiveData does not deliver it
        // again when the fragment observes it later.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
                "phone_number_added"
        )?.observe(viewLifecycleOwner) { added ->
                    if (added) {
                        showPhoneNumber()
                    }
                    navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                        "phone_number_added"
                    )
                }
        // tvPhoneNumber still holds the removed number here, because updatePhoneLayoutVisibility
        // only hides its row. The snackbar text therefore names the number that was just deleted.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
                "phone_number_deleted"
        )?.observe(viewLifecycleOwner) { deleted ->
                    if (deleted) {
                        updatePhoneLayoutVisibility()
                        val removePhoneNumberText = getString(R.string.phone_number_removed_success)
                        SnackBarUtility.show(
                            view,
                            String.format(removePhoneNumberText, tvPhoneNumber.text.toString()),
                            Snackbar.LENGTH_SHORT
                        )
                        UserManagementScreenAnalytics(
                                featureArea = "setting",
                                screenName = "settings_account_remove_phone_confirmation",
                                action = "progress").publish()
                    }
                    navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                        "phone_number_deleted"
                    )
                }

        // In the child flow the manage-account link and the subscription row are hidden and only
        // the child sync button is shown. Other users see the link and the row, and the child sync
        // button is hidden.
        if (viewModel.shouldShowMyAccount()) {
            if(mAppStateManager.isChildFlow()) {
                requireView().findViewById<RelativeLayout>(R.id.myAccountLinkCell).visibility = View.GONE
                requireView().findViewById<View>(R.id.myAccountView).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.subscriptionRl).visibility = View.GONE
                requireView().findViewById<View>(R.id.subscriptionView).visibility = View.GONE
                requireView().findViewById<MaterialButton>(R.id.btnSyncSubscriptionChild).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.myAccountLinkCell).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.myAccountView).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.subscriptionRl).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.subscriptionView).visibility = View.VISIBLE
                requireView().findViewById<MaterialButton>(R.id.btnSyncSubscriptionChild).visibility = View.GONE
            }
            // The screen-reader description joins the manage-account title and the "opens in
            // browser" text.
            requireView().findViewById<RelativeLayout>(R.id.myAccountLinkCell).contentDescription = getString(R.string.manage_account_title) + ",                                   \t"  + getString(R.string.opens_in_browser)
            requireView().findViewById<RelativeLayout>(R.id.myAccountLinkCell).setOnClickListener {
                try {
                    // A purchase action type of "store", matched without regard to case, sends an
                    // active subscriber to the Play Store subscriptions page. Store users without
                    // an active subscription, and any other type or a null catalog, open the view
                    // model's manage-account URL. For example, type "Store" with an active
                    // subscription opens the store page, while type "web" opens the manage-account
                    // URL.
                    val catalog = purchase.purchaseCatalog
                    val purchaseType = catalog?.action?.type
                    McLog.d(LOG_TAG, "Payment type : ${purchaseType}")
                    if (purchaseType != null && purchaseType.equals("store", true)) {
                        if (viewModel.isSubscriptionActive()) {
                            val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } else {
                            val url = viewModel.getManageAccountURL()
                            val webpage: Uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, webpage)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    } else {
                        val url = viewModel.getManageAccountURL()
                        val webpage: Uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, webpage)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    McLog.e(LOG_TAG, "Activity Not found: $e")
                }
            }
        } else {
            // Without the manage-account section, only the child-flow choice between the
            // subscription row and the child sync button remains.
            if(mAppStateManager.isChildFlow()) {
                requireView().findViewById<RelativeLayout>(R.id.subscriptionRl).visibility = View.GONE
                requireView().findViewById<View>(R.id.subscriptionView).visibility = View.GONE
                requireView().findViewById<MaterialButton>(R.id.btnSyncSubscriptionChild).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.subscriptionRl).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.subscriptionView).visibility = View.VISIBLE
                requireView().findViewById<MaterialButton>(R.id.btnSyncSubscriptionChild).visibility = View.GONE
            }
            requireView().findViewById<View>(R.id.myAccountView).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.myAccountLinkCell).visibility =
                View.GONE
        }
        
        // Both sync buttons refresh the subscription without upgrading, while the upgrade button
        // passes true so that a successful sync leads into handleUpgradeClick.
        requireView().findViewById<MaterialButton>(R.id.btnSyncSubscription).setOnClickListener {
            syncSubscription(false)
        }
        requireView().findViewById<MaterialButton>(R.id.btnSyncSubscriptionChild).setOnClickListener {
            syncSubscription(false)
        }
        requireView().findViewById<MaterialButton>(R.id.btnUpgrade).setOnClickListener { syncSubscription(true) }

        // With no cached subscription data, the content is hidden and a sync starts at once.
        // updateSubscriptionViews below then fills the fields before any sync result arrives.
        if (viewModel.subscriptionData == null) {
            requireView().findViewById<LinearLayout>(R.id.subscriptionContent).visibility = View.GONE
            syncSubscription(false)
        }
        updateSubscriptionViews()
        // Child-app users get their own screen event in place of the subscription events.
        if (viewModel.isChildApp()) {
            ChildAppScreenAnalytics(screenName = "my_account", screenType = "details").publish()
        } else {
            publishSubscriptionAnalytics()
        }
        viewModel.sendMonetizationScreenAnalytics()
    }

    override fun onStop() {
        super.onStop()
        // Marks the screen-load start time when the fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Publishes the my_subscription screen event for non-child users.
     */
    private fun publishSubscriptionAnalytics() {
        if (viewModel.isSubscriptionActive()) {
                    UserManagementScreenAnalytics(
                        featureArea = "setting",
                        screenName = "my_subscription",
                        action = "subscription",
                        pageName = "my_subscription"
            ).publish()
        } else {
            UserManagementScreenAnalytics(
                featureArea = "setting",
                screenName = "my_subscription",
                action = "subscription",
                pageName = "my_subscription"
            ).publish()
        }
    }

    /**
     * Shows the state with no saved phone number. The child flow shows the email view and hides
     * the phone container and the add row, other users see the add row, and the number row is
     * hidden in both cases.
     */
    private fun updatePhoneLayoutVisibility() {
        if (mAppStateManager.isChildFlow()) {
            requireView().findViewById<View>(R.id.emailAddressView).visibility = View.VISIBLE
            llMyAccountPhoneContainer.visibility = View.GONE
            rlAddDevice.visibility = View.GONE
            UserManagementScreenAnalytics(
                actionArea = "security",
                featureArea = "protection",
                trigger = "settings",
                screenName = "settings_account_default",
                action = "details",
                pageName = "settings_account_default",
                screenModule = "parental_controls"
            ).publish()
        } else {
            requireView().findViewById<View>(R.id.emailAddressView).visibility = View.GONE
            llMyAccountPhoneContainer.visibility = View.VISIBLE
            rlAddDevice.visibility = View.VISIBLE
            UserManagementScreenAnalytics(
                featureArea = "setting",
                screenName = "settings_account_default",
                action = "list",
                pageName = "settings_account_default").publish()
        }
        rlPhoneNumber.visibility = View.GONE
    }

    /**
     * Back navigation in the toolbar pops this fragment off the back stack.
     */
    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.my_account)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(R.string.go_back)
        toolbar.setNavigationOnClickListener { navigateBack() }
    }
    /**
     * Stores the trigger string that navigateToAddPhoneNumber puts into the bundle.
     */
    private fun setTrigger(it:String)
    {
        this.trigger = it
    }
    /**
     * The add row and its icon both open the add-phone sheet with an empty number. The option icon
     * opens the remove-phone sheet. The description starts as the email-only text until
     * showPhoneNumber replaces it.
     */
    private fun bindViews(rootView: View) {
        llMyAccountPhoneContainer = rootView.findViewById(R.id.llMyAccountPhoneContainer)
        tvAddPhoneNum = rootView.findViewById(R.id.tvAddDevice)
        rlAddDevice = rootView.findViewById(R.id.rlAddDevice)
        // The row's screen-reader description is copied from its visible label.
        rlAddDevice.contentDescription = tvAddPhoneNum.text.toString()
        rlAddDevice.setOnClickListener(View.OnClickListener {
            navigateToAddPhoneNumber("")
        })
        rootView.findViewById<ImageView>(R.id.ivAddDevice).setOnClickListener(View.OnClickListener {
            navigateToAddPhoneNumber("")
        })
        rlPhoneNumber = rootView.findViewById(R.id.rlPhoneNumber)
        val phoneNumberOption = rootView.findViewById<ImageView>(R.id.ivOption)
        tvAccountDesc.setText(activity?.resources?.getString(R.string.my_account_desc_with_only_email))
        phoneNumberOption.setOnClickListener(View.OnClickListener {
            NavigationHelper.navigate(
                findNavController(),
                R.id.removePhoneNumberBottomSheet,
                R.id.removePhoneNumberBottomSheet
            )
        })
    }

    /**
     * Opens the add-phone sheet with trigger, number and screen name. An empty number starts a
     * fresh entry, and a non-empty one prefills a retry or a return from the no-internet screen.
     */
    private fun navigateToAddPhoneNumber(phoneNumber: String) {
        val bundle = Bundle()
        setTrigger(Trigger.SETTINGS.toString())
        bundle.putString("trigger", trigger)
        bundle.putString("phone_number", phoneNumber)
        bundle.putString("screen_name", "settings_account_add_phone")
        NavigationHelper.navigate(
            findNavController(),
            R.id.addPhoneNumberBottomSheet,
            R.id.addPhoneNumberBottomSheet,
            bundle
        )
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Posts the navigation to the UI thread, so callers do not need to be on it.
     */
    private fun navigateToErrorSupport(errorSupportJson: String, navOptions: NavOptions) {
        UIThreadHandler.runOnUIThread {
            findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(errorSupportJson), navOptions)
        }
    }

        /**
         * Starts the LiveData with null, which the observer ignores; a bundle is handled the same
         * way as in the inline observer in onViewCreated, without storing the phone number.
         */
        private fun observePhoneOtpResult() {
        // Without a current back-stack entry, nothing is observed.
        val handle = findNavController().currentBackStackEntry ?: return
        handle.savedStateHandle?.getLiveData<Bundle?>(
            "phone_otp_bundle",
            null
        )
                ?.observe(viewLifecycleOwner, object : Observer<Bundle?> {
                    override fun onChanged(bundle: Bundle?) {
                        bundle?.let {
                            val errorCode = bundle.getString("error_code", "")
                            val errorMsg = bundle.getString("error_msg", "")
                            McLog.d(LOG_TAG, "bundle errorCode: $errorCode  errorMsg: $errorMsg")
                            /*if sending otp process is failure then the counter is incremented on retry inside showSendOtpError()*/

                            val error = bundle.getBoolean("otp_sent_error", true)
                            if (error) {
                                showSendOtpError(errorCode)
                            } else {
                                /*Need to remove the OTP send bundle on success case*/
                                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                                    "phone_otp_bundle"
                                )
                            }
                        }
                    }
                })
    }


    /**
     * Handles the no-internet screen's result only when NET_AVAILABLE is true; otherwise the
     * bundle stays in place. EXTRA_DATA picks the destination: "phone_remove_no_internet" opens
     * the confirm-remove sheet, "phone_verify_otp" opens the OTP sheet, and any other non-empty
     * value is treated as a phone number for the add sheet.
     */
    private fun observeNoInternetResult() {
        val handle = findNavController().currentBackStackEntry ?: return
        handle.savedStateHandle?.getLiveData<Bundle?>(
            "NO_INTERNET_BUNDLE",
            null
        )
      ?.observe(viewLifecycleOwner, object : Observer<Bundle?> {
            override fun onChanged(bundle: Bundle?) {
                bundle?.let {
                    val isNetAvailable = bundle.getBoolean("NET_AVAILABLE", false)
                    if (isNetAvailable) {
                        val bundleData = bundle.getString("EXTRA_DATA", "")
                        // An empty or missing EXTRA_DATA navigates nowhere, but the bundle below
                        // is still removed.
                        if(bundleData != null && !bundleData.isNullOrEmpty()) {
                            if(bundleData == "phone_remove_no_internet") {
                                NavigationHelper.navigate(
                                    findNavController(),
                                    R.id.action_myAccountFragment_to_confirmRemovePhoneNumberBottomSheet,
                                    R.id.confirmRemovePhoneNumberBottomSheet
                                )
                            } else if(bundleData == "phone_verify_otp") {
                                // The OTP sheet gets only the trigger "settings"; the number it
                                // verifies is not passed in this bundle.
                                val bundleDataNew = Bundle()
                                bundleDataNew.putString("trigger", "settings")

                                NavigationHelper.navigate(
                                    findNavController(),
                                    R.id.action_myAccountFragment_to_verifyPhoneNumberOtpBottomSheet,
                                    R.id.verifyPhoneNumberOtpBottomSheet, bundleDataNew)
                            } else {
                                navigateToAddPhoneNumber(bundleData)
                            }
                        }
                        /*Need to remove the Net status*/
                        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                            "NO_INTERNET_BUNDLE"
                        )
                    }
                }
            }
        })
    }

    /**
     * Keeps the link colour set by URLSpan but turns off the underline after the superclass has
     * turned it on.
     */
    class URLSpanNoUnderline(url: String?) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Publishes the benefits-summary click event, then opens the summary-of-benefits URL from the
     * benefit view model in a browser.
     */
    override fun onCLick(view: View) {
        IDPSPlusActionAnalytics(
            event_id = "pps_myaccount_button_click",
            action = "pps_myaccount_button_click",
            trigger = "manual",
            screenName = "account_details",
            hitCategory1 = "idps_plus",
            result = "success",
            hitLabel2 = "idps_plus",
            hitLabel3 = "summary_of_benefits"
        ).publish()
        CommonPhoneUtils().openBrowser(
            requireContext(),
            viewModelBenefit.getIDPSPlusSummaryOfBenefitsURL()
        )
    }

    /**
     * Chooses analytics and a destination from the plan id. An id that matches neither credit
     * freeze nor identity theft does nothing.
     */
    override fun onLearnMoreItemClick(idPlusFreezesData: AccountBenefitViewModel.SubPlusFreezesData) {
        when (idPlusFreezesData.plusPlanId) {
            PlusPlanFeature.CREDIT_FREEZE.plusPlanType -> {
                IDPSPlusActionAnalytics(
                    event_id = "pps_myaccount_button_click",
                    action = "pps_myaccount_button_click",
                    trigger = "manual",
                    screenName = "advance_plan_account",
                    hitCategory1 = "security_freeze",
                    result = "success",
                    hitLabel2 = "security_freeze",
                    hitLabel3 = "learn_more"
                ).publish()
                findNavController().navigate(NavigationUri.CREDIT_FREEZE_LEARN_MORE_BOTTOM_SHEET.getUri())
            }
            PlusPlanFeature.IDENTITY_THEFT.plusPlanType -> {
                IDPSPlusActionAnalytics(
                    event_id = "pps_myaccount_button_click",
                    action = "pps_myaccount_button_click",
                    trigger = "manual",
                    screenName = "account_details",
                    hitCategory1 = "idps_plus",
                    result = "success",
                    hitLabel2 = "idps_plus",
                    hitLabel3 = "learn_more"
                ).publish()
                findNavController().navigate(NavigationUri.IDPS_PLUS_INFO_BOTTOM_SHEET.getUri())
            }
        }
    }

    /**
     * Gives the base fragment the header text views whose text size it adjusts.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
       return listOf(R.id.subscription_title, R.id.tvManageAccountTitle)
    }

    /**
     * Adds a top margin to the subscription title and bottom padding to the phone number;
     * requireView() means this can only run while the view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.subscription_title),
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(getDimension(R.dimen.dimen_10dp))
                .build()
        )

        adjustMarginAndPadding(
            tvPhoneNumber,
            null,
            ViewAdjustmentUtils.Padding.Builder()
                .setBottom(getDimension(R.dimen.dimen_10dp))
                .build()
        )
    }
    /**
     * The add row is hidden in both cases, while the phone container and number row appear only
     * outside the child flow. The stored number is shown formatted, and the description switches
     * to the text that includes the phone.
     */
    private fun showPhoneNumber() {
        if (mAppStateManager.isChildFlow()) {
            llMyAccountPhoneContainer.visibility = View.GONE
            rlPhoneNumber.visibility = View.GONE
        } else {
            llMyAccountPhoneContainer.visibility = View.VISIBLE
            rlPhoneNumber.visibility = View.VISIBLE
        }
        rlAddDevice.visibility = View.GONE
        /*apply phone mask*/
        tvPhoneNumber.text = MFEPhoneNumberUtility().formatPhoneNumber(requireContext(),
            viewModel.mStateManager.phoneNumber
        )
        tvAccountDesc.setText(activity?.resources?.getString(R.string.my_account_description))
    }

    /*manage the exceeding the send OTP retry limit*/
    private fun showSendOtpError(errorCode: String) {
        // The counter only grows when the user taps "Try again". At values 0, 1 and 2 a retry
        // popup appears, and each retry reopens the add sheet prefilled with the stored number.
        // Once it reaches 3, the next failure goes to error support. Dismissing the popup leaves
        // the counter unchanged.
        if(viewModel.sendOtpAPIFailedCounter!! < 3) {
            showErrorPopup(
                object : PopupUtility.OnClickListener {
                    override fun onClick() {
                        viewModel.sendOtpAPIFailedCounter = viewModel.sendOtpAPIFailedCounter!! + 1
                        navigateToAddPhoneNumber(viewModel.getPhoneNumber())
                    }
                })
        } else {
            McLog.d(LOG_TAG, "showSendingOtpErrorLayout failure case apiErrorCode: $errorCode")
            val apiErrorCode: String
            // An empty error code is replaced with "1001" before it is handed to the error-support
            // screen.
            if (TextUtils.isEmpty(errorCode)) {
                apiErrorCode = "1001"
            } else {
                apiErrorCode = errorCode
            }
            // Navigation pops back to this fragment and keeps it, while a second, inclusive pop
            // option travels inside the JSON along with this screen's URI for the error-support
            // screen to use.
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.myAccountFragment, false).build()
            navigateToErrorSupport(
                ErrorSupportData(
                    apiErrorCode,
                    getString(R.string.my_account),
                    getString(R.string.go_back),
                    ErrorAnalyticsSupportData("", "", ""),
                    NavigationUri.URI_MY_ACCOUNT_SCREEN.getUri()
                        .toString(),
                    NavOptions.Builder().setPopUpTo(R.id.myAccountFragment, true).build()
                ).toJson(),
                navOptions
            )
        }
    }

    /**
     * A two-button popup, where only "Try again" runs the listener.
     */
    private fun showErrorPopup(listener: PopupUtility.OnClickListener) {
        PopupUtility.showPopup(requireContext(), getString(R.string.assetApiErrorTitle),
                getString(R.string.my_account_error_banner_msg), getString(R.string.try_again), getString(R.string.dismiss),
                listener)
    }

    /**
     * A single "got it" popup with no listener, whose description includes a support link from the
     * view model.
     */
    private fun showNotPurchasedPopup() {
        PopupUtility.showPopup(
            requireContext(), getString(R.string.not_purchased_alert_banner_title),
            SupportDescriptionSpannableUtil(requireContext(), viewModel.getMcafeeSupportURL()).getDescription(getString(R.string.not_purchased_alert_banner_desc), getString(R.string.sync_subscription_support_text)), getString(R.string.got_it_button_text), null, null, R.drawable.ic_error_info_icon)
    }

    /**
     * syncFailureCounter is already incremented when this runs, so failures 1 to 3 show a retry
     * popup and the 4th consecutive failure, counter 4, opens error support. A retry repeats the
     * sync with the same shouldAutoRenewOnClick value.
     */
    private fun showSyncError(errorCode: String, shouldAutoRenewOnClick: Boolean) {
        if (syncFailureCounter > 3) {
            McLog.d(LOG_TAG, "syncSubscription failure case apiErrorCode: $errorCode")
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.myAccountFragment, false).build()
            navigateToErrorSupport(
                ErrorSupportData(
                    errorCode,
                    getString(R.string.my_account),
                    getString(R.string.go_to_settings),
                    ErrorAnalyticsSupportData(
                        "my_subscription_error_api_call_fail",
                        "my_subscription_error_api_call_fail", "", "life_cycle", "setting"
                    ),
                    NavigationUri.URI_MY_ACCOUNT_SCREEN.getUri()
                        .toString(),
                    NavOptions.Builder().setPopUpTo(R.id.myAccountFragment, true).build()
                ).toJson(),
                navOptions
            )
        } else {
            PopupUtility.showPopup(requireContext(), getString(R.string.assetApiErrorTitle),
                    buildSyncErrorDescription(String.format(getString(R.string.sync_subscription_api_error_code), errorCode)),
                    getString(R.string.try_again), getString(R.string.dismiss),
                    object : PopupUtility.OnClickListener {
                        override fun onClick() {
                            UserManagementScreenAnalytics(
                                    featureArea = "setting",
                                    screenName = "my_subscription_syncing_trial_error_again",
                                    action = "error",
                                    pageName = "my_subscription_syncing_trial_error_again").publish()
                            syncSubscription(shouldAutoRenewOnClick)
                        }
                    })
        }
    }

    /**
     * Each call publishes the connecting event, shows the overlay and observes the view model's
     * sync LiveData for this view's lifetime. A "progress" status is ignored and the overlay stays
     * up. Any status other than "success", including a null bundle, takes the failure path.
     */
    private fun syncSubscription(shouldAutoRenewOnClick: Boolean) {
        UserManagementScreenAnalytics(
                featureArea = "setting",
                screenName = "my_subscription_syncing_trial_connecting",
                action = "progress",
                pageName = "my_subscription_syncing_trial_connecting").publish()
        showProgress()
        // Taken before the sync so that isSubscriptionHasAnyDifference compares the data from
        // before and after it.
        subscriptionData = viewModel.subscriptionData
        viewModel.syncSubscriptions().observe(viewLifecycleOwner) {
            val status = it?.getString("status")
            if (status == "progress") {
                return@observe
            }

            if (status == "success") {
                syncFailureCounter = 0
                hideProgress()
                // On the upgrade path the snapshot is not cleared and no status message or
                // product-feature sync happens.
                if (shouldAutoRenewOnClick) {
                    handleUpgradeClick()
                } else {
                    updateSubscriptionViews()
                    showSubscriptionStatusMessage()

                    viewModel.sendSubscriptionAnalytics(
                            "success",
                            ""
                    )
                    // Product features are synced only when the subscription changed compared with
                    // the snapshot.
                    if (viewModel.isSubscriptionHasAnyDifference(subscriptionData)) {
                        viewModel.syncProductFeature()
                    }
                    subscriptionData = null
                }
            } else {
                // Incremented before showSyncError so that the threshold check counts this failure
                // too.
                syncFailureCounter++
                hideProgress()
                /*fall back to the default error code 1001 when the result carries none*/
                val errorCode = it?.getString("error_code")
                val apiErrorCode: String?
                if (TextUtils.isEmpty(errorCode)) {
                    apiErrorCode = "1001"
                } else {
                    apiErrorCode = errorCode
                }
                // If the bundle carries no message, message.toString() sends the string "null" to
                // analytics.
                val message = it?.getString("error_msg")
                showSyncError(apiErrorCode.toString(), shouldAutoRenewOnClick)
                viewModel.sendSubscriptionAnalytics(
                    "failure", message.toString())
                /*Analytics scenario: After failure*/
                UserManagementScreenAnalytics(
                    featureArea = "setting",
                    screenName = "my_subscription_syncing_trial_error",
                    action = "error",
                    pageName = "my_subscription_syncing_trial_error"
                ).publish()

            }
        }
    }

    /**
     * Refreshes every subscription field from the view model; the content block is visible only
     * when subscription data exists.
     */
    private fun updateSubscriptionViews() {
        if (viewModel.subscriptionData != null) {
            requireView().findViewById<LinearLayout>(R.id.subscriptionContent).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.subscriptionContent).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tvEmailAddress).text = viewModel.getUserEmail()
        requireView().findViewById<TextView>(R.id.subscriptionDesc).text = viewModel.getSubscriptionDescription()
        requireView().findViewById<TextView>(R.id.tvSubscriptionTypeName).text = viewModel.getSubscriptionName()
        requireView().findViewById<TextView>(R.id.tvSubscriptionStatusName).text = viewModel.getSubscriptionStatusName()

        // The upgrade button shows only for eligible users and reads "subscribe" for trial users
        // and "upgrade" otherwise.
        requireView().findViewById<MaterialButton>(R.id.btnUpgrade).visibility = if (viewModel.isEligibleForUpgrade()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        requireView().findViewById<MaterialButton>(R.id.btnUpgrade).text =
            getString(if (viewModel.isTrialUser()) R.string.subscribe_btn_text else R.string.upgrade_btn_text)
    }

    /**
     * Eligibility is checked again after the sync; an eligible user goes to the purchase screen
     * with the "my_account" source, and otherwise only the views are refreshed.
     */
    private fun handleUpgradeClick() {
        if (viewModel.isEligibleForUpgrade()) {
            findNavController().navigate(NavigationUri.URI_LAUNCH_PURCHASE.getUri("my_account"))
        } else {
            updateSubscriptionViews()
        }
    }

    /**
     * Builds the error text with a support link, adding the already formatted error-code line.
     */
    private fun buildSyncErrorDescription(errorCode: String): SpannableStringBuilder {
        return SupportDescriptionSpannableUtil(requireContext(), viewModel.getMcafeeSupportURL()).getDescription(getString(R.string.sync_subscription_error_desc), getString(R.string.sync_subscription_support_text), errorCode)
    }

    /**
     * Disables every view in the tree recursively while the looping loader animation plays.
     */
    private fun showProgress() {
        requireView().findViewById<RelativeLayout>(R.id.progressContainer).visibility = View.VISIBLE
        view?.let {
            setViewsEnabled(it, false)
        }
        val animationView = requireView().findViewById<LottieAnimationView>(R.id.imgLoadPage)
        PPSAnimationUtil.startAnimation(animationView, R.raw.progress_ring_loader, LottieDrawable.INFINITE, 1.0f)
    }

    /**
     * After re-enabling the whole tree, the link cell and account-info container are also set
     * clickable, and the account-info container enabled, before the animation stops.
     */
    private fun hideProgress() {
        requireView().findViewById<RelativeLayout>(R.id.progressContainer).visibility = View.GONE
        view?.let {
            setViewsEnabled(it, true)
        }
        requireView().findViewById<RelativeLayout>(R.id.myAccountLinkCell)?.isClickable = true
        requireView().findViewById<LinearLayout>(R.id.llAccountInfoContainer).isClickable = true
        requireView().findViewById<LinearLayout>(R.id.llAccountInfoContainer).isEnabled = true
        val animationView = requireView().findViewById<LottieAnimationView>(R.id.imgLoadPage)
        PPSAnimationUtil.stopAnimation(animationView)
    }

    /**
     * An active subscription gets an "up to date" snackbar; otherwise the not-purchased popup
     * appears, and each case sends its own event.
     */
    private fun showSubscriptionStatusMessage() {
        if (viewModel.isSubscriptionActive()) {
            view?.let {
                SnackBarUtility.show(
                        it,
                        getString(R.string.subscription_up_to_date_alert_text),
                        Snackbar.LENGTH_SHORT
                )
            }
            UserManagementScreenAnalytics(
                    featureArea = "setting",
                    screenName = "my_subscription_updated_confirmation",
                    action = "confirmation",
                    pageName = "my_subscription_updated_confirmation").publish()
        } else {
            showNotPurchasedPopup()
            UserManagementScreenAnalytics(
                    featureArea = "setting",
                    screenName = "my_subscription_trial_status_not_found",
                    action = "error",
                    pageName = "my_subscription_trial_status_not_found").publish()
        }

    }

    /**
     * Walks the tree depth first and sets isEnabled on every view and descendant; isVisible is the
     * enabled value, not visibility.
     */
    private fun setViewsEnabled(view: View, isVisible: Boolean) {
        view.isEnabled = isVisible
        if (view is ViewGroup) {
            val childCnt = view.childCount
            for (i in 0 until childCnt) {
                val child = view.getChildAt(i)
                setViewsEnabled(child, isVisible)
            }
        }
    }

}
