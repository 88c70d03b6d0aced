/*
 * Shows the app entries that the view model publishes, lets the user toggle them, and saves the
 * choice when the accept button is pressed. Setup runs in a fixed order: onCreate injects
 * dependencies, builds the view model and reads the "app_list" argument, and onCreateView then
 * inflates the layout and wires the adapter and observers. Tapping a row asks the view model to
 * toggle that entry and enables the accept button. Accepting saves at once if the VPN is
 * disconnected. If it is connected, a dialog offers a restart, and VPN state changes then decide
 * whether a success or error card appears for two seconds. retryPending is shared between the
 * disconnect handler and the later state callbacks.
 */
package com.zenrivio.vpn.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.AlphaIndexerScrollBar
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.adapter.AppListAdapter
import com.zenrivio.vpn.ui.setupvpn.Connected
import com.zenrivio.vpn.ui.setupvpn.Connecting
import com.zenrivio.vpn.ui.setupvpn.Disconnected
import com.zenrivio.vpn.ui.setupvpn.Error
import com.zenrivio.vpn.ui.setupvpn.Initializing
import com.zenrivio.vpn.ui.setupvpn.NetworkError
import com.zenrivio.vpn.ui.setupvpn.VPNConnectionState
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.AppListItemModel
import com.zenrivio.vpn.ui.viewmodel.AppListViewModel
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

/**
 * Shows the list of apps from which the user can select the ones to disable VPN protection for.
 */
class AppListFragment : BaseFragment(), AppListAdapter.OnAppSelectedItemListener {
    /**
     * Created in setupViews with the view model's current list and replaced through updateData
     * afterwards, so it must exist before onAppListChanged or appItemClick run.
     */
    private lateinit var appListAdapter: AppListAdapter

    /**
     * Root view inflated in onCreateView; the accept button and message text are looked up through
     * it, so these lookups only work after inflation.
     */
    private lateinit var mView: View
    /**
     * Set true when a Disconnected state arrives and cleared by Connected, Initializing or
     * Connecting; the delayed retry in handleDisconnectFlow fires only if it is still true.
     * Example: Disconnected followed within 1000 ms by Connecting cancels that retry.
     */
    private var retryPending = false

    /*dependency injection*/
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    // Notifies on accept success and error
    private var errorLayout: CardView? = null

    /**
     * Scoped to this fragment through the injected factory and assigned in onCreate, so every use
     * in onCreateView and later callbacks sees it initialised.
     */
    internal lateinit var mViewModel: AppListViewModel

    /**
     * Assigned only when the arguments carry the "app_list" key; setupViews reads it, so callers
     * must supply that key or the read throws UninitializedPropertyAccessException.
     */
    lateinit var appList: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the ViewModelProvider call, because viewModelFactory is a lateinit
        // filled only by injection.
        AndroidSupportInjection.inject(this)

        mViewModel = ViewModelProvider(this, viewModelFactory).get(AppListViewModel::class.java)
        arguments?.let {
            if (it.containsKey("app_list")) {
                // A null value for a present key becomes a single space rather than leaving the
                // property unset.
                appList = it.getString("app_list") ?: " "
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_app_list, container, false)
        val acceptButton = mView.findViewById<MaterialButton>(R.id.per_app_accept_continue)
        acceptButton.setOnClickListener { v -> onAcceptClick(v) }

        // mView is assigned by this point, which setupViews relies on for the indexer scroll bar
        // lookup.
        setupViews(mView)

        VpnScreenAnalytics(
            screenName = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_SCREEN,
            category = "setting",
            trigger = "manual",
            screenType = "form",
            screenDetails = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_SCREEN
        ).publish()
        // Paired with unregisterPackageChangedBroadcast in onDestroy.
        mViewModel.registerPackageChangedBroadcast()
        return mView
    }

