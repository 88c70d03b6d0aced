/*
 * Adapter delegate that shows audio player molecules in a RecyclerView list of DelegateModel
 * items. The manager picks it when isForViewType matches. onCreateViewHolder builds and wraps the
 * player view. onBindViewHolder applies item-level styling, then the AudioAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.AudioAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.AudioAtomView

class AudioAtomDelegateAdapter(isList: Boolean): BaseAdapterDelegate<List<DelegateModel>>(isList) {

  override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
    // The name match ignores case, so a differently cased name also selects this delegate; a null
    // molecule gives false.
    return (items[position].molecule?.moleculeName.equals("fios_audioPlayer", true))
  }

  override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val vh = holder as ViewHolder
    // Throws ClassCastException if a matched molecule is not an AudioAtomModel.
    val item = items[position].molecule as AudioAtomModel
    val delegateModel = items[position]
    applyItemLevelStyling(context, delegateModel, vh.itemView)
    vh.view.applyStyle(item)
  }

  override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
    val view = ViewHelper.getView("fios_audioPlayer", context)!!
    // The ViewHolder finds the player by this id, so the id is set before the view is wrapped.
    view.id = R.id.audio_atom_adapter_delegate
    return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
  }

  class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val view: AudioAtomView = itemView.findViewById(R.id.audio_atom_adapter_delegate)
  }

}
