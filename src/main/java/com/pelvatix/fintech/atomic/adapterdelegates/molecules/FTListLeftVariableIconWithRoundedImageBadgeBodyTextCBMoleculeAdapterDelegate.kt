/*
 * Shows list rows whose molecule is named ftRoundImageWithBadgeHeadlineBodyCheckbox. The class is
 * open for subclasses to override its steps. Selection is by that name, ignoring case.
 * onCreateViewHolder builds the view registered under the name, tags its root with a fixed id and
 * hands it to the nested holder, which resolves the molecule view by that id. onBindViewHolder
 * casts the holder and the model, styles the row through applyItemLevelStyling and then calls
 * applyStyle on the molecule view with the model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // With ignoreCase set to true, "ftroundimagewithbadgeheadlinebodycheckbox" matches as
        // well. A null molecule or name gives false rather than an exception.
        return items[position].molecule?.moleculeName?.equals(
            "ftRoundImageWithBadgeHeadlineBodyCheckbox",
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
        // This works only with holders from this delegate's onCreateViewHolder. A subclass that
        // returns another holder type must also override this method.
        val viewHolder =
            holder as FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextCBMoleculeViewHolder
        // This throws ClassCastException if the molecule with this name was not built as the
        // checkbox model class.
        val moleculeModel =
            items[position].molecule as FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel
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
        // The !! throws if ViewHelper returns null. The id set on the root must be the same one
        // the holder passes to findViewById.
        val itemView =
            ViewHelper.getView("ftRoundImageWithBadgeHeadlineBodyCheckbox", context)!!.apply {
                id =
                    R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_text_cb_molecule_adapter_delegate
            }
        return FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextCBMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, itemView)
        )
    }

    class FTListLeftVariableIconWithRoundedImageBadgeWithRightCaretBodyTextCBMoleculeViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is resolved once per holder and reused across binds. findViewById matches the root
         * itself because its id was set during creation.
         */
        val moleculeView: FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeView =
            itemView.findViewById(
                R.id.ft_list_left_variable_icon_with_rounded_image_badge_body_text_cb_molecule_adapter_delegate
            )
    }
}
