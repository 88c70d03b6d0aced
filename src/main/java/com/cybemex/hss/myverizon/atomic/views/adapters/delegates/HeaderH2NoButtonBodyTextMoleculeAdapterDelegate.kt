/*
 * Shows rows whose molecule is named "headerH2" as header-with-body-text molecule views in a
 * RecyclerView built from delegates. isForViewType selects rows by name. onCreateViewHolder wraps
 * a freshly built view whose id the holder later resolves. onBindViewHolder applies row-level
 * styling first and then the molecule model. No form validator is passed to the base class or to
 * ViewHelper.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderH2NoButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderH2NoButtonsBodyTextMoleculeView

open class HeaderH2NoButtonBodyTextMoleculeAdapterDelegate(
  isList: Boolean,
): BaseAdapterDelegate<List<DelegateModel>>(
  isList
) {
  override fun isForViewType(
    items: List<DelegateModel>,
    position: Int,
  ): Boolean {
    // Compares the whole string and ignores case, so "headerH2BtnTny" does not match; a missing
    // molecule or name yields false.
    return items[position].molecule?.moleculeName?.equals("headerH2", true) == true
  }

  override fun onCreateViewHolder(
    context: Context,
    items: List<DelegateModel>,
    parent: ViewGroup,
  ): RecyclerView.ViewHolder? {
    return HeaderH2NoButtonBodyMoleculeViewHolder(
      getDelegateViewWithMatchParentParams(
        context,
        ViewHelper.getView("headerH2", context)!!
          .apply {
            // The holder finds the molecule view by this id inside the wrapper, so both places
            // must use the same id.
            id = R.id.header_container_molecule_adapter_delegate
          }
      )
    )
  }

  override fun onBindViewHolder(
    context: Context,
    items: List<DelegateModel>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: List<Any>,
  ) {
    (holder as HeaderH2NoButtonBodyMoleculeViewHolder).run {
      // The cast is not checked; a "headerH2" row with a different model type throws here.
      val model = items[position].molecule as HeaderH2NoButtonsBodyTextMoleculeModel
      val delegateModel = items[position]
      applyItemLevelStyling(
        context,
        delegateModel,
        this.itemView,
      )
      moleculeView.applyStyle(model)
    }
  }

  class HeaderH2NoButtonBodyMoleculeViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val moleculeView: HeaderH2NoButtonsBodyTextMoleculeView =
      view.findViewById(R.id.header_container_molecule_adapter_delegate)
  }

}
