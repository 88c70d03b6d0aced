/*
 * Adapter delegate that takes list items whose molecule is named "listLVImgBdy", builds a view for
 * them through ViewHelper and binds the molecule model onto it. RecyclerView calls isForViewType
 * to choose a delegate for a position, then onCreateViewHolder to build and tag the view, then
 * onBindViewHolder to cast the holder and model back and style them. The key string in
 * isForViewType and in onCreateViewHolder must stay the same, or the views built here would not
 * match the items sent here.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeView

class ListLeftVariableIconWithRightCaretBodyTextMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, so "LISTLVIMGBDY" also matches, and a null molecule or null name
        // gives false.
        return items[position].molecule?.moleculeName?.equals("listLVImgBdy", true) ?: false
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts depend on isForViewType having sent this position here, and a holder or
        // molecule of another type throws ClassCastException. payloads is ignored, so a partial
        // rebind redoes all the styling.
        val listLeftVariableIconWithRightCaretBodyTextMoleculeViewHolder = holder as ListLeftVariableIconWithRightCaretBodyTextMoleculeViewHolder
        val listLeftVariableIconWithRightCaretBodyTextMoleculeModel = items[position].molecule as ListLeftVariableIconWithRightCaretBodyTextMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, listLeftVariableIconWithRightCaretBodyTextMoleculeViewHolder.itemView)
        listLeftVariableIconWithRightCaretBodyTextMoleculeViewHolder.moleculeView.applyStyle(listLeftVariableIconWithRightCaretBodyTextMoleculeModel)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("listLVImgBdy", context)
        // The holder's findViewById looks up this id, which matches the view itself or a
        // descendant, so the lookup works whether or not the returned view wraps it. A null from
        // getView throws here.
        view!!.id = R.id.list_left_variable_icon_with_right_caret_body_text_molecule_adapter_delegate
        return ListLeftVariableIconWithRightCaretBodyTextMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class ListLeftVariableIconWithRightCaretBodyTextMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moleculeView: ListLeftVariableIconWithRightCaretBodyTextMoleculeView<ListLeftVariableIconWithRightCaretBodyTextMoleculeModel> = itemView.findViewById(R.id.list_left_variable_icon_with_right_caret_body_text_molecule_adapter_delegate)
    }

}
