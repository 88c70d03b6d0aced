/*
 * Creates and binds the RecyclerView row for molecules named list1CTxtDiv2, as one delegate of a
 * larger adapter. ViewHelper builds the view from that name and it gets a fixed id. The holder
 * finds it by that id once, when it is constructed. Every bind forces the item style to
 * TALLDIVIDER, then runs the base class's item-level styling and the molecule view's own styling
 * from the model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnTextWithWhitespaceDividerTallMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListOneColumnTextWithWhitespaceDividerTallMoleculeView

open class ListOneColumnTextWithWhitespaceDividerTallMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * The comparison ignores case; a missing molecule or name yields false rather than an
     * exception.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        items[position].molecule?.moleculeName?.equals("list1CTxtDiv2",true) ?: false


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
        ) {
        // The holder and model casts throw ClassCastException on a mismatch, so this delegate must
        // only receive positions it claimed in isForViewType.
        val viewHolder = holder as ListOneColumnTextWithWhitespaceDividerTallMoleculeViewHolder
        val model = items[position].molecule as ListOneColumnTextWithWhitespaceDividerTallMoleculeModel

            // Unlike a default, this overwrites any style already on the item on every bind. The
            // value stays in the shared DelegateModel, and applyItemLevelStyling reads it next.
            items[position].style = ListItemStyle.TALLDIVIDER
            applyItemLevelStyling(context, items[position], viewHolder.itemView)
            viewHolder.listOneColumnTextWithWhitespaceDividerTallMoleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper has no view for "list1CTxtDiv2".
        val view = ViewHelper.getView("list1CTxtDiv2", context)!!
        view.id = R.id.list_one_column_text_with_whitespace_divider_tall_molecule_adapter_delegate
        return ListOneColumnTextWithWhitespaceDividerTallMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))

    }
    class ListOneColumnTextWithWhitespaceDividerTallMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This lookup succeeds only because onCreateViewHolder assigned the same id, and the found
         * view must be of the declared tall-divider type.
         */
        val listOneColumnTextWithWhitespaceDividerTallMoleculeView: ListOneColumnTextWithWhitespaceDividerTallMoleculeView = itemView.findViewById(R.id.list_one_column_text_with_whitespace_divider_tall_molecule_adapter_delegate)
    }
}
