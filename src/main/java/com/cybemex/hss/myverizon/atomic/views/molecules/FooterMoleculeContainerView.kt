/*
 * Hosts one molecule view that is created at runtime. applyStyle gets a view from ViewHelper by
 * the child molecule's name and adds it to this layout. If that view is a FormView, it passes this
 * container's form validator down to it, marks the child model as a footer and styles the view.
 * atomicFormValidator must be set before applyStyle for the child to receive it.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class FooterMoleculeContainerView: LinearLayout,
    StyleApplier<FooterMoleculeContainerModel>, FormView {

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Holds the most recently created child. Each applyStyle call with a molecule adds another
     * child and does not remove earlier ones.
     */
    var view : View? = null

    override var atomicFormValidator: AtomicFormValidator? = null

    fun initView(){
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun applyStyle(model: FooterMoleculeContainerModel) {

        model.molecule?.let {
            view = ViewHelper.getView(it.moleculeName, context)

            view?.let { view ->
                addView(view)

                if (this.view is FormView) {
                    (this.view as FormView).atomicFormValidator = atomicFormValidator
                }

                // Set before applyStyles so that styling of the child sees the footer flag.
                it.commonPropModel.isFooter = true

                ViewHelper.applyStyles(view, it)
            }
        }

        // moleculeName must be non-null, or this throws, even when there is no child molecule.
        applyCommonStyles(model, model.moleculeName!!)
    }
}
