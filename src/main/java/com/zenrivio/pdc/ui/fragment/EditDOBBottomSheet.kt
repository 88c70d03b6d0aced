/*
 * Lets the user change a stored date of birth by picking it in a date dialog, checks the chosen
 * date, and saves it through the view model. onCreateView binds the field views and publishes
 * screen analytics. onViewCreated loads the editable date at mEditableIndex, fills the field, and
 * attaches a FieldValidateObserver and a touch listener that opens the picker. A picked date goes
 * into the shared calendar and then into the text field, and onValidationOk enables Next only for
 * a valid, changed date. updateOrAddItem parses the text, sends it to updateDob, and records
 * success or failure in analytics.
 */
package com.zenrivio.pdc.ui.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.TextInputLayout
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.utils.FieldValidateObserver
import com.zenrivio.pdc.ui.utils.OnPDCFieldValidator
import com.zenrivio.pdc.ui.utils.PDCUtils
import com.zenrivio.pdc.ui.utils.ValidationStatus
import com.zenrivio.sdk.pdc.PDCUserProfileService
import java.util.Calendar

class EditDOBBottomSheet : BaseAddOrEditItemBottomSheet(), OnPDCFieldValidator {

    companion object {
        /**
         * Builds the tag from the enum constant's name, giving "pdcui.DOB".
         */
        private val logTag = "pdcui.${ProfileFieldType.DOB.name}"
    }

