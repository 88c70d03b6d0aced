/*
 * Image button that loads its drawable by name from the model, tints it when the model gives a
 * color, and passes a click event with the model on each tap. An exception during setup hides the
 * button instead of failing.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.initializeLayoutParams
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

class NavigationImageButtonAtomView : AppCompatImageView, StyleApplier<NavigationImageButtonAtomModel> {
	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	@SuppressLint("NonConstantResourceId")
	override fun applyStyle(model: NavigationImageButtonAtomModel) {
		// Shared model styling runs first. Layout params are created only when the view has none,
		// for example when it is built in code before it has a parent.
		applyCommonStyles(model)

		if (layoutParams == null) {
			initializeLayoutParams()
		}
		try {
			val pn: String = context.packageName
			// Looks the drawable up by a qualified "package:drawable/name" string; getIdentifier
			// returns 0 when no such drawable exists.
			var resourceId: Int = resources.getIdentifier("$pn:drawable/" + model.image, null, null)
			setImageResource(resourceId)
			// A tint is applied only when the model has a color; the palette black is passed to
			// Utils.getColor as the default.
			model.color?.let {
				val color = Utils.getColor(
					context,
					model.color,
					ContextCompat.getColor(context, R.color.vds_color_palette_black)
				)
				setColorFilter(color)
			}
			// Each tap gives ViewHelper.updateLiveData a ClickLiveDataObject for the tapped view
			// and this model.
			setOnClickListener {
				ViewHelper.updateLiveData(context, ClickLiveDataObject(it, model))
			}
			model.accessibilityText?.let {
				contentDescription = model.accessibilityText
			}
			// GONE removes the view from layout entirely, while the image and listener set above
			// stay in place.
			if(model.hideBackImageButton){
				visibility = GONE
			}
		}catch (e: Exception){
			// Any exception thrown above hides the button rather than leaving a half-configured
			// image.
			visibility = GONE
		}
		
	}
}
