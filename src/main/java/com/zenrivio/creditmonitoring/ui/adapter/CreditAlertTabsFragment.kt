/*
 * Holds the pages for the credit alerts pager: exactly one NewCreditAlertsFragment, built at
 * construction from the given listener and alert list.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.ui.fragment.NewCreditAlertsFragment
import com.zenrivio.creditmonitoring.ui.listeners.OnCreditAlertListItemClickListener

class CreditAlertTabsFragment(val onClickListener: OnCreditAlertListItemClickListener, alertList : ArrayList<Alerts>) {

    val fragments: List<NewCreditAlertsFragment> = listOf(
        NewCreditAlertsFragment(onClickListener,alertList))
}
