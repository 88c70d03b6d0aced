/*
 * Extends the radio button atom so that each click writes the button's checked state back into the
 * model, deselects other radio buttons sharing the model's field key, revalidates the form,
 * publishes a click event and then notifies an optional listener. applyStyle installs this handler
 * and stores the model, so clicks follow this flow only after it has run.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.RadioButtonAtomView

class NeonRadioButtonAtomView : RadioButtonAtomView {
    /**
     * Set at the end of applyStyle to the most recently styled model.
     */
    private var model: RadioButtonAtomModel? = null

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    /**
     * Stays null until setOnStateChangeListener is called, and clicks then skip the notification.
     */
    private var onStateChangeListener: OnStateChangeListener? = null

    override fun applyStyle(model: RadioButtonAtomModel) {
        applyCommonStyles(model)

        // A null enabled flag leaves the current enabled state as is, while a null state unchecks
        // the button.
        model.enabled?.let { radioBtn?.setEnabled(it) }
        radioBtn?.setChecked(model.state == true)

        // Handle user clicks
        radioBtn?.setOnClickListener(object : View.OnClickListener {
            // Uses the model passed to this applyStyle call, so restyling with a new model
            // installs a new handler bound to it.
            override fun onClick(v: View?) {
                // Update the model state based on the current check state
                model.state = radioBtn?.isChecked

                // Deselect other radio buttons in the group
                model.fieldKey?.let { key ->
                    model.fieldValue?.let { value ->
                        atomicFormValidator?.deselectOtherRadioButtons(key, value)
                    }
                }

                // Validate the form and publish the click
                atomicFormValidator?.validateFields()
                // Runs after the state update and validation, so the published click carries the
                // model's new state.
                ViewHelper.updateLiveData(context, ClickLiveDataObject(v, model))
                onStateChangeListener?.onStateChange(model)
            }
        })

        // Save the model for future updates
        this.model = model
    }

    fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener
    }

    /**
     * Callers implement this to receive the model after a click has updated its state.
     */
    interface OnStateChangeListener {
        fun onStateChange(model: RadioButtonAtomModel)
    }
}
