/*
 * Shows a card type selector in the list and passes a form validator to it. The
 * AtomicFormValidator given to the constructor goes to the base class and from there into
 * ViewHelper.getView, so the created FTCardTypeMoleculeView is built with it. isForViewType claims
 * cardTypeSelector molecules, and onBindViewHolder styles the row wrapper and then the selector
 * from its model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.atoms.cardTypeSelectorAtomModel
import com.pelvatix.fintech.atomic.views.molecules.FTCardTypeMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * The validator may be null; it is only passed on to the base class and used again when views are
 * built.
 */
class CARDtypeselectorAdapterDelegate( isList: Boolean, atomicFormValidator: AtomicFormValidator?):
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("cardTypeSelector", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as FTRadioBoxAtomViewHolder
        // The cast assumes isForViewType chose this delegate; a molecule of another type throws
        // ClassCastException.
        val cardTypeSelectorAtomModel = items[position].molecule as cardTypeSelectorAtomModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.view.applyStyle(cardTypeSelectorAtomModel)

    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // The result is cast directly with no null assertion, so a null or differently typed view
        // from getView makes the cast throw.
        val view =
            (ViewHelper.getView("cardTypeSelector", context, atomicFormValidator) as FTCardTypeMoleculeView)
                .apply { id = R.id.ft_radio_box_atom_adapter_delegate }
        return FTRadioBoxAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    /**
     * Finds the selector by the same id assigned in onCreateViewHolder; changing one id without
     * the other breaks the lookup.
     */
    class FTRadioBoxAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTCardTypeMoleculeView = itemView.findViewById(R.id.ft_radio_box_atom_adapter_delegate)
    }
}
