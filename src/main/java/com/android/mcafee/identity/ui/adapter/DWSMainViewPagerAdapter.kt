package com.android.mcafee.identity.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment
import com.android.mcafee.identity.ui.fragments.NewBreachesFragment
import com.android.mcafee.identity.ui.listeners.OnBreachListItemClickListener

/**
 * The two tabs of the breach screen: the new (active) breaches first, then the addressed ones.
 * Both lists hand a tapped breach to [listener].
 */
class DWSMainViewPagerAdapter(
    activity: FragmentActivity,
    private val listener: OnBreachListItemClickListener
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) NewBreachesFragment(listener) else AddressedBreachesFragment(listener)
}
