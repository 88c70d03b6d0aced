package com.zenrivio.creditmonitoring.ui.listeners

import com.zenrivio.creditmonitoring.data.Alerts

/**
 * Told when the user picks a kind of credit alert: its title and the alerts of that kind.
 */
interface OnCreditAlertGroupItemClickListener {
    fun onItemClick(titleFilter: String, data: MutableList<Alerts>)
}
