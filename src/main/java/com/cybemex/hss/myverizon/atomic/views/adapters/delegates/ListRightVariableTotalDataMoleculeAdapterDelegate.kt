/*
 * Renders list items whose molecule name is "listRVLine" with a
 * ListRightVariableTotalDataMoleculeView. isForViewType selects this delegate, onCreateViewHolder
 * creates the view and its holder, and onBindViewHolder applies styling each time a holder is
 * bound to a position. The holder and onCreateViewHolder share one resource id, so the view's id
 * must match the one findViewById uses.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTotalDataMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListRightVariableTotalDataMoleculeView

open class ListRightVariableTotalDataMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    class ListRightVariableTotalDataMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder; if no view under itemView has the id, the non-null type makes
         * this throw.
         */
        val listRightVariableTotalDataMoleculeView: ListRightVariableTotalDataMoleculeView =
            itemView.findViewById(
                R.id.list_right_variable_total_data_and_caret_molecule_adapter_delegate
            )
    }

    /**
     * The name comparison ignores case, and a null molecule or name returns false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listRVLine", true) ?: false

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! raises an exception if ViewHelper returns null for "listRVLine".
        val view = ViewHelper.getView("listRVLine", context)!!.apply {
            id = R.id.list_right_variable_total_data_and_caret_molecule_adapter_delegate
        }
        return ListRightVariableTotalDataMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as ListRightVariableTotalDataMoleculeViewHolder
        // Only the name was checked when this delegate was chosen, so a molecule of another class
        // with this name throws on this cast.
        val model = items[position].molecule as ListRightVariableTotalDataMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.listRightVariableTotalDataMoleculeView.applyStyle(model)
    }
}
