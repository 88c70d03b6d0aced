/*
 * Adapter delegate for items whose molecule name equals "bgImageContainer", ignoring case. The
 * holder is created once from ViewHelper and wrapped full width by the base helper. On each bind,
 * item-level arrow styling is reapplied, the container's children are cleared, and the molecule
 * model is applied again.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.BgImageContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.BgImageContainerMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class BgImageContainerMoleculeAdapterDelegate constructor(isList : Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The safe calls make an item with no molecule or no name return false rather than throw.
        return items[position].molecule?.moleculeName?.equals("bgImageContainer", true) == true
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The view from ViewHelper is asserted non-null. The id set next is what the holder uses
        // to find it again inside the wrapper.
        val moleculeView = ViewHelper.getView("bgImageContainer", context, atomicFormValidator)!!
        moleculeView.id = R.id.bg_image_container_molecule_adapter_delegate
        val layout = getDelegateViewWithMatchParentParams(context, moleculeView)
        return BgImageContainerMoleculeViewHolder(layout)
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts rely on isForViewType having matched this position; another holder or model
        // type throws ClassCastException.
        val moleculeViewHolder = holder as BgImageContainerMoleculeViewHolder
        val moleculeModel = items[position].molecule as BgImageContainerMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, moleculeViewHolder.itemView)
        // Clears the container so a recycled holder starts empty before applyStyle runs for the
        // new item.
        moleculeViewHolder.moleculeView.removeAllViews()
        moleculeViewHolder.moleculeView.applyStyle(moleculeModel)
    }

    /**
     * Looks the molecule view up by id once, when the holder is created, and reuses the reference
     * on every bind.
     */
    class BgImageContainerMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: BgImageContainerMoleculeView<BgImageContainerMoleculeModel>
        init {
            moleculeView = view.findViewById(R.id.bg_image_container_molecule_adapter_delegate)
        }
    }
}
