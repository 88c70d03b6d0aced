/*
 * Shows the breaches the user has already addressed, loaded through BreachViewModel and drawn as
 * BreachCell rows by a BreachCellAdapter. When the view is created it sends a screen analytics
 * event, shows a progress dialog and observes two LiveData streams: a status stream that sends
 * analytics on success or opens an error screen on failure, and the addressed-breach list that
 * fills the shared cells list. Tapping a cell that has no details fetches them, and
 * DetailsResponseObserver merges the result into the matching cell by breach reference id. The
 * sort menu replaces the rows with recent or alphabetical orderings from the view model.
 */
package com.zenrivio.identity.ui.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrivio.android.log.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.analytics.PublicBreachTrigger
import com.zenrivio.identity.common.util.BreachTriggerAnalyticsProvider
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.data.DWSBreach
import com.zenrivio.identity.ui.data.DWSBreachDetails
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.view.adapter.BreachCell
import com.zenrivio.identity.ui.view.adapter.BreachCellAdapter
import com.zenrivio.identity.ui.view.adapter.BreachCellListener
import com.zenrivio.identity.ui.view.dialogs.AdditionalBreachesDetailsDialog
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.ixsarix.utils.QuaveVexIntents
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Acts as the sort button's click listener and as the adapter's BreachCellListener, which receives
 * cell taps and requests for the details dialog.
 */
class BreachHistoryFragment : BaseIdentityFragment(), View.OnClickListener, BreachCellListener {
    private lateinit var breachViewModel: BreachViewModel
    private lateinit var activityViewModel: BreachSharedViewModel
    /**
     * Holds the current rows. The adapter gets them through setCells, and updateCellDetails
     * changes elements in place before notifyDataSetChanged.
     */
    private val cells = ArrayList<BreachCell>()
    private lateinit var adapter: BreachCellAdapter
    /**
     * These getters run findViewById on every access. Through requireView they throw
     * IllegalStateException if used before onCreateView returns or after the view is destroyed.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val historySort get() = requireView().findViewById<View>(R.id.historySort)
    private val noBreachesAddressedText get() = requireView().findViewById<TextView>(R.id.noBreachesAddressedText)
    private val noBreachesAddressedTextBoarder get() = requireView().findViewById<View>(R.id.noBreachesAddressedTextBoarder)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_breach_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty, and rows arrive later through showAddressedBreaches or the
        // sort handlers.
        adapter = BreachCellAdapter(ArrayList(), this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)
        // This one is scoped to the activity, so it is shared with other fragments of the same
        // activity, while breachViewModel belongs to this fragment.
        activityViewModel = ViewModelProvider(requireActivity()).get(BreachSharedViewModel::class.java)
        historySort.setOnClickListener(this)
        sendScreenEvent()
        // The dialog is dismissed when the addressed list arrives or when the status stream
        // reports FAILURE.
        showProgressDialog(getString(R.string.loading_addressed_breach_details))
        // Computed once here and captured by the status observer below.
        val triggerForAnalytics = BreachTriggerAnalyticsProvider().getTriggerForAnalytics(requireActivity())
        val viewModel = breachViewModel
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // callbacks cannot reach a view that no longer exists.
        viewModel.getBreachHistory(BreachHistoryTrigger.AFTER_BREACH_REMEDIATION).observe(viewLifecycleOwner,Observer {
            onAfterRemediationStatus(it, triggerForAnalytics)
        })
        viewModel.getAddressedBreaches().observe(viewLifecycleOwner,Observer {
            showAddressedBreaches(it)
        })
    }

    /**
     * Statuses other than SUCCESS and FAILURE, including null, only log. The progress dialog then
     * stays until showAddressedBreaches runs.
     */
    private fun onAfterRemediationStatus(status: DWMServiceStatus?, triggerForAnalytics: String) {
        if (Logger.isLoggable(TAG, 3)) Logger.debug(TAG, "breach history status:: $status")
        if (status === DWMServiceStatus.SUCCESS) {
            breachViewModel.sendAnalyticsEvent(triggerForAnalytics, "Identity-Search_History")
        }

        if (status === DWMServiceStatus.FAILURE) {
            dismissProgressDialog()
            // The error code shown comes from stored preferences, not from the status value.
            val errorCode = IdentityPreferences.getInstance(requireContext()).getFetchBreachErrorCode()
            startErrorActivity(errorCode)
        }
    }

