/*
 * Supplies RecyclerView rows for items whose molecule name is headerH1Btn, matched without regard
 * to case. onCreateViewHolder builds a HeadersH1ButtonMoleculeView through ViewHelper with the
 * form validator, gives it a fixed id and wraps it with match-parent params. The holder then finds
 * the view by that id. onBindViewHolder applies item-level styling to the row and then styles the
 * molecule from its model. No state is kept between binds.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1ButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadersH1ButtonMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class HeadersH1ButtonMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // If the molecule or its name is null, the ?. chain yields null, and == true turns that
        // into false rather than a match.
        return items[position].molecule?.moleculeName?.equals("headerH1Btn", true) == true
    }

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        val viewHolder = holder as HeadersH1ButtonMoleculeViewHolder
        val molecule = items[position].molecule as HeadersH1ButtonMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(molecule)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException when ViewHelper returns no view for this name.
        val view = ViewHelper.getView("headerH1Btn", context, atomicFormValidator)!!.apply {
            this.id = R.id.headers_h1_button_molecule_adapter_delegate
        }
        return HeadersH1ButtonMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class HeadersH1ButtonMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: HeadersH1ButtonMoleculeView = view.findViewById(R.id.headers_h1_button_molecule_adapter_delegate)
    }
}