    // Binds the toolbar, the app list and the indexer scroll bar
    private fun setupViews(rootView: View) {
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        val toolBarTitle = rootView.findViewById<TextView>(R.id.toolbarTitle)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolBarTitle.text = getString(R.string.vpn_app_level_protection)

        toolbar.setNavigationOnClickListener {
            navigateBack(it)
        }
        val recyclerViewApplication = rootView.findViewById<RecyclerView>(R.id.app_List)
        validateSavedPackageList()
        // The adapter starts from whatever list the live data already holds, or an empty one; the
        // observer registered below replaces it with later updates.
        val appsListItemViewModel = mViewModel.appsListLiveData.value ?: emptyList()
        appListAdapter = AppListAdapter(appsListItemViewModel, this, requireContext(), viewAdjustmentHandler)

        recyclerViewApplication?.layoutManager = LinearLayoutManager(activity)
        recyclerViewApplication.setHasFixedSize(true)

        recyclerViewApplication?.adapter = appListAdapter
        mViewModel.fetchVPNNotSupportedApps()

        errorLayout = rootView.findViewById<CardView>(R.id.error_layout)
        val indexerScrollBar = mView.findViewById<AlphaIndexerScrollBar>(R.id.indexerScrollBar)
        if (indexerScrollBar != null) {
            // The alphabet indexer is shown only when the default locale's display language is
            // English, compared case-insensitively. The cast requires the adapter to implement
            // SectionIndexer, or it throws ClassCastException.
            if (Locale.getDefault().getDisplayLanguage().equals("English", true)) {
                indexerScrollBar.setListView(
                    recyclerViewApplication,
                    recyclerViewApplication.adapter as SectionIndexer
                )
                indexerScrollBar.visibility = View.VISIBLE
            } else {
                indexerScrollBar.visibility = View.GONE
            }
        };

        // Bound to viewLifecycleOwner, so list updates stop reaching the adapter once the view is
        // destroyed.
        mViewModel.appsListLiveData.observe(viewLifecycleOwner) { appList -> onAppListChanged(appList) }
        mViewModel.constructAppList(appList)
    }

    // Navigate back
    private fun navigateBack(v: View) {
        findNavController().popBackStack()
    }

    /**
     * Only the screen title is handed to the base class for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.app_list_screenTitle)
    }

    /**
     * Callback for redraw app list
     */
    private fun onAppListChanged(appsListItemViewModel: ArrayList<AppListItemModel>) {
        // The adapter's data is swapped first, then redrawn through notifyChange.
        appListAdapter.updateData(appsListItemViewModel)
        appListAdapter.notifyChange()
    }

    private fun validateSavedPackageList() {
        val jsonArraySavedPackages =
            if (mViewModel.getSavedPAckageList() == "") JSONArray() else JSONArray(mViewModel.getSavedPAckageList())
    }

    /**
     * accept continue button action
     */
    private fun onAcceptClick(v: View) {
        // VPN state is observed only from the first accept press onward; LiveData hands a newly
        // added observer its current value at once if it holds one.
        observeVpnState()
        // Runs before any save in this method, so the sizes and package list sent reflect what was
        // stored earlier.
        trackEvent("pps_setting")
        val isVPNConnected = mViewModel.isVPNConnected()
        // Connected: the save happens only if the user confirms the restart dialog. Disconnected:
        // the selection is saved, the button is disabled and the success card is shown without any
        // restart.
        if (isVPNConnected) {
            showRetryDialog()
        } else if (!isVPNConnected) {
            mViewModel.savePackageToPreference()
            disableAcceptButton()
            showResult(false)
        }
    }

    private fun observeVpnState() {
        mViewModel.getVPNObserver().observe(viewLifecycleOwner) { action -> onVpnStateChanged(action) }
    }

