/*
 * Shows arrow atoms as rows of a RecyclerView of DelegateModel entries. A row is claimed when its
 * molecule is named arrow. onCreateViewHolder inflates the arrow view through ViewHelper and wraps
 * it with wrap-content rather than match-parent layout parameters. onBindViewHolder applies row
 * styling and then applies the ArrowAtomModel to the holder's ArrowAtomView.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ArrowAtomView

open class ArrowAtomAdapterDelegate(isList: Boolean): BaseAdapterDelegate<List<DelegateModel>>(isList) {

     class ArrowAtomViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned from findViewById into a non-null type, so construction throws if the item view
         * holds no view with this id.
         */
        val arrow: ArrowAtomView = itemView.findViewById(R.id.arrow_atom_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("arrow", ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper has no view for arrow.
        val view = ViewHelper.getView("arrow", context)!!
        return ArrowAtomViewHolder(getDelegateViewWithWrapContentParams(context,view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val myHolder = holder as ArrowAtomViewHolder
        val model = items[position].molecule as ArrowAtomModel
        val item = items[position]

        applyItemLevelStyling( context,item,myHolder.itemView)
        myHolder.arrow.applyStyle(model)
    }
}
