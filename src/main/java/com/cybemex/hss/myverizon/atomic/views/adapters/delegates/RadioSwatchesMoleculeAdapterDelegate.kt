/*
 * Shows "radioSwatches" molecule items, building the view through ViewHelper with the form
 * validator and match-parent params. On each bind the recycled swatches view is emptied,
 * item-level styling goes on the whole item view, and the molecule then restyles itself from its
 * RadioSwatchesMoleculeModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioSwatchesMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.RadioSwatchesMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class RadioSwatchesMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or name gives false. The name check ignores case.
        return items[position].molecule?.moleculeName?.equals("radioSwatches", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException when ViewHelper returns no view. No id is set here,
        // so the returned view must already carry radio_swatches_molecule_delegate_adapter for the
        // holder's lookup to succeed.
        ViewHelper.getView("radioSwatches", context, atomicFormValidator)!!.let {
            return RadioSwatchesMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, it))
        }
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as RadioSwatchesMoleculeViewHolder
        val moleculeModel = items[position].molecule as RadioSwatchesMoleculeModel
        // Clearing the children first means applyStyle always starts from an empty view. Without
        // it, a recycled holder could keep children from the item it showed before.
        viewHolder.radioSwatches.removeAllViews()

        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.radioSwatches.applyStyle(moleculeModel)
    }

    class RadioSwatchesMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioSwatches: RadioSwatchesMoleculeView = itemView.findViewById(
            R.id.radio_swatches_molecule_delegate_adapter
        )
    }
}
