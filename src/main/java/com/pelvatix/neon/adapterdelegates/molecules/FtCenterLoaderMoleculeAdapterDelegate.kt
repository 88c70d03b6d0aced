/*
 * Handles items whose molecule is named "ftCenteredLoader". The delegate creates that view with a
 * fixed id, and its holder keeps a typed reference found by the same id. Each bind styles the item
 * container and then the loader view from its model.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.FtCenterLoaderMoleculeModel
import com.pelvatix.neon.views.molecules.FtCenterLoaderMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

@StabilityInferred(parameters = 1)
class FtCenterLoaderMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(
    isList
) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // This uses a case-insensitive compare. A null molecule or name makes the result false
        // rather than throwing.
        return items[position].molecule?.moleculeName?.equals("ftCenteredLoader", ignoreCase = true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This throws ClassCastException if RecyclerView hands over a holder made by another
        // delegate.
        val viewHolder = holder as FtCenterLoaderMoleculeViewHolder
        val model = items[position].molecule as FtCenterLoaderMoleculeModel
        // The container is styled before the loader view, so the model's own style is applied
        // last.
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! makes creation fail outright if no view exists for "ftCenteredLoader". The id set
        // here is the one the holder searches for.
        val view = ViewHelper.getView("ftCenteredLoader", context)!!.apply {
            id = R.id.ft_center_loader_adapter_delegate
        }
        return FtCenterLoaderMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view)
        )
    }

    @StabilityInferred(parameters = 0)
    class FtCenterLoaderMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById also checks itemView itself, so this works whether the wrapper returned the
         * view or a parent of it.
         */
        val view: FtCenterLoaderMoleculeView =
            itemView.findViewById<FtCenterLoaderMoleculeView>(R.id.ft_center_loader_adapter_delegate)
    }
}
