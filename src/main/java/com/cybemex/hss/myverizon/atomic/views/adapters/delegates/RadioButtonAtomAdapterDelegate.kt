/*
 * Shows items whose molecule is named "radioButton" (any case) as a RadioButtonAtomView.
 * ViewHelper builds it with the form validator held by the base class, and it is given
 * wrap-content params. Each bind applies item-level styling and then the RadioButtonAtomModel to
 * the holder's view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.RadioButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Takes the click listener first and isList last, unlike the other delegates here. The listener is
 * kept as a public property and the validator goes to the base class.
 */
class RadioButtonAtomAdapterDelegate(val clickListener: View.OnClickListener?,
                                     atomicFormValidator: AtomicFormValidator?,
                                      isList: Boolean
                                     ) : BaseAdapterDelegate<List<DelegateModel>>(
    isList,
    atomicFormValidator
) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position]?.molecule?.moleculeName?.equals("radioButton", ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns no view for this name.
        val view = ViewHelper.getView("radioButton", context, atomicFormValidator)!!
        // Set so RadioButtonAtomViewHolder can find the button by this id inside the wrapped item
        // view.
        view.id = R.id.radio_button_atom_delegate
        return RadioButtonAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Casting fails if a radioButton item holds another model type.
        val targetItem = items[position].molecule as RadioButtonAtomModel
        applyItemLevelStyling(context, items[position], (holder as RadioButtonAtomViewHolder).itemView)
        holder.radioButton.applyStyle(targetItem)
    }

    class RadioButtonAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: RadioButtonAtomView = itemView.findViewById(R.id.radio_button_atom_delegate)
    }
}
