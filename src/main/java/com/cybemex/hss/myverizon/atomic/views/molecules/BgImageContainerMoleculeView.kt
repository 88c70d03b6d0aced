/*
 * Stacks a background image and one molecule view, created by name, inside a RelativeLayout, both
 * built from a BgImageContainerMoleculeModel. applyStyle applies the common styles and then calls
 * addImage, which sizes and loads an ImageView and uses adjustImagePadding to pull it out over the
 * container's padding with negative margins. It then calls addMolecule, which creates and styles
 * the molecule. The image is added first, so the molecule is the later child and is drawn over it.
 * The form validator is handed to the molecule when the molecule is created, so it must be set
 * before applyStyle runs.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.models.molecules.BgImageContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomViewUtil
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class BgImageContainerMoleculeView<M : BgImageContainerMoleculeModel> : RelativeLayout, StyleApplier<M>, FormView {
    var molecule: View? = null
    var imageView: ImageView? = null
    override var atomicFormValidator: AtomicFormValidator? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun applyStyle(model: M) {
        applyCommonStyles(this, model)
        addImage(model)
        addMolecule(model)
    }

    open fun addImage(model: M) {
        val imageAtomModel = model.image
        imageAtomModel?.let {
            imageView = ImageView(context)
            var imageWidth = RelativeLayout.LayoutParams.MATCH_PARENT
            var imageHeight = RelativeLayout.LayoutParams.MATCH_PARENT

            // When neither size is given, the view stays MATCH_PARENT in both directions, and the
            // screen width converted to dp is written back into the model, where loadImage and any
            // later reader see it. Otherwise each given dp size replaces MATCH_PARENT for its own
            // axis only, so a height of 120 with no width gives full width and 120 dp of height in
            // pixels.
            if (imageAtomModel.height == null && imageAtomModel.width == null) {
                imageAtomModel.width = Utils.convertPixelsToDIP(context, context.resources.displayMetrics.widthPixels).toInt()
            } else {
                if (null != imageAtomModel.height) {
                    imageHeight = Utils.convertDIPToPixels(context, imageAtomModel.height!!.toFloat()).toInt()
                }
                if (null != imageAtomModel.width) {
                    imageWidth = Utils.convertDIPToPixels(context, imageAtomModel.width!!.toFloat()).toInt()
                }
            }
            // The container itself takes the same size as the image, set as LinearLayout params.
            layoutParams = LinearLayout.LayoutParams(imageWidth, imageHeight)
            imageView!!.layoutParams = RelativeLayout.LayoutParams(imageWidth, imageHeight)
            addView(imageView)
            ImageAtomViewUtil()
                    .loadImage(imageView!!, imageAtomModel)
            adjustImagePadding(imageView!!, model)
        }
    }

    fun addMolecule(model: BgImageContainerMoleculeModel) {
        val moleculeModel = model.molecule
        moleculeModel?.let {
            val moleculeName = moleculeModel.moleculeName
            molecule = ViewHelper.getView(moleculeName, context)
            molecule?.let {
                addView(it)
                // The validator is passed on at this moment, before styling, so a validator
                // assigned later does not reach the molecule.
                if (molecule is FormView) {
                    (molecule as FormView).atomicFormValidator = atomicFormValidator
                }
                ViewHelper.applyStyles(molecule as View, moleculeModel)
            }
        }
    }

    /**
     * Relies on the view already holding RelativeLayout params, which addImage sets before calling
     * it.
     */
    fun adjustImagePadding(view: View, model: BgImageContainerMoleculeModel) {
        setClipToPadding(false)
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        var leftPadding = 0
        var rightPadding = 0
        var topPadding = 0
        var bottomPadding = 0
        // Each enabled axis gets margins equal to minus its padding. For example, a leftPadding of
        // 16 gives a left margin of minus 16 dp in pixels, so the image spreads into the padded
        // edge, while a disabled axis is reset to 0.
        if (model.useHorizontalMargins) {
            leftPadding -= Utils.convertDIPToPixels(view.context, model.leftPadding).toInt()
            rightPadding -= Utils.convertDIPToPixels(view.context, model.rightPadding).toInt()
        }
        if (model.useVerticalMargins) {
            topPadding -= Utils.convertDIPToPixels(view.context, model.topPadding).toInt()
            bottomPadding -= Utils.convertDIPToPixels(view.context, model.bottomPadding).toInt()
        }
        // setClipToPadding(false) above lets the part pushed into the padding still be drawn.
        layoutParams.setMargins(leftPadding, topPadding, rightPadding, bottomPadding)
        view.layoutParams = layoutParams
    }
}
