/*
 * Displays list items whose molecule is named "listRVWheel" through a
 * ListRightVariableTotalDataWheelMoleculeView. The adapter asks isForViewType whether an item
 * belongs here, calls onCreateViewHolder to build a new holder around the view, and calls
 * onBindViewHolder to apply an item's model to a new or recycled holder. The view gets a fixed
 * resource id when created, and the holder finds it again by that same id.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTotalDataWheelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListRightVariableTotalDataWheelMoleculeView

open class ListRightVariableTotalDataWheelMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ListRightVariableTotalDataWheelMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found once when the holder is constructed; a missing id makes findViewById return null,
         * which this non-null property rejects by throwing.
         */
        val listRightVariableTotalDataWheelMoleculeView: ListRightVariableTotalDataWheelMoleculeView =
                itemView.findViewById(
                        R.id.list_right_variable_total_data_wheel_adapter_delegate
                )
    }

    /**
     * "listrvwheel" or any other casing matches; null molecule or name gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listRVWheel", true) ?: false

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // A null result from ViewHelper for this name makes the !! throw.
        val view = ViewHelper.getView("listRVWheel", context)!!.apply {
            id = R.id.list_right_variable_total_data_wheel_adapter_delegate
        }
        return ListRightVariableTotalDataWheelMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as ListRightVariableTotalDataWheelMoleculeViewHolder
        // This cast trusts that any "listRVWheel" molecule is this model class; a mismatch throws
        // ClassCastException.
        val model = items[position].molecule as ListRightVariableTotalDataWheelMoleculeModel
        // Item-level styling goes on the outer itemView, and the molecule then styles itself from
        // its own model.
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.listRightVariableTotalDataWheelMoleculeView.applyStyle(model)
    }
}
