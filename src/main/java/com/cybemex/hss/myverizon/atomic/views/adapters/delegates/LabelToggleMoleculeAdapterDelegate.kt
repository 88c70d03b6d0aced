/*
 * Shows "labelToggle" molecules as RecyclerView rows. isForViewType claims rows by name, and
 * onCreateViewHolder builds the view through ViewHelper with the form validator, tags it with a
 * fixed id and wraps it with match-parent params. onBindViewHolder styles the wrapper before the
 * toggle view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.LabelToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.LabelToggleMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class LabelToggleMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The validator from the constructor is passed on to ViewHelper, and the !! fails with a
        // NullPointerException if no view comes back.
        val view = ViewHelper.getView("labelToggle", context, atomicFormValidator)!!
        // This is the same id the holder's findViewById uses on the wrapper, so the two must stay
        // in step.
        view.id = R.id.label_toggle_molecule_adapter_delegate
        val bindingView = getDelegateViewWithMatchParentParams(context, view)
        return  LabelToggleMoleculeViewHolder(bindingView)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val delegateModel = items[position]
        return delegateModel.molecule?.moleculeName?.equals("labelToggle", ignoreCase = true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        val viewHolder = holder as LabelToggleMoleculeViewHolder
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        // The cast runs after item-level styling, so a wrong model type throws ClassCastException
        // with the wrapper already styled.
        val model = items[position].molecule as LabelToggleMoleculeModel
        viewHolder.toggle.applyStyle(model)
    }
    class LabelToggleMoleculeViewHolder// hold the view for later use
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val toggle: LabelToggleMoleculeView = itemView.findViewById(R.id.label_toggle_molecule_adapter_delegate)
    }

}
