/*
 * Builds header molecule rows for a RecyclerView: rows whose molecule is named "header" get a
 * HeaderMoleculeView constructed directly, not through ViewHelper. The delegate is typed on
 * List<out DelegateModel>, so it accepts lists of any DelegateModel subtype. onCreateViewHolder
 * gives the view a fixed id that the holder looks up. onBindViewHolder styles the row and then the
 * header.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderMoleculeView

/**
 * Deprecated in favor of HeaderMoleculeContainerAdapterDelegate
 */
@Deprecated("No longer used, use HeaderMoleculeContainerAdapterDelegate")
open class HeaderMoleculeAdapterDelegate(
  isList: Boolean,
) : BaseAdapterDelegate<List<out DelegateModel>>(isList) {
  override fun isForViewType(
    items: List<out DelegateModel>,
    position: Int
  ): Boolean {
    // Null-safe and ignores case; "HEADER" matches, but "headerH2" and "footer" do not.
    return items[position].molecule?.moleculeName?.equals("header", true) == true
  }

  override fun onCreateViewHolder(
    context: Context,
    items: List<out DelegateModel>,
    parent: ViewGroup
  ): RecyclerView.ViewHolder? {
    return HeaderMoleculeViewHolder(
      getDelegateViewWithMatchParentParams(context, HeaderMoleculeView(context).apply {
        // The holder's findViewById depends on this id being set before the view is wrapped.
        this.id = R.id.header_molecule_adapter_delegate
      })
    )
  }

  override fun onBindViewHolder(
    context: Context,
    items: List<out DelegateModel>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: List<Any>
  ) {
    (holder as HeaderMoleculeViewHolder).run {
      // A "header" row whose molecule is not a HeaderMoleculeModel throws here.
      val model = items[position].molecule as HeaderMoleculeModel
      val delegateModel = items[position]
      applyItemLevelStyling(
        context,
        delegateModel,
        this.itemView,
      )
      this.headerMoleculeView.applyStyle(model)
    }
  }

  class HeaderMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerMoleculeView: HeaderMoleculeView = itemView.findViewById(R.id.header_molecule_adapter_delegate)
  }

}
