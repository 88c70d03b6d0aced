/*
 * Maps items whose molecule name is sampleOne onto SampleOneMoleculeView rows. Creation builds the
 * view by that name and gives it the sampleone id, which the holder uses to find it again. Binding
 * then casts the molecule to SampleOneMoleculeModel and applies its style.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.SampleOneMoleculeModel
import com.pelvatix.neon.views.molecules.SampleOneMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/**
 * Adapter delegate for [SampleOneMoleculeView]
 */
open class SampleOneMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("sampleOne",ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView("sampleOne", context)!!.apply { id = R.id.sampleone_adapter_delegate }
        return SampleOneMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val tmpHolder = holder as SampleOneMoleculeViewHolder
        // isForViewType checks only the name, so an item named sampleOne whose molecule is of
        // another class fails here with a ClassCastException.
        val model = items[position].molecule as SampleOneMoleculeModel
        applyItemLevelStyling(context, items[position], tmpHolder.itemView)
        tmpHolder.view.applyStyle(model)
    }

    class SampleOneMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * findViewById also checks the view it is called on, so this lookup finds the view whether
         * or not the helper wrapped it.
         */
        val view: SampleOneMoleculeView =
            itemView.findViewById<SampleOneMoleculeView>(R.id.sampleone_adapter_delegate)
    }
}
