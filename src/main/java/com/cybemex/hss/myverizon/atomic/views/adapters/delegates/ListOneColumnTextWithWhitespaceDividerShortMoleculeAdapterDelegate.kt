/*
 * Builds and binds the RecyclerView row for molecules named list1CTxtDiv1, as one delegate of a
 * larger adapter. ViewHelper creates the view from that same name and it gets a fixed id. The
 * holder then finds it again by that id, so the name, the id and the lookup must all agree. On
 * each bind, an unset item style defaults to SHORTDIVIDER. After that the base class applies
 * item-level styling, and the molecule view styles itself from the model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnTextWithWhitespaceDividerShortMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListOneColumnTextWithWhitespaceDividerShortMoleculeView

open class ListOneColumnTextWithWhitespaceDividerShortMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * The match ignores case; a null molecule or null name gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        items[position].molecule?.moleculeName?.equals("list1CTxtDiv1",true) ?: false


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
        ) {
        // These casts throw ClassCastException if the holder or model belongs to another delegate,
        // so they rely on isForViewType accepting only this model's name.
        val viewHolder = holder as ListOneColumnTextWithWhitespaceDividerShortMoleculeViewHolder
        val model = items[position].molecule as ListOneColumnTextWithWhitespaceDividerShortMoleculeModel

            // Only ListItemStyle.NULL is replaced, so a style given by data stays. The default is
            // written into the shared DelegateModel, so later binds find it already set.
            if(items[position].style == ListItemStyle.NULL){
                items[position].style = ListItemStyle.SHORTDIVIDER
            }
            applyItemLevelStyling(context, items[position], viewHolder.itemView)
            viewHolder.listOneColumnTextWithWhitespaceDividerShortMoleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException when ViewHelper returns no view for "list1CTxtDiv1";
        // this name must match the one in isForViewType.
        val view = ViewHelper.getView("list1CTxtDiv1", context)!!
        view.id = R.id.list_one_column_text_with_whitespace_divider_short_molecule_adapter_delegate
        return ListOneColumnTextWithWhitespaceDividerShortMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))

    }
    class ListOneColumnTextWithWhitespaceDividerShortMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The declared type means the view found by this id must be a
         * ListOneColumnTextWithWhitespaceDividerShortMoleculeView, or holder creation fails with a
         * cast error.
         */
        val listOneColumnTextWithWhitespaceDividerShortMoleculeView: ListOneColumnTextWithWhitespaceDividerShortMoleculeView = itemView.findViewById(R.id.list_one_column_text_with_whitespace_divider_short_molecule_adapter_delegate)
    }
}
