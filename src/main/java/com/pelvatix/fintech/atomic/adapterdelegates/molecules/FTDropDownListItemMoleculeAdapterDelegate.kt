/*
 * Shows filterDropDownSuggestion molecules as RecyclerView rows and uses
 * FTDropDownAtomAdapterDelegate as its base. The form validator is passed on to the view it
 * builds. Binding goes through the overload that also carries an adapter action callback, which
 * forwards everything to onBind. onBind casts the row's molecule to DropDownAtomModel, styles the
 * row, and then styles the FTDropDownFilterView found by the holder.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTDropDownAtomAdapterDelegate
import com.pelvatix.fintech.atomic.views.molecules.FTDropDownFilterView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import timber.log.Timber

class FTDropDownListItemMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    FTDropDownAtomAdapterDelegate(atomicFormValidator, isList) {


    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("filterDropDownSuggestion",ignoreCase = true)?:false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // This atomicFormValidator is the member inherited from the base class, because the
        // constructor parameter is only handed to the superclass. getView receives it along with
        // the molecule name.
        val view =
            ViewHelper.getView("filterDropDownSuggestion", context, atomicFormValidator)!!
        view.id = R.id.molecule_drop_down_list_item_molecule_view
        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
        action: ((UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit)?
    ) {
        onBind(context, items, position, holder, payloads, action)
    }

    /**
     * This method is public, so callers holding an adapter position can run the same binding
     * without going through onBindViewHolder.
     */
    fun onBind(
        context: Context,
        items: List<DelegateModel>,
        adapterPosition: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
        action: ((UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit)?
    ){
        holder as MoleculeViewHolder
        // The cast throws ClassCastException if a row named filterDropDownSuggestion carries a
        // molecule that is not a DropDownAtomModel.
        val model: DropDownAtomModel = items[adapterPosition].molecule as DropDownAtomModel
        applyItemLevelStyling(context, items[adapterPosition], holder.itemView)
        holder.dropDownView.applyStyle(model)
        Timber.d("FTDropDownListItemMoleculeAdapterDelegate.onBindViewHolder")
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dropDownView: FTDropDownFilterView = itemView.findViewById(R.id.molecule_drop_down_list_item_molecule_view)
    }
}
