package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * The text input layout of the atomic entry fields. The helper text line is kept on, so showing
 * a feedback or error text does not shift the fields below.
 */
open class TextInputLayoutAtom : TextInputLayout {

    constructor(context: Context) : super(context) {
        isHelperTextEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isHelperTextEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isHelperTextEnabled = true
    }
}
