/*
 * Supplies the RecyclerView row for list items whose molecule name is "dropDown", matched without
 * regard to case. onCreateViewHolder builds the drop-down atom view through ViewHelper and tags it
 * with a fixed id. DropDownViewHolder finds the view again by that id, so the two must use the
 * same id. onBindViewHolder applies the item-level styling and then the item's DropDownAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.DropDownAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class DropDownAtomAdapterDelegate(
        isList: Boolean,
        atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    /**
     * An item with a null molecule or a null molecule name is not claimed.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
            items[position].molecule?.moleculeName?.equals(
                    "dropDown", true) ?: false

    override fun onCreateViewHolder(context: Context,
        items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns no view for "dropDown".
        val view = ViewHelper.getView("dropDown", context, atomicFormValidator)!!
        // This id must match the one DropDownViewHolder looks up, because the view is wrapped
        // before it becomes the item view.
        view.id = R.id.drop_down_atom_adapter_delegate

        return DropDownViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as DropDownViewHolder
        // This throws ClassCastException if a "dropDown" molecule is not a DropDownAtomModel.
        val model = items[position].molecule as DropDownAtomModel
        val delegate = items[position]

        applyItemLevelStyling(context, delegate, viewHolder.itemView)
        viewHolder.dropDown.applyStyle(model)
    }

    class DropDownViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val dropDown: DropDownAtomView = itemView.findViewById(R.id.drop_down_atom_adapter_delegate)
    }
}
