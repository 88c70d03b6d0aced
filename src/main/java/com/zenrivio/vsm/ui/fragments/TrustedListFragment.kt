package com.zenrivio.vsm.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.events.EventUnTrustAppThreat
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.adapter.TrustedThreatsListAdapter
import com.zenrivio.vsm.ui.listeners.OnThreatItemClickListener
import com.zenrivio.vsm.ui.model.ThreatOperationType
import com.zenrivio.vsm.ui.viewmodel.VSMSettingsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Lists the apps and files the user trusted (reached from the VSM settings); removing one
 * publishes EventUnTrustAppThreat and the item leaves the list once the untrust succeeded.
 */
class TrustedListFragment : BaseFragment(), OnThreatItemClickListener {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: VSMSettingsViewModel
    private lateinit var adapter: TrustedThreatsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(VSMSettingsViewModel::class.java)
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.trusted_list_fragment, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.vsm_setting_trusted_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).popBackStack() }

        adapter = TrustedThreatsListAdapter(requireActivity(), emptyList(), this, viewAdjustmentHandler)
        view.findViewById<RecyclerView>(R.id.rvTrustedList).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getTrustedThreatsStateChange().observe(viewLifecycleOwner) { showList(it) }
        viewModel.getThreatsStateUpdate().observe(viewLifecycleOwner) { status ->
            McLog.d(TAG, "untrust of ${status.threatUrl}: ${status.status}")
            if (status.status) {
                showList(status.updatedList)
            }
        }
    }

    private fun showList(list: List<BaseThreat>) {
        adapter.updateList(list)
        adapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvNoTrustedItems).visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun threatItemClickListener(threatOperation: ThreatOperationType, threat: BaseThreat, position: Int) {
        if (threatOperation == ThreatOperationType.REMOVE_THREAT) {
            EventUnTrustAppThreat(threat.infectedObjectUrl).publish()
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.toolbarTitle)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.unRegister()
    }

    companion object {
        private const val TAG = "TrustedListFragment"
    }
}
