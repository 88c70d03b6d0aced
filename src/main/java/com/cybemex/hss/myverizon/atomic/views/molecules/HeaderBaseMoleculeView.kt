package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderBaseMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView

/**
 * Base of the header molecules (H1, H2, section headers): a vertical layout whose subclasses
 * inflate their own content and call [headerBaseViewStyle] after styling it.
 */
abstract class HeaderBaseMoleculeView<M : HeaderBaseMoleculeModel> : LinearLayout, StyleApplier<M> {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
    }

    /**
     * The styling all headers share: the divider line under the header comes from the model's
     * line atom (hidden without one), and [lastView] — the lowest content view — keeps the
     * model's bottom padding (dp) as its bottom margin unless vertical margins are off.
     */
    fun headerBaseViewStyle(model: M, lastView: View?, line: LineAtomView? = null) {
        line?.let { lineView ->
            val lineModel = model.lineAtomModel
            if (lineModel != null) {
                lineView.visibility = View.VISIBLE
                lineView.applyStyle(lineModel)
            } else {
                lineView.visibility = View.GONE
            }
        }
        val params = lastView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = if (model.commonPropModel.useVerticalMargins != false) {
            model.commonPropModel.bottomPadding?.let { Utils.convertDIPToPixels(context, it).toInt() }
                ?: params.bottomMargin
        } else {
            0
        }
        lastView.layoutParams = params
    }
}
