/*
 * Lets a list adapter show molecules named ftRoundImageWithBadgeHeadlineBodyWithTag, the tagged
 * form of the rounded-image badge row. Each position is matched by name, and a molecule view is
 * built once per holder with a fixed id and wrapped in match-parent params. On each bind,
 * item-level styling is applied to the row, then the model is applied to the molecule view.
 * Binding ignores payloads, so every rebind restyles the whole row from the model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    /**
     * The match ignores case, and a null molecule never matches, because null.equals with a
     * non-null string gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        items[position].molecule?.moleculeName.equals("ftRoundImageWithBadgeHeadlineBodyWithTag", true)

    class FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextWithTagMoleculeViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        // This lookup depends on the id that onCreateViewHolder assigns; if that id changed,
        // findViewById would return null and this non-null property could not be set.
        val moleculeView: FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView =
            itemView.findViewById(R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_with_tag_molecule_adapter_delegate)
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // RecyclerView gives this delegate only holders that its own onCreateViewHolder made,
        // which is what makes this cast hold.
        val holderView =
            holder as FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextWithTagMoleculeViewHolder
        val model =
            items[position].molecule as FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel
        // Styling is applied to the outer item view first, and then the molecule view is styled
        // from the model.
        applyItemLevelStyling(context, items[position], holderView.itemView)
        holderView.moleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! fails with NullPointerException if ViewHelper knows no view for this name.
        val view = ViewHelper.getView("ftRoundImageWithBadgeHeadlineBodyWithTag", context)!!.apply {
            id =
                R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_with_tag_molecule_adapter_delegate
        }
        return FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextWithTagMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, view)
        )
    }
}
