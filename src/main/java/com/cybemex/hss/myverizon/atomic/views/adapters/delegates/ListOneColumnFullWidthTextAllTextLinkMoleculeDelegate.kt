/*
 * Binds rows for molecules named "list1CTxt" or "listNotificationAuth" to one directly constructed
 * view. Before styling, a bind of a PushNotificationStatusMoleculeModel rewrites the item's
 * actionModel from its current body text. As a result, the row's action follows the enable or
 * disable state on each bind. The holder finds the view again through the id set at creation.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.PushNotificationStatusMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeView

open class ListOneColumnFullWidthTextAllTextLinkMoleculeDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Either name matches, with case ignored; a null molecule or name gives false.
        return (items[position].molecule?.moleculeName?.equals(
                "list1CTxt", true) == true) || (items[position].molecule?.moleculeName?.equals(
                "listNotificationAuth", true) == true)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The view is built directly rather than through ViewHelper, and no form validator is
        // passed to this delegate.
        val view = ListOneColumnFullWidthTextAllTextLinkMoleculeView(context)
        view.id = R.id.list_one_column_full_width_text_all_text_and_link_molecule_adapter_delegate
        return ListOneColumnFullWidthTextAllLinkMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder: ListOneColumnFullWidthTextAllLinkMoleculeViewHolder = holder as ListOneColumnFullWidthTextAllLinkMoleculeViewHolder
        val itemViewModel = items[position].molecule as ListOneColumnFullWidthTextAllTextLinkMoleculeModel
        // Only PushNotificationStatusMoleculeModel has a branch; other models leave actionModel as
        // it is.
        when(itemViewModel){
            is PushNotificationStatusMoleculeModel -> items[position].actionModel =
                    if(itemViewModel.body?.text?.equals(itemViewModel.enableStatus) == true){
                        itemViewModel.enableAction
                    }else{
                        itemViewModel.disableAction
                    }
        }
        // organism is the same DelegateModel whose actionModel may have just been replaced.
        val organism = items[position]
        //Apply margin if defined on atomic item
        applyItemLevelStyling(context, organism, viewHolder.itemView)
        viewHolder.listOneColumnFullWidthTextAllLinkMoleculeView.
                applyStyle(itemViewModel)
    }

    class ListOneColumnFullWidthTextAllLinkMoleculeViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        val listOneColumnFullWidthTextAllLinkMoleculeView : ListOneColumnFullWidthTextAllTextLinkMoleculeView =
                itemView.findViewById(R.id.list_one_column_full_width_text_all_text_and_link_molecule_adapter_delegate)
    }
}
