/*
 * Renders alert items in a RecyclerView. Each bind sets the row's bottom margin, hands the alert
 * to the row's data binding, and fills the bureau, alert type label and reported date, falling
 * back to default strings when the bureau or type is empty. setData supplies the shown list: it
 * swaps the list, updates the count and redraws all rows. Tapping a row sends that row's alert to
 * the click listener. Rows are inflated from credit_alert_list_item and optionally resized by the
 * view adjustment handler.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.databinding.CreditAlertListItemBinding
import com.zenrivio.creditmonitoring.ui.listeners.OnCreditAlertListItemClickListener
import com.zenrivio.creditmonitoring.util.AlertCategory
import com.zenrivio.creditmonitoring.util.CMDateUtility

class AlertsAdapter(
        private val context: Context,
        private var alerts: List<Alerts>,
        var onClickListener: OnCreditAlertListItemClickListener,
        private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<AlertsAdapter.ViewHolder>() {

    /**
     * Stays 0 until setData is called, so the list given to the constructor is not displayed on
     * its own.
     */
    private var itemCount: Int = 0

    override fun getItemCount(): Int = itemCount

    /**
     * Replaces the list and recounts it. notifyDataSetChanged then rebinds every visible row
     * rather than only the changed items.
     */
    fun setData(data: List<Alerts>) {
        alerts = data
        itemCount = alerts.size
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The last row gets a dimen_120dp bottom margin and every other row dimen_4dp. For
        // example, with 5 alerts, position 4 gets the larger margin. Both branches assign a value
        // because holders are recycled, and a reused last-row holder would otherwise keep the
        // large margin.
        val marginLayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        marginLayoutParams.bottomMargin =
                if (position == alerts.lastIndex) holder.itemView.context.resources.getDimension(R.dimen.dimen_120dp).toInt() else holder.itemView.context.resources.getDimension(R.dimen.dimen_4dp).toInt()
        holder.itemView.layoutParams = marginLayoutParams


        val item = alerts[position]
        // Gives the alert to the layout's data binding variable. The text fields below are still
        // set directly on the found views.
        holder.itemBinding.alert = item

        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the default
        // bureau string resource.
        if (!TextUtils.isEmpty(item.bureau)) {
            holder.tvCreditBureau.text = item.bureau
        } else {
            holder.tvCreditBureau.text = holder.itemView.context.resources?.getString(R.string.transunion)
        }

        // A non-blank type is compared with each AlertCategory's type code and replaced by its
        // localized label. Codes that match no category are shown as received, and a blank type
        // shows the generic accounts string.
        if (item.type.isNotBlank()) {
            holder.tvCreditType.text = item.type
            // Branches are checked in order and the first equal code wins. For example, a type
            // equal to AlertCategory.NEW_INQUIRY.type shows R.string.credit_inquiry_alerts.
            when (item.type) {
                AlertCategory.MAJOR_DEROGATORY.type ->
                    holder.tvCreditType.text = context.getString(R.string.major_derogatory_account)
                AlertCategory.NEW_BANK_RUPTCY.type ->
                    holder.tvCreditType.text = context.getString(R.string.tradeline_bankruptcy)
                AlertCategory.SKIP_CANNOT_LOCATE.type ->
                    holder.tvCreditType.text = context.getString(R.string.cannot_locate)
                AlertCategory.DECEASED.type ->
                    holder.tvCreditType.text = context.getString(R.string.deceased_account)
                AlertCategory.NEW_EMPLOYMENT.type ->
                    holder.tvCreditType.text = context.getString(R.string.new_employment)
                AlertCategory.NEW_COLLECTION.type ->
                    holder.tvCreditType.text = context.getString(R.string.collection)
                AlertCategory.FRAUD_STATEMENT.type ->
                    holder.tvCreditType.text = context.getString(R.string.fraud_statement)
                AlertCategory.NEW_ADDRESS.type ->
                    holder.tvCreditType.text = context.getString(R.string.new_address)
                AlertCategory.LOST_STOLEN_CARD.type ->
                    holder.tvCreditType.text = context.getString(R.string.lost_or_stolen_card)
                AlertCategory.ACCOUNT_INFORMATION.type ->
                    holder.tvCreditType.text = context.getString(R.string.account_information_alerts)
                AlertCategory.PUBLIC_BANKRUPT.type ->
                    holder.tvCreditType.text = context.getString(R.string.public_record_bankruptcy_alerts)
                AlertCategory.IMPROVED_TRADE.type ->
                    holder.tvCreditType.text = context.getString(R.string.improved_account)
                AlertCategory.NEW_INQUIRY.type ->
                    holder.tvCreditType.text = context.getString(R.string.credit_inquiry_alerts)
                AlertCategory.SETTLEMENT.type ->
                    holder.tvCreditType.text = context.getString(R.string.settlement_alerts)
                AlertCategory.NEW_PUBLIC.type ->
                    holder.tvCreditType.text = context.getString(R.string.new_public_record_alerts)
                AlertCategory.NEW_TRADE.type ->
                    holder.tvCreditType.text = context.getString(R.string.credit_account)
                AlertCategory.COLLECTION_CHANGE.type ->
                    holder.tvCreditType.text = context.getString(R.string.collection_change_alerts)
                AlertCategory.NAME_CHANGE.type ->
                    holder.tvCreditType.text = context.getString(R.string.name_change_alerts)
                AlertCategory.DAYS_DELINQUENCY.type ->
                    holder.tvCreditType.text = context.getString(R.string.delinquent_account_alerts)
                AlertCategory.CARD_OVER_CREDIT_LIMIT.type ->
                    holder.tvCreditType.text = context.getString(R.string.card_over_limit_alerts)
                AlertCategory.CHANGE_ADDRESS.type ->
                    holder.tvCreditType.text = context.getString(R.string.change_of_address)
                AlertCategory.BANKRUPTCY_CHANGE.type ->
                    holder.tvCreditType.text = context.getString(R.string.bankruptcy_change_alerts)
                else -> holder.tvCreditType.text = item.type
            }
        } else {
            holder.tvCreditType.text = holder.itemView.context.resources?.getString(R.string.accounts)
        }

        // The date is formatted by CMDateUtility.getAlertReportedDate and placed after the
        // localized reported_on label, separated by a single space.
        if (item.creationDate.isNotEmpty()) {
            val date = alerts[position].creationDate
            val alertDate = CMDateUtility.getAlertReportedDate(date)
            val reportedDate = StringBuilder().append(context.resources?.getString(R.string.reported_on)).append(' ').append(alertDate).toString()
            holder.tvCreationDate.text = "$reportedDate"
        }

        // The listener is set again on every bind, so a recycled row reports the alert now bound
        // at its position, captured here as item.
        holder.itemView.setOnClickListener {
            onClickListener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.credit_alert_list_item, parent, false)
        // Text sizing happens once per inflated row, not on each bind.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    /**
     * Views are looked up once per holder, and the data binding is created from the same view, so
     * both refer to the same row widgets.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var itemBinding = CreditAlertListItemBinding.bind(view)
        var tvCreditBureau: TextView = view.findViewById(R.id.typeBureau)
        var tvCreditType: TextView = view.findViewById(R.id.alertType)
        var tvCreationDate: TextView = view.findViewById(R.id.creationDate)
    }
}
