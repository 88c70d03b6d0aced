/*
 * Shows list items whose molecule is named "radioButtonLabel". onCreateViewHolder builds the
 * molecule view through ViewHelper with the form validator, gives it a fixed id and wraps it with
 * wrap-content params. The holder finds the view again by that id. onBindViewHolder styles the
 * whole item view first, then styles the molecule from its model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioButtonLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.RadioButtonLabelMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class RadioButtonLabelMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or name gives false. The match ignores case, so "RadioButtonLabel" also
        // selects this delegate.
        return items[position].molecule?.moleculeName?.equals("radioButtonLabel", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        ViewHelper.getView(
            "radioButtonLabel",
            context,
            atomicFormValidator
        )?.let {
            // The holder's findViewById checks both the view itself and its descendants, so it
            // finds this id whether or not the params helper wraps the view.
            it.id = R.id.radio_button_label_molecule_adapter_delegate
            return RadioButtonLabelMoleculeViewHolder(getDelegateViewWithWrapContentParams(context, it))
        }
        // Reached only when ViewHelper gives no view. Unlike the other delegates here, no
        // exception is thrown and no holder is created.
        return null
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as RadioButtonLabelMoleculeViewHolder
        // Both casts throw ClassCastException if the item did not pass this delegate's
        // isForViewType.
        val moleculeModel = items[position].molecule as RadioButtonLabelMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.radioButtonLabelMoleculeView.applyStyle(moleculeModel)

    }

    class RadioButtonLabelMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If no view carries the id, storing the null result in this non-null property throws when
         * the holder is built.
         */
        val radioButtonLabelMoleculeView: RadioButtonLabelMoleculeView = itemView.findViewById(
            R.id.radio_button_label_molecule_adapter_delegate
        )
    }
}
