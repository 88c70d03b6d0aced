/*
 * Lets a delegate-driven RecyclerView adapter show the stacked overlapped round images molecule.
 * It claims rows whose molecule name is "ftStackedOverlappedImage", builds the view through
 * ViewHelper under that same key, and on bind applies row styling and then the model's own style.
 * The id set at creation is what the holder later looks up.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTHorizontalStackedOverlappedRoundImagesMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTHorizontalStackedOverlappedRoundImagesMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTHorizontalStackedOverlappedRoundImagesMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * The match ignores case, so "FTStackedOverlappedImage" also claims the row; a null molecule
     * or null name skips the let and returns false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        items[position].molecule?.moleculeName?.let {
            return it.equals("ftStackedOverlappedImage", ignoreCase = true)
        }
        return false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns null for this key, so the key must stay the same as
        // the one tested in isForViewType.
        val ftHorizontalStackedOverlappedRoundImagesMoleculeView = ViewHelper.getView("ftStackedOverlappedImage", context)!!
        // The id must be set before the holder is built, because the holder's field calls
        // findViewById as soon as it is constructed.
        ftHorizontalStackedOverlappedRoundImagesMoleculeView.id = R.id.ft_horizontal_stacked_overlapped_round_images_molecule_adapter_delegate
        return FTHorizontalStackedOverlappedRoundImagesMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, ftHorizontalStackedOverlappedRoundImagesMoleculeView))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as FTHorizontalStackedOverlappedRoundImagesMoleculeViewHolder
        // Both casts rely on isForViewType having picked this delegate; a molecule of another type
        // under the same name throws ClassCastException.
        val model = items[position].molecule as FTHorizontalStackedOverlappedRoundImagesMoleculeModel
        // Row-level styling goes on the holder's outer itemView first, and only then does the
        // molecule view style itself from the model.
        applyItemLevelStyling(context!!, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class FTHorizontalStackedOverlappedRoundImagesMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById also checks itemView itself, so the lookup succeeds whether or not the
         * helper put the view inside a parent.
         */
        val view: FTHorizontalStackedOverlappedRoundImagesMoleculeView = itemView.findViewById(R.id.ft_horizontal_stacked_overlapped_round_images_molecule_adapter_delegate)
    }
}
