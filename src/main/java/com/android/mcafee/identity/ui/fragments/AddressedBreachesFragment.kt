/*
 * Shows the breaches the user has already acted on, narrowed to the asset type selected in a view
 * model shared across the activity. onCreateView builds a RecyclerView whose adapter is handed the
 * fragment's own addressedBreaches list. onStart then observes the view model's breach history.
 * Each emission rebuilds that list, reports its size back to the view model and swaps between the
 * list and an empty-state scroll container. The view model must be set in onCreateView before
 * onStart observes it.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.adapter.BreachAdapter
import com.android.mcafee.identity.ui.listeners.OnBreachListItemClickListener
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.dws.einstein.data.BreachStatus
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Row taps from the adapter are forwarded to onClickListener, which the caller supplies.
 */
class AddressedBreachesFragment(var onClickListener: OnBreachListItemClickListener) : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var recyclerView: RecyclerView
    private lateinit var breachListAdapter: BreachAdapter
    private lateinit var viewModel: BreachDetailViewModel

    private val addressedBreaches: ArrayList<BreachInfo> = arrayListOf()

    /**
     * A no-argument constructor lets the framework recreate the fragment; rows created this way
     * ignore taps.
     */
    constructor() : this(
        object : OnBreachListItemClickListener {
            override fun onItemClick(item: BreachInfo?) {
            }
        }
    )

    /**
     * This uses recyclerView, so it only works once onCreateView has assigned that lateinit field.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
            recyclerView,
            R.dimen.dimen_10dp
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AndroidSupportInjection.inject(this)
        // Scoping to requireActivity() makes this fragment share one BreachDetailViewModel
        // instance with other fragments in the same activity.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(BreachDetailViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_addressed_breaches, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.isNestedScrollingEnabled = true;
        // On a fresh fragment the list is empty, so this reports 0 until the first data emission
        // arrives.
        viewModel.setAddressedBreachCount(addressedBreaches.size)
        // The adapter receives the same ArrayList that onBreachDataChanged clears and refills in
        // place.
        breachListAdapter =
            BreachAdapter(viewModel.getConfigProvider(), addressedBreaches, onClickListener, getViewAdjustmentHandler())
        recyclerView.layoutManager =
            LinearLayoutManager(context)
        recyclerView.adapter = breachListAdapter

        return view
    }

    private fun updateBreachView(list: List<BreachInfo>?) {
        if (list.isNullOrEmpty()) {
            requireView().findViewById<NestedScrollView>(R.id.scroll_container).visibility =
                View.VISIBLE
            recyclerView.visibility = View.GONE
            addressedBreaches.clear()
        } else {
            // This shows the addressedBreaches field, whatever list was passed in.
            breachListAdapter.setData(addressedBreaches)
            requireView().findViewById<NestedScrollView>(R.id.scroll_container).visibility =
                View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops receiving updates when the view is
     * destroyed.
     */
    private fun observeBreachData() {
        // One scratch list is reused and cleared on every emission.
        val addressedBreachesListReturned = ArrayList<BreachInfo>()
        viewModel.getHistoryBreachData().observe(viewLifecycleOwner, Observer { totalBreachesListReturned ->
            onBreachDataChanged(addressedBreachesListReturned, totalBreachesListReturned)
        })
    }

    private fun onBreachDataChanged(
        addressedBreachesListReturned: ArrayList<BreachInfo>,
        totalBreachesListReturned: List<BreachInfo>
    ) {
        // An empty string here means no asset is selected, which keeps every acted-on breach.
        val assetTypeSelected = viewModel.getSelectedAsset().value?.assetType ?: ""
        viewModel.sendBreachListEvent()
        addressedBreaches.clear()
        addressedBreachesListReturned.clear()
        totalBreachesListReturned.forEach() {
            // Only breaches whose status equals the ACTED enum's ordinal count as addressed.
            if (it.remediationStatus == BreachStatus.ACTED.ordinal) {
                addressedBreachesListReturned.add(it)
            }
        }
        if (addressedBreachesListReturned.isNotEmpty()) {
            // For example, with two acted-on breaches of types "email" and "phone" and "email"
            // selected, addressedBreaches holds one item and the count becomes 1.
            if (assetTypeSelected.isBlank()) {
                addressedBreaches.addAll(addressedBreachesListReturned)
            } else {
                // "all_breaches" keeps every asset type
                addressedBreaches.addAll(addressedBreachesListReturned.filter {
                    it.assetType == assetTypeSelected || assetTypeSelected == "all_breaches"
                })
            }
            // If the filter removes everything, the count becomes 0 and updateBreachView shows the
            // empty state.
            viewModel.setAddressedBreachCount(addressedBreaches.size)
            updateBreachView(addressedBreaches)
        } else {
            // When nothing is acted on, the stored count is left unchanged and only the empty
            // state is shown.
            updateBreachView(addressedBreachesListReturned)
        }
    }



    override fun onStart() {
        super.onStart()
        observeBreachData()
    }

}
