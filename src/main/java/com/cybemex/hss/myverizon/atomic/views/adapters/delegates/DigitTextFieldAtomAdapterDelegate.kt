/*
 * Binds rows whose molecule is named digitTextField to a DigitTextFieldAtomView laid out with
 * wrap-content params. The optional form validator reaches both the base class and the view
 * factory. onCreateViewHolder tags the view with an id that DigitTextFieldViewHolder resolves, and
 * each bind applies item-level styling and then the model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.DigitTextFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.DigitTextFieldAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class DigitTextFieldAtomAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // A null molecule or name gives false; case is ignored.
        return items[position].molecule?.moleculeName?.equals("digitTextField", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException when the factory returns null for this name; the id
        // set next lets DigitTextFieldViewHolder find the view.
        val viewHolder = ViewHelper.getView("digitTextField", context, atomicFormValidator)!!
        viewHolder.id =
            R.id.digit_text_field_atom_adapter_delegate

        return DigitTextFieldViewHolder(
            getDelegateViewWithWrapContentParams(
                context,
                viewHolder
            )
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as DigitTextFieldViewHolder
        // Throws ClassCastException if this row's molecule is not a DigitTextFieldAtomModel.
        val moleculeModel = items[position].molecule as DigitTextFieldAtomModel
        val delegateModel = items[position]
        viewHolder.apply {
            // Item-level styling runs before the atom's own style on every bind, so a recycled
            // holder is fully restyled.
            applyItemLevelStyling(context, delegateModel, itemView)
            digitText.applyStyle(moleculeModel)
        }
    }

    class DigitTextFieldViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val digitText: DigitTextFieldAtomView =
            itemView.findViewById(R.id.digit_text_field_atom_adapter_delegate)
    }
}
