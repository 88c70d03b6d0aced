/*
 * Shows the inherited headline-body molecule stretched to its parent's width, with the container
 * holding its title centered.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView

open class CenterHeadlineBodyMoleculeView : HeadlineBodyMoleculeView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun applyStyle(model: HeadlineBodyMoleculeModel) {
        super.applyStyle(model)

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the view fills its parent's width and
        // wraps its height, replacing any params set before styling.
        layoutParams = LinearLayout.LayoutParams(-1, -2)

        // If title is null or its parent is not a LinearLayout, the centering is skipped.
        val linearLayout: LinearLayout? = title?.parent as? LinearLayout
        linearLayout?.gravity = Gravity.CENTER
    }
}
