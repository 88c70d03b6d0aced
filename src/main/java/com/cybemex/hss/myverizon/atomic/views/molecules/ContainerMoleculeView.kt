/*
 * Holds one child molecule in a vertical, full-width LinearLayout and draws it from the nested
 * model in the container model's molecule field. applyStyle creates the child through ViewHelper
 * by its molecule name and adds it. When the child is a FormView, it passes down this view's form
 * validator, then styles the child. The validator therefore has to be set on this view before
 * applyStyle is called.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.models.molecules.ContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class ContainerMoleculeView<M : ContainerMoleculeModel> : LinearLayout, StyleApplier<M>,
    FormView {

    /**
     * Holds the child view created by the most recent applyStyle call, or null when ViewHelper
     * returned none.
     */
    var view: View? = null
    override var atomicFormValidator: AtomicFormValidator? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        orientation = VERTICAL
        // Full width and wrap-content height, which stays in effect until a parent sets other
        // layout params.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * its assumed that the model is a ContainerMoleculeModel with 1st key 'molecule'
     * containing the 2nd key and model to draw the internal view
     * @param model
     * */

    override fun applyStyle(model: M) {

        applyCommonStyles(model)

        // Nothing is added when the model has no nested molecule.
        model.molecule?.let { molecule ->
            view = ViewHelper.getView(molecule.moleculeName, context)
            view?.let {
                addView(it)
                // The validator is handed down before styling, so the child already has it while
                // its own applyStyle runs.
                if (it is FormView) it.atomicFormValidator = atomicFormValidator
                ViewHelper.applyStyles(it, molecule)
            }
        }

    }

}
