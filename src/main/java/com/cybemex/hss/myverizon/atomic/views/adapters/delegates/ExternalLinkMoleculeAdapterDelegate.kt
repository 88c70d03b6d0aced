/*
 * Renders "externalLink" entries as ExternalLinkMoleculeView rows. Creation gets the view from
 * ViewHelper, gives it a fixed id and wraps it with wrap-content layout params. Binding applies
 * item-level styling from the DelegateModel first, then the molecule's own style from its model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ExternalLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ExternalLinkMoleculeView

/**
 * Open, so subclasses can override matching, creation or binding. The constructor passes no
 * validator, so atomicFormValidator is whatever the base class holds when given only isList.
 */
open class ExternalLinkMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList)  {
    /**
     * The comparison ignores case, and a null molecule never matches.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName.equals("externalLink", true)

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ExternalLinkMoleculeViewHolder
        // Throws ClassCastException if an entry named "externalLink" carries a model of another
        // type.
        val view = items[position].molecule as ExternalLinkMoleculeModel
        val include = items[position]

        val moleculeView: View = viewHolder.itemView
        applyItemLevelStyling(context, include, moleculeView)

        viewHolder.externalLink.applyStyle(view)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        var externalLinkView: View = ViewHelper.getView("externalLink", context, atomicFormValidator)!!
        externalLinkView.id = R.id.external_link_molecule_adapter_delegate
        // The returned wrapper becomes the holder's itemView, and it keeps the content's natural
        // size rather than filling the parent.
        externalLinkView = getDelegateViewWithWrapContentParams(context, externalLinkView)
        return ExternalLinkMoleculeViewHolder(externalLinkView)
    }

    class ExternalLinkMoleculeViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved once, when the holder is built, by the id set in onCreateViewHolder;
         * findViewById checks the wrapper and its descendants.
         */
        val externalLink: ExternalLinkMoleculeView =
            itemView.findViewById(R.id.external_link_molecule_adapter_delegate) as ExternalLinkMoleculeView
    }

}
