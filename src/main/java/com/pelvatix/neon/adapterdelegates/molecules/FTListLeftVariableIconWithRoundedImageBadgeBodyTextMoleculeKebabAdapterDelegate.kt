/*
 * Serves molecules named "ftRoundImageWithBadgeHeadlineBodyKebab" in a RecyclerView. isForViewType
 * claims matching items and onCreateViewHolder inflates the molecule view under a fixed id. The
 * nested holder resolves the view once by that id, and onBindViewHolder casts the item's molecule
 * to its model and styles the view from it. This delegate passes no form validator to its base
 * class or to the view lookup.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel
import com.pelvatix.neon.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

@StabilityInferred(parameters = 1)
class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * A missing molecule or name yields null, which == true maps to false. The match ignores case,
     * so "FTROUNDIMAGEWITHBADGEHEADLINEBODYKEBAB" also counts.
     */
    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean =
        items[position].molecule?.moleculeName?.equals("ftRoundImageWithBadgeHeadlineBodyKebab", ignoreCase = true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The holder class keeps its RightCaret name even though it carries the Kebab view. The
        // cast fails with ClassCastException for a holder made by any other delegate.
        val listLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextMoleculeViewHolder = holder as FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextMoleculeViewHolder
        // This cast holds only if molecules with this name are parsed into
        // FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel.
        val model = items[position].molecule as FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel
        applyItemLevelStyling(context, items[position], listLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextMoleculeViewHolder.itemView)
        listLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextMoleculeViewHolder.moleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The lookup string must stay identical to the one in isForViewType, or the created view
        // would not match the items this delegate claims. The !! throws NullPointerException when
        // no view is returned.
        val view = ViewHelper.getView(
            "ftRoundImageWithBadgeHeadlineBodyKebab",
            context
        )!!.apply { id = R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_text_molecule_Kebab_adapter_delegate }
        return FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    @StabilityInferred(parameters = 0)
    class FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById also tests the view it is called on, so this resolves whether or not the
         * molecule view was wrapped. It is looked up once per holder, not on every bind.
         */
        val moleculeView : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabView = itemView.findViewById<FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabView>(R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_text_molecule_Kebab_adapter_delegate)
    }
}
