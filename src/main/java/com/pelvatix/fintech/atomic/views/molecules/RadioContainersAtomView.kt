/*
 * Lists the model's boxes in a vertical RecyclerView through RadioContainersAdapter and keeps the
 * current choice on the model itself, in selectedBox. applyStyle fixes the starting choice and
 * gives the adapter its index and a click callback. The callback writes the new choice back to the
 * model before validation reads it.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.molecules.RadioContainersMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.adapters.RadioContainersAdapter
import com.pelvatix.mvm.ftatomic.databinding.RadioContainersMoleculeBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * A single-choice list of option boxes. Picking a box makes it the model's selected box (the form
 * value is its fieldValue), re-runs the form validation and runs the box's action.
 */
class RadioContainersAtomView : LinearLayout, StyleApplier<RadioContainersMoleculeModel>, FormView {

    override var atomicFormValidator: AtomicFormValidator? = null
    private val binding: RadioContainersMoleculeBinding =
        RadioContainersMoleculeBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun applyStyle(model: RadioContainersMoleculeModel) {
        applyCommonStyles(model)
        val boxes = model.boxes ?: emptyList()
        // With no choice yet, the first box becomes selected. For an empty list, selectedBox stays
        // null.
        if (model.selectedBox == null) {
            model.selectedBox = boxes.firstOrNull()
        }
        // indexOf returns -1 when selectedBox is not among the boxes, and the coercion turns that
        // into 0. For example, an empty list or a foreign box highlights position 0, while the
        // model keeps its own value.
        val selected = boxes.indexOf(model.selectedBox).coerceAtLeast(0)
        // A new layout manager and adapter are made on each applyStyle, so a rebind starts from
        // the model's current choice.
        binding.radioContainerRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.radioContainerRecyclerView.adapter =
            RadioContainersAdapter(atomicFormValidator, boxes, selected) { position ->
                val box = boxes[position]
                model.selectedBox = box
                // Validation runs after selectedBox is written, so it sees the new choice.
                atomicFormValidator?.validateFields()
                // The action runs only when the box has one and the view sits in an
                // AtomicBaseActivity. Otherwise a pick only changes the selection.
                box.action?.let { action ->
                    (context as? AtomicBaseActivity)?.executeAction(ActionWrapper(action))
                }
            }
    }
}
