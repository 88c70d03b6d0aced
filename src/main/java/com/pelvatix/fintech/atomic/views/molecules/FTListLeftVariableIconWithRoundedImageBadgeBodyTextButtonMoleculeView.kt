/*
 * Builds a list row view by inflating its layout into itself and styling a rounded image, a
 * headline-body block, a button and a tag from one model. Every constructor calls initView first.
 * applyStyle then applies the shared styles and styles each part only when the model supplies it.
 * Parts the model leaves null are not touched.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeLayoutBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeView :
    RelativeLayout,
    StyleApplier<FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel> {
    /**
     * Holds the inflated child views. It is null until initView runs, and each access is a safe
     * call.
     */
    var _binding: FtListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeLayoutBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context) {
        _binding =
            FtListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeLayoutBinding.inflate(
                LayoutInflater.from(context), this, true
            )
    }

    /**
     * Shared styles go on this view before any child part is styled.
     */
    override fun applyStyle(model: FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel) {
        this.applyCommonStyles(model)

        model.roundImage?.let { roundImage ->
            _binding?.roundedImage?.applyStyle(roundImage)
        }

        model.headlineBody?.let { headlineBody ->
            _binding?.headLineBody?.applyStyle(headlineBody)
        }

        model.buttonAtom?.let { button ->
            _binding?.button?.applyStyle(button)
        }

        // The tag is made visible only when the model has one, and before it is styled.
        model.tag?.let { tag ->
            _binding?.tag?.visibility = VISIBLE
            _binding?.tag?.applyStyle(tag)
        }
    }
}
