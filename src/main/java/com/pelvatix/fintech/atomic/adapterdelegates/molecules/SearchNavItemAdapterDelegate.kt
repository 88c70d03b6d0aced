/*
 * Renders rows whose molecule is named "navigationSearchButton" (any case) as a
 * NavigationImageButtonAtomView in a delegate-based RecyclerView adapter. The constructor passes
 * only isList to BaseAdapterDelegate. onCreateViewHolder builds the view, tags it with
 * ft_navbar_search_item and wraps it with match-parent params. SearchNavItemViewHolder looks the
 * view up by that id. onBindViewHolder styles the root from the DelegateModel and the button from
 * its NavigationImageButtonAtomModel.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.atoms.NavigationImageButtonAtomView

open class SearchNavItemAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.let { it.moleculeName?.equals("navigationSearchButton", true) }
            ?: false
    }

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        val viewHolder = holder as SearchNavItemViewHolder
        // Throws ClassCastException if the row's molecule is not a NavigationImageButtonAtomModel.
        val model = items[position].molecule as NavigationImageButtonAtomModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>, parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            com.cybemex.hss.myverizon.atomic.views.ViewHelper.getView("navigationSearchButton", context, atomicFormValidator)!!
        view.id = R.id.ft_navbar_search_item
        return SearchNavItemViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class SearchNavItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: NavigationImageButtonAtomView = itemView.findViewById(R.id.ft_navbar_search_item)
    }
}
