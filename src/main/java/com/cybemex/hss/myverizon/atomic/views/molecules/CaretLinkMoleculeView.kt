/*
 * Shows a tappable text link followed by a right-arrow caret, both inside an inner horizontal
 * LinearLayout, and styles them from a ButtonAtomModel. Construction builds the container, label
 * and image, then sets the container's foreground. applyStyle later sets the title, the
 * accessibility text, the enabled and disabled colors and the click listener. The private enabled
 * flag is shared by setEnabled, updateContainer and the click listener. It picks the text and
 * caret tint, decides whether a press ripple shows, and decides whether taps are published, so
 * taps do nothing until applyStyle has attached the listener.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class CaretLinkMoleculeView : LinearLayout, StyleApplier<ButtonAtomModel> {
    var label: LabelAtomView? = null
        private set

    private var container: LinearLayout? = null
    /**
     * Property initializers run after the LinearLayout super constructor and before the
     * constructor bodies, so the view's context is usable here and these colors are set before
     * configureView runs.
     */
    private var currentColor: Int = ContextCompat.getColor(context, R.color.vds_color_palette_black)
    private var enabledColor: Int = ContextCompat.getColor(context, R.color.vds_color_palette_black)
    private var disabledColor: Int = ContextCompat.getColor(context, R.color.battleshipGrey)
    /**
     * Starts true, so the ripple foreground is applied during construction before any model is
     * seen.
     */
    private var isEnabled: Boolean? = true
    private var image: ImageAtomView? = null

    constructor(context: Context) : super(context) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configureView(context)
    }

    private fun configureView(context: Context) {
        initView(context)
        // Runs after initView so that the container exists when its foreground is chosen.
        updateContainer()
    }

    private fun initView(context: Context) {
        // Create the container
        container = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            isClickable = true
            isFocusable = true
        }
        addView(container)

        // Create the label; without it the image is not created either
        label = ViewHelper.getView("label", context) as? LabelAtomView ?: return
        label?.let {
            // Zero width with weight 1 lets the label take all width left over after the caret,
            // which pushes the caret to the end of the row.
            it.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f)
            container?.addView(it)

            // A 7dp end padding keeps a gap between the text and the caret.
            label?.setPaddingRelative(0, 0,
                Utils.convertDIPToPixels(context, 7f).toInt(), 0)
            label?.setTypeface(Utils.getFont(context, "verizonnhgetx-bold"))
        }
        // Create the image
        image = ViewHelper.getView("image", context) as? ImageAtomView
        image?.let {
            container?.addView(it)
            it.setImageResource(R.drawable.atomic_arrow_right)
        }
    }

    override fun applyStyle(model: ButtonAtomModel) {
        applyCommonStyles(model)
        model.title?.let {
            label?.text  = it
            // Adds the word "link" after the title for screen readers, so a title of "Pay bill" is
            // read as "Pay bill link".
            label?.contentDescription = "$it link"
        }
        // The color already held is passed as the last argument, which serves as the fallback when
        // the model gives no color.
        disabledColor = Utils.getColor(context, model.disabledTextColor, disabledColor)
        enabledColor = Utils.getColor(context, model.textColor, enabledColor)
        // Must run before the listener is attached because it sets the flag that the listener
        // checks on each tap.
        setEnabled(model.enabled as Boolean?)
        label?.setTextColor(currentColor)

        setClickListener(model)
    }

    private fun setClickListener(model: ButtonAtomModel) {
        container?.setOnClickListener {
            // The listener stays attached while disabled, so taps are dropped here rather than by
            // removing the listener.
            if (isEnabled!!) {
                // Publishes this view together with the model that was applied, so the receiver
                // can read the button's data.
                ViewHelper.updateLiveData(
                    context,
                    ClickLiveDataObject(
                        this,
                        model
                    )
                )
            }
        }
    }

    private fun setEnabled(value: Boolean?) {
        currentColor = if (value!!) enabledColor else disabledColor
        isEnabled = value
        label?.setTextColor(currentColor)

        // A fresh drawable is loaded on each call so that the tint applied here reflects the
        // current enabled state.
        val drawable = ContextCompat.getDrawable(context, R.drawable.atomic_arrow_right)
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same resource.
        drawable?.mutate()?.setColorFilter(currentColor, PorterDuff.Mode.SRC_IN)
        image?.setImageDrawable(drawable)

        // Refreshes the ripple so that it matches the enabled state that was just stored.
        updateContainer()
    }

    private fun updateContainer() {
        container?.apply {
            // Only an enabled link gets the theme's selectable-item ripple; a disabled one gets a
            // transparent foreground, so no press feedback appears.
            if (this@CaretLinkMoleculeView.isEnabled!!) {
                val value = TypedValue()
                context.theme.resolveAttribute(R.attr.selectableItemBackground, value, true)
                foreground = context.getDrawable(value.resourceId)
            } else {
                foreground = context.getDrawable(R.color.transparent)
            }
        }
    }
}
