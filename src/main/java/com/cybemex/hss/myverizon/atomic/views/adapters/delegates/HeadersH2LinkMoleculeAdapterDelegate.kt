/*
 * Turns list entries named headerH2Link into HeadersH2LinkMoleculeView rows for a RecyclerView
 * adapter. Creation asks ViewHelper for the view, stamps it with a fixed id and wraps it in
 * match-parent layout params. The holder then finds the molecule view by that id once, so binding
 * only has to cast and style. Item-level styling is applied to the whole row before the molecule's
 * own style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2LinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadersH2LinkMoleculeView

open class HeadersH2LinkMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Returns false, not an error, when the molecule or its name is null, and case is ignored.
        return items[position]?.molecule?.moleculeName?.equals("headerH2Link", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as HeadersH2LinkMoleculeViewHolder
        val heading = items[position]?.molecule as HeadersH2LinkMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        // Called on every bind, so a recycled holder is restyled with the model for its current
        // position.
        viewHolder.moleculeView.applyStyle(heading)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("headerH2Link", context)!!.also { it.id = R.id.headers_h2_link_molecule_adapter_delegate }
        return HeadersH2LinkMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class HeadersH2LinkMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById also matches the root view itself, so this works whether the wrapper
         * returned the tagged view or a parent that holds it.
         */
        val moleculeView: HeadersH2LinkMoleculeView = view.findViewById(R.id.headers_h2_link_molecule_adapter_delegate)
    }
}
