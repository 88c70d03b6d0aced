package com.zenrivio.pdc.ui.utils

import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.TextInputLayout

/**
 * Checks one profile field for FieldValidateObserver and is told of the outcome.
 */
interface OnPDCFieldValidator {
    fun validate(data: String): ValidationStatus

    fun getErrorString(editText: EditText, validationStatus: ValidationStatus): String

    fun onValidationFailed()

    fun onValidationOk()

    /**
     * Returns true when it has shown the error itself; false lets the caller show getErrorString.
     */
    fun setTextError(
        textInputLayout: TextInputLayout,
        editText: EditText,
        validationStatus: ValidationStatus
    ): Boolean = false
}
