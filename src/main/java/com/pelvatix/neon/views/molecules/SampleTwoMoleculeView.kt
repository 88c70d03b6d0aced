/*
 * Builds up to two child views by name from the model and adds them in order, left then right. The
 * left child keeps its content width, while the right child gets width 0 and weight 1, so the
 * LinearLayout hands it the space that is left over. A side is skipped when its model is absent or
 * when ViewHelper.getView returns null for its name.
 */
package com.pelvatix.neon.views.molecules

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pelvatix.neon.models.molecules.SampleTwoMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

open class SampleTwoMoleculeView : LinearLayout, StyleApplier<SampleTwoMoleculeModel> {

    //<editor-fold desc="Constructors">
    constructor(context: Context) : super(context)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
    //</editor-fold>

    override fun applyStyle(model: SampleTwoMoleculeModel) {
        applyCommonStyles(model)

        model.leftMolecule?.let{
            val leftMolecule = ViewHelper.getView(it.moleculeName, context)
            if (leftMolecule != null) {
                // The child is added before its width is changed because addView gives it default
                // layout params when it has none.
                addView(leftMolecule)
                ViewHelper.applyStyles(leftMolecule, it)
                leftMolecule.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // This overwrites start, top and bottom padding with 0 and puts the converted
                // spacing on the end side only.
                model.spacing?.let { spacing ->
                    leftMolecule.setPaddingRelative(0, 0, Utils.convertDIPToPixels(leftMolecule.context, spacing).toInt(), 0)
                }
            }
        }

        model.rightMolecule?.let{
            val rightMolecule = ViewHelper.getView(it.moleculeName, context)
            if (rightMolecule != null) {
                addView(rightMolecule)
                ViewHelper.applyStyles(rightMolecule, it)
                rightMolecule.layoutParams?.width = 0
                (rightMolecule.layoutParams as LayoutParams).weight = 1.0f
            }
        }
    }
}
