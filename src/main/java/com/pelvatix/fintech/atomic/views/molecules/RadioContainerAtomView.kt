/*
 * Wraps one child molecule in a frame whose background shows whether the option is selected.
 * applyStyle rebuilds the child from the model on every call, and the group that owns the option
 * calls the two background setters afterwards.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pelvatix.fintech.atomic.models.molecules.RadioContainerMoleculeModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * One option of a radio container group: a bordered box around any molecule. The group marks the
 * selected option with [setSelectedBackground].
 */
class RadioContainerAtomView : FrameLayout, StyleApplier<RadioContainerMoleculeModel>, FormView {

    /**
     * applyStyle passes this validator on to the child, so the child's fields join the same form.
     */
    override var atomicFormValidator: AtomicFormValidator? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun applyStyle(model: RadioContainerMoleculeModel) {
        applyCommonStyles(model)
        // The old child is cleared before the early returns, so a model with no molecule, or one
        // ViewHelper cannot build, leaves an empty box instead of a stale one.
        removeAllViews()
        val molecule = model.molecule ?: return
        val view = ViewHelper.getView(molecule.moleculeName, context, atomicFormValidator) ?: return
        (view as? FormView)?.atomicFormValidator = atomicFormValidator
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        ViewHelper.applyStyles(view, molecule)
    }

    fun setSelectedBackground(model: RadioContainerMoleculeModel) {
        setBackgroundResource(R.drawable.ft_radio_container_selected_background)
        // On a ViewGroup the selected state is also passed down to the child views, so
        // selected-state drawables inside the molecule follow this option.
        isSelected = true
    }

    fun setUnselectedBackground() {
        setBackgroundResource(R.drawable.ft_radio_container_unselected_background)
        isSelected = false
    }
}
