/*
 * Shows the user's breach list. On view creation it waits for the vault asset response, then
 * requests breach history with a trigger chosen from the launching intent. Once history succeeds,
 * it observes the breach list and either fills the RecyclerView or shows a no-breaches message.
 * Each non-empty list is also stored in an activity-scoped shared view model, which keeps it
 * available when a row click replaces this screen with the details fragment. A popup menu swaps in
 * recent or alphabetical orderings, and a history failure opens an error activity and finishes the
 * host.
 */
package com.zenrivio.identity.ui.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.common.storage.ActivityInfoProvider
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.repository.EmailAssetRepository
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.data.DWSBreach
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.view.adapter.BreachListAdapter
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.QuaveVexIntents

class BreachOverviewListFragment : BaseIdentityFragment(), View.OnClickListener,
    BreachListAdapter.OnBreachClickListener {
    /**
     * Created in onViewCreated and later dereferenced with !! in onResume and on history success,
     * so both rely on onViewCreated having run first.
     */
    private var adapter: BreachListAdapter? = null
    private lateinit var breachViewModel: BreachViewModel
    private lateinit var vaultViewModel: VaultViewModel
    /**
     * Set true when the vault observer is registered and cleared in onPause and before navigating
     * to details; onResume registers the vault observer again only while it is false.
     */
    private var dataFetched = false
    /**
     * Scoped to the host activity, so the breaches and selected breach stored here outlive this
     * fragment when it is removed for the details screen.
     */
    private lateinit var breachSharedViewModel: BreachSharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_breach_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with an empty list; rows arrive later through updateBreaches from the list
        // observers.
        adapter = BreachListAdapter(mutableListOf(), this)
        requireView().findViewById<RecyclerView>(R.id.breachRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.breachRecyclerView).adapter = adapter
        // Both view models are scoped to this fragment, unlike the shared one below.
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        breachSharedViewModel =
            ViewModelProvider(requireActivity()).get(BreachSharedViewModel::class.java)
        // Reaching the list screen clears both pending flags in preferences.
        IdentityPreferences.getInstance(requireContext()).isFirstLaunchPending = false
        IdentityPreferences.getInstance(requireContext()).isBreachListPending = false
        requireView().findViewById<VZWTextView>(R.id.overviewSorting).setOnClickListener(this)
        val message = getString(R.string.loading_breach_list)
        // The dialog stays up until a breach list emission or a history error dismisses it.
        showProgressDialog(message)
        observeVaultResponse()
        sendBreachesFoundEvent()
        requireView().findViewById<VZWTextView>(R.id.seeHistoryCTA).setOnClickListener {
            val intentHelper = QuaveVexIntents.IDENTITY_BREACH_HISTORY_ACTIVITY.getIntentObj(activity)
            // Clearing the flags drops whatever flags getIntentObj set, so the history activity
            // starts with default launch behaviour.
            intentHelper.flags = 0
            // The same string is used as both key and value, so the receiver can check either the
            // extra's presence or its value.
            intentHelper.putExtra(
                getString(R.string.breaches_found_overview_trigger_action),
                getString(R.string.breaches_found_overview_trigger_action)
            )
            startActivity(intentHelper)
        }
    }

    /**
     * Breach history is fetched on both SUCCESS and ERROR, so a vault failure does not block the
     * list; IN_PROGRESS and other statuses only log.
     */
    private fun observeVaultResponse() {
        dataFetched = true
        vaultViewModel.vaultResponse.observe(viewLifecycleOwner) { networkResponse ->
            when (networkResponse.status) {
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "getting assets from vault success")
                    }
                    // Fetch breach history after getting success from vault
                    fetchBreachHistory()
                }

                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "getting assets from vault in progress")
                    }
                }

                NetworkResponse.NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "getting assets from vault failed")
                    }
                    // Clear the locally cached assets
                    activity?.applicationContext?.let { EmailAssetRepository(it).clearAssets() } ?: return@observe
                    // Fetch breach history even when vault fails
                    fetchBreachHistory()
                }

                else -> {}
            }
        }
    }

    /**
     * Captures the activity name for event logging, picks the trigger, sets the last-scanned label
     * and then observes the history status. SUCCESS logs the found event and starts observing the
     * breach list; FAILURE opens the error screen.
     */
    private fun fetchBreachHistory() {
        val activityName = ActivityInfoProvider().getActivityName(requireActivity())
        // For example, an intent whose primary email extra equals primary_email_flow gives
        // ONBOARDING_FIRST_LAUNCH; any other intent gives ALL_USERS_ACTIVE_BREACH_LIST.
        val trigger = if(isPrimaryEmailFlow()) {
            BreachHistoryTrigger.ONBOARDING_FIRST_LAUNCH
        } else {
            BreachHistoryTrigger.ALL_USERS_ACTIVE_BREACH_LIST
        }
        // The label uses the value the view model holds when the request starts; this method does
        // not refresh it after success.
        requireView().findViewById<VZWTextView>(R.id.breachLastScannedText).text =
            getString(R.string.breach_last_scanned, breachViewModel.getLastScanned())
        breachViewModel.getBreachHistory(trigger)
            .observe(viewLifecycleOwner) { serviceStatus ->
                when (serviceStatus) {
                    DWMServiceStatus.SUCCESS -> {
                        if (Logger.isLoggable(TAG, 3)) {
                            Logger.debug(TAG, "breach history api successful, set time")
                        }
                        breachViewModel.logEvent(activityName, "Identity-Breaches_Found")
                        observeBreachList(adapter!!)
                    }

                    DWMServiceStatus.FAILURE -> {
                        if (Logger.isLoggable(TAG, 3)) {
                            Logger.debug(
                                TAG,
                                "breach history api failed show error screen for retry"
                            )
                        }
                        // The error code comes from preferences rather than from the status value
                        // itself.
                        val errorCode = IdentityPreferences.getInstance(requireContext()).breachErrorCode
                        showBreachHistoryError(errorCode)
                    }

                    DWMServiceStatus.IN_PROGRESS -> {
                        if (Logger.isLoggable(TAG, 3)) {
                            Logger.debug(TAG, "breach history api in progress")
                        }
                    }

                    // IDEAL is treated like IN_PROGRESS and only logs.
                    DWMServiceStatus.IDEAL -> {
                        if (Logger.isLoggable(TAG, 3)) {
                            Logger.debug(TAG, "breach history api in progress")
                        }
                    }
                    else -> {}
                }

            }

    }

    /**
     * Every emission dismisses the progress dialog. A non-empty list is shared, handed to the
     * adapter and hides the empty-state views. A null or empty list hides the RecyclerView and
     * shows the empty-state text and border instead.
     */
    private fun observeBreachList(adapter: BreachListAdapter) {
        breachViewModel.breachList.observe(viewLifecycleOwner) { breaches ->
            dismissProgressDialog()
            if (breaches?.isNotEmpty() == true) {
                breachSharedViewModel.setBreaches(breaches)
                adapter.updateBreaches(breaches)
                requireView().findViewById<VZWTextView>(R.id.greatNewNoBreachesFound).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.greatNewNoBreachesFoundBoarder).visibility =
                    View.GONE
            } else {
                requireView().findViewById<RecyclerView>(R.id.breachRecyclerView).visibility =
                    View.GONE
                requireView().findViewById<VZWTextView>(R.id.greatNewNoBreachesFound).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.greatNewNoBreachesFoundBoarder).visibility =
                    View.VISIBLE
                // Focusing the message and announcing it makes screen readers read the empty state
                // without the user having to navigate to it.
                requireView().findViewById<VZWTextView>(R.id.greatNewNoBreachesFound).sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                )
                requireView().findViewById<VZWTextView>(R.id.greatNewNoBreachesFound).announceForAccessibility(getString(R.string.great_news_no_breaches_found))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // After a pause has cleared the flag, the vault flow is observed again, which leads to a
        // fresh history fetch.
        if (!dataFetched) {
            observeVaultResponse()
        }
        // The list is observed on every resume, not only after history success, so any list the
        // view model already holds is shown straight away.
        observeBreachList(adapter!!)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag here is what makes the next onResume redo the vault observation.
        dataFetched = false
    }

    /**
     * Each menu choice observes a different ordered LiveData and pushes it to the shared view
     * model and adapter. An empty result shows the no-breaches views but leaves the RecyclerView's
     * visibility unchanged.
     */
    private fun showSortingMenu(view: View) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.breach_sorting_menu, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.mostRecent -> {
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "showing breaches found recently")
                    }
                    breachViewModel.mostRecentBreaches.observe(viewLifecycleOwner) { breaches ->
                        dismissProgressDialog()
                        if (breaches?.isNotEmpty() == true) {
                            breachSharedViewModel.setBreaches(breaches)
                            adapter?.updateBreaches(breaches)
                        } else {
                            requireView().findViewById<VZWTextView>(R.id.greatNewNoBreachesFound).visibility =
                                View.VISIBLE
                            requireView().findViewById<View>(R.id.greatNewNoBreachesFoundBoarder).visibility =
                                View.VISIBLE
                        }
                    }
                    // Returning true marks the click as handled; unknown items return false.
                    true
                }

                R.id.alphabetical -> {
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "showing breaches found alphabetically")
                    }
                    breachViewModel.alphabeticalBreaches.observe(viewLifecycleOwner) { breaches ->
                        dismissProgressDialog()
                        if (breaches?.isNotEmpty() == true) {
                            breachSharedViewModel.setBreaches(breaches)
                            adapter?.updateBreaches(breaches)
                        } else {
                            requireView().findViewById<VZWTextView>(R.id.greatNewNoBreachesFound).visibility =
                                View.VISIBLE
                            requireView().findViewById<View>(R.id.greatNewNoBreachesFoundBoarder).visibility =
                                View.VISIBLE
                        }
                    }
                    true
                }

                else -> false
            }
        }

        popupMenu.show()
    }

    companion object {
        private val TAG = BreachOverviewListFragment::class.java.simpleName
        /**
         * Exposes the private TAG, the class's simple name, to other classes.
         */
        val tag: String
            get() = TAG

        fun newInstance(): BreachOverviewListFragment {
            return BreachOverviewListFragment()
        }
    }


    /**
     * The selection is stored in the shared view model before navigating.
     */
    override fun onBreachClicked(dwsBreach: DWSBreach) {
        breachSharedViewModel.setSelectedBreach(dwsBreach)
        showBreachDetails(dwsBreach)
    }

    private fun showBreachDetails(breach: DWSBreach) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "account breach clicked, show details $breach")
        }
        // The local copy lets one null check cover the whole transaction.
        val activity = activity
        if (activity != null) {
            // Clearing the flag makes the vault observer register again if this fragment later
            // resumes.
            dataFetched = false
            val fragment = IndividualBreachDetailsFragment()
            // This fragment is removed and the container's content is replaced with the details
            // fragment. The transaction is added to the back stack under TAG so Back reverses it.
            // The tag comes from the logTag of a second, separate instance.
            activity.supportFragmentManager
                .beginTransaction()
                .remove(this)
                .replace(
                    R.id.identityOverviewContainer,
                    fragment,
                    IndividualBreachDetailsFragment().logTag
                )
                .addToBackStack(TAG)
                .commit()
        }
    }
    /**
     * SINGLE_TOP and NO_ANIMATION are set and the code is passed under "breach_error_code". The
     * host activity is finished after the error activity starts, so the user does not come back to
     * this list.
     */
    private fun showBreachHistoryError(breachErrorCode: String) {
        val intentHelper = QuaveVexIntents.IDENTITY_BREACH_HISTORY_ERROR_ACTIVITY.getIntentObj(activity)
        intentHelper.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intentHelper.putExtra("breach_error_code", breachErrorCode)
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Error is breach history api, show error screen")
        }
        startActivity(intentHelper)
        dismissProgressDialog()
        activity?.finish()

    }

    /**
     * Returns true only when the launching intent carries the primary email extra with the value
     * primary_email_flow. A missing activity, a missing extra or any other value gives false.
     */
    private fun isPrimaryEmailFlow(): Boolean {
        val intent = activity?.intent ?: return false

        return if (intent.hasExtra(getString(R.string.primary_email_trigger_action))) {
            intent.getStringExtra(getString(R.string.primary_email_trigger_action)) == getString(R.string.primary_email_flow)
        } else {
            false
        }
    }


    override fun onClick(view: View?) {
        // Only the sorting label is wired to this listener; the null check covers a missing view.
        if (view != null && view.id == R.id.overviewSorting) {
            showSortingMenu(view)
        }
    }

    /**
     * Sends one analytics report per onViewCreated, and only when the sender can send. The
     * messaging flag comes from the "launched from messaging" extra and defaults to false.
     * activity!! requires the fragment to be attached.
     */
    private fun sendBreachesFoundEvent() {
        val sender: ReportSender = ReportSenderFactory(context)
        if (sender.canSend()) {
            val intent = activity!!.intent
            val isMessaging = intent.getBooleanExtra("launched from messaging", false)
            val report = AnalyticsReports.createReport(
                context,
                "Identity-Breaches_Found",
                "Identity-Enrolled_Home_Page",
                "dashboard",
                isMessaging
            )
            sender.send(report)
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "sendBreachesFoundScreenEvent $report")
            }
        }
    }
}
