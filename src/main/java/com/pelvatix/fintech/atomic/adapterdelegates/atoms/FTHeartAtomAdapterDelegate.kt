/*
 * Provides the row type for molecules named ftHeart. Unlike the input delegates, it passes no form
 * validator to the base or to the view helper. Creation tags the heart view with a fixed id and
 * wraps it with wrap-content params. Binding styles the wrapper from the item and the heart from
 * its FTHeartAtomModel.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.atoms.FTHeartAtomModel
import com.pelvatix.fintech.atomic.views.atoms.FTHeartAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class FTHeartAtomAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("ftHeart", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val heartIcon = ViewHelper.getView("ftHeart", context)
        // The !! throws if the helper returns no view for ftHeart. The id is what
        // HeartAtomViewHolder uses to find the heart inside the wrapper.
        heartIcon!!.id = R.id.ft_heart_adapter_delegate
        val wrapper = getDelegateViewWithWrapContentParams(context, heartIcon)
        return HeartAtomViewHolder(wrapper)
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val heartAtomViewHolder = holder as HeartAtomViewHolder
        // Any molecule matched as ftHeart must be an FTHeartAtomModel, or this cast throws.
        val downloadAtomModel = items[position].molecule as FTHeartAtomModel
        val downloadAtomItemDecorator = items[position]
        val itemView = heartAtomViewHolder.itemView
        itemView.let {
            applyItemLevelStyling(context, downloadAtomItemDecorator, it)
        }
        heartAtomViewHolder.heart.applyStyle(downloadAtomModel)

    }

    class HeartAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val heart: FTHeartAtomView = itemView.findViewById(R.id.ft_heart_adapter_delegate)
    }
}
