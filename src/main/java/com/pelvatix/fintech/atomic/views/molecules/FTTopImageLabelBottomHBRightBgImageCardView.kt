/*
 * Builds a rounded, clickable card from a model that may hold an image, a background image, a
 * label, an arrow image and a headline body, inflated from one binding by every constructor.
 * applyStyle keeps the model in a public property, styles each child whose part is present, and
 * then gives the view a rounded background. When the model has an action, it also sets a click
 * listener. Clicks go through handleSecondaryActionClick, which passes the card and the action in
 * a ClickLiveDataObject to ViewHelper.updateLiveData.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FTTopImageLabelBottomHBRightBgImageCardMoleculeModel
import com.pelvatix.fintech.atomic.utils.getRoundedBackground
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtCardBgBinding
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

class FTTopImageLabelBottomHBRightBgImageCardView : ConstraintLayout, StyleApplier<FTTopImageLabelBottomHBRightBgImageCardMoleculeModel> {

    /**
     * Assigned by applyStyle, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model : FTTopImageLabelBottomHBRightBgImageCardMoleculeModel
    private lateinit var binding : FtCardBgBinding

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

    override fun applyStyle(model: FTTopImageLabelBottomHBRightBgImageCardMoleculeModel) {
        this.model = model
        model.image?.let {
            // Only the image and the label are made visible here; the other children keep the
            // visibility the layout and their own styling give them.
            binding.image.visibility = View.VISIBLE
            binding.image.applyStyle(it)
        }
        model.bgImage?.let {
            binding.endImage.applyStyle(it)
        }
        model.label?.let {
            binding.textView.visibility = View.VISIBLE
            binding.textView.applyStyle(it)
        }
        model.arrowImage?.let {
            binding.arrow.applyStyle(it)
        }
        model.headlineBody?.let {
            binding.headlineBody.applyStyle(it)
        }
        // When the model gives no background color, the palette white resource is used, read as a
        // string. The radius goes through toInt, which drops any fractional part, so 8.9 becomes
        // 8.
        background = getRoundedBackground(
            context, 0, model.commonPropModel.backgroundColor ?: resources.getString(R.color.vds_color_palette_white),
            model.radius.toInt()
        )
        // The listener is installed only when an action exists, and the handler reads the action
        // from the model captured here.
        if(model.action != null )
        {
            this.setOnClickListener { view ->
                handleSecondaryActionClick(this, model, view)
            }
        }
    }

    companion object {
        fun handleSecondaryActionClick(
            view: FTTopImageLabelBottomHBRightBgImageCardView,
            model: FTTopImageLabelBottomHBRightBgImageCardMoleculeModel,
            clickedView: View
        ) {
            // Passes the card as the click source, with its context, and the model's action to the
            // shared live-data update.
            ViewHelper.updateLiveData(view.context, ClickLiveDataObject(view, model.action))
        }
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated children become direct children of this card.
        binding =
            FtCardBgBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
