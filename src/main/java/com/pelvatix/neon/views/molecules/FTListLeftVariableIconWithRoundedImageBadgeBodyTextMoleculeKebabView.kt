/*
 * Binds an alert row model to its inflated layout: each constructor inflates the binding into this
 * layout, and applyStyle styles the badge, the headline and body, tag, call status, time stamp and
 * kebab button. The read flag picks a color and style pair, which is written into the model's
 * headline before the headline and body are styled. Optional parts are shown or hidden by whether
 * the model has them, so a reused row hides what the new model lacks.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.databinding.FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabLayoutBinding
import com.pelvatix.neon.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/**
 * Row of the alert lists: rounded image badge, headline and body, optional tag and call status, a
 * time stamp and a kebab image button. The headline takes the read or unread font color and
 * style of the model.
 */
open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabView : ConstraintLayout,
    StyleApplier<FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel> {

    /**
     * Public so callers can reach the child views. It is filled in by initView from each
     * constructor.
     */
    lateinit var binding: FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabLayoutBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    override fun applyStyle(model: FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel) {
        applyCommonStyles(model)
        model.roundImage?.let { binding.roundedImage.applyStyle(it) }
        // With no headline and body model, the row's headline keeps whatever it showed before.
        model.headlineBody?.let { headlineBody ->
            val fontColor = if (model.isRead) model.readFontColor else model.unreadFontColor
            val fontStyle = if (model.isRead) model.readFontStyle else model.unreadFontStyle
            // The color and style are written into the model's own headline object, so the model
            // stays changed after this call. A null color or style leaves the headline's existing
            // value.
            headlineBody.headline?.let { headline ->
                fontColor?.let { headline.textColor = it }
                fontStyle?.let { headline.fontStyle = it }
            }
            binding.headLineBody.applyStyle(headlineBody)
        }
        binding.tag.visibility = if (model.tag != null) View.VISIBLE else View.GONE
        model.tag?.let { binding.tag.applyStyle(it) }
        binding.callStatus.visibility = if (model.callStatus != null) View.VISIBLE else View.GONE
        model.callStatus?.let { binding.callStatus.applyStyle(it) }
        binding.timeStamp.visibility = if (model.timeStamp != null) View.VISIBLE else View.GONE
        // The time stamp model goes to the inner label of the time stamp view, not to the view
        // itself.
        model.timeStamp?.let { binding.timeStamp.binding.labelText.applyStyle(it) }
        binding.imageButton.visibility = if (model.imagebutton != null) View.VISIBLE else View.GONE
        model.imagebutton?.let { binding.imageButton.applyStyle(it) }
    }
}
