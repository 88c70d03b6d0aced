/*
 * A bottom sheet that collects a six-digit one-time code and uses it either to verify an email or
 * phone asset or to unlock private breach details, then routes the outcome. onCreate reads the
 * arguments into fields and binds a view model scoped to the activity. onViewCreated wires the
 * input watcher, the sheet callback, an optional cool-down timer and three buttons. Each tap goes
 * to requestOtp, resendOtp or verifyOtp, which choose a view-model call by otpType and observe the
 * returned LiveData on the view lifecycle. Their handlers refresh transactionId, start or end the
 * cool-down, show errors, and pass success to dispatchResultOnUi. As a Subscriber, onHandle reacts
 * to the member-setting result.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.eventsbus.events.EventResult
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.getHtmlText
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityAssetActionEvents
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.data.DWEnrollmentStatus
import com.android.mcafee.identity.data.OTPErrorCodes
import com.android.mcafee.identity.event.EventDeleteAsset
import com.android.mcafee.identity.event.VZApplyMemberSettingEvent
import com.android.mcafee.identity.event.VZEventDwmEnrollment
import com.android.mcafee.identity.event.VZEventOTPDialogDismiss
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel
import com.android.mcafee.identity.utils.DWSDateUtility
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.MFETextWatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachDetailResponse
import com.zenrivio.dws.einstein.data.RequestOTPResponse
import com.zenrivio.pps.settings.events.VZApplyMemberSettingEventResult
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Implements Subscriber so that handleVerifyResult can register it for
 * VZApplyMemberSettingEventResult, which onHandle then receives.
 */
class OtpVerificationBottomSheet : BaseBottomSheetDialogFragment(), Subscriber {

    companion object {
        /**
         * TAG for this class.
         */
        val TAG = OtpVerificationBottomSheet::class.java.toString()
    }

    /** View model instance. */
    private lateinit var viewModel: OnBoardingDWVerificationViewModel

    /** OTP cool down time, default - first time. */
    private var coolDownTime: Long = 0L

    @Inject
    lateinit var flowStateManager: FlowStateManager

    @Inject
    lateinit var mStateManager: AppStateManager

    /** View model factory. */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Cool-down length in milliseconds from the "timer_value" argument. When it is positive,
     * onViewCreated starts the countdown with it before any tap, so the sheet opens with the input
     * locked.
     */
    private var timerValue: Long = 0L


    // OTP states
    private var enteredOtp: String = ""
    /**
     * Picks which view-model calls requestOtp, resendOtp and verifyOtp make: the asset calls for
     * EMAIL_VERIFICATION and PHONE_VERIFICATION, the breach calls for BREACH_PWD_VERIFICATION.
     */
    private var otpType: OTPType = OTPType.EMAIL_VERIFICATION
    private var assetType: AssetType = AssetType.EMAIL
    private var assetValue: String = ""
    private var assetLabel: String = ""
    /**
     * Starts from the "transaction_id" argument and is replaced on every successful generate or
     * resend response. Resend and verify always send the latest value.
     */
    private var transactionId: String = ""
    /**
     * Used, together with assetPublicId, only by the BREACH_PWD_VERIFICATION calls.
     */
    private var breachRefId: String = ""
    private var assetPublicId: String = ""
    /**
     * The value "dwmBasic" changes where dispatchResultOnUi navigates and makes onSlide publish
     * VZEventOTPDialogDismiss.
     */
    private var trigger: String = ""

