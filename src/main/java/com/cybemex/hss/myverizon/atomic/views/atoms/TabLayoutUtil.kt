/*
 * Shows the rows of a tab layout's selected page inside a shared adapter list and can pin a copy
 * of that tab layout above the RecyclerView. updateCurrentList first appends each tab layout's
 * first page and sets up pinning for sticky ones. tabClickListener later swaps the rows of page
 * prevSelectedTab for those of model.selectedTab, so prevSelectedTab must always name the page
 * whose rows are in the list.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TabLayoutAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter

open class TabLayoutUtil {

    /**
     * Starts at 0 to match the first page appended by updateCurrentList.
     */
    var prevSelectedTab = 0

    fun tabClickListener(
        model: TabLayoutAtomModel,
        list: MutableList<DelegateModel>,
        adapter: AtomicDelegateAdapter
    ) {
        val selectedTabPosition = model.selectedTab
        // Rows are removed by equality and the new page is appended at the end of the list.
        // Switching from tab 0 to tab 2 removes page 0's molecules, then adds page 2's. The !!
        // throws if pages or that page's molecules are null.
        list.removeAll(model.pages?.get(prevSelectedTab)?.molecules!!)
        val molecule = model.pages?.get(selectedTabPosition)?.molecules
        list.addAll(molecule!!)
        adapter.notifyDataSetChanged()
        // Recorded after the swap so the next click removes exactly these rows.
        prevSelectedTab = selectedTabPosition

    }
    fun updateCurrentList(context: Context, list: MutableList<DelegateModel>, recyclerView:RecyclerView, adapter: AtomicDelegateAdapter) {
        // The range is fixed before the loop, so rows appended inside it are never checked for
        // being tab layouts.
        for (mList in list.indices) {
            if (list[mList].molecule?.moleculeName.equals("tabLayout")) {
                val tabclickAtomModel = list[mList].molecule as TabLayoutAtomModel
                val molecule = tabclickAtomModel.pages?.get(0)?.molecules
                list.addAll(molecule!!)
                adapter.notifyDataSetChanged()
                // Pinning is set up only for tab layouts whose model is sticky.
                if (tabclickAtomModel.isSticky)
                    makeSticky(context, list,recyclerView, adapter)
            }
        }
    }


    // Adds a pinned copy of the tab layout above the list, shown once the in-list tab layout scrolls to the top.
    private fun makeSticky(
        context: Context,
        currentList: MutableList<DelegateModel>,
        recyclerView: RecyclerView,
        adapter: AtomicDelegateAdapter
    ) {
        // A single pinned view is created per call and styled from the matching tab layout model.
        val tabLayoutAtomView = TabLayoutAtomView(context)
        var moleculesModel: TabLayoutAtomModel
        for (i in 0 until currentList.size) {
            val moleculeName = currentList[i].molecule?.moleculeName
            if (moleculeName.equals("tabLayout")) {
                tabLayoutAtomView.layoutParams = ViewGroup.LayoutParams(
                    recyclerView.layoutParams.width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                moleculesModel = currentList[i].molecule as TabLayoutAtomModel
                tabLayoutAtomView.applyStyle(moleculesModel)
                tabLayoutAtomView.setPadding(
                    recyclerView.paddingStart,
                    0,
                    recyclerView.paddingEnd,
                    0
                )
                tabLayoutAtomView.setBackgroundColor(Color.WHITE)
                // Kept hidden until scrolling brings the in-list tab layout to the top.
                tabLayoutAtomView.visibility = View.GONE
                (recyclerView.parent as ViewGroup).addView(tabLayoutAtomView)
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The threshold is in pixels, measured from the top of the window.
                        val offset = 20
                        // The in-list tab layout is found by id, and its parent's window position
                        // decides which copy is shown.
                        val actual =
                            recyclerView.findViewById<TabLayoutAtomView>(R.id.tab_layout_atom_adapter_delegate)
                        val parent = actual?.parent
                        val view = if (parent is View) parent else null
                        val location = IntArray(2)
                        if (view != null) {
                            view.getLocationInWindow(location)
                            // For example, a parent top at y=15 (≤20) shows the pinned copy, while
                            // y=200 hides it. Either way, the copy about to be shown is first set
                            // to model.selectedTab.
                            if (location[1] <= offset) {
                                if (tabLayoutAtomView.tabLayout?.selectedTabPosition != moleculesModel.selectedTab) {
                                    tabLayoutAtomView.tabLayout?.getTabAt(moleculesModel.selectedTab)?.select()
                                    adapter.notifyDataSetChanged()
                                }
                                tabLayoutAtomView.visibility = View.VISIBLE
                            } else {
                                if (actual.tabLayout?.selectedTabPosition != moleculesModel.selectedTab) {
                                    actual.tabLayout?.getTabAt(moleculesModel.selectedTab)
                                        ?.select()
                                    adapter.notifyDataSetChanged()
                                }
                                tabLayoutAtomView.visibility = View.GONE
                            }
                        }
                    }

                })
            }
        }

    }
}
