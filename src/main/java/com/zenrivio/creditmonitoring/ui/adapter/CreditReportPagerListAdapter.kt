package com.zenrivio.creditmonitoring.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zenrivio.creditmonitoring.data.report.CreditBureauPagerItemDetail
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportPagerItemFragment

/**
 * Renders credit report  and provides credit report pager item fragments for a new page.
 * The number of items this adapter returns will be the number of pages that are available in view pager.
 *
 * @constructor
 *
 * @param fragmentActivity container activity.
 * @param creditBureauPagerItemDetail  credit bureau pager item dataset
 */
class CreditReportPagerListAdapter (fragmentActivity: FragmentActivity,
                                    private val creditBureauPagerItemDetail: List<CreditBureauPagerItemDetail>):
            FragmentStateAdapter(fragmentActivity) {
    /**
     * One page per list entry; an empty list gives a pager with no pages.
     */
    override fun getItemCount(): Int = creditBureauPagerItemDetail.size

    override fun createFragment(position: Int): Fragment {
        // A new fragment is built for each position the pager asks for, from the entry at that
        // same index.
        return CreditReportPagerItemFragment(creditBureauPagerItemDetail[position])
    }

}
