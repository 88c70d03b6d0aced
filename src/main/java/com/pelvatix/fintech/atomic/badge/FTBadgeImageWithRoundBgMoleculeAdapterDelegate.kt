/*
 * Adapter delegate that claims list items whose molecule is named "ftBadgeImageWithRoundBG" (any
 * letter case), builds their row view and binds the badge model to it. onCreateViewHolder asks
 * ViewHelper for the view under that name and tags it with a fixed id. The view holder later uses
 * that id to find the badge view inside the wrapper row. onBindViewHolder applies item-level
 * styling to the row first and then the molecule's own style to the badge view.
 */
package com.pelvatix.fintech.atomic.badge

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTBadgeImageWithRoundBgMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * A null molecule or a null name gives null here, and the comparison with true turns that into
     * false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) = items[position].molecule?.moleculeName?.equals(
        "ftBadgeImageWithRoundBG",
        ignoreCase = true
    ) == true

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>,
                                  position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // These casts assume the holder came from onCreateViewHolder below and the molecule is an
        // FTBadgeImageWithRoundBgModel; anything else throws ClassCastException.
        with (holder as RoundedBgWithImageMoleculeViewHolder) {
            val model = items[position].molecule as FTBadgeImageWithRoundBgModel
            applyItemLevelStyling(context, items[position], itemView)
            view.applyStyle(model)
        }
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>,
                                    parent: ViewGroup): RecyclerView.ViewHolder? {
        // The id is needed because the holder looks the badge up with findViewById after it has
        // been wrapped by getDelegateViewWithMatchParentParams.
        val  view =  ViewHelper.getView("ftBadgeImageWithRoundBG",context)!!.apply {
            this.id = R.id.rounded_bg_with_image_adapter_delegate
        }
        return RoundedBgWithImageMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, view)
        )
    }

    class RoundedBgWithImageMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view:FTBadgeImageWithRoundBgView = itemView.findViewById(R.id.rounded_bg_with_image_adapter_delegate)
    }
}
