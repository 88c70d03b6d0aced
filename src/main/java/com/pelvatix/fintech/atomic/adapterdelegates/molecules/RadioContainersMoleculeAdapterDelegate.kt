/*
 * Lets a delegate-based RecyclerView adapter render rows whose molecule is named "radioContainers"
 * as a RadioContainersAtomView. onCreateViewHolder builds the view through ViewHelper with the
 * form validator, sets the radio_containers_molecule id and wraps it with match-parent params.
 * ViewHolder finds the view by that id. onBindViewHolder styles the root from the DelegateModel,
 * then styles the view from its RadioContainersMoleculeModel.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.RadioContainersMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.RadioContainersAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class RadioContainersMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList,
        atomicFormValidator
    ) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matching ignores case but needs the whole name, so "radioContainer" without the s goes
        // to RadioContainerMoleculeAdapterDelegate; a null molecule or null name gives false.
        return items[position].molecule?.let { it.moleculeName?.equals("radioContainers", true) }
            ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ViewHolder
        // Throws ClassCastException if the matched row does not carry a
        // RadioContainersMoleculeModel.
        val model = items[position].molecule as RadioContainersMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            com.cybemex.hss.myverizon.atomic.views.ViewHelper.getView(
                "radioContainers",
                context,
                atomicFormValidator
            )!!
        // This id must equal the one ViewHolder searches for; otherwise findViewById returns null
        // and assigning it to the non-null property throws when the holder is created.
        view.id = R.id.radio_containers_molecule
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view: RadioContainersAtomView = itemView.findViewById(R.id.radio_containers_molecule)
    }
}
