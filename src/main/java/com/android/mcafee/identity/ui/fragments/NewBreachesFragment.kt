/*
 * Shows the list of active breaches held by a `BreachDetailViewModel` that is shared across the
 * activity, optionally narrowed to the asset type currently selected in that view model.
 * `onCreateView` builds a `BreachAdapter` around the `breachList` field. On each start an observer
 * refills that list, sends lookup and analytics events and reports the count back to the view
 * model. The observer also switches between an empty-state scroll container and the
 * `RecyclerView`. `onStop` removes the observers again, so only one stays attached across
 * start/stop cycles.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.adapter.BreachAdapter
import com.android.mcafee.identity.ui.listeners.OnBreachListItemClickListener
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class NewBreachesFragment(var onClickListener: OnBreachListItemClickListener) : BaseFragment() {

    /**
     * The no-argument constructor is the one Android uses when it recreates a fragment, and it
     * supplies a listener that ignores item clicks.
     */
    constructor() : this(object : OnBreachListItemClickListener {
        override fun onItemClick(item: BreachInfo?) { }
    })
    private lateinit var viewModel: BreachDetailViewModel
    private lateinit var recyclerView: RecyclerView
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var breachListAdapter: BreachAdapter
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val breachList = ArrayList<BreachInfo>()



    private fun observeBreachData() {
        viewModel.getActiveBreachData().observe(viewLifecycleOwner) { breachesListReturned ->
            val assetType = viewModel.getSelectedAsset().value?.assetType ?: ""
            breachList.clear()

            if (breachesListReturned.isNotEmpty()) {
                IdentityScreenAnalytics(
                    screenName = "breach_list",
                    category = "list"
                ).publish()
                viewModel.sendBreachLookupEvent(breachesListReturned)
                viewModel.sendDarkWebMVDEvent(breachesListReturned)
                if (assetType.isBlank()) {
                    breachList.addAll(breachesListReturned)
                } else {
                    // Filter breach list based on asset type
                    val filteredList = breachesListReturned.filter { it.assetType == assetType || assetType == "all_breaches" }
                    breachList.addAll(filteredList)
                }
                // The count comes from the filtered list, so in the example above the view model
                // receives 2, not 5.
                viewModel.setTotalActiveAndAddressedBreachCount(breachList.size)
                // If filtering removed everything, the list passed here is empty and the
                // empty-state container is shown instead of the recycler.
                updateListVisibility(breachList)
            } else {
                updateListVisibility(breachesListReturned)
                IdentityScreenAnalytics(
                    screenName = "breach_list",
                    category = "list"
                ).publish()
            }
        }
    }

    private fun updateListVisibility(breachesListReturned: List<BreachInfo>?) {
        if (breachesListReturned.isNullOrEmpty()) {
            requireView().findViewById<NestedScrollView>(R.id.scroll_container).visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            breachList.clear()
        } else {
            // The adapter is given the `breachList` field rather than the parameter, which holds
            // the filtered items.
            breachListAdapter.setData(breachList)
            requireView().findViewById<NestedScrollView>(R.id.scroll_container).visibility = View.GONE
            recyclerView.visibility = View.VISIBLE

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AndroidSupportInjection.inject(this)
        // Scoping the view model to the activity lets this fragment read the same breach data and
        // selected asset as other fragments in that activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(BreachDetailViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_new_breaches, container, false)

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.isNestedScrollingEnabled = true

        // This reports whatever the list holds when the view is built, which is zero on a fresh
        // fragment until the first emission arrives.
        viewModel.setTotalActiveAndAddressedBreachCount(breachList.size)

        breachListAdapter = BreachAdapter(
            viewModel.getConfigProvider(),
            breachList,
            onClickListener,
            viewAdjustmentHandler
        )

        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = breachListAdapter
        return view
    }

    override fun onStart() {
        super.onStart()
        // Observing here and removing in `onStop` keeps each start/stop cycle to a single
        // observer.
        observeBreachData()
    }

    override fun onStop() {
        super.onStop()
        viewModel.getActiveBreachData().removeObservers(viewLifecycleOwner)
    }
}
