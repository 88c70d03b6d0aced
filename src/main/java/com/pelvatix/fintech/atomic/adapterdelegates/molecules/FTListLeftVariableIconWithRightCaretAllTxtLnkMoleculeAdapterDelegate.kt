/*
 * Shows list rows whose molecule is named fmListLVImgRCAll, feeding them an
 * FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel. isForViewType claims a position by
 * molecule name. onCreateViewHolder then builds the view registered under that same name and
 * stamps its root with a fixed id. The nested holder finds the molecule view through that id once,
 * and onBindViewHolder reuses it on every bind. So the name in isForViewType, the name passed to
 * ViewHelper and the id used by the holder must stay in step.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRightCaretBodyTextMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class FTListLeftVariableIconWithRightCaretAllTxtLnkMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, so "FMLISTLVIMGRCALL" is claimed here too. If either the
        // molecule or its name is null, the result is false.
        return items[position].molecule?.moleculeName?.equals("fmListLVImgRCAll", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The holder cast holds only for holders made by this delegate. The model cast needs the
        // parsed molecule to be this body-text model class, or it throws ClassCastException.
        val viewHolder = holder as FTListLeftVariableIconWithRightCaretAllTxtLnkMoleculeViewHolder
        val moleculeModel = items[position].molecule as FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel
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
        // If ViewHelper has no view for this name, !! throws NullPointerException while the row is
        // being created.
        val itemView = ViewHelper.getView("fmListLVImgRCAll", context)!!.apply {
            id = R.id.ft_list_left_variable_icon_with_right_caret_all_txt_lnk_molecule_adapter_delegate
        }
        return FTListLeftVariableIconWithRightCaretAllTxtLnkMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, itemView))
    }

    class FTListLeftVariableIconWithRightCaretAllTxtLnkMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * If the root were given a different id, this lookup would find no view and the holder
         * could not be built.
         */
        val moleculeView: FTListLeftVariableIconWithRightCaretBodyTextMoleculeView =
            itemView.findViewById(R.id.ft_list_left_variable_icon_with_right_caret_all_txt_lnk_molecule_adapter_delegate)
    }
}
