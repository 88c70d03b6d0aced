/*
 * Lets a recycler list show molecules named "buttonAlertCenter". isForViewType claims matching
 * rows, onCreateViewHolder builds the view through ViewHelper, and onBindViewHolder styles each
 * row first from its DelegateModel and then from the molecule model. The id given to the view at
 * creation is the one the view holder looks up, which ties the two steps together.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.AlertCenterButtonMoleculeModel
import com.pelvatix.neon.views.molecules.AlertCenterButtonMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class AlertCenterButtonMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case is ignored, so "ButtonAlertCenter" matches too. A null molecule or name yields
        // null, and null == true is false, so such rows are left to other delegates.
        return items[position].molecule?.moleculeName?.equals("buttonAlertCenter",true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The casts rely on isForViewType having matched this position; any other holder or model
        // type throws ClassCastException.
        val viewHolder = holder as AlertCenterButtonMoleculeViewHolder

        val item = items[position].molecule as AlertCenterButtonMoleculeModel
        val delegateModel = items[position]

        val view = viewHolder.itemView
        applyItemLevelStyling(context, delegateModel, view)

        viewHolder.view.applyStyle(item)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns no view for this name.
        val buttonView = ViewHelper.getView("buttonAlertCenter", context)!!
        buttonView.id = R.id.ft_state_button_molecule_adapter_delegate
        return AlertCenterButtonMoleculeViewHolder(getDelegateViewWithMatchParentParams(context,buttonView))
    }

    class AlertCenterButtonMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val view: AlertCenterButtonMoleculeView = itemView.findViewById<AlertCenterButtonMoleculeView>(R.id.ft_state_button_molecule_adapter_delegate)

    }
}
