/*
 * Turns rows whose molecule is named "headerH2BtnTny" into header views with a tiny button and
 * body text, in a RecyclerView built from delegates. The form validator given to the constructor
 * goes both to the base delegate and to ViewHelper when the view is built. onCreateViewHolder tags
 * the built view with a fixed id that the holder resolves once. onBindViewHolder applies
 * item-level styling to the row before applying the molecule model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderH2TinyButtonBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderH2TinyButtonBodyTextMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class HeaderH2TinyButtonBodyTextMoleculeAdapterDelegate(
  isList: Boolean,
  atomicFormValidator: AtomicFormValidator?,
): BaseAdapterDelegate<List<DelegateModel>>(
  isList,
  atomicFormValidator
) {
  override fun isForViewType(
    items: List<DelegateModel>,
    position: Int,
  ): Boolean {
    // Whole-string match that ignores case, so "headerh2btntny" is picked but "headerH2" is not.
    return items[position].molecule?.moleculeName?.equals("headerH2BtnTny", true) == true
  }

  override fun onCreateViewHolder(
    context: Context,
    items: List<DelegateModel>,
    parent: ViewGroup,
  ): RecyclerView.ViewHolder? {
    return HeaderH2TinyButtonBodyTextMoleculeViewHolder(
      getDelegateViewWithMatchParentParams(context,
        ViewHelper.getView("headerH2BtnTny", context, atomicFormValidator)!!
          .apply { this.id = R.id.header_h2_tiny_button_body_text_molecule_adapter_delegate }
      )
    )
  }

  /**
   * Payloads are not read, so every bind reapplies the full model.
   */
  override fun onBindViewHolder(
    context: Context,
    items: List<DelegateModel>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: List<Any>,
  ) {
    (holder as HeaderH2TinyButtonBodyTextMoleculeViewHolder).run {
      // Fails with a cast error if a row with this name holds a different model type.
      val model = items[position].molecule as HeaderH2TinyButtonBodyTextMoleculeModel
      val delegateModel = items[position]
      applyItemLevelStyling(
        context,
        delegateModel,
        this.itemView,
      )
      moleculeView.applyStyle(model)
    }
  }

  class HeaderH2TinyButtonBodyTextMoleculeViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val moleculeView: HeaderH2TinyButtonBodyTextMoleculeView =
      view.findViewById(R.id.header_h2_tiny_button_body_text_molecule_adapter_delegate)
  }

}
