/*
 * Renders a quiz card. applyStyle passes each non-null part of the model (top image, background
 * image, label, arrow image and headline body) to the child view that styles it. It then paints a
 * rounded background and, if the model carries an action, sets a click handler. Every constructor
 * inflates the layout through initView, so binding is ready before applyStyle runs. model is only
 * set once applyStyle has been called.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel
import com.pelvatix.fintech.atomic.utils.getRoundedBackground
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtCardQuizBgBinding
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

open class FTTopImageLabelBottomHBRightBgImageQuizCardView :
    ConstraintLayout, StyleApplier<FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel> {
    /**
     * Holds the model from the last applyStyle call; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel
    private lateinit var binding: FtCardQuizBgBinding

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
        binding = FtCardQuizBgBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel) {
        this.model = model
        model.let {
            it.topImage?.let { image ->
                if (image.image.isNullOrEmpty()) {
                    binding.topImage.visibility = GONE
                } else {
                    binding.topImage.visibility = VISIBLE
                    binding.topImage.applyStyle(image)
                }
            }
            it.bgImage?.let { image ->
                binding.endImage.applyStyle(image)
            }
            it.label?.let { label ->
                binding.textView.visibility = VISIBLE
                binding.textView.applyStyle(label)
            }
            it.arrowImage?.let { image ->
                binding.arrow.applyStyle(image)
            }
            it.headlineBody?.let { label ->
                binding.headlineBody.applyStyle(label)
            }
            // The model's colour is used if present; otherwise the white palette colour resource
            // is read as a string and used as the fallback.
            val bgColor = it.commonPropModel.backgroundColor
                ?: resources.getString(R.color.vds_color_palette_white)
            background = getRoundedBackground(context, 0, bgColor, it.radius.toInt())
            if (it.action != null) {
                // On click, this view and the model's action are posted through ViewHelper as a
                // ClickLiveDataObject.
                setOnClickListener {
                    ViewHelper.updateLiveData(
                        context,
                        ClickLiveDataObject(
                            this,
                            model.action
                        )
                    )
                }

            }
        }
    }
}