    /**
     * Routes a verified result. A PHONE asset always goes to the personal-info monitor after 5 s,
     * whatever the result type. An Asset result shows a toast now and acts after 5 s. Any other
     * result, such as a BreachDetailResponse, is written at once to the monitor's back-stack
     * entry. getBackStackEntry throws when the named destination is not on the back stack, so
     * those destinations must be present.
     */
    private fun dispatchResultOnUi(result: Any) {
        // Returns early when the fragment is no longer attached, because the later steps need a
        // context, a NavController and string resources.
        if (activity == null) {
            return
        }
        UIThreadHandler.runOnUIThread {
            if (assetType == AssetType.PHONE) {
                // The phone path also enables the breach sync, because this branch is reached for
                // phones from either verify handler.
                viewModel.enableToSyncDWMAccountBreach()
                val bundle = Bundle().apply {
                    putString("asset", assetType.value)
                    putString("asset_value", assetValue)
                    putString("nick_name", assetValue)
                    putString("trigger", trigger)
                    putBoolean("IS_FROM_ADD_ASSET",true)
                }
                // The sheet stays open for 5000 ms, with its toast shown, before it navigates and
                // dismisses itself.
                UIThreadHandler.postDelayed({
                    Toast.makeText(
                        context,
                        getString(R.string.otp_verify_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_otpVerificationBottomSheet_to_personalInfoMonitorFragment,
                        R.id.personalInfoMonitorFragment,
                        bundle
                    )
                    dismissAllowingStateLoss()
                }, 5000)
            } else if (result is Asset) {
                Toast.makeText(context, getString(R.string.otp_verify_success), Toast.LENGTH_SHORT)
                    .show()
                UIThreadHandler.postDelayed({
                    // trigger is read when the delayed block runs, not when it is posted.
                    if (trigger == "dwmBasic") {
                        val bundle = Bundle().apply {
                            putString("value", result.value.email ?: "")
                            putString("asset_public_id", result.publicId)
                            putBoolean("IS_FROM_ADD_ASSET",true)
                        }
                        NavigationHelper.navigate(
                            findNavController(),
                            R.id.action_otpVerificationBottomSheet_to_dwsBreachesScanProgressFragment,
                            R.id.dwsBreachesScanProgressFragment,
                            bundle
                        )
                    } else {
                        val fragmentEntry =
                            findNavController().getBackStackEntry(R.id.onBoardingDWVerificationFragment)

                        // Hands the verified Asset back through the onboarding fragment's
                        // SavedStateHandle under "asset_otp_verify_success", then closes the sheet
                        // without navigating.
                        fragmentEntry.savedStateHandle["asset_otp_verify_success"] = result
                        dismissAllowingStateLoss()
                    }
                }, 5000)
            } else {
                Toast.makeText(context, getString(R.string.otp_verify_success), Toast.LENGTH_SHORT)
                    .show()
                // Both trigger cases write the result under "otp_verify_success" on the
                // personal-info monitor's entry and dismiss.
                if (trigger == "dwmBasic") {
                    val fragmentEntry =
                        findNavController().getBackStackEntry(R.id.personalInfoMonitorFragment)

                    fragmentEntry.savedStateHandle["otp_verify_success"] = result
                    dismissAllowingStateLoss()
                } else {
                    val fragmentEntry =
                        findNavController().getBackStackEntry(R.id.personalInfoMonitorFragment)

                    fragmentEntry.savedStateHandle["otp_verify_success"] = result
                    dismissAllowingStateLoss()
                }

            }
        }
    }

    /**
     * Publishes an EventDeleteAsset for the stored primary-email asset ID, carrying a new
     * LiveData, and returns that same LiveData so the caller can observe the Bundle posted to it.
     */
    fun removeAsset(): MutableLiveData<Bundle> {
        val assetId = mStateManager.assetIdForPrimaryEmail
        val deleteAssetData = MutableLiveData<Bundle>()
        //Remove the asset
        val eventDeleteAsset = EventDeleteAsset(assetId, deleteAssetData)
        Command.publish(eventDeleteAsset)
        return deleteAssetData
    }

    /**
     * Removes the primary email asset and observes the result.
     */
    private fun observeAssetRemoval(fragment: OtpVerificationBottomSheet){
        // Observes on viewLifecycleOwner, so it must run while the view exists. Updates stop once
        // the view is destroyed.
        fragment.removeAsset().observe(fragment.viewLifecycleOwner) {
            handleRemoveAssetResult(fragment, it)
        }
    }

    private fun handleRemoveAssetResult(this0: OtpVerificationBottomSheet, it: Bundle?) {
        // A "SUCCESS" status republishes the dark-web enrollment. Any other status, or a null
        // Bundle, records STATUS_DELETE_ASSET_PENDING for later retry.
        when (it?.getString("status")) {
            "SUCCESS" -> {
                //Call again DWSMonitor
                Command.publish(VZEventDwmEnrollment())
            }
            else -> {
                this0.mStateManager.primaryFlowPendingApiCalls =
                    DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value
            }
        }
    }

    private fun onVerifyButtonClick(
        this0: OtpVerificationBottomSheet,
        it: View
    ) {
        // The only work of a Verify tap. The watcher enables the button only when the field holds
        // exactly six characters.
        this0.verifyOtp()
    }

    private fun onVerifyResendClick(
        this0: OtpVerificationBottomSheet,
        it: View
    ) {
        // Clears the field and its error, then disables Resend and hides the message before the
        // network call, so Resend cannot be tapped again until showSecurityMessage re-enables it.
        // The result lands in handleOtpGenerated.
        this0.clearOtpInput()
        this0.disableResendCode()
        this0.resendOtp()
    }

    private fun onGetNewCodeClick(
        this0: OtpVerificationBottomSheet,
        it: View
    ) {
        this0.clearOtpInput()
        this0.disableResendCode()
        // Blocks repeat taps on Get new code. handleResendOtpResponse makes it clickable again on
        // both success and failure.
        this0.requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).isClickable = false
        this0.requestOtp()
    }

    private fun clearOtpInput() {
        requireView().findViewById<EditText>(R.id.etOtp).setText("")
        requireView().findViewById<TextView>(R.id.errorPinview).visibility = View.GONE
    }

    // Disable resend code and hide the security code message
    private fun disableResendCode() {
        requireView().findViewById<MaterialButton>(R.id.verifyOtpResendCode).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility = View.GONE
    }

    // Request OTP
    private fun requestOtp() {
        // Called from the Get new code button. Both branches feed handleResendOtpResponse, which
        // re-enables input without starting a cool-down.
        when (otpType) {
            OTPType.EMAIL_VERIFICATION, OTPType.PHONE_VERIFICATION -> {
                viewModel.requestOTPForAsset(assetType, assetValue, assetLabel)
                    .observe(viewLifecycleOwner) {
                        handleRequestOtpResult(this, it)
                    }
            }

            OTPType.BREACH_PWD_VERIFICATION -> {
                // The breach request also identifies the breach and the asset, so the code is tied
                // to that breach record.
                viewModel.requestOTPForBreach(breachRefId, assetPublicId, assetType, assetValue)
                    .observe(viewLifecycleOwner) {
                        handleBreachRequestResult(this, it)
                    }
            }
        }
    }

    /**
     * Forwards the asset request result to the shared resend-response handling.
     */
    private fun handleRequestOtpResult(this0: OtpVerificationBottomSheet, bundle: Bundle?) {
        this0.handleResendOtpResponse(bundle)
    }

