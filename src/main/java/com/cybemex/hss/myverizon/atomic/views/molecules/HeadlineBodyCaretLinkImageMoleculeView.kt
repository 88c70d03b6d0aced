/*
 * Lays out a headline-body molecule, a caret link and a background image. applyStyle styles the
 * text parts, then rewrites a web image URL to carry a height parameter before the image view
 * reads it. It then gives both text parts a 16 dp start padding and a width equal to a fraction of
 * the screen width. addParams changes the model in place, so it must run before
 * this.image.applyStyle.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyCaretLinkImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

open class HeadlineBodyCaretLinkImageMoleculeView : LinearLayout, StyleApplier<HeadlineBodyCaretLinkImageMoleculeModel> {

	var headlineBody: HeadlineBodyMoleculeView? = null
		private set

	var caretLink: CaretLinkMoleculeView? = null
		private set

	var image: ImageAtomView? = null
		private set

	companion object {
		/**
		 * Converted to pixels in addParams to form the height value appended to the URL.
		 */
		const val IMAGE_HEIGHT_DP: Float = 320.0f
		/**
		 * Used when the URL has no query string yet; ADDITIONAL_PARAM is used when it already
		 * contains '?'.
		 */
		const val NEW_PARAM: String = "?hei="
		const val ADDITIONAL_PARAM: String = "&hei="
	}

	constructor(context: Context) : super(context) {
		this.initView(context, null)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		this.initView(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		this.initView(context, attrs)
	}

	override fun applyStyle(model: HeadlineBodyCaretLinkImageMoleculeModel) {
		applyCommonStyles(model)

		model.caretLink?.let { caretLink->
			this.caretLink?.applyStyle(caretLink)
		}

		model.headlineBody?.let { headlineBody->
			this.headlineBody?.applyStyle(headlineBody)
		}

		model.image?.let { image->
			model.image!!.shouldAddParamsToUrl = false

			// The model is changed in place, so applying the same model again appends a second
			// height parameter.
			addParams(image)
			this.image?.applyStyle(image)
		}


		/**
		 * Handle the padding and screen width here.  The text should
		 * take up 66% for mobile and 50% for tablet devices.
		 */
		this.headlineBody?.setPaddingRelative(Utils.convertDIPToPixels(context, 16f).toInt(),
				0, 0, 0)

		this.caretLink?.setPaddingRelative(Utils.convertDIPToPixels(context, 16f).toInt(),
				0, 0, 0)

		val deviceWidth = context.resources.displayMetrics.widthPixels
		// For example, a phone 1080 pixels wide gets 1080 × 0.66 = 712.8, truncated to 712; a
		// tablet 1600 pixels wide gets 800.
		val textViewWidth = (deviceWidth * (if (Utils.isTablet(context)) 0.5 else 0.66)).toInt()
		// This changes the existing layout params object; when params are null, nothing happens.
		this.headlineBody?.layoutParams?.width = textViewWidth
		this.caretLink?.layoutParams?.width = textViewWidth
	}

	private fun initView(context: Context, attrs: AttributeSet?) = configureHeader(context)

	private fun configureHeader(context: Context) {
		(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
				.inflate(R.layout.headline_body_caret_link_image_molecule_layout, this, true)
		this.headlineBody = findViewById(R.id.headline_body)
		this.caretLink = findViewById(R.id.caret_link)
		this.image = findViewById(R.id.background_image)
	}

	private fun addParams(model: ImageAtomModel?) {
		// Height in pixels for the current display density, truncated to an Int.
		val spec = Utils.convertDIPToPixels(context, IMAGE_HEIGHT_DP).toInt()

		model?.let { imageAtomModel->
			imageAtomModel.image?.let { image->
				if (Patterns.WEB_URL.matcher(image).matches()) {
					// For example, if spec is 640, a URL with no '?' gets "?hei=640" appended, and
					// one that already has a query gets "&hei=640".
					if (image.contains("?")) {
						imageAtomModel.image = "$image$ADDITIONAL_PARAM$spec"
					} else {
						imageAtomModel.image = "$image$NEW_PARAM$spec"
					}
				}
			}
		}

		model?.let { imageAtomModel->
			imageAtomModel.fallbackImage?.let { fallback->
				if (Patterns.WEB_URL.matcher(fallback).matches()) {
					if (fallback.contains("?")) {
						imageAtomModel.image = "$fallback$ADDITIONAL_PARAM$spec"
					} else {
						imageAtomModel.image = "$fallback$NEW_PARAM$spec"
					}
				}
			}
		}
	}
}
