/*
 * Shows an image next to a label in a linear layout, optionally on a rounded filled background,
 * and takes part in form validation as a FormView. applyStyle stores the model, then styles the
 * label before the image tint is read, so the tint matches the label's final text color. Finally
 * it positions the image vertically through its layout params.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.models.molecules.FTImageLabelMoleculeModel
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.pelvatix.fintech.atomic.utils.getDpToPixel
import com.pelvatix.fintech.atomic.utils.getRoundedBackground
import com.pelvatix.mvm.ftatomic.databinding.FtImageLabelMoleculeBinding
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class FTImageLabelMoleculeView : LinearLayout,
    StyleApplier<FTImageLabelMoleculeModel>, FormView {

    private lateinit var binding: FtImageLabelMoleculeBinding
    lateinit var image: ImageAtomModel

    override var atomicFormValidator: AtomicFormValidator? = null
    private var model: FTImageLabelMoleculeModel? = null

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
        binding = FtImageLabelMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: FTImageLabelMoleculeModel) {
        this.model = model
        applyCommonStyles(model)

        model?.let { modelInfo ->
            modelInfo.label?.let {
                binding.label.applyStyle(it)
            }

            modelInfo.image?.let {
                binding.image.applyStyle(it)
            }

            // The image is tinted with the label's current text color only when ignoreLabelColor
            // equals false; otherwise the image keeps its own colors. This must run after the
            // label is styled, or it would pick up the previous text color.
            if(model.ignoreLabelColor == false) {
                binding.image.setColorFilter(binding.label.currentTextColor)
            }

            modelInfo.fillColor?.let {
                // A fill color gives the view a rounded background, with the corner radius
                // defaulting to 4, and 4 dp of padding on every side. Without a fill color, the
                // background and padding are left as they were.
                background = getRoundedBackground(context, 0, it, modelInfo.cornerRadius ?: 4)
                val padding = Utils.convertDIPToPixels(context, 4F).toInt()
                setPadding(padding, padding, padding, padding)
            }

            val params = binding.image.layoutParams as LayoutParams
            // Top alignment also applies imageTopMargin converted from dp to pixels. Bottom and
            // every other value, which centers the image, keep the existing top margin.
            when(model.imageVerticalAlignment) {
                FTVerticalAlignment.top -> {
                    params.gravity = Gravity.TOP
                    params.topMargin = model.imageTopMargin.getDpToPixel()
                }
                FTVerticalAlignment.bottom -> {
                    params.gravity = Gravity.BOTTOM
                }
                else -> {
                    params.gravity = Gravity.CENTER
                }
            }
            // Reassigning the params makes the image pick up the changed gravity and margin in the
            // next layout pass.
            binding.image.layoutParams = params

        }
    }
}
