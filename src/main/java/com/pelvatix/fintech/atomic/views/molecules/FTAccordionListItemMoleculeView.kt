/*
 * Picks dark or light caret icons for the accordion row from how bright its background is, then
 * lets the inherited styling run.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import androidx.core.graphics.ColorUtils
import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.molecules.AccordionListItemMoleculeView

open class FTAccordionListItemMoleculeView : AccordionListItemMoleculeView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun applyStyle(model: AccordionListItemMoleculeModel) {

        // -1 is the default handed to Utils.getColor; read as a color int it is opaque white.
        val resBackgroundColor = Utils.getColor(context, model.commonPropModel.backgroundColor, -1)
        // A luminance above 0.5 counts as a light background and gets black carets; white (1.0)
        // gives ic_down_caret_blk, and black (0.0) gives ic_down_caret_white.
        arrowDown = if (ColorUtils.calculateLuminance(resBackgroundColor) > 0.5) "ic_down_caret_blk" else "ic_down_caret_white"
        arrowUp = if (ColorUtils.calculateLuminance(resBackgroundColor) > 0.5) "ic_up_caret_blk" else "ic_up_caret_white"

        // The caret names are set first, so they are in place when the inherited applyStyle runs.
        super.applyStyle(model)
    }

}
