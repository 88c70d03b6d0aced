package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * Lays out the child molecules of a container model (its labels, images, buttons ...) in model
 * order: side by side with equal widths for column rows, one under the other otherwise. Each
 * child gets the view registered for its molecule name and is styled from its model; form
 * children share this view's validator.
 */
abstract class MoleculeChildrenView<M : BaseModel> : LinearLayout, StyleApplier<M>, FormView {

    override var atomicFormValidator: AtomicFormValidator? = null

    constructor(context: Context, horizontal: Boolean) : super(context) {
        orientation = if (horizontal) HORIZONTAL else VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, horizontal: Boolean) : super(context, attrs) {
        orientation = if (horizontal) HORIZONTAL else VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, horizontal: Boolean) :
        super(context, attrs, defStyleAttr) {
        orientation = if (horizontal) HORIZONTAL else VERTICAL
    }

    override fun applyStyle(model: M) {
        applyCommonStyles(model)
        removeAllViews()
        val children = (model as? MoleculeContainer)?.children ?: return
        for (child in children) {
            val view = ViewHelper.getView(child.moleculeName, context, atomicFormValidator) ?: continue
            (view as? FormView)?.atomicFormValidator = atomicFormValidator
            val params = if (orientation == HORIZONTAL) {
                LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            } else {
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            addView(view, params)
            ViewHelper.applyStyles(view, child)
        }
    }
}
