/*
 * Binds list3CSpdTstDiv rows to a ListThreeColumnSpeedTestDividerMoleculeView. onCreateViewHolder
 * tags the created molecule with a fixed id, and the holder looks it up by that id.
 * onBindViewHolder gives rows without a style a tall-divider default, then styles the item and
 * then the molecule.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnSpeedTestDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnSpeedTestDividerMoleculeView

open class ListThreeColumnSpeedTestDividerMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList){
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive name match; a missing molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals("list3CSpdTstDiv", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder =
            holder as ListThreeColumnSpeedTestDividerMoleculeAdapterDelegate.ListThreeColumnSpeedTestDividerMoleculeViewHolder
        val moleculeModel = items[position].molecule as ListThreeColumnSpeedTestDividerMoleculeModel
        // Only the NULL placeholder is replaced, so a style set by the data is kept; the change is
        // written to the shared item and stays for later binds.
        if(items[position].style == ListItemStyle.NULL){
            items[position].style = ListItemStyle.TALLDIVIDER
        }
        // Runs after the default above, so the item passed here already carries TALLDIVIDER when
        // no style was given.
        applyItemLevelStyling(context,items[position],viewHolder.itemView)
        viewHolder.listThreeColumnSpeedTestDividerMolecule.applyStyle(moleculeModel)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {

        // The !! turns a null result from getView into a NullPointerException at creation time.
        val view = ViewHelper.getView("list3CSpdTstDiv", context)!!.apply {
            id = R.id.list_three_column_speed_test_divider_molecule_adapter_delegate
        }

        return ListThreeColumnSpeedTestDividerMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class ListThreeColumnSpeedTestDividerMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved once per holder through the id set in onCreateViewHolder; the cast fails if a
         * different view type carries that id.
         */
        val listThreeColumnSpeedTestDividerMolecule =
            (itemView.findViewById(R.id.list_three_column_speed_test_divider_molecule_adapter_delegate)
                    as ListThreeColumnSpeedTestDividerMoleculeView)
    }
}
