/*
 * Builds a two-column comparison row where each side has three headline labels, a body label and a
 * link label, all inflated from one layout into this LinearLayout. The constructors inflate the
 * layout and resolve the ten labels. applyStyle maps each nullable model part to the label on the
 * same side and in the same position, so leftHeadline1 feeds leftHeadlineOne and rightLink feeds
 * right_Link.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class ListTwoColumnCompareChangesMoleculeView : LinearLayout, StyleApplier<ListTwoColumnCompareChangesMoleculeModel> {

    var leftHeadlineOne: LabelAtomView? = null
    var leftHeadlineTwo: LabelAtomView? = null
    var leftHeadlineThree: LabelAtomView? = null
    var left_Body: LabelAtomView? = null
    var left_Link: LabelAtomView? = null
    var rightHeadlineOne: LabelAtomView? = null
    var rightHeadlineTwo: LabelAtomView? = null
    var rightHeadlineThree: LabelAtomView? = null
    var right_Body: LabelAtomView? = null
    var right_Link: LabelAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)  {
        initView(context)
    }

    /**
     * Each side is styled independently: a model with only leftHeadline1 and rightBody set touches
     * two labels and leaves the other eight as they were.
     */
    override fun applyStyle(model: ListTwoColumnCompareChangesMoleculeModel) {
        // Applied to the row itself, ahead of its children.
        applyCommonStyles(model)

        model.leftHeadline1?.let { leftHeadlineOne?.applyStyle(it) }
        model.leftHeadline2?.let { leftHeadlineTwo?.applyStyle(it) }
        model.leftHeadline3?.let { leftHeadlineThree?.applyStyle(it) }
        model.leftBody?.let { left_Body?.applyStyle(it) }
        model.leftLink?.let { left_Link?.applyStyle(it) }

        model.rightHeadline1?.let { rightHeadlineOne?.applyStyle(it) }
        model.rightHeadline2?.let { rightHeadlineTwo?.applyStyle(it) }
        model.rightHeadline3?.let { rightHeadlineThree?.applyStyle(it) }
        model.rightBody?.let { right_Body?.applyStyle(it) }
        model.rightLink?.let { right_Link?.applyStyle(it) }
    }

    private fun initView(context: Context) {
        // Fetches the inflater from the context rather than using View.inflate; with attachToRoot
        // true, the layout's views become children of this row, so findViewById below can reach
        // them.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.list_two_column_compare_change_molecule_layout, this, true)

        // A missing id yields null here, which applyStyle tolerates through its safe calls.
        leftHeadlineOne = findViewById(R.id.leftHeadlineOne)
        leftHeadlineTwo = findViewById(R.id.leftHeadlineTwo)
        leftHeadlineThree = findViewById(R.id.leftHeadlineThree)
        left_Body = findViewById(R.id.left_Body)
        left_Link = findViewById(R.id.left_Link)

        rightHeadlineOne = findViewById(R.id.rightHeadlineOne)
        rightHeadlineTwo = findViewById(R.id.rightHeadlineTwo)
        rightHeadlineThree = findViewById(R.id.rightHeadlineThree)
        right_Body = findViewById(R.id.right_Body)
        right_Link = findViewById(R.id.right_Link)
    }
 }
