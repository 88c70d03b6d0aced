/*
 * Shows one image atom as a clickable button whose tint, enabled state, accessibility text,
 * background and click behaviour all come from an ImageButtonMoleculeModel. Each constructor
 * inflates the layout and binds the image, and applyStyle has to run afterwards to set up
 * everything else. A click does not act locally. It publishes a ClickLiveDataObject holding the
 * clicked view, the model and the current form values for the model's group through
 * ViewHelper.updateLiveData, and observers of that data handle it.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.ActionView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ImageButtonMoleculeView : LinearLayout, StyleApplier<ImageButtonMoleculeModel>,
    ActionView {
    constructor(context: Context) : super(context) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    var buttonImage: ImageAtomView? = null
    /**
     * This resolved transparent color is the default passed to Utils.getColor whenever the model's
     * background color is applied.
     */
    private var defaultBackgroundColor =  ContextCompat.getColor(context, R.color.transparent)
    /**
     * It is assigned from outside; while it is null, clicks carry null form values.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
    override fun applyStyle(model: ImageButtonMoleculeModel) {
        applyCommonStyles(model)
        model.imageModel?.let { buttonImage?.applyStyle(it) }
        // The enabled flag decides which tint is used; if the matching tint color is null, the
        // image keeps whatever color filter it already had.
        isEnabled  = model.enabled
        if (isEnabled) {
            model.enabledTintColor?.let {
                // SRC_ATOP draws the color only over the image's non-transparent pixels, which
                // recolors the icon while keeping its shape; a gray resource is given as the
                // fallback color.
                buttonImage?.setColorFilter(
                    StringAndPathUtils.getColorOrDefault(
                        context,
                        R.color.vds_color_palette_gray85,
                        context,
                        it,
                        "getColor(context, it,\n  \u2026ds_color_palette_gray85))"
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
                )
            }
        } else {
            model.disabledTintColor?.let {
                buttonImage?.setColorFilter(
                    StringAndPathUtils.getColorOrDefault(
                        context,
                        R.color.vds_color_palette_gray85,
                        context,
                        it,
                        "getColor(context, it,\n  \u2026ds_color_palette_gray85))"
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        model.accessibilityText?.let { contentDescription = it }
        // Each call to applyStyle replaces the previous listener, and the form values are read
        // when the click happens, not when the style is applied.
        setOnClickListener {
                ViewHelper.updateLiveData(
                    context,
                    ClickLiveDataObject(it, model, atomicFormValidator?.getFormValues(model.groupName))
                )
        }
        // Setting the background last replaces any background set earlier in this method,
        // including one from applyCommonStyles.
        val color = Utils.getColor(context, model.commonPropModel.backgroundColor,defaultBackgroundColor)
        setBackgroundColor(color)
    }

    private fun initView(context: Context) {
        // View.inflate with this as root attaches the layout's children to this view, so
        // findViewById on the next line can find the image.
        inflate(context, R.layout.image_button_molecule_layout, this)
        buttonImage = findViewById<ImageAtomView>(R.id.buttonImage)
    }

}
