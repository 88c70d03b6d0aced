/*
 * Shows credit alerts in a RecyclerView and refreshes them from a view model shared with the host
 * activity. Dagger injects the dependencies in onCreate. onCreateView gets the activity-scoped
 * view model and builds the adapter from the list and click listener passed to the constructor.
 * onResume starts observing the selected group, and each non-empty update replaces the adapter's
 * data.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.AlertsAdapter
import com.zenrivio.creditmonitoring.ui.listeners.OnCreditAlertListItemClickListener
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class NewCreditAlertsFragment(
    var onClickListener: OnCreditAlertListItemClickListener,
    var alertList: ArrayList<Alerts>) : BaseFragment() {
    /**
     * The no-argument constructor lets the framework recreate the fragment; it supplies a listener
     * that does nothing and an empty alert list.
     */
    constructor() : this(
        onClickListener = object : OnCreditAlertListItemClickListener {
            override fun onItemClick(item: Alerts) {
                // ignored
            }
        }, alertList =  arrayListOf())

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    companion object {
        val TAG: String = NewCreditAlertsFragment::class.java.toString()
    }

    private lateinit var viewModel: CreditAlertDetailViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var alertsAdapter: AlertsAdapter

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun observeSelectedGroup() {
        // The subscription is tied to viewLifecycleOwner, so it ends with the view; an empty
        // update is skipped, leaving the rows already shown in place.
        viewModel.getSelectedGroup().observe(viewLifecycleOwner) { alerts->
            if (alerts.isNotEmpty()) {
                McLog.d(TAG, alerts.size.toString())
                // Empties the list given at construction before the adapter receives the new
                // alerts.
                alertList.clear()
                alertsAdapter.setData(alerts)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here because onCreateView reads viewModelFactory.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Because the provider is scoped to requireActivity(), other users of the same activity
        // scope get this same view model instance.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(CreditAlertDetailViewModel::class.java)
        val view: View
        view = inflater.inflate(R.layout.fragment_new_credit_alerts, container, false)
        with(view) {
            recyclerView = findViewById(R.id.recyclerView)
            recyclerView.isNestedScrollingEnabled = true
            alertsAdapter = AlertsAdapter(
                    requireContext(),
                    alertList,
                    onClickListener,
                    getViewAdjustmentHandler()
            )
            recyclerView.layoutManager = LinearLayoutManager(this@NewCreditAlertsFragment.context)
            recyclerView.adapter = alertsAdapter
            alertsAdapter.setData(alertList)
        }
        return view
    }

    override fun onResume() {
        super.onResume()

        // Observation starts only after onCreateView has set viewModel and alertsAdapter, both of
        // which the observer uses.
        observeSelectedGroup()
    }

}
