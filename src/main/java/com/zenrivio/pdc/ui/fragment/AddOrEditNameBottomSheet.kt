/*
 * Lets the user add a name, or edit a stored one, through first, middle and last name fields in a
 * bottom sheet. A FieldValidateObserver watches each field: the first and last fields use this
 * sheet as their validator, and the middle field uses an inline validator that accepts blank
 * input. When a field passes, updateNextButtonState checks all three together and against names
 * the view model already holds before it enables the button. A failed field disables the button.
 * updateOrAddItem sends the trimmed name to the view model and turns the returned bundle into
 * success or failure handling plus analytics.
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
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCName
import java.util.regex.Matcher
import java.util.regex.Pattern

class AddOrEditNameBottomSheet: BaseAddOrEditItemBottomSheet(), OnPDCFieldValidator {

    companion object {
        /**
         * Evaluates to "pdcui.NAMES".
         */
        private val logTag: String = "pdcui.${ProfileFieldType.NAMES.name}"
    }

    private lateinit var firstNameLayout: TextInputLayout
    private lateinit var firstName: EditText

    private lateinit var middleNameLayout: TextInputLayout
    private lateinit var middleName: EditText

    private lateinit var lastNameLayout: TextInputLayout
    private lateinit var lastName: EditText
    /**
     * Starts blank with a null middle part. In edit mode onViewCreated replaces it with the stored
     * name, and submitName passes it to updateName as the value being replaced.
     */
    private var currentName: PDCName = PDCName("" , null, "")

    override val titleResId: Int get() {
        return if (isEditField) R.string.pdc_edit_name_title else R.string.pdc_add_name_title
    }

    override val logTag: String get() {
        return logTag
    }

    override val viewLayoutId: Int get() {
        return R.layout.pdc_add_name_bottom_sheet
    }

    override val profileType: ProfileFieldType get() {
        return ProfileFieldType.NAMES
    }

    /**
     * Accepts only ASCII letters and spaces, with at least one character. "Mary Ann" passes, while
     * "", "O'Neil" and accented letters fail. The pattern is compiled on every call.
     */
    fun isValidName(name: String): Boolean {
        val pattern: Pattern = Pattern.compile("^[a-zA-Z ]+$")
        val matcher: Matcher = pattern.matcher(name)
        return matcher.matches()
    }
    /**
     * The base class inflates the view, so the fields can only be looked up after super returns. A
     * screen analytics event is published each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        firstNameLayout = view.findViewById(R.id.firstNameTTL)
        firstName = view.findViewById(R.id.etFirstName)

        middleNameLayout = view.findViewById(R.id.middleNameTTL)
        middleName = view.findViewById(R.id.etMiddleName)

        lastNameLayout = view.findViewById(R.id.lastNameTTL)
        lastName = view.findViewById(R.id.etLastName)

        val pdcAnalyticsBuilder = PersonalDataCleanupScreenAnalytics(
            screenName = "personal_data_cleanup_add_name",
            subScreenName = "bottom_sheet",
            elementDetail = "details",
            feature = "personal_data_cleanup"
        )
        pdcAnalyticsBuilder.publish()
        return view
    }

    override fun updateOrAddItem() {
        submitName()
    }

    /**
     * A missing "is_success" key counts as failure. On failure, "message" goes to analytics as the
     * error text and "code" goes to onFailure.
     */
    private fun onProfileUpdateResult(bundle: Bundle) {

        val status = bundle.getBoolean("is_success", false)
        val message = bundle.getString("message", "")
        McLog.d(logTag, "update profile Status: $status, Bundle:$bundle")

        if (status) {
            mViewModel.sendProfileUpdateActionAnalytics(
                "success",
                "",
                "personal_data_cleanup_monitored_name",
                "1",
                modifiedField = "name"
            )
            onSuccess()
        } else {
            val errorMsg = message
            mViewModel.sendProfileUpdateActionAnalytics(
                "failure",
                errorMsg,
                "personal_data_cleanup_monitored_name",
                "1",
                modifiedField = "name"
            )
            val code = bundle.getString("code", "")
            onFailure(code)
        }
    }

    /**
     * Enables the button only if every check passes: PDCName.isValid, the letter pattern on the
     * first and last parts, a middle part that is empty or matches, and a name not already stored.
     * For example, "Ann", "", "Lee" passes unless that exact name already exists.
     */
    private fun updateNextButtonState() {

        val first = getFirstName()
        val middle = getMiddleName()
        val last = getLastName()

        val pdcName = PDCName(first, middle, last)

        if (pdcName.isValid() && isValidName(first) &&  (middle.isEmpty() || isValidName(middle)) && isValidName(last) && isNameAvailable(pdcName)) {
            enableNextButton(true)
        } else {
            enableNextButton(false)
        }
    }

    /**
     * Serves the first and last fields. Putting the one string into all three slots makes the view
     * model's name validator judge it as every part, and it must also match the letter pattern.
     */
    override fun validate(data: String): ValidationStatus {
        val pdcName = PDCName(data, data, data)
        return if (mViewModel.getNameFieldValidator(pdcName).validate() && isValidName(data)) {
            ValidationStatus.VALID
        } else {
            ValidationStatus.INVALID
        }
    }

    /**
     * Trimming turns "  Ann " into "Ann". A field of only spaces becomes empty and fails
     * isValidName.
     */
    private fun getFirstName(): String {
        return firstName.text.toString().trim()
    }

    private fun getLastName(): String {
        return lastName.text.toString().trim()
    }

    private fun getMiddleName(): String {
        return middleName.text.toString().trim()
    }

    /**
     * Observing with viewLifecycleOwner ties the result to the view's lifetime. Each call
     * registers a further observer.
     */
    private fun submitName() {
        val newName = PDCName(getFirstName(), getMiddleName(), getLastName())
        mViewModel.updateName(mEditableIndex, currentName, newName).observe(this.viewLifecycleOwner) {
                bundle -> onProfileUpdateResult(bundle)
        }
    }

    private fun isNameAvailable(newName: PDCName): Boolean {
        return !mViewModel.isNameExist(newName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no name exists at the index, currentName stays blank and the fields open empty.
        if(isEditField) {
            val name = mViewModel.getEditableName(mEditableIndex)
            if (name != null) {
                currentName = name
            }
        }
        firstName.setText(currentName.first)
        // A null middle part is shown as an empty field.
        middleName.setText(currentName.middle ?: "")
        lastName.setText(currentName.last)

        requireActivity().resources
        // Observers are attached only after the fields are prefilled.
        val firstNameValidator = FieldValidateObserver(firstName, firstNameLayout, this)

        val middleNameValidator = object : OnPDCFieldValidator {
            override fun validate(data: String): ValidationStatus {
                val tempName = PDCName(data, data, data)
                // The middle name may be empty, so only flag 2 of the specific result counts as an error here
                if (mViewModel.getNameFieldValidator(tempName).validateWithSpecific() and 2 != 2 &&
                    (data.isEmpty() || isValidName(data))) {
                    return ValidationStatus.VALID
                } else {
                    return ValidationStatus.INVALID
                }
            }

            // Names the middle field for every failure status.
            override fun getErrorString(editText: EditText, validationStatus: ValidationStatus): String {
                val errorOnField = requireActivity().resources.getString(R.string.pdc_setup_middle_name)
                val generalError = requireActivity().resources.getString(R.string.pdc_field_error)
                return String.format(generalError, errorOnField)
            }

            // Mirrors the sheet's own failure and success handling, so a middle-name result feeds
            // the same button logic.
            override fun onValidationFailed() {
                disableNextButton()
            }

            override fun onValidationOk() {
                updateNextButtonState()
            }
        }

        FieldValidateObserver(middleName, middleNameLayout, middleNameValidator)

        val lastNameValidator = FieldValidateObserver(lastName, lastNameLayout, this)
    }

    /**
     * Uses view!!, so it is only valid while the fragment's view exists. Each of the three layouts
     * gets the same 5dp adjustment.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
            view!!.findViewById<TextInputLayout>(R.id.firstNameTTL),
            R.dimen.dimen_5dp
        )
        adjustMarginAndPadding(
            view!!.findViewById<TextInputLayout>(R.id.middleNameTTL),
            R.dimen.dimen_5dp
        )
        adjustMarginAndPadding(
            view!!.findViewById<TextInputLayout>(R.id.lastNameTTL),
            R.dimen.dimen_5dp
        )
    }

    override fun onValidationOk() {
        updateNextButtonState()
    }

    override fun onValidationFailed() {
        disableNextButton()
    }

    /**
     * Any field other than the first name is labelled as the last name. The field label is
     * inserted into the general error format.
     */
    override fun getErrorString(editText: EditText, validationStatus: ValidationStatus): String {
        val errorOnField = if (editText.id == R.id.etFirstName) {
            requireActivity().resources.getString(R.string.pdc_setup_first_name_hint)
        } else {
            requireActivity().resources.getString(R.string.pdc_setup_last_name_hint)
        }
        val generalError = requireActivity().resources.getString(R.string.pdc_field_error)
        return String.format(generalError, errorOnField)
    }

    private fun disableNextButton() {
        enableNextButton(false)
    }
}
