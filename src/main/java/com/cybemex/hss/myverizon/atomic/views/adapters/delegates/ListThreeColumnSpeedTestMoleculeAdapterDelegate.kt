/*
 * Binds list3CSpdTst rows to a ListThreeColumnSpeedTestMoleculeView. Unlike the divider delegates,
 * binding sets no default style. It casts the row's molecule, applies item-level styling to the
 * holder's root view and then styles the molecule. The view is built in onCreateViewHolder and
 * found again in the holder by its assigned id.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnSpeedTestMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnSpeedTestMoleculeView

open class ListThreeColumnSpeedTestMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList){
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name must match exactly apart from case, so list3CSpdTstDiv rows are not claimed
        // here; a null molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals("list3CSpdTst", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder =
            holder as ListThreeColumnSpeedTestMoleculeAdapterDelegate.ListThreeColumnSpeedTestMoleculeViewHolder
        // Throws ClassCastException if a row named list3CSpdTst carries another model type.
        val moleculeModel = items[position].molecule as ListThreeColumnSpeedTestMoleculeModel

        applyItemLevelStyling(context,items[position],viewHolder.itemView)
        viewHolder.listThreeColumnSpeedTestMolecule.applyStyle(moleculeModel)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {

        // A null view from getView throws NullPointerException here, before any holder exists.
        val view = ViewHelper.getView("list3CSpdTst", context)!!.apply {
            id = R.id.list_three_column_speed_test_molecule_adapter_delegate
        }

        return ListThreeColumnSpeedTestMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class ListThreeColumnSpeedTestMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created and reused across every bind of that holder.
         */
        val listThreeColumnSpeedTestMolecule =
            (itemView.findViewById(R.id.list_three_column_speed_test_molecule_adapter_delegate)
                    as ListThreeColumnSpeedTestMoleculeView)
    }
}
