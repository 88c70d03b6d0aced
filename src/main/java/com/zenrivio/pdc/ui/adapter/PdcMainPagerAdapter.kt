/*
 * Supplies ViewPager2 with the broker tab pages. Each count or page request builds a fresh
 * PDCTabsFragment, so createFragment returns a new fragment for position 0 or 1 on every call.
 */
package com.zenrivio.pdc.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PdcMainPagerAdapter(fragmentActivity: FragmentActivity,private val mOnClickListener: PdcRiskSitesListAdapter.OnBrokerSiteItemClickListener) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = PDCTabsFragment(mOnClickListener).fragments.size

    override fun createFragment(position: Int): Fragment {
        return PDCTabsFragment(mOnClickListener).fragments[position]
    }
}
