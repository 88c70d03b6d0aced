/*
 * Inflates a fixed layout into itself and styles its eyebrow-headline-body-link block, right label
 * and arrow from one model. Every constructor calls initView, so the child references are looked
 * up before applyStyle can use them. applyStyle applies the shared styles first. It then pushes
 * the label and arrow down when eyebrow text is present, and hands each non-null sub-model to its
 * child view.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariablePriceChangeAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ArrowAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class ListRightVariablePriceChangeAllTextAndLinksMoleculeView : LinearLayout,
    StyleApplier<ListRightVariablePriceChangeAllTextAndLinksMoleculeModel> {

    var arrow_view: ArrowAtomView? = null
    var label_right: LabelAtomView? = null
    var eyebrow_headline_body_link: EyebrowHeadlineBodyLinkMoleculeView? = null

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

    override fun applyStyle(model: ListRightVariablePriceChangeAllTextAndLinksMoleculeModel) {
        applyCommonStyles(model)


        model.eyebrowHeadlineBodyLink?.let {
            // Offset the right label and arrow when an eyebrow is shown
            if(model.eyebrowHeadlineBodyLink?.eyebrow?.text != null){
                // The cast needs label_right to exist with RelativeLayout params, so a missing
                // view or another params type throws here.
                val params1 = label_right?.layoutParams as RelativeLayout.LayoutParams
                // Only the top margin gets the dimension, truncated to whole pixels, and the left,
                // right and bottom margins are reset to 0.
                params1.setMargins(0, resources.getDimension(R.dimen.view_margin_fifteen_dp).toInt(), 0, 0)
                // Assigning the params back makes the view use the new margin on its next layout
                // pass.
                label_right?.layoutParams = params1

                val params = arrow_view?.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, resources.getDimension(R.dimen.view_margin_fifteen_dp).toInt(), 0, 0)
                arrow_view?.layoutParams = params
            }

            eyebrow_headline_body_link?.applyStyle(it)
        }

        model.arrow?.let {
            // A null sub-model leaves that child as it was, and a child missing from the layout is
            // skipped by the safe call.
            arrow_view?.applyStyle(it)
        }
        model.rightLabel?.let {
            label_right?.applyStyle(it)
        }


    }

    private fun initView(context: Context) {
        View.inflate(
            context,
            R.layout.list_right_variable_price_change_all_text_and_links_molecule_layout,
            this
        )

        label_right = findViewById(R.id.label_right)
        arrow_view = findViewById(R.id.arrow_view)
        eyebrow_headline_body_link = findViewById(R.id.eyebrow_headline_body_link)
    }
}
