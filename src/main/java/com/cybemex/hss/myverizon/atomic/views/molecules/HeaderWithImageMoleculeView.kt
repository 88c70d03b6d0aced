/*
 * Styles a header whose content comes from the model rather than a fixed layout. An optional
 * nested molecule is built by name, then attached, styled and padded, and an optional image is
 * loaded onto this view. This view has no children until applyStyle runs.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomViewUtil

open class HeaderWithImageMoleculeView : LinearLayout, StyleApplier<HeaderWithImageMoleculeModel> {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    override fun applyStyle(model: HeaderWithImageMoleculeModel) {
        applyCommonStyles(model)

        // Nested molecule
        if (model.molecule != null) {
            // When no view comes back for the name, the nested molecule is skipped. Each call that
            // does get a view appends another child.
            val view = ViewHelper.getView(model.molecule?.moleculeName,context)
            if(view != null) {
                addView(view)
                ViewHelper.applyStyles(view, model.molecule!!)
                // 16 dp is converted to pixels for this context and truncated to an int, then used
                // on all four sides of the nested view.
                val padding = Utils.convertDIPToPixels(context, 16f).toInt()
                view.setPaddingRelative(padding, padding, padding, padding)
            }
        }
        if (model.image != null) {
            ImageAtomViewUtil().loadImage(this, model.image!!)
        }
    }
}
