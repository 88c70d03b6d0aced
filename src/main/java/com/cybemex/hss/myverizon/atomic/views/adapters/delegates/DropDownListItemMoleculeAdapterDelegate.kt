/*
 * Provides the row for "dropDownListItem" molecules, whose selection changes which rows follow it
 * in the list. Each selection removes the delegate-model group tied to the previous choice and
 * adds the group tied to the new one, using UpdateAdapterListUtil. It then asks the adapter to
 * refresh everything through the updateAdapterList callback. Form fields in removed groups are
 * unregistered from the validator, fields in added groups are registered, and the whole form is
 * revalidated. The selection history lives on the model's dropDown, so it survives rebinding.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.molecules.DropDownListItemMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

open class DropDownListItemMoleculeAdapterDelegate(
    isList: Boolean, atomicFormValidator: AtomicFormValidator?)
    : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
            items[position].molecule?.moleculeName?.equals(
                "dropDownListItem", true) ?: false

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("dropDownListItem", context, atomicFormValidator)!!
        view.id = R.id.molecule_drop_down_list_item_molecule_view

        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    /**
     * This overload leaves the holder untouched; all binding happens in the overload below, which
     * receives the updateAdapterList callback.
     */
    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>){

    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>, updateAdapterList: ((action: UpdateAdapterListUtil.AdapterAction, count: Int, update: Int) -> Unit)?) {
        val moleculeViewHolder = holder as MoleculeViewHolder
        val molecule = items[position].molecule as DropDownListItemMoleculeModel
        val delegate = items[position]

        applyItemLevelStyling(context, delegate, moleculeViewHolder.itemView)
        moleculeViewHolder.dropDownView.applyStyle(molecule)
        // The listener is replaced on every bind, so a recycled holder reacts only with its latest
        // molecule, items and position.
        moleculeViewHolder.dropDownView.dropDownAtomView?.dropDown?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, adapterPosition: Int, id: Long) {
                molecule.dropDown?.apply{
                    // The history moves only when the position really changes. If the same
                    // position is reported again, prevSelectedItem already equals selectedItem, so
                    // the same group is removed and then added back.
                    if(selectedItem != adapterPosition){
                        prevSelectedItem = selectedItem
                        selectedItem = adapterPosition
                    }

                    ViewHelper.updateLiveData(
                        context,
                        ClickLiveDataObject(
                            moleculeViewHolder.dropDownView,
                            molecule.dropDown
                        )
                    )

                    // -1 marks no earlier choice, and the size check skips an index with no group;
                    // a null molecules list counts as size 0. Example: prev 0 and new choice 2
                    // with three groups removes molecules[0] and adds molecules[2].
                    val removeItems = if(prevSelectedItem != -1 && prevSelectedItem < (molecule.molecules?.size ?: 0)) molecule.molecules?.get(prevSelectedItem)?.toMutableList() else null
                    val addItems = if(selectedItem < (molecule.molecules?.size ?: 0)) molecule.molecules?.get(selectedItem)?.toMutableList() else null

                    val action = UpdateAdapterListUtil.AdapterAction.UPDATE_ALL
                    // The cast means the adapter's item list must really be mutable for
                    // updateContent to edit it; position is this row's index.
                    UpdateAdapterListUtil.updateContent(items as MutableList<DelegateModel>, addItems, removeItems, action, position)
                    // UPDATE_ALL is sent with count and update both 0.
                    updateAdapterList?.invoke(action, 0, 0)

                    moleculeViewHolder.dropDownView.dropDownAtomView?.updateValidity()
                    // Records the current choice, so the next change removes this group.
                    prevSelectedItem = selectedItem

                    //un register removed items if they have any
                    removeItems?.forEach {
                        // Only molecules that implement FormFieldContainer take part, and nothing
                        // happens when there is no validator.
                        if (it.molecule is FormFieldContainer) {
                            atomicFormValidator?.let { formValidator -> (it.molecule as FormFieldContainer).unregisterField(formValidator) }
                        }
                    }

                    //register newly added items if they have any
                    addItems?.forEach {
                        if (it.molecule is FormFieldContainer) {
                            atomicFormValidator?.let { formValidator -> (it.molecule as FormFieldContainer).registerField(formValidator) }
                        }
                    }
                    // Runs after the registrations, so validation reflects the new set of fields.
                    atomicFormValidator?.validateFields()
                }
            }
        }
    }

    class MoleculeViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup relies on the id set in onCreateViewHolder.
         */
        val dropDownView: DropDownListItemMoleculeView = itemView.findViewById(R.id.molecule_drop_down_list_item_molecule_view)
    }
}
