/*
 * Adapter delegate for list items whose molecule name is informationBannerView, ignoring case. It
 * creates the banner view with a fixed id, wraps it in a view holder, and on bind styles the row
 * from the item and the banner from its molecule. The holder finds the banner through the id that
 * onCreateViewHolder sets, so the two must keep the same id.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.WimtInfoMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.WimtInfoMoleculeView

class WimtInfoMoleculeAdapterdelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {


    /**
     * A null molecule or name makes the safe call yield null, and a null receiver never equals a
     * non-null string, so such items go to other delegates.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        (items[position].molecule?.moleculeName.equals(
            "informationBannerView",
            true
        ))

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as MoleculeViewHolder

        // Assumes every informationBannerView molecule is a WimtInfoMoleculeModel; any other type
        // makes this cast throw.
        val model: WimtInfoMoleculeModel = items[position].molecule as WimtInfoMoleculeModel
        val delegateModel = items[position]



            applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
            viewHolder.view.applyStyle(model)

    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if no view is returned for this name; the id set next is the one
        // MoleculeViewHolder looks up.
        val delegateView = ViewHelper.getView("informationBannerView", context)!!
        delegateView.id = R.id.wimt_info_molecule_adapter_delegate
        return MoleculeViewHolder(getDelegateViewWithWrapContentParams(context, delegateView))
    }

    class MoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view: WimtInfoMoleculeView = itemView.findViewById(R.id.wimt_info_molecule_adapter_delegate)
    }

}
