/*
 * Renders "textField" list entries as EditTextAtomView rows. The row is built through ViewHelper
 * with the form validator. onCreateViewHolder tags the built view with a fixed id before wrapping
 * it, so the holder can find it inside the wrapper. onBindViewHolder then styles the row from its
 * DelegateModel and the atom from its EditTextAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.EditTextAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class EditTextAtomAdapterDelegate constructor(
    atomicFormValidator: AtomicFormValidator?,
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    /**
     * Matching ignores case, so "TextField" also matches. An entry with a null molecule gives
     * false, because the nullable equals returns false for a null receiver.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName.equals("textField", true)

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts throw ClassCastException unless isForViewType routed this matching pair here.
        // Payloads are ignored, so every rebind reapplies the full styling.
        val viewHolder = holder as EditTextAtomViewHolder
        val view = items[position].molecule as EditTextAtomModel
        val include = items[position]

        val moleculeView: View = viewHolder.itemView
        applyItemLevelStyling(context, include, moleculeView)

        viewHolder.editText.applyStyle(view)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // The !! throws if ViewHelper returns null for this name.
        var textField: View = ViewHelper.getView("textField", context, atomicFormValidator)!!
        // The id must be set before wrapping, because the holder finds the atom by this id inside
        // the returned view.
        textField.id = R.id.edittext_atom_adapter_delegate
        textField = getDelegateViewWithMatchParentParams(context, textField)
        return EditTextAtomViewHolder(textField)
    }

    class EditTextAtomViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val editText: EditTextAtomView =
            itemView.findViewById(R.id.edittext_atom_adapter_delegate) as EditTextAtomView
    }
}
