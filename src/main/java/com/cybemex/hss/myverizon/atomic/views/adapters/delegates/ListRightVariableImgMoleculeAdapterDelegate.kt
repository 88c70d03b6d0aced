/*
 * Shows a row for a molecule named "listRVImg", matched in any letter case, in a delegate-driven
 * RecyclerView. isForViewType selects the item. onCreateViewHolder builds the molecule view for
 * the same key, tags it with an id and wraps it. The holder finds the view by that id once, when
 * it is built. Each bind restyles the row from the item at that position and ignores the payloads.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableImgMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListRightVariableImgMoleculeView

class ListRightVariableImgMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or name gives false rather than throwing.
        return items[position].molecule?.moleculeName?.equals(
            "listRVImg", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>, parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // `!!` turns a missing view for this key into a NullPointerException at holder creation.
        val layout: View = ViewHelper.getView("listRVImg", context)!!
        layout.id = R.id.list_right_variable_img_molecule_adapter_delegate
        return ListRVImgMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, layout))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val listRVImgMoleculeViewHolder = holder as ListRVImgMoleculeViewHolder
        // The match on name alone is what makes this cast hold; a different model under
        // "listRVImg" throws ClassCastException.
        val model = items[position].molecule as ListRightVariableImgMoleculeModel
        applyItemLevelStyling(context, items[position], listRVImgMoleculeViewHolder.itemView)
        listRVImgMoleculeViewHolder.listRightVariableImgMoleculeView.applyStyle(model)
    }

    class ListRVImgMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This lookup succeeds only because onCreateViewHolder set this same id on the built view.
         */
        val listRightVariableImgMoleculeView: ListRightVariableImgMoleculeView =
            itemView.findViewById(R.id.list_right_variable_img_molecule_adapter_delegate)
    }
}
