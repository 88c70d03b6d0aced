/*
 * Binds rows whose molecule name is list3CHBDiv to a ListThreeColumnPlanDataDividerMoleculeView.
 * isForViewType claims the row, and onCreateViewHolder builds the molecule and tags it with a
 * fixed id. The nested holder finds the molecule again by that id. onBindViewHolder fills in
 * missing column styles on the shared model, then applies item-level styling and the molecule's
 * own styling.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnPlanDataDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnPlanDataDividerMoleculeView

open class ListThreeColumnPlanDataDividerMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList){
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, and a row with no molecule or no molecule name gives false
        // through the elvis, so the row is not claimed.
        return items[position].molecule?.moleculeName?.equals("list3CHBDiv", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ListThreeColumnPlanDataDividerMoleculeAdapterDelegate.ListThreeColumnPlanDataDividerMoleculeViewHolder
        // Throws ClassCastException if a row named list3CHBDiv carries some other model type.
        val moleculeModel = items[position].molecule as ListThreeColumnPlanDataDividerMoleculeModel
        // Columns without an explicit style default to the item header style
        if(moleculeModel.leftHeadlineBody?.style == null)
            moleculeModel.leftHeadlineBody?.style = HeadLineBodyStyle.ITEMHEADER.toString()
        if(moleculeModel.centerHeadlineBody?.style == null)
            moleculeModel.centerHeadlineBody?.style = HeadLineBodyStyle.ITEMHEADER.toString()
        if(moleculeModel.rightHeadlineBody?.style == null)
            moleculeModel.rightHeadlineBody?.style = HeadLineBodyStyle.ITEMHEADER.toString()

        applyItemLevelStyling(context,items[position],viewHolder.itemView)
        viewHolder.view.applyStyle(moleculeModel)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {

        // A null result from getView throws NullPointerException here; the id set here is the one
        // the holder searches for.
        val view = ViewHelper.getView("list3CHBDiv", context)!!.apply {
            id = R.id.list_three_column_plan_data_molecule_adapter_delegate
        }

        return ListThreeColumnPlanDataDividerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class ListThreeColumnPlanDataDividerMoleculeViewHolder(view: View): RecyclerView.ViewHolder(view)  {
        /**
         * findViewById also matches the view itself, so this lookup works whether the holder's
         * root is the molecule or contains it.
         */
        val view = (view.findViewById(R.id.list_three_column_plan_data_molecule_adapter_delegate)
                as ListThreeColumnPlanDataDividerMoleculeView)
    }
}
