/*
 * Turns items whose molecule is named "tabLayout" into TabLayoutAtomView rows. Creation fetches
 * the view from ViewHelper, gives it the tab layout id and wraps it with match-parent parameters,
 * where the star and tab bar delegates use wrap-content. Binding then applies item-level styling
 * to the root and the TabLayoutAtomModel to the tab view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TabLayoutAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.TabLayoutAtomView

class TabLayoutAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case; a null molecule or name returns false.
        return items[position].molecule?.moleculeName?.equals("tabLayout", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("tabLayout", context)!!
        // This id is needed so the holder's findViewById can locate the tab view after wrapping.
        view.id = R.id.tab_layout_atom_adapter_delegate
        return TabLayoutViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vHolder = holder as TabLayoutViewHolder
        // The cast throws ClassCastException if the named molecule is not a TabLayoutAtomModel.
        val model = items[position].molecule as TabLayoutAtomModel
        applyItemLevelStyling(context, items[position], vHolder.itemView)
        vHolder.tabView.applyStyle(model)
    }

    class TabLayoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tabView : TabLayoutAtomView = itemView.findViewById(R.id.tab_layout_atom_adapter_delegate)
    }
}
