/*
 * Text input that turns autofill off when it is constructed. Before each structure callback used
 * by autofill and assist, it replaces a null text with an empty string, so the superclass never
 * reads null text from it.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewStructure

import androidx.annotation.RequiresApi

import com.google.android.material.textfield.TextInputEditText
import com.cybemex.hss.myverizon.atomic.utils.Utils

class MyTextInputEditText : TextInputEditText {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Every constructor ends here, so the autofill setting applies however the view is inflated or
     * built.
     */
    private fun init() {
        Utils.disableAutofill(this)
    }

    /**
     * These two autofill hooks exist only from API 26, hence the annotation; the two structure
     * hooks below carry no such limit here.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onProvideAutofillStructure(structure: ViewStructure?, flags: Int) {
        // The text is set before calling super so the structure is filled from an empty text
        // rather than a null one.
        if (text == null) {
            setText("")
        }
        super.onProvideAutofillStructure(structure, flags)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onProvideAutofillVirtualStructure(structure: ViewStructure?, flags: Int) {
        if (text == null) {
            setText("")
        }
        super.onProvideAutofillVirtualStructure(structure, flags)
    }

    override fun onProvideStructure(structure: ViewStructure?) {
        if (text == null) {
            setText("")
        }
        super.onProvideStructure(structure)
    }

    override fun onProvideVirtualStructure(structure: ViewStructure?) {
        if (text == null) {
            setText("")
        }
        super.onProvideVirtualStructure(structure)
    }
}
