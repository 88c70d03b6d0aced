/*
 * Shows rows whose molecule is named "idCard" as an IdCardMoleculeView. isForViewType picks the
 * row by name, and onCreateViewHolder builds the view and tags it with a fixed id. The holder
 * finds the view again by that id, and onBindViewHolder applies row styling and then the
 * IdCardMoleculeModel.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.IdCardMoleculeModel
import com.pelvatix.neon.views.molecules.IdCardMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class IdCardMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * The match ignores case, so "IDCARD" also matches; a null molecule gives false.
     */
    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean =
        items[position].molecule?.moleculeName.equals(
            "idCard",
            true
        )

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as IdCardMoleculeViewHolder

        // The cast is unchecked. Any molecule named "idCard" that is not an IdCardMoleculeModel
        // throws ClassCastException.
        val model = items[position].molecule as IdCardMoleculeModel

        val mDelegateModel = items[position]
        val view = holder.itemView
        super.applyItemLevelStyling(
            context,
            mDelegateModel,
            view
        )
        holder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val delegateView = getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView(
                "idCard",
                context
            )!!.apply {
                // A null from ViewHelper.getView throws NullPointerException at the !! before this
                // id is set. IdCardMoleculeViewHolder depends on this id.
                id = R.id.id_card_adapter_delegate
            }
        )

        return IdCardMoleculeViewHolder(
            delegateView
        )
    }


    class IdCardMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * findViewById also checks itemView itself, so the lookup finds the view whether it is the
         * item root or a child of it.
         */
        val view: IdCardMoleculeView =
            itemView.findViewById<IdCardMoleculeView>(R.id.id_card_adapter_delegate)
    }
}
