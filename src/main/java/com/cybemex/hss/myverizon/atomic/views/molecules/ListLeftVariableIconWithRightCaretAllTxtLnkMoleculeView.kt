/*
 * Builds a list row on a RelativeLayout with an image icon, an eyebrow/headline/body/link molecule
 * and a right-hand label, all inflated from one layout during construction. applyStyle applies
 * common styles from the model, then sends each present sub-model to its child view. Absent
 * sub-models leave the matching child untouched.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * @constructor Initializes assets from [context]
 */
open class ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeView : RelativeLayout,
    StyleApplier<ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel> {
    var imageIcon: ImageAtomView? = null
    var ehbl: EyebrowHeadlineBodyLinkMoleculeView? = null
    var rightLabelText: LabelAtomView? = null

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
     * Called from every constructor. inflate attaches the layout's views under this row, and the
     * three lookups store nullable references, so a missing id leaves a field null instead of
     * failing here.
     */
    fun initView(context: Context) {
        inflate(
            context, R.layout.list_left_variable_icon_with_right_caret_all_txt_lnk_molecule_layout,
            this
        )
        imageIcon = findViewById(R.id.imageIcon)
        ehbl = findViewById(R.id.ehbl)
        rightLabelText = findViewById(R.id.rightLabelText)
    }

    /**
     *
     * @param model Data model to apply styling
     */
    override fun applyStyle(model: ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel) {
        applyCommonStyles(model)
        model.image?.let { image ->
            imageIcon?.applyStyle(image)
        }

        model.eyebrowHeadlineBodyLinkMoleculeModel?.let { data ->
            ehbl?.applyStyle(data)
        }

        // The right label is styled from its own label model, separately from the text block.
        model.rightLabel?.let {
            rightLabelText?.applyStyle(it)
        }
    }
}
