/*
 * Shows a bottom sheet for adding a phone number or editing a stored one, with a country code
 * picker bound to the number field. On view creation it loads the stored number when editing,
 * attaches a FieldValidateObserver that calls back into validate, and passes the stored number
 * through the picker to normalize it. Validation results switch the Next button on or off. In edit
 * mode the button is enabled only when the entered number differs from the normalized original.
 * Submitting sends the "+"-prefixed number to the view model and routes the returned Bundle to
 * success or failure handling, with analytics either way.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextInputLayout
import com.hbb20.CountryCodePicker
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.utils.FieldValidateObserver
import com.zenrivio.pdc.ui.utils.OnPDCFieldValidator
import com.zenrivio.pdc.ui.utils.ValidationStatus
import com.zenrivio.pdc.ui.viewmodel.PDCMonitorFieldListViewModel

class AddOrEditPhoneNumberBottomSheet : BaseAddOrEditItemBottomSheet(), OnPDCFieldValidator {
    companion object {
        private val pdcLogTag = "pdcui.${ProfileFieldType.PHONE_NUMBERS.name}"
    }

    private lateinit var phoneNumberLayout: TextInputLayout
    private lateinit var phoneNumberInput: EditText
    private lateinit var countryCodePicker: CountryCodePicker
    private lateinit var phoneNumberObserver: FieldValidateObserver
    /**
     * Stays empty in add mode; in edit mode it holds the stored number as the picker normalizes
     * it, for the change check in updateNextButtonState.
     */
    private var currentFullNumber: String = ""

    override val viewLayoutId: Int get() {
        return R.layout.pdc_add_phone_number_bottom_sheet
    }

    override val titleResId: Int get() {
        return if (isEditField) R.string.pdc_edit_pnumber_title else R.string.pdc_add_pnumber_title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        phoneNumberLayout = view.findViewById(R.id.pdcPhoneNumberTTL)
        phoneNumberInput = view.findViewById(R.id.pdcPhoneNumberET)
        countryCodePicker = view.findViewById(R.id.ccp)

        PersonalDataCleanupScreenAnalytics(
            view = "bottom_sheet",
            event_name = "personal_data_cleanup_add_phone",
            feature_name = "personal_data_cleanup",
            action_taken = "details",
        ).publish()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isEditField) {
            // mEditableIndex selects which stored number is being edited.
            currentFullNumber = mViewModel.getEditablePhoneNumber(mEditableIndex)
        }

        // The observer must exist before the picker's number is set below, since setting it may
        // fire the country change listener, which uses this observer.
        phoneNumberObserver = FieldValidateObserver(phoneNumberInput, phoneNumberLayout, this).apply {
            setIsSingleField(true)
        }
        setupCountryCodePicker()

        // Normalize the stored number to the picker's format so later comparisons match
        countryCodePicker.fullNumber = currentFullNumber
        currentFullNumber = countryCodePicker.fullNumber
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Uses view!!, so this only works while the fragment's view exists.
        val countryPickerContainer = view!!.findViewById<RelativeLayout>(R.id.llNumberPicker)
        adjustMarginAndPadding(countryPickerContainer, R.dimen.dimen_5dp)
    }

    private fun setupCountryCodePicker() {
        // Binding the input to the picker makes fullNumber combine the selected country code with
        // the typed digits.
        countryCodePicker.registerCarrierNumberEditText(phoneNumberInput)
        countryCodePicker.setArrowSize(resources.getDimensionPixelSize(R.dimen.dimen_11dp))
        countryCodePicker.setArrowColor(R.color.common_grey)
        countryCodePicker.
        setOnCountryChangeListener {
            // A new country changes what a valid number is, so the text listener is registered
            // again and validation follows the new selection.
            phoneNumberObserver.reRegisterAfterTextChangeListener()
        }
    }

    /**
     * Ignores data and checks the picker's full number in order: the view model's validator, then
     * the picker's own isValidFullNumber, then a duplicate lookup; failing either of the first two
     * gives INVALID, a match in the third gives ALREADY_EXIST.
     */
    override fun validate(data: String): ValidationStatus {
        if (mViewModel.getPhoneNumberFieldValidator(getFullPhoneNumber()).validate()) {
            if (countryCodePicker.isValidFullNumber) {
                return if (mViewModel.isPhoneExist(getFullPhoneNumber())) {
                    ValidationStatus.ALREADY_EXIST
                } else ValidationStatus.VALID
            }
        }

        return ValidationStatus.INVALID
    }

    override fun getErrorString(editText: EditText, validationStatus: ValidationStatus): String {
        // Only ALREADY_EXIST gets the duplicate message; every other status shows the invalid
        // message.
        return requireActivity().resources.getString(if (ValidationStatus.ALREADY_EXIST == validationStatus) {
            R.string.pdc_pnumber_already_exist
        } else R.string.pdc_pnumber_invalid_message)
    }

    override fun onValidationOk() {
        updateNextButtonState()
    }

    override fun onValidationFailed() {
        disableNextButton()
    }

    private fun updateNextButtonState() {
        // In add mode any valid number enables Next; in edit mode a valid but unchanged number
        // keeps it disabled.
        enableNextButton(!isEditField || isPhoneNumberChanged(getFullPhoneNumber()))
    }

    private fun isPhoneNumberChanged(fullNumber: String): Boolean = currentFullNumber != fullNumber

    private fun disableNextButton() {
        enableNextButton(false)
    }

    /**
     * With country code 44 selected and digits 2071234567 typed, fullNumber is "442071234567" and
     * this returns "+442071234567".
     */
    private fun getFullPhoneNumber() = "+${countryCodePicker.fullNumber}"

    override fun updateOrAddItem() {
        submitPhoneNumber()
    }

    private fun submitPhoneNumber() {
        // The same call serves add and edit, with mEditableIndex passed either way; each emitted
        // Bundle is assumed non-null.
        mViewModel.updatePhoneNumber(mEditableIndex, getFullPhoneNumber())
                .observe(viewLifecycleOwner) { bundle: Bundle? -> handleUpdateProfileResult(bundle!!) }
    }

    override val logTag: String get() {
        return pdcLogTag
    }

    override val profileType: ProfileFieldType get() {
        return ProfileFieldType.PHONE_NUMBERS
    }

    private fun handleUpdateProfileResult(bundle: Bundle) {
        // A missing "is_success" key counts as failure.
        val isSuccess = bundle.getBoolean("is_success", false)
        McLog.d(pdcLogTag, "update profile Status: $isSuccess, Bundle:$bundle")
        if (isSuccess) {
            mViewModel.sendProfileUpdateActionAnalytics(
                "success",
                "",
                "personal_data_cleanup_monitored_phone",
                phone = "1",
                modifiedField = "phone_numbers")
            onSuccess()
        } else {
            // An absent message becomes "", which is still sent as the failure reason in
            // analytics.
            val errorMsg = bundle.getString(
                "message",
                "")
            mViewModel.sendProfileUpdateActionAnalytics(
                "failure",
                errorMsg,
                "personal_data_cleanup_monitored_phone",
                phone = "1",
                modifiedField = "phone_numbers")
            // The error code, or "" when absent, is handed to onFailure for the base class to
            // handle.
            val errorCode = bundle.getString("code", "")
            onFailure(errorCode)
        }
    }
}
