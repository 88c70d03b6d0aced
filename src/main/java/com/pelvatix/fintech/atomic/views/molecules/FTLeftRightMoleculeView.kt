/*
 * Lays out two dynamically created child molecules in a row: a left one sized to its content and a
 * right one that fills the rest. Each child is looked up by moleculeName through ViewHelper,
 * appended after any existing children, styled, and then has its layout params adjusted. A missing
 * model or a name that yields no view skips that side.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.models.molecules.FTLeftRightMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class FTLeftRightMoleculeView : LinearLayout, StyleApplier<FTLeftRightMoleculeModel> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun applyStyle(model: FTLeftRightMoleculeModel) {
        applyCommonStyles(model)

        model.leftMolecule?.let { left ->
            ViewHelper.getView(left.moleculeName, context)?.let { leftView ->
                addView(leftView)
                ViewHelper.applyStyles(leftView, left)
                // Width and gravity are set after styling, so they take precedence over any layout
                // that applyStyles set.
                leftView.layoutParams?.width = LayoutParams.WRAP_CONTENT
                (leftView.layoutParams as LayoutParams).gravity = Gravity.CENTER_VERTICAL
                model.spacing?.let { spacing ->
                    val px = Utils.convertDIPToPixels(leftView.context, spacing).toInt()
                    // Spacing becomes end padding and zeroes the other three sides; for a spacing
                    // of 12, the left view gets the pixel value of 12 dp after it and no padding
                    // elsewhere.
                    leftView.setPaddingRelative(0, 0, px, 0)
                }
            }

        }

        model.rightMolecule?.let { right ->
            ViewHelper.getView(right.moleculeName, context)?.let { rightView ->
                addView(rightView)
                (rightView.layoutParams as LayoutParams).gravity = Gravity.CENTER_VERTICAL
                // Styling runs before the width and weight below, so it cannot replace them; the
                // fill works because a LinearLayout lays out horizontally unless its orientation
                // is changed.
                ViewHelper.applyStyles(rightView, right)
                // Zero width so the weight takes up the remaining space
                rightView.layoutParams?.width = 0
                (rightView.layoutParams as LayoutParams).weight = 1f
            }
        }
    }
}