    private fun showAddressedBreaches(addressedBreaches: ArrayList<DWSBreach>?) {
        dismissProgressDialog()
        // Null and empty both lead to the empty-state branch.
        val isListEmpty = addressedBreaches == null || addressedBreaches.isEmpty()

        if (isListEmpty) {
            recyclerView.visibility = View.GONE
            noBreachesAddressedText.visibility = View.VISIBLE
            noBreachesAddressedTextBoarder.visibility = View.VISIBLE
            // The focus event and the spoken announcement make screen readers report the empty
            // state.
            noBreachesAddressedText
                    .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            noBreachesAddressedText.announceForAccessibility(getString(R.string._no_breaches_addressed))
        } else {
            noBreachesAddressedText.visibility = View.GONE
            noBreachesAddressedTextBoarder.visibility = View.GONE
            // Clearing first means a repeated emission replaces the rows instead of adding to
            // them.
            cells.clear()
            for (breach in addressedBreaches!!) {
                cells.add(BreachCell(breach))
            }
            adapter.setCells(cells)
        }
    }

    private fun updateCellDetails(details: DWSBreachDetails) {
        // Only the first cell whose breachRefId matches is updated. If none matches, nothing
        // changes, but the adapter is still refreshed.
        val detailedCell = cells.firstOrNull { cell: BreachCell -> cell.breach.breachInfo.breachRefId == details.breachDetails.breachRefId }
        detailedCell?.apply {
            val recipeArgs = breachViewModel.getRecipeArgs(requireContext(), details.breachDetails)
            val breachYear = breachViewModel.getBreachYear(requireContext(), details.breachDetails)
            val isPhoneAvailable: Boolean = details.breachDetails.phoneNumberAvailable
            this.details = details
            this.recipeArgs = recipeArgs
            this.breachYear = breachYear
            this.phoneAvailable = isPhoneAvailable
        }

        adapter.notifyDataSetChanged()
    }

    override fun onCellClick(cell: BreachCell) {
        // Cells that already hold details skip the network fetch. For example, a second tap on a
        // loaded cell does nothing here.
        if (cell.details == null) {
            breachViewModel.fetchBreachDetails(cell.breach.breachInfo.breachRefId, cell.breach.emailId, PublicBreachTrigger.ADDRESSED_BREACH_LIST.value)
            // The fetched result is delivered through DetailsResponseObserver, which writes it
            // into the cell.
            breachViewModel.getBreachDetails().observe(viewLifecycleOwner, DetailsResponseObserver())
        }
    }

    override fun showCellDetailsDialog(cell: BreachCell) {
        val dialog = AdditionalBreachesDetailsDialog()
        val args = Bundle()
        // If the cell has no details yet, the dialog receives a null parcelable under this key.
        args.putParcelable("breach_response", cell.details?.breachDetails)
        dialog.arguments = args
        dialog.show(childFragmentManager, AdditionalBreachesDetailsDialog.Companion.getTag())
    }

    private fun startErrorActivity(errorCode: String) {
        val tncIntent = QuaveVexIntents.IDENTITY_BREACH_HISTORY_ERROR_ACTIVITY.getIntentObj(activity)
        // SINGLE_TOP reuses the error activity if it is already on top of the stack, and
        // NO_ANIMATION suppresses the transition.
        tncIntent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        tncIntent.putExtra("breach_error_code", errorCode)
        if (Logger.isLoggable(TAG, 3))
            Logger.debug(TAG, "Error is breach history api, show error screen")
        startActivity(tncIntent)
    }

    private fun showSortMenu(view: View) {
        val popup =  PopupMenu(context, view)
        popup.menuInflater.inflate(R.menu.breach_sorting_menu, popup.menu)
        popup.setOnMenuItemClickListener { item: MenuItem -> onSortMenuItemSelected(item) }
        popup.show()
    }

