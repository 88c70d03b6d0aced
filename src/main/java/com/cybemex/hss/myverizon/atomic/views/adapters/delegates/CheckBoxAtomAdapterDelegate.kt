/*
 * Shows rows whose molecule is named "checkbox" as a CheckboxAtomView in a wrap-content wrapper,
 * handing this delegate's form validator to the view factory. isForViewType selects the row,
 * onCreateViewHolder builds the view and holder once, and onBindViewHolder restyles it for each
 * position. The holder relies on an id to find the checkbox inside the wrapper.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.CheckboxAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * AdapterDelegate for [CheckboxAtomModel]
 */
@Suppress("DEPRECATION")
open class CheckBoxAtomAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : @JvmSuppressWildcards BaseAdapterDelegate<List<@JvmSuppressWildcards DelegateModel>>(isList,atomicFormValidator) {

    override fun isForViewType(items: List<@JvmSuppressWildcards DelegateModel>, position: Int): Boolean {
        // The name check ignores case, and a null molecule or name returns false.
        return items[position].molecule?.moleculeName?.equals("checkbox", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<@JvmSuppressWildcards DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {

        // No id is assigned here, so CheckBoxWithAtomViewHolder can only find the view if it
        // already carries checkbox_atom_adapter_delegate. The !! throws if the factory returns
        // null.
        val checkBoxAtomView = ViewHelper.getView("checkbox", context, this@CheckBoxAtomAdapterDelegate.atomicFormValidator)!!
        return CheckBoxWithAtomViewHolder(getDelegateViewWithWrapContentParams(context,checkBoxAtomView))

    }

    override fun onBindViewHolder(context: Context, items: List<@JvmSuppressWildcards DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val baseViewHolder = holder as CheckBoxWithAtomViewHolder
        val checkboxAtomModel = items[position].molecule as CheckboxAtomModel
        // Wrapper styling is applied before the checkbox's own style. Both casts above throw for a
        // holder or model of another type.
        applyItemLevelStyling(context,items[position],baseViewHolder.itemView)
        baseViewHolder.checkBox.applyStyle(checkboxAtomModel)
    }

    class CheckBoxWithAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById searches the wrapper and its children. A null result throws when it is
         * assigned to this non-null property.
         */
        val checkBox: CheckboxAtomView = itemView.findViewById(R.id.checkbox_atom_adapter_delegate)

    }

}
