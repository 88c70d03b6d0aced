/*
 * Shows a button for an alert-center model that can switch to a selected state. Models of any
 * other type go straight to the base button. For a selected model, the selected action is copied
 * in before the base class styles the button. The background is then tinted, and a trailing image
 * is shown only when that action has a type. After that, shadows are removed and the width is
 * fixed from the measured title text plus padding.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.AlertCenterButtonMoleculeModel
import com.pelvatix.neon.utils.getDrawableByName
import com.pelvatix.neon.utils.toDp
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView

open class AlertCenterButtonMoleculeView   : ButtonAtomView {

    // Constructors for view with and without attributes
    constructor(mContext: Context) : super(mContext)
    constructor(mContext: Context, attribute: AttributeSet) : super(mContext, attribute)
    constructor(mContext: Context, attribute: AttributeSet, style: Int) : super(
        mContext,
        attribute,
        style
    )

    override fun applyStyle(model: ButtonAtomModel) {

        // just apply straight model if it is the wrong type that had a custom view defined for it
        if (model !is AlertCenterButtonMoleculeModel) {
            super.applyStyle(model)
            return
        }

        // The model itself is changed before `super.applyStyle`, so the base button wires the
        // selected action. Styling the same model again keeps that action.
        if (model.isSelected) {
            model.action = model.selectedAction
        }

        super.applyStyle(model)

        // When the model is not selected, the tint and end drawable are left as `super.applyStyle`
        // set them.
        if (model.isSelected) {
            setButtonBackgroundColor(model.selectedFillColor)
            // `== false` holds only when `actionType` is non-null and non-empty. A missing action
            // clears the image.
            if (model?.selectedAction?.actionType?.isEmpty() == false) {
                setupImageToRightOfButtonText(model.rightImageName)
            } else {
                setupImageToRightOfButtonText(null)
            }
        }

        // Elevation and outline are cleared so that no shadow is drawn under the button.
        elevation = 0f
        outlineProvider = null
        outlineSpotShadowColor = 0
        outlineAmbientShadowColor = 0

        model.title?.let {
            if (it.isNotEmpty()) {
                val paint = Paint()
                paint.textSize = textSize
                // The width is the text's width plus `44.toDp(context)`, plus `20.toDp(context)`
                // when the button is selected with a typed action. For example, a title measuring
                // 80px gets 80 plus those two values.
                var textWidth = paint.measureText(it).toInt()
                var pxWidth = 44.toDp(context) + textWidth
                var extraPaddingForSelected = 0
                if (model.isSelected && model?.selectedAction?.actionType?.isEmpty() == false) {
                    extraPaddingForSelected = 20
                }
                pxWidth += extraPaddingForSelected.toDp(context)
                // `layoutParams` is used without a null check, so the view needs params before
                // `applyStyle` runs.
                val layoutParams = this.layoutParams
                layoutParams.width = pxWidth
                this.layoutParams = layoutParams
            }
        }
    }

    /**
     * A null or unparsable hex string throws inside `parseColor`, and the view then falls back to
     * the disabled colour.
     */
    private fun setButtonBackgroundColor(hexColor: String?) {
    val color = try {
        Color.parseColor(hexColor)
    } catch (e: Exception) {
        resources.getColor(R.color.vds_color_interactive_disabled_onlight)
    }
    backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * The bounds must be set because `setCompoundDrawablesRelative` draws with the bounds the
     * drawable already has. A null or unknown name removes the end drawable.
     */
    private fun setupImageToRightOfButtonText(drawableName: String?, width: Int = 12, height: Int = 12) { // Default to 12dp
        val drawable = drawableName?.let { getDrawableByName(it) }

        if (drawable != null) {
            drawable.setBounds(0, 0, width.toDp(context), height.toDp(context))
        }
        this.setCompoundDrawablesRelative(null, null, drawable, null)
        compoundDrawablePadding = 5.toDp(context)
    }
}
