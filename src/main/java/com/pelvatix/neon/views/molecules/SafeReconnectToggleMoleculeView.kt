package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.utils.ActionResult
import com.pelvatix.fintech.atomic.utils.ActionStatus
import com.pelvatix.fintech.atomic.utils.setOnActionResultListener
import com.pelvatix.neon.databinding.SafeReconnectToggleMoleculeBinding
import com.pelvatix.neon.models.molecules.SafeReconnectToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

/**
 * SafeReconnect toggle molecule. Displays a toggle with a title, subtitle and round image.
 * The toggle works in one of three modes:
 *   1. Update on action result: the state changes only after a successful action result
 *   2. Separate on/off actions: each change publishes the matching action
 *   3. Otherwise: each change publishes a checked-change event
 */
class SafeReconnectToggleMoleculeView : ConstraintLayout,
    StyleApplier<SafeReconnectToggleMoleculeModel> {

    private lateinit var binding: SafeReconnectToggleMoleculeBinding
    private lateinit var model: SafeReconnectToggleMoleculeModel

    companion object {
        /**
         * Click handler used when the toggle waits for an action result before changing state.
         */
        @JvmStatic
        private fun onToggleClick(view: SafeReconnectToggleMoleculeView, v: View?) {
            view.apply {
                // A null state is treated as OFF, so the click asks for the switch-on action.
                if (model.state == true) {
                    // Current state is ON → clicking means turning off
                    model.switchOffAction?.let { action ->
                        setOnActionResultListener(action) { result ->
                            if (result.resultStatus == ActionStatus.SUCCESS) {
                                // Success → toggle to OFF state
                                binding.toggle.setChecked(false)
                                // Model state changes only on a SUCCESS result; any other status
                                // leaves both toggle and model where they were.
                                model.state = false
                                binding.toggle.atomicFormValidator?.validateFields()
                                updateLabelAndImage()
                                // Reinstalls the click listener, because updateToggle runs
                                // applyStyle on the toggle and that may reset listeners.
                                updateToggle()
                            }
                        }
                    }
                    // Published even when no switch-off action is set; the listener above is only
                    // registered when the action exists.
                    ViewHelper.updateLiveData(context, ClickLiveDataObject(binding.toggle, model.switchOffAction))
                } else {
                    // Current state is OFF → clicking means turning on
                    model.switchOnAction?.let { action ->
                        setOnActionResultListener(action) { result ->
                            if (result.resultStatus == ActionStatus.SUCCESS) {
                                // Success → toggle to ON state
                                binding.toggle.setChecked(true)
                                model.state = true
                                binding.toggle.atomicFormValidator?.validateFields()
                                updateLabelAndImage()
                                updateToggle()
                            }
                        }
                    }
                    // Same as the ON branch: the click is published whether or not switchOnAction
                    // is null, and the visible state waits for the result.
                    ViewHelper.updateLiveData(context, ClickLiveDataObject(binding.toggle, model.switchOnAction))
                }
            }
        }

        /**
         * Result handler for the registered action result.
         * On success: flip the toggle and refresh label, image and listeners.
         */
        @JvmStatic
        private fun onDecoupledActionResult(view: SafeReconnectToggleMoleculeView, result: ActionResult) {
            view.apply {
                if (result.resultStatus == ActionStatus.SUCCESS) {
                    // Flips whatever the current checked state is instead of reading the model, so
                    // two successful results return the toggle to where it started.
                    binding.toggle.toggle() // Toggle the state
                    updateLabelAndImage()
                    updateToggle()
                }
            }
        }

        @JvmStatic
        private fun onToggleStateChanged(view: SafeReconnectToggleMoleculeView, toggle: CompoundButton, isChecked: Boolean) {
            view.apply {
                // The model follows the toggle first, so validation and the published event see
                // the new value.
                model.state = isChecked
                binding.toggle.atomicFormValidator?.validateFields()
                if (isChecked) {
                    // Sends the action that matches the new state: checked publishes
                    // switchOnAction, unchecked publishes switchOffAction.
                    ViewHelper.updateLiveData(context, ClickLiveDataObject(binding.toggle, model.switchOnAction))
                } else {
                    ViewHelper.updateLiveData(context, ClickLiveDataObject(binding.toggle, model.switchOffAction))
                }
                updateLabelAndImage()
                updateToggle() // Reapply style and listeners
            }
        }

        @JvmStatic
        private fun onToggleCheckedChanged(view: SafeReconnectToggleMoleculeView, toggle: CompoundButton, isChecked: Boolean) {
            view.apply {
                model.state = isChecked
                binding.toggle.atomicFormValidator?.validateFields()
                // Carries the toggle, model, new checked value and model.value so observers get
                // the change without reading the view.
                ViewHelper.updateLiveData(
                    context,
                    CheckedChangedLiveDataObject(
                        toggle,
                        model,
                        isChecked,
                        model.value
                    )
                )

                updateLabelAndImage()
                updateToggle() // Reapply style and listeners
            }
        }
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated with attachToRoot true, so the layout becomes a child of this ConstraintLayout.
        binding = SafeReconnectToggleMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: SafeReconnectToggleMoleculeModel) {
        // Stored before anything else, because the lateinit model is read by updateToggle, the
        // listeners and updateLabelAndImage.
        this.model = model
        applyCommonStyles(model)

        // Runs before the decoupled listener is registered, so the toggle is styled and its
        // listener set before any action result can flip it.
        updateToggle()
        setupDecoupledListener()
        updateLabelAndImage()
    }

    /**
     * Apply title, subtitle and image from the model.
     */
    private fun updateLabelAndImage() {
        model.title?.let { binding.title.applyStyle(it) }

        model.subTitle?.let { binding.subtitle.applyStyle(it) }

        model.roundImage?.let { binding.roundedImage.applyStyle(it) }
    }

    /**
     * Update toggle state listener based on configuration.
     */
    private fun updateToggle() {
        // Reapplying the style may reset listeners, so the listener matching the mode is always
        // set again afterwards.
        binding.toggle.applyStyle(model)

        when {
            // Update on action result: intercept clicks, no checked change listener
            model.updateOnActionResult -> {
                // Cleared so a checked change made in code, such as setChecked on success,
                // triggers no second publish.
                binding.toggle.setOnCheckedChangeListener(null)
                binding.toggle.setOnClickListener { onToggleClick(this, it) }
            }
            // Separate on/off actions: publish the matching action on each change
            model.switchOffAction != null && model.switchOnAction != null -> {
                binding.toggle.setOnCheckedChangeListener { button, checked ->
                    onToggleStateChanged(this, button, checked)
                }
            }
            // Otherwise: publish a checked-change event
            else -> {
                binding.toggle.setOnCheckedChangeListener { button, checked ->
                    onToggleCheckedChanged(this, button, checked)
                }
            }
        }
    }

    /**
     * Set up the action result listener for the registered action, which flips the toggle on success.
     */
    private fun setupDecoupledListener() {
        // When registerForActionResult is null, no decoupled result handling is set up.
        model.registerForActionResult?.let {
            setOnActionResultListener(it) { result ->
                onDecoupledActionResult(
                    view = this,
                    result = result
                )
            }
        }
    }
}
