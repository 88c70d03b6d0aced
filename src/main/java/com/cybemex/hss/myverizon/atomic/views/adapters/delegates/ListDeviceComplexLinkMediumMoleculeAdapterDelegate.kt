/*
 * Renders items named listDvcLnkM as a ListDeviceComplexLinkMediumMoleculeView row. Unlike the
 * button delegates it takes no validator, and passes only isList to the base delegate and only the
 * context to ViewHelper. onCreateViewHolder stamps a fixed id on the built view so the holder can
 * find it. Binding styles the row from the DelegateModel and then the molecule from its model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexLinkMediumMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListDeviceComplexLinkMediumMoleculeView

open class ListDeviceComplexLinkMediumMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * Case is ignored when matching listDvcLnkM, and a null molecule or name counts as no match.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listDvcLnkM",true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Trusts the name match for the type; a listDvcLnkM item whose molecule is another class
        // throws ClassCastException.
        val model = items[position].molecule as ListDeviceComplexLinkMediumMoleculeModel
        val fullModel = items[position]
        (holder as ListDeviceComplexLinkMediumMoleculeViewHolder).let { oldViewHolder ->
            applyItemLevelStyling(
                context,
                fullModel,
                oldViewHolder.itemView
            )
            oldViewHolder.moleculeView.applyStyle(model)
        }
    }

    /**
     * The !! makes a null result from ViewHelper for listDvcLnkM throw NullPointerException at
     * creation time.
     */
    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = ListDeviceComplexLinkMediumMoleculeViewHolder(
        getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView(
                "listDvcLnkM",
                context
            )!!.apply {
                id = R.id.list_device_complex_link_medium_molecule_adapter_delegate
            }
        )
    )

    class ListDeviceComplexLinkMediumMoleculeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        // Found by the id assigned in onCreateViewHolder; changing either side alone breaks the
        // lookup.
        val moleculeView: ListDeviceComplexLinkMediumMoleculeView =
            view.findViewById(R.id.list_device_complex_link_medium_molecule_adapter_delegate)
    }
}
