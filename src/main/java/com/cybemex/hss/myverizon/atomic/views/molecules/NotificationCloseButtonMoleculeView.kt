/*
 * A close button made of one image inside a linear layout, styled from a notification close button
 * model. applyStyle styles and tints the image and installs a click listener. The listener reports
 * each tap, along with this view and its model, through ViewHelper's live data.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationCloseButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

class NotificationCloseButtonMoleculeView : LinearLayout,
    StyleApplier<NotificationCloseButtonMoleculeModel> {

    var close_image: ImageAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView(context)
    }


    override fun applyStyle(model: NotificationCloseButtonMoleculeModel) {
        this.applyCommonStyles(model)

        // This only ever makes the view visible and never hides it; a null molecule name leaves
        // the current visibility as it is.
        if(model.moleculeName != null)
            this.visibility = VISIBLE

        model.closeImage?.let {
            close_image?.applyStyle(it)
            close_image?.contentDescription = resources.getString(R.string.close_button_accessibility)
            // The image is tinted with the model color drawn over its own pixels (SRC_ATOP), with
            // palette white given as the default color.
            val color = model.color
            close_image?.setColorFilter(
                StringAndPathUtils.getColorOrDefault(
                    context,
                    R.color.vds_color_palette_white,
                    context,
                    color,
                    "getColor(context, xImage\u2026vds_color_palette_white))"
                ),
                PorterDuff.Mode.SRC_ATOP,
            )
        }

        // The listener is set again on each call, so it always carries the latest model; setting
        // it also makes the layout clickable.
        setOnClickListener {
            ViewHelper.updateLiveData(
                context,
                ClickLiveDataObject(
                    this,
                    model
                )
            )
        }
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.notification_close_btn_molecule_layout, this)
        close_image = findViewById<ImageAtomView>(R.id.close_image)
    }

}
