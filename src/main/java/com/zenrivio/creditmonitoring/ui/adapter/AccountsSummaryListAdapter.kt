/*
 * Renders one account summary section as rows of creditor name and current balance.
 * onCreateViewHolder inflates and resizes each row, and onBindViewHolder fills it and wires the
 * tap. A tap reports the section symbol given at construction together with the tapped account.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.data.report.Accounts
import com.zenrivio.creditmonitoring.ui.R
import java.text.NumberFormat
import java.util.Locale

/**
 * The accounts of one section of the account summary (symbol M, R, I, C or Y): the creditor and
 * the current balance of each; a tap hands the section symbol and the account to the listener.
 */
class AccountsSummaryListAdapter(
    private val symbol: String,
    private val accounts: List<Accounts>,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?,
    private val listener: AccountSummaryItemListener
) : RecyclerView.Adapter<AccountsSummaryListAdapter.ViewHolder>() {

    interface AccountSummaryItemListener {
        fun accountSummaryItemClick(symbol: String, account: Accounts)
    }

    /**
     * Built once per adapter with the device's default locale, so the currency symbol and digit
     * grouping follow the user's locale settings.
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())

    override fun getItemCount(): Int = accounts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = accounts[position]
        holder.creditorName.text = account.subscriberInfo.subscriberName
        // The balance arrives as a string: a number such as "1234.5" is shown as "$1,234.50" under
        // a US locale, while anything unparseable, including an empty string, is shown unchanged.
        holder.balance.text = account.subscriberInfo.currentBalance.toDoubleOrNull()
            ?.let { currencyFormat.format(it) } ?: account.subscriberInfo.currentBalance
        holder.itemView.setOnClickListener { listener.accountSummaryItemClick(symbol, account) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.accounts_summary_list_item, parent, false)
        // Text scaling runs once per inflated row, not on every rebind.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val creditorName: TextView = itemView.findViewById(R.id.accountCreditorName)
        val balance: TextView = itemView.findViewById(R.id.accountBalance)
    }
}
