/*
 * Shows rows whose molecule is named "container" as a ContainerMoleculeView in a match-parent
 * wrapper, handing this delegate's form validator to the view factory. The view is created and
 * given an id once per holder. On each bind it is emptied of child views and then restyled from
 * the row's ContainerMoleculeModel, so a recycled holder starts from no children.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ContainerMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * AdapterDelegate for [ContainerMoleculeModel]
 */
@Suppress("DEPRECATION")
open class ContainerMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : @JvmSuppressWildcards BaseAdapterDelegate<List<@JvmSuppressWildcards DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<@JvmSuppressWildcards DelegateModel>, position: Int): Boolean {
        // The name match ignores case. A null molecule or name returns false instead of throwing.
        return items[position].molecule?.moleculeName?.equals("container", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<@JvmSuppressWildcards DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {

            // The !! throws if the factory returns null for "container".
            val containerView = ViewHelper.getView("container", context, this@ContainerMoleculeAdapterDelegate.atomicFormValidator)!!
            // ContainerMoleculeViewHolder finds the view by this id. Dropping it makes the
            // holder's non-null property throw.
            containerView.id = R.id.container_molecule_adapter_delegate
            return ContainerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context,containerView))
    }

    override fun onBindViewHolder(context: Context, items: List<@JvmSuppressWildcards DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ContainerMoleculeViewHolder
        val molecule = items[position].molecule as ContainerMoleculeModel
        // Item-level styling is applied to the wrapper before the container is cleared and
        // restyled. The casts above throw for a foreign holder or model.
        applyItemLevelStyling(context,items[position],viewHolder.itemView)
        // Clear views from a previous bind before restyling
        viewHolder.moleculeView.removeAllViews()
        viewHolder.moleculeView.applyStyle(molecule)
    }

    class ContainerMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The type argument fixes the container's model type to ContainerMoleculeModel, which
         * matches the model passed to applyStyle on bind.
         */
        val moleculeView: ContainerMoleculeView<ContainerMoleculeModel> = view.findViewById(R.id.container_molecule_adapter_delegate)
    }
}
