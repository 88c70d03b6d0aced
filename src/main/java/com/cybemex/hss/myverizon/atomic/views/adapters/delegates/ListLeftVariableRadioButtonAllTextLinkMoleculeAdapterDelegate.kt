/*
 * Adapter delegate for form list rows whose molecule is named "listLVRBAll", which builds a
 * radio-button molecule view and styles it from the item's model. Unlike plain delegates it takes
 * a nullable AtomicFormValidator, passes it to the base class and hands it to ViewHelper when the
 * view is built, so the view is created with the same validator. Calls follow RecyclerView's
 * order: isForViewType claims the position, onCreateViewHolder builds and tags the view, and
 * onBindViewHolder casts back and applies row and molecule styling.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableRadioButtonAllTextLinkMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class ListLeftVariableRadioButtonAllTextLinkMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A case-insensitive match on the molecule name; a null molecule or name returns false.
        return items[position].molecule?.moleculeName?.equals("listLVRBAll", true) ?: false
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The holder and molecule casts are unchecked and throw ClassCastException if this
        // delegate is bound to a position it did not claim.
        val listLeftVariableRadioButtonAllTextLinkMoleculeViewHolder = holder as ListLeftVariableRadioButtonAllTextLinkMoleculeViewHolder
        val listLeftVariableRadioButtonAllTextLinkMoleculeModel = items[position].molecule as ListLeftVariableRadioButtonAllTextLinkMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, listLeftVariableRadioButtonAllTextLinkMoleculeViewHolder.itemView)
        listLeftVariableRadioButtonAllTextLinkMoleculeViewHolder.listLeftVariableRadioButtonAllTextLinkMoleculeView.applyStyle(listLeftVariableRadioButtonAllTextLinkMoleculeModel)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // atomicFormValidator may be null here, since the constructor accepts null, and it is
        // passed on as is. If getView returns null, the !! on the next line throws.
        val view = ViewHelper.getView("listLVRBAll", context, atomicFormValidator)
        // The holder's findViewById looks up this id, and it matches the tagged view itself or a
        // descendant, so the lookup works whether or not the delegate view wraps it.
        view!!.id = R.id.list_left_variable_radiobutton_all_text_link_molecule_adapter_delegate
        return ListLeftVariableRadioButtonAllTextLinkMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))

    }

    class ListLeftVariableRadioButtonAllTextLinkMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listLeftVariableRadioButtonAllTextLinkMoleculeView: ListLeftVariableRadioButtonAllTextLinkMoleculeView = itemView.findViewById(R.id.list_left_variable_radiobutton_all_text_link_molecule_adapter_delegate)
    }

}
