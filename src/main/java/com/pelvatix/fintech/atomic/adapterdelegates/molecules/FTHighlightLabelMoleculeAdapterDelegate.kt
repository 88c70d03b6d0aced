/*
 * Shows ftHighlightLabel molecules as RecyclerView rows. It follows the same claim, create and
 * bind steps as the other molecule delegates here. It differs in wrapping the created view through
 * getDelegateViewWithWrapContentParams instead of the match-parent variant.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.FTHighlightLabelMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTHighlightLabelMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/*
*  Molecule Adapter delegate for FTHighlightLabel molecule
* */
open class FTHighlightLabelMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList){

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or name gives false, and "ftHighlightLabel" is compared without regard
        // to case.
        return items[position].molecule?.moleculeName?.equals("ftHighlightLabel",ignoreCase = true)?:false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftHighlightLabel", context)!!
        // The holder finds moleculeView by this id, so the two must stay equal.
        view.id = R.id.ft_highlight_label_adapter_delegate
        return FTHighlightLabelMoleculeViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as FTHighlightLabelMoleculeViewHolder
        // The cast throws ClassCastException if a molecule with this name is some other model
        // type.
        val model: FTHighlightLabelMoleculeModel = items[position].molecule as FTHighlightLabelMoleculeModel
        // Item-level styling goes on the holder's root view first, and then the model's own style
        // goes on the label view inside it.
        applyItemLevelStyling(context, items[position], holder.itemView)
        holder.moleculeView.applyStyle(model)
    }

    class FTHighlightLabelMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: FTHighlightLabelMoleculeView = view.findViewById(R.id.ft_highlight_label_adapter_delegate)
    }
}
