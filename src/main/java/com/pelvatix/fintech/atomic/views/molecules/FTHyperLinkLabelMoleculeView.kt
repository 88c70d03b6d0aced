/*
 * Shows a label in which phrases of the main text become tappable, styled links. applyStyle goes
 * through the model's links and finds each phrase in the main text without regard to case. It puts
 * click, underline, colour, optional bold and optional size spans over that range in one
 * SpannableStringBuilder. A click posts a ClickLiveDataObject through ViewHelper.updateLiveData.
 * After the loop, the label takes the text model's style and then the spannable text. When any
 * link has non-blank text, an accessibility delegate also presents the label as a link.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.pelvatix.fintech.atomic.models.molecules.FTHyperLinkLabelMoleculeModel
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtLabelAtomViewBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

import java.util.Locale

import timber.log.Timber

class FTHyperLinkLabelMoleculeView : ConstraintLayout, StyleApplier<FTHyperLinkLabelMoleculeModel> {

	lateinit var binding: FtLabelAtomViewBinding
	/**
	 * Holds the model from the latest applyStyle call.
	 */
	private var model: FTHyperLinkLabelMoleculeModel? = null

	constructor(context: Context) : super(context) {
		initView(context)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initView(context)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initView(context)
	}


	/**
	 * Limited to API 28 and up, where the TypefaceSpan(Typeface) constructor used below exists.
	 */
	@RequiresApi(Build.VERSION_CODES.P)
	override fun applyStyle(model: FTHyperLinkLabelMoleculeModel) {
		this.model = model
		applyCommonStyles(model)

		// Create a SpannableStringBuilder to hold the final spannable text
		val spannableBuilder = SpannableStringBuilder()

		// Holds the start of the previous phrase. If a phrase is not found, this becomes -1 and
		// every later link is skipped.
		var startIdx = 0

		model.links?.forEach { link ->

			if (link?.text == null || startIdx == -1) {
				Timber.d("Phrase: \"$link\" not found.")
				return@forEach
			}

			val linkText = link.text!!
			
			// Find the phrase in the main text
			val mainText = model.text?.text
			// Only the first match of the phrase is used, found without regard to case. A phrase
			// that appears twice is linked only once.
			val phraseStart = mainText!!.indexOf(linkText, ignoreCase = true)
			startIdx = phraseStart
			val phraseEnd = phraseStart + linkText.length

			val bold = link.isBold
			if (phraseStart != -1 && phraseEnd != -1) {

				// The main text is appended only when the builder does not yet contain the phrase.
				// Later links reuse the text added for an earlier one, and their spans fall on the
				// same offsets.
				if(!spannableBuilder.toString().contains(linkText)) {
					spannableBuilder.append(mainText)
				}

				// Apply ClickableSpan to the specific phrase
				spannableBuilder.setSpan(
					object : ClickableSpan() {
						// A tap posts the label view together with this link's action, so
						// observers can tell which link fired.
						override fun onClick(widget: View) {
							ViewHelper.updateLiveData(
								context,
								ClickLiveDataObject(
									binding.labelText,
									link.action
								)
							)
						}
					},
					phraseStart,
					phraseEnd,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE
				)

				// Apply underline to the phrase
				spannableBuilder.setSpan(
					UnderlineSpan(),
					phraseStart,
					phraseEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)

				// Apply text color
				val color = link.textColor?.takeIf { it.isNotEmpty() }
				// Hex colours are padded on the left with F to eight digits, which fills in an
				// opaque alpha. For example, "#FF0000" becomes FFFF0000, which is opaque red,
				// while "0x80FFFFFF" stays as it is. A null, empty or unknown colour gives opaque
				// black.
				val textColor = when {
					color == null -> 0xFF000000
					color.startsWith("#") -> color
						.substring(1)
						.padStart(8, 'F')
						.toLong(16)
					color.startsWith("0x") -> color
						.substring(2)
						.padStart(8, 'F')
						.toLong(16)
					color.equals("white", ignoreCase = true) -> 0xFFFFFFFF
					color.equals("black", ignoreCase = true) -> 0xFF000000
					// Add more named colors as needed
					else -> 0xFF000000 // Default to black if unknown
				}

				spannableBuilder.setSpan(
					ForegroundColorSpan(textColor.toInt()),
					phraseStart,
					phraseEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)

				// Apply bold font if isBold is true
				if (bold) {
					// Bold uses a font from the app's font resources.
					val boldTypeface = ResourcesCompat.getFont(context, R.font.verizonnhgeds_bold)
					spannableBuilder.setSpan(
						boldTypeface?.let { TypefaceSpan(it) },
						phraseStart,
						phraseEnd,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
				}

				// Apply font size if specified (in dp)
				val fontSize = link.fontSize
				// The true flag reads the size as dp. A size of 0 or less leaves the label's own
				// text size.
				if (fontSize > 0) {
					spannableBuilder.setSpan(
						AbsoluteSizeSpan(fontSize, true),
						phraseStart,
						phraseEnd,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
				}

				// Set the SpannableStringBuilder to the TextView
				binding.labelText.text = spannableBuilder

				// Enable link movement method to make ClickableSpan work
				binding.labelText.movementMethod = LinkMovementMethod.getInstance()

			} else {
				Timber.d("Phrase: \"$link\" not found in text: \"${model.text?.text}\"")
			}
		}

		// no highlight when a link is tapped
		if (model.links != null) {
			// Stops the default tap highlight from tinting the link background.
			binding.labelText.highlightColor = Color.TRANSPARENT
		}
		model.text?.let {
			// Styling from the text model comes first so that the setText call below replaces its
			// plain text with the spannable text and keeps the spans.
			binding.labelText.applyStyle(it)
		}

		binding.labelText.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
		binding.labelText.isFocusable = true
		binding.labelText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

		// Check if any link has text to determine if we should apply accessibility properties
		val hasValidLinkText = model.links?.any { link ->
			val linkText = link?.text
			// Null or blank link texts do not count, so a list that holds only those leaves the
			// label's accessibility settings unchanged.
			linkText != null && linkText.isNotBlank()
		} ?: false

		// Clear the content description so screen readers read the text itself
		if (hasValidLinkText) {
			// Clearing the description makes screen readers read the label text, which the
			// delegate below changes.
			binding.labelText.contentDescription = null
		}
		
		// Clear any existing focus change listeners
		binding.labelText.onFocusChangeListener = null

		// Apply accessibility enhancements for link text
		if (hasValidLinkText) {
			// The delegate makes the label read as one clickable, focusable TextView that is
			// announced as a link.
			ViewCompat.setAccessibilityDelegate(binding.labelText, object : AccessibilityDelegateCompat() {
				override fun onInitializeAccessibilityNodeInfo(
					host: View,
					info: AccessibilityNodeInfoCompat
				) {
					super.onInitializeAccessibilityNodeInfo(host, info)

					info.className = "android.widget.TextView"
					info.isClickable = true
					info.isFocusable = true

					// Uses the model text first, then the label's current text, then an empty
					// string.
					val baseText = model.text?.text ?: binding.labelText.text?.toString() ?: ""
					// Adds " link" unless the text already ends with it, in any case. "Terms
					// apply" becomes "Terms apply link", while "Read more Link" stays as it is.
					val linkLabel = if (!baseText.lowercase(Locale.ROOT).endsWith(" link")) "$baseText link" else baseText
					info.text = linkLabel

					// Passes "link" as the role description through the extras key that
					// AccessibilityNodeInfoCompat reads for roles.
					info.extras.putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.roleDescription", "link")
				}
			})
		}
	}

	/**
	 * Inflates the shared label layout into this view. Each constructor calls this before binding
	 * can be used.
	 */
	private fun initView(context: Context) {
		binding = FtLabelAtomViewBinding.inflate(LayoutInflater.from(context), this, true)
	}
}
