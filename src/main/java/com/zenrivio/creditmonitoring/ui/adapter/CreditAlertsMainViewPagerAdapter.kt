/*
 * Supplies the credit alerts pager's pages from CreditAlertTabsFragment. Both overrides build a
 * new holder on each call, so getItemCount returns 1 and each createFragment call returns a new
 * NewCreditAlertsFragment with the same listener and alert list.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.ui.listeners.OnCreditAlertListItemClickListener

class CreditAlertsMainViewPagerAdapter(fragmentActivity: FragmentActivity, alertList : ArrayList<Alerts>, onClickListener: OnCreditAlertListItemClickListener) :
    FragmentStateAdapter(fragmentActivity) {
        private var alertList = alertList
        private val onClickListener = onClickListener
    override fun getItemCount(): Int {
        return CreditAlertTabsFragment(onClickListener,alertList).fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return CreditAlertTabsFragment(onClickListener,alertList).fragments[position]
    }
}
