/*
 * Draws a divider line for a LineAtomModel. applyStyle applies common styles and hides the line
 * when the type is empty. It then passes the type, together with a surface derived from the
 * inverted flag, to applyVStyle. Every constructor hides the line from accessibility services.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.vds.ui.line.LineView

/**
 * A view for [LineAtomModel]
 */
open class LineAtomView : LineView, StyleApplier<LineAtomModel> {

    constructor(context: Context) : super(context) {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun applyStyle(model: LineAtomModel) {
        applyCommonStyles(model)

        // The template turns a null type into the text null, which is not empty, so only an empty
        // type hides the line. INVISIBLE still keeps the line's space in the layout.
        if ("${model.type}".isEmpty()) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
        applyVStyle(
            surface = Utils.getSurface(model.commonPropModel.inverted),
            type = "${model.type}"
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
