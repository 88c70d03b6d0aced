/*
 * Adapter delegate that claims carousel card rows, builds their view through ViewHelper.getView
 * with the name "ftCarouselCardContainer" and binds each row's FTCarouselCardMoleculeModel to the
 * card view. The view gets a fixed id at creation so the ViewHolder can find the card view again
 * inside the wrapper.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.FTCarouselCardMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTCarouselCardMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Cards of a card carousel. Claims rows whose molecule name is "ftCarouselCardContainer", ignoring case.
 */
open class FTCarouselCardMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A row with a null molecule or molecule name is not claimed, because the safe call yields
        // null, which is not true.
        return items[position].molecule?.moleculeName?.equals("ftCarouselCardContainer", true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The view holder finds the molecule view by this id.
        val view = ViewHelper.getView("ftCarouselCardContainer", context)!!.apply { id = R.id.ft_carousel_card_molecule_adapter_delegate }
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts assume this delegate claimed the row; any other holder or model type throws
        // ClassCastException.
        val viewHolder = holder as ViewHolder
        val moleculeModel = items[position].molecule as FTCarouselCardMoleculeModel
        // Row-level styling goes on the wrapper itemView, then the model is applied to the card
        // view itself.
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(moleculeModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup runs once per holder; if no view has that id, the cast of null to the card
         * view type throws.
         */
        val moleculeView = itemView.findViewById<View>(R.id.ft_carousel_card_molecule_adapter_delegate) as FTCarouselCardMoleculeView
    }
}
