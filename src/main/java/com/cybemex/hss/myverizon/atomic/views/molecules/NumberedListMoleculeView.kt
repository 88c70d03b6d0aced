/*
 * Builds a numbered list when it is styled. For each model in the list it creates a horizontal row
 * holding a number label and the molecule named by that entry, then styles the molecule with its
 * own model. The rows are stacked vertically in this view. The constructors create no children, so
 * the view stays empty until applyStyle runs, and a null list leaves it that way.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NumberedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class NumberedListMoleculeView : LinearLayout, StyleApplier<NumberedListMoleculeModel> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun applyStyle(model: NumberedListMoleculeModel) {
        applyCommonStyles(this, model)
        this.orientation = VERTICAL
        val list = model.list ?: return
        // Rows are appended to any children already present; nothing is removed first.
        for (i in 0 until list.size) {
            val parentLayout = LinearLayout(this.context)
            val layoutParam2 = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
                )
            parentLayout.layoutParams = layoutParam2
            //number
            val labelView =
                ViewHelper.getView("label", this.context)
                        as LabelAtomView
            // Numbers are one-based: the third entry (i = 2) shows "3.".
            labelView.text = "${i + 1}."
            // Zero width plus weight makes the row split its space by weight: in a 1000 px row,
            // 0.05 gives the number 50 px and the molecule 950 px.
            labelView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            (labelView.layoutParams as LayoutParams).weight = 0.05f
            // An invalid or absent numberColor leaves the label's existing text colour unchanged.
            if (Utils.isValidColorCode(model.numberColor)) {
                labelView.setTextColor(
                    StringAndPathUtils.getColorOrDefault(labelView.context,R.color.vds_color_palette_black,labelView.context,model.numberColor,"getColor(context, model.\u2026vds_color_palette_black))")
                )
            }
            parentLayout.addView(labelView)
            // molecule; stops styling the rest of the list when it is not a StyleApplier
            val molecule = ViewHelper.getView(list.get(i).moleculeName, this.context)
                    as? StyleApplier<BaseModel> ?: return
            molecule.applyStyle(list.get(i))
            (molecule as View).let {
                parentLayout.addView(it)
                it.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                (it.layoutParams as LayoutParams).weight = 0.95f
            }
            this.addView(parentLayout)
            // Every row except the last gets 16 dp of bottom padding, so the spacing falls only
            // between entries.
            if(i != list.size - 1){
                parentLayout.setPaddingRelative(0,0
                    ,0
                    ,Utils.convertDIPToPixels(this.context,16f).toInt())
            }
        }
    }
}
