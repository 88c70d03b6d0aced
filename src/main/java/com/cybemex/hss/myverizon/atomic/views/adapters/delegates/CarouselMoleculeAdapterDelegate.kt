/*
 * Renders rows whose molecule is named "carousel" as a CarouselMoleculeView inside a
 * delegate-based RecyclerView adapter. isForViewType claims the row, onCreateViewHolder builds,
 * sizes and wraps the view once per holder, and onBindViewHolder restyles that holder for each
 * position it is reused for. The holder finds the inner view again through the id set at creation.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.CarouselMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**

 * AdapterDelegate for [CarouselMoleculeModel]

 */
@Suppress("DEPRECATION")
open class CarouselMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : @JvmSuppressWildcards BaseAdapterDelegate<List<@JvmSuppressWildcards DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<@JvmSuppressWildcards DelegateModel>, position: Int): Boolean {

        // The name is compared ignoring case, so "Carousel" also matches. A null molecule or null
        // name yields false instead of throwing, while a position outside items throws.
        return items[position].molecule?.moleculeName?.equals("carousel", true) ?: false

    }

    override fun onCreateViewHolder(context: Context, items: List<@JvmSuppressWildcards DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // Carousel items are sized to the parent's inner width
        val maximumSize = parent.width - parent.paddingLeft - parent.paddingRight
        // The cast throws if the factory returns null or another view type. The form validator
        // held by this delegate is handed to the factory.
        val carouselMoleculeView = ViewHelper.getView("carousel", context, this@CarouselMoleculeAdapterDelegate.atomicFormValidator) as CarouselMoleculeView
        // The width is set only here, never on bind, so a holder keeps the size its parent had
        // when the holder was created. For example, a 1080 px parent with 24 px padding on each
        // side gives 1032.
        carouselMoleculeView.viewSize = maximumSize
        // CarouselViewHolder finds the view by this id. Without it, the lookup returns null and
        // the holder's non-null property throws.
        carouselMoleculeView.id = R.id.carousel_molecule_adapter_delegate
        return CarouselViewHolder(getDelegateViewWithMatchParentParams(context,carouselMoleculeView))

    }

    override fun onBindViewHolder(context: Context, items: List<@JvmSuppressWildcards DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val carouselViewHolder = holder as CarouselViewHolder
        val carouselMoleculeModel = items[position].molecule as CarouselMoleculeModel
        // Item-level styling goes on the wrapper itemView before the carousel gets its own style.
        // The casts above throw if the holder or model did not come from this delegate's row type.
        applyItemLevelStyling(context,items[position],carouselViewHolder.itemView)
        carouselViewHolder.carouselView.applyStyle(carouselMoleculeModel)

    }

    class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val carouselView: CarouselMoleculeView = itemView.findViewById(R.id.carousel_molecule_adapter_delegate)
    }



}
