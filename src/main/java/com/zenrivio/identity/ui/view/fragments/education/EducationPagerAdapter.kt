package com.zenrivio.identity.ui.view.fragments.education

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the dark web education carousel: one ViewPagerContentFragment per entry of pages
 * (title, description, button text, banner key), handed over as "EDUCATION_STRING_OBJECT".
 */
class EducationPagerAdapter(
    fragment: Fragment,
    private val pages: List<Array<String>>,
    private val pageCount: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        val page = ViewPagerContentFragment()
        page.arguments = Bundle().apply {
            putStringArray("EDUCATION_STRING_OBJECT", pages[position])
        }
        return page
    }
}
