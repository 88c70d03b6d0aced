/*
 * Adapter delegate for items whose molecule name equals "bgImageHeadlineBodyButton", ignoring
 * case. onCreateViewHolder gets the view from ViewHelper, tags it with an id and wraps it full
 * width with the base helper. onBindViewHolder reapplies item-level arrow styling and then the
 * molecule's own style. Unlike the container delegate, it does not clear the view before styling.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.BgImageHeadlineBodyButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.BgImageHeadlineBodyButtonMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class BgImageHeadlineBodyButtonMoleculeAdapterDelegate constructor(isList : Boolean, atomicFormValidator: AtomicFormValidator?):
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or molecule name makes the comparison false, so the item is not claimed.
        return items[position].molecule?.moleculeName?.equals("bgImageHeadlineBodyButton", true) == true
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The result is asserted non-null. The id lets MoleculeViewHolder find this view inside
        // the wrapper returned below.
        val moleculeView = ViewHelper.getView("bgImageHeadlineBodyButton", context, atomicFormValidator)!!
        moleculeView.id = R.id.bgimage_headline_body_button_molecule_adapter_delegate
        val wrapperView = getDelegateViewWithMatchParentParams(context, moleculeView)
        return MoleculeViewHolder(wrapperView)
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts assume this position passed isForViewType; otherwise a ClassCastException is
        // thrown.
        val moleculeViewHolder = holder as MoleculeViewHolder
        val moleculeModel = items[position].molecule as BgImageHeadlineBodyButtonMoleculeModel
        val delegateModel = items[position]
        // Runs before applyStyle; it also registers a layout listener that repositions the arrow
        // after each layout.
        applyItemLevelStyling(context, delegateModel, moleculeViewHolder.itemView)
        moleculeViewHolder.view.applyStyle(moleculeModel)
    }

    /**
     * The lookup runs once at creation, so every bind of a recycled holder styles the same view
     * instance.
     */
    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: BgImageHeadlineBodyButtonMoleculeView
        init {
            view = itemView.findViewById(R.id.bgimage_headline_body_button_molecule_adapter_delegate)
        }
    }
}
