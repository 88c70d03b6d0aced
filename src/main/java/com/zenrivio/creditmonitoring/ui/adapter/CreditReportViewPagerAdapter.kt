package com.zenrivio.creditmonitoring.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportFragment

/**
 * Renders credit report  and provides credit report fragments for a new page.
 * The number of items this adapter returns will be the number of pages that are available in view pager.
 *
 * @constructor
 *
 * @param fragmentActivity container activity.
 * @param creditBureauDetailList  credit bureau dataset
 */
class CreditReportViewPagerAdapter (fragmentActivity: FragmentActivity,
                                    private val creditBureauDetailList: List<CreditBureauDetail>):
            FragmentStateAdapter(fragmentActivity) {
    /**
     * One page per bureau entry; an empty list gives a pager with no pages.
     */
    override fun getItemCount(): Int = creditBureauDetailList.size

    override fun createFragment(position: Int): Fragment {
        // Each page gets the bureau entry at its own index, so list order sets page order.
        return CreditReportFragment(creditBureauDetailList[position])
    }
}
