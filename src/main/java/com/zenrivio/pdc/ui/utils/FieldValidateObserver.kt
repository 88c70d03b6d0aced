/*
 * Keeps an input field's validation status in step with a validator as the user types, presses
 * Done or moves focus, storing each result in mFieldValidationStatus. Typing also updates the
 * layout's valid state and reports success or failure back to the validator. Errors go through
 * showError, which lets the validator set the text before falling back to a plain error string.
 * Single-field mode shows errors while typing and reports failures on Done.
 */
package com.zenrivio.pdc.ui.utils

import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.indicator.MFETextWatcher

class FieldValidateObserver(
    mEditView:EditText,
    mTextViewTTL:TextInputLayout,
    mValidator:OnPDCFieldValidator,
) {
    private val validator:OnPDCFieldValidator = mValidator
    /**
     * Starts as ALREADY_EXIST, so the field counts as invalid until the first validation runs.
     */
    var mFieldValidationStatus:ValidationStatus = ValidationStatus.ALREADY_EXIST

    private val textInputLayout:TextInputLayout = mTextViewTTL
    private val editView:EditText = mEditView
    /**
     * Must stay below editView, because createTextWatcher passes editView to the watcher while the
     * object is being built.
     */
    private var textWatcher = createTextWatcher()
    private var singleField = false
    init {
        mEditView.addTextChangedListener(textWatcher)
        mEditView.setOnEditorActionListener { v, action, _ ->
            if ((action == EditorInfo.IME_ACTION_DONE)) {
                mFieldValidationStatus = validator.validate(editView.text.toString())
                if (!isValid()) {
                    showError(textInputLayout)
                    if (singleField) {
                        notifyValidationResult()
                    }
                }
            }
            // Returning false leaves the Done action unconsumed, so the default editor handling
            // still runs.
            false
        }
        mEditView.setOnFocusChangeListener { v, hasFocus ->
            mFieldValidationStatus = validator.validate(editView.text.toString())
            // Revalidates on both focus gain and loss, but shows the error only when focus leaves
            // the field.
            if (!hasFocus && !isValid()) {
                showError(textInputLayout)
            }
        }
    }


    private fun createTextWatcher(): MFETextWatcher {
        return MFETextWatcher(editView, object : MFETextWatcher.IMFETextWatcher {
            override fun afterTextChanged(view: View?, s: Editable?) {
                val fullName = editView.text.toString()
                mFieldValidationStatus = validator.validate(fullName)
                textInputLayout.setValid(isValid())
                if (singleField && !isValid()) {
                    showError(textInputLayout)
                }
                notifyValidationResult()
            }
        })
    }

    private fun isValid(): Boolean {
        return mFieldValidationStatus == ValidationStatus.VALID
    }

    private fun notifyValidationResult(){
        if(isValid()){
            validator.onValidationOk()
        } else {
            validator.onValidationFailed()
        }
    }

    /**
     * Removing first keeps the watcher registered once, even if it was already attached.
     */
    fun reRegisterAfterTextChangeListener() {
        editView.removeTextChangedListener(textWatcher)
        editView.addTextChangedListener(textWatcher)
    }

    fun setIsSingleField(aIsSingleField: Boolean) {
        singleField = aIsSingleField
    }

    fun showError(aTextInputTTL:TextInputLayout) {
        val state = mFieldValidationStatus

        val resetString = validator.setTextError(aTextInputTTL,editView,state)
        // setTextError returns true when it has handled the error text itself; otherwise the
        // validator's error string is set on the layout.
        if(!resetString){
            aTextInputTTL.setError(validator.getErrorString(editView,state))
        }

    }
}
