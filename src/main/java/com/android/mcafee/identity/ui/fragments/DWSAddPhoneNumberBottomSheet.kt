/*
 * Collects a phone number and a short description in a bottom sheet, then starts one-time-password
 * verification to add that number as a monitored asset. Typing drives two watchers whose flags,
 * together with the privacy checkbox, decide whether Next is enabled. Next validates the number
 * through the country picker and checks connectivity. It then fetches the phone assets already on
 * the account and requests an OTP only when none matches the entered full number. Results arrive
 * as Bundles through LiveData observed on the view lifecycle, and every outcome ends in navigation
 * or an inline error; form values travel in navigation arguments under the same keys the sheet
 * reads back on creation.
 */
package com.android.mcafee.identity.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.common.utils.Utils
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.DWSPhoneNumberViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentityViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.SpannableUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.MFETextWatcher
import com.hbb20.CountryCodePicker
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class DWSAddPhoneNumberBottomSheet  : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var mProductSettings: ProductSettings
    /**
     * Keys read from a failed OTP result bundle; missing values fall back to "1001" and "unknown"
     * in handleOtpResult.
     */
    companion object {
        const val ERROR_MESSAGE = "error_msg"
        const val ERROR_CODE = "error_code"
        val TAG = DWSAddPhoneNumberBottomSheet::class.java.toString()

    }

    @Inject
    lateinit var commonPhoneUtils:CommonPhoneUtils

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Failure counter compared against 4 in handleFetchError; it is reset to 0 on a successful OTP
     * request and again just before the error-support screen opens.
     */
    private var errorCount = 0
    /**
     * Read from the "trigger" argument and forwarded unchanged to the OTP screen.
     */
    private var trigger :String="";
    /**
     * Set from a successful OTP response, then passed both to the analytics event and to the OTP
     * screen.
     */
    private var transactionId: String = ""
    /**
     * Prefill for the phone field, read from the "asset_id" argument; "" when absent.
     */
    private var  assetId : String  = ""
    private var nickName :String =""
    /**
     * Used here only to build the privacy notice text in setPrivacyText.
     */
    lateinit var viewModelIdentity:IdentityViewModel

    /**
     * Activity-scoped, so the chosen country and privacy acceptance outlive this sheet while the
     * activity lives; it also serves the asset fetch and OTP requests.
     */
    private lateinit var phoneNumberViewModel: DWSPhoneNumberViewModel
    /**
     * The formatting watcher currently attached to the phone field. It is kept so countryChanged
     * can detach it, and it must be assigned by createPhoneTextWatcher before countryChanged runs.
     */
    private lateinit var textWatcher: PhoneNumberFormattingTextWatcher

    private var countryCode :String = ""
    /**
     * phoneValid and descriptionValid mean only "field is non-empty"; they are set by the two text
     * watchers and combined with the checkbox in updateNextButtonState.
     */
    private var phoneValid = false
    private var descriptionValid = false
    /**
     * Link span shared by the older-user message and the privacy notice. On tap it snapshots the
     * form into a Bundle under the keys that onCreate and onViewCreated read back, then opens the
     * privacy disclosure.
     */
    private val clickablePrivacy = object : ClickableSpan() {
        override fun onClick(view: View) {
            val bundle = Bundle().apply {
                putString("asset_id", requireView().findViewById<EditText>(R.id.tietPhoneNumber).text.toString())
                // The country here comes from the picker's selected name code, while
                // onPrivacyClick passes the countryCode field instead.
                putString(" country_code", requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryNameCode)
                putString("nick_name", requireView().findViewById<EditText>(R.id.description).text.toString())
                putString("privacy_policy_accepted", requireView().findViewById<CheckBox>(R.id.check_older).isChecked.toString())
                putString("asset", AssetType.PHONE.value)
                putBoolean(
                        "is_add_button_enabled",
                        requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled
                )

            }
            NavigationHelper.navigate(
                findNavController(),
                    R.id.action_add_phonenumber_to_identityPrivacyDisclosureFragment,
                    R.id.identityPrivacyDisclosure,
                bundle
            )
            }
        // Keeps the base link styling but turns off the underline the span would otherwise draw.
        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            tp.isUnderlineText = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before viewModelFactory is used on the next line; otherwise the
        // lateinit access throws.
        AndroidSupportInjection.inject(this)
        phoneNumberViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(DWSPhoneNumberViewModel::class.java)
        viewModelIdentity = ViewModelProvider(requireActivity(), viewModelFactory)[IdentityViewModel::class.java]

        // Missing keys fall back to "", so a sheet opened without arguments starts with empty
        // fields.
        arguments?.let { args ->
            args.getString("from_where", "")
            trigger = args.getString("trigger", "")
            assetId = args.getString("asset_id", "")
            nickName = args.getString("nick_name", "")

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dws_add_phone_number_bottom_sheet, container, false)

    }

    override fun onResume() {
        super.onResume()
        // Re-enables dismissal by back press or outside tap each time the sheet resumes.
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Published on every view creation, including when the sheet is recreated after returning
        // from another destination.
        val analytics = IdentityScreenAnalytics(
            screenName = "dialing_code",
            screenType = "list",
            feature = "identity"
        )
        analytics.publish()

        // Must run before anything that can fire the picker's country-change listener, because
        // countryChanged reads textWatcher, which only createPhoneTextWatcher assigns.
        setupCountryPicker()

        requireView().findViewById<MaterialButton>(R.id.btnNext).setOnClickListener {
            onNextClick(it)
        }

        requireView().findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // A prior acceptance hides both the checkbox and its message; updateNextButtonState then
        // treats the GONE checkbox as satisfied.
        if(phoneNumberViewModel.isUserAcceptedPrivacyDisclosure()){
            requireView().findViewById<CheckBox>(R.id.check_older).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.older_message).visibility=View.GONE
        }
        else
        {
            buildOlderMessage(clickablePrivacy)
            // Formats the acceptance template with a space-prefixed product name and an empty
            // second argument, then sets it as plain text without link spans.
            val finaltext = String.format(
                getString(R.string.accept_privacy_text),
                " " + getString(R.string.mcafee),
                ""
            )
            val text = getString(R.string.check_older_message) + " " + finaltext
            requireView().findViewById<TextView>(R.id.older_message).setText(
                text
            )
        }

        // The !! throws if the fragment has no context, which is not expected once onViewCreated
        // runs.
        val underlineText: String = context?.resources?.getString(R.string.privacy_disclosure_text)!!

        val content = SpannableString(underlineText)
        // Spans the whole string, so the entire disclosure label is underlined.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)

        requireView().findViewById<TextView>(R.id.privacy_disclosure).apply {
            text = content

            setOnClickListener { onPrivacyClick(it)}
        }

        // Receives a Bundle that another destination places in this entry's SavedStateHandle under
        // "country_item". The initial value is null, so the first emission is null, and
        // onCountrySelected ignores it.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>("country_item", null)?.observe(viewLifecycleOwner) {
            onCountrySelected(it)
        }

        // Any toggle re-evaluates Next, since the checkbox is one of its three conditions when
        // visible.
        requireView().findViewById<CheckBox>(R.id.check_older).setOnCheckedChangeListener { _, _ ->
            updateNextButtonState()
        }

        // The counter starts at 50, and the description watcher shows 50 minus the length, e.g.
        // "Home phone" (10 chars) gives 40. It only displays the number and does not limit input.
        requireView().findViewById<TextView>(R.id.tvCount).text = "50"

        requireView().findViewById<EditText>(R.id.description).addTextChangedListener(MFETextWatcher( requireView().findViewById<EditText>(R.id.description), object : MFETextWatcher.IMFETextWatcher {
            override fun afterTextChanged(view: View?, s: Editable?) {
                // s.toString() on null gives "null", but the text watcher path normally passes the
                // field's Editable.
                requireView().findViewById<TextView>(R.id.tvCount).text = (50 - s.toString().length).toString()
                // A non-empty description gets a check icon and the "correct" border on its
                // wrapper layout; an empty one clears the icon and uses the neutral border.
                descriptionValid = s != null && s.isNotEmpty()
                updateNextButtonState()
                if (s != null && s.isNotEmpty()) {
                    setFieldStyle(
                            TextInputLayout.END_ICON_CUSTOM,
                            requireView().findViewById<TextInputLayout>(R.id.til_description),
                            R.drawable.ic_correct_info,
                            null,  requireView().findViewById<LinearLayout>(R.id.layoutDesc),
                            R.drawable.correct_info_border)
                } else {
                    setFieldStyle(
                            TextInputLayout.END_ICON_NONE,
                            requireView().findViewById<TextInputLayout>(R.id.til_description),
                            R.drawable.ic_correct_info,
                            null,  requireView().findViewById<LinearLayout>(R.id.layoutDesc),
                            R.drawable.no_info_border)
                }
            }
        }))

        // Restores the values written by the privacy-disclosure bundle. The check is a string
        // compare with "true", so a missing key leaves the box unchecked.
        requireView().findViewById<CheckBox>(R.id.check_older).isChecked = arguments?.getString("privacy_policy_accepted") == "true"
        // Setting the phone text two lines below runs the phone watcher, which recomputes the
        // enabled state from the flags.
        requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled= arguments?.getBoolean("is_add_button_enabled",false) == true
        // The picker and its label both show the country held by the view model, so a country
        // chosen earlier in the activity is kept.
        requireView().findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode(phoneNumberViewModel.currentCountry)
        requireView().findViewById<EditText>(R.id.tietPhoneNumber).setText(assetId)
        requireView().findViewById<EditText>(R.id.description).setText(nickName)
        requireView().findViewById<TextView>(R.id.countryPicker).text = phoneNumberViewModel.currentCountry
        // Tapping the country row opens the country-list sheet; its result comes back through the
        // "country_item" observer above.
        requireView().findViewById<LinearLayout>(R.id.llCcp).setOnClickListener{navigateToCountryList()}
        setPrivacyText()

    }
 /**
  * Builds the privacy notice from IdentityViewModel using primaryColor for both colors, so context
  * must be present or the !! throws. The last character is then replaced with the disclosure icon
  * via an ImageSpan, which needs the text to be non-empty. LinkMovementMethod is what lets the
  * ClickableSpan inside receive taps.
  */
 private  fun setPrivacyText() {
     val urlColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)
     val color = context?.resources?.getColor(R.color.primaryColor, context?.theme)
     val spannablePrivacy = viewModelIdentity.privacyText(context, color!!, urlColor!!, clickablePrivacy)
     spannablePrivacy.setSpan(
         ImageSpan(requireContext(), R.drawable.ic_privacy_discloser),
         spannablePrivacy.length - 1,
         spannablePrivacy.length,
         0
     )
     requireView().findViewById<TextView>(R.id.privacy_notice).text = spannablePrivacy
     requireView().findViewById<TextView>(R.id.privacy_notice).movementMethod = LinkMovementMethod.getInstance()
 }

    /**
     * Passes the current country and the country list parsed by the view model from its JSON asset
     * to the country-list sheet.
     */
    private fun  navigateToCountryList() {
        val bundle = Bundle().apply {
            putString("country_code", phoneNumberViewModel.currentCountry)
            putParcelableArrayList("country_list", phoneNumberViewModel.getJsonDataFromAsset())
        }

        NavigationHelper.navigate(
            findNavController(),
            R.id.action_identityAddPhoneNumberBottomSheet_to_identityCountryListSelectionBottomSheet,
            R.id.identityCountryListSelectionBottomSheet,
            bundle
        )
    }

    /**
     * Clears any previous error, then validates, checks connectivity and starts the asset lookup;
     * the button shows a progress state until a result handler calls hideProgress.
     */
    @SuppressLint("SetTextI18n")
    private fun onNextClick(view: View) {
        requireView().findViewById<TextView>(R.id.tvErrorMessage).text = ""

        // Validation is done by the picker on the selected country code combined with the carrier
        // number field registered in setupCountryPicker.
        if (!requireView().findViewById<CountryCodePicker>(R.id.ccp).isValidFullNumber) {
            requireView().findViewById<TextView>(R.id.tvErrorMessage).text = getString(R.string.invalid_phone_number)
            setFieldStyle(
                TextInputLayout.END_ICON_CUSTOM,
                requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber),
                R.drawable.ic_incorrect_info,
                requireView().findViewById<EditText>(R.id.tietPhoneNumber) ,
                null,
                R.drawable.incorrect_info_border)
        } else {
            // commonPhoneUtils decides connectivity; offline input never reaches fetchAssets.
            if (commonPhoneUtils.isConnectedToInternet(context)) {
                showProgress()
                fetchAssets()
            } else {
                // This local value shadows the trigger field, so the no-internet screen receives
                // the identity-protection label rather than the argument value.
                val trigger = getString(R.string.identity_protection)
                val assetValue = requireView().findViewById<EditText>(R.id.tietPhoneNumber).text.toString()
                // The sheet is dismissed first, and the no-internet URI carries the label and the
                // typed number.
                dismissAllowingStateLoss()
                findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf<String>(trigger,assetValue)))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onPrivacyClick(view: View){
        val bundle = Bundle().apply {
            putString("asset_id", requireView().findViewById<EditText>(R.id.tietPhoneNumber).text.toString())
            putString(" country_code", countryCode)
            putString("nick_name", requireView().findViewById<EditText>(R.id.description).text.toString())
            putString("privacy_policy_accepted", requireView().findViewById<CheckBox>(R.id.check_older).isChecked.toString())
            putString("asset", AssetType.PHONE.value)
            putBoolean(
                    "is_add_button_enabled",
                    requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled
            )

        }
        NavigationHelper.navigate(
                findNavController(),
                R.id.action_add_phonenumber_to_identityPrivacyDisclosureFragment,
                R.id.identityPrivacyDisclosure,
                bundle
        )
    }

    private fun onCountrySelected(bundle: Bundle?) {
        bundle?.let {
            requireView().findViewById<TextView>(R.id.countryPicker).text = it.getString("country_code")
            val selectedCountryCode = it.getString("country_code")
            requireView().findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode(selectedCountryCode)
            requireView().findViewById<TextView>(R.id.countryPicker).text = selectedCountryCode
            phoneNumberViewModel.currentCountry = selectedCountryCode!!
            // Example: if the default country is "US" and "IN" is picked, international_desc is
            // shown; picking "US" again restores the standard description.
            if (phoneNumberViewModel.getDefaultCountry() == selectedCountryCode) {
                requireView().findViewById<TextView>(R.id.tvAddPhoneNumberDescription).text = requireContext().resources.getString(R.string.phone_number_bottom_sheet_description)
            } else {
                requireView().findViewById<TextView>(R.id.tvAddPhoneNumberDescription).text = requireContext().resources.getString(R.string.international_desc)
            }
        }
    }

    /**
     * Sends the asset type, the value and the current description text, and routes every emission
     * of the returned LiveData to handleOtpResult.
     */
    private fun requestOtp(type: AssetType, value: String) {
        phoneNumberViewModel.requestOTPForAsset(
                type, value,
                requireView().findViewById<EditText>(R.id.description).text.toString()
        )
                .observe(viewLifecycleOwner) {
                    handleOtpResult(value, type, it)
                }
    }

    private fun handleOtpResult(assetValue: String, assetType: AssetType, bundle: Bundle?) {
        // Only the exact status "SUCCESS" takes the success branch; a null bundle or any other
        // status goes to the failure branch.
        when (bundle?.getString("status")) {
            "SUCCESS" -> {
                // A success resets the failure counter, shows a toast, records the transaction id
                // and opens OTP entry with a timer value of 0.
                errorCount = 0
                hideProgress()
                Toast.makeText(context, getString(R.string.otp_send_success), Toast.LENGTH_SHORT).show()
                transactionId = bundle.getString("transaction_id", "")
                phoneNumberViewModel.otpGeneratedEvent("pps_otp_generated", assetValue, "","", transactionId)
                navigateToOtp(assetType, assetValue, transactionId, 0)
            }
            else -> {
                hideProgress()
                // The sheet is dismissed before the error is handled.
                dismissAllowingStateLoss()
                val errorCode = bundle?.getString(ERROR_CODE)?: "1001"
                val errorMessage =bundle?.getString(ERROR_MESSAGE)?: "unknown"
                phoneNumberViewModel.otpGeneratedEvent("pps_otp_generated", assetValue, "",errorMessage, "")
                handleFetchError(if (errorCode.isNotBlank()) errorCode else "1001")
            }
        }
    }

    /**
     * Packs everything the OTP sheet needs, including the description as "label"; the only caller
     * passes a timerValue of 0.
     */
    private fun navigateToOtp(type: AssetType, value: String, transactionId: String, timerValue: Long) {
        val bundle = Bundle().apply {
            putSerializable("otp_type", OtpVerificationBottomSheet.OTPType.PHONE_VERIFICATION)
            putSerializable("type", type)
            putString("value", value)
            putString("transaction_id", transactionId)
            putString("label", requireView().findViewById<EditText>(R.id.description).text.toString())
            putString("trigger",trigger )
            putLong("timer_value", timerValue)

        }
        NavigationHelper.navigate(
                findNavController(),
                R.id.action_identityAddPhoneNumberBottomSheet_to_otpVerificationBottomSheet,
                R.id.otpVerificationBottomSheet,
                bundle
        )
    }

    private fun handleFetchError(errorCode: String) {
        // Once the counter has reached 4, it is reset and the error-support screen is posted to
        // the UI thread. Below that count, only the inline fetch error is shown.
        if (errorCount >= 4) {
            errorCount = 0
            // Without an attached activity, the method returns after the reset and nothing is
            // navigated.
            activity ?: return
            UIThreadHandler.runOnUIThread {
                navigateToErrorSupport(errorCode)
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvErrorMessage).setText(getString(R.string.fetch_asserts_error))
        }
    }

    /**
     * An empty code becomes "1001". The screen is opened with a pop up to
     * personalInfoMonitorFragment that keeps that fragment. The JSON-encoded data also carries an
     * identity-breach URI, a button label and a second, inclusive pop-up option for the support
     * screen to use.
     */
    private fun navigateToErrorSupport(errorCode: String) {
        val errorCodeData = if (TextUtils.isEmpty(errorCode)) "1001" else errorCode
        val errorAnalyticsSupportData = ErrorAnalyticsSupportData("", "", "")
        val options = NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, false).build()

        val title = getString(R.string.personal_info_monitoring_title)
        val btnTxt = getString(R.string.go_to_identity_protection)
        val navUri = NavigationUri.URI_IDENTITY_BREACH.getUri().toString()
        val stackOption = NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, true).build()

        val errorSupportData = ErrorSupportData(
                errorCodeData,
                title,
                btnTxt,
                errorAnalyticsSupportData,
                navUri,
                stackOption
        )
        findNavController().navigate(
                NavigationUri.ERROR_SUPPORT.getUri(errorSupportData.toJson()),
                options
        )
    }

    /**
     * Applies the end-icon mode and drawable, then the background drawable bg to whichever of
     * editText or linearLayout is non-null; callers pass exactly one of them.
     */
    private fun setFieldStyle(endIconMode: Int, textInputLayout: TextInputLayout, endIcon: Int, editText: EditText?, linearLayout: LinearLayout?, bg: Int) {
        textInputLayout.endIconMode = endIconMode
        textInputLayout.setEndIconDrawable(ContextCompat.getDrawable(requireContext(), endIcon))
        editText?.background = ContextCompat.getDrawable(requireContext(), bg)
        linearLayout?.background = ContextCompat.getDrawable(requireContext(), bg)
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the sheet's view is destroyed.
     */
    private fun fetchAssets() {
        phoneNumberViewModel.fetchAssets(AssetType.PHONE).observe(viewLifecycleOwner) {
            handleFetchAssetsResult(it)
        }
    }

    private fun handleFetchAssetsResult(bundle: Bundle?) {

        // Success is the string equal to Status.SUCCESS.name; a null bundle counts as failure.
        val status = bundle?.getString("status") == Status.SUCCESS.name
        if (status) {
            // Keeps only the parsed phone assets whose value.phone string equals the picker's
            // fullNumber exactly, so a number already on the account is detected only if both
            // strings match.
            val assets = phoneNumberViewModel.parseAssetsResponse(
                    bundle.getString("response"),
                    AssetType.PHONE.value
            )?.filterTo(ArrayList<Asset>()) { res -> res.value.phone == requireView().findViewById<CountryCodePicker>(
                R.id.ccp
            ).fullNumber }

            // A null parse result is treated the same as no match. Privacy acceptance is stored
            // before the OTP request, so the checkbox is hidden the next time the sheet opens.
            if (assets.isNullOrEmpty()) {
                phoneNumberViewModel.setUserAcceptedPrivacyDisclosure(true)
                requestOtp(AssetType.PHONE, requireView().findViewById<CountryCodePicker>(R.id.ccp).fullNumber!!)
            } else {
                // A match means the number is already added: the progress state ends, the field is
                // styled as incorrect and the duplicate message is shown.
                hideProgress()
                setFieldStyle(
                    TextInputLayout.END_ICON_CUSTOM,
                    requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber),
                    R.drawable.ic_incorrect_info,
                    requireView().findViewById<EditText>(R.id.tietPhoneNumber),
                    null,
                    R.drawable.incorrect_info_border
                )
                requireView().findViewById<TextView>(R.id.tvErrorMessage).text = getString(R.string.phone_already_added_error)
            }
        } else {
            // A failed fetch shows the generic fetch error, styles the field as incorrect and logs
            // the failure.
            requireView().findViewById<TextView>(R.id.tvErrorMessage).text = getString(R.string.fetch_asserts_error)
            setFieldStyle(
                TextInputLayout.END_ICON_CUSTOM,
                requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber),
                R.drawable.ic_incorrect_info,
                requireView().findViewById<EditText>(R.id.tietPhoneNumber),
                null,
                R.drawable.incorrect_info_border
            )
            hideProgress()
            McLog.d(AddEmailBottomSheet.TAG, "fetchAssets FAILED")
        }
    }

    private fun setupCountryPicker() {
        // Registering the field lets the picker read the carrier number for isValidFullNumber and
        // fullNumber.
        requireView().findViewById<CountryCodePicker>(R.id.ccp).registerCarrierNumberEditText(requireView().findViewById<EditText>(R.id.tietPhoneNumber))
        requireView().findViewById<CountryCodePicker>(R.id.ccp).setArrowSize(resources.getDimensionPixelSize(R.dimen.dimen_11dp))
        requireView().findViewById<CountryCodePicker>(R.id.ccp).setCurrentTextGravity(CountryCodePicker.TextGravity.LEFT)
        requireView().findViewById<CountryCodePicker>(R.id.ccp).setArrowColor(R.color.common_grey)
        // A country change swaps the formatting watcher so formatting follows the new country.
        requireView().findViewById<CountryCodePicker>(R.id.ccp).setOnCountryChangeListener {
            countryChanged()

        }
        // The first watcher formats for whatever country the picker has selected at this point.
        requireView().findViewById<EditText>(R.id.tietPhoneNumber).addTextChangedListener(createPhoneTextWatcher())
    }

    // Replaces the formatting watcher so it formats for the newly selected country
    private fun countryChanged() {
        // The old watcher is removed first; otherwise two formatters for different countries would
        // both rewrite the text.
        requireView().findViewById<EditText>(R.id.tietPhoneNumber).removeTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(R.id.tietPhoneNumber).addTextChangedListener(createPhoneTextWatcher())


    }


    /**
     * Next is enabled only when the phone field and description are non-empty and the checkbox is
     * either hidden or checked. For example, with both fields filled and the box visible but
     * unchecked, Next stays disabled.
     */
    private fun updateNextButtonState() {
        requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled = phoneValid && (requireView().findViewById<CheckBox>(R.id.check_older).visibility == View.GONE || requireView().findViewById<CheckBox>(R.id.check_older).isChecked) && descriptionValid
    }

    /**
     * Assigns the new watcher to textWatcher as a side effect, which countryChanged relies on for
     * later removal.
     */
    private fun createPhoneTextWatcher(): TextWatcher {
        textWatcher =  object : PhoneNumberFormattingTextWatcher(requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryNameCode) {
            override fun afterTextChanged(s: Editable?) {
                // The base class formats the Editable first, so the checks below see the formatted
                // text.
                super.afterTextChanged(s)

                phoneValid = s != null && s.isNotEmpty()
                updateNextButtonState()

                // Clears any error set on the layout before restyling.
                requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber).error  = null
                if (s != null && s.isNotEmpty()) {

                    // Counts only digits. "(555) 123-4567" gives 10 and the correct style; 11 or
                    // more gives the incorrect style; fewer gives the neutral style. Validity for
                    // Next is separate and only needs non-empty text.
                    if(s.replace(Regex("[^0-9]+"), "").length == 10)
                    {
                        setFieldStyle(
                                TextInputLayout.END_ICON_CUSTOM,
                                requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber),
                                R.drawable.ic_correct_info,
                                requireView().findViewById<EditText>(R.id.tietPhoneNumber),
                                null,
                                R.drawable.correct_info_border)
                    }
                    else if (s.replace(Regex("[^0-9]+"), "").length > 10)
                    {
                        setFieldStyle(
                                TextInputLayout.END_ICON_CUSTOM,
                                requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber),
                                R.drawable.ic_incorrect_info,
                                requireView().findViewById<EditText>(R.id.tietPhoneNumber),
                                null,
                                R.drawable.incorrect_info_border)
                    }
                    else
                    {
                        setFieldStyle(
                                TextInputLayout.END_ICON_NONE,
                                requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber),
                                R.drawable.ic_correct_info,
                                requireView().findViewById<EditText>(R.id.tietPhoneNumber),
                                null,
                                R.drawable.no_info_border )
                    }

                }

            }
        }
    return textWatcher

    }

    /**
     * Builds secondary-colored message text followed by a linked acceptance sentence and a period.
     * The link span runs from an offset computed from the unformatted template plus the app name,
     * to the end of the formatted sentence. Colors and context are forced with !!, so it must run
     * while attached.
     */
    private fun buildOlderMessage(span: ClickableSpan): SpannableStringBuilder {
        val color = context?.resources?.getColor(R.color.secondaryTextColor, context?.theme)
        val urlColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)
        val builder = SpannableStringBuilder().apply {
            val firstIdx = 0
            append(SpannableUtils.spanText(color!!, firstIdx, context?.resources?.getString(R.string.check_older_message).plus(" ").length, context?.resources?.getString(R.string.check_older_message).plus(" ")))
            // This length is computed before String.format, so it uses the raw template rather
            // than the formatted sentence.
            val endOfLink = getString(R.string.accept_privacy_text) + " " + Utils.getAppName(mProductSettings)
            val builder=getString(R.string.accept_privacy_text)
            val finaltext = String.format(builder, Utils.getAppName(mProductSettings), context?.resources?.getString(R.string.privacy_disclosure_text))
            append(SpannableUtils.spanWithHyperLinkText(urlColor!!, endOfLink.length - 10, finaltext.length, finaltext, span))
            // The trailing period uses the same secondary color as the first part.
            append(SpannableUtils.spanText(color, firstIdx, firstIdx + 1, "."))
        }
        return builder
    }

    /**
     * Restores the Next label and hides the spinner; it pairs with showProgress.
     */
    private fun hideProgress() {
        requireView().findViewById<MaterialButton>(R.id.btnNext).text = getString(R.string.next)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun showProgress() {
        requireView().findViewById<MaterialButton>(R.id.btnNext).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    /**
     * Adds the base class's bottom padding to the Cancel button on Chrome OS.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.btnCancel), padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
    }

    /**
     * The title is the only header the base class should resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.add_ph_number_title)
    }
}
