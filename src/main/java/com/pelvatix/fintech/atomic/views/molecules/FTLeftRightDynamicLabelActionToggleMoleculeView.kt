/*
 * Shows a toggle with one label on the left or right, and the label's text follows the model's
 * on/off state. applyStyle stores the model, then updateToggle chooses one of three wirings. With
 * updateOnActionResult, a click handler changes the state only after the matching switch action
 * reports SUCCESS. Otherwise a checked-change listener is built with 0 when both switch actions
 * exist, or with 1 when they do not. Each handler writes model.state, runs the form validator,
 * posts a live-data event through ViewHelper, and then refreshes the label and the toggle.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.models.molecules.FTLeftRightDynamicLabelActionToggleMoleculeModel
import com.pelvatix.fintech.atomic.utils.ActionStatus
import com.pelvatix.fintech.atomic.utils.FTSide
import com.pelvatix.fintech.atomic.utils.setOnActionResultListener
import com.pelvatix.mvm.ftatomic.databinding.LeftRightDynamicLabelActionToggleMoleculeBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

class FTLeftRightDynamicLabelActionToggleMoleculeView : ConstraintLayout, StyleApplier<FTLeftRightDynamicLabelActionToggleMoleculeModel> {

    private lateinit var binding: LeftRightDynamicLabelActionToggleMoleculeBinding
    /**
     * This is set only by applyStyle. updateLabel, updateToggle and setupDecoupledListener all
     * read it, so calling any of them first throws UninitializedPropertyAccessException.
     */
    private lateinit var model: FTLeftRightDynamicLabelActionToggleMoleculeModel

    constructor(context: Context) : super(context) {
        inflateFromXml(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateFromXml(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateFromXml(context)
    }

    override fun applyStyle(model: FTLeftRightDynamicLabelActionToggleMoleculeModel) {
        this.model = model
        applyCommonStyles(model)

        updateToggle()

        setupDecoupledListener()
        updateLabel()
    }

    /**
     *  Inflate from XML.
     */
    private fun inflateFromXml(context: Context) {
        // Every constructor calls this, so binding is ready before applyStyle. Passing true
        // attaches the inflated layout directly to this ConstraintLayout.
        binding = LeftRightDynamicLabelActionToggleMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupDecoupledListener() {
        // With no registerForActionResult, nothing is registered. On SUCCESS, toggle() flips the
        // checked state. In the checked-change wirings this also fires the listener, which updates
        // model.state.
        model.registerForActionResult?.let { action ->
            setOnActionResultListener(action) {
                if (it.resultStatus == ActionStatus.SUCCESS) {
                    binding.toggle.toggle()
                    updateLabel()
                    updateToggle()
                }
            }
        }
    }

    fun updateLabel(){
        // Any labelSide other than right, including null, uses the left label. Only the unused
        // label is hidden here.
        if (model.labelSide == FTSide.right) {
            binding.leftLabel.visibility = GONE
            // A null state counts as off and shows switchOffText. If the matching text is null,
            // the label keeps whatever style it had.
            if(model.state == true){
                model.switchOnText?.let { binding.rightLabel.applyStyle(it) }
            } else {
                model.switchOffText?.let { binding.rightLabel.applyStyle(it) }
            }
        } else {
            binding.rightLabel.visibility = GONE
            if(model.state == true){
                model.switchOnText?.let { binding.leftLabel.applyStyle(it) }
            } else {
                model.switchOffText?.let { binding.leftLabel.applyStyle(it) }
            }
        }
    }

    fun updateToggle() {
        binding.toggle.applyStyle(model)
        if (model.updateOnActionResult) {
            // The checked-change listener is cleared so that setting isChecked in
            // onToggleClicked's result callbacks changes only the display and does not re-enter
            // the checked handlers.
            binding.toggle.setOnCheckedChangeListener(null)
            binding.toggle.setOnClickListener { onToggleClicked(it) }
        } else {
            // If either switch action is missing, the listener is built with 1 instead of 0.
            if (model.switchOffAction != null && model.switchOnAction != null) {
                binding.toggle.setOnCheckedChangeListener(LeftRightToggleCheckedListener(this@FTLeftRightDynamicLabelActionToggleMoleculeView, 0))
            } else {
                binding.toggle.setOnCheckedChangeListener(LeftRightToggleCheckedListener(this@FTLeftRightDynamicLabelActionToggleMoleculeView, 1))
            }
        }
    }

    private fun onToggleClicked(clickedView: View) {

        // This branches on model.state, not on the toggle's checked state. For example, a state of
        // true takes the switch-off path, and on SUCCESS the toggle becomes unchecked and state
        // becomes false. A null state takes the switch-on path.
        if (model.state == true) {
            model.switchOffAction?.let { action ->
                setOnActionResultListener(action) {
                    if (it.resultStatus == ActionStatus.SUCCESS) {
                        binding.toggle.isChecked = false
                        model.state = false
                        binding.toggle.atomicFormValidator?.validateFields()
                        updateLabel()
                        updateToggle()
                    }
                }
            }
            // The click event is posted right away, even when switchOffAction is null. The state
            // changes only later, in the result callback.
            ViewHelper.updateLiveData(
                context,
                ClickLiveDataObject(binding.toggle, model.switchOffAction)
            )
        } else {
            model.switchOnAction?.let { action ->
                setOnActionResultListener(action) {
                    if (it.resultStatus == ActionStatus.SUCCESS) {
                        binding.toggle.isChecked = true
                        model.state = true
                        binding.toggle.atomicFormValidator?.validateFields()
                        updateLabel()
                        updateToggle()
                    }
                }
            }
            ViewHelper.updateLiveData(
                context,
                ClickLiveDataObject(binding.toggle, model.switchOnAction)
            )
        }
    }

    /**
     * isChecked decides which action the ClickLiveDataObject carries. Under the 0 wiring, both
     * actions were non-null when updateToggle ran.
     */
    private fun onToggleCheckedChangedWithActions(buttonView: CompoundButton, isChecked: Boolean) {
        model.state = isChecked
        binding.toggle.atomicFormValidator?.validateFields()

        if (isChecked) {
            ViewHelper.updateLiveData(
                context,
                ClickLiveDataObject(binding.toggle, model.switchOnAction)
            )
        } else {
            ViewHelper.updateLiveData(
                context,
                ClickLiveDataObject(binding.toggle, model.switchOffAction)
            )
        }
        // updateToggle re-applies the toggle style and re-installs its listener after every
        // change.
        updateLabel()
        updateToggle()
    }

    private fun onToggleCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        model.state = isChecked
        binding.toggle.atomicFormValidator?.validateFields()

        // Unlike the action path, this posts a CheckedChangedLiveDataObject carrying the model,
        // the new checked value and model.value.
        ViewHelper.updateLiveData(
            context,
            CheckedChangedLiveDataObject(
                buttonView,
                model,
                isChecked,
                model.value
            )
        )
        updateLabel()
        updateToggle()
    }

    companion object {
        /** LeftRightToggleCheckedListener action 0: the toggle with both switch actions. */
        @JvmStatic
        fun onLeftToggleCheckedChanged(view: FTLeftRightDynamicLabelActionToggleMoleculeView, buttonView: CompoundButton, isChecked: Boolean) {
            // This forwards to the private handler. Because it sits in the companion object, it
            // can call that private member of the view.
            view.onToggleCheckedChangedWithActions(buttonView, isChecked)
        }

        /** LeftRightToggleCheckedListener action 1: the toggle that sends the generic event. */
        @JvmStatic
        fun onRightToggleCheckedChanged(view: FTLeftRightDynamicLabelActionToggleMoleculeView, buttonView: CompoundButton, isChecked: Boolean) {
            view.onToggleCheckedChanged(buttonView, isChecked)
        }
    }
}
