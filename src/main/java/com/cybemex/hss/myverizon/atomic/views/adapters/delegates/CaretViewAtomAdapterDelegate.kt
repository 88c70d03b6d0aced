/*
 * Shows list items whose molecule is named caretView as a CaretViewAtomView. This delegate has no
 * form validator. Its constructor passes only isList to the base class, and onCreateViewHolder
 * asks ViewHelper for the view without a validator and wraps it with wrap-content params. The
 * holder finds the caret view by id. Each bind styles the row from the DelegateModel and then
 * applies the CaretViewAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.CaretViewAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.CaretViewAtomView

class CaretViewAtomAdapterDelegate (isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matches "caretView" in any letter case; a null molecule or a null name gives false.
        return items[position].molecule?.moleculeName?.equals("caretView", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as CaretViewAtomViewHolder).let {
            // Throws ClassCastException if the molecule is not a CaretViewAtomModel.
            val item = items[position].molecule as CaretViewAtomModel
            val delegateModel = items[position]
            applyItemLevelStyling(context, delegateModel, it.itemView)
            it.caretView.applyStyle(item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper has no view for "caretView".
        return CaretViewAtomViewHolder(
            getDelegateViewWithWrapContentParams(context, ViewHelper.getView("caretView", context)!!)
        )
    }

    class CaretViewAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view from ViewHelper must carry this id, because this file does not set one.
         */
        val caretView: CaretViewAtomView = itemView.findViewById(R.id.caret_view_atom_adapter_delegate)
    }
}
