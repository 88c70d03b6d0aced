/*
 * Makes the middle layer of a three-layer template stretch to fill the space left between header
 * and footer. After the parent class styles the template, a carousel middle molecule with no
 * height is moved so that scrollContainer replaces the child at index 1 of templateContainer. Then
 * the first child of scrollMiddle, and for a container molecule that child's own first child, get
 * zero height and weight 1, so LinearLayout hands them the leftover space.
 */
package com.cybemex.hss.myverizon.atomic.views.templates

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerTemplateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.ContainerMoleculeView

open class ThreeLayerFillMiddleTemplateView: ThreeLayerTemplateView {

    override fun applyStyle(model: ThreeLayerTemplateModel) {
        super.applyStyle(model)
        model.middleMolecule?.apply {
            // A carousel without a fixed height is moved out of the scroll view so it can fill the middle
            if (this.moleculeName == "carousel" && this is CarouselMoleculeModel && this.height == null) {
                // scrollContainer must be detached from its current parent first, because Android
                // throws IllegalStateException when a view that still has a parent is added
                // elsewhere.
                scrollView?.removeView(scrollContainer)
                templateContainer?.removeViewAt(1)
                templateContainer?.addView(scrollContainer, 1)
            }
        }

        // Height 0 with weight 1 gives this child all the remaining space in its LinearLayout
        // parent; the casts throw ClassCastException if the child's params are of another type.
        scrollMiddle?.getChildAt(0)?.apply {
            (this.layoutParams as LinearLayout.LayoutParams).height = 0
            (this.layoutParams as LinearLayout.LayoutParams).weight = 1f
            // A container molecule wraps the real content, so its first child gets the same params
            // and stretches inside the container.
            if (this is ContainerMoleculeView<*>) {
                (this as ContainerMoleculeView<*>).getChildAt(0)?.apply {
                    (this.layoutParams as LinearLayout.LayoutParams).height = 0
                    (this.layoutParams as LinearLayout.LayoutParams).weight = 1f
                }
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
