/*
 * Supplies ViewPager2 pages for a tab layout, one AtomicTabContentHolderFragment per tab position,
 * caching each created fragment so later lookups reuse it. Response models are kept per tab index
 * in tabModelMap, which starts with only the selected tab's response. A tab without a model gets a
 * fragment built with null. updateData later stores the arriving response and pushes it to that
 * tab's fragment if one exists. The page count follows tabs.
 */
package com.pelvatix.fintech.atomic.ui.adapters

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabLayoutMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicTabContentHolderFragment
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback

class AtomicTabViewPagerAdapter(fragmentManager: FragmentManager,
                                lifecycle: Lifecycle,
                                tabResponseModel : AtomicBaseResponseModel,
                                ftTabLayoutMoleculeModel: FTTabLayoutMoleculeModel) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Fragments cached by tab position; createFragment, isFragmentExist, updateCurrentTabNav and
     * updateData all read this cache.
     */
    private val fragmentMap = SparseArray<AtomicTabContentHolderFragment>()

    /**
     * selectedTab!! throws if the layout model has no selected tab, so only that tab holds a model
     * at construction.
     */
    val tabModelMap = hashMapOf(ftTabLayoutMoleculeModel.selectedTab!! to tabResponseModel)
    var topTab: FTTabLayoutMoleculeModel = ftTabLayoutMoleculeModel
    var tabs: List<FTTabModel>? = ftTabLayoutMoleculeModel.tabs
    override fun createFragment(position: Int): Fragment {
        // A cached fragment is returned as is, so each position is built at most once per adapter.
        if (null != fragmentMap[position]) {
            return fragmentMap[position]
        }
        val model = tabModelMap[position]
       if (null != model)  {
            return AtomicTabContentHolderFragment.newInstance(model,position).also {
                fragmentMap.put(position, it)
            }
       } else {
           // Tabs whose response has not arrived start empty; updateData fills them in later.
           return AtomicTabContentHolderFragment.newInstance(null,position).also {
               fragmentMap.put(position, it)
           }
       }
    }

    override fun getItemCount(): Int {
        // With null tabs the pager shows zero pages.
        return tabs?.size ?: 0
    }

    fun isFragmentExist(position: Int): Boolean {
        return null != fragmentMap[position]
    }

    fun isModelExist(position: Int): Boolean {
        return null != tabModelMap[position]
    }


    fun updateCurrentTabNav(currentTabIndex: Int) {
        // A negative index such as -1 is ignored.
        if (currentTabIndex >= 0) {
            val fragment : AtomicTabContentHolderFragment? = fragmentMap[currentTabIndex]
            if (null != fragment) {
                fragment.updateCurrentTabNav(currentTabIndex)
            }
        }
    }

    fun updateData(networkResponse: ScreenCallback) {
        // Both tabIndex and response must be non-null or !! throws; the model is stored even when
        // no fragment exists yet, so a later createFragment builds the page with it.
        tabModelMap[networkResponse.tabIndex!!] = networkResponse.response!!
        fragmentMap[networkResponse.tabIndex!!]?.showFragment(networkResponse)
    }

}
