/*
 * Lays out two optional child molecules side by side, pushing the left one to the start and the
 * right one to the end of this ConstraintLayout. applyStyle builds each child through ViewHelper
 * from its molecule name, styles it, and gives it a fixed id and layout params. It then adds both
 * children and clones the result into a ConstraintSet, which chains them horizontally and aligns
 * each vertically. The form validator is passed to each child when it is built, and it is passed
 * again on reassignment to children that are FormViews.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP

import com.pelvatix.fintech.atomic.models.molecules.FTPushLeftRightMoleculeModel
import com.pelvatix.fintech.atomic.utils.FTSide
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class FTPushLeftRightMoleculeView : ConstraintLayout, StyleApplier<FTPushLeftRightMoleculeModel>,
    FormView {
    /**
     * Reassigning the validator forwards it only to children that already exist and are FormViews.
     * Children built later are given the current value when ViewHelper.getView creates them.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            (leftView as? FormView)?.atomicFormValidator = atomicFormValidator
            (rightView as? FormView)?.atomicFormValidator = atomicFormValidator
        }
    var leftView: View? = null
    var rightView: View? = null

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun applyStyle(model: FTPushLeftRightMoleculeModel) {
        this.applyCommonStyles(model)
        //Add left molecule
        val leftMoleculeModel = model.leftMolecule
        if (leftMoleculeModel != null) {
            // If no view comes back for the molecule name, applyStyle returns here, before any
            // view is added or any constraint is applied.
            val leftView = ViewHelper.getView(leftMoleculeModel.moleculeName, context, atomicFormValidator) ?: return
            ViewHelper.applyStyles(leftView, leftMoleculeModel)
            // The ConstraintSet calls below refer to this fixed id, so it must be set before the
            // view is added and the layout is cloned.
            leftView.id = R.id.ft_push_left_molecule
            //Adjust layout Parameters
            val leftMoleculeLayoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // constrainedWidth lets the side named by softWidth keep WRAP_CONTENT yet stay within
            // its constraints, so that side can shrink rather than overrun the other view.
            if (model.softWidth == FTSide.left) {
                leftMoleculeLayoutParams.constrainedWidth = true
            }
            // Spacing is given in dp and defaults to 8 when unset. Only the left view gets this
            // end margin, which forms the gap before the right view.
            leftMoleculeLayoutParams.marginEnd = Utils.convertDIPToPixels(
                leftView.context,
                model.spacing?.toFloat() ?: 8f
            ).toInt()
            leftView.layoutParams = leftMoleculeLayoutParams
            this.leftView = leftView
        }
        //Add Right molecule model

        val rightMoleculeModel = model.rightMolecule
        if (rightMoleculeModel != null) {
            // As on the left, a missing view makes applyStyle return before either view is added.
            val rightView = ViewHelper.getView(rightMoleculeModel.moleculeName, context, atomicFormValidator) ?: return
            ViewHelper.applyStyles(rightView, rightMoleculeModel)
            rightView.id = R.id.ft_push_right_molecule
            //Adjust layout Parameters
            val rightMoleculeParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            if (model.softWidth == FTSide.right) {
                rightMoleculeParams.constrainedWidth = true
            }
            rightView.layoutParams = rightMoleculeParams
            this.rightView = rightView
        }
        //Adding view
        leftView?.let {
            // Both views are added before the ConstraintSet clones this layout, so the set can
            // pick up their current params.
            addView(it)
        }
        rightView?.let {
            addView(it)
        }

        //Apply constraints
        //Create constraint set object
        val constraintLayout = ConstraintSet().apply {
            clone(this@FTPushLeftRightMoleculeView)
            // Chain links are made only when both views exist. A lone view gets no horizontal
            // constraint from this set.
            leftView?.let { left ->
                rightView?.let { right ->
                    //Create horizontal chain between the left and right views
                    addToHorizontalChain(left.id, ConstraintSet.PARENT_ID, right.id)
                }
            }
            rightView?.let { right ->
                //Create horizontal chain between the left and right views
                leftView?.let { left ->
                    addToHorizontalChain(
                        right.id,
                        left.id, ConstraintSet.PARENT_ID
                    )
                }
            }
            // Spread-inside on the chain head pins the left view to the start and the right view
            // to the end, with the free space left between them.
            leftView?.let {
                setHorizontalChainStyle(it.id,ConstraintSet.CHAIN_SPREAD_INSIDE)
            }
            // Adjust Vertical alignment for left view
            when (model.leftVerticalAlignment) {
                // Centre ties both the top and bottom edges to the parent. Top or bottom ties only
                // that one edge. A null or any other alignment adds no vertical constraint.
                FTVerticalAlignment.center -> {
                    //Left view to center within parent
                    leftView?.let { connect(it.id, TOP, PARENT_ID, TOP) }
                    leftView?.let { connect(it.id, BOTTOM, PARENT_ID, BOTTOM) }
                }

                FTVerticalAlignment.top -> {
                    //Left view to top within parent
                    leftView?.let { connect(it.id, TOP, PARENT_ID, TOP)  }
                }

                FTVerticalAlignment.bottom -> {
                    //Left view to bottom within parent
                    leftView?.let { connect(it.id, BOTTOM, PARENT_ID, BOTTOM) }
                }


                else -> {}
            }
            // Adjust Vertical alignment for right view
            when (model.rightVerticalAlignment) {
                // The right view follows the same alignment rules as the left view.
                FTVerticalAlignment.center -> {
                    //Right view to center within parent
                    rightView?.let { connect(it.id, TOP, PARENT_ID, TOP)  }
                    rightView?.let { connect(it.id, BOTTOM, PARENT_ID, BOTTOM)  }
                }

                FTVerticalAlignment.top -> {
                    //Right view to top within parent
                    rightView?.let { connect(it.id, TOP, PARENT_ID, TOP) }
                }

                FTVerticalAlignment.bottom -> {
                    //Right view to bottom within parent
                    rightView?.let { connect(it.id, BOTTOM, PARENT_ID, BOTTOM)  }
                }

                else -> {}
            }
        }
        // applyTo writes the built constraints back onto the children of this layout.
        constraintLayout.applyTo(this)
    }
}
