/*
 * Supplies the RecyclerView view holder for items whose molecule is named "tabBar". It creates a
 * TabBarAtomView from ViewHelper and binds it to a TabBarAtomModel. Binding runs item-level
 * styling on the root view first and then the atom's applyStyle.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.TabBarAtomView

class TabBarAtomAdapterDelegate(isList : Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("tabBar", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper has no view for "tabBar"; unlike the
        // other delegates, this one assigns no id before wrapping.
        val view = ViewHelper.getView("tabBar", context)!!
        return TabBarAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val vHolder = holder as TabBarAtomViewHolder
        // A molecule named "tabBar" that is not a TabBarAtomModel makes this cast throw
        // ClassCastException.
        val styleInfoAtom = items[position].molecule as TabBarAtomModel
        applyItemLevelStyling(context, items[position], vHolder.itemView)
        vHolder.tabBar.applyStyle(styleInfoAtom)
    }

    class TabBarAtomViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The tab bar is looked up by its id within the item view returned by the wrapping helper.
         */
        val tabBar: TabBarAtomView = itemView.findViewById(R.id.tab_bar_atom_adapter_delegate)
    }
}
