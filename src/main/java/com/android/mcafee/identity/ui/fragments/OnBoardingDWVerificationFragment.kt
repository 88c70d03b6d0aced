/*
 * Shows the dark-web scan result for one email or phone asset and lets the user prove they own it
 * with a one-time code. onCreate reads the threat count, asset value, asset type, trigger and
 * origin from the arguments and passes them to an activity-scoped view model. onViewCreated picks
 * one of three layouts: no threats, threats for a user eligible for the basic scan, or threats for
 * any other user. It then wires the buttons, the system back press and the results that come back
 * through this back-stack entry's saved state handle. The main button either sends eligible users
 * to an upgrade dialog or requests a code and opens a verification bottom sheet. A verified asset
 * leads to the breaches scan, and repeated send failures end on an error support screen.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.dws.event.BreachesCardEvent
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.IdentityTrigger
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * State read from the arguments stays fixed for the screen, while retryCount and transactionId
 * change with each code request.
 */
class OnBoardingDWVerificationFragment : BaseFragment() {

    /**
     * Scoped to the activity, so any fragment of the same activity that asks this provider for
     * this class gets the same instance.
     */
    private lateinit var viewModel: OnBoardingDWVerificationViewModel
    /**
     * Breach count from the arguments. Zero selects the no-threat texts, button label and error
     * route, and counts above 99 show as "99+".
     */
    private var threatCount:Int = 0

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {}

    /**
     * Holds the asset value whatever the asset type, so it is a phone number when assetType is
     * PHONE.
     */
    private var email: String = ""

    private var assetType: AssetType = AssetType.EMAIL

    /**
     * Failed send attempts since the last success. It is reset on success or when the error
     * support screen is reached, and it is not saved across fragment recreation.
     */
    private var retryCount: Int = 0

    /**
     * Filled from a successful send response and passed on to the verification bottom sheet.
     */
    private var transactionId: String = ""

    /**
     * Passed unchanged to the verification bottom sheet.
     */
    private var trigger: String = ""

    /**
     * Compared with the IdentityTrigger values in navigateBackByTrigger to choose where leaving
     * the flow goes.
     */
    private var fromWhere: String = ""

    override fun getHeaderIdListToResizeTextViewSize() =
        listOf(R.id.dwsVerifyEmailTitle)


