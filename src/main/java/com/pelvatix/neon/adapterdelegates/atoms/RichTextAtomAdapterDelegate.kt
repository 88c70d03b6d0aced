/*
 * Renders items whose molecule name is richContent with a RichTextAtomView in a RecyclerView.
 * onCreateViewHolder creates the view by name through ViewHelper and assigns it a fixed id, and
 * MoleculeViewHolder finds it again by that id. onBindViewHolder styles the holder's root from the
 * DelegateModel before styling the inner view from the RichTextAtomModel. The class is open, so
 * subclasses may override any of these steps.
 */
package com.pelvatix.neon.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.atoms.RichTextAtomModel
import com.pelvatix.neon.views.atoms.RichTextAtomView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class RichTextAtomAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int,
    ): Boolean {
        // Case-insensitive, and items with no molecule or no name are rejected.
        return items[position].molecule?.moleculeName?.equals("richContent", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val viewHolder = holder as MoleculeViewHolder
        val moleculeUI = items[position].molecule
        val moleculeModel = moleculeUI as RichTextAtomModel
        val delegateModel = items[position]
        applyItemLevelStyling(
            context,
            delegateModel,
            viewHolder.itemView
        )
        viewHolder.view.applyStyle(moleculeModel)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper has no view for "richContent". The id assigned here must
        // match the one the holder looks up.
        val view = ViewHelper.getView("richContent", context)!!.also {
            it.id = R.id.rich_text_atom_view_adapter_delegate
        }
        return MoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById also returns itemView itself when it carries the id, so this lookup works
         * whether or not getDelegateViewWithMatchParentParams wrapped the view.
         */
        val view: RichTextAtomView = itemView.findViewById<RichTextAtomView>(R.id.rich_text_atom_view_adapter_delegate)
    }
}
