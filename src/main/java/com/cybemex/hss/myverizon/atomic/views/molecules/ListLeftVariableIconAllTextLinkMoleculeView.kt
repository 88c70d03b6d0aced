/*
 * Shows a list row with an image atom on the left and an eyebrow/headline/body/link molecule,
 * inflating one layout at construction and keeping nullable references to both children.
 * applyStyle applies common styles, sends each present sub-model to its child view and builds an
 * accessibility description for the text block.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

open class ListLeftVariableIconAllTextLinkMoleculeView : LinearLayout, StyleApplier<ListLeftVariableIconAllTextLinkMoleculeModel> {

    var img: ImageAtomView? = null
    var eyebrowHeadLineBdyTxt: EyebrowHeadlineBodyLinkMoleculeView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(
            context,
            R.layout.list_left_variable_icon_all_text_link_molecule_layout,
            this
        )
        // findViewById returns null when the layout has no such id, and the safe calls in
        // applyStyle then skip that child.
        img = findViewById(R.id.img)
        eyebrowHeadLineBdyTxt = findViewById(R.id.eyebrowHeadLineBdyTxt)
    }

    override fun applyStyle(model: ListLeftVariableIconAllTextLinkMoleculeModel) {
        applyCommonStyles(model)

        model.eyebrowHeadlineBodyLinkMoleculeModel?.let { ehbl ->
            eyebrowHeadLineBdyTxt?.let { ehblView ->
                ehblView.applyStyle(ehbl)
            }

            // Joins the headline and body text; for example, headline "Pay bill" and body "Due
            // today" give "Pay bill, Due today link". It is set only when the model carries the
            // text sub-model.
            eyebrowHeadLineBdyTxt?.contentDescription =
                "${ehbl.headline?.text}, ${ehbl.body?.text} link"

        }

        model.image?.let { imageAtomModel ->
            img?.applyStyle(imageAtomModel)
        }
    }


}
