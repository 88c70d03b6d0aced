/*
 * Builds a rewards category header as a RelativeLayout that inflates its child views from a
 * generated binding when it is constructed, then fills them from a model. Every constructor runs
 * initView, so the binding is set before applyStyle can be called. applyStyle first applies the
 * shared styles, then walks five optional model parts (tooltip, primary, secondary and bottom
 * labels, and image). It styles the bound view for each part that is present and hides the view
 * for each part that is missing.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.models.molecules.FTRewardsCategoryHeaderMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtRewardsCategoryHeaderBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTRewardsCategoryHeaderMoleculeView: RelativeLayout, StyleApplier<FTRewardsCategoryHeaderMoleculeModel> {

    /**
     * Holds the inflated child views. It is null only until initView runs in the constructor, and
     * the safe calls below tolerate a missing view.
     */
    var _binding: FtRewardsCategoryHeaderBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    override fun applyStyle(model: FTRewardsCategoryHeaderMoleculeModel) {
        applyCommonStyles(model)

        // a missing model part hides its view
        model.tooltipLabel.apply {
            // INVISIBLE keeps the view's space in the layout, unlike GONE. When the bound view
            // itself is null, the else branch does nothing.
            if( this != null && _binding?.tooltip != null )
                _binding?.tooltip?.applyStyle(this)
            else
                _binding?.tooltip?.visibility = INVISIBLE
        }

        model.primaryLabel.apply {
            if( this != null && _binding?.primaryLabel != null )
                _binding?.primaryLabel?.applyStyle(this)
            else
                _binding?.primaryLabel?.visibility = INVISIBLE

        }

        model.secondaryLabel.apply {
            if( this != null && _binding?.secondaryLabel != null )
                _binding?.secondaryLabel?.applyStyle(this)
            else
                _binding?.secondaryLabel?.visibility = INVISIBLE
        }

        model.bottomLabel.apply {
            if( this != null && _binding?.bottomLabelV != null )
                _binding?.bottomLabelV?.applyStyle(this)
            else
                _binding?.bottomLabelV?.visibility = INVISIBLE
        }

        model.image.apply {
            if( this != null && _binding?.imageV != null )
                _binding?.imageV?.applyStyle(this)
            else
                _binding?.imageV?.visibility = INVISIBLE
        }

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

    private fun initView(context: Context?) {
        val inflater = LayoutInflater.from(context)
        // Passing this with attachToRoot set to true adds the inflated layout as a child of this
        // view.
        _binding = FtRewardsCategoryHeaderBinding.inflate(inflater, this, true)


    }
}
