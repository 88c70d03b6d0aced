/*
 * Shows a label, an optional small image and a colored rounded alert bar. The layout is inflated
 * once in each constructor and filled from a FTBadgeWithImageModel by applyStyle. applyStyle
 * stores the model first because the text, image and bar helpers all read it.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FTBadgeWithImageModel
import com.pelvatix.fintech.atomic.utils.getRoundedBackground
import com.pelvatix.mvm.ftatomic.databinding.FtBadgeWithImageBinding
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FTBadgeWithImageView : ConstraintLayout,
    StyleApplier<FTBadgeWithImageModel> {

    lateinit var binding: FtBadgeWithImageBinding
    private lateinit var model: FTBadgeWithImageModel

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

    override fun applyStyle(model: FTBadgeWithImageModel) {
        this.model = model
        applyCommonStyles(model)
        setText()
        setImage()
        setAlertBadgeBag()
    }

    private fun initView(context: Context) {
        // Attaching to this layout puts the inflated children directly inside it, so binding is
        // ready before any applyStyle call.
        binding = FtBadgeWithImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setAlertBadgeBag() {
        // Falls back to "orange" and a corner radius of 2 when the model leaves these values null.
        binding.alertBarContainer.background = getRoundedBackground(
            context, 0,
            model.fillColor ?: "orange",
            model.cornerRadius ?: 2
        )
    }

    private fun setImage() {
        // When the model has no image, the image view keeps whatever it showed before.
        model.image?.let {
            binding.image.applyStyle(
                ImageAtomModel().apply {
                    moleculeName = "image"
                    image = it
                    height = 14
                    // Reads the height just set on the new model, so the image is 14 by 14.
                    width = height
                }
            )
        }
    }

    private fun setText() {
        binding.label.text = model.text
    }
}
