/*
 * Builds a vertical bulleted list at styling time: nothing is inflated on construction, and
 * applyStyle creates one horizontal row per model entry, holding a bullet label and the entry's
 * own molecule view. Each entry view is created by its molecule name through ViewHelper and styled
 * from its model, so any molecule implementing StyleApplier can serve as an item.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.UnOrderedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class UnOrderedListMoleculeView<T : UnOrderedListMoleculeModel> : LinearLayout, StyleApplier<T> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun applyStyle(model: T) {
        applyCommonStyles(model)
        orientation = VERTICAL
        val list = model.list
        list?.let {
            // Rows are appended after any existing children; nothing here removes rows from an
            // earlier call, so styling twice shows the list twice.
            repeat(it.size) { index ->
                val container = LinearLayout(context)
                val containerParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                )
                container.layoutParams = containerParams
                val bullet = ViewHelper.getView("label", context) as LabelAtomView
                // Uses the bullet character when the model gives none; the 8dp end padding spaces
                // the bullet from the item.
                bullet.text = model.bulletChar ?: "\u2022"
                bullet.setPadding(
                    0,
                    0,
                    Utils.convertDIPToPixels(bullet.context, 8f).toInt(),
                    0
                )
                // Without a valid color code the bullet keeps its default text color.
                if (Utils.isValidColorCode(model.bulletColor)) {
                    bullet.setTextColor(
                        StringAndPathUtils.getColorOrDefault(
                            bullet.context,
                            R.color.vds_color_palette_black,
                            bullet.context,
                            model.bulletColor,
                            "getColor(context, model.\u2026vds_color_palette_black))"
                        )
                    )
                }
                container.addView(bullet)
                val listItemMoleculeName = list[index].moleculeName
                // If the view for this name is not a StyleApplier, the whole applyStyle returns:
                // earlier rows stay, and this row, already holding its bullet, is never added.
                val listItem = ViewHelper.getView(listItemMoleculeName, context) as? StyleApplier<BaseModel>
                    ?: return
                listItem.applyStyle(list[index])
                container.addView(listItem as View)
                // Width 0 with weight 1 makes the item fill all row width left after the bullet.
                listItem.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
                (listItem.layoutParams as LinearLayout.LayoutParams).weight = 1f
                addView(container)
                // Every row but the last gets 16dp bottom spacing; for three items, rows 0 and 1
                // are padded.
                if (index != list.size - 1) {
                    container.setPaddingRelative(0, 0, 0, Utils.convertDIPToPixels(context, 16f).toInt())
                }
            }
        }
    }
}
