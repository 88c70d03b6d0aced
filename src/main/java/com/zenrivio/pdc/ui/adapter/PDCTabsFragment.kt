/*
 * Builds the two broker tab pages, in-progress first and removed second, and passes the same
 * broker-site click listener to both.
 */
package com.zenrivio.pdc.ui.adapter

import com.zenrivio.pdc.ui.fragment.InProgressBrokersListFragment
import com.zenrivio.pdc.ui.fragment.PDCBaseFragment
import com.zenrivio.pdc.ui.fragment.RemovedBrokersListFragment

class PDCTabsFragment(onClickListener: PdcRiskSitesListAdapter.OnBrokerSiteItemClickListener) {
    val fragments: List<PDCBaseFragment> = listOf(
        InProgressBrokersListFragment(onClickListener),
        RemovedBrokersListFragment(onClickListener)
    )
}
