/*
 * Lets a delegate-driven RecyclerView show items whose molecule name is "ftSlider". isForViewType
 * claims matching positions. onCreateViewHolder builds the slider view, tags it with a fixed id
 * and wraps it with match-parent sizing. onBindViewHolder styles it from the item's model. The id
 * is what lets the holder find the slider inside the wrapper.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTSliderMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTSliderMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTSliderMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    class FtSliderMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTSliderMoleculeView =
            itemView.findViewById(R.id.ft_slider_molecule_adapter_delegate)
    }


    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The comparison ignores case. A null molecule or name yields false.
        return items[position].molecule?.moleculeName.equals(
            "ftSlider",
            true
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as FtSliderMoleculeViewHolder
        // Assumes any molecule named "ftSlider" is this model class. Otherwise the cast throws.
        val model = items[position].molecule as FTSliderMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, vh.itemView)
        vh.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftSlider", context)!!
        // Must be set before the holder is built, because the holder looks this view up by id when
        // it is constructed.
        view.id = R.id.ft_slider_molecule_adapter_delegate
        val delegateView = getDelegateViewWithMatchParentParams(context, view)
        return FtSliderMoleculeViewHolder(delegateView)
    }
}
