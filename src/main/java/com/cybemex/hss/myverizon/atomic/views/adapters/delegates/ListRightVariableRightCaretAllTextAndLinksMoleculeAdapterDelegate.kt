/*
 * Shows list items whose molecule is named "listRVCaretAll" as a
 * ListRightVariableRightCaretAllTextAndLinksMoleculeView in a RecyclerView. isForViewType picks
 * this delegate, onCreateViewHolder builds one view per holder, and onBindViewHolder styles that
 * reused holder from each item's model. The id set in onCreateViewHolder is the same one the
 * holder looks up, so the two must stay in step.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableRightCaretAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListRightVariableRightCaretAllTextAndLinksMoleculeView

open class ListRightVariableRightCaretAllTextAndLinksMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * Finds the molecule view once by that id, so later binds don't search again; if no view under
     * itemView has the id, findViewById returns null and this non-null property throws.
     */
    class ListRightVariableRightCaretAllTextAndLinksMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: ListRightVariableRightCaretAllTextAndLinksMoleculeView = itemView.findViewById(
            R.id.list_right_variable_right_caret_all_text_links_molecule_adapter_delegate
        )
    }

    /**
     * The match ignores case, so "ListRvCaretAll" is also claimed; a null molecule or name gives
     * false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listRVCaretAll", true) ?: false

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns null for this name.
        val view = ViewHelper.getView("listRVCaretAll", context)!!.apply {
            id = R.id.list_right_variable_right_caret_all_text_links_molecule_adapter_delegate
        }
        return ListRightVariableRightCaretAllTextAndLinksMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as ListRightVariableRightCaretAllTextAndLinksMoleculeViewHolder
        // isForViewType checks only the name, so a molecule of another model class under this name
        // fails this cast.
        val model = items[position].molecule as ListRightVariableRightCaretAllTextAndLinksMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.view.applyStyle(model)
    }
}