    /**
     * Returning true tells PopupMenu the click was handled. Unknown item ids fall through and
     * return false.
     */
    private fun onSortMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mostRecent -> {
                breachViewModel.getRecentlyAddressedBreaches().observe(viewLifecycleOwner,Observer{
                    showRecentBreaches(it)
                })
                if (Logger.isLoggable(TAG, 3)) Logger.debug(TAG, "showing addressed breaches found recently")
                return true
            }
            R.id.alphabetical -> {
                breachViewModel.getAlphabeticallyAddressedBreaches().observe(viewLifecycleOwner,Observer{
                    showAlphabeticalBreaches(it)
                })
                if (Logger.isLoggable(TAG, 3))
                    Logger.debug(TAG, "showing addressed breaches found alphabetically")
                return true
            }
            else -> {
            }
        }
        return false
    }

    /**
     * A null or empty result leaves the current rows as they are. Unlike showAddressedBreaches, no
     * empty state is shown.
     */
    private fun showRecentBreaches(recentBreaches: ArrayList<DWSBreach>?) {
        if (recentBreaches != null && recentBreaches.isNotEmpty()) {
            cells.clear()
            for (breach in recentBreaches) {
                cells.add(BreachCell(breach))
            }
            adapter.setCells(cells)
        }
    }

    private fun showAlphabeticalBreaches(breaches: ArrayList<DWSBreach>?) {
        if (breaches != null && breaches.isNotEmpty()) {
            cells.clear()
            for (breach in breaches) {
                cells.add(BreachCell(breach))
            }
            adapter.setCells(cells)
        }
    }

    override fun onClick(v: View?) {
        // The non-null assertion is reached only when v is non-null, because a null v gives a null
        // id that cannot equal historySort.
        if (v?.id == R.id.historySort) showSortMenu(v!!)
    }

    /**
     * True only when the activity intent carries this extra and its value equals the extra's own
     * key string.
     */
    private fun isFromBreachesFoundOverview(): Boolean {
        return (activity!!.intent != null
                && activity!!.intent.hasExtra(getString(R.string.breaches_found_overview_trigger_action))
                && activity!!.intent.getStringExtra(getString(R.string.breaches_found_overview_trigger_action)) ==
                getString(R.string.breaches_found_overview_trigger_action))
    }

    /**
     * Unlike the check above, the extra's value is compared with a different resource string,
     * identity_home_page.
     */
    private fun isFromIdentityHomePage(): Boolean {
        return (activity!!.intent != null
                && activity!!.intent.hasExtra(getString(R.string.identity_homepage_trigger_action))
                && activity!!.intent.getStringExtra(getString(R.string.identity_homepage_trigger_action)) == getString(R.string.identity_home_page))
    }

    /**
     * Send Screen event for Breach History Screen
     */
    private fun sendScreenEvent() {
        val isFromBreachesFoundOverview = isFromBreachesFoundOverview()
        // For example, an intent whose homepage extra equals identity_home_page gives
        // "Identity-Enrolled_Home_Page". Any other launch is reported as
        // "Identity-Breaches_Found".
        val source = if (isFromIdentityHomePage()) "Identity-Enrolled_Home_Page" else "Identity-Breaches_Found"
        // Defaults to false when the launching intent lacks this boolean extra.
        val launchFromSms = activity!!.intent.getBooleanExtra("launched from messaging", false)

        val reportSender: ReportSender = ReportSenderFactory(context) as ReportSender
        // The screen event is built and sent only when the sender reports it is available.
        // Otherwise nothing is recorded.
        if (reportSender.isAvailable()) {
            val report = AnalyticsReports.createScreenEvent(context, "Identity-Search_History", source, "dashboard", launchFromSms)
            reportSender.send(report)
            if (Logger.isLoggable(TAG, 3)) Logger.debug(TAG, "sendBreachHistoryScreenEvent $report")
        }
    }

    private inner class DetailsResponseObserver : Observer<NetworkResponse<DWSBreachDetails?>> {
        override fun onChanged(response: NetworkResponse<DWSBreachDetails?>) {
            onDetailsResponse(response)
        }

        /**
         * A null response or a null status is ignored, as is any status other than SUCCESS or
         * ERROR.
         */
        private fun onDetailsResponse(response: NetworkResponse<DWSBreachDetails?>?) {
            if (response != null) {
                response.status?.let {
                    if (Logger.isLoggable(BreachHistoryFragment.getTag(), 3))  Logger.debug(BreachHistoryFragment.getTag(), "Breach Detail Response $it")
                    when (it) {
                        // A SUCCESS that carries no data is ignored, so no cell changes.
                        NetworkResponse.NetworkStatus.SUCCESS -> response.data?.let { details -> updateCellDetails(details) }
                        // Kotlin's toString on a null message gives the text "null", which then
                        // becomes the error code extra.
                        NetworkResponse.NetworkStatus.ERROR -> startErrorActivity(response.message.toString())
                        else -> {
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = BreachHistoryFragment::class.java.simpleName
        /**
         * Exposes the private TAG so the inner observer class can log under the same tag.
         */
        fun getTag() : String {
            return TAG
        }

        fun newInstance(): BreachHistoryFragment =  BreachHistoryFragment()

    }
}
