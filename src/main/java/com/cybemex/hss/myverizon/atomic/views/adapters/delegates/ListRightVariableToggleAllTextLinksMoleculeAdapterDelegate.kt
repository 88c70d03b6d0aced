/*
 * Connects list items whose molecule is named "listRVTgl" to a
 * ListRightVariableToggleAllTextLinksMoleculeView. Unlike delegates that only take isList, this
 * one takes an optional AtomicFormValidator, gives it to the base class and also to ViewHelper
 * when it builds the view. Holders are built in onCreateViewHolder and restyled in
 * onBindViewHolder for each item they show.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableToggleAllTextLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListRightVariableToggleAllTextLinksMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ListRightVariableToggleAllTextLinksMoleculeAdapterDelegate (isList: Boolean, atomicFormValidator:AtomicFormValidator?)
    : BaseAdapterDelegate<List<DelegateModel>> (isList,atomicFormValidator){
    class ListRVToggleAllTextLinksMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The id assigned in onCreateViewHolder is what makes this lookup find the molecule view;
         * with no match the non-null property throws.
         */
        val moleculeView: ListRightVariableToggleAllTextLinksMoleculeView = itemView.findViewById(R.id.list_right_variable_toggle_all_text_links_molecule_adapter_delegate)
    }

    /**
     * Case is ignored, and a null molecule or moleculeName falls back to false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean = items[position].molecule?.moleculeName?.equals("listRVTgl", true) ?: false

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The validator from the constructor goes in here; it may be null. The !! throws if no
        // view comes back for "listRVTgl".
        val view = ViewHelper.getView("listRVTgl", context, atomicFormValidator)!!.apply {
            id = R.id.list_right_variable_toggle_all_text_links_molecule_adapter_delegate
        }

        return ListRVToggleAllTextLinksMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as ListRVToggleAllTextLinksMoleculeViewHolder
        // isForViewType checks only the name, so this cast fails if a differently typed molecule
        // carries the name "listRVTgl".
        val model = items[position].molecule as ListRightVariableToggleAllTextLinksMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.moleculeView.applyStyle(model)

    }

}
