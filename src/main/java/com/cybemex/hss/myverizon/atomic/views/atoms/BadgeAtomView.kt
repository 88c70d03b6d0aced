/*
 * Applies a BadgeAtomModel to a library BadgeView. Common styles come first; then, only when the
 * model has text, applyVStyle receives the model's surface, fill colour and line count, each
 * falling back to the view's current value when null.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.vds.ui.badge.BadgeView

class BadgeAtomView : BadgeView, StyleApplier<BadgeAtomModel> {
    constructor(context: Context) : super(context) {
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun applyStyle(model: BadgeAtomModel) {
        applyCommonStyles(model)
        model.text?.apply {
            if (maxWidth > 0) {
                // maxWidth is left at the library default here
                applyVStyle(model.surface ?: surface, this, model.fillColor ?: fillColor, lineNumber = model.numberOfLines ?: lineNumber)
            } else {
                // When maxWidth is zero or negative, the model's maxWidth is passed as a float, or
                // 0 when the model has none, while the line count still falls back to lineNumber.
                applyVStyle(model.surface ?: surface, this, model.fillColor ?: fillColor, model.maxWidth?.toFloat() ?: 0f, model.numberOfLines ?: lineNumber)
            }
        }
    }
}
