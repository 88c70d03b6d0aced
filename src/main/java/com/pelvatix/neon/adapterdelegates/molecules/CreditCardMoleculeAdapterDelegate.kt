/*
 * Renders molecules named "creditCard" as CreditCardMoleculeView rows. Creation asks ViewHelper
 * for that view and stamps R.id.credit_card_adapter_delegate on it, and the holder finds the card
 * by that id. Each bind applies DelegateModel styling to the row, then CreditCardMoleculeModel
 * styling to the card view.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.CreditCardMoleculeModel
import com.pelvatix.neon.views.molecules.CreditCardMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class CreditCardMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Example: a moleculeName of "CREDITCARD" returns true, "creditCards" returns false, and
        // null returns false.
        return items[position].molecule?.moleculeName?.equals("creditCard",true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as CreditCardMoleculeViewHolder

        // The same list entry is read twice: once for its molecule and once for the DelegateModel
        // itself.
        val item = items[position].molecule as CreditCardMoleculeModel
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
        val view = ViewHelper.getView("creditCard", context)!!
        view.id = R.id.credit_card_adapter_delegate
        // The holder receives the view returned by getDelegateViewWithMatchParentParams rather
        // than the bare view, and it finds the card inside it by id.
        return CreditCardMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class CreditCardMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val view: CreditCardMoleculeView = itemView.findViewById<CreditCardMoleculeView>(R.id.credit_card_adapter_delegate)
    }
}
