/*
 * Shows list items named listLVImgAll as a left-icon, text and link molecule view. Unlike the
 * checkbox delegates, it takes no form validator and passes none to ViewHelper.getView. The create
 * step tags the view with a fixed id, the holder finds the molecule view by that id, and binding
 * applies item-level styling and then the model's own style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableIconAllTextLinkMoleculeView

open class ListLeftVariableIconAllTextLinkMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case is ignored, but equals compares whole strings, so "listLVImgRCAll" does not match;
        // a null molecule or null name gives false.
        return items[position].molecule?.moleculeName?.equals("listLVImgAll", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The double-bang throws if no view is built for this name, and the id must be set here
        // because the holder looks the view up by it.
        val view = ViewHelper.getView("listLVImgAll", context)!!
        view.id = R.id.list_left_variable_icon_all_text_link_molecule_adapter_delegate
        return ListLeftVariableIconAllTextLinkMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ListLeftVariableIconAllTextLinkMoleculeViewHolder
        // The cast throws ClassCastException if an item named listLVImgAll carries a different
        // model type.
        val model =
            items[position].molecule as ListLeftVariableIconAllTextLinkMoleculeModel
        val delegateModel = items[position]
        val view = viewHolder.itemView
        //Apply item level styling to the molecule
        applyItemLevelStyling(context, delegateModel, view)
        viewHolder.leftVariableIconAllTextLinkMoleculeView.applyStyle(model)
    }

    /**
     * Its property is non-null, so the holder fails at creation if the tagged view cannot be
     * found.
     */
    class ListLeftVariableIconAllTextLinkMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val leftVariableIconAllTextLinkMoleculeView: ListLeftVariableIconAllTextLinkMoleculeView = itemView.findViewById(R.id.list_left_variable_icon_all_text_link_molecule_adapter_delegate)
    }
}
