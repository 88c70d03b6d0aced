package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTotalDataMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView

/**
 * Molecule
 * Left layout contains data label text.
 * Right contains remaining data label text.
 * Between line actom divider
 * ListRightVariableTotalDataMoleculeView class.
 *
 */
open class ListRightVariableTotalDataMoleculeView : LinearLayout, StyleApplier<ListRightVariableTotalDataMoleculeModel> {

    var left_Label_Text: LabelAtomView? = null
    var right_Label_Text: LabelAtomView? = null
    var line_divider: LineAtomView? = null


    /**
     * constructor to initialize the object.
     *
     * @param context
     */
    constructor(context: Context?) : super(context) {
        initViews()
    }

    /**
     * constructor to initialize the object.
     *
     * @param context
     * @param attrs
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     * constructor to initialize the object.
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initViews()
    }


    /**
     * initializing the views.
     */
    private fun initViews() {
        // Inflating into this view makes the left label, divider and right label direct content of
        // this LinearLayout, so their order comes from the layout file.
        View.inflate(context, R.layout.list_right_variable_total_data_molecule_layout, this)
        left_Label_Text = findViewById(R.id.left_Label_Text)
        right_Label_Text = findViewById(R.id.right_Label_Text)
        line_divider = findViewById(R.id.line_divider)
    }

    /**apply style method to the Molecules.*/
    override fun applyStyle(model: ListRightVariableTotalDataMoleculeModel) {
        // Common styles are applied first so the child styles below can override them on the
        // children.
        applyCommonStyles(model)
        model.leftLabel?.let {
            left_Label_Text?.applyStyle(it)
        }
        // The divider is styled only when the model has a bar; otherwise it keeps the look defined
        // in the layout.
        model.bar?.let {
            line_divider?.applyStyle(it)
        }
        model.rightLabel?.let {
            right_Label_Text?.applyStyle(it)
        }
    }
}
