/*
 * Lets a list adapter show molecules named ftNotificationBanner. Its constructor takes only
 * isList, so the base delegate is built without a form validator. Each holder gets a banner view
 * from ViewHelper, wrapped in match-parent params, and every bind styles the row and then the
 * banner from its model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FtNotificationBannerMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTNotificationBannerMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/**
 * Extends the BaseAdapterDelegate with appropriate models
 */
class FTNotificationBannerMoleculeAdapterDelegate(isList: Boolean) :
        BaseAdapterDelegate<List<DelegateModel>>(isList) {


    class FtNotificationBannerMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The banner view is looked up once, when the holder is made, and reused on every later
         * bind.
         */
        val view: FTNotificationBannerMoleculeView = itemView.findViewById(R.id.ft_notification_banner_adapter_delegate)
    }

    /**
     * Case is ignored, so "FTNOTIFICATIONBANNER" also matches; a null molecule does not.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
            items[position].molecule?.moleculeName.equals("ftNotificationBanner", true)

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val holderView = holder as FtNotificationBannerMoleculeViewHolder
        // The model cast throws ClassCastException if this molecule name carries another model
        // type.
        val model = items[position].molecule as FtNotificationBannerMoleculeModel
        applyItemLevelStyling(context, items[position], holderView.itemView)
        // Payloads are not read, so a partial rebind still reapplies the whole model.
        holderView.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
            context: Context,
            items: List<DelegateModel>,
            parent: ViewGroup,
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException when ViewHelper has no view for this name.
        val view = ViewHelper.getView("ftNotificationBanner", context)!!.apply {
            id = R.id.ft_notification_adapter_delegate
        }
        return FtNotificationBannerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }
}
