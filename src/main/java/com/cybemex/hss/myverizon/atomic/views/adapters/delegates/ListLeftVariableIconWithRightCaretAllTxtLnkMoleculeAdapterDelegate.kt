/*
 * Shows list items named listLVImgRCAll as a left-icon molecule view with a right caret, text and
 * link. It follows the same create-then-bind path as the other delegates without a validator.
 * onCreateViewHolder tags the built view with a fixed id, the holder finds the molecule view by
 * that id, and onBindViewHolder applies item-level styling before the model's own style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeView

open class ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case is ignored, and because equals compares whole strings, "listLVImgAll" items are
        // left to their own delegate; a null molecule or null name gives false.
        return items[position].molecule?.moleculeName?.equals("listLVImgRCAll", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The double-bang throws if no view is built for this name; the id set next is what the
        // holder's findViewById searches for.
        val view = ViewHelper.getView("listLVImgRCAll", context)!!
        view.id = R.id.list_left_variable_icon_with_right_caret_all_txt_lnk_molecule_adapter_delegate
        return ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeViewHolder
        // The cast throws ClassCastException if an item named listLVImgRCAll carries a different
        // model type.
        val model =
            items[position].molecule as ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel
        val delegateModel = items[position]
        val view = viewHolder.itemView
        //Apply item level styling to the molecule
        applyItemLevelStyling(context, delegateModel, view)
        viewHolder.moleculeView.applyStyle(model)
    }

    /**
     * Its property is non-null, so creating the holder fails if the id from onCreateViewHolder is
     * missing.
     */
    class ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val moleculeView: ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeView = itemView.findViewById(R.id.list_left_variable_icon_with_right_caret_all_txt_lnk_molecule_adapter_delegate)
    }
}
