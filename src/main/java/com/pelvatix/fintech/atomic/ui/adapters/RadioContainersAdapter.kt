/*
 * Shows a list of radio container models as RadioContainerAtomView rows in a RecyclerView and
 * keeps track of one selected index. Each bind passes the adapter's form validator and the row's
 * model to the view, then paints it with the selected or unselected background. A click on a
 * different row moves the selection, rebinds the old and new rows through notifyItemChanged, and
 * then reports the new index to the listener.
 */
package com.pelvatix.fintech.atomic.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.RadioContainerMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.RadioContainerAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class RadioContainersAdapter(
    var atomicFormValidator: AtomicFormValidator? = null,
    private val items: List<RadioContainerMoleculeModel>,
    private var selectedPosition: Int = 0,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<RadioContainersAdapter.RadioContainerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioContainerViewHolder {
        val radioContainerAtomView = RadioContainerAtomView(parent.context)
        radioContainerAtomView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return RadioContainerViewHolder(radioContainerAtomView)
    }

    override fun onBindViewHolder(holder: RadioContainerViewHolder, position: Int) {
        // Holders are only built around RadioContainerAtomView, so this cast is a guard that
        // returns without binding if the view is anything else.
        val radioContainerAtomView = holder.itemView as? RadioContainerAtomView ?: return
        // Set on every bind so that a recycled view picks up whatever validator the adapter holds
        // now.
        radioContainerAtomView.atomicFormValidator = atomicFormValidator
        radioContainerAtomView.applyStyle(items[position])

        // Set background for the radio container based on selection
        if (selectedPosition == position) {
            radioContainerAtomView.setSelectedBackground(items[position])
        } else {
            radioContainerAtomView.setUnselectedBackground()
        }

        // Set click listener
        radioContainerAtomView.setOnClickListener {
            if (selectedPosition != position) { // Only update and notify if the selection has changed
                // For example, with row 0 selected, a click on row 2 rebinds rows 0 and 2 and then
                // calls the listener with 2. Clicking row 2 again does nothing.
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition) // Notify previous selected item to update background
                notifyItemChanged(selectedPosition) // Notify currently selected item
                listener.invoke(position)
            }
        }
    }

    override fun getItemCount() = items.size

    class RadioContainerViewHolder(itemView: RadioContainerAtomView) : RecyclerView.ViewHolder(itemView)
}
