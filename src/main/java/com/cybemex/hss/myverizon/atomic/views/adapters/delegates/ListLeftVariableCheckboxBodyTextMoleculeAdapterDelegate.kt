/*
 * Provides rows for molecule name "listLVCBBdy", shown as a
 * ListLeftVariableCheckboxBodyTextMoleculeView. Unlike a delegate built from isList alone, it
 * takes an optional AtomicFormValidator, hands it to the base class, and passes the base class's
 * validator to ViewHelper.getView so the built view receives the same one. Binding casts the
 * item's molecule to ListLeftVariableCheckboxBodyTextMoleculeModel and applies it after the
 * item-level styling.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVariableCheckboxBodyTextMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * atomicFormValidator may be null; this class passes it on without checking it.
 */
open class ListLeftVariableCheckboxBodyTextMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList,atomicFormValidator) {

    /**
     * Case is ignored, so "ListLVCBBdy" matches; a null molecule or name gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listLVCBBdy", true) ?: false

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts throw if the holder or model belongs to another delegate's row type.
        val vh = holder as ListLeftVariableCheckboxBodyTextMoleculeViewHolder
        val model = items[position].molecule as ListLeftVariableCheckboxBodyTextMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.listLeftVariableCheckboxBodyTextMoleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? =
        ListLeftVariableCheckboxBodyTextMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                ViewHelper.getView("listLVCBBdy", context, atomicFormValidator)!!
                    .apply {
                        this.id =
                            R.id.list_left_variable_checkboxBodyText_molecule_adapter_delegate
                    }
            )
        )

    class ListLeftVariableCheckboxBodyTextMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // Looked up once by the id set during creation, so each bind reuses it.
        val listLeftVariableCheckboxBodyTextMoleculeView: ListLeftVariableCheckboxBodyTextMoleculeView =
            itemView.findViewById(
                R.id.list_left_variable_checkboxBodyText_molecule_adapter_delegate
            )
    }
}
