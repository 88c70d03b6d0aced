/*
 * Shows up to four fixed round image slots in a row, plus a label giving the count of images that
 * did not fit. The constructors call initView, which inflates the layout and puts the four slot
 * views into an ordered list. applyStyle then does the rest. It gives image models to slots by
 * index and hides slots that are past the display limit or have no model. It also sets the "+N"
 * overflow label with its accessibility text, and can switch the root to centred gravity.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView
import com.pelvatix.fintech.atomic.models.molecules.FTHorizontalStackedOverlappedRoundImagesMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtHorizontalStackedOverlappedRoundImagesMoleculeLayoutBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FTHorizontalStackedOverlappedRoundImagesMoleculeView : RelativeLayout, StyleApplier<FTHorizontalStackedOverlappedRoundImagesMoleculeModel> {

	/**
	 * The slots in first-to-fourth order, as filled by initView. An image model's index maps to
	 * the slot at the same index, and the list size caps how many images can show.
	 */
	private val listOfImageMoleculeView = mutableListOf<FTBadgeImageWithRoundBgView>()

	var _binding: FtHorizontalStackedOverlappedRoundImagesMoleculeLayoutBinding? = null

	constructor(context: Context) : super(context) {
		initView(context)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initView(context)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initView(context)
	}

	override fun applyStyle(model: FTHorizontalStackedOverlappedRoundImagesMoleculeModel) {
		applyCommonStyles(model)


		// Counts every image in the model, shown or not. The overflow label is worked out from
		// this count.
		val actualImages = model.roundImageNames?.size ?: 0
		var imagesToDisplay = listOfImageMoleculeView.size


		// The model limit can only lower the count, never raise it. With four slots, a limit of 2
		// gives 2 and a limit of 6 keeps 4.
		model.noOfImagesToDisplay?.toInt()?.let {
			if(listOfImageMoleculeView.size > it)
				imagesToDisplay = it

		}

		// Models past the fourth are not drawn; they only raise the overflow count.
		model.roundImageNames?.forEachIndexed { idx, item ->
			if(idx < listOfImageMoleculeView.size) {
				listOfImageMoleculeView[idx].applyStyle(item)
			}
		}

		listOfImageMoleculeView.forEachIndexed { idx, it ->
			if(idx < imagesToDisplay) {
				try {
					// throws when there is no model for this slot, which hides the view
					val data = model.roundImageNames?.get(idx)
					it.visibility = View.VISIBLE
					// A missing backgroundImage sets the background to null, which clears any
					// background set by an earlier call.
					it.background = model.backgroundImage?.let {imageUrl ->
						getRoundedBackgroundDrawable(imageUrl)
					}
				} catch (aio: Exception) {
					it.visibility = GONE
				}
			} else {
				it.visibility = GONE
			}
		}

		// The label counts the hidden images. For example, 6 images with 3 displayed gives "+3";
		// if nothing is hidden, the label text is empty.
		model.additionalRightLabel?.let { labelText ->
			labelText.text = if (actualImages > imagesToDisplay) "+" + (actualImages - imagesToDisplay).toString() else ""

			labelText.accessibilityText?.let { accessibilityText ->
				var updatedAccessibilityText = accessibilityText
				// The contains check prepends the total only once, so styling the same model again
				// does not turn "5 images" into "5 5 images".
				if(accessibilityText.isNotEmpty() && !accessibilityText.contains(actualImages.toString())) {
					updatedAccessibilityText = "${actualImages.toString()} $accessibilityText"
					labelText.accessibilityText = updatedAccessibilityText
				}
			}
			_binding?.additionalRightLabel?.applyStyle(labelText)
		}

		// Only an explicit true changes the layout. Otherwise the root keeps its current gravity
		// and layout params.
		if(model.useCenterGravity == true) {
			_binding?.root?.gravity = Gravity.CENTER
			_binding?.root?.layoutParams = LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT
			)
		}
	}

	/**
	 * Looks up a drawable by its resource name in the app's own package.
	 */
	private fun getRoundedBackgroundDrawable(resource: String): Drawable {
		val id: Int = context.resources.getIdentifier(resource, "drawable", context.packageName)
		return context.resources.getDrawable(id)
	}

	/**
	 * The binding is attached to this view. The order of the add calls fixes which slot each image
	 * index uses.
	 */
	fun initView(context: Context) {
		_binding = FtHorizontalStackedOverlappedRoundImagesMoleculeLayoutBinding.inflate(
			LayoutInflater.from(context),
			this,
			true
		)
		_binding?.let {
			listOfImageMoleculeView.add(it.roundedImageFirst)
			listOfImageMoleculeView.add(it.roundedImageSecond)
			listOfImageMoleculeView.add(it.roundedImageThird)
			listOfImageMoleculeView.add(it.roundedImageFourth)
		}
	}
}
