/*
 * Lets a list adapter show molecules named ftRoundImageWithBadgeHeadlineBody. isForViewType claims
 * a position by that name, and onCreateViewHolder builds the molecule view, gives it an id and
 * wraps it in a match-parent container. onBindViewHolder then styles that view from the item's
 * model. The view holder finds the molecule view by the same id, so the id set in
 * onCreateViewHolder and the one in the holder must stay equal.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?,
) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    /**
     * The name is compared ignoring case, so "FTROUNDIMAGEWITHBADGEHEADLINEBODY" also matches. If
     * molecule is null, the name is null, and a null string's equals against a non-null string is
     * false, so other delegates handle that item.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        items[position].molecule?.moleculeName.equals("ftRoundImageWithBadgeHeadlineBody", true)

    class FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // findViewById also matches the item view itself, so this works whether the molecule view
        // is the root or sits inside the wrapper.
        val moleculeView: FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView =
            itemView.findViewById(R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_text_molecule_adapter_delegate)
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val holderView =
            holder as FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextMoleculeViewHolder
        // This cast throws ClassCastException if a molecule with this name is not of this model
        // type.
        val model =
            items[position].molecule as FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel
        // This step runs on the whole item view, and before applyStyle styles the inner molecule
        // view.
        addRemoveArrowImageViewForListItems(items[position], holderView.itemView)
        holderView.moleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView("ftRoundImageWithBadgeHeadlineBody", context)!!.apply {
                id =
                    R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_text_molecule_adapter_delegate
            }
        return FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, view)
        )
    }
}
