/*
 * Shows list items whose molecule is named button as a ButtonAtomView. The class is open, and its
 * constructor takes the validator before isList. onCreateViewHolder gets the view from ViewHelper
 * with the form validator and wraps it with wrap-content params. The holder finds the button by
 * id. Each bind styles the row from the DelegateModel and then applies the ButtonAtomModel to the
 * button.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ButtonAtomAdapterDelegate(atomicFormValidator: AtomicFormValidator?, isList : Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matches "button" in any letter case; a null molecule or a null name gives false.
        return items[position].molecule?.moleculeName?.equals("button", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ButtonAtomViewHolder).let {
            // Throws ClassCastException if the molecule is not a ButtonAtomModel.
            val item = items[position].molecule as ButtonAtomModel
            val delegateModel = items[position]
            applyItemLevelStyling(context, delegateModel, it.itemView)
            it.button.applyStyle(item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper has no view for "button". Wrap-content params keep the
        // button at its own size rather than the full row width.
        return ButtonAtomViewHolder(
            getDelegateViewWithWrapContentParams(context, ViewHelper.getView("button", context, atomicFormValidator)!!)
        )
    }

    class ButtonAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view returned by ViewHelper for "button" must carry this id, or this lookup fails.
         */
        val button: ButtonAtomView = itemView.findViewById(R.id.button_atom_adapter_delegate)
    }
}
