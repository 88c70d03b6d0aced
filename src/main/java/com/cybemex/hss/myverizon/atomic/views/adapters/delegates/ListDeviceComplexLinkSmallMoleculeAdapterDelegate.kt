/*
 * Draws one kind of RecyclerView row: it claims items whose molecule name is "listDvcLnkS", builds
 * their view through ViewHelper, and applies each item's ListDeviceComplexLinkSmallMoleculeModel
 * to it. The id set on the new view in onCreateViewHolder is the same id the view holder looks up,
 * so the two must change together.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexLinkSmallMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListDeviceComplexLinkSmallMoleculeView

open class ListDeviceComplexLinkSmallMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * The match ignores case, so "LISTDVCLNKS" also qualifies; a null molecule or name gives false
     * instead of throwing.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listDvcLnkS", true) ?: false

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts throw unless isForViewType claimed this position, which pairs this holder
        // with this model type.
        val vh = holder as ListDeviceComplexLinkSmallMoleculeViewHolder
        val model = items[position].molecule as ListDeviceComplexLinkSmallMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.moleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? =
        ListDeviceComplexLinkSmallMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, ViewHelper.getView("listDvcLnkS", context)!!.apply {
                id = R.id.list_device_complex_link_small_molecule_adapter_delegate
            })
        )

    class ListDeviceComplexLinkSmallMoleculeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val moleculeView: ListDeviceComplexLinkSmallMoleculeView =
            view.findViewById(R.id.list_device_complex_link_small_molecule_adapter_delegate)
    }
}
