/*
 * Renders items named listDvcBtnM as a ListDeviceComplexButtonMediumMoleculeView row. The optional
 * AtomicFormValidator is handed to BaseAdapterDelegate and to ViewHelper, so each built molecule
 * gets the same validator the delegate holds. onCreateViewHolder stamps a fixed id on that view
 * for the holder's lookup. Each bind styles the row from the DelegateModel before styling the
 * molecule from its own model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexButtonMediumMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListDeviceComplexButtonMediumMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ListDeviceComplexButtonMediumMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList,atomicFormValidator) {

    /**
     * Case-insensitive name check; a null molecule or name yields false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listDvcBtnM",true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on the name check alone; a molecule of another type throws
        // ClassCastException.
        val model = items[position].molecule as ListDeviceComplexButtonMediumMoleculeModel
        val fullModel = items[position]
        (holder as ListDeviceComplexButtonMediumMoleculeViewHolder).let { oldViewHolder ->
            applyItemLevelStyling(
                context,
                fullModel,
                oldViewHolder.itemView
            )
            oldViewHolder.moleculeView.applyStyle(model)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = ListDeviceComplexButtonMediumMoleculeViewHolder(
        getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView(
                "listDvcBtnM",
                context,atomicFormValidator
            )!!.apply {
                // This id must equal the one the view holder searches for; findViewById also tests
                // the item view itself, so it is found whether or not the helper wraps the view.
                id = R.id.list_device_complex_button_medium_molecule_adapter_delegate
            }
        )
    )

    class ListDeviceComplexButtonMediumMoleculeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val moleculeView: ListDeviceComplexButtonMediumMoleculeView =
            view.findViewById(R.id.list_device_complex_button_medium_molecule_adapter_delegate)
    }
}
