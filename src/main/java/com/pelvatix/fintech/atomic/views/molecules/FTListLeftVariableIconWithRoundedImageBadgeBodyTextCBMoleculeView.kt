/*
 * Builds a list row with a rounded image, a headline-body block, a checkbox and a tag, all styled
 * from one model. It also takes part in form validation through FormView. initView inflates the
 * layout into this view and keeps a direct reference to the checkbox for applyStyle to use. Each
 * part is styled only when the model supplies it, after the shared styles.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtListLeftVariableIconWithRoundedImageBadgeBodyTextCbMoleculeLayoutBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeView :
    RelativeLayout,
    StyleApplier<FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel>,
    FormView {

    var _binding: FtListLeftVariableIconWithRoundedImageBadgeBodyTextCbMoleculeLayoutBinding? =
        null
    /**
     * Set from the binding in initView. applyStyle reaches the checkbox through this reference,
     * not through the binding.
     */
    var checkBoxView: FTCheckboxAtomView? = null
    /**
     * Required by FormView. Nothing in this class assigns it, so it stays null unless it is set
     * from outside.
     */
    override var atomicFormValidator: AtomicFormValidator? = null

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
        _binding = FtListLeftVariableIconWithRoundedImageBadgeBodyTextCbMoleculeLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // also assigns whatever the binding yields, so checkBoxView is null only when the binding
        // is.
        _binding?.checkBox.also { checkBoxView = it }
    }

    override fun applyStyle(model: FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel) {
        this.applyCommonStyles(model)
        model.roundImage?.let { roundImage ->
            _binding?.roundedImage?.applyStyle(roundImage)
        }

        model.headlineBody?.let { headlineBody ->
            _binding?.headLineBody?.applyStyle(headlineBody)
        }

        model.checkboxAtom?.let { checkBox ->
            checkBoxView?.applyStyle(checkBox)
        }

        // The tag is shown only when the model carries one, and it is made visible before it is
        // styled.
        model.tag?.let { tag ->
            _binding?.tag?.visibility = VISIBLE
            _binding?.tag?.applyStyle(tag)
        }
    }
}