    /**
     * Forwards the breach request result to the same handling as asset requests.
     */
    private fun handleBreachRequestResult(this0: OtpVerificationBottomSheet, it: Bundle?) {
        this0.handleResendOtpResponse(it)
    }

    // Resend OTP handling
    private fun resendOtp() {
        // Called from the Resend button. It passes the current transactionId, and both branches
        // feed handleOtpGenerated, which may start a cool-down.
        when (otpType) {
            OTPType.EMAIL_VERIFICATION, OTPType.PHONE_VERIFICATION -> {
                viewModel.resendOTPForAsset(assetType, assetValue, transactionId, assetLabel)
                    .observe(viewLifecycleOwner) {
                        handleResendOtpResult(this, it)
                    }
            }

            OTPType.BREACH_PWD_VERIFICATION -> {
                viewModel.resendOTPForBreach(
                    breachRefId,
                    assetPublicId,
                    assetType,
                    assetValue,
                    transactionId
                )
                    .observe(viewLifecycleOwner) {
                        handleBreachResendResult(this, it)
                    }
            }
        }
    }

    /**
     * Forwards the asset resend result to handleOtpGenerated.
     */
    private fun handleResendOtpResult(this0: OtpVerificationBottomSheet, it: Bundle?) {
        this0.handleOtpGenerated(it)
    }

    /**
     * Forwards the breach resend result to handleOtpGenerated.
     */
    private fun handleBreachResendResult(this0: OtpVerificationBottomSheet, it: Bundle?) {
        this0.handleOtpGenerated(it)
    }

    // Verify the entered OTP
    private fun verifyOtp() {
        // The spinner goes up first. resetVerifyButton takes it down on failure, on breach success
        // and on the already-added path, while asset success leaves it until the sheet closes.
        showVerifyLoading()
        // Captured before any handler clears the field, so enteredOtp keeps the submitted code.
        enteredOtp = requireView().findViewById<EditText>(R.id.etOtp).text.toString()
        requireView().findViewById<EditText>(R.id.etOtp).clearFocus()
        when (otpType) {
            OTPType.EMAIL_VERIFICATION, OTPType.PHONE_VERIFICATION -> {
                // For assets, submitting the code and adding the asset are a single call, answered
                // in handleVerifyResult.
                viewModel.addAsset(assetType, assetValue, transactionId, assetLabel, enteredOtp)
                    .observe(viewLifecycleOwner) {
                        handleVerifyResult(this, it)
                    }
            }

            OTPType.BREACH_PWD_VERIFICATION -> {
                // For breaches, the code unlocks the private breach detail, answered in
                // handleBreachVerifyResult.
                viewModel.getPrivateBreachDetail(
                    breachRefId,
                    assetPublicId,
                    assetType,
                    assetValue,
                    transactionId,
                    enteredOtp
                )
                    .observe(viewLifecycleOwner) {
                        handleBreachVerifyResult(this, it)
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.otp_verification_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The analytics screen name depends on otpType. Email and breach sheets report
        // "onboarding" or "identity" from the view model.
        if (otpType == OTPType.PHONE_VERIFICATION) {
            IdentityScreenAnalytics(
                screenName = "bottom_sheet_confirm_country_code_phone",
                trigger = "identity"
            ).publish()
        } else {
            IdentityScreenAnalytics(
                screenName = "verify_email_default",
                trigger = if (viewModel.isOnboardingFlow()) "onboarding" else "identity"
            ).publish()
        }
        // The HTML description embeds viewModel.dwsEmailId, after onCreate has passed assetValue
        // to setEmailId. The PHONE branch below replaces this text.
        requireView().findViewById<TextView>(R.id.verifyOtpSheetDesc).text =
            getSpannedString(
                String.format(
                    getString(R.string.verify_email_otp_desc),
                    viewModel.dwsEmailId
                )
            )
        // Enabled here. startCoolDownPeriod below disables it again when timerValue is positive.
        requireView().findViewById<EditText>(R.id.etOtp).isEnabled = true
        requireView().findViewById<EditText>(R.id.etOtp)
            ?.addTextChangedListener(MFETextWatcher(requireView().findViewById<EditText>(R.id.etOtp),
                    object : MFETextWatcher.IMFETextWatcher {
                        // Runs on every edit. It restores the normal background, hides the pin
                        // error and the security message, and enables Verify only at exactly six
                        // characters. For example, a fifth digit leaves Verify disabled with
                        // no_info_border, and a sixth enables it with correct_info_border and the
                        // check icon.
                        override fun afterTextChanged(view: View?, s: Editable?) {

                            //If user wants to edit otp after failed (Attempts)
                            requireView().findViewById<EditText>(R.id.etOtp)
                                .setBackgroundResource(com.android.mcafee.framework.R.drawable.pin_bg)

                            requireView().findViewById<TextView>(R.id.errorPinview).visibility =
                                View.GONE
                            requireView().findViewById<MaterialButton>(R.id.btnEmailOtpVerify).isEnabled = requireView().findViewById<EditText>(R.id.etOtp)?.text?.length == 6

                            requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility =
                                View.GONE

                            // Uses the Editable passed in rather than re-reading the view.
                            // isNullOrBlank guards the null case before the length check.
                            if(!s.isNullOrBlank() && s.length == 6){
                                setInputState(
                                    endIconAction = -1,
                                    inputLayout = requireView().findViewById<TextInputLayout>(R.id.tilEmailOtp),
                                    icon = R.drawable.ic_correct_info,
                                    input = requireView().findViewById<EditText>(R.id.etOtp),
                                    backgroundDrawable = R.drawable.correct_info_border
                                )
                            }else{
                                setInputState(
                                    endIconAction = 0,
                                    inputLayout = requireView().findViewById<TextInputLayout>(R.id.tilEmailOtp),
                                    icon = R.drawable.ic_correct_info,
                                    input = requireView().findViewById<EditText>(R.id.etOtp),
                                    backgroundDrawable = R.drawable.no_info_border
                                )
                            }
                        }
                    })
            )

        // Finds the Material sheet container inside the dialog so a behavior callback can be
        // attached. requireDialog throws if the fragment is not showing as a dialog.
        val design_bottom_sheet = requireDialog().findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(design_bottom_sheet)
        bottomSheetBehavior.addBottomSheetCallback(object:  BottomSheetBehavior.BottomSheetCallback() {
            // Fires repeatedly while the sheet is dragged, so with trigger "dwmBasic" one drag can
            // publish several VZEventOTPDialogDismiss events.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if(trigger == "dwmBasic") {
                    Command.publish(VZEventOTPDialogDismiss())
                }
            }

            override fun onStateChanged(bottomShee: View, i: Int) {
                when (i) {
                    // Swiping the sheet fully down dismisses the fragment.
                    // dismissAllowingStateLoss allows this even after state is saved.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismissAllowingStateLoss()
                    }
                }
            }
        })


        // Start the cool down timer when a timer value was passed in
        if (timerValue > 0) {
            // timerValue is already in milliseconds and is passed straight to the CountDownTimer.
            startCoolDownPeriod(timerValue)
        }

        // Set click listeners
        requireView().findViewById<MaterialButton>(R.id.btnEmailOtpVerify)
            .setOnClickListener {
                onVerifyButtonClick(this, it)
            }

        requireView().findViewById<MaterialButton>(R.id.verifyOtpResendCode)
            .setOnClickListener {
                onVerifyResendClick(this, it)
            }

        requireView().findViewById<MaterialButton>(R.id.tvGetNewCode)
            .setOnClickListener {
                onGetNewCodeClick(this, it)
            }
        // For phones, the title and description change and the second description is hidden.
        // getHtmlText formats the number into the description.
        if (assetType == AssetType.PHONE) {
            requireView().findViewById<TextView>(R.id.verifyOtpSheetTitle).text =
                resources.getString(R.string.confirm_for_number)
            requireView().findViewById<TextView>(R.id.verifyOtpSheetDesc).text =
                getHtmlText(resources.getString(R.string.confirm_your_number_desc, assetValue))
            requireView().findViewById<TextView>(R.id.verifyOtpSheetDesc2).visibility =
                View.GONE
        }
    }

