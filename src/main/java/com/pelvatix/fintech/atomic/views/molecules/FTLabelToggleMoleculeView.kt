/*
 * Shows a toggle beside a label whose styling follows the toggle's state. applyStyle stores the
 * model, styles the toggle, wires the check listener and picks the label. Each later check change
 * writes the new state into the model, revalidates the form, passes a CheckedChangedLiveDataObject
 * to ViewHelper.updateLiveData and picks the label again. The model is lateinit, and the listener
 * that reads it is installed only inside applyStyle, after the model is set.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.models.molecules.FTLabelToggleMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtLabelToggleMoleculeBinding
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class FTLabelToggleMoleculeView : LinearLayout, StyleApplier<FTLabelToggleMoleculeModel>, FormView {
    /**
     * The initializer sets the backing field directly; later assignments are forwarded so the
     * toggle validates against the same validator.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            binding.toggle.atomicFormValidator = atomicFormValidator
        }

    private lateinit var binding: FtLabelToggleMoleculeBinding
    private lateinit var model: FTLabelToggleMoleculeModel

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        binding = FtLabelToggleMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: FTLabelToggleMoleculeModel) {
        this.model = model

        model.ftToggle?.let {
            binding.toggle.applyStyle(it)
        }

        setupLabelChangeOnToggleState()

        updateLabel()
    }

    private fun setupLabelChangeOnToggleState() {
        // The listener is installed only when ignoreToggle is exactly false; a null toggle model
        // or a null flag leaves the label fixed at what applyStyle chose.
        if (model.ftToggle?.ignoreToggle == false) {
            binding.toggle.setOnCheckedChangeListener(null)
            binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
                onToggleCheckedChanged(buttonView, isChecked)
            }
        }
    }

    private fun onToggleCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val toggleModel = model.ftToggle
        // State is written to the model first so the validator and updateLabel below read the new
        // value.
        toggleModel?.state = isChecked
        atomicFormValidator?.validateFields()
        ViewHelper.updateLiveData(
            context,
            CheckedChangedLiveDataObject(buttonView, model.ftToggle, isChecked, model.ftToggle?.value)
        )
        updateLabel()
    }

    private fun updateLabel() {
        // A null or false state selects offLabel; if the selected label is null, leftLabel keeps
        // its previous styling.
        val label = if (model.ftToggle?.state == true) {
            model.label
        } else {
            model.offLabel
        }
        label?.let {
            binding.leftLabel.applyStyle(it)
        }
    }
}
