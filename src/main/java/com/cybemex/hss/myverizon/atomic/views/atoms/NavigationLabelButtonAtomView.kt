/*
 * Renders a model-driven text button. applyStyle copies the optional title, a fixed text
 * appearance, an optional color and the accessibility text onto the view. A tap publishes a
 * ClickLiveDataObject, holding the tapped view and the model, through ViewHelper.updateLiveData.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationLabelButtonAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

class NavigationLabelButtonAtomView : AppCompatTextView,StyleApplier<NavigationLabelButtonAtomModel> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun applyStyle(model: NavigationLabelButtonAtomModel) {
        model.title?.let { this.text = it }

        // This runs after the title and before the model color, so a model color replaces any text
        // color the style sets. When the model has no color, the style's color stays.
        TextViewCompat.setTextAppearance(this, R.style.LabelAtomStyle_RegularBodySmall)

        model.color?.let {
            // Black is passed to Utils.getColor as the fallback color.
            this.setTextColor(
                Utils.getColor(
                    this.context,
                    it,
                    ContextCompat.getColor(this.context, R.color.vds_color_palette_black)
                )
            )
        }

        // Each applyStyle call replaces the listener, and the new listener captures the current
        // model. A view restyled with a new model therefore publishes that model on click.
        this.setOnClickListener {
            ViewHelper.updateLiveData(
                this.context,
                ClickLiveDataObject(it, model)
            )
        }

        model.accessibilityText?.let {
            this.contentDescription = it
        }
    }
}
