/*
 * Styles a list row with an image, left header and body labels, a badge and a right headline-body
 * pair, each from its own sub-model. Font styles for the left labels and the right body are forced
 * by writing them into the sub-models before their views apply them. Those values from the
 * incoming model are replaced, and the change stays on the caller's objects. A null sub-model
 * leaves its child view with whatever styling it already had.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithBadgeMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtListLeftVariableIconWithBadgeMoleculeLayoutBinding
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTListLeftVariableIconWithBadgeMoleculeView : RelativeLayout,
    StyleApplier<FTListLeftVariableIconWithBadgeMoleculeModel> {

    /**
     * Nullable, but every constructor assigns it before applyStyle can be called.
     */
    private var binding: FtListLeftVariableIconWithBadgeMoleculeLayoutBinding?=null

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

    fun initView(context: Context){
        binding = FtListLeftVariableIconWithBadgeMoleculeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: FTListLeftVariableIconWithBadgeMoleculeModel) {
        applyCommonStyles(model)

        model.image?.let {
            binding?.imageIcon?.applyStyle(it)
        }

        model.leftHeaderLabel?.let {
            it.fontStyle = FontStyle.B2.toString()
            binding?.leftHeader?.applyStyle(it)
        }

        model.leftBodyLabel?.let {
            it.fontStyle = FontStyle.B3.toString()
            binding?.leftBody?.applyStyle(it)
        }

        model.badge?.let {
            binding?.badge?.applyStyle(it)
        }

        // Font and colour are set before applyStyle below so the child renders with them.
        model.rightHeadlineBody?.let { headlineBody ->
            headlineBody.body?.let {
                it.fontStyle = FontStyle.B3.toString()
            }

            headlineBody.body?.let {
                it.textColor = "greenInverted"
            }

            binding?.rightHeadlineBody?.applyStyle(headlineBody)

            // The 4 dp top margin is applied after styling so styling does not reset it; the other
            // three margins are kept as they were.
            val params = binding?.rightHeadlineBody?.body?.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                Utils.convertDIPToPixels(context, 4F).toInt(),
                params.rightMargin,
                params.bottomMargin
            )

            // Assigning the params back makes the view request a new layout with the changed
            // margin.
            binding?.rightHeadlineBody?.body?.layoutParams = params
        }
    }
}