    /**
     * Supplies only the title view's ID to the base class hook.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.verifyOtpSheetTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the ViewModelProvider call, because viewModelFactory is
        // lateinit and unset until then.
        AndroidSupportInjection.inject(this)

        // Scoped to the activity, so this sheet shares one view model instance with other
        // fragments of the same activity that request this class.
        viewModel = ViewModelProvider(requireActivity(),
            viewModelFactory)[OnBoardingDWVerificationViewModel::class.java]


        // Each key falls back to its default when missing or of another type. For example, a
        // "timer_value" stored as an Int fails the Long cast and becomes 0L, so no cool-down
        // starts.
        arguments?.let { args ->
            otpType =
                args.get("otp_type") as? OTPType ?: OTPType.EMAIL_VERIFICATION
            assetType = args.get("type") as? AssetType ?: AssetType.EMAIL
            assetValue = args.get("value") as? String ?: ""
            assetLabel = args.get("label") as? String ?: ""
            transactionId = args.get("transaction_id") as? String ?: ""
            timerValue = args.get("timer_value") as? Long ?: 0L
            breachRefId = args.get("breach_ref_id") as? String ?: ""
            assetPublicId = args.get("asset_public_id") as? String ?: ""
            trigger = args.get("trigger") as? String ?: ""

        }
        // Runs even without arguments, in which case the empty default is passed.
        viewModel.setEmailId(assetValue)

    }


    /**
     * Receives the member-setting result subscribed in handleVerifyResult. Every event is cast to
     * EventResult, so any other event type would throw here.
     */
    override fun onHandle(event: Event) {
        val  eventResult : EventResult = event as EventResult
        if(eventResult.isSuccess){
            // Remove the primary email asset
            UIThreadHandler.runOnUIThread {
                // Posted to the UI thread because observing LiveData with viewLifecycleOwner needs
                // the main thread and a live view.
                observeAssetRemoval(this)
            }
        } else {
            // Update application - primary flow pending APIs with status
            mStateManager.primaryFlowPendingApiCalls = DWEnrollmentStatus.STATUS_UPDATE_EMAIL_PENDING.value
            // Records the pending email update and the new address so the app can retry it later.
            mStateManager.modifiedPrimaryEmail = assetValue
        }
    }

