package com.zenrivio.vsm.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.fw.scan.VSMScanHandler
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.adapter.ThreatsListAdapter
import com.zenrivio.vsm.ui.adapter.cache.AppIconCatcher
import com.zenrivio.vsm.ui.listeners.OnThreatItemClickListener
import com.zenrivio.vsm.ui.model.ThreatOperationType
import com.zenrivio.vsm.ui.viewmodel.ThreatListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The device scan's threat list: a header row and one row per threat, each with its actions
 * (uninstall/disable/trust an app, delete/keep a file, details). The details sheet
 * (ThreatInfoBottomSheet) hands its chosen action back through the saved-state keys.
 */
class ThreatsListFragment : BaseFragment(), OnThreatItemClickListener {

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var flowStateManager: FlowStateManager

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    private lateinit var viewModel: ThreatListViewModel
    private var threatsListAdapter: ThreatsListAdapter? = null
    private var threats: MutableList<BaseThreat> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[ThreatListViewModel::class.java]
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.threats_list_fragment, container, false)
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        rootView.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.threat_list)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        threatsListAdapter = ThreatsListAdapter(
            requireActivity(), threats, mPermissionUtils.isStoragePermissionGranted(), this,
            AppIconCatcher(requireContext()), mAppStateManager, findNavController(), viewAdjustmentHandler
        )
        view.findViewById<RecyclerView>(R.id.threatsList).let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = threatsListAdapter
        }
        viewModel.threatsStateChange.observe(viewLifecycleOwner) { showThreats(it.toMutableList()) }
        viewModel.threatsStateUpdate.observe(viewLifecycleOwner) {
            McLog.d(TAG, "threat ${it.threatUrl} status:${it.status} state:${it.threatState}")
            if (it.status) {
                showThreats(it.updatedThreatList.toMutableList())
            }
        }
        observeBottomSheetResults()
    }

    private fun showThreats(list: MutableList<BaseThreat>) {
        threats = list
        threatsListAdapter?.run {
            updateThreatList(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Runs the action chosen in ThreatInfoBottomSheet once this screen is back on top.
     */
    private fun observeBottomSheetResults() {
        val entry = findNavController().currentBackStackEntry ?: return
        val keys = listOf(
            ThreatInfoBottomSheet.UNINSTALL_APP_KEY, ThreatInfoBottomSheet.TRUST_APP_KEY,
            ThreatInfoBottomSheet.DELETE_FILE_KEY, ThreatInfoBottomSheet.TRUST_FILE_KEY
        )
        entry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event != Lifecycle.Event.ON_RESUME) return@LifecycleEventObserver
            keys.forEach { key ->
                val result = entry.savedStateHandle.get<Bundle>(key) ?: return@forEach
                entry.savedStateHandle.remove<Bundle>(key)
                val url = result.getString(ThreatInfoBottomSheet.THREAT_INFECTED_OBJECT_URL, "")
                if (url.isNotEmpty()) {
                    val handler = VSMScanHandler(requireContext())
                    when (key) {
                        ThreatInfoBottomSheet.UNINSTALL_APP_KEY -> handler.deleteAppThreat(requireActivity(), url)
                        ThreatInfoBottomSheet.DELETE_FILE_KEY -> handler.deleteFileThreat(url)
                        ThreatInfoBottomSheet.TRUST_FILE_KEY -> handler.ignoreFileThreat(url)
                        else -> handler.trustAppThreat(url)
                    }
                }
            }
        })
    }

    override fun threatItemClickListener(threatOperation: ThreatOperationType, threat: BaseThreat, position: Int) {
        val handler = VSMScanHandler(requireContext())
        McLog.d(TAG, "threat operation $threatOperation at $position")
        when (threatOperation) {
            ThreatOperationType.THREAT_INFO -> showThreatInfo(threat)
            ThreatOperationType.UNINSTALL_APP -> handler.deleteAppThreat(requireActivity(), threat)
            ThreatOperationType.DISABLE_APP -> startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + threat.threatId))
            )
            ThreatOperationType.TRUST_APP -> handler.trustAppThreat(threat)
            ThreatOperationType.DELETE_FILE -> handler.deleteFileThreat(threat)
            ThreatOperationType.KEEP_FILE -> handler.ignoreFileThreat(threat)
            ThreatOperationType.REMOVE_THREAT -> handler.unTrustAppThreat(threat)
        }
    }

    private fun showThreatInfo(threat: BaseThreat) {
        val args = Bundle().apply {
            putString(ThreatInfoBottomSheet.THREAT_NAME, threat.infectedObjectName)
            putString(ThreatInfoBottomSheet.THREAT_PACKAGE_NAME, threat.threatId)
            putString(ThreatInfoBottomSheet.THREAT_INFECTED_OBJECT_URL, threat.infectedObjectUrl)
            putLong(ThreatInfoBottomSheet.THREAT_REPORTING_TIME, threat.recorderTime)
            putString(ThreatInfoBottomSheet.THREAT_CONTENT_TYPE, threat.infectedContentType.toString())
            putString(ThreatInfoBottomSheet.THREAT_RISK_TYPE, threat.riskLevel.toString())
        }
        NavigationHelper.navigate(
            findNavController(), R.id.action_threatsListFragment_to_threatInfoBottomSheet,
            R.id.threatInfoBottomSheet, args
        )
    }

    @Deprecated("forwards the uninstall result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        VSMScanHandler(requireContext()).sendDeleteThreatOnActivityResult(requestCode, resultCode, data)
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.toolbarTitle)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.unRegister()
    }

    companion object {
        private const val TAG = "ThreatsListFragment"
    }
}
