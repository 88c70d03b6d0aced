/*
 * Renders list items whose molecule name is "star" as a StarAtomView in a RecyclerView delegate
 * adapter. isForViewType selects the item, and onCreateViewHolder builds the view once per holder.
 * onBindViewHolder then restyles it for each position, first with item-level styling on the
 * holder's root view and then with the StarAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.StarAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.StarAtomView

class StarAtomAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, so "Star" matches but "stars" does not; a null molecule or name
        // yields false through the elvis.
        return items[position].molecule?.moleculeName?.equals("star", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns no view for "star".
        val view = ViewHelper.getView("star", context)!!
        // The id is set before wrapping so that StarAtomViewHolder can find the star by this id
        // inside the item view that is returned.
        view.id = R.id.star_atom_adapter_delegate
        return StarAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vHolder = holder as StarAtomViewHolder
        val model = items[position].molecule as StarAtomModel
        applyItemLevelStyling(context, items[position], vHolder.itemView)
        vHolder.star.applyStyle(model)
    }

    class StarAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val star: StarAtomView = itemView.findViewById(R.id.star_atom_adapter_delegate)
    }
}
