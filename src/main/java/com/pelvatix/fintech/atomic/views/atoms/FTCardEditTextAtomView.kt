/*
 * Reformats the card number after every edit. All non-digits are dropped, the digits are
 * regrouped, and the editable is replaced only when the text differs. Replacing the text fires
 * afterTextChanged again, so the formatting flag makes that nested call return at once.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel

/**
 * Card number field: digits only, shown in groups (of four unless the model says otherwise)
 * separated by spaces; the model keeps the digits without the separators.
 */
open class FTCardEditTextAtomView : FTEditTextAtomView {

    private var formatting = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getInputType(model: EditTextAtomModel): Int = InputType.TYPE_CLASS_NUMBER

    override fun afterTextChanged(s: Editable?) {
        if (formatting) return
        val digits = s?.toString()?.filter { it.isDigit() } ?: ""
        // A missing or non-positive group size falls back to 4. For example, 1234567890 becomes
        // "1234 5678 90".
        val group = (model as? FTEditTextAtomModel)?.addHyphenAfterCount?.takeIf { it > 0 } ?: CARD_GROUP
        val formatted = digits.chunked(group).joinToString(SEPARATOR)
        if (s != null && formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
        super.afterTextChanged(s)
        // Set after super so the model ends up with the separators stripped. For example, "1234
        // 5678" is stored as 12345678.
        model?.text = digits
    }

    companion object {
        private const val CARD_GROUP = 4
        private const val SEPARATOR = " "
    }
}
