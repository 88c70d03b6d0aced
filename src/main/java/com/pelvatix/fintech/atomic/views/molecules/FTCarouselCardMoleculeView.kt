package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FTCarouselCardMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtCarouselCardBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

class FTCarouselCardMoleculeView : ConstraintLayout, StyleApplier<FTCarouselCardMoleculeModel> {
     private lateinit var binding:FtCarouselCardBinding

    /**
     * 2-arg constructor used when instantiating views via the [LayoutInflater]
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context)
    }

    /**
     * 1-arg constructor used when instantiating views programmatically
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * 3-arg constructor used when instantiating views via the [LayoutInflater]
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    /**
     * Load/inflate the [binding] associated with this view
     */
    private fun initView(context: Context) {
        binding = FtCarouselCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Control styling based on the view model data (required override from [StyleApplier])
     *
     * Fills image, title, description and date, wires the card click when an action
     * is present (hiding the arrow otherwise) and applies a rounded background.
     */
    override fun applyStyle(model: FTCarouselCardMoleculeModel) {
        applyCommonStyles(model)
        model.image?.let {
            binding.image.applyStyle(it)
        }
        model.title?.let {
            binding.title.applyStyle(it)
        }
        model.description?.let {
            binding.description.applyStyle(it)
        }
        model.date?.let {
            binding.date.applyStyle(it)
        }
        // The click is wired only when the action has a type; otherwise the arrow is hidden and
        // taps do nothing.
        if(model.cardAction?.actionType!=null) {
            binding.cardContainer.setOnClickListener { parent->
                binding.arrow.visibility = View.VISIBLE
                // parent is the tapped container view, which is passed as the click source.
                ViewHelper.updateLiveData(context, ClickLiveDataObject(parent, model.cardAction, null))
            }
        }
        else
            binding.arrow.visibility = GONE
        val rectShape = GradientDrawable()
        // Corner radius is converted from 8dp, so it scales with screen density.
        rectShape.cornerRadius = Utils.convertDIPToPixels(context, 8f)
        val colorStateList = ColorStateList(
            arrayOf(IntArray(1) { android.R.attr.state_enabled }), intArrayOf(
                Utils.getColor(context, model.commonPropModel.backgroundColor,Color.WHITE)
            )
        )
        rectShape.color = colorStateList
        background = rectShape
    }

}
