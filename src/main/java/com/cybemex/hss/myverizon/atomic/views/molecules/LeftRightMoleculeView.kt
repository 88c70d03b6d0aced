package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

/**
 * Molecule that consists of a left molecule and a right molecule.
 * If there is no left molecule included - it is basically just a wrapper for the right molecule.
 * Both the left and right molecule can be any molecule view.
 */
class LeftRightMoleculeView : LinearLayout, StyleApplier<LeftRightMoleculeModel> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set the style of the views based on the given @param: model
     * Models will be for anything that is considered a molecule
     *
     * @param model             The target model to style
     */
    override fun applyStyle(model: LeftRightMoleculeModel) {
        applyCommonStyles(model)
        // The left view is added first so it sits before the right one in the layout order. Each
        // call adds new children without removing old ones, so applying a style twice duplicates
        // the views.
        model.leftMolecule?.let { leftModel ->
            val view = ViewHelper.getView(leftModel.moleculeName, context)
            // An unknown molecule name gives a null view, and that side is skipped.
            view?.let {
                addView(it)
                ViewHelper.applyStyles(view, leftModel)
                // Width is set after addView, which is when the view gets layout params; before
                // that layoutParams can be null.
                view.layoutParams?.width = LinearLayout.LayoutParams.WRAP_CONTENT
                // Converts 16 dp to pixels for the end padding, e.g. 32 px at a density of 2.0.
                view.setPaddingRelative(0, 0, Utils.convertDIPToPixels(view.context, 16f).toInt(), 0)
            }
        }
        model.rightMolecule?.let { rightModel ->
            val view = ViewHelper.getView(rightModel.moleculeName, context)
            view?.let {
                addView(it)
                // Styles are applied before the width and weight change, so these two values
                // replace any width set by the style.
                ViewHelper.applyStyles(view, rightModel)
                // Zero width with weight 1 lets the right molecule fill the remaining space
                view.layoutParams?.width = 0
                (view.layoutParams as LayoutParams).weight = 1f
            }
        }
    }
}
