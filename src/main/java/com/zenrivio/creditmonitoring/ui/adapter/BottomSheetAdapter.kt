/*
 * Lists alert groups in a bottom sheet, with one row per map entry: the key names the group and
 * the list holds its alerts. setData replaces the map and the row count together, then redraws
 * every row. onBindViewHolder looks up the key and list by row index, turns a known category key
 * into a localized title, shows a pluralized alert count and sends row taps to the listener.
 * onCreateViewHolder inflates each row and passes it to the optional handler's adjustTextSize.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.databinding.BottomsheetAlertTypeRowItemBinding
import com.zenrivio.creditmonitoring.ui.listeners.OnCreditAlertGroupItemClickListener
import com.zenrivio.creditmonitoring.util.AlertCategory

class BottomSheetAdapter(
   mContext: Context, mValues: Map<String, List<Alerts>>, onCreditAlertGroupItemClickListener: OnCreditAlertGroupItemClickListener
    ,private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<BottomSheetAdapter.ViewHolder>() {
    private var context = mContext
    private var data = mValues
    private var listener = onCreditAlertGroupItemClickListener
    /**
     * getItemCount returns this value, and it stays 0 until setData runs, so the map passed to the
     * constructor shows no rows by itself.
     */
    private var count = 0
    override fun getItemCount(): Int {
        return count
    }

    /**
     * Sets the map and the count together, so getItemCount and the index lookups in
     * onBindViewHolder agree on the size; notifyDataSetChanged rebinds every row.
     */
    fun setData(data: Map<String, List<Alerts>>) {
        this.data = data
        count = data.size
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because the row was inflated against the RecyclerView parent with
        // attachToRoot false, which gives it RecyclerView.LayoutParams.
        val params: ViewGroup.MarginLayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the last row gets the large bottom margin; with three groups, position 2 gets 120dp
        // and positions 0 and 1 get 4dp.
        params.bottomMargin = holder.itemView.context.resources.getDimension(
            if (position == data.size - 1) R.dimen.dimen_120dp else R.dimen.dimen_4dp).toInt()
        holder.itemView.layoutParams = params

        holder.tvTitle.text = data.keys.elementAt(position)

        // Compares the key with each category's type string; a key with no match keeps the raw key
        // as its title.
        when(data.keys.elementAt(position)){
            AlertCategory.MAJOR_DEROGATORY.type  -> holder.tvTitle.text = context.getString(R.string.major_derogatory_account_alerts)
            AlertCategory.NEW_BANK_RUPTCY.type  -> holder.tvTitle.text = context.getString(R.string.tradeline_bankruptcy_alerts)
            AlertCategory.SKIP_CANNOT_LOCATE.type  -> holder.tvTitle.text = context.getString(R.string.cannot_locate_alerts)
            AlertCategory.DECEASED.type  -> holder.tvTitle.text = context.getString(R.string.deceased_alerts)
            AlertCategory.NEW_EMPLOYMENT.type  -> holder.tvTitle.text = context.getString(R.string.new_employment_alerts)
            AlertCategory.NEW_COLLECTION.type  -> holder.tvTitle.text = context.getString(R.string.collection_alerts)
            AlertCategory.FRAUD_STATEMENT.type  -> holder.tvTitle.text = context.getString(R.string.fraud_statement_alerts)
            AlertCategory.NEW_ADDRESS.type  -> holder.tvTitle.text = context.getString(R.string.new_address_alerts)
            AlertCategory.LOST_STOLEN_CARD.type  -> holder.tvTitle.text = context.getString(R.string.Lost_or_stolen_card_alerts)
            AlertCategory.ACCOUNT_INFORMATION.type  -> holder.tvTitle.text = context.getString(R.string.account_information_alerts)
            AlertCategory.PUBLIC_BANKRUPT.type  -> holder.tvTitle.text = context.getString(R.string.public_record_bankruptcy_alerts)
            AlertCategory.IMPROVED_TRADE.type  -> holder.tvTitle.text = context.getString(R.string.improved_account_alerts)
            AlertCategory.NEW_INQUIRY.type  -> holder.tvTitle.text = context.getString(R.string.credit_inquiry_alerts)
            AlertCategory.SETTLEMENT.type  -> holder.tvTitle.text = context.getString(R.string.settlement_alerts)
            AlertCategory.NEW_PUBLIC.type  -> holder.tvTitle.text = context.getString(R.string.new_public_record_alerts)
            AlertCategory.NEW_TRADE.type  -> holder.tvTitle.text = context.getString(R.string.new_trade_account_alerts)
            AlertCategory.COLLECTION_CHANGE.type  -> holder.tvTitle.text = context.getString(R.string.collection_change_alerts)
            AlertCategory.NAME_CHANGE.type  -> holder.tvTitle.text = context.getString(R.string.name_change_alerts)
            AlertCategory.DAYS_DELINQUENCY.type  -> holder.tvTitle.text = context.getString(R.string.delinquent_account_alerts)
            AlertCategory.CARD_OVER_CREDIT_LIMIT.type  -> holder.tvTitle.text = context.getString(R.string.card_over_limit_alerts)
            AlertCategory.CHANGE_ADDRESS.type  -> holder.tvTitle.text = context.getString(R.string.change_of_address_alerts)
            AlertCategory.BANKRUPTCY_CHANGE.type  -> holder.tvTitle.text = context.getString(R.string.bankruptcy_change_alerts)
            else -> holder.tvTitle.text = data.keys.elementAt(position)

        }
        // Keys and values are read by the same index, which relies on the map iterating both in
        // the same order; elementAt walks from the start on each call.
        val count = data.values.elementAt(position).size
        // The count both picks the plural form and fills the format argument, so the number
        // appears inside the chosen quantity string.
        holder.tvCount.text = context.resources?.getQuantityString(R.plurals.alert_count, count, count)

        holder.itemView.setOnClickListener {
            // Sends the group key with a new mutable copy of its alerts, so changes to that list
            // leave the map's list as it was.
            listener.onItemClick(data.keys.elementAt(position),data.values.elementAt(position).toMutableList())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bottomsheet_alert_type_row_item, parent, false)
        // When the handler is null, the inflated row is used unchanged.
        mViewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var itemBinding = BottomsheetAlertTypeRowItemBinding.bind(view)
        var tvTitle : TextView = itemView.findViewById(R.id.itemTitle)
        var tvCount : TextView = itemView.findViewById(R.id.itemCount)
    }

}
