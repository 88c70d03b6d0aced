/*
 * Supplies a row for molecules named default, showing a label view laid out with wrap-content
 * params. The holder only looks up a LabelAtomView by id. Binding applies no model and no
 * item-level styling, so each row keeps the label exactly as the factory created it.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class DefaultAdapterDelegate(isList: Boolean) :
        BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(
            items: List<DelegateModel>,
            position: Int
    ): Boolean {
        // The match ignores case; a null molecule or name yields false.
        return items[position].molecule?.moleculeName?.equals("default", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(
            context: Context,
            items: List<DelegateModel>,
            parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if the factory has no view for the label name.
        val labelAtomView = ViewHelper.getView("label", context)!!
        return DefaultAdapterViewHolder(
                getDelegateViewWithWrapContentParams(
                        context,
                        labelAtomView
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
        // Only the holder type is checked; no model data is bound
        val viewHolder = holder as DefaultAdapterViewHolder
    }

    class DefaultAdapterViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        val label: LabelAtomView =
                itemView.findViewById(R.id.label_atom_adapter_delegate)
    }
}
