/*
 * Shows a primary and a secondary ButtonAtomView inside a ConstraintLayout inflated from a layout
 * resource, with the primary button found under the right-hand id and the secondary under the
 * left-hand one. Construction inflates the layout and looks the buttons up. A form validator set
 * later is pushed down to both buttons. applyStyle styles each button from its sub-model, then
 * sets widths based on which buttons are GONE. The two loaded callbacks act only on the button
 * passed in, not on this view's fields.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TwoButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class TwoButtonMoleculeView : LinearLayout, StyleApplier<TwoButtonMoleculeModel>, FormView {

    var container: ConstraintLayout? = null

    var primaryButtonAtomView: ButtonAtomView? = null

    var secondaryButtonAtomView: ButtonAtomView? = null

    // Passes the validator on to both buttons.
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            // The setter forwards to the buttons as they stand when it is assigned; a null button
            // is skipped, and assigning null forwards null, clearing both.
            field = value
            primaryButtonAtomView?.atomicFormValidator = value
            secondaryButtonAtomView?.atomicFormValidator = value
        }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        inflate(context, R.layout.two_button_view_layout, this)
        container = findViewById(R.id.twoButtonView)
        primaryButtonAtomView = findViewById(R.id.btn_right)
        secondaryButtonAtomView = findViewById(R.id.btn_left)
    }

    override fun applyStyle(model: TwoButtonMoleculeModel) {
        applyCommonStyles(model)
        model.primaryButton?.let {
            primaryButtonAtomView?.applyStyle(it)
        }
        model.secondaryButton?.let {
            secondaryButtonAtomView?.applyStyle(it)
        }
        val primaryButtonLayoutParams =
            primaryButtonAtomView?.layoutParams as? ConstraintLayout.LayoutParams
        val secondaryButtonLayoutParams =
            secondaryButtonAtomView?.layoutParams as? ConstraintLayout.LayoutParams
        // A null view compares as not GONE, so this branch also runs when lookups failed, and the
        // null params then make it a no-op. With both buttons shown, a width of 0 lets the
        // ConstraintLayout constraints split the row between them; INVISIBLE still counts as
        // shown.
        if (primaryButtonAtomView?.visibility != View.GONE && secondaryButtonAtomView?.visibility != View.GONE) {
            primaryButtonLayoutParams?.width = 0
            secondaryButtonLayoutParams?.width = 0
        } else if (model.commonPropModel.isFooter) {
            when {
                primaryButtonAtomView?.visibility == View.GONE &&
                        secondaryButtonAtomView?.visibility == View.VISIBLE ->
                    secondaryButtonAtomView?.fillContainer()
                secondaryButtonAtomView?.visibility == View.GONE &&
                        primaryButtonAtomView?.visibility == View.VISIBLE ->
                    primaryButtonAtomView?.fillContainer()
            }
        }
    }

    /**
     * Puts the primary button into the enabled state.
     *
     * @param primaryButton
     * @param primaryButtonAction
     */
    fun primaryButtonLoaded(primaryButton: ButtonAtomView?, primaryButtonAction: ButtonAtomModel) {
        primaryButton?.setVdsButtonState(1)
    }

    /**
     * Puts the secondary button into the enabled state.
     *
     * @param secondaryButton
     */
    fun secondaryButtonLoaded(secondaryButton: ButtonAtomView?) {
        secondaryButton?.setVdsButtonState(1)
    }
}
