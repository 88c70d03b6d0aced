/*
 * Inflates a fixed layout into itself and styles a headline-body block, an arrow and a right label
 * from one model. Each constructor calls initView, so the three child references exist before
 * applyStyle runs. applyStyle then applies the shared styles and passes each non-null sub-model to
 * its matching child.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariablePriceChangeBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ArrowAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class ListRightVariablePriceChangeBodyTextMoleculeView : LinearLayout,
    StyleApplier<ListRightVariablePriceChangeBodyTextMoleculeModel> {

    var arrow_view: ArrowAtomView? = null
    /**
     * Holds a HeadlineBodyMoleculeView found under the id headline_body_link.
     */
    var headline_body_link: HeadlineBodyMoleculeView? = null
    var label_right: LabelAtomView? = null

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

    override fun applyStyle(model: ListRightVariablePriceChangeBodyTextMoleculeModel) {
        applyCommonStyles(model)

        // A null sub-model skips that child and keeps whatever it showed before, and a child not
        // found in the layout is skipped too.
        model.headlineBody?.let {
            headline_body_link?.applyStyle(it)
        }
        model.arrow?.let {
            arrow_view?.applyStyle(it)
        }
        model.rightLabel?.let {
            label_right?.applyStyle(it)
        }
    }

    private fun initView(context: Context) {
        // Passing this as the root attaches the inflated views to this layout, so the findViewById
        // calls below can reach them.
        View.inflate(
            context,
            R.layout.list_right_variable_price_change_body_text_molecule_layout,
            this
        )

        headline_body_link = findViewById(R.id.headline_body_link)
        arrow_view = findViewById(R.id.arrow_view)
        label_right = findViewById(R.id.label_right)

    }
}
