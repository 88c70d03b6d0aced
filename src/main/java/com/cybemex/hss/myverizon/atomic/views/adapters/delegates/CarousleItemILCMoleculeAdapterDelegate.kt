/*
 * Shows rows whose molecule is named "carouselItemILC" as a CarouselItemILCMoleculeView in a
 * wrap-content wrapper. This delegate is built without a form validator, and getView is called
 * without one. A holder is created once and then restyled on every bind, finding its inner view
 * through the id assigned at creation.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemILCMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.CarouselItemILCMoleculeView

/**
 * AdapterDelegate for [CarouselItemILCMoleculeModel]
 */
@Suppress("DEPRECATION")
class CarousleItemILCMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<@JvmSuppressWildcards DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case. A missing molecule or name makes the delegate decline the row
        // rather than throw.
        return items[position].molecule?.moleculeName?.equals("carouselItemILC", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {

        // The !! throws if the factory returns no view for this name.
        val carouselItemMoleculeView = ViewHelper.getView("carouselItemILC", context)!!
        // The holder looks the view up by this id after it has been placed inside the wrapper. A
        // missing id makes that lookup fail.
        carouselItemMoleculeView.id = R.id.carousel_item_ilc_adapter_delegate
        return CarouselItemILCMoleculeViewHolder(getDelegateViewWithWrapContentParams(context,carouselItemMoleculeView));
    }


    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val moleculeViewHolder = holder as CarouselItemILCMoleculeViewHolder;
        // This throws ClassCastException when a model whose name matched is not a
        // CarouselItemILCMoleculeModel.
        val moleculeModel = items[position].molecule as CarouselItemILCMoleculeModel;
        // Wrapper-level styling comes first, then the molecule's own style on the inner view.
        applyItemLevelStyling(context,items[position],moleculeViewHolder.itemView)
        moleculeViewHolder.moleculeView.applyStyle(moleculeModel);
    }

    class CarouselItemILCMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: CarouselItemILCMoleculeView = view.findViewById(R.id.carousel_item_ilc_adapter_delegate)
    }



}
