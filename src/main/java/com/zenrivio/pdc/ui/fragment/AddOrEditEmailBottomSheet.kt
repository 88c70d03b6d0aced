/*
 * A bottom sheet that adds a new email address or edits an existing one in the cleanup profile,
 * building on the shared add-or-edit sheet base. After the base class inflates the layout, it
 * wires the email field to a FieldValidateObserver, which calls validate and then reports back
 * through onValidationOk or onValidationFailed to toggle the next button. When the user confirms,
 * updateOrAddItem sends the old and new address to the view model. It observes the returned Bundle
 * and reports success or failure to analytics and to the base callbacks.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.TextInputLayout
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.utils.FieldValidateObserver
import com.zenrivio.pdc.ui.utils.OnPDCFieldValidator
import com.zenrivio.pdc.ui.utils.ValidationStatus

class AddOrEditEmailBottomSheet : BaseAddOrEditItemBottomSheet(), OnPDCFieldValidator {

    private lateinit var mEmailTTL: TextInputLayout
    private lateinit var mEmailET: EditText
    private lateinit var mEmailObserver: FieldValidateObserver
    /**
     * Stays at its initial value in add mode; in edit mode it holds the stored address, which is
     * used both to prefill the field and to detect changes.
     */
    private var originalEmail: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates viewLayoutId; the email views can only be looked up after that.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        mEmailTTL = view.findViewById(R.id.emailTTL)
        mEmailET = view.findViewById(R.id.etEmail)
        // Published each time the view is created, whether adding or editing.
        PersonalDataCleanupScreenAnalytics(
            screenType = "bottom_sheet",
            category = "details",
            screenName = "personal_data_cleanup_add_email",
            eventId = "personal_data_cleanup"
        ).publish()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isEditField and mEditableIndex come from the base class and pick which stored address to
        // load.
        if (isEditField) {
            originalEmail = mViewModel.getEditableEmail(mEditableIndex)
        }
        mEmailET.setText(originalEmail)
        requireActivity().resources
        // Single-field mode is set because this sheet validates only the email input.
        mEmailObserver = FieldValidateObserver(mEmailET, mEmailTTL, this).apply {
            setIsSingleField(true)
        }
    }

    override fun updateOrAddItem() {
        submitEmail()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(mEmailTTL, R.dimen.dimen_5dp)
    }

    override val profileType: ProfileFieldType get() {
        return ProfileFieldType.EMAIL_ADDRESSES
    }

    override val titleResId: Int get() {
        return if (isEditField) R.string.pdc_edit_email_title else R.string.pdc_add_email_title
    }

    override val viewLayoutId: Int get() {
        return R.layout.pdc_add_email_bottom_sheet
    }

    override val logTag: String get() {
        return logTag
    }

    /**
     * Format is checked before duplicates, so a malformed address reports INVALID even if it
     * matches a stored one.
     */
    override fun validate(data: String): ValidationStatus {
        val emailFieldValidator = mViewModel.getEmailFieldValidator(data)
        val isValid = emailFieldValidator.validate()
        if (!isValid) {
            return ValidationStatus.INVALID
        }
        if (mViewModel.isEmailExist(data)) {
            return ValidationStatus.ALREADY_EXIST
        }
        return ValidationStatus.VALID
    }

    private fun updateNextButtonState() {
        val etEmail = mEmailET.text.toString()
        // In add mode any valid input enables the button; in edit mode the text must also differ
        // from the original.
        enableNextButton(!isEditField || isEmailChanged(etEmail))
    }

    override fun onValidationFailed() {
        disableNextButton()
    }

    override fun onValidationOk() {
        updateNextButtonState()
    }

    /**
     * Only ALREADY_EXIST gets the duplicate message; every other status falls back to the
     * invalid-format message.
     */
    override fun getErrorString(editText: EditText, validationStatus: ValidationStatus): String {
        val string: String = if (ValidationStatus.ALREADY_EXIST == validationStatus) {
            requireActivity().resources.getString(R.string.pdc_email_already_exist)
        } else {
            requireActivity().resources.getString(R.string.pdc_email_invalid_message)
        }
        return string
    }

    override fun setTextError(
        textInputLayout: TextInputLayout, editText: EditText,
        validationStatus: ValidationStatus
    ): Boolean {
        // Explicitly delegates to the OnPDCFieldValidator default rather than any base-class
        // version.
        return super<OnPDCFieldValidator>.setTextError(textInputLayout, editText, validationStatus)
    }

    private fun disableNextButton() {
        enableNextButton(false)
    }

    private fun isEmailChanged(newEmail: String): Boolean {
        return!originalEmail.equals(newEmail, true)
    }

    private fun submitEmail() {
        val newEmail = mEmailET.text.toString()
        mViewModel.updateEmail(mEditableIndex, originalEmail, newEmail)
            .observe(viewLifecycleOwner) { bundle ->
                handleUpdateResult(bundle)
            }

    }

    private fun handleUpdateResult(bundle: Bundle) {
        // A missing flag defaults to false, so an incomplete Bundle is handled as a failure.
        val isSuccess = bundle.getBoolean("is_success", false)
        McLog.d(logTag, "update profile Status: $isSuccess, Bundle:$bundle")
        if (isSuccess) {
            mViewModel.sendProfileUpdateActionAnalytics(
                status = "success",
                errorDetail = "",
                screenName = "personal_data_cleanup_monitored_email",
                email = "1",
                modifiedField = "email_addresses"
            )
            onSuccess()
        } else {
            val errorMessage = bundle.getString("message", "")
            mViewModel.sendProfileUpdateActionAnalytics(
                status = "failure",
                errorDetail = errorMessage,
                screenName = "personal_data_cleanup_monitored_email",
                email = "1",
                modifiedField = "email_addresses"
            )
            // Absent message or code keys default to empty strings before reaching analytics and
            // onFailure.
            val errorCode = bundle.getString("code", "")
            onFailure(errorCode)
        }
    }

    companion object {
        /**
         * Resolves to "pdcui.EMAIL_ADDRESSES".
         */
        private val logTag = "pdcui.${ProfileFieldType.EMAIL_ADDRESSES.name}"
    }
}
