/*
 * Builds the removed broker sites list in two steps. onCreateView injects the fragment, takes the
 * dashboard view model from the activity's store, settles which click listener to use and sets up
 * an empty adapter. onStart then observes the scan result and switches between the list and the
 * empty view.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
 * The second tab of the broker sites: up to four broker sites whose data was removed, or an empty
 * state when none was removed yet. It shares the activity-scoped dashboard view model with the
 * in-progress tab.
 */
class RemovedBrokersListFragment(private var clickListener:
                                 PdcRiskSitesListAdapter.OnBrokerSiteItemClickListener? = null
) : PDCBaseFragment() {

    private lateinit var viewModel: PDCDashboardListViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var adapter: PdcRiskSitesListAdapter

    companion object {
        const val TAG = "RemovedBrokersListFragment"
    }

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection has to come first: mViewModelFactory is lateinit, and reading it before inject
        // throws.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory).get(
            PDCDashboardListViewModel::class.java
        )
        // A listener given to the constructor is saved in the view model. A fragment built without
        // one, for instance through the no-argument constructor Kotlin emits for the default
        // argument, takes the saved one instead.
        clickListener?.let {
            viewModel.mOnClickListener = it
        } ?: run {
            clickListener = viewModel.mOnClickListener
        }
        // If neither source has a listener, a no-op one still gives the adapter a non-null
        // listener, and taps are ignored.
        val listener = clickListener ?: object : PdcRiskSitesListAdapter.OnBrokerSiteItemClickListener {
            override fun onItemClick(brokerSite: GetScanResultDetail) {
            }
        }
        val view = inflater.inflate(R.layout.fragment_removed_brokers_list, container, false)
        recyclerView = view.findViewById(R.id.removedBrokersList)
        emptyView = view.findViewById(R.id.removedEmptyContainer)
        recyclerView.isNestedScrollingEnabled = true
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
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed, and
        // LiveData passes it the current result when it becomes active.
        viewModel.pdcGetScanResultLiveData.observe(viewLifecycleOwner) { result ->
            val removed = result.listItems?.filter { listItem ->
                listItem.listItem?.status == PDCScanService.PDCDetailStatus.REMOVED
            }
            McLog.d("pdcui.dashboard", "Removed broker sites: ${removed?.size ?: 0}")
            // A null list, or one with no REMOVED item, shows the empty view. Example: seven
            // results with five REMOVED give a list of five, and take(4) shows the first four.
            if (removed.isNullOrEmpty()) {
                emptyView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                adapter.updateData(removed.take(4))
                emptyView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }
}
