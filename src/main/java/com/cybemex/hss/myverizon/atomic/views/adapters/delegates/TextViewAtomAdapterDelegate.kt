/*
 * Binds list entries whose molecule is named "textView", ignoring case, to a text view atom. The
 * form validator is handed both to the base delegate and to ViewHelper when the view is built, so
 * the view can take part in form validation. The view holder finds the view by the id set at
 * creation. Each bind applies the wrapper's item-level styling and then the TextViewAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.TextViewAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.TextViewAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * The validator may be null, and it is passed on unchanged to the base class and to view creation.
 */
class TextViewAtomAdapterDelegate(
    atomicFormValidator: AtomicFormValidator?,
    isList: Boolean
) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName.equals(
            "textView",
            true
        )

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>, parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Builds the view with the validator, unlike the tag delegates, whose views are built
        // without one.
        val view = ViewHelper.getView("textView", context, atomicFormValidator)?.apply {
            id = R.id.textview_atom_adapter_delegate
        }
        // The non-null assertion throws if ViewHelper has no view for "textView".
        return TextViewAtomViewHolder(getDelegateViewWithMatchParentParams(context,view!!))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as TextViewAtomViewHolder
        // The cast assumes any "textView" molecule carries a TextViewAtomModel.
        val model = items[position].molecule as TextViewAtomModel
        val wrapperModel = items[position]
        applyItemLevelStyling(context, wrapperModel, holder.itemView)
        holder.editText.applyStyle(model)
    }

    class TextViewAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Despite its name, this holds the TextViewAtomView found by the id set in
         * onCreateViewHolder.
         */
        val editText: TextViewAtomView =
            itemView.findViewById(R.id.textview_atom_adapter_delegate)
    }
}
