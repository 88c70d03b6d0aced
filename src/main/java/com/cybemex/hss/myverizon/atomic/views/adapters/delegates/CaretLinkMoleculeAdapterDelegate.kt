/*
 * Shows list items whose molecule is named caretLink as a CaretLinkMoleculeView. The view comes
 * from ViewHelper with the form validator, gets a fixed id and is wrapped with wrap-content
 * params. The holder finds it by that id. A caret link has no model type of its own, so each bind
 * styles the row from the DelegateModel and then applies the item's ButtonAtomModel to the caret
 * link view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.CaretLinkMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class CaretLinkMoleculeAdapterDelegate(isList : Boolean, atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name match ignores case; a null molecule or a null name gives false.
        return items[position].molecule?.moleculeName?.equals("caretLink", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as CaretLinkViewHolder).let {
            // Caret link items are bound with a ButtonAtomModel; any other model type throws
            // ClassCastException.
            val item = items[position].molecule as ButtonAtomModel
            val delegateModel = items[position]
            applyItemLevelStyling(context, delegateModel, it.itemView)
            it.caretLink.applyStyle(item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper has no view for "caretLink".
        return CaretLinkViewHolder(getDelegateViewWithWrapContentParams(context, ViewHelper.getView("caretLink", context, atomicFormValidator)!!
                .apply {
        // Must stay equal to the id that CaretLinkViewHolder looks up.
        id = R.id.caret_link_molecule_adapter_delegate
    }))
    }

    class CaretLinkViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup includes the view itself, so it works whether or not the molecule view is
         * wrapped.
         */
        val caretLink: CaretLinkMoleculeView = itemView.findViewById(R.id.caret_link_molecule_adapter_delegate)
    }
}
