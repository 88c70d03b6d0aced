/*
 * Renders rows whose molecule is named "headerWithBtn" as header-with-button views in a
 * RecyclerView built from delegates. The view is constructed directly, given a fixed id and
 * wrapped with match-parent params. The holder resolves that id once. Each bind applies item-level
 * styling to the row and then the button-header model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithBtnMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderWithBtnMoleculeView

@Deprecated("HeaderMoleculeModel/HeaderMoleculeView No longer used")
open class HeaderWithBtnMoleculeAdapterDelegate(
  isList: Boolean,
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
  override fun isForViewType(
    items: List<DelegateModel>,
    position: Int
  ): Boolean {
    // A null molecule or name gives false; case is ignored, so "HeaderWithBtn" matches.
    return items[position].molecule?.moleculeName?.equals("headerWithBtn", true) == true
  }

  override fun onCreateViewHolder(
    context: Context,
    items: List<DelegateModel>,
    parent: ViewGroup
  ): RecyclerView.ViewHolder? {
    return HeaderWitBtnMoleculeViewHolder(
      getDelegateViewWithMatchParentParams(context,
        HeaderWithBtnMoleculeView(context).apply {
          // Must match the id the holder searches for; otherwise findViewById returns null and
          // assigning it to the non-null property throws.
          this.id = R.id.header_with_btn_molecule_adapter_delegate
        })
    )
  }

  /**
   * Payloads are not used, so each bind reapplies the whole model.
   */
  override fun onBindViewHolder(
    context: Context,
    items: List<DelegateModel>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: List<Any>
  ) {
    (holder as HeaderWitBtnMoleculeViewHolder).run {
      // Only the name was checked, so a model of another type throws at this cast.
      val model = items[position].molecule as HeaderWithBtnMoleculeModel
      val delegateModel = items[position]
      applyItemLevelStyling(
        context,
        delegateModel,
        this.itemView,
      )
      this.headerWithBtnMoleculeView.applyStyle(model)
    }
  }

  class HeaderWitBtnMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerWithBtnMoleculeView: HeaderWithBtnMoleculeView = itemView.findViewById(R.id.header_with_btn_molecule_adapter_delegate)
  }

}
