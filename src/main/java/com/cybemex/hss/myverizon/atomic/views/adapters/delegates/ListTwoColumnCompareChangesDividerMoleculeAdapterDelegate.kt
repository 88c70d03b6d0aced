/*
 * Binds list2CCmprDiv rows to a ListTwoColumnCompareChangesDividerMoleculeView. onCreateViewHolder
 * creates the molecule, gives it a fixed id and passes it through
 * getDelegateViewWithMatchParentParams. The holder resolves the molecule by that id. On bind, rows
 * whose style is the NULL placeholder default to SHORTDIVIDER before item-level and molecule
 * styling run.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListTwoColumnCompareChangesDividerMoleculeView

open class ListTwoColumnCompareChangesDividerMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList){
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive match on the molecule name; without a molecule or name the row is not
        // claimed.
        return items[position].molecule?.moleculeName?.equals("list2CCmprDiv", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder =
            holder as ListTwoColumnCompareChangesDividerMoleculeAdapterDelegate.ListTwoColumnCompareChangesDividerMoleculeViewHolder
        val moleculeModel = items[position].molecule as ListTwoColumnCompareChangesDividerMoleculeModel
        // The default is stored on the shared item, so it is set on the first bind and this check
        // is false on rebinds; explicit styles are left alone.
        if(items[position].style == ListItemStyle.NULL){
            items[position].style = ListItemStyle.SHORTDIVIDER
        }
        // Comes after the default above, so the item passed here carries SHORTDIVIDER rather than
        // NULL.
        applyItemLevelStyling(context,items[position],viewHolder.itemView)
        viewHolder.listTwoColumnCompareChangesDividerMolecule.applyStyle(moleculeModel)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {

        // Because of the !!, a null result from getView throws NullPointerException.
        val view = ViewHelper.getView("list2CCmprDiv", context)!!.apply {
            id = R.id.list_two_column_compare_changes_divider_molecule_adapter_delegate
        }

        return ListTwoColumnCompareChangesDividerMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class ListTwoColumnCompareChangesDividerMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Found by the id set in onCreateViewHolder; findViewById also matches the root itself, so
         * the lookup works whether the holder's root is the molecule or contains it.
         */
        val listTwoColumnCompareChangesDividerMolecule =
            (itemView.findViewById(R.id.list_two_column_compare_changes_divider_molecule_adapter_delegate)
                    as ListTwoColumnCompareChangesDividerMoleculeView)
    }
}
