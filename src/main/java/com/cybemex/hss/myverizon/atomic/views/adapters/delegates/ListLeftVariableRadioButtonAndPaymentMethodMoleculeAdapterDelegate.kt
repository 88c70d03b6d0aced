/*
 * Binds RecyclerView rows whose molecule is named "listLVRBImg". isForViewType claims a position,
 * and onCreateViewHolder builds the molecule view through ViewHelper with the form validator and
 * gives it a fixed id. onBindViewHolder styles the row from the DelegateModel, then from the
 * molecule model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableRadioButtonAndPaymentMethodMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ListLeftVariableRadioButtonAndPaymentMethodMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator:
AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case; a null molecule or name leaves the chain null, which the
        // comparison with true turns into false.
        return items[position].molecule?.moleculeName?.equals(
            "listLVRBImg",true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // ViewHelper returns a nullable view for this name, which must match the one in
        // isForViewType; the !! below throws if no view is built.
        val view = ViewHelper.getView("listLVRBImg",context, atomicFormValidator)
        view!!.id = R.id.list_left_variable_radioButton_and_paymentMethod_molecule_adapter_delegate
        return ListLeftVariableRadioButtonAndPaymentMethodMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts throw ClassCastException unless isForViewType claimed this position, so the
        // item must hold the expected model.
        val viewHolder: ListLeftVariableRadioButtonAndPaymentMethodMoleculeViewHolder = holder as ListLeftVariableRadioButtonAndPaymentMethodMoleculeViewHolder
        val itemViewModel = items[position].molecule as ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel
        val organism = items[position]

        //Apply margin if defined on atomic item
        applyItemLevelStyling(context, organism, viewHolder.itemView)
        viewHolder.listLeftVariableRadioButtonAndPaymentMethodMoleculeView.
                applyStyle(itemViewModel)
    }

    class ListLeftVariableRadioButtonAndPaymentMethodMoleculeViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        /**
         * The id set in onCreateViewHolder is looked up here; findViewById also checks itemView
         * itself, so this works whether or not the view was wrapped.
         */
        val listLeftVariableRadioButtonAndPaymentMethodMoleculeView : ListLeftVariableRadioButtonAndPaymentMethodMoleculeView =
                itemView.findViewById(R.id.list_left_variable_radioButton_and_paymentMethod_molecule_adapter_delegate)
    }
}
