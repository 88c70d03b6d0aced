/*
 * Supplies RecyclerView rows for molecules named video. onCreateViewHolder gets the view from
 * ViewHelper, gives it the delegate id and wraps it, and the holder finds the VideoAtomView again
 * by that id. Binding applies only item-level styling from the DelegateModel to the wrapper view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.VideoAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.VideoAtomView

class VideoAtomDelegateAdapter(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: VideoAtomView = itemView.findViewById(R.id.video_atom_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case; a null molecule or null name makes the result false.
        return items[position].molecule?.moleculeName?.equals("video", true) == true
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder: ViewHolder = holder as ViewHolder
        // The cast throws ClassCastException if a molecule named video has another model type.
        val model: VideoAtomModel = items[position].molecule as (VideoAtomModel)
        val delegateModel: DelegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns no view for video.
        val view = ViewHelper.getView("video", context)!!.apply { id = R.id.video_atom_adapter_delegate }
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }
}
