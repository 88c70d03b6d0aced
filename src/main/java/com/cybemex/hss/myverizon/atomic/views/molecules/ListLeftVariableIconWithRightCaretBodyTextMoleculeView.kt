/*
 * A generic list row on a RelativeLayout with an image icon, a headline/body molecule and a right
 * label inside an end container. The type parameter lets subclasses use a richer model through the
 * same applyStyle. Construction inflates one layout and looks up the four children. applyStyle
 * applies common styles, then each present sub-model, and changes where the end container sits
 * based on which text is present.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * @constructor Initializes assets from [context]
 */
open class ListLeftVariableIconWithRightCaretBodyTextMoleculeView<M: ListLeftVariableIconWithRightCaretBodyTextMoleculeModel> : RelativeLayout,
    StyleApplier<M> {
    var imageIcon: ImageAtomView? = null
    var headLineBdy: HeadlineBodyMoleculeView? = null
    var rightLabelText: LabelAtomView? = null
    var end_layout: LinearLayout ?= null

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

    /**
     * This is open and runs from every constructor, so an override executes before the subclass's
     * own property initializers.
     */
    open fun initView(context: Context) {
        inflate(context, R.layout.list_left_variable_icon_with_right_caret_body_text_molecule_layout, this)
        imageIcon = findViewById(R.id.imageIcon)
        rightLabelText = findViewById(R.id.rightLabelText)
        end_layout = findViewById(R.id.end_layout)
        headLineBdy = findViewById(R.id.headLineBdy)
    }

    /**
     *
     * @param model Data model to apply styling
     */
    override fun applyStyle(model: M) {
        applyCommonStyles(model)
        model.image?.let { image ->
            imageIcon?.applyStyle(image)
        }

        model.headlineBody?.let { headlineBody ->
            headLineBdy?.applyStyle(headlineBody)
            // Center the end layout vertically when the headline or the body text is missing
            if (headlineBody.headline?.text == null || headlineBody.body?.text == null){
                (end_layout?.layoutParams as LayoutParams).addRule(CENTER_VERTICAL)
            }
        }

        model.rightLabel?.let {
            rightLabelText?.applyStyle(it)
        }
    }
}