    private lateinit var pdcDob: PDCUserProfileService.PDCDob
    private lateinit var dobEditText: EditText
    private lateinit var dobTextInputLayout: TextInputLayout
    /**
     * One calendar is shared by the picker setup, the date-set listener and parseDob, so each of
     * them overwrites the date the others left in it.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * The picker reports a zero-based month. It is written into the calendar as is, and only the
     * first value of the view model's formatted pair is shown in the field.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val date = mViewModel.getDate(calendar)
        dobEditText.setText(date.first)
    }
    private lateinit var dobObserver: FieldValidateObserver

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null result means there is nothing to edit at this index, so the sheet closes instead
        // of showing an empty editor.
        val dob = mViewModel.getEditableDob(mEditableIndex)
        if (dob != null) {
            pdcDob = dob
            val date = PDCUtils.getFormattedDate(dob)
            dobEditText.setText(date)
            requireActivity().resources

            // Initialize text field validation class
            dobObserver = FieldValidateObserver(dobEditText, dobTextInputLayout, this)
            dobObserver.setIsSingleField(true)

            // The listener is installed only in this branch, so showDatePicker can rely on pdcDob
            // being initialized.
            setupTouchListener()

        } else {
            McLog.e(logTag, "DOB field is null")
            dismissAllowingStateLoss()
        }
    }

    private fun disableNextButton() {
        enableNextButton(false)
    }


    private fun showDatePicker(view: View) {
        calendar.set(Calendar.YEAR, pdcDob.year)
        // PDCDob months are 1-based and Calendar months are 0-based, so a stored month of 3
        // becomes Calendar.MONTH 2.
        calendar.set(Calendar.MONTH, pdcDob.month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, pdcDob.date)


        // The dialog opens on the currently saved date of birth
        val datePickerDialog = DatePickerDialog(view.context,
            R.style.DatePickerTheme,
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.setMessage(getString(R.string.pdc_setup_dob_hint))
        datePickerDialog.show()
        // The positive button is fetched after show(), because the dialog creates its buttons only
        // when it is shown.
        val button = datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.pscore_blue_500))
    }

    override fun updateOrAddItem() {
        saveDob()
    }

    private fun saveDob() {
        val updatedDob = parseDob(getDobText())
        mViewModel.updateDob(updatedDob).observe(viewLifecycleOwner) { bundle ->
            onUpdateResult(bundle)
        }
    }

    private fun onUpdateResult(bundle: Bundle) {
        // Missing keys fall back to false and an empty message, so a bundle without a result
        // counts as a failure.
        val status = bundle.getBoolean("is_success", false)
        val message = bundle.getString("message", "")
        McLog.d(logTag, "update profile Status: $status, Bundle:$bundle")
        if (status) {
            mViewModel.sendProfileUpdateActionAnalytics("success", "", "personal_data_cleanup_monitored_date_of_birth", "0", "0", "1", "0", "0", "dob")
            onSuccess()
        } else {
            mViewModel.sendProfileUpdateActionAnalytics("failure", message, "personal_data_cleanup_monitored_date_of_birth", "0", "0", "1", "0", "0", "dob")
            // The error code is passed to onFailure and is not sent to analytics.
            val code = bundle.getString("code", "")
            onFailure(code)
        }
    }

    private fun updateNextButtonState() {
        // The current text is parsed and checked again here, independent of any earlier validation
        // result.
        val pdcDob = parseDob(getDobText())
        val dobValidationStatus = validate(getDobText())
        val isDobValid = dobValidationStatus == ValidationStatus.VALID
        val isDobChanged = isDobChanged(pdcDob)
        // Picking the same date that is already saved gives a valid but unchanged date, so Next
        // stays disabled.
        val shouldEnableBtn = isDobValid && isDobChanged
        enableNextButton(shouldEnableBtn)
    }

    private fun parseDob(s: String): PDCUserProfileService.PDCDob {
        // Empty text becomes the all-zero date, and the view model's validator decides what that
        // means.
        if (s.isEmpty()) {
            McLog.i(logTag, "DOB field is empty")
            return PDCUserProfileService.PDCDob(0, 0, 0)
        }
        val formatter = PDCUtils.getDOBFormatter()
        val date = formatter.parse(s)
        // When parse returns null, the calendar keeps the last date it held, and that earlier date
        // is returned.
        if (date != null) {
            calendar.time = date
        }
        // Adds 1 to turn the calendar's 0-based month back into PDCDob's 1-based month.
        return PDCUserProfileService.PDCDob(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    override val logTag: String get() {
        return logTag
    }

    override val viewLayoutId: Int get() {
        return R.layout.pdc_edit_dob_bottom_sheet
    }

    override val titleResId: Int get() {
        return R.string.pdc_edit_dob_title
    }

    override val profileType: ProfileFieldType get() {
        return ProfileFieldType.DOB
    }

    private fun getDobText(): String {
        return dobEditText.text.toString().trim()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        dobTextInputLayout = view.findViewById(R.id.dobTIL)
        dobEditText = view.findViewById(R.id.etDOB)

        PersonalDataCleanupScreenAnalytics(
            type = "details",
            screenType = "bottom_sheet",
            screenName = "personal_data_cleanup_add_date_of_birth",
            subFeature = "personal_data_cleanup"
        ).publish()

        return view
    }

    private fun setupTouchListener() {
        // Only ACTION_UP opens the picker, so a single tap shows one dialog. Returning false
        // leaves the event unconsumed, so the EditText still handles it.
        dobEditText.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDatePicker(v)
            }
            false
        }
    }

    private fun isDobChanged(pdcDob: PDCUserProfileService.PDCDob): Boolean {
        // Compares year, month and day one by one. A saved 1990/5/12 against a parsed 1990/5/12
        // counts as unchanged.
        return if (this.pdcDob.year == pdcDob.year && this.pdcDob.month == pdcDob.month && this.pdcDob.date == pdcDob.date) {
            false
        } else {
            true
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Looks up the layout again from the root view and adjusts its margin and padding for
        // ChromeOS.
        val dobTILView = requireView().findViewById<TextInputLayout>(R.id.dobTIL)
        adjustMarginAndPadding(dobTILView, R.dimen.dimen_5dp)
    }

    override fun validate(data: String): ValidationStatus {
        val dob = parseDob(data)
        val dobFieldValidator = mViewModel.getDobFieldValidator(dob)
        val isValid = dobFieldValidator.validate()
        if (!isValid) {
            return ValidationStatus.INVALID
        }
        // Age is measured by calendar year only. A birth year 15 years before the current one
        // gives DOB_SHOULD_BE_OLDER, and 16 years before passes even if that birthday has not yet
        // come this year.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val noOfYears = currentYear - dob.year
        McLog.d(logTag, "Number of year:$noOfYears")
        if (noOfYears < 16) {
            return ValidationStatus.DOB_SHOULD_BE_OLDER
        }
        return ValidationStatus.VALID
    }

    override fun onValidationFailed() {
        disableNextButton()
    }

    override fun onValidationOk() {
        // A valid result restores the date icon at the end of the field.
        dobEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pdc_dob_icon, 0)
        updateNextButtonState()
    }

    override fun getErrorString(editText: EditText, validationStatus: ValidationStatus): String {
        // Returns the under-16 message for every status, including INVALID.
        return requireActivity().resources.getString(R.string.pdc_dob_less_than_16)
    }

    override fun setTextError(
        aTextInputTTL: TextInputLayout,
        aEditView: EditText,
        validationStatus: ValidationStatus
    ): Boolean {
        // Writes the error to the bound dobTextInputLayout rather than to the layout passed in,
        // and always reports that it was handled.
        dobTextInputLayout.setError(getErrorString(aEditView, validationStatus), R.drawable.ic_pdc_dob_icon)
        return true
    }
}
