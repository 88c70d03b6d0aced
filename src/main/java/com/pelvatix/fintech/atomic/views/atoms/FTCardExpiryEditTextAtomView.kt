/*
 * Rewrites the expiry text after each edit. It uses the same guard flag as the card field, so the
 * change its own replace causes is ignored.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel

/**
 * Card expiry field: digits only, shown as MM/YY; the slash is added after the month.
 */
open class FTCardExpiryEditTextAtomView : FTEditTextAtomView {

    private var formatting = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getInputType(model: EditTextAtomModel): Int = InputType.TYPE_CLASS_NUMBER

    override fun afterTextChanged(s: Editable?) {
        if (formatting) return
        // Extra digits are cut off at four. For example, typing 12345 keeps 1234, which shows as
        // 12/34.
        val digits = (s?.toString()?.filter { it.isDigit() } ?: "").take(MAX_DIGITS)
        // The slash appears only once a third digit exists. So 12 stays 12, and deleting back to
        // two digits removes the slash.
        val formatted = if (digits.length > MONTH_DIGITS) {
            digits.substring(0, MONTH_DIGITS) + "/" + digits.substring(MONTH_DIGITS)
        } else {
            digits
        }
        if (s != null && formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
        super.afterTextChanged(s)
    }

    companion object {
        private const val MONTH_DIGITS = 2
        private const val MAX_DIGITS = 4
    }
}
