/*
 * Lets a RecyclerView adapter show entries whose molecule name is headerH2CrtBtn. isForViewType
 * claims an entry, onCreateViewHolder builds the view and tags it with a fixed id, and
 * onBindViewHolder styles it from the entry's model. That id links creation to binding, because
 * the holder finds the molecule view by it.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2CaretLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadersH2CaretLinkMoleculeView

open class HeadersH2CaretLinkMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matches ignoring case, and a missing molecule or name gives false instead of an
        // exception.
        return items[position]?.molecule?.moleculeName?.equals("headerH2CrtBtn", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as HeadersH2CaretLinkMoleculeViewHolder
        // Throws ClassCastException if an entry has this name but a different model class.
        val heading = items[position]?.molecule as HeadersH2CaretLinkMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(heading)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper gives null. The id is set before wrapping because the
        // holder's constructor looks the view up by it.
        val view = ViewHelper.getView("headerH2CrtBtn", context)!!.also { it.id = R.id.headers_h2_caret_link_molecule_adapter_delegate }
        return HeadersH2CaretLinkMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class HeadersH2CaretLinkMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: HeadersH2CaretLinkMoleculeView = view.findViewById(R.id.headers_h2_caret_link_molecule_adapter_delegate)
    }

}
