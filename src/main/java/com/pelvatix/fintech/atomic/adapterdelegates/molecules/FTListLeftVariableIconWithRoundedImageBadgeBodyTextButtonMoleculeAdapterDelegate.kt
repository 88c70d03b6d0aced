/*
 * Shows list rows whose molecule is named ftRoundImageWithBadgeHeadlineBodyButton. The class is
 * open, so a subclass can replace any of its steps. isForViewType picks positions by that name,
 * ignoring case. onCreateViewHolder builds the named view, gives its root a fixed id and wraps it
 * in the nested holder. onBindViewHolder then casts that holder and the model, applies item-level
 * styling to the row and passes the model to the molecule view's applyStyle.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matching ignores case, so "FTROUNDIMAGEWITHBADGEHEADLINEBODYBUTTON" selects this
        // delegate. A null molecule or name yields false through the elvis.
        return items[position].molecule?.moleculeName?.equals(
            "ftRoundImageWithBadgeHeadlineBodyButton",
            true
        ) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // A subclass that overrides onCreateViewHolder must still return this holder type, or this
        // cast throws ClassCastException unless bind is overridden too.
        val viewHolder =
            holder as FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextButtonMoleculeViewHolder
        // This cast requires a molecule with the matched name to have been built as
        // FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel.
        val moleculeModel =
            items[position].molecule as FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel
        items[position].let {
            applyItemLevelStyling(context, it, viewHolder.itemView)
        }
        viewHolder.moleculeView.applyStyle(moleculeModel)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! turns a missing view for this name into a NullPointerException at creation time
        // rather than a failure later during bind.
        val itemView =
            ViewHelper.getView("ftRoundImageWithBadgeHeadlineBodyButton", context)!!.apply {
                id =
                    R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_text_button_molecule_adapter_delegate
            }
        return FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextButtonMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, itemView)
        )
    }

    class FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextButtonMoleculeViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is looked up once per holder, using the id given to the root in onCreateViewHolder;
         * findViewById checks the view itself before its children.
         */
        val moleculeView: FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeView =
            itemView.findViewById(
                R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_text_button_molecule_adapter_delegate
            )
    }
}
