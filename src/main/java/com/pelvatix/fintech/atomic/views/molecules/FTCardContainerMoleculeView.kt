/*
 * Styles a card container from its model. It builds a rounded GradientDrawable background with an
 * optional stroke, sets padding from either a fixed 16dp or the model's values, and can fix the
 * card height. It then wires up click handling. When the model has an action and the arrow is not
 * hidden, the first child is moved into a RelativeLayout next to an arrow image pinned to the
 * bottom-end corner. applyStyle must run before handleAction or getArrowImageName, because both
 * read the lateinit model that it assigns.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.get
import com.pelvatix.fintech.atomic.models.molecules.FTCardContainerMoleculeModel
import com.pelvatix.fintech.atomic.utils.setMargins
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.molecules.ContainerMoleculeView

class FTCardContainerMoleculeView(context: Context) : ContainerMoleculeView<FTCardContainerMoleculeModel>(context){

    /**
     * Assigned at the start of applyStyle; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: FTCardContainerMoleculeModel

    override fun applyStyle(model: FTCardContainerMoleculeModel) {
        this.model = model
        super.applyStyle(model)
        val drawable =  GradientDrawable()
        Log.d("exe"," model.borderColor "+model.borderColor +" model.border "+model.border)
        // A stroke is drawn only when border is exactly true and borderColor is non-null; its
        // width of 5 is in pixels, not dp, with coolGray1 passed as the fallback colour.
        if(model.border == true) {
            val borderColorString = model.borderColor?.let {
                Utils.getColor(this.getContext(),
                    it, ContextCompat.getColor(this.getContext(),R.color.coolGray1))
            }
            if (borderColorString != null) {
                drawable.setStroke(5,borderColorString)
            }
        }

        drawable.cornerRadius = Utils.convertDIPToPixels(this.getContext(), model.radius)
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(
                Utils.getColor(this.getContext(),
                    model.commonPropModel.backgroundColor,Color.WHITE)
            )
        )
        drawable.setColor(colorStateList)
        // 16dp converted to pixels; this is the default padding used on any axis that has no model
        // values.
        val height = Utils.convertDIPToPixels(this.getContext(), 16f).toInt()
        this.setBackground(drawable)
        // Vertical padding is set first, and the horizontal branch then reads getPaddingTop and
        // getPaddingBottom back, so the values chosen here survive the second setPadding call.
        if (!model.useVerticalMargins) {
            this.setPadding(this.getPaddingLeft(), height, this.getPaddingRight(), height)
        } else {
            val marginTop = Utils.convertDIPToPixels(this.getContext(), model.topPadding.toFloat()).toInt()
            val marginBottom = Utils.convertDIPToPixels(this.getContext(), model.bottomPadding.toFloat()).toInt()
            this.setPadding(this.getPaddingLeft(), marginTop, this.getPaddingRight(), marginBottom)
        }

        if (!model.useHorizontalMargins) {
            this.setPadding(height, this.getPaddingTop(), height, this.getPaddingBottom())
        } else {
            // Despite their names, these two values hold the model's left and right padding.
            val marginTop = Utils.convertDIPToPixels(this.getContext(), model.leftPadding).toInt()
            val marginBottom = Utils.convertDIPToPixels(this.getContext(), model.rightPadding).toInt()
            this.setPadding(marginTop, this.getPaddingTop(), marginBottom, this.getPaddingBottom())
        }
        if (null != model.cardHeight) {
            layoutParams.height = (Utils.convertDIPToPixels(this.getContext(),
                model.cardHeight!!.toFloat()
            ).toInt())
        }
        // Runs on every applyStyle call, after background and padding are set, so the click
        // listener and arrow match the current model.
        handleAction()
    }

    // to handle the card level - Image action link
    fun handleAction() {
        if (model.action != null) {
            // A click posts the view and the current model to ViewHelper as a ClickLiveDataObject.
            this.setOnClickListener {
                ViewHelper.updateLiveData(
                    this.context,
                    ClickLiveDataObject(it, this.model)
                )
            }
            if (model.hideArrow) {
                return
            } else {
                val ctx = this.getContext()

                val frameLayout: ViewGroup = RelativeLayout(ctx)
                this.setOrientation(LinearLayout.HORIZONTAL)
                val cardContainerChildView: View
                try {
                    // get(0) throws if the container has no children; in that case the method
                    // returns, keeping the click listener but adding no arrow.
                    cardContainerChildView = this.get(0)
                } catch (e: Exception) {
                    return
                }
                val arrowImageLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                arrowImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                arrowImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                val imageAtomView: ImageAtomView = ImageAtomView(ctx)
                imageAtomView.layoutParams = arrowImageLayoutParams

                val imageAtomModel = ImageAtomModel()
                imageAtomModel.moleculeName = "image"
                imageAtomModel.image = getArrowImageName(model.surface)

                imageAtomView.applyStyle(imageAtomModel)
                val marginSize = Utils.convertDIPToPixels(this.getContext(), 24f).toInt()
                // The right margin reserves room for the arrow image plus 24dp, so the content
                // does not run under the arrow.
                cardContainerChildView.setMargins(0, 0, imageAtomView.width + marginSize, 0)
                // Detaching the child first is required, because a View that still has a parent
                // cannot be added to frameLayout.
                this.removeAllViews()

                frameLayout.addView(cardContainerChildView)
                frameLayout.addView(imageAtomView)

                this.addView(frameLayout)
            }
        }
    }

    /**
     * An explicit surface wins: "light" gives ic_arrow_forward_white and "dark" gives right_arrow;
     * any other value, or null, falls through to the background-luminance check.
     */
    fun getArrowImageName( surface: String?): String {
        var arrowImageName:String? = null
        if(surface != null) {
            if (surface.equals("light")) {
                arrowImageName = "ic_arrow_forward_white"
            } else if (surface.equals("dark")) {
                arrowImageName = "right_arrow"
            }
        }
        if(arrowImageName == null) {
            val backgroundColor = Utils.getColor(this.getContext(), model.commonPropModel.backgroundColor, Color.WHITE)
            val luminance = ColorUtils.calculateLuminance(backgroundColor)
            // Example: a white background has luminance 1.0, which is above 0.5, so it gets
            // ic_right_arrow; black has 0.0 and gets right_arrow.
            if (luminance > 0.5) {
                arrowImageName = "ic_right_arrow"
            } else {
                arrowImageName = "right_arrow"
            }
        }

        return arrowImageName

    }

}
