/*
 * Adapter delegate for badge molecules in a RecyclerView list of DelegateModel items. It is chosen
 * when isForViewType matches the molecule name and builds a badge view sized to wrap its content.
 * On bind it applies item-level styling and then the BadgeAtomModel to the holder's label.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.BadgeAtomView

class BadgeDelegateAdapter(isList: Boolean): BaseAdapterDelegate<List<DelegateModel>>(isList) {
  override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
    // The name match ignores case; a null molecule gives false.
    return items[position].molecule?.moleculeName.equals("badge",true)
  }

  override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val vh = holder as BadgeAtomViewHolder
    // Throws ClassCastException if a molecule named badge is not a BadgeAtomModel.
    val item: BadgeAtomModel =  items[position].molecule as BadgeAtomModel
    val delegateModel = items[position]
    applyItemLevelStyling(context, delegateModel, vh.itemView)

     vh.label.applyStyle(item)
  }

  override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
    // The !! throws NullPointerException when ViewHelper returns no view for this name.
    val viewLabel = ViewHelper.getView("badge", context)!!
    val lp = getDelegateViewWithWrapContentParams(context, viewLabel)
    return BadgeAtomViewHolder(lp)
  }

  internal class BadgeAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label:BadgeAtomView = itemView.findViewById<BadgeAtomView>(R.id.badge_atom_adapter_delegate )
  }

}
