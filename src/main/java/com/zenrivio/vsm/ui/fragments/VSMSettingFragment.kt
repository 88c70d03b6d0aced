/*
 * Shows the virus-scan settings list and sends taps on its rows to other screens. onCreate must
 * run first: it injects the factory and gets a VSMSettingsViewModel. onCreateView and
 * onViewCreated then read that view model for the storage-permission state and the row data. The
 * adapter reports row taps back to vsmSettingItemClick. Toolbar clicks go to a VSMDebugFirer,
 * which calls onDebugFired when it fires.
 */
package com.zenrivio.vsm.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.adapter.VSMSettingsAdapter
import com.zenrivio.vsm.ui.debug.VSMDebugFirer
import com.zenrivio.vsm.ui.events.EventVSMDebugHandler
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.model.VSMSettingsModel
import com.zenrivio.vsm.ui.viewmodel.VSMSettingsViewModel
import com.zenrivio.vsm.ui.vsm.VSMAppStates
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VSMSettingFragment : BaseFragment(), VSMSettingsAdapter.OnVSMSettingItemListener, VSMDebugFirer.onDebugListener {

    /**
     * Set by AndroidSupportInjection.inject in onCreate; because it is lateinit, reading it before
     * then throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: VSMSettingsViewModel
    private lateinit var mVSMDebugFirer: VSMDebugFirer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        // The view model is scoped to requireActivity(), so other fragments of the same activity
        // share this instance and it outlives this fragment's view.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[VSMSettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.vsm_settings_fragment, container, false)
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        rootView.findViewById<TextView>(R.id.toolbarTitle).text=""
        // Each new view gets a fresh firer, and it must exist before the toolbar click listener
        // below can run.
        mVSMDebugFirer = VSMDebugFirer(this)
        toolbar.setOnClickListener { handleToolBarTitleClick() }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        //screen load event depends on whether storage permission is granted
        if(viewModel.isStoragePermissionEnabled()){
            // This block runs on every view creation, so returning to this screen from the back
            // stack publishes one of these events again.
            AVScreenAnalytics(
                eventId = "storage_permission_granted",
                category = "protection",
                trigger = "screen",
                subScreenId = "storage_permission_granted"
            ).publish()
        }
        else{
            AVScreenAnalytics(
                eventId = "allow_storage_permission",
                category = "protection",
                trigger = "screen",
                subScreenId = "allow_storage_permission"
            ).publish()
        }
        return rootView
    }

    private fun handleToolBarTitleClick() {
        McLog.d("VSMSettingFragment", "handleToolBarTitleClick called")
        mVSMDebugFirer.handleClick()
    }

    /**
     * mVSMDebugFirer calls this because it was given this fragment as its listener. It publishes
     * an event asking to start and toggle the separate detection log, then shows a short toast.
     */
    override fun onDebugFired() {
        McLog.d("VSMSettingFragment", "onDebugFired toggling VSM separate detection log")
        EventVSMDebugHandler(startVSMSeparateDetectionLog = true, toggleVSMSeparateDetectionLog = true).publish()
        Toast.makeText(requireContext(), R.string.vsm_debug_toggle_separate_detection_log, Toast.LENGTH_SHORT).show()
    }

    /**
     * This overrides the base class hook and supplies the screen title and item header ids from
     * this fragment's layouts.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.screenTitle,
            R.id.itemHeader
        )
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, including when another destination is pushed over this screen.
        AnalyticsUtil.setScreenLoadStartTime()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // use a linear layout manager
        requireView().findViewById<RecyclerView>(R.id.vsmSettingsList)?.apply {
            layoutManager = LinearLayoutManager(activity)
        }
        // The permission flag is read once here, so the adapter shows the state from when the view
        // was built. A change made on the setup screen appears only after the view is created
        // again.
        val mAdapter = VSMSettingsAdapter(
            requireContext(),
            this,
            viewModel.isStoragePermissionEnabled(),
            getViewAdjustmentHandler()
        )
        // A fixed size tells RecyclerView that adapter changes do not change its own size, so it
        // can skip relaying out the list container.
        requireView().findViewById<RecyclerView>(R.id.vsmSettingsList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.vsmSettingsList)?.adapter = mAdapter
        //bind it to the adapter
        val filteredList: List<VSMSettingsModel> = viewModel.getVSMSettingsItemsData()
        // The rows come from the shared view model, and the adapter sends taps on them back
        // through vsmSettingItemClick.
        mAdapter.setIdentitySettingsListItems(filteredList)
    }
    override fun vsmSettingItemClick(item: VSMSettingsModel) {
        // Rows are matched by their numeric VSMSettingId. Any id other than 1, 2 or 3 falls
        // through, and the tap does nothing.
        when(item.VSMSettingId){
            // storage permission
            1 ->{
                // The tap is ignored once permission is granted. Otherwise the setup screen
                // receives the SETTINGS trigger type in its toString() form under the key
                // vsmScanTriggerType.
                if (!viewModel.isStoragePermissionEnabled()) {
                    val bundle = Bundle()
                    bundle.putString("vsmScanTriggerType", VSMScanTriggerType.SETTINGS.toString())
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_vsmSettingFragment_to_storagePermissionSetupFragment,
                        R.id.storagePermissionSetupFragment,
                        bundle
                    )
                }
            }
            // trusted list
            2 ->{
                // This row and the scheduled-scan row navigate only after the VSMAppStates
                // singleton reports it is initialized; before that a tap has no effect.
                if(VSMAppStates.getInstance().isVSMInitialized){
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_vsmSettingFragment_to_trustedListFragment,
                        R.id.trustedListFragment,
                    )
                }
            }
            // scheduled scan
            3 ->{
                if(VSMAppStates.getInstance().isVSMInitialized){
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_vsmSettingFragment_to_scheduleScanSettingFragment,
                        R.id.scheduleScanSettingFragment,
                    )
                }
            }
        }
    }

    companion object
}
