/*
 * Shows a row for a molecule named "listRVBtn", matched in any letter case, in a delegate-driven
 * RecyclerView. The constructor hands an optional AtomicFormValidator to the base class, and
 * creation passes it on to ViewHelper with the view. Creation tags the built view with a fixed id,
 * which the holder uses to find it again. Binding first applies item-level styling to the whole
 * row, then applies the cast model to the molecule view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableButtonAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListRightVariableButtonAllTextAndLinksMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class ListRightVariableButtonAllTextAndLinksMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive, so "LISTRVBTN" also matches; a missing molecule or name yields false.
        return items[position].molecule?.moleculeName?.equals(
            "listRVBtn", true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>, parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The validator may be null here, as the constructor parameter allows; `!!` throws if no
        // view comes back for the key.
        val layout: View = ViewHelper.getView("listRVBtn", context, atomicFormValidator)!!
        // The holder's findViewById searches for exactly this id, so both must be changed
        // together.
        layout.id = R.id.list_right_variable_button_all_text_and_links_molecule_adapter_delegate
        return ListRightVariableTextButtonAllTextLinksMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, layout))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val listRightVariableTextButtonAllTextViewHolder = holder as ListRightVariableTextButtonAllTextLinksMoleculeViewHolder
        // Throws ClassCastException if an item named "listRVBtn" holds some other model type.
        val model = items[position].molecule as ListRightVariableButtonAllTextAndLinksMoleculeModel
        // Styling from the DelegateModel goes on the row's itemView, while the molecule's own
        // style goes on the inner view in the next call.
        applyItemLevelStyling(context, items[position], listRightVariableTextButtonAllTextViewHolder.itemView)
        listRightVariableTextButtonAllTextViewHolder.listRightVariableButtonAllTextAndLinksMoleculeView.applyStyle(model)
    }

    class ListRightVariableTextButtonAllTextLinksMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listRightVariableButtonAllTextAndLinksMoleculeView: ListRightVariableButtonAllTextAndLinksMoleculeView =
            itemView.findViewById(R.id.list_right_variable_button_all_text_and_links_molecule_adapter_delegate)

    }
}
