/*
 * Plugs carousel molecules into a delegate-based RecyclerView adapter. isForViewType claims rows
 * named "infoCarousel" or "FTCarouselStepper". onCreateViewHolder builds one
 * InfoCarouselMoleculeView sized to the parent's inner width and tags it with a fixed id, so
 * CarouselViewHolder can find it inside the wrapped view. onBindViewHolder styles that view from
 * the row's InfoCarouselMoleculeModel.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.InfoCarouselMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.InfoCarouselMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class InfoCarouselMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList, atomicFormValidator
    ) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Names match ignoring case, so "INFOCAROUSEL" also matches; a null molecule or null name
        // falls through to the else branch and ends as false.
        return if (items[position].molecule?.moleculeName?.equals(
                "infoCarousel",
                true
            ) == true
        ) {
            return true
        } else items[position].molecule?.moleculeName?.equals(
            "FTCarouselStepper",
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
        val carouselViewHolder =
            holder as CarouselViewHolder
        // Rows matched by either name, including "FTCarouselStepper", are cast to
        // InfoCarouselMoleculeModel here, so the cast throws ClassCastException if a row carries
        // another model type.
        val model = items[position].molecule as InfoCarouselMoleculeModel
        applyItemLevelStyling(context, items[position], carouselViewHolder.itemView)
        carouselViewHolder.carouselView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Width available inside the parent's horizontal padding
        var w = parent.width - parent.paddingLeft - parent.paddingRight
        // The "infoCarousel" view is built for both accepted names; the cast on the next line
        // throws if ViewHelper returns another view type.
        val view = ViewHelper.getView("infoCarousel", context, atomicFormValidator)
        (view as InfoCarouselMoleculeView).viewSize = w
        view.setId(R.id.carousel_molecule_adapter_delegate)
        return CarouselViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class CarouselViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val carouselView: InfoCarouselMoleculeView =
            itemView.findViewById(R.id.carousel_molecule_adapter_delegate)
    }
}
