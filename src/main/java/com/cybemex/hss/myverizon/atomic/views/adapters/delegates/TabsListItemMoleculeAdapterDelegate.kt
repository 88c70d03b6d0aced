/*
 * Binds list entries whose molecule is named "tabsListItem" to a tab-strip view and, when a tab is
 * selected, swaps that tab's molecules into the adapter's shared item list. onCreateViewHolder
 * builds the view through ViewHelper and gives it a fixed id, which MoleculeViewHolder then looks
 * up. Binding happens only in the overload that receives an action callback, and the tab listener
 * uses that callback to have the adapter refresh every row. The model's selectedTab and
 * prevSelectedItem fields carry tab state from one selection to the next.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TabsListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.molecules.TabsListItemMoleculeView

open class TabsListItemMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    /**
     * Matching ignores case, and an entry whose molecule is null never matches.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        "tabsListItem".equals(items[position].molecule?.moleculeName, true)

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>, parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The non-null assertion throws if ViewHelper returns no view for this name. The id must
        // be the one MoleculeViewHolder searches for.
        val view = ViewHelper.getView("tabsListItem", context)!!.apply {
            id = R.id.tabs_list_item_molecule_adapter_delegate
        }

        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    /**
     * Left empty on purpose: this molecule is bound only by the overload below, which also gets
     * the adapter action callback.
     */
    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {}

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
        action: ((action: UpdateAdapterListUtil.AdapterAction, start: Int, count: Int) -> Unit)?
    ) {
        holder as MoleculeViewHolder
        // List item wrappers get their line replaced with a LineAtomModel built from "none" before
        // item-level styling reads the wrapper.
        if (items[position] is ListItemModel) {
            (items[position] as ListItemModel).lineAtomModel =
                LineAtomModel("none")
        }

        // This cast relies on isForViewType having matched "tabsListItem".
        val model = items[position].molecule as TabsListItemMoleculeModel
        val modelWrapper = items[position]
        applyItemLevelStyling(context, modelWrapper, holder.itemView)
        holder.view.applyStyle(model)
        holder.view.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Replace the previously shown tab's molecules with those of the newly selected tab
                    val prevItems = if (model.prevSelectedItem != -1) {
                        model.prevSelectedItem = model.selectedTab as Int
                        model.molecules?.get(model.prevSelectedItem) as MutableList<DelegateModel>
                    } else {
                        model.prevSelectedItem = model.selectedTab as Int
                        ArrayList()
                    }

                    model.selectedTab = tab.position
                    // A null molecules map, or a null entry for this index, makes this cast throw.
                    val it = model.molecules?.get(model.selectedTab as Int) as MutableList<DelegateModel>

                    // Passes the adapter's item list as mutable, together with the new tab's
                    // items, the old tab's items and this row's position.
                    UpdateAdapterListUtil.updateContent(
                        items as MutableList<DelegateModel>,
                        it,
                        prevItems,
                        UpdateAdapterListUtil.AdapterAction.UPDATE_ALL,
                        position
                    )
                    // For UPDATE_ALL the start and count arguments are passed as 0.
                    action?.invoke(UpdateAdapterListUtil.AdapterAction.UPDATE_ALL, 0, 0)

                    // The selected tab's own action is published as a click unless its type is
                    // "noop", compared without case. A missing tab or action publishes nothing.
                    val tabAction = model.tabs?.tabs?.get(tab.position)?.action
                    tabAction?.let {
                        if (!tabAction.actionType.equals("noop", true)) {
                            ViewHelper.updateLiveData(
                                context, ClickLiveDataObject(holder.view, tabAction)
                            )
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById searches itemView and everything inside it, so this finds the view even if
         * getDelegateViewWithMatchParentParams wrapped it.
         */
        val view: TabsListItemMoleculeView = itemView.findViewById(R.id.tabs_list_item_molecule_adapter_delegate)
    }
}
