/*
 * Styles a line view from a ScannerlineAtomModel. The view is hidden whenever the model's type
 * string is empty. The surface chosen from the inverted flag and the type are then passed to
 * applyVStyle, and the background is painted with the resolved colour.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ScannerlineAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.vds.ui.line.LineView

class ScannerlineAtomView : LineView, StyleApplier<ScannerlineAtomModel> {
    /**
     * The current value is passed into Utils.getColor and then replaced by its result, so each
     * applyStyle starts from the colour the previous call left.
     */
    var defaultDividerColor = ContextCompat.getColor(
        context,
        R.color.vds_color_interactive_disabled_onlight
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun applyStyle(model: ScannerlineAtomModel) {
        applyCommonStyles(model)

        if (model.type.toString().isEmpty()) {
            // INVISIBLE keeps the line's layout space, so neighbouring views do not shift.
            this.visibility = View.INVISIBLE
        } else {
            this.visibility = View.VISIBLE
        }

        applyVStyle(Utils.getSurface(model.commonPropModel.inverted), model.type.toString())
        defaultDividerColor = Utils.getColor(
            context, model.commonPropModel.backgroundColor,
            defaultDividerColor
        )
        setBackgroundColor(defaultDividerColor)
    }
}
