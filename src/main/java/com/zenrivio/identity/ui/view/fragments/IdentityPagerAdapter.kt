package com.zenrivio.identity.ui.view.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The identity overview's two tabs: the breaches found (position 0) and the monitored e-mail
 * addresses.
 */
class IdentityPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) BreachOverviewListFragment.newInstance() else EmailListFragment.newInstance()
}
