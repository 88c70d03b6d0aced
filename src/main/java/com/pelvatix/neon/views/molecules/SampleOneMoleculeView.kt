/*
 * Inflates its layout into itself once at construction, then lets a model drive what is shown:
 * applyStyle first applies common styles, then shows the model's image on one of two sides, and
 * fills or hides a content container. The binding set in initView is the state that applyStyle
 * reads, so every constructor calls initView before any applyStyle call can happen. Each branch
 * sets the visibility of both image sides and of the container, so styling the view again with a
 * different model leaves no stale image or container showing.
 */
package com.pelvatix.neon.views.molecules

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.databinding.SampleoneLayoutBinding
import com.pelvatix.neon.models.molecules.SampleOneMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class SampleOneMoleculeView : ConstraintLayout, StyleApplier<SampleOneMoleculeModel> {

    private lateinit var binding : SampleoneLayoutBinding

    @SuppressLint("CustomViewStyleable")
    companion object {
        /**
         * Matched exactly against imagePosition, so any other value, including null or "Left",
         * puts the image on the right.
         */
        const val IMAGE_POSITION_LEFT = "left"
    }

    //<editor-fold desc="Constructors">
    constructor(context: Context) : super(context) {
        initView(context)
    }

    @SuppressLint("CustomViewStyleable")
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
    //</editor-fold>

    @SuppressLint("InflateParams")
    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = SampleoneLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: SampleOneMoleculeModel){
        applyCommonStyles(model)

        model.image?.let{
            if (model.imagePosition == IMAGE_POSITION_LEFT){
                binding.imageLeft.visibility = VISIBLE
                binding.imageLeft.applyStyle(it)
                binding.imageRight.visibility = View.GONE
            }
            else{
                binding.imageRight.visibility = VISIBLE
                binding.imageRight.applyStyle(it)
                binding.imageLeft.visibility = View.GONE
            }
        } ?: run {
            binding.imageLeft.visibility = View.GONE
            binding.imageRight.visibility = View.GONE
        }

        model.container?.let{
            binding.container.visibility = VISIBLE
            // Earlier children are cleared so that repeated styling does not stack content.
            binding.container.removeAllViews()
            binding.container.applyStyle(it)
        } ?: run {
            binding.container.visibility = View.GONE
        }
    }
}
