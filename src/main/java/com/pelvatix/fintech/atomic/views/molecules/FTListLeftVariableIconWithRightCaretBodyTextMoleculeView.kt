/*
 * Builds a list row view by inflating its layout into itself, then styling an icon and two
 * headline-body blocks from one model. Every constructor calls initView, so the binding exists
 * before applyStyle runs. applyStyle applies the shared styles first, then styles each part the
 * model supplies. For each headline-body block, it fills in missing font styles on the model,
 * styles the block, then sets the body's top margin to 4 dp.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtListLeftVariableIconWithRightCaretBodyTextMoleculeLayoutBinding
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTListLeftVariableIconWithRightCaretBodyTextMoleculeView :
    RelativeLayout,
    StyleApplier<FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel> {

    /**
     * Holds the inflated child views. It stays null until initView runs, and each use goes through
     * a safe call.
     */
    var _binding: FtListLeftVariableIconWithRightCaretBodyTextMoleculeLayoutBinding? = null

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

    /**
     * Inflates with attachToParent set to true, so the layout's views become children of this
     * RelativeLayout.
     */
    fun initView(context: Context) {
        _binding = FtListLeftVariableIconWithRightCaretBodyTextMoleculeLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    override fun applyStyle(model: FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel) {
        this.applyCommonStyles(model)

        model.image?.let { image ->
            _binding?.imageIcon?.applyStyle(image)
        }

        // A missing font style is written back onto the model itself, so the default stays on that
        // model after this call. If headline or body is null, the safe-call assignment does
        // nothing.
        model.headlineBody?.let { headlinBody ->
            headlinBody.headline?.fontStyle ?: run {
                headlinBody.headline?.fontStyle = FontStyle.REGULARTITLESMALL.toString()
            }

            headlinBody.body?.fontStyle ?: run {
                headlinBody.body?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            // Styled only after the defaults are filled, so the block reads the final font styles.
            _binding?.headLineBody?.applyStyle(headlinBody)

            // Adjust margins
            val layoutParams = _binding?.headLineBody?.body?.layoutParams as MarginLayoutParams
            // Only the top margin changes. 4 dp goes through Utils.convertDIPToPixels, and toInt
            // drops the fraction, so 10.5 px becomes 10 px. Left, right and bottom keep their
            // current values.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                Utils.convertDIPToPixels(context, 4f).toInt(),
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            _binding?.headLineBody?.body?.layoutParams = layoutParams
        }

        // Repeats the left block's default filling, styling and 4 dp top margin for the right
        // block.
        model.rightHeadlineBody?.let { headlinBody ->
            headlinBody.headline?.fontStyle ?: run {
                headlinBody.headline?.fontStyle = FontStyle.REGULARTITLESMALL.toString()
            }

            headlinBody.body?.fontStyle ?: run {
                headlinBody.body?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            _binding?.rightHeadlineBody?.applyStyle(headlinBody)

            // Adjust margins
            val layoutParam =
                _binding?.rightHeadlineBody?.body?.layoutParams as MarginLayoutParams
            layoutParam.setMargins(
                layoutParam.leftMargin,
                Utils.convertDIPToPixels(context, 4f).toInt(),
                layoutParam.rightMargin,
                layoutParam.bottomMargin
            )
            _binding?.rightHeadlineBody?.body?.layoutParams = layoutParam
        }
    }
}
