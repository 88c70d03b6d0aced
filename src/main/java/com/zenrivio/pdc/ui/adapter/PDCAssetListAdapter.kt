/*
 * Shows PDCAsset entries in a RecyclerView, one row per asset with its displayable text and a
 * delete icon. Tapping the icon passes the row's position and its asset to the
 * OnPDCOptionSelectionListener, which decides what happens; the adapter removes nothing itself.
 * setData swaps the whole list and rebinds every row. addLinkable switches rows to render their
 * text as a clickable link, taking effect for rows bound after it is set.
 */
package com.zenrivio.pdc.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.utils.PDCAsset
import com.zenrivio.pdc.ui.utils.PDCUtils

class PDCAssetListAdapter(
    private var data: List<PDCAsset>,
    private val listener: OnPDCOptionSelectionListener,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?,
) : RecyclerView.Adapter<PDCAssetListAdapter.PDCAssetsViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first row view is
     * created; until then the link color lookup passes a null theme.
     */
    var mContext: Context? = null
    inner class PDCAssetsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val value: TextView
        val delete: ImageView

        init {
            value = itemView.findViewById(R.id.pdc_asset)
            delete = itemView.findViewById(R.id.pdc_delete)
        }
    }

    private fun onDeleteClicked(
        adapter: PDCAssetListAdapter,
        adapterPosition: Int,
        view: View
    ) {
        // Goes through the adapter passed in, which is this adapter when called from
        // onBindViewHolder.
        adapter.dispatchItemSelected(adapterPosition)
    }

    private fun dispatchItemSelected(adapterPosition: Int) {
        // Indexes the current data list, so the position must still lie within that list when the
        // tap happens.
        listener.onItemSelected(adapterPosition, data[adapterPosition])
    }

    private var linkable : Boolean = false

    fun addLinkable(addLinkable : Boolean) {
        linkable = addLinkable
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(updatedData: List<PDCAsset>) {
        this.data = updatedData
        notifyDataSetChanged()
    }

    /**
     * The position captured in the click lambda is the one from bind time, and it is passed
     * unchanged to the listener on tap.
     */
    override fun onBindViewHolder(holder: PDCAssetsViewHolder, position: Int) {
        val assetValue = data[position].displayableData
        holder.value.text = assetValue
        holder.delete.setOnClickListener {
            onDeleteClicked(this, position, it)
        }

        // When linkable, the plain text set above is replaced by a span that PDCUtils builds using
        // the same value as both text and URL. The span is colored with primaryActionTextColor and
        // given a transparent highlight, and LinkMovementMethod makes it respond to taps.
        if(linkable) {
            holder.value.setLinkTextColor(ResourcesCompat.getColor(holder.value.context.resources, R.color.primaryActionTextColor, mContext?.theme))
            holder.value.highlightColor = Color.TRANSPARENT
            holder.value.text = PDCUtils.getSpannableStringWithUrl(holder.value.context,assetValue, assetValue)
            holder.value.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDCAssetsViewHolder {
        mContext = parent.context
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.pdc_asset_list_item, parent, false)

        // Optional scaling of text sizes in the newly inflated row, skipped when no handler was
        // given.
        viewAdjustmentHandler?.adjustTextSize(itemView)

        return PDCAssetsViewHolder(itemView)
    }
}
