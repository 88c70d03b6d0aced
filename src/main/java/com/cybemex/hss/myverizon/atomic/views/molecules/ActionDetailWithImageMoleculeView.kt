/*
 * Places a headline-body-button molecule beside an image atom in a LinearLayout and styles both
 * from one ActionDetailWithImageMoleculeModel. Each constructor looks up both child views by key
 * through ViewHelper. It adds the text part first, with zero width and weight 1, so it fills
 * whatever width the image leaves, then adds the image after it. applyStyle styles the container
 * and forwards each sub-model to its matching child.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.molecules.ActionDetailWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

open class ActionDetailWithImageMoleculeView : LinearLayout, StyleApplier<ActionDetailWithImageMoleculeModel> {
    /**
     * Both children are set only in the constructors and the setters are private, so they stay
     * fixed for the view's life. Either may be null when ViewHelper returns nothing of the
     * expected type.
     */
    var headlineBodyButton: HeadlineBodyButtonMoleculeView?
        private set
    var image: ImageAtomView?
        private set

    constructor(context: Context) : super(context) {
        headlineBodyButton = ViewHelper.getView("headlineBodyButton", context) as? HeadlineBodyButtonMoleculeView
        if (headlineBodyButton != null) {
            addView(headlineBodyButton)
            // Reading the layout params only works after addView, and the cast below relies on
            // those params being LinearLayout params.
            headlineBodyButton!!.getLayoutParams()?.width = 0
            (headlineBodyButton!!.getLayoutParams() as LayoutParams).weight = 1.0f
            // The 16 dp end padding, converted to pixels, keeps the text off the image, and being
            // relative it moves to the left side in right-to-left layouts.
            headlineBodyButton!!.setPaddingRelative(0, 0, Utils.convertDIPToPixels(headlineBodyButton!!.getContext(), 16.0f).toInt(), 0)
        }
        image = ViewHelper.getView("image", context) as? ImageAtomView
        if (image != null) {
            addView(image)
        }
    }

    /**
     * Does the same setup as the one-argument constructor, so any change to the child wiring must
     * be made in all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        headlineBodyButton = ViewHelper.getView("headlineBodyButton", context) as? HeadlineBodyButtonMoleculeView
        if (headlineBodyButton != null) {
            addView(headlineBodyButton)
            headlineBodyButton!!.getLayoutParams()?.width = 0
            (headlineBodyButton!!.getLayoutParams() as LayoutParams).weight = 1.0f
            headlineBodyButton!!.setPaddingRelative(0, 0, Utils.convertDIPToPixels(headlineBodyButton!!.getContext(), 16.0f).toInt(), 0)
        }
        image = ViewHelper.getView("image", context) as? ImageAtomView
        if (image != null) {
            addView(image)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        headlineBodyButton = ViewHelper.getView("headlineBodyButton", context) as? HeadlineBodyButtonMoleculeView
        if (headlineBodyButton != null) {
            addView(headlineBodyButton)
            headlineBodyButton!!.getLayoutParams()?.width = 0
            (headlineBodyButton!!.getLayoutParams() as LayoutParams).weight = 1.0f
            headlineBodyButton!!.setPaddingRelative(0, 0, Utils.convertDIPToPixels(headlineBodyButton!!.getContext(), 16.0f).toInt(), 0)
        }
        image = ViewHelper.getView("image", context) as? ImageAtomView
        if (image != null) {
            addView(image)
        }
    }

    /**
     * Container-wide styles come first, and a null sub-model or a missing child leaves that child
     * as it was.
     */
    override fun applyStyle(model: ActionDetailWithImageMoleculeModel) {
        applyCommonStyles(this, model)
        val headlineBodyButtonMoleculeModel = model.headlineBodyButton
        if (headlineBodyButtonMoleculeModel != null) {
            headlineBodyButton?.applyStyle(headlineBodyButtonMoleculeModel)
        }
        val imageAtomModel = model.image
        if (imageAtomModel != null) {
            image?.applyStyle(imageAtomModel)
        }
    }
}
