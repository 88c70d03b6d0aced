/*
 * Lets a RecyclerView adapter show molecules named "exportFileSelectView". isForViewType picks the
 * items, onCreateViewHolder builds the view and gives it a fixed id, and onBindViewHolder styles
 * it from the item's model. The view holder finds the molecule view by that same id, so creation
 * and lookup must keep using one R.id value.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.FTExportFileSelectViewMoleculeModel
import com.pelvatix.neon.views.molecules.FTExportFileSelectViewMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

@StabilityInferred(parameters = 1)
class FTExportFileSelectViewMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    /**
     * The name match ignores case, so "ExportFileSelectView" is also taken. A null molecule or
     * name gives null, and == true turns that into false.
     */
    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean =
        items[position].molecule?.moleculeName?.equals("exportFileSelectView", ignoreCase = true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts throw ClassCastException if the holder was not built here or the molecule is
        // not an FTExportFileSelectViewMoleculeModel.
        val exportFileSelectViewMoleculeViewHolder = holder as FTExportFileSelectViewMoleculeViewHolder
        val model = items[position].molecule as FTExportFileSelectViewMoleculeModel
        // Item-level styling goes on the outer itemView before the molecule view is styled from
        // its model.
        applyItemLevelStyling(context, items[position], exportFileSelectViewMoleculeViewHolder.itemView)
        exportFileSelectViewMoleculeViewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The constructor's form validator, null or not, is handed on to the view lookup. The !!
        // throws if no view comes back for this name.
        val view = ViewHelper.getView("exportFileSelectView", context,atomicFormValidator)!!.apply {
            id = R.id.export_file_select_view_adapter_delegate
        }
        return FTExportFileSelectViewMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    @StabilityInferred(parameters = 0)
    class FTExportFileSelectViewMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTExportFileSelectViewMoleculeView =
            itemView.findViewById<FTExportFileSelectViewMoleculeView>(R.id.export_file_select_view_adapter_delegate)
    }
}
