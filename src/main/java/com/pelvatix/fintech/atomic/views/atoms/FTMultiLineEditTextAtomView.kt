/*
 * Builds a multi-line text atom that caps input at a character limit taken from the model.
 * applyStyle sets the limit and the counter, afterTextChanged cuts off any extra text, and
 * updateValidity swaps between the normal and error backgrounds using both the model's own check
 * and the length check.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel

class FTMultiLineEditTextAtomView : FTEditTextAtomView {
    private var maxCharacterCount: Int? = null
    private val DEFAULT_MAX_CHAR_COUNT = 200

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    override fun applyStyle(model: EditTextAtomModel) {
        super.applyStyle(model)
        // The limit is parsed from the FT model's string; a non-FT model or text that is not a
        // number gives 200.
        maxCharacterCount = (model as? FTEditTextAtomModel)?.maxCharacterCount?.toIntOrNull() ?: DEFAULT_MAX_CHAR_COUNT
        entryFieldLayout?.apply {
            counterMaxLength = maxCharacterCount!!
        }
    }
    override fun getLayout(): Int {
        return R.layout.ft_multiline_edit_text_atom
    }

    override fun init() {
        super.init()
        entryField?.apply {
            setBackgroundResource(R.drawable.ft_multiline_edit_text_atom_normal_background)
        }
    }

    private fun isFieldValid(): Boolean {
        // Additional check for max character count
        val isCharacterCountValid =
            maxCharacterCount?.let { entryField?.text?.length ?: 0 < it } ?: true
        return model?.isFieldValid() == true && isCharacterCountValid
    }

    /**
     * Only a selected model resets the background here; otherwise the current drawable stays.
     */
    override fun setBackgroundBasedOnState(model: EditTextAtomModel?) {
        if (model?.selected == true) {
            entryField?.setBackgroundResource(R.drawable.ft_multiline_edit_text_atom_normal_background)
        }
    }


    override fun updateValidity(focusOut: Boolean) {
        model?.apply {
            if (!this@FTMultiLineEditTextAtomView.isFieldValid()) {
                // An empty field that has never been valid shows no error while typing, until
                // focus leaves or an explicit field error exists.
                if (focusOut || didBecomeValidOnce || fieldErrorMessage != null || !entryField?.text.isNullOrBlank()) {
                    // The shown text prefers fieldErrorMessage, then ruleErrorMessage, then
                    // errorMsg, while the helper text always uses errorMsg.
                    errorTextView?.text = when {
                        fieldErrorMessage != null -> fieldErrorMessage
                        ruleErrorMessage != null -> ruleErrorMessage
                        else -> errorMsg
                    }

                    entryFieldLayout?.helperText = errorMsg
                    entryField?.setBackgroundResource(R.drawable.ft_multiline_edit_text_atom_error_background)

                    // Returning here keeps the error state, skipping the helper reset below.
                    return
                }
            }
        }

        entryFieldLayout?.helperText = null
        model?.let { setBackgroundBasedOnState(it) }
    }

    private var isUpdating = false  // Flag to avoid recursion


    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        val maxLength = maxCharacterCount ?: return
        // setText below re-enters this callback, so the flag stops the nested call; super still
        // runs both times. With limit 200, pasting 250 characters keeps the first 200 and puts the
        // cursor at 200.
        if (isUpdating) return
        isUpdating = true
        // Check if the current text exceeds the max length
        if (s != null && s.length > maxLength) {
            val truncatedText = s.subSequence(0, maxLength)
            entryField?.setText(truncatedText)
            entryField?.setSelection(maxLength) // Set the cursor to the maximum length
        }
        isUpdating = false
    }

    override fun getInputType(model: EditTextAtomModel): Int {
        // Multi-line text input
        return InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
    }
}
