/*
 * Lets a recycler list show molecules named "ftBadgeWithImage". Rows are matched by name, a view
 * is inflated and given a fixed id, and each bind hands the row's FTBadgeWithImageModel to that
 * view. The id set at creation is the one the holder searches for, so the two must stay in step.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTBadgeWithImageModel
import com.pelvatix.fintech.atomic.views.molecules.FTBadgeWithImageView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class FTBadgeWithImageMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, and a missing molecule or name yields false.
        return items[position].molecule?.moleculeName?.equals("ftBadgeWithImage", ignoreCase = true) ?: false
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ImageViewMoleculeViewHolder

        // This throws ClassCastException if a row named "ftBadgeWithImage" holds another model
        // type. Item-level styling goes on the outer itemView, and the model's own styling goes on
        // the inner view.
        val model = items[position].molecule as FTBadgeWithImageModel

        applyItemLevelStyling(context, items[position], viewHolder.itemView)

        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftBadgeWithImage", context)!!
        // The id is set before wrapping, because ImageViewMoleculeViewHolder looks the view up by
        // this id as soon as it is constructed.
        view.id = R.id.rounded_bg_with_image_adapter_delegate
        return ImageViewMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class ImageViewMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val view: FTBadgeWithImageView = itemView.findViewById(R.id.rounded_bg_with_image_adapter_delegate)

    }
}
