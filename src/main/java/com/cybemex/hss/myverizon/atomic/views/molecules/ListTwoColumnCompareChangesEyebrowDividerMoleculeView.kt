/*
 * Builds a two-column row with an eyebrow label, a headline label and a line on each side,
 * inflating a fixed layout into this LinearLayout and styling the six children from a model. Each
 * constructor inflates the layout and looks up the children. applyStyle then pushes each non-null
 * model part to its matching child. The six references are public and may be swapped, in which
 * case applyStyle styles whichever views they hold.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesEyebrowDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView

open class ListTwoColumnCompareChangesEyebrowDividerMoleculeView :
    LinearLayout,
    StyleApplier<ListTwoColumnCompareChangesEyebrowDividerMoleculeModel> {

    var left_line: LineAtomView? = null
    var right_line : LineAtomView? = null
    var label_left_eye_brow : LabelAtomView? = null
    var label_left_head_line : LabelAtomView? = null
    var label_right_eye_brow : LabelAtomView? = null
    var label_right_head_line : LabelAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun applyStyle(model: ListTwoColumnCompareChangesEyebrowDividerMoleculeModel) {

        // Container styling runs before any child is styled.
        applyCommonStyles(model)

        model.leftEyebrowLabel?.let { label_left_eye_brow?.applyStyle(it) }
        model.leftHeadlineLabel?.let { label_left_head_line?.applyStyle(it) }
        model.leftLine?.let { left_line?.applyStyle(it) }
        model.rightEyebrowLabel?.let { label_right_eye_brow?.applyStyle(it) }
        model.rightHeadlineLabel?.let { label_right_head_line?.applyStyle(it) }
        model.rightLine?.let { right_line?.applyStyle(it) }
    }

    /**
     * View.inflate with this as root attaches the layout's views as children here; a lookup whose
     * id is missing from the layout leaves that reference null, and applyStyle then skips it
     * without error.
     */
    private fun initView(context: Context) {
        inflate(context, R.layout.list_two_column_compare_changes_eyebrow_divider_layout,this)
        label_left_eye_brow = findViewById(R.id.label_left_eye_brow)
        label_left_head_line = findViewById(R.id.label_left_head_line)
        left_line = findViewById(R.id.left_line)
        label_right_eye_brow = findViewById(R.id.label_right_eye_brow)
        label_right_head_line = findViewById(R.id.label_right_head_line)
        right_line = findViewById(R.id.right_line)
    }
 }
