/*
 * Renders a molecule made of an optional image and an optional container inside a constraint
 * layout. Every constructor inflates the bound layout once. applyStyle then drives the visibility
 * and content of both parts from the model, so it can be called again with a new model.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.models.molecules.FTImageAndCardMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtImageCardBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FTImageAndCardMoleculeView : ConstraintLayout, StyleApplier<FTImageAndCardMoleculeModel> {

    private lateinit var binding: FtImageCardBinding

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

    private fun initView(context: Context) {
        binding = FtImageCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The image goes on the left only when imagePosition equals "left". Any other value, including
     * null, puts it on the right. The unused side is set to GONE so it takes no space, and with no
     * image both sides are hidden.
     */
    override fun applyStyle(model: FTImageAndCardMoleculeModel) {
        applyCommonStyles(model)

        val image = model.image
        if (image != null) {
            if (model.imagePosition == IMAGE_POSITION_LEFT) {
                binding.imageLeft.visibility = View.VISIBLE
                binding.imageLeft.applyStyle(image)
                binding.imageRight.visibility = View.GONE
            } else {
                binding.imageRight.visibility = View.VISIBLE
                binding.imageRight.applyStyle(image)
                binding.imageLeft.visibility = View.GONE
            }
        } else {
            binding.imageLeft.visibility = View.GONE
            binding.imageRight.visibility = View.GONE
        }

        val container = model.container
        if (container != null) {
            binding.container.visibility = View.VISIBLE
            // Clears any children already in the container before it is styled again from the new
            // model.
            binding.container.removeAllViews()
            binding.container.applyStyle(container)
        } else {
            binding.container.visibility = View.GONE
        }
    }

    companion object {
        const val IMAGE_POSITION_LEFT = "left"
    }
}
