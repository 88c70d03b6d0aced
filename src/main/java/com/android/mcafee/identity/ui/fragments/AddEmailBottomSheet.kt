/*
 * Collects an email address to monitor, validates it as it is typed, and requires a
 * privacy-disclosure checkbox unless the disclosure was already accepted. onCreate must run first:
 * it reads the navigation arguments and obtains both view models that onViewCreated relies on.
 * onViewCreated then wires the listeners and may prefill the field. The Next button leads to
 * checkEmailAssets, which rejects addresses already stored as assets and hands new ones to
 * proceedWithEmail; when offline, the button opens a no-internet screen instead. The emailValid
 * field is written by the text watcher and prefillEmail and read by updateNextButtonState, so the
 * button state follows the latest validation.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.common.utils.Utils
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentityViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.SpannableUtils
import com.android.mcafee.util.StringValidationUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.indicator.MFETextWatcher
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.IdentityTrigger
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.data.AssetType

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class AddEmailBottomSheet : BaseBottomSheetDialogFragment() {
    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils
    /**
     * Navigation destination id used by proceedWithEmail for every origin except the dashboard
     * card; it stays 0 when the argument is missing or is not an Int.
     */
    private var destinationPath = 0
    /**
     * Address passed in the arguments; onViewCreated strips double quotes from it before deciding
     * whether to prefill.
     */
    private var emailValue: String = ""
    private var fromWhere = ""
    private var trigger = ""
    /**
     * Result of the latest validation, false until the text watcher or prefillEmail sets it.
     */
    private var emailValid: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_email_bottom_sheet, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Both view models are scoped to the host activity, so this sheet shares instances with
        // any other fragment that uses that activity as owner.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[IdentityMoniterEmailsListViewModel::class.java]

        viewModelIdentity =
            ViewModelProvider(requireActivity(), viewModelFactory)[IdentityViewModel::class.java]
        arguments?.let {
            destinationPath = it.get("destination_path") as? Int ?: 0
            emailValue = it.getString("email_value", "")
            fromWhere = it.getString("from_where", "")
            trigger = it.getString("trigger", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the disclosure is already accepted, the checkbox is hidden, and
        // updateNextButtonState treats a GONE checkbox as satisfied.
        if (viewModel.isUserAcceptedPrivacyDisclosure()) {
            view.findViewById<CheckBox>(R.id.check_older).visibility = View.GONE
            view.findViewById<TextView>(R.id.older_message).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.older_message)
                .apply {
                    text = buildOlderMessage(privacySpan)
                    movementMethod = LinkMovementMethod.getInstance()
                }
            updateCheckboxDescription(view.findViewById<CheckBox>(R.id.check_older).isChecked)
        }

        // The listener is registered before the checkbox is restored from the
        // privacy_policy_accepted argument. If the restored value changes the state, the button
        // and description are refreshed as well.
        view.findViewById<CheckBox>(R.id.check_older).setOnCheckedChangeListener { _, _ ->
            updateNextButtonState()
            updateCheckboxDescription(view.findViewById<CheckBox>(R.id.check_older).isChecked)
        }
        // The text is set before the watcher is attached, so this does not run validation;
        // prefillEmail sets emailValid directly for the same reason.
        view.findViewById<EditText>(R.id.etEmail).setText(emailValue)
        view.findViewById<CheckBox>(R.id.check_older).isChecked =
            arguments?.getString("privacy_policy_accepted") == "true"

        if (emailValue.contains('\"')) {
            emailValue = emailValue.replace("\"", "")
        }
        // A blank value or the literal DEFAULT skips prefilling, and with it the automatic asset
        // check.
        if (!TextUtils.isEmpty(emailValue.trim()) && emailValue != "DEFAULT") {
            prefillEmail(emailValue)
        }
        // Sets the initial button state: it stays disabled unless prefillEmail found a valid
        // address.
        updateNextButtonState()

        view.findViewById<EditText>(R.id.etEmail).addTextChangedListener(
            MFETextWatcher(
                view.findViewById(R.id.etEmail),
                object : MFETextWatcher.IMFETextWatcher {
                    override fun afterTextChanged(view: View?, s: Editable?) {
                        // An emptied field goes back to the neutral border with no end icon.
                        if (s.isNullOrEmpty()) {
                            setFieldStyle(
                                TextInputLayout.END_ICON_NONE, requireView().findViewById(R.id.emailTIL),
                                R.drawable.ic_incorrect_info, requireView().findViewById(R.id.etEmail), null,
                                R.drawable.no_info_border
                            )
                        } else {
                            // A non-empty field is validated on every edit. A valid address gets
                            // the correct-info icon and border; an invalid one gets the incorrect
                            // style.
                            emailValid = StringValidationUtils.isValidEmail(s.toString())
                            if (!emailValid) {
                                setFieldStyle(
                                    TextInputLayout.END_ICON_CUSTOM, requireView().findViewById(R.id.emailTIL),
                                    R.drawable.ic_incorrect_info, requireView().findViewById(R.id.etEmail), null,
                                    R.drawable.incorrect_info_border
                                )
                            } else {
                                setFieldStyle(
                                    TextInputLayout.END_ICON_CUSTOM, requireView().findViewById(R.id.emailTIL),
                                    R.drawable.ic_correct_info, requireView().findViewById(R.id.etEmail), null,
                                    R.drawable.correct_info_border
                                )
                            }
                            updateNextButtonState()
                        }
                    }

                }
            )
        )

        // Pressing Done with an invalid address shows the inline error. Returning false leaves the
        // action unconsumed, so the default IME handling still runs.
        view.findViewById<EditText>(R.id.etEmail).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!StringValidationUtils.isValidEmail(view.findViewById<EditText>(R.id.etEmail).text.toString())) {
                    setFieldStyle(
                        TextInputLayout.END_ICON_CUSTOM, view.findViewById(R.id.emailTIL),
                        R.drawable.ic_incorrect_info, view.findViewById(R.id.etEmail), null,
                        R.drawable.incorrect_info_border
                    )
                    view.findViewById<TextView>(R.id.tvErrorMessage).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tvErrorMessage)
                        .setText(getString(R.string.dialog_email_error))
                }
            }
            false
        }

        view.findViewById<EditText?>(R.id.etEmail)?.setOnFocusChangeListener { _, hasFocus ->
            val isEmailValid =
                StringValidationUtils.isValidEmail(view.findViewById<EditText>(R.id.etEmail).text.toString())
            // The error is shown only when focus leaves the field while it holds an invalid
            // address.
            if (!hasFocus && !isEmailValid) {
                setFieldStyle(
                    TextInputLayout.END_ICON_CUSTOM, view.findViewById(R.id.emailTIL),
                    R.drawable.ic_incorrect_info, view.findViewById(R.id.etEmail), null,
                    R.drawable.incorrect_info_border
                )
                view.findViewById<TextView>(R.id.tvErrorMessage).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvErrorMessage)
                    .setText(getString(R.string.dialog_email_error))
            }
        }

        view.findViewById<MaterialButton>(R.id.btnLetsCheck).setOnClickListener {
            // Hides any earlier error before a new attempt.
            view.findViewById<TextView>(R.id.tvErrorMessage).visibility = View.GONE
            if (commonPhoneUtils.isConnectedToInternet(context)) {
                checkEmailAssets(
                    view.findViewById<EditText>(R.id.etEmail).text.toString()
                )
            } else {
                // When offline, the sheet is dismissed and the no-internet screen receives the
                // page title and the typed address.
                val pageTitle = getString(R.string.add_email_title)
                val addedEmail = view.findViewById<EditText>(R.id.etEmail).text.toString()
                this.dismissAllowingStateLoss()
                findNavController().navigate(
                    NavigationUri.URI_NO_INTERNET.getUri(
                        arrayOf(
                            pageTitle,
                            addedEmail
                        )
                    )
                )
            }
        }
        setupPrivacyText()
        view.findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds three spans in order: the older-user message in the secondary color with a trailing
     * space, the formatted privacy sentence with the clickable link in the primary color, and a
     * closing period. Both colors are force-unwrapped, so this needs an attached context.
     */
    private fun buildOlderMessage(privacySpan: ClickableSpan): SpannableStringBuilder {
        val secondaryTxtColor =
            context?.resources?.getColor(R.color.secondaryTextColor, context?.theme)
        val primaryColor =
            context?.resources?.getColor(R.color.primaryColor, context?.theme)
        val temp = SpannableStringBuilder()
        val olderMessageText = "${context?.resources?.getString(R.string.check_older_message)} "
        temp.append(
            SpannableUtils.spanText(
                secondaryTxtColor!!,
                0,
                olderMessageText.length,
                olderMessageText
            )
        )
        // Used only to compute where the link starts; the displayed text is privacyMessage.
        val checkMessageText =
            getString(R.string.accept_privacy_text) + " " + Utils.getAppName(mProductSettings)
        val privacyMessage = String.format(
            getString(R.string.accept_privacy_text),
            Utils.getAppName(mProductSettings),
            context?.resources?.getString(R.string.privacy_disclosure_text)
        )
        // The link span starts ten characters before the end of the unformatted text plus app name
        temp.append(
            SpannableUtils.spanWithHyperLinkText(
                primaryColor!!,
                checkMessageText.length - 10,
                privacyMessage.length,
                privacyMessage,
                privacySpan
            )
        )
        temp.append(SpannableUtils.spanText(secondaryTxtColor, 0, 1, "."))
        return temp
    }

    /**
     * Packs the value, asset type, trigger, origin and an IS_FROM_ADD_ASSET flag for the next
     * screen. A dashboard-card origin always goes to the breach count progress fragment; any other
     * origin goes to destinationPath. The sheet is dismissed after navigating.
     */
    private fun proceedWithEmail(renderableData: String) {
        val bundle = Bundle()
        bundle.putString("value", renderableData)
        bundle.putString("type", AssetType.EMAIL.value)
        bundle.putString("trigger", trigger)
        bundle.putString("from_where", fromWhere)
        bundle.putBoolean("IS_FROM_ADD_ASSET", true)
        viewModel.setTriggerChannel("monitor_new_email")
        if (fromWhere == IdentityTrigger.DASHBOARD_CARD.value) {
            findNavController().navigate(
                R.id.dwsBreachCountProgressFragment,
                bundle
            )
        } else {
            findNavController().navigate(destinationPath, bundle)
        }
        this.dismissAllowingStateLoss()
    }

    /**
     * Link handler shared by the older-user message and the privacy notice.
     */
    private val privacySpan: ClickableSpan = object : ClickableSpan() {
        // Passes the typed address and the checkbox state under email_value and
        // privacy_policy_accepted, the keys that onCreate and onViewCreated read. This lets the
        // field and the checkbox be restored when the sheet is shown with these arguments.
        override fun onClick(textView: View) {
            val bundle = Bundle().apply {
                putString("email_value", requireView().findViewById<EditText>(R.id.etEmail).text.toString())
                putString("asset", AssetType.EMAIL.value)
                putString("privacy_policy_accepted", requireView().findViewById<CheckBox>(R.id.check_older).isChecked.toString())
            }
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_email_to_identityPrivacyDisclosureFragment,
                R.id.identityPrivacyDisclosure,
                bundle
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link styling applied by super but drops the underline.
            ds.isUnderlineText = false
        }
    }

    /**
     * Shows the progress state and observes the email asset list for the view's lifecycle. A
     * missing status counts as FAILURE, which shows the fetch error and the incorrect style.
     */
    private fun checkEmailAssets(renderableData: String) {
        showProgress()
        viewModel.fetchAssets(AssetType.EMAIL).observe(viewLifecycleOwner) { bundle ->
            if (bundle?.getString(
                    "status",
                    Status.FAILURE.name
                ) == Status.SUCCESS.name
            ) {
                val responseData = bundle?.getString("response") ?: ""
                val dataList = viewModel.parseAssetsResponse(responseData, AssetType.EMAIL.value)
                if (!dataList.isNullOrEmpty()) {
                    hideProgress()
                    if (dataList.any{renderableData.equals(it.value.email, ignoreCase = true)}) {
                        setFieldStyle(
                            TextInputLayout.END_ICON_CUSTOM, requireView().findViewById(R.id.emailTIL),
                            R.drawable.ic_incorrect_info, requireView().findViewById(R.id.etEmail), null,
                            R.drawable.incorrect_info_border
                        )
                        requireView().findViewById<TextView>(R.id.tvErrorMessage).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvErrorMessage)
                            .setText(getString(R.string.email_already_added_error))

                    } else {
                        // Acceptance of the disclosure is recorded only once a non-duplicate
                        // address is about to proceed.
                        viewModel.setUserAcceptedPrivacyDisclosure(true)
                        proceedWithEmail(renderableData)
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvErrorMessage).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvErrorMessage)
                    .setText(getString(R.string.fetch_asserts_error))
                setFieldStyle(
                    TextInputLayout.END_ICON_CUSTOM, requireView().findViewById(R.id.emailTIL),
                    R.drawable.ic_incorrect_info, requireView().findViewById(R.id.etEmail), null,
                    R.drawable.incorrect_info_border
                )
                hideProgress()
                McLog.d(TAG, "fetchAssets FAILED")
            }
        }
    }

    /**
     * Takes the privacy notice text from the identity view model and puts the privacy icon over
     * its last character, the range length - 1 to length. It uses requireView, so it must run
     * after the view exists, as at the end of onViewCreated.
     */
    private fun setupPrivacyText() {
        val textColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)
        val linkTextColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)
        val spannableString = viewModelIdentity.privacyText(
            context, textColor!!,
            linkTextColor!!, privacySpan
        )
        spannableString.setSpan(
            ImageSpan(
                this.requireContext(),
                R.drawable.ic_privacy_discloser
            ),
            spannableString.length - 1,
            spannableString.length,
            0
        )
        requireView().findViewById<com.android.mcafee.widget.TextView>(R.id.privacy_notice)
            .apply {
                text = spannableString
                movementMethod = LinkMovementMethod.getInstance()
            }
    }
    /**
     * Fills the field and sets emailValid without going through the watcher. The asset check
     * starts at once only when is_from_privacy_disclosure is false. A missing key also reads as
     * false, while absent arguments give null and skip the check.
     */
    private fun prefillEmail(email: String) {
        if(!TextUtils.isEmpty(email.trim())) {
            requireView().findViewById<EditText>(R.id.etEmail).setText(email)
            emailValid = StringValidationUtils.isValidEmail(email)
            if(arguments?.getBoolean("is_from_privacy_disclosure") == false) {
                // The button is enabled directly here, without the checkbox rule in
                // updateNextButtonState.
                requireView().findViewById<MaterialButton>(R.id.btnLetsCheck).isEnabled = true
                checkEmailAssets(email)
            }
        }
    }
    /**
     * Clears the button label so the progress bar appears in its place. hideProgress restores the
     * Next label.
     */
    private fun showProgress() {
        requireView().findViewById<MaterialButton>(R.id.btnLetsCheck).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }
    private fun hideProgress() {
        requireView().findViewById<MaterialButton>(R.id.btnLetsCheck).text =
            getString(R.string.identity_next)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }
    /**
     * Applies the end icon mode and icon to the input layout and the background to the field.
     * Every call in this class passes null for dobBg, so only the email field changes.
     */
    private fun setFieldStyle(endIconMode: Int, emailTil: TextInputLayout, endIcon: Int,
                              etEmail: EditText?, dobBg: LinearLayout?, background: Int
    ) {
        emailTil.endIconMode = endIconMode
        emailTil.endIconDrawable = ContextCompat.getDrawable(requireContext(), endIcon)
        etEmail?.background = ContextCompat.getDrawable(requireContext(), background)
        dobBg?.background =
            ContextCompat.getDrawable(requireContext(), background)
    }
    /**
     * Next is enabled only for a valid address with the checkbox hidden or checked. For example, a
     * valid address with a visible unchecked box leaves it disabled.
     */
    private fun updateNextButtonState() {
        val isNextEnabled = if (emailValid) {
            requireView().findViewById<CheckBox>(R.id.check_older).let {
                it.visibility == View.GONE || it.isChecked
            }
        } else {
            false
        }
        requireView().findViewById<MaterialButton>(R.id.btnLetsCheck).isEnabled = isNextEnabled
    }
    /**
     * Title whose text size the base class may resize.
     */
    override fun getHeaderIdListToResizeTextViewSize() : List<Int> {
        return listOf(R.id.add_email_title)
    }
    /**
     * Adds the ChromeOS margins to the handle view and the title, and bottom padding to the cancel
     * button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.vpn_horizontal_view), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.add_email_title), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.btnCancel), padding = ViewAdjustmentUtils.Padding.Builder().setBottom(this.getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
    }
    /**
     * Requests the secure-window feature for this sheet and defers every other feature to the base
     * class.
     */
    override fun isFeatureEnabled(fragmentFeature: BaseBottomSheetDialogFragment.FragmentFeature): Boolean {
        return when (fragmentFeature) {
            BaseBottomSheetDialogFragment.FragmentFeature.WINDOW_FLAG_SECURE -> true
            else -> super.isFeatureEnabled(fragmentFeature)
        }
    }
    /**
     * Accessibility text for the checkbox, set on each state change and on first display when the
     * checkbox is visible.
     */
    private fun updateCheckboxDescription(isChecked: Boolean) {
        val description = if (isChecked) {
            getString(R.string.unchecked_message)
        } else {
            getString(R.string.checked_message)
        }
        requireView().findViewById<CheckBox>(R.id.check_older).contentDescription = description
    }

    /**
     * Used to get the app name inserted into the privacy sentence.
     */
    @Inject
    lateinit var mProductSettings: ProductSettings

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: IdentityMoniterEmailsListViewModel
    lateinit var viewModelIdentity: IdentityViewModel

    companion object {
        /**
         * Log tag for the fetch failure message.
         */
        val TAG: String = AddEmailBottomSheet::class.java.toString()
    }
}
