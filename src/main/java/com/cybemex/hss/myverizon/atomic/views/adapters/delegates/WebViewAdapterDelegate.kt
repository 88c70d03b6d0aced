/*
 * Supplies RecyclerView rows for molecules named webview. The view from ViewHelper gets the
 * delegate id and is wrapped by getDelegateViewWithWrapContentParams, where the two-link and list
 * delegates use the match-parent variant. The holder finds the WebViewAtomView by that id. Binding
 * styles the wrapper from the DelegateModel before passing the WebViewAtomModel to the view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.WebViewAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.WebViewAtomView

open class WebViewAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class WebViewAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Relies on the id assigned in onCreateViewHolder; a null lookup fails when assigned to
         * this non-null property.
         */
        val webView: WebViewAtomView = itemView.findViewById(R.id.webview_atom_adapter_delegate)
    }
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("webview", true) == true
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as WebViewAtomViewHolder
        val model = items[position].molecule as (WebViewAtomModel)
        val delegateModel = items[position]
        // Item-level styling targets itemView, which is the wrapper, while applyStyle targets the
        // inner view found by id.
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.webView.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("webview", context)!!.apply { id = R.id.webview_atom_adapter_delegate }
        return WebViewAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }
}
