/*
 * Binds list items whose molecule name is "listRVLink" to a
 * ListRightVariableTextLinkAllTextAndLinksMoleculeView. The adapter calls isForViewType to choose
 * this delegate, onCreateViewHolder once per new holder, and onBindViewHolder on every bind,
 * including for recycled holders. The view built in onCreateViewHolder gets the resource id that
 * the holder uses to find it again, so changing one means changing the other.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTextLinkAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListRightVariableTextLinkAllTextAndLinksMoleculeView

open class ListRightVariableTextLinkAllTextAndLinksMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ListRightVariableTextLinkAllTextLinksMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved once when the holder is made; a null lookup here throws because the property
         * type is non-null.
         */
        val listRightVariableTextLinkAllTextLinksMoleculeView: ListRightVariableTextLinkAllTextAndLinksMoleculeView =
            itemView.findViewById(
                R.id.list_right_variable_text_link_all_text_links_molecule_adapter_delegate
            )
    }

    /**
     * For example, "LISTRVLINK" matches; a missing molecule or name yields false rather than an
     * exception.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listRVLink", true) ?: false

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // ViewHelper may return null for the name, and the !! turns that into a crash at creation
        // time.
        val view = ViewHelper.getView("listRVLink", context)!!.apply {
            id = R.id.list_right_variable_text_link_all_text_links_molecule_adapter_delegate
        }
        return ListRightVariableTextLinkAllTextLinksMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, view)
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as ListRightVariableTextLinkAllTextLinksMoleculeViewHolder
        // The cast assumes every "listRVLink" molecule is this model class, and it throws
        // otherwise.
        val model = items[position].molecule as ListRightVariableTextLinkAllTextAndLinksMoleculeModel
        // The outer item view is styled from the item first, then the inner molecule from its
        // model.
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.listRightVariableTextLinkAllTextLinksMoleculeView.applyStyle(model)
    }
}
