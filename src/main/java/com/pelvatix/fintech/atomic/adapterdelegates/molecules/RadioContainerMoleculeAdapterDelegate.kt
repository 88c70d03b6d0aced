/*
 * Lets a delegate-based RecyclerView adapter render rows whose molecule name is "radioContainer",
 * ignoring case, as a RadioContainerAtomView. The class is open so it can be subclassed.
 * onCreateViewHolder builds the view through ViewHelper with the delegate's form validator, gives
 * it the radio_container_molecule id and wraps it. ViewHolder finds the view by that id.
 * onBindViewHolder styles the holder root from the DelegateModel, then styles the view from its
 * RadioContainerMoleculeModel.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.RadioContainerMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.RadioContainerAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class RadioContainerMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList,
        atomicFormValidator
    ) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The whole name is compared, so "radioContainers" goes to the other delegate; a null
        // molecule or null name yields false.
        return items[position].molecule?.let { it.moleculeName?.equals("radioContainer", true) } ?: false
    }

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        val viewHolder = holder as ViewHolder
        val model = items[position].molecule as RadioContainerMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            com.cybemex.hss.myverizon.atomic.views.ViewHelper.getView("radioContainer", context, atomicFormValidator)!!
        view.id = R.id.radio_container_molecule
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: RadioContainerAtomView = itemView.findViewById(R.id.radio_container_molecule)
    }
}
