package com.zenrivio.creditmonitoring.ui.listeners

import com.zenrivio.creditmonitoring.data.Alerts

/**
 * Told when the user taps a credit alert of a list.
 */
interface OnCreditAlertListItemClickListener {
    fun onItemClick(item: Alerts)
}
