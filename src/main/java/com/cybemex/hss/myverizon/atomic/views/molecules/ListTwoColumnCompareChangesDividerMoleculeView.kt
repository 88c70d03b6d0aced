/*
 * Builds a two-column divider row by inflating a fixed layout into this LinearLayout, holding
 * references to its two labels and two lines, and styling each one from the matching part of a
 * model. Construction must finish before applyStyle is called, since only initView fills the four
 * references.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView

open class ListTwoColumnCompareChangesDividerMoleculeView :
    LinearLayout,
    StyleApplier<ListTwoColumnCompareChangesDividerMoleculeModel> {

    /**
     * Kotlin runs these null initializers before any constructor body, so the values initView
     * assigns afterwards are the ones that are kept.
     */
    var left_line: LineAtomView? = null
    var right_line : LineAtomView? = null
    var label_left : LabelAtomView? = null
    var label_right : LabelAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Parts left null in the model are skipped, so that child keeps its earlier styling; for
     * example, a model with only leftLabel set restyles just label_left.
     */
    override fun applyStyle(model: ListTwoColumnCompareChangesDividerMoleculeModel) {

        applyCommonStyles(model)
        model.leftLabel?.let { label_left?.applyStyle(it) }
        model.leftLine?.let { left_line?.applyStyle(it) }
        model.rightLabel?.let { label_right?.applyStyle(it) }
        model.rightLine?.let { right_line?.applyStyle(it) }
    }


    private fun initView(context: Context) {
        inflate(context, R.layout.list_two_column_compare_changes_divider_layout,this)
        label_left = findViewById(R.id.label_left)
        label_right = findViewById(R.id.label_right)
        right_line = findViewById(R.id.right_line)
        left_line = findViewById(R.id.left_line)
    }
 }
