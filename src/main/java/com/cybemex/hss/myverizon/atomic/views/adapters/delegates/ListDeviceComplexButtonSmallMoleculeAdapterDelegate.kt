/*
 * Renders items named listDvcBtnS as a ListDeviceComplexButtonSmallMoleculeView row. It passes its
 * nullable AtomicFormValidator both to the base delegate and into ViewHelper when each view is
 * built. onCreateViewHolder tags the built view with a fixed id, which the view holder finds with
 * findViewById. Binding applies row-level styling from the DelegateModel, then the molecule's own
 * model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexButtonSmallMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListDeviceComplexButtonSmallMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ListDeviceComplexButtonSmallMoleculeAdapterDelegate(isList: Boolean,atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList,atomicFormValidator) {

    /**
     * Only listDvcBtnS, in any letter case, is claimed; a missing molecule or name gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listDvcBtnS",true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // No type check precedes this cast, so a listDvcBtnS item whose molecule has another type
        // fails with ClassCastException.
        val model = items[position].molecule as ListDeviceComplexButtonSmallMoleculeModel
        val fullModel = items[position]
        (holder as ListDeviceComplexButtonSmallMoleculeViewHolder).let { oldViewHolder ->
            applyItemLevelStyling(
                context,
                fullModel,
                oldViewHolder.itemView
            )
            oldViewHolder.moleculeView.applyStyle(model)
        }
    }

    /**
     * Each call builds a fresh view with the delegate's validator; the !! throws
     * NullPointerException if ViewHelper returns null for listDvcBtnS.
     */
    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = ListDeviceComplexButtonSmallMoleculeViewHolder(
        getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView(
                "listDvcBtnS",
                context,atomicFormValidator
            )!!.apply {
                // The holder below searches for exactly this id, so the two must stay in step.
                id = R.id.list_device_complex_button_small_molecule_adapter_delegate
            }
        )
    )

    class ListDeviceComplexButtonSmallMoleculeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val moleculeView: ListDeviceComplexButtonSmallMoleculeView =
            view.findViewById(R.id.list_device_complex_button_small_molecule_adapter_delegate)
    }
}