    // Get spanned string from html text.
    private fun getSpannedString(value: String): Spanned {
        // Legacy mode puts block-level HTML elements on separate lines.
        return HtmlCompat.fromHtml(
            value,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    // Start cool down period timer.
    private fun startCoolDownPeriod(coolDownPeriod: Long) {
        // Disables input and hides Resend and the security message, then shows Get new code as
        // unclickable with a countdown label. For example, 60000 ms gives roughly sixty one-second
        // ticks.
        McLog.d(TAG, "CoolDownPeriod :- $coolDownPeriod")
        requireView().findViewById<EditText>(R.id.etOtp).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.verifyOtpResendCode).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility = View.GONE

        requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).apply {
            visibility = View.VISIBLE
            isClickable = false
            setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primaryColor,
                    context?.theme
                )
            )
        }
        // The timer is started here. Its ticks and its finish each check for an attached activity
        // and post their UI work to the UI thread.
        object : CountDownTimer(coolDownPeriod, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (activity == null) {
                    return
                }

                UIThreadHandler.runOnUIThread {
                    // The label is refreshed with getMintsSecondsTime of the remaining
                    // milliseconds.
                    requireView().findViewById<MaterialButton>(R.id.tvGetNewCode)?.apply {
                        text = String.format(
                            getString(R.string.otp_verified_faild_cool_period_text),
                            DWSDateUtility.getMintsSecondsTime(
                                millisUntilFinished
                            )
                        )
                    }
                }
            }

            override fun onFinish() {
                if (activity == null) {
                    return
                }

                UIThreadHandler.runOnUIThread {
                    // Unlocks input and clears the stored cool-down expiry in the view model.
                    // showGetNewCodeButton then overwrites the "00.00" label with the action text.
                    requireView().findViewById<EditText>(R.id.etOtp).isEnabled = true
                    coolDownTime = 0L
                    viewModel.clearOTPCoolDownExpiryTime("")
                    requireView().findViewById<MaterialButton>(R.id.tvGetNewCode)?.apply {
                        text = String.format(
                            getString(R.string.otp_verified_faild_cool_period_text),
                            "00.00"
                        )
                    }
                    requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility =
                        View.GONE
                    showGetNewCodeButton()
                }
            }
        }.start()
    }

    // Get new code button display
    fun showGetNewCodeButton() {
        // Public, and called from the cool-down finish and two error cases. It makes Get new code
        // tappable with its action text and hides Resend, so only one of the two shows.
        requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).isClickable = true
        requireView().findViewById<MaterialButton>(R.id.tvGetNewCode)?.visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.verifyOtpResendCode)?.visibility =
            View.GONE
        requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).text =
            getString(R.string.otp_verified_faild_action_text)
        requireView().findViewById<MaterialButton>(R.id.tvGetNewCode)
            .setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primaryColor,
                    context?.theme
                )
            )
    }

    // Hide Security code sent message.
    private fun hideSecurityMessage() {
        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility = View.GONE
    }

    // Hide the security code message on the activity's UI thread
    private fun hideSecurityMessageLater() {
        // Does nothing when the fragment has been detached from its activity by the time the
        // delayed post runs.
        activity?.runOnUiThread {
            hideSecurityMessage()
        }
    }

    // Show resend code
    private fun showResendCodeButton() {
        // The reverse of showGetNewCodeButton: Resend becomes visible and Get new code is hidden.
        requireView().findViewById<MaterialButton>(R.id.tvGetNewCode)?.visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.verifyOtpResendCode)?.visibility =
            View.VISIBLE
    }

    // Send success analytics
    private fun publishSuccessAnalytics() {
        // Sends a fixed map that marks identity protection as enabled with an empty user
        // attribute.
        val map = HashMap<String, Any>()
        map["userAttribute"] = ("")
        map["product_idprotection_status"] = ("enable")
        Command.publish(SendAnalyticsEvent(map))
    }

    // Show loading when verify button is hit
    private fun showVerifyLoading() {
        // The label is blanked so that only the progress bar shows on the button.
        // resetVerifyButton restores the label.
        requireView().findViewById<MaterialButton>(R.id.btnEmailOtpVerify).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    // Set input state
    private fun setInputState(endIconAction: Int, inputLayout: TextInputLayout, icon: Int, input: EditText, backgroundDrawable: Int) {
        // Shared by the watcher and handleOtpError to set the end icon mode, the icon and the
        // field background together.
        inputLayout.endIconMode = endIconAction
        inputLayout.endIconDrawable = ContextCompat.getDrawable(requireContext(), icon)
        input.background = ContextCompat.getDrawable(requireContext(), backgroundDrawable)
    }

    // Handle email verification error cases
    private fun handleOtpError(errorCode: String?, errorMgs: String?) {
        // Each code picks a message and where it shows. The security message area also re-enables
        // Resend. The pin error under the field appears only when the field still has text. Every
        // case ends with the incorrect icon and border below.
        when {
            errorCode == OTPErrorCodes.OTP_INVALID_REQUEST_CODE.errorCode -> {
                //Invalid request, Kindly resend the code
                val displayMgs = getString(R.string.otp_invalid_request_error)
                showSecurityMessage(hideLater = false, displayMgs)
            }

            errorCode == OTPErrorCodes.OTP_COOL_DOWN_PERIOD_CODE.errorCode -> {
                // Please wait for a while and try again.
                val displayMgs = getString(R.string.otp_cool_down_period_error)
                showSecurityMessage(hideLater = false, displayMgs)
            }

            errorCode == OTPErrorCodes.OTP_TRANSACTION_KEY_CODE.errorCode -> {
                // Unique transactionId is invalid, Kindly resend the code
                val displayMgs = getString(R.string.otp_transaction_key_error)
                showSecurityMessage(hideLater = false, displayMgs)
                showGetNewCodeButton()
            }

            errorCode == OTPErrorCodes.OTP_ALREADY_USED_CODE.errorCode -> {
                // OTP already used, Kindly resend the code
                val displayMgs = getString(R.string.otp_already_used_error)
                showPinError(isError = true, displayMgs)
            }

            // Too many attempts: input is locked and Get new code appears, so a fresh code must be
            // requested.
            errorCode == OTPErrorCodes.OTP_OVER_USER_CODE.errorCode -> {
                // Maximum attempts reached.
                requireView().findViewById<EditText>(R.id.etOtp)?.isEnabled = false
                val displayMgs = getString(R.string.email_verify_attempt_failed_message)
                showPinError(isError = true, displayMgs)
                showGetNewCodeButton()
            }

            errorCode == OTPErrorCodes.OTP_INVALID_CODE.errorCode -> {
                // Please check the verification code and enter it again
                requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).visibility = View.GONE
                val displayMgs = getString(R.string.verify_email_otp_error_msg)
                showPinError(isError = true, displayMgs)
            }

            errorCode == OTPErrorCodes.OTP_NO_INTERNET.errorCode -> {
                // Something went wrong.Please check your internet connection and try again.
                requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).visibility = View.GONE
                val displayMgs = getString(R.string.verify_email_otp_no_internet_msg)
                showPinError(isError = true, displayMgs)
            }

            // A plain "409" code means the asset already exists. Instead of a message, this goes
            // to the IDPS asset check.
            errorCode == "409" -> {
                // Already added email
                requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).visibility = View.GONE
                handleEmailAlreadyAdded()
            }
            errorCode == OTPErrorCodes.API_FAILURE.errorCode -> {
                // Something not wrong
                val displayMgs = getString(R.string.something_not_wrong)
                showSecurityMessage(false, displayMgs)
            }
            else -> {
                // Also catches "unknown code" from a null Bundle and the empty code passed by
                // handleIdpsAssetsResult.
                val displayMgs = getString(R.string.something_not_wrong)
                showSecurityMessage(false, displayMgs)
            }

        }
        // Runs after every case, so this border replaces whatever background showPinError or the
        // watcher set.
        setInputState(
            endIconAction = -1,
            inputLayout = requireView().findViewById<TextInputLayout>(R.id.tilEmailOtp),
            icon = R.drawable.ic_incorrect_info,
            input = requireView().findViewById<EditText>(R.id.etOtp),
            backgroundDrawable = R.drawable.incorrect_info_border
        )
    }

    // Reset verify button
    private fun resetVerifyButton() {
        // Verify stays disabled until the watcher sees six characters again.
        requireView().findViewById<MaterialButton>(R.id.btnEmailOtpVerify).text =
            getString(R.string.verify_resend_otp_text)
        requireView().findViewById<MaterialButton>(R.id.btnEmailOtpVerify).isEnabled = false
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
            View.GONE
    }

    // Handle when email is already added in the domain.
    private fun handleEmailAlreadyAdded() {
        // Display loading before api call
        showVerifyLoading()
        // Keeps the spinner running during the lookup and tells the user the asset already exists.
        Toast.makeText(context, getString(R.string.email_already_added_error), Toast.LENGTH_SHORT)
            .show()
        // API call to fetch idps assets
        viewModel.getIDPSAssets().observe(viewLifecycleOwner) {
            handleIdpsAssetsResult(this, it)
        }
    }

    // Handle the fetched IDPS assets result.
    private fun handleIdpsAssetsResult(this0: OtpVerificationBottomSheet, it: Bundle?) {
        // The Bundle content is not read, only view-model state. If the user is enrolled and the
        // primary email owner is validated, it clears the whole identity graph, opens the breach
        // screen and closes the sheet. Otherwise handleOtpError("", "") shows the generic message.
        this0.resetVerifyButton()
        if (this0.viewModel.isUserEnrolledForIDPS()) {
            if (this0.viewModel.isPrimaryEmailOwnerValidated()) {
                val navOptions =  NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()
                this0.findNavController().navigate(NavigationUri.URI_IDENTITY_BREACH.uri,navOptions)
                this0.dismissAllowingStateLoss()
                return
            }
        }
        this0.handleOtpError("", "")
    }

    // Handle email verification failure.
    private fun handleOtpFailure(it: Bundle?) {
        resetVerifyButton()
        // A null Bundle gives "unknown code" and "unknown". That code matches no known case, so
        // handleOtpError uses its generic branch.
        val errorCode = it?.getString("error_code") ?: "unknown code"
        val errorMsg = it?.getString("error_msg") ?: "unknown"

        viewModel.otpValidatedEvent(
            "pps_otp_validated",
            assetValue,
            enteredOtp,
            "$errorCode : $errorMsg"
        )
        val schemeStatus =
            if (viewModel.isProtectionScoreEnabled()) "protection_score" else ""
        // Failure analytics are sent only for asset flows. The email field is added only when
        // assetType.value differs from AssetType.EMAIL.toString().
        if (otpType != OTPType.BREACH_PWD_VERIFICATION) {
            if (assetType.value == AssetType.EMAIL.toString())
                IdentityAssetActionEvents(
                    hitEventId = "pps_asset_added",
                    trigger = trigger,
                    category = flowStateManager.flowState.category,
                    category1 = schemeStatus,
                    assetType = assetType.value,
                    result = "failure",
                    screenName = "bottom_sheet",
                    assetId = "",
                    resultDetails = "$errorCode: $errorMsg",
                    monitorType = "enabled").publish()
            else
                IdentityAssetActionEvents(
                    hitEventId = "pps_asset_added",
                    trigger = trigger,
                    category = flowStateManager.flowState.category,
                    category1 = schemeStatus,
                    assetType = assetType.value,
                    result = "failure",
                    screenName = "bottom_sheet",
                    assetId = "",
                    email = assetValue,
                    resultDetails = "$errorCode: $errorMsg",
                    monitorType = "enabled").publish()
        }
        handleOtpError(errorCode, errorMsg)
    }

    // Show security message
    private fun showSecurityMessage(hideLater: Boolean, displayMsg: String?) {
        // Any message here also re-shows and re-enables Resend, reversing disableResendCode.
        requireView().findViewById<MaterialButton>(R.id.verifyOtpResendCode).isEnabled = true
        requireView().findViewById<MaterialButton>(R.id.verifyOtpResendCode).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).text = displayMsg
        if(hideLater){
            // Auto-hide after 3000 ms, used only for success notices. Error messages stay until
            // the next edit.
            UIThreadHandler.postDelayed({
                hideSecurityMessageLater()
            },3000)
        }
    }

    //  Show error message for PinView case
    private fun showPinError(isError: Boolean, errorMsg: String) {
        // The field must be cleared before the error is styled: setText("") fires the watcher,
        // which hides errorPinview and resets the background, and would otherwise undo the two
        // lines after it.
        if (isError && requireView().findViewById<EditText>(R.id.etOtp)?.text.toString()
                .isNotEmpty()
        ) {
            requireView().findViewById<EditText>(R.id.etOtp)?.setText("")
            requireView().findViewById<EditText>(R.id.etOtp)
                ?.setBackgroundResource(com.android.mcafee.framework.R.drawable.pin_error_bg)
            requireView().findViewById<TextView>(R.id.errorPinview).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.errorPinview).text = errorMsg
        }
    }

    /**
     * Handle OTP generation
     * This function handles the result of an OTP generation process and updates the UI accordingly.
     * @param it The `Bundle` containing the result details of the OTP generation request.
     *
     * The function checks the response status and performs actions based on the status:
     * - If the status is **SUCCESS**:
     *   - Retrieves the transaction ID from the bundle and updates the `transactionId` variable.
     *   - Parses the OTP response details from the bundle.
     *   - Starts a cooldown timer if `resendAfterSeconds` is set in the response.
     *   - Shows a confirmation message to the user that the code was sent.
     *   - Updates ViewModel to log the OTP generation.
     *
     * - If the status is **ERROR** or any other status:
     *   - Extracts error code and error message from the bundle for further handling.
     *   - Logs the OTP generation event in the ViewModel.
     *   - Invokes `handleOtpError` to display appropriate error messages and UI changes.
     */
    private fun handleOtpGenerated(it: Bundle?) {
        when (it?.getString("status")) {
            "SUCCESS" -> {
                // Keeps the new transaction ID so the next verify or resend refers to this code.
                transactionId = it!!.getString("transaction_id", "")
                // A missing "response" parses as "{}".
                val otpResponse = Gson().fromJson(it.getString("response", "{}"), RequestOTPResponse::class.java)
                val displayMsg = getString(R.string.verify_email_otp_security_code_resent)
                showSecurityMessage(hideLater = true, displayMsg = displayMsg)
                // Zero means no wait: input is unlocked and Get new code hidden. Any other value,
                // including a null parse result, starts a cool-down of seconds × 1000 ms. For
                // example, 45 gives 45000 ms, and null gives 0 ms, which ends almost at once and
                // shows Get new code.
                if (otpResponse?.resendAfterSeconds == 0L) {
                    requireView().findViewById<EditText>(R.id.etOtp)?.isEnabled = true
                    requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).visibility =
                        View.GONE
                } else {
                    startCoolDownPeriod(coolDownPeriod = ((otpResponse?.resendAfterSeconds ?: 0L) * 1000))
                }
                viewModel.otpGeneratedEvent(
                    "pps_otp_generated",
                    assetValue,
                    "" ,"")
            }

            else -> {
                // Error details are read with the view model's ERROR_CODE and ERROR_MESSAGE keys,
                // not the literal keys used by handleOtpFailure.
                val errorcode = it?.getString(viewModel.ERROR_CODE) ?: "unknown code"
                val errorMsg = it?.getString(viewModel.ERROR_MESSAGE) ?: "unknown"

                viewModel.otpGeneratedEvent(
                    "pps_otp_generated",
                    assetValue,
                    "", errorMsg)

                handleOtpError(errorcode, errorMsg)
            }
        }
    }

    // this function for Response of  resend code
    private fun handleResendOtpResponse(it: Bundle?) {
        // Handles the Get new code result. On success it stores the new transaction ID, unlocks
        // input, swaps to the Resend button and clears the field, without starting a cool-down.
        // Both outcomes make Get new code clickable again.
        when (it?.getString("status")) {
            "SUCCESS" -> {
                transactionId = it!!.getString("transaction_id", "")
                requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).isClickable = true
                requireView().findViewById<EditText>(R.id.etOtp)?.isEnabled = true
                showResendCodeButton()
                requireView().findViewById<EditText>(R.id.etOtp).setText("")
                showPinError(isError = true, "")
                val displayMsg = getString(R.string.otp_resent_code)
                // Shows the "code resent" notice, which hides itself after 3 s.
                showSecurityMessage(hideLater = true,displayMsg = displayMsg)
            }

            else -> {
                requireView().findViewById<MaterialButton>(R.id.tvGetNewCode).isClickable = true
                val errorcode = it?.getString(viewModel.ERROR_CODE) ?: "unknown code"
                val errorMsg = it?.getString(viewModel.ERROR_MESSAGE) ?: "unknown"
                handleOtpError(errorcode, errorMsg)
            }
        }
    }

    /**
     * Handle enter code response
     * This function processes the result of the OTP verification attempt and takes action based on the status.
     * @param it The `Bundle` containing the result details of the OTP verification attempt.
     *
     * The function performs the following tasks based on the status:
     * - If the status is **SUCCESS**:
     *   - It updates the UI and ViewModel to indicate successful OTP verification.
     *   - It triggers the dismissal of the OTP bottom sheet and updates related actions in the ViewModel.
     *   - Sends analytics events for OTP verification and email sync events.
     * - If the status is **ERROR** or any other status:
     *   - It invokes the `handleOtpFailure()` function to deal with the failure, logging the event and handling errors.
     */
    private fun handleVerifyResult(this0: OtpVerificationBottomSheet, it: Bundle?) {
        // On success it parses the Asset, sends analytics, clears the cool-down, and decides
        // enrollment by comparing this asset with the first enrolled primary email. It then always
        // hands the Asset to dispatchResultOnUi. Any other status goes to handleOtpFailure.
        when (it?.getString("status")) {
            "SUCCESS" -> {
                this0.viewModel.enableToSyncDWMAccountBreach()
                val response = it!!.getString("response")
                val assetResponse = Gson().fromJson(response, Asset::class.java)
                val schemeStatus =
                    if (this0.viewModel.isProtectionScoreEnabled()) "protection_score" else ""

                if (this0.assetType.value == AssetType.EMAIL.toString())
                    IdentityAssetActionEvents(
                        hitEventId = "pps_asset_added",
                        trigger = this0.trigger,
                        category = this0.flowStateManager.flowState.category,
                        category1 = schemeStatus,
                        assetType = this0.assetType.value,
                        result = "success",
                        resultDetails = "200: Success",
                        screenName = "bottom_sheet",
                        monitorType = "enabled",
                        assetId = assetResponse.publicId).publish()
                else

                        IdentityAssetActionEvents(
                            hitEventId = "pps_asset_added",
                            trigger = this0.trigger,
                            category = this0.flowStateManager.flowState.category,
                            category1 = schemeStatus,
                            assetType = this0.assetType.value,
                            result = "success",
                            screenName = "bottom_sheet",
                            email = this0.assetValue,
                            resultDetails = "200: Success",
                            monitorType = "enabled",
                            assetId = assetResponse.publicId).publish()

                this0.viewModel.otpValidatedEvent("pps_otp_validated", this0.assetValue, this0.enteredOtp, "")
                this0.viewModel.clearOTPCoolDownExpiryTime("")
                this0.viewModel.sendEmailValidationEvent(this0.assetValue)
                // The comparison ignores case, so values that differ only in letter case count as
                // the first primary email and trigger enrollment.
                if (this0.mStateManager.firstEnrolledPrimaryEmail.equals(this0.assetValue, true)) {
                    this0.viewModel.sendEnrollmentIDSEvent(this0.assetValue, "pps_ids_enrollment_complete")
                    this0.viewModel.setPrimaryEmailOtpVerifiedDone(true)
                    this0.viewModel.setUserEnrolledForDWS()
                    McLog.d(TAG, "DWEnrollment - Calling DWEnrollment API")
                    Command.publish(VZEventDwmEnrollment())
                } else if (this0.viewModel.isPrimaryEmailOwnerValidated()) {
                    //No-op
                } else {
                    McLog.d(TAG, "DWEnrollment - Primary Email got changed")
                    this0.viewModel.sendEnrollmentIDSEvent(this0.assetValue, "pps_ids_enrollment_complete")
                    this0.viewModel.setPrimaryEmailOtpVerifiedDone(true)
                    this0.viewModel.setUserEnrolledForDWS()
                    // Subscribes before publishing so that onHandle cannot miss the member-setting
                    // result.
                    VZApplyMemberSettingEventResult().subscribe(this0,false)
                    Command.publish(VZApplyMemberSettingEvent(this0.assetValue))
                    this0.viewModel.updateInitialScanPerformed()
                }
                this0.publishSuccessAnalytics()
                this0.dispatchResultOnUi(assetResponse)
            }

            else -> {
                this0.handleOtpFailure(it)
            }
        }
    }

    private fun handleBreachVerifyResult(
        this0: OtpVerificationBottomSheet,
        it: Bundle?,
    ) {
        // On success it parses the breach detail, with "{}" as the default, resets the Verify
        // button and dispatches the result. Unless the asset is a PHONE, that writes the detail to
        // the personal-info monitor's entry at once.
        when (it?.getString("status")) {
            "SUCCESS" -> {
                val response = it!!.getString("response", "{}")
                val breachDetailResponse =
                    Gson().fromJson(response, BreachDetailResponse::class.java)
                this0.viewModel.otpValidatedEvent(
                    "pps_otp_validated",
                    this0.assetValue,
                    this0.enteredOtp,
                    ""
                )
                this0.resetVerifyButton()
                this0.viewModel.clearOTPCoolDownExpiryTime("")
                this0.viewModel.sendEmailValidationEvent(this0.assetValue)
                this0.dispatchResultOnUi(breachDetailResponse)
            }

            else -> {
                this0.handleOtpFailure(it)
            }
        }
    }

    /** Different OTP types. */
    enum class OTPType {
        /**
         * The default when the "otp_type" argument is missing or of another type.
         */
        EMAIL_VERIFICATION,
        PHONE_VERIFICATION,
        /**
         * Uses the breach-specific request, resend and verify calls, which also send breachRefId
         * and assetPublicId.
         */
        BREACH_PWD_VERIFICATION
    }

}
