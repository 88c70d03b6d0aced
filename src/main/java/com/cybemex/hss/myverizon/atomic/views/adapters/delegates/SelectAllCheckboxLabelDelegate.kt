/*
 * Renders a "selectAllCheckboxLabel" molecule as one RecyclerView row. isForViewType claims the
 * matching positions, onCreateViewHolder builds the view through ViewHelper and wraps it, and
 * onBindViewHolder applies item-level styling and then the model's own style. The view gets a
 * fixed id at creation so the holder can find it again.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.SelectAllCheckboxLabelModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.SelectAllCheckboxLabelView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class SelectAllCheckboxLabelDelegate constructor(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {


    /**
     * Claims the position only when the molecule is non-null and its name equals
     * "selectAllCheckboxLabel", ignoring case; a null molecule or null name gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return if (items[position] is DelegateModel && items[position].molecule is BaseModel) {
            items[position].molecule?.moleculeName?.equals(
                "selectAllCheckboxLabel", true
            ) ?: false
        } else false
    }

    // To initialize view holder with the molecule's view
    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The fixed id set here is what SelectAllCheckboxLabelViewHolder looks up; the trailing !!
        // makes creation throw a NullPointerException if ViewHelper returns no view.
        return ViewHelper.getView("selectAllCheckboxLabel", context, atomicFormValidator)
            ?.apply {
                this.id = R.id.select_all_checkbox_label_adapter_delegate
            }?.let {
                    SelectAllCheckboxLabelViewHolder(getDelegateViewWithWrapContentParams(context, it))
             }!!}


    // To bind values with UI Views inside view holder
    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts assume this holder came from onCreateViewHolder and the molecule is a
        // SelectAllCheckboxLabelModel; anything else throws ClassCastException.
        val vh = holder as SelectAllCheckboxLabelViewHolder
        val model = items[position].molecule as SelectAllCheckboxLabelModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, vh.itemView)
        vh.selectAllCheckboxLabel.applyStyle(model)
    }


    class SelectAllCheckboxLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById matches itemView itself or any descendant, so the inner view is found
         * whether or not the delegate wrapper added a parent around it.
         */
        val selectAllCheckboxLabel : SelectAllCheckboxLabelView = itemView.findViewById(R.id.select_all_checkbox_label_adapter_delegate)
    }

}
