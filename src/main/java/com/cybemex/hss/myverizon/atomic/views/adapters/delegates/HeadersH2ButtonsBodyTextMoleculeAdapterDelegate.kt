/*
 * Handles list items whose molecule name is headerH2Btns, in any letter case, and shows them as a
 * HeadersH2ButtonsBodyTextMoleculeView. The view is created once per holder through ViewHelper
 * with the form validator, given a fixed id and match-parent params. The holder finds it again by
 * that id. Binding casts the holder and model to this delegate's types, styles the row, then
 * applies the model to the molecule view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2ButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadersH2ButtonsBodyTextMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class HeadersH2ButtonsBodyTextMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("headerH2Btns", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as HeadersH2ButtonsBodyTextMoleculeViewHolder
        val molecule = items[position].molecule as HeadersH2ButtonsBodyTextMoleculeModel
        // payloads is not read, so every bind, full or partial, restyles the whole molecule.
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(molecule)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("headerH2Btns", context, atomicFormValidator)!!.apply {
            this.id = R.id.header_h2_button_body_text_molecule_adapter_delegate
        }
        return HeadersH2ButtonsBodyTextMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class HeadersH2ButtonsBodyTextMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created, so later binds reuse it without searching the
         * view tree again.
         */
        val moleculeView: HeadersH2ButtonsBodyTextMoleculeView
                = view.findViewById(R.id.header_h2_button_body_text_molecule_adapter_delegate)
    }
}
