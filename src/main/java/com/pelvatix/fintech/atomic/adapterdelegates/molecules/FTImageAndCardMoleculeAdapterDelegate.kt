/*
 * Supplies rows for the image-and-card molecule to a delegate-driven RecyclerView adapter. It
 * claims models named "ftImageAndContainerItem" in any case and builds the matching view from
 * ViewHelper with the same key. It then gives that view a fixed id so
 * FTImageAndCardMoleculeViewHolder can find it. Binding casts the row's molecule to
 * FTImageAndCardMoleculeModel and styles the row, then the view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTImageAndCardMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTImageAndCardMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTImageAndCardMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * For example, a name of "FTIMAGEANDCONTAINERITEM" returns true; a null molecule or null name
     * returns false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        items.get(position).molecule?.moleculeName?.let {
            return it.equals("ftImageAndContainerItem", ignoreCase = true)
        }
        return false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! means the adapter crashes here when no view is registered for
        // "ftImageAndContainerItem".
        val ftImageAndCardMoleculeView = ViewHelper.getView("ftImageAndContainerItem", context)!!
        // Set before construction of the holder, whose initializer searches for this id.
        ftImageAndCardMoleculeView.id = R.id.ft_image_and_card_adapter_delegate
        return FTImageAndCardMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, ftImageAndCardMoleculeView))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as FTImageAndCardMoleculeViewHolder
        // The model cast throws if a row named "ftImageAndContainerItem" carries a molecule of
        // another class.
        val model = items.get(position).molecule as FTImageAndCardMoleculeModel
        // Item-level styling targets the outer itemView; the card view's own style is applied
        // afterwards.
        applyItemLevelStyling(context!!, items.get(position), viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class FTImageAndCardMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTImageAndCardMoleculeView = itemView.findViewById(R.id.ft_image_and_card_adapter_delegate)
    }


}
