/*
 * Shows list items whose molecule is named list3CIntDataDiv as a three-column international data
 * divider row. The delegate claims an item by that name, ignoring case. onCreateViewHolder builds
 * the row and gives it a fixed id, and the holder uses that id to find the molecule view. On bind,
 * an item with no style gets a default divider style before item-level styling is applied. After
 * that, the molecule view styles itself from its model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnInternationalDataDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnInternationalDataDividerMoleculeView

open class ListThreeColumnInternationalDataDividerMoleculeAdapterDelegate(isList: Boolean) :
        BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or a null name gives false; matching ignores case.
        return items[position].molecule?.moleculeName?.equals("list3CIntDataDiv", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! turns a missing view for this name into a NullPointerException.
        val lineView = ViewHelper.getView("list3CIntDataDiv", context)!!
        // This must come before the holder is constructed, because the holder's field resolves the
        // molecule view by this id at construction.
        lineView.id = R.id.list_three_column_international_data_divider_molecule_adapter_delegate
        return ListThreeColumnInternationalDataDividerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, lineView))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ListThreeColumnInternationalDataDividerMoleculeViewHolder
        // This throws ClassCastException if the molecule is not the international data divider
        // model or the holder came from another delegate.
        val moleculeModel = items[position].molecule as ListThreeColumnInternationalDataDividerMoleculeModel
        // Dividers fall back to the tall divider style when no style is set
        if(items[position].style == ListItemStyle.NULL){
            // The default is stored on the shared DelegateModel, so it lasts across rebinds. It is
            // set before applyItemLevelStyling, which gets this same item, so row styling sees
            // TALLDIVIDER instead of NULL.
            items[position].style = ListItemStyle.TALLDIVIDER
        }
        val model = items[position]
        val delegateView = viewHolder.itemView
        applyItemLevelStyling(context, model, delegateView)
        viewHolder.listThreeColumnInternationalDataDividerMoleculeView.applyStyle(moleculeModel)
    }

    class ListThreeColumnInternationalDataDividerMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Found once, when the holder is built, and reused each time onBindViewHolder rebinds this
         * holder.
         */
        val listThreeColumnInternationalDataDividerMoleculeView: ListThreeColumnInternationalDataDividerMoleculeView = view.findViewById(R.id.list_three_column_international_data_divider_molecule_adapter_delegate)
    }
}