    /**
     * Maps each VPN state to UI feedback: Connected shows success, Disconnected schedules a retry,
     * Initializing and Connecting only cancel a pending retry, and NetworkError or Error show the
     * error card.
     */
    private fun onVpnStateChanged(vpnConnectionState: VPNConnectionState) {
        if (vpnConnectionState == Connected) {
            retryPending = false
            VpnScreenAnalytics(
                category = "setting",
                trigger = "manual",
                screenName = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_SETTING_APPLIED,
                screenType = "snack_bar",
                screenDetails = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_SETTING_APPLIED
            ).publish()
            // The success card appears here once the restarted VPN reports Connected.
            showResult(false)
        } else if (vpnConnectionState == Disconnected) {
            handleDisconnectFlow()
        } else if (vpnConnectionState == Initializing) {
            retryPending = false
        } else if (vpnConnectionState == Connecting) {
            retryPending = false
        } else if (vpnConnectionState is NetworkError) {
            VpnScreenAnalytics(
                category = "setting",
                trigger = "manual",
                screenType = "snack_bar",
                screenDetails = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_NO_VPN_CONNECTION,
                screenName = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_NO_VPN_CONNECTION
            ).publish()
            mViewModel.resetLiveDataOnceActionPerformed()
            showResult(true, vpnConnectionState.code, vpnConnectionState.message)
        } else if (vpnConnectionState is Error) {
            VpnScreenAnalytics(
                category = "setting",
                trigger = "manual",
                screenType = "snack_bar",
                screenDetails = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_NO_VPN_CONNECTION,
                screenName = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_NO_VPN_CONNECTION
            ).publish()

            mViewModel.resetLiveDataOnceActionPerformed()
            showResult(true, vpnConnectionState.code, vpnConnectionState.message)
        }
    }

    private fun disableAcceptButton() {
        val acceptButton = mView.findViewById<MaterialButton>(R.id.per_app_accept_continue)
        acceptButton.isEnabled = false

    }

    /**
     * Any tap re-enables accept. The view model toggles the entry at position and returns the new
     * list, and only that row is redrawn.
     */
    override fun appItemClick(item: AppListItemModel, position: Int) {
        enableAcceptButton()

        val appsListItemViewModel = mViewModel.updateAppList(position)
        appListAdapter.updateData(appsListItemViewModel)
        appListAdapter.notifyItemChanged(position)
    }

    private fun enableAcceptButton() {
        val acceptButton = mView.findViewById<MaterialButton>(R.id.per_app_accept_continue)
        acceptButton.isEnabled = true
    }

    /**
     * Positive button saves and restarts; negative only dismisses, leaving the selection unsaved
     * and the button enabled.
     */
    private fun showRetryDialog() {
        VpnScreenAnalytics(
            category = "setting",
            trigger = "manual",
            screenName = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_RESTART_SCREEN,
            screenDetails = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_RESTART_SCREEN,
            screenType = "pop_up",
        ).publish()

        AlertDialog.Builder(requireActivity())
            .setTitle(requireContext().resources.getString(R.string.vpn_retry_dialog_title))
            .setMessage(requireContext().resources.getString(R.string.kill_switch_restart_vpn_desc))
            .setPositiveButton(
                requireContext().resources.getString(
                    R.string.vpn_retry_dialog_primary_button_text
                )
            ) { di, arg -> onRetryConfirmed(di, arg) }
            .setNegativeButton(
                requireContext().resources.getString(
                    R.string.vpn_retry_dialog_secondary_button_text
                )
            ) { di, arg -> onRetryCancelled(di, arg) }
            .show()
    }

