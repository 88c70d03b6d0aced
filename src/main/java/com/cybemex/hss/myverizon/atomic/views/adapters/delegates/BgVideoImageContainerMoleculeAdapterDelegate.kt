/*
 * Shows list items whose molecule is named bgVideoImageContainer as a background video/image
 * molecule view. isForViewType selects those items. onCreateViewHolder builds the view through
 * ViewHelper, passing the form validator, gives it a fixed id and wraps it with match-parent
 * layout params. The view holder finds the molecule view once by that id. Each onBindViewHolder
 * call styles the row from the DelegateModel, clears the molecule view's children and then
 * restyles it from the molecule model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.BgVideoImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.BgVideoImageMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class BgVideoImageContainerMoleculeAdapterDelegate(isList : Boolean, atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name match ignores case, so "BgVideoImageContainer" also matches; a null molecule or
        // a null name gives false.
        return items[position].molecule?.moleculeName?.equals("bgVideoImageContainer", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as BgVideoImageContainerMoleculeViewHolder).let {
            // Throws ClassCastException if a molecule with this name is not a
            // BgVideoImageMoleculeModel.
            val item = items[position].molecule as BgVideoImageMoleculeModel
            val delegateModel = items[position]
            applyItemLevelStyling(context, delegateModel, it.itemView)
            // Clears child views left from an earlier bind of this recycled holder before
            // applyStyle runs again.
            it.moleculeView.removeAllViews()
            it.moleculeView.applyStyle(item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns no view for this name.
        return BgVideoImageContainerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, ViewHelper.getView("bgVideoImageContainer", context, atomicFormValidator)!!
                .apply {
        // Must stay equal to the id that the view holder looks up.
        this.id = R.id.bg_video_image_container_molecule_adapter_delegate
    }))
    }

    class BgVideoImageContainerMoleculeViewHolder(view: View) :  RecyclerView.ViewHolder(view) {
        /**
         * findViewById also checks the view itself, so the lookup works whether the molecule view
         * is the item view or a child of it.
         */
        val moleculeView: BgVideoImageMoleculeView<BgVideoImageMoleculeModel> = view.findViewById(R.id.bg_video_image_container_molecule_adapter_delegate)
    }
}