    /**
     * Injection must come before the view model lookup, because viewModelFactory is a lateinit
     * field and reading it earlier throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            OnBoardingDWVerificationViewModel::class.java)
        arguments?.let {
            // Uses get with a safe cast, so a missing key or a non-Int value gives 0 instead of
            // throwing.
            threatCount = it.get("threat_count") as? Int ?: 0
            email = it.getString("value", "")
            assetType = AssetType.getAssetType(it.getString("type", "email"))
            trigger = it.getString("trigger", "")
            fromWhere = it.getString("from_where", "")
        }
        McLog.d("OnBoardingDWVerificationFragment", "dws_threats:- $threatCount")
        // Both view model counters receive the same argument value before any view exists.
        viewModel.setBreachCountThreats(threatCount)
        viewModel.setThreatCount(threatCount)
        // Sent with the argument value as read here, before onViewCreated may fall back to the
        // user's email.
        viewModel.sendEmailValidationEvent(email, "pps_email_validation_start")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_dw_verification,container,false)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Builds the result screen from threatCount and the eligibility flag, then registers the
     * button, back-press and returned-result handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenDetails = if (threatCount == 0) {
            "unverified_no_breaches_found"
        } else {
            "unverified_breaches_found"
        }
        // The flow label, not the breach state, is what the published screen event carries as its
        // screenDetails.
        val screenFlow = if (viewModel.isOnboardingFlow()) {
            "onboarding"
        } else {
            "identity"
        }

        // Published every time the view is created.
        IdentityScreenAnalytics(
            screenName = "dws_scan_results",
            screenDetails = screenFlow
        ).publish()

        // The toolbar is set up only when the initial scan has run and the onboarding status is
        // true; otherwise it stays as the layout defines it.
        if (viewModel.isInitialScanPerformed()) {
            if (viewModel.getOnBoardingStatus()) {
                setupToolbar(view)
            }
        }

        // Re-reads the asset value. A key that is present but null gives an empty string, which
        // the next check then replaces with the user's email from the view model.
        arguments?.let {
            if(it.containsKey("value"))
                email = it.getString("value") ?: ""
        }

        if(email.isEmpty()) {
            email = viewModel.getUserEmail()
        }

        // Only the phone type swaps the icon; every other type keeps the icon from the layout.
        if (assetType == AssetType.PHONE){
            requireView().findViewById<com.android.mcafee.widget.ImageView>(R.id.assetTypeIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_phone, context?.theme))
        }

        McLog.d("OnBoardingDWVerificationFragment", "dws_Scanning_emailId:- $email")
        requireView().findViewById<TextView>(R.id.dwsVerifyEmailId).text = email
        // The view model receives the final value after the fallback, not the raw argument.
        viewModel.setEmailId(email)
        // Three outcomes follow: no threats, threats with basic-scan eligibility, and threats
        // without it.
        if (threatCount == 0) { //no_threats.
            // Published only in the no-threat branch.
            BreachesCardEvent().publish()
            requireView().findViewById<TextView>(R.id.dwsVerifyEmailTitle).text =
                getString(R.string.no_threats_verify_email_title_text)
            requireView().findViewById<TextView>(R.id.dwsVerifyEmailDesc).text =
                getString(R.string.no_threats_verify_email_desc_text)
            requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus).setImageResource(R.drawable.illo0009)
            requireView().findViewById<MaterialButton>(R.id.btnDwsSendOtp)
                ?.setText(getString(R.string.keep_checking))
            requireView().findViewById<MaterialButton>(R.id.btnDwsCancelOtp).text = getString(R.string.not_now)
            // The protection score event is sent only when the line is actually made visible.
            if (viewModel.isProtectionScoreEnabled()) {
                viewModel.sendProtectionScreenEvent()
                requireView().findViewById<LinearLayout>(R.id.pscore_line).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.pscore_line).visibility = View.GONE
            }
        } else {
            // Eligible users get HTML-formatted texts with the count inserted and no cancel
            // button, so only back press or the toolbar can open the cancel dialog.
            if (dwsBasicScan.isEligible()) { //basic eligible user
                viewModel.sendScreenAnalytics()
                // Caps the shown number. For example, 150 becomes "99+", while 99 is shown as
                // "99".
                if (threatCount > 99) {
                    requireView().findViewById<TextView>(R.id.dwsVerifyEmailTitle).setText(
                        getSpannedString(String.format(getString(R.string.threats_verify_email_basic_user_title_text), "99+")))
                } else {
                    requireView().findViewById<TextView>(R.id.dwsVerifyEmailTitle).setText(
                        getSpannedString(String.format(getString(R.string.threats_verify_email_basic_user_title_text), threatCount.toString()))
                    )
                }
                requireView().findViewById<TextView>(R.id.dwsVerifyEmailDesc).setText(
                    getSpannedString(getString(R.string.threats_verify_email_basic_user_desc_text))
                )
                requireView().findViewById<MaterialButton>(R.id.btnDwsCancelOtp).visibility = View.GONE
            } else { //non-basic eligible user
                requireView().findViewById<TextView>(R.id.dwsVerifyEmailTitle).text =
                    getString(R.string.threats_verify_email_title_text)
                requireView().findViewById<TextView>(R.id.dwsVerifyEmailDesc).text =
                    getString(R.string.threats_verify_email_desc_text)
                requireView().findViewById<MaterialButton>(R.id.btnDwsCancelOtp).text = getString(R.string.not_now)
            }
            // Both threat branches share this image and the review label on the main button.
            requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus).setImageResource(R.drawable.illo0047)
            requireView().findViewById<MaterialButton>(R.id.btnDwsSendOtp)
                ?.setText(getString(R.string.review_breaches))
        }
        // The same handler runs in all three branches; only the label differs.
        requireView().findViewById<MaterialButton>(R.id.btnDwsSendOtp)?.setOnClickListener {
            startOtpFlow()
        }
        // The cancel button is restyled in code as a tertiary, transparent button, even when the
        // eligible branch has hidden it.
        requireView().findViewById<MaterialButton>(R.id.btnDwsCancelOtp).setTextAppearance(
            requireContext(),
            R.style.MFE_TertiaryButtonStyle
        )
        requireView().findViewById<MaterialButton>(R.id.btnDwsCancelOtp).setBackgroundColor(
            requireContext().getColor(R.color.transparent_color)
        )
        requireView().findViewById<MaterialButton>(R.id.btnDwsCancelOtp).setOnClickListener {
            showCancelDialog()
        }
        // Registered before the result LiveData below. Both watch the same current back-stack
        // entry.
        observeBackStackEntry()
        //override system back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,object :
            OnBackPressedCallback(true){
            // The callback is created enabled and tied to viewLifecycleOwner, so while the view
            // exists, system back opens the cancel dialog instead of popping this screen.
            override fun handleOnBackPressed() {
                showCancelDialog()
            }
        } )
        // Watches for a Bundle under "btn_selected". An action_taken of "keep_checking" sends a
        // new code, and any other value, including a missing one, leaves the flow by origin.
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>("btn_selected", null)?.observe(viewLifecycleOwner) { payload ->
            if (payload != null) {
                if (payload.getString("action_taken").equals("keep_checking")){
                    retryOtp()
                } else {
                    navigateBackByTrigger()
                }
            }
        }
    }

    /**
     * Clears the label so the progress bar is the only thing shown on the button while a request
     * runs.
     */
    private fun setSendingState() {
        requireView().findViewById<MaterialButton>(R.id.btnDwsSendOtp)?.setText("")
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    /**
     * Restores whichever label onViewCreated chose for the current threatCount and hides the
     * progress bar.
     */
    private fun restoreSendOtpButton() {
        if (threatCount == 0) {
            requireView().findViewById<MaterialButton>(R.id.btnDwsSendOtp)?.setText(
                getString(
                    R.string.keep_checking
                )
            )
        } else {
            requireView().findViewById<MaterialButton>(R.id.btnDwsSendOtp)?.setText(
                getString(
                    R.string.review_breaches
                )
            )
        }
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Shows the sending state, then waits for the view model's response while the view is alive. A
     * null or non-Bundle response counts as a failure.
     */
    private fun sendOtp() {
        setSendingState()
            viewModel.requestOTPForAsset(assetType, email).observe(viewLifecycleOwner, object : Observer<Any?> {
                override fun onChanged(obj: Any?) {
                    val data = obj as? Bundle
                    // On success, the retry counter resets, the button comes back, and the
                    // returned transaction id goes to the bottom sheet with a timer value of 0.
                    if (data?.getString("status") == "SUCCESS") {
                        retryCount = 0
                        requireView().findViewById<MaterialButton>(R.id.btnDwsSendOtp)?.isClickable = true
                        restoreSendOtpButton()
                        Toast.makeText(context, getString(R.string.otp_send_success), Toast.LENGTH_SHORT).show()
                        transactionId = data.getString(
                            "transaction_id",
                            ""
                        )
                        // The success event reports an empty error so it matches the failure event
                        // below in shape.
                        viewModel.otpGeneratedEvent("pps_otp_generated", otpCode = "", emailId = email, sendOtpError = "")
                        navigateToOtpVerification(email, transactionId, 0)
                    } else {
                        requireView().findViewById<MaterialButton>(R.id.btnDwsSendOtp)?.isClickable = true
                        restoreSendOtpButton()
                        val errorCode = data?.getString(viewModel.ERROR_CODE)
                        // A missing reason is reported as "unknown".
                        val errorReason = data?.getString(viewModel.ERROR_MESSAGE) ?: "unknown"
                        viewModel.otpGeneratedEvent("pps_otp_generated", otpCode = "", emailId = email, sendOtpError = errorReason)
                        // A null or blank code becomes "1001" for both analytics and failure
                        // handling, while a code such as "E42" passes through unchanged.
                        val finalErrorCode = if (errorCode.isNullOrBlank()) "1001" else errorCode
                        // The failure is published with a fixed screen name and the send endpoint
                        // path.
                        val errorAction = ErrorActionAnalytics(screenName = "dws_scan_verify_email",
                            errorCode = finalErrorCode, apiUri = "OTP/v1/SendOtp")
                        errorAction.publish()
                        onOtpSendFailed(finalErrorCode)
                    }
                }
            })
    }

    /**
     * Eligible users never request a code here. They go to the upgrade dialog, and the whole
     * identity graph is popped inclusively.
     */
    private fun startOtpFlow() {
        if (dwsBasicScan.isEligible()) {
            val bundleForNextNav =
                NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()
            val intent = NavigationUri.DWM_BASIC_SCAN_UPGRADE_DIALOG.uri
            findNavController().navigate(intent, bundleForNextNav)

        } else {
                sendOtp()
        }
    }

    /**
     * Same request as the main button but without the eligibility check; it is used by the
     * keep_checking result.
     */
    private fun retryOtp() {
       sendOtp()
    }

    /**
     * Any asset type other than EMAIL is treated as phone verification for the OTP type.
     */
    private fun navigateToOtpVerification(value: String, transactionId: String, timerValue: Long) {
        val bundle = Bundle().apply {
            putSerializable(
                "otp_type",
                if (assetType == AssetType.EMAIL) OtpVerificationBottomSheet.OTPType.EMAIL_VERIFICATION else OtpVerificationBottomSheet.OTPType.PHONE_VERIFICATION
            )
            putSerializable("type", assetType)
            putString("value", value)
            putString("transaction_id", transactionId)
            putString("trigger", trigger)
            putLong("timer_value", timerValue)
        }
        NavigationHelper.navigate(
            findNavController(),
            R.id.otpVerificationBottomSheet,
            R.id.otpVerificationBottomSheet,
            bundle
        )
    }

    /**
     * Legacy mode separates block-level HTML elements with blank lines.
     */
    private fun getSpannedString(stringHtml: String): Spanned {
        return HtmlCompat.fromHtml(stringHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The threat count is passed into the dialog URI as text.
     */
    private fun showCancelDialog() {
        findNavController().navigate(NavigationUri.OTP_VERIFICATION_CANCEL_DIALOG.getUri(threatCount.toString()))
    }

    /**
     * On each resume of this back-stack entry, looks for a verified Asset under
     * "asset_otp_verify_success". The key is removed before navigating so a later resume does not
     * navigate again. A LifecycleEventObserver added while the entry is already resumed receives
     * ON_RESUME at once.
     */
    private fun observeBackStackEntry() {
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.lifecycle?.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_RESUME
                && navBackStackEntry.savedStateHandle.contains(
                    "asset_otp_verify_success"
                )) {

                val asset = navBackStackEntry.savedStateHandle.get<Asset>(
                    "asset_otp_verify_success"
                )
                navBackStackEntry.savedStateHandle.remove<Asset>(
                    "asset_otp_verify_success"
                )

                asset?.let {
                    // Navigation is posted through UIThreadHandler rather than run inside the
                    // lifecycle callback.
                    UIThreadHandler.runOnUIThread {
                        navigateToBreachesScan(it)
                    }
                }
            }
        })
    }

    /**
     * Passes the asset's email, or an empty string when it is null, along with its public id, an
     * add-asset flag and the current threat count to the scan progress screen.
     */
    private fun navigateToBreachesScan(asset: Asset) {
        val bundle = Bundle().apply {
            putString(
                "value",
                asset.value.email ?: ""
            )
            putString(
                "asset_public_id",
                asset.publicId
            )
            putBoolean(
                "IS_FROM_ADD_ASSET",
                true
            )
            putInt(
                "threat_count",
                threatCount
            )
        }

        NavigationHelper.navigate(
            findNavController(),
            R.id.action_onBoardingDWVerificationFragment_to_dwsBreachesScanProgressFragment,
            R.id.dwsBreachesScanProgressFragment,
            bundle = bundle
            )
    }

    /**
     * Each of the first four consecutive failures sees retryCount at 0 through 3, increments it
     * and shows a retry popup. The fifth sees 4, resets the counter and opens error support. A
     * success in between starts the count again.
     */
    private fun onOtpSendFailed(errorCode: String) {
        if (retryCount >= 4) {
            retryCount = 0
            //Handle Error here
            if (activity == null)
                return
            UIThreadHandler.runOnUIThread {
                navigateToErrorSupport(errorCode = errorCode)
            }
        } else {
            retryCount++
            PopupUtility.showPopup(requireContext(),
                resources.getString(R.string.email_verify_error_title),
                resources.getString(R.string.email_verify_error_desc),
                resources.getString(R.string.email_verify_error_action),
                resources.getString(R.string.send_otp_error_dialog_dismiss),
                object : PopupUtility.OnClickListener {
                    // Calls sendOtp directly, so a retry skips the eligibility check in
                    // startOtpFlow.
                    override fun onClick() {
                        //Retry
                        sendOtp()
                    }
                })
        }
    }

    /**
     * Turns an empty code into "1001" and picks a route by threatCount. With no threats, it
     * returns to the email OTP verification URI and pops up to this screen; with threats, it
     * returns to the identity breach URI and pops up to personalInfoMonitorFragment.
     */
    private fun navigateToErrorSupport(errorCode: String) {
        val ecode = if (errorCode.isNullOrEmpty()) "1001" else errorCode

        val errorAnalyticsData = ErrorAnalyticsSupportData("", "", "")

        // The navigation itself keeps the pop target (inclusive false), while the options inside
        // ErrorSupportData pop it inclusively for the later return.
        val bundleForNextNav: NavOptions
        val bundle = if (threatCount == 0) {
            bundleForNextNav =
                NavOptions.Builder().setPopUpTo(R.id.onBoardingDWVerificationFragment, false).build()
            ErrorSupportData(
                ecode,
                getString(R.string.personal_info_monitoring_title),
                getString(R.string.go_to_identity_protection),
                errorAnalyticsData,
                NavigationUri.URI_DWS_EMAIL_OTP_VERIFICATION_SCREEN.uri.toString(),
                NavOptions.Builder().setPopUpTo(R.id.onBoardingDWVerificationFragment, true).build()
            ).toJson()
        } else {
            bundleForNextNav =
                NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, false).build()
            ErrorSupportData(
                ecode,
                getString(R.string.personal_info_monitoring_title),
                getString(R.string.go_to_identity_protection),
                errorAnalyticsData,
                NavigationUri.URI_IDENTITY_BREACH.uri.toString(),
                NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, true).build()
            ).toJson()
        }

