/*
 * Adapts molecules named "browseFileSelectView" into recycler rows. Rows are picked by name and
 * built per holder through ViewHelper. Each bind applies item-level styling from the
 * DelegateModel, then applyStyle from BrowseFileSelectViewMoleculeModel.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.BrowseFileSelectViewMoleculeModel
import com.pelvatix.neon.views.molecules.BrowseFileSelectMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class BrowseFileSelectViewMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name test ignores case and treats a missing molecule or name as no match.
        return items[position].molecule?.moleculeName?.equals("browseFileSelectView",true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as BrowseFileSelectViewHolder

        val item = items[position].molecule as BrowseFileSelectViewMoleculeModel
        val delegateModel = items[position]

        val view = viewHolder.itemView
        // Item-level styling reads the whole DelegateModel and targets itemView, while the next
        // line styles only the inner molecule view with the molecule's own model.
        applyItemLevelStyling(context, delegateModel, view)

        viewHolder.view.applyStyle(item)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("browseFileSelectView", context)!!
        // The view holder's findViewById searches for this id. Since findViewById also checks
        // itemView itself, the view is found whether or not it ends up wrapped.
        view.id = R.id.browse_file_select_view_adapter_delegate
        return BrowseFileSelectViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class BrowseFileSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val view: BrowseFileSelectMoleculeView = itemView.findViewById<BrowseFileSelectMoleculeView>(R.id.browse_file_select_view_adapter_delegate)
    }
}