    /**
     * Saves before the restart so the retried connection sees the new selection. The 1000 ms
     * delayed retry runs in the view's lifecycle scope and is cancelled if the view is destroyed
     * first. The button is disabled immediately, not after the retry.
     */
    private fun onRetryConfirmed(di: DialogInterface, arg: Int) {
        mViewModel.savePackageToPreference()
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            mViewModel.retryLastLocation()
        }
        disableAcceptButton()
        di.dismiss()
    }

    private fun onRetryCancelled(di: DialogInterface, arg: Int) {
        di.dismiss()
    }

    /**
     * Marks a retry as pending and rechecks the flag after 1000 ms, so a Connected, Initializing
     * or Connecting state arriving in between suppresses the retry.
     */
    private fun handleDisconnectFlow() {
        retryPending = true
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            if (retryPending) mViewModel.retryLastLocation()
        }
    }

    /**
     * hitLabel3 fills the event, event id and action fields alike. Nothing is published when the
     * saved package list size is 0; for example, with three saved packages the event carries 3 in
     * hit_label_3.
     */
    private fun trackEvent(hitLabel3: String) {
        val mapEvents = HashMap<String, Any?>()
        mapEvents["hit_type"] = "event"
        mapEvents["event"] = hitLabel3
        mapEvents["hit_event_id"] = hitLabel3
        mapEvents["hit_feature"] = "life_cycle"
        mapEvents["hit_category_0"] = "setting"
        mapEvents["hit_action"] = hitLabel3
        mapEvents["hit_screen"] = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_SCREEN
        mapEvents["hit_trigger"] = "app_level_protection"
        mapEvents["hit_engagement_interactive"] = 1
        mapEvents["hit_label_0"] = "disabled"
        mapEvents["hit_label_1"] = mViewModel.getSavedPAckageListForAnalytics()
        mapEvents["hit_label_2"] = "manual_request"
        mapEvents["hit_label_3"] = mViewModel.getSavedPAckageListSize()

        if (mViewModel.getSavedPAckageListSize() > 0) {
            SendAnalyticsEvent(mapEvents).publish()
        }
    }

    /**
     * Show success or error message after button click
     */
    private fun showResult(isError: Boolean, code: String? = null, message: String? = null) {
        // On the error path code is dereferenced with !!, so callers passing isError true must
        // supply a code; message may be null.
        if (isError) {
            mView.findViewById<TextView>(R.id.tv_vpn_message).text =
                requireContext().resources.getString(R.string.vpn_per_app_disable_error)
            ErrorActionAnalytics(
                screenName = VpnAnalyticsConstants.DISABLE_VPN_PER_APP_SCREEN,
                errorCode = code!!,
                errorMessage = message
            ).publish()
        } else mView.findViewById<TextView>(R.id.tv_vpn_message).text =
            requireContext().resources.getString((R.string.vpn_per_app_disable_success))

        // The card stays visible for 2000 ms before scheduleErrorLayoutHide hides it.
        errorLayout?.visibility = View.VISIBLE
        scheduleErrorLayoutHide()
    }

    private fun scheduleErrorLayoutHide() {
        // The no-argument Handler posts to the looper of the calling thread, here the UI thread,
        // which runs the hide after 2000 ms.
        val handler = Handler()
        handler.postDelayed(
            {
                hideErrorLayout()
            }, 2000
        )
    }

    private fun hideErrorLayout() {
        errorLayout?.visibility
        errorLayout?.visibility = View.GONE
    }

    /**
     * On ChromeOS the title gets a 10dp top margin and the accept button a 24dp bottom margin.
     * view!! requires the fragment's view to exist when this is called.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val topPadding = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val headingView = view!!.findViewById<TextView>(R.id.app_list_screenTitle)
        adjustMarginAndPadding(
            headingView, ViewAdjustmentUtils.Margin.Builder()
                .setTop(topPadding)
                .build()
        )
        val button = view!!.findViewById<MaterialButton>(R.id.per_app_accept_continue)
        adjustMarginAndPadding(
            button, ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )
    }

    /**
     * Every item opens the same VpnProtectionUnavailableFragment, whatever the item or position.
     */
    override fun moreInfoItemClick(item: AppListItemModel, position: Int) {
        NavigationHelper.navigate(
            findNavController(),
            R.id.VpnProtectionUnavailableFragment,
            R.id.VpnProtectionUnavailableFragment
        )
    }

    /**
     * The package broadcast registered in onCreateView is released here. An
     * IllegalArgumentException from unregistering the VPN broadcast is swallowed so destruction
     * completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.unregisterPackageChangedBroadcast()
        try {
            mViewModel.unregisterVPNBroadcast()
        } catch (e: IllegalArgumentException) {

        }
    }
}
