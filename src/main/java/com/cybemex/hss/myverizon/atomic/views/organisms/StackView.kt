/*
 * Lays out a model's child molecules in a LinearLayout that runs vertically or horizontally,
 * following the model's axis. applyStyle sets the orientation first. Then, for each item that has
 * a molecule, it builds a new wrapper LinearLayout, creates the molecule's view by name, styles it
 * and adds the wrapper to this stack. A wrapper is sized and spaced only after it is attached,
 * because the params being edited are the ones the stack assigns when it attaches the wrapper. The
 * validator held here is given to each FormView child as it is created, so set it before
 * applyStyle.
 */
package com.cybemex.hss.myverizon.atomic.views.organisms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.Orientation
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.ActionView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class StackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StyleApplier<StackModel>, ActionView {
    override var atomicFormValidator: AtomicFormValidator? = null

    init {
        initView()
    }

    override fun applyStyle(model: StackModel) {
        applyCommonStyles(this, model, "stack")
        applyOrientation(model)
        model.molecules?.let { moles ->
            for (i in moles.indices) {
                moles[i].molecule?.let { mole ->
                    val wrapperView = getWrapperView(model)
                    val view = ViewHelper.getView(mole.moleculeName, context)
                    if (view != null) {
                        wrapperView.addView(view)
                        if (view is FormView) view.atomicFormValidator = atomicFormValidator
                        // The child takes the stack's footer flag before it is styled, so its own
                        // styling sees that flag. The item also takes the stack's axis before its
                        // wrapper is styled.
                        moles[i].molecule?.commonPropModel?.isFooter = model.commonPropModel.isFooter
                        ViewHelper.applyStyles(view, moles[i].molecule!!)
                        moles[i].axis = model.axis
                        this.addView(wrapperView)
                        applyCommonStyles(wrapperView, moles[i], "stackItem")
                        // addView replaces the wrapper's plain MarginLayoutParams with
                        // LinearLayout params, so this cast can only succeed after the wrapper has
                        // been added.
                        val params = wrapperView.layoutParams as? LayoutParams
                        if (params != null) {
                            moles[i].percent?.let {
                                (wrapperView.getChildAt(0).layoutParams as LayoutParams).weight = it.toFloat()
                            }
                            adjustSizeOfInternalLayout(model, params, moles[i])
                            applyDefaultOrItemLevelSpacing(model, i, params)
                        }
                    }
                }
            }
        }
    }

    private fun adjustSizeOfInternalLayout(model: StackModel, layoutParams: LayoutParams?, item: DelegateModel) {
        // Vertical stacks keep the wrapper's full-width params. In a horizontal stack, an item
        // with percent 30 gets width 0 and weight 30. An item with no percent gets weight 100,
        // unless its horizontal alignment is FILL, which keeps wrap-content width.
        if (isOrientationVertical(model)) return
        layoutParams?.let { layoutParam ->
            layoutParam.width = LayoutParams.WRAP_CONTENT
            layoutParam.height = LayoutParams.MATCH_PARENT
            item.percent?.let {
                layoutParam.width = 0
                layoutParam.weight = it.toFloat()
            } ?: run {
                if (item.commonPropModel.horizontalAlignment != Alignment.FILL) {
                    layoutParam.width = 0
                    layoutParam.weight = 100f
                }
            }
        }
    }

    private fun applyDefaultOrItemLevelSpacing(model: StackModel, position: Int, layoutParams: LayoutParams?){
        layoutParams?.let { layoutParam ->
            if (isOrientationVertical(model)){
                // The first item gets a margin only from its own spacing. Later items use their
                // own spacing in dp, or the stack default if they have none. With no spacing set
                // anywhere, item 0 gets no margin and item 1 gets 16dp, as a top margin when
                // vertical or a left margin when horizontal.
                if (position != 0 || model.molecules?.get(position)?.spacing != null) {
                    model.molecules?.get(position)?.spacing?.let {
                        layoutParam.topMargin = Utils.convertDIPToPixels(context, it.toFloat()).toInt()
                    } ?: run {
                        layoutParam.topMargin = getDefaultTopMargin(model)
                    }
                }
            }else {
                if (position != 0 || model.molecules?.get(position)?.spacing != null) {
                    model.molecules?.get(position)?.spacing?.let {
                        layoutParam.leftMargin = Utils.convertDIPToPixels(context, it.toFloat()).toInt()
                    } ?: run {
                        layoutParam.leftMargin = getDefaultLeftMargin(model)
                    }
                }
            }
        }
    }

    /**
     * Both defaults use the stack spacing, or 16dp if it is null, and return 0 when the stack is
     * not on their own axis.
     */
    private fun getDefaultLeftMargin(model: StackModel) : Int{
        return if (isOrientationVertical(model)) 0 else {
            Utils.convertDIPToPixels(context, model.spacing?.toFloat()?:16f).toInt()
        }
    }

    private fun getDefaultTopMargin(model: StackModel) : Int{
        return if (isOrientationVertical(model)){
            Utils.convertDIPToPixels(context, model.spacing?.toFloat()?:16f).toInt()
        } else 0
    }

    private fun getWrapperView(model: StackModel) : LinearLayout{
        return LinearLayout(context).apply {
            id = R.id.molecule_stack_wrapper_view
            // Horizontal wrappers start at wrap content. adjustSizeOfInternalLayout resizes them
            // after they are attached.
            layoutParams = (if (isOrientationVertical(model)) MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) else
                MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Returns true when the stack is laid out vertically
     */
    private fun isOrientationVertical(model: StackModel): Boolean {
        return model.axis == Orientation.VERTICAL
    }

    /**
     * Helper method to update orientation of stack
     */
    fun applyOrientation(model: StackModel) {
        if (isOrientationVertical(model)) {
            setOrientation(VERTICAL)
        } else {
            setOrientation(HORIZONTAL)
        }
    }

    /**
     * The stack is vertical until a model's axis is applied.
     */
    fun initView() {
        orientation = VERTICAL
    }
}