        // The error data travels as JSON inside the error support URI.
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(bundle),
            bundleForNextNav
        )
    }

    /**
     * Shows the toolbar with a back arrow and title, and its navigation click opens the same
     * cancel dialog as system back.
     */
    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar)?.apply {
            visibility = View.VISIBLE
        }
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        view.findViewById<Toolbar>(R.id.toolbar)?.apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
        }
        view.findViewById<Toolbar>(R.id.toolbar)?.apply {
            setNavigationContentDescription(getString(R.string.go_back))
        }
        toolbarTitle?.text = getString(R.string.title_dark_web)

        view.findViewById<Toolbar>(R.id.toolbar)?.apply {
            setNavigationOnClickListener {
                showCancelDialog()
            }
        }
    }
    /**
     * Eligible users first have the stored email cleared. Dashboard, identity home, services and
     * unknown origins pop the whole identity graph, while the settings and add-asset origins pop
     * to a specific destination instead.
     */
    private fun navigateBackByTrigger() {
        if (dwsBasicScan.isEligible()) {
               McLog.d("OnBoardingDWVerificationFragment", "DWEnrollment - Removing stored primary email")
               mAppStateManager.setEmail("")
        }

        val bundleForNextNav =
            NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()

        if (fromWhere == IdentityTrigger.DASHBOARD_CARD.value) {
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), bundleForNextNav)
        } else if (fromWhere == IdentityTrigger.IDENTITY_HOME.value) {
            findNavController().navigate(NavigationUri.URI_IDENTITY_BREACH.uri, bundleForNextNav)
        } else if (fromWhere == IdentityTrigger.IDENTITY_SETTING.value) {
            val bundle = NavOptions.Builder().setPopUpTo(R.id.identityBreachesEmailsListFragment, true).build()
            findNavController().navigate(NavigationUri.IDENTITY_EMAIL_SETTINGS_SCREEN.uri, bundle)
        } else if (fromWhere == IdentityTrigger.SERVICES.value) {
            findNavController().navigate(NavigationUri.URI_SERVICES.uri, bundleForNextNav)
        } else if (fromWhere == IdentityTrigger.IDENTITY_ADD_ASSET_LANDING.value) {
            val bundle = NavOptions.Builder().setPopUpTo(R.id.identityProtectionFragment, true).build()
            findNavController().navigate(NavigationUri.URI_DWS_Add_ASSET.uri, bundle)
        } else {
            // Any unmatched origin, including an empty one, falls back to the default dashboard.
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), bundleForNextNav)
        }
    }
    /**
     * Adds layout-parameter adjustment for the status image and 4dp top and bottom padding for the
     * verify layout on top of the base adjustment.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus).let {
            adjustLayoutParam(it)
        }
        requireView().findViewById<LinearLayout>(R.id.verify_email_layout).let {
            adjustMarginAndPadding(it, null, ViewAdjustmentUtils.Padding.Builder().setTop(resources.getDimension(R.dimen.dimen_4dp).toInt())
                .setBottom(resources.getDimension(R.dimen.dimen_4dp).toInt()).build())
        }
    }
}
