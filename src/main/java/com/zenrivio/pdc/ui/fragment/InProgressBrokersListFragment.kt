/*
 * Shows up to four in-progress broker sites from a scan result kept in an activity-scoped view
 * model, or an empty state with a spacer sized to the rows that were removed. onCreateView injects
 * dependencies, gets the shared view model, settles which click listener to use and builds the
 * list around an empty adapter. onStart then observes the scan result LiveData for as long as the
 * view exists. Each result is split two ways: the non-removed items go to the adapter, and the
 * count of removed ones sets the spacer height through measureItemHeight.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PdcRiskSitesListAdapter
import com.zenrivio.pdc.ui.model.GetScanResultDetail
import com.zenrivio.pdc.ui.viewmodel.PDCDashboardListViewModel
import com.zenrivio.sdk.pdc.PDCScanService

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * The listener is a var so that it can be replaced by the one the view model already holds.
 */
class InProgressBrokersListFragment(private var clickListener:
                                    PdcRiskSitesListAdapter.OnBrokerSiteItemClickListener? = null
) : PDCBaseFragment() {

    private lateinit var viewModel: PDCDashboardListViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: PdcRiskSitesListAdapter
    private lateinit var spaceExtender: View
    companion object {
        const val TAG = "InProgressBrokersListFragment"
    }

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection must run before mViewModelFactory is read on the next line.
        AndroidSupportInjection.inject(this)
        // Scoped to the activity, so other fragments in the same activity share this view model,
        // its listener and its scan data.
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory).get(
            PDCDashboardListViewModel::class.java
        )
        // A listener passed in is stored on the view model. Without one, the fragment takes
        // whatever the view model already holds, which may be null.
        clickListener?.let {
            viewModel.mOnClickListener = it
        } ?: run {
            clickListener = viewModel.mOnClickListener
        }

        // Falls back to a listener that ignores clicks
        val listener = clickListener ?: object : PdcRiskSitesListAdapter.OnBrokerSiteItemClickListener {
            override fun onItemClick(brokerSite: GetScanResultDetail) {
            }
        }
        val view = inflater.inflate(R.layout.fragment_inprogress_brokers_list, container, false)
        recyclerView = view.findViewById(R.id.inProgressBrokersList)
        spaceExtender = view.findViewById(R.id.space_extender)
        recyclerView.isNestedScrollingEnabled = true

        // The adapter starts with an empty list, and data arrives only through the observer.
        adapter = PdcRiskSitesListAdapter(
            requireContext(),
            arrayListOf(),
            listener,
            true,
            getViewAdjustmentHandler()
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        return view
    }

    override fun onStart() {
        super.onStart()
        observeScanResults()
    }

    private fun observeScanResults() {
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.pdcGetScanResultLiveData.observe(viewLifecycleOwner) { result ->
            McLog.d("pdcui.dashboard", "Received scan result:" + result.listItems)
            val listItems = result.listItems?.filter { listItem ->
                listItem.listItem?.status != PDCScanService.PDCDetailStatus.REMOVED
            }

            val removedItemsCount =
                result.listItems?.count { it.listItem?.status == PDCScanService.PDCDetailStatus.REMOVED }
                    ?: 0
            // Only the first four non-removed items are shown; for example, seven remaining items
            // display as four rows.
            if (listItems.isNullOrEmpty().not()) {
                adapter.updateData(listItems!!.take(4))
            } else {
                val params = spaceExtender.layoutParams as LinearLayout.LayoutParams
                // In this branch listItems is null or empty. A null list fails the range check, so
                // for an empty list the condition reduces to at least one removed item. Example:
                // zero remaining and six removed gives rowCount 6, which is capped to 4 rows.
                if (listItems?.size in 0..3 && removedItemsCount > 0 && removedItemsCount > listItems!!.size) {
                    val rowCount =
                        if (listItems!!.size >= removedItemsCount) listItems!!.size else removedItemsCount
                    val itemsToShowCount = if (rowCount > 4) 4 else rowCount
                    // The spacer gets the height of that many measured rows, minus the height set
                    // in the empty view's layout params.
                    params.height = measureItemHeight(recyclerView, itemsToShowCount) - requireView().findViewById<com.android.mcafee.widget.LinearLayout>(R.id.ll_empty_view).layoutParams.height
                    spaceExtender.layoutParams = params
                } else {
                    // With no removed items to account for, the spacer collapses to zero height.
                    params.height = 0
                    spaceExtender.layoutParams = params
                }
                updateEmptyState(listItems)
            }
        }
    }

    /**
     * Swaps visibility between the empty container and the list, looking up both views by id on
     * each call.
     */
    private fun updateEmptyState(listItems: List<GetScanResultDetail>?) {
        if (listItems.isNullOrEmpty()) {
            requireView().findViewById<NestedScrollView>(R.id.inProgressEmptyContainer).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.inProgressBrokersList).visibility = View.GONE
        } else {
            requireView().findViewById<NestedScrollView>(R.id.inProgressEmptyContainer).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.inProgressBrokersList).visibility = View.VISIBLE
        }
    }

    /**
     * Estimates the space by inflating an unattached view holder of type 0 and measuring it
     * without constraints. It then subtracts the separator dimension from that height and
     * multiplies the result by the count it was given.
     */
    private fun measureItemHeight(
        recyclerView: RecyclerView,
        removedItemsCount: Int
    ): Int {
        val itemHolder = adapter.onCreateViewHolder(recyclerView, 0)
        itemHolder.itemView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return (itemHolder.itemView.measuredHeight - resources.getDimension(R.dimen.id_broker_empty_separator_height).toInt()) * removedItemsCount
    }
}
