/*
 * Shows rows whose molecule is named "checkboxLabel" as a CheckboxLabelMoleculeView in a
 * wrap-content wrapper, with this delegate's form validator passed to the view factory. The view
 * is built and tagged with an id once per holder in onCreateViewHolder. Each later bind only
 * applies item-level styling to the wrapper and the model's style to the inner view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.CheckboxLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.CheckboxLabelMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * AdapterDelegate for [CheckboxLabelMoleculeModel]
 */
@Suppress("DEPRECATION")
open class CheckboxLabelMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : @JvmSuppressWildcards BaseAdapterDelegate<List<@JvmSuppressWildcards DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<@JvmSuppressWildcards DelegateModel>, position: Int): Boolean {
        // The comparison ignores case, so "CheckboxLabel" matches too. A missing molecule or name
        // makes this false.
        return items[position].molecule?.moleculeName?.equals("checkboxLabel", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<@JvmSuppressWildcards DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {

        // The !! throws if the factory yields no view for "checkboxLabel".
        val checkBoxLabelMoleculeView = ViewHelper.getView("checkboxLabel", context, this@CheckboxLabelMoleculeAdapterDelegate.atomicFormValidator)!!
        // This id is what CheckboxLabelMoleculeViewHolder searches for. Without it, holder
        // construction throws on the non-null property.
        checkBoxLabelMoleculeView.id = R.id.checkbox_label_molecule_adapter_delegate
        return CheckboxLabelMoleculeViewHolder(getDelegateViewWithWrapContentParams(context,checkBoxLabelMoleculeView))
    }

    override fun onBindViewHolder(context: Context, items: List<@JvmSuppressWildcards DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val checkboxLabelMoleculeViewHolder = holder as CheckboxLabelMoleculeViewHolder
        val checkboxLabelMoleculeModel = items[position].molecule as CheckboxLabelMoleculeModel
        // Wrapper styling runs first, then the label-and-checkbox style. A model of another class
        // makes the cast above throw.
        applyItemLevelStyling(context,items[position],checkboxLabelMoleculeViewHolder.itemView)
        checkboxLabelMoleculeViewHolder.checkboxLabel.applyStyle(checkboxLabelMoleculeModel)
    }

    class CheckboxLabelMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkboxLabel: CheckboxLabelMoleculeView = itemView.findViewById(R.id.checkbox_label_molecule_adapter_delegate)
    }

}
