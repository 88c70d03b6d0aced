/*
 * Shows items whose molecule is named "radioBoxes" (any case) as a RadioBoxesMoleculeView.
 * ViewHelper builds it with the form validator held by BaseAdapterDelegate, and it is given
 * match-parent params. Each bind clears the view's children, applies item-level styling, then
 * fills it from the RadioBoxesMoleculeModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioBoxesMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.RadioBoxesMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.R

/**
 * The validator may be null; it goes to the base class and from there to each view this delegate
 * creates.
 */
class RadioBoxesMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(
    isList,
    atomicFormValidator
) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position]?.molecule?.moleculeName?.equals(
            "radioBoxes",
            true
        ) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Passes the validator along with the name; the !! throws if no view is returned.
        val view = ViewHelper.getView("radioBoxes", context, atomicFormValidator )!!
        return RadioBoxesMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // A recycled holder still has the children of the item it showed before, so they are
        // cleared before applyStyle runs. The cast fails if the model is of another type.
        val targetItem = items[position].molecule as RadioBoxesMoleculeModel
        (holder as RadioBoxesMoleculeViewHolder).radioBoxes.removeAllViews()
        applyItemLevelStyling(context, items[position], holder.itemView)
        holder.radioBoxes.applyStyle(targetItem)

    }

    class RadioBoxesMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioBoxes: RadioBoxesMoleculeView = itemView.findViewById(R.id.radio_boxes_molecule_delegate_adapter)
    }
}
