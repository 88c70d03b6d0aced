/*
 * Renders list rows whose molecule is named "footer" as footer container views in a RecyclerView
 * built from delegates. isForViewType picks the rows. onCreateViewHolder builds the view and tags
 * it with a fixed id, which the holder looks up once. onBindViewHolder restyles that view for each
 * position. Each bind also stores, per position, the hash of the footer's first child in a map
 * that lives as long as the delegate.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.FooterMoleculeContainerView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FooterMoleculeContainerAdapterDelegate(
  isList: Boolean,
  atomicFormValidator: AtomicFormValidator?,
): BaseAdapterDelegate<List<DelegateModel>>(
  isList,
  atomicFormValidator,
) {

  // Maps adapter position to the hash code of the footer's first child view
  private val hashOfView: MutableMap<Int, Int> = emptyMap<Int, Int>().toMutableMap()

  override fun isForViewType(
    items: List<DelegateModel>,
    position: Int,
  ): Boolean {
    // The match ignores case, so "Footer" matches; a null molecule or name gives false through the
    // == true check.
    return items[position].molecule?.moleculeName?.equals("footer", true) == true
  }

  override fun onCreateViewHolder(
    context: Context,
    items: List<DelegateModel>,
    parent: ViewGroup,
  ): RecyclerView.ViewHolder? {
    return FooterMoleculeContainerViewHolder(
      getDelegateViewWithMatchParentParams(
        context,
        ViewHelper.getView("footer", context, atomicFormValidator)!!.apply { id = R.id.footer_molecule_container_adapter_delegate }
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
    (holder as FooterMoleculeContainerViewHolder).run {
      // The cast is not checked, so a "footer" row carrying another model type throws here.
      val model = items[position].molecule as FooterMoleculeContainerModel
      val delegateModel = items[position]
      applyItemLevelStyling(
        context,
        delegateModel,
        this.itemView,
      )
      // Clears children left by an earlier bind of this recycled holder before the model is
      // applied, so getChildAt(0) below sees only this bind's content.
      footerView.removeAllViews()
      footerView.applyStyle(model)
      // If the footer has no child after styling, the map keeps any earlier value for this
      // position.
      footerView.getChildAt(0)?.let {
        hashOfView.set(position, it.hashCode())
      }
    }
  }

  class FooterMoleculeContainerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val footerView: FooterMoleculeContainerView = itemView.findViewById(R.id.footer_molecule_container_adapter_delegate)
  }

}
