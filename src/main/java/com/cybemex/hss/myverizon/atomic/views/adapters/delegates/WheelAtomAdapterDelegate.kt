/*
 * Supplies RecyclerView rows for molecules named wheel, following the same create-then-bind path
 * as the other delegates here. onCreateViewHolder gives the ViewHelper view the wheel delegate id
 * and wraps it with the wrap-content helper, and the holder finds the WheelAtomView by that id.
 * Binding applies item-level styling from the DelegateModel to the wrapper, then styles the wheel
 * from its WheelAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.WheelAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.WheelAtomView

class WheelAtomAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class WheelAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: WheelAtomView = itemView.findViewById(R.id.wheel_atom_adapter_delegate)
    }
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Example: a moleculeName of WHEEL matches, wheels does not, and a null name gives false.
        return items[position].molecule?.moleculeName?.equals("wheel", true) == true
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder: WheelAtomViewHolder = holder as WheelAtomViewHolder
        // Throws ClassCastException when a molecule named wheel is not a WheelAtomModel.
        val model: WheelAtomModel  = items[position].molecule as (WheelAtomModel)
        val delegateModel: DelegateModel  = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view: View = ViewHelper.getView("wheel", context)!!.apply { id = R.id.wheel_atom_adapter_delegate }
        return WheelAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }
}
