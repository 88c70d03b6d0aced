/*
 * Shows "scannerLine" atom items. Each holder gets one view made through ViewHelper without a form
 * validator, tagged with a fixed id and given match-parent params. Each bind applies item-level
 * styling, then the atom's own style from its ScannerlineAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ScannerlineAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ScannerlineAtomView

class ScannerlineAtomAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case. An item with no molecule or no name is rejected.
        return items[position].molecule?.moleculeName?.equals("scannerLine", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // Throws NullPointerException if ViewHelper returns null for "scannerLine".
        ViewHelper.getView("scannerLine", context)!!.let {
            it.id = R.id.scanner_atom_adapter_delegate
            return ScannerLineAtomViewHolder(getDelegateViewWithMatchParentParams(context, it))
        }
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ScannerLineAtomViewHolder
        // Throws ClassCastException if the holder or the model does not belong to this delegate.
        val moleculeModel = items[position].molecule as ScannerlineAtomModel
        applyItemLevelStyling(
            context,
            items[position],
            viewHolder.itemView
        )
        viewHolder.line.applyStyle(moleculeModel)
    }

    class ScannerLineAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Finds the view by the id set in onCreateViewHolder.
         */
        val line: ScannerlineAtomView = itemView.findViewById(R.id.scanner_atom_adapter_delegate)
    }
}
