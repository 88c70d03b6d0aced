/*
 * Shows the breaches found for one email asset, which is read from an activity-scoped shared view
 * model, with the address in bold and a primary suffix when it equals the stored primary email.
 * onViewCreated starts observing the breach-history request status. The breach list is observed
 * only after a SUCCESS status; it is filtered to the asset's public id and either fills the
 * adapter or shows a no-breaches message, while a FAILURE status opens an error activity.
 * breachRequestPending lets onResume re-subscribe only after an onPause, and onResume/onPause
 * register and unregister two local broadcast receivers. A sorting popup replaces the adapter's
 * contents, and tapping a breach opens a detail fragment.
 */
package com.zenrivio.identity.ui.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.android.logging.Logger
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.common.storage.ActivityInfoProvider
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.repository.EmailAssetRepository
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.data.DWSBreach
import com.zenrivio.identity.ui.view.adapter.BreachListAdapter
import com.zenrivio.identity.ui.view.dialogs.ChangePrimaryEmailDialog
import com.zenrivio.identity.ui.view.dialogs.EditEmailDialog
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.utils.CustomTypefaceSpan
import com.zenrivio.verizon.view.FontLoader as FontUtils
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.QuaveVexIntents

/**
 * Acts as the click listener for the sorting label and as the adapter's row callback, so both
 * kinds of tap come back into this fragment.
 */
class UserBreachListFragment : BaseIdentityFragment(), View.OnClickListener,
    BreachListAdapter.BreachClickListener {
    private lateinit var breachViewModel: BreachViewModel
    private lateinit var breachSharedViewModel: BreachSharedViewModel
    private var breachListAdapter: BreachListAdapter? = null
    private lateinit var assetSharedViewModel: AssetSharedViewModel
    /**
     * Set once in onViewCreated from the shared asset model; its publicId keys every breach
     * lookup, analytics result and email lookup below, and most of those uses dereference it with
     * !!, so an asset must already be selected when this screen opens.
     */
    private var assetResponse: VaultService.AssetResponse? = null
    private lateinit var userListSharedViewModel: UserListSharedViewModel
    /**
     * True from observeBreachStatus until onPause. The first onResume after onViewCreated finds it
     * true and does not subscribe a second time; after a pause it is false, so the next resume
     * subscribes again.
     */
    private var breachRequestPending = false
    /**
     * Assigned at the end of onViewCreated but read in the SUCCESS branch; LiveData delivers to a
     * viewLifecycleOwner observer only once the view is started, which happens after this
     * assignment.
     */
    private lateinit var triggerForAnalytics: String

    companion object {
        val TAG: String = UserBreachListFragment::class.java.simpleName
    }


    /**
     * Reacts to the CHANGED_PRIMARY_EMAIL action by rebuilding the view, so the primary suffix,
     * description and edit button follow the new primary address; the activity/isAdded check skips
     * broadcasts that arrive while detached.
     */
    private val primaryEmailChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (activity != null && isAdded) {
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "onReceive of local broadcast to refresh UI after primary email change")
                }
                refreshFragment()
            }
        }
    }

    /**
     * Reacts to the REMOVED_ASSET_FROM_VAULT action by leaving this screen through the activity's
     * back handling.
     */
    private val removedAssetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (activity != null && isAdded) {
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "onReceive of delete local broadcast go back")
                }
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.user_breach_details_list, container, false)
    }

    /*
    * fetch email string from shared viewmodel
    * prepare string according to some font
    * prepare the views
    * start loading indicator
    * start observing data changes and then show the relevant views
    * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(getString(R.string.email_details))
        // Every view model comes from the activity's provider, so these instances are shared with
        // other fragments hosted by the same activity.
        breachViewModel = ViewModelProvider(requireActivity()).get(BreachViewModel::class.java)
        breachSharedViewModel =
            ViewModelProvider(requireActivity()).get(BreachSharedViewModel::class.java)
        userListSharedViewModel =
            ViewModelProvider(requireActivity()).get(UserListSharedViewModel::class.java)
        assetSharedViewModel =
            ViewModelProvider(requireActivity()).get(AssetSharedViewModel::class.java)

        // The shared value may be null; the cast keeps it nullable here.
        assetResponse = assetSharedViewModel.getAssetResponse().value as VaultService.AssetResponse?
        val emailStringOriginal = assetResponse?.value
        val emailString = SpannableString(emailStringOriginal)
        val boldFontType = getString(R.string.vsm_bold_font)
        val boldTypefaceSpan =
            CustomTypefaceSpan(
                boldFontType,
                FontUtils.getTypeface(context, boldFontType)
            )
        // The bold span covers the whole address, from 0 to its length; for a 17-character address
        // that is 0..17, with no span flags.
        emailString.setSpan(boldTypefaceSpan, 0, emailStringOriginal!!.length, 0)
        val ssb = SpannableStringBuilder()

        // The primary suffix string is appended only when the address equals the primary email
        // stored in preferences; otherwise only the bold address is shown.
        if (emailStringOriginal == IdentityPreferences.getInstance(requireContext()).primaryEmail) {
            requireView().findViewById<VZWTextView>(R.id.userEmailText)
                .setText(ssb.append(emailString).append(getString(R.string.email_primary)))
        } else {
            requireView().findViewById<VZWTextView>(R.id.userEmailText)
                .setText(ssb.append(emailString))
        }
        requireView().findViewById<VZWTextView>(R.id.sorting)
            .setOnClickListener(this@UserBreachListFragment)
        // Starts empty; rows appear only once the breach list observer runs after a SUCCESS
        // status.
        breachListAdapter = BreachListAdapter(ArrayList(), this@UserBreachListFragment)

        requireView().findViewById<RecyclerView>(R.id.userBreachListRecyclerView)
            .setLayoutManager(LinearLayoutManager(activity))
        requireView().findViewById<RecyclerView>(R.id.userBreachListRecyclerView).setAdapter(breachListAdapter)
        val loadingMessage = getString(R.string.loading_breach_list)
        // The dialog stays up through IN_PROGRESS and IDEAL and is dismissed when the list arrives
        // or the error screen is launched.
        showProgressDialog(loadingMessage)
        observeBreachStatus()
        // Sets the description and edit button from the shared-model address before any repository
        // data arrives; updateEmailText repeats this later.
        updatePrimaryEmailState(emailStringOriginal)

        val activityProvider = ActivityInfoProvider()
        triggerForAnalytics = activityProvider.getAnalyticsTrigger(requireActivity())
        IdentityPreferences.getInstance(requireContext()).setEmailDetailsFlag(false)
    }


    private fun observeBreachStatus() {
        breachRequestPending = true
        // Each status value is handled separately: SUCCESS reports the result and starts the list
        // observer, FAILURE reports and opens the error screen, and the two waiting states only
        // log.
        breachViewModel.getBreachHistoryStatus(BreachHistoryTrigger.USER_ACTIVE_BREACH_LIST).observe(viewLifecycleOwner, { status ->
            when (status) {
                DWMServiceStatus.SUCCESS -> {
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "breach history api successful, set time")
                    }
                    // The result string is sent together with the asset's public id before the
                    // screen event, then the list observer is attached with the adapter created in
                    // onViewCreated.
                    breachViewModel.sendBreachHistoryResult(assetResponse!!.publicId, "success")
                    breachViewModel.sendScreenEvent(triggerForAnalytics,"Identity-Email_Breaches_List")
                    observeBreachList(breachListAdapter!!)
                }
                DWMServiceStatus.FAILURE -> {
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(
                            TAG,
                            "breach history api failed show error screen for retry"
                        )
                    }
                    breachViewModel.sendBreachHistoryResult(assetResponse!!.publicId,"failure")
                    // The error code comes from preferences rather than the status value and may
                    // be null; it is passed through unchanged as an intent extra.
                    val errorCode = IdentityPreferences.getInstance(requireContext()).breachErrorCode
                    launchBreachErrorScreen(errorCode)
                }
                DWMServiceStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "breach history api in progress")
                    }
                }
                DWMServiceStatus.IDEAL -> {
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(TAG, "breach history api in progress")
                    }
                }
            }
        })
    }


    /*
    * start observing the livedata for breach list changes
    * show the relevant views when it changes
    * */

    private fun observeBreachList(breachListAdaptor: BreachListAdapter) {
        // Each emission stores the full list in the user-list shared model, dismisses the dialog
        // and reloads the header. An empty list, or a list with no breaches for this asset, clears
        // the adapter and shows the no-breaches text and border. For example, 5 breaches with 0
        // matching this public id show the message, and 2 matching show those 2 rows.
        breachViewModel.getBreaches().observe(viewLifecycleOwner, { breachList ->
            userListSharedViewModel.setBreachList(breachList)
            dismissProgressDialog()
            updateEmailText()
            if (breachList.isNotEmpty()) {
                if (breachViewModel.getBreachesForAsset(assetResponse!!.publicId).size == 0) {
                    breachListAdaptor.clearBreaches()
                    requireView().findViewById<VZWTextView>(R.id.userListGreatNewNoBreachesFound)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<View>(R.id.userListGreatNewNoBreachesFoundBoarder)
                        .setVisibility(View.VISIBLE)
                } else {
                    requireView().findViewById<VZWTextView>(R.id.userListGreatNewNoBreachesFound)
                        .setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.userListGreatNewNoBreachesFoundBoarder)
                        .setVisibility(View.GONE)
                    if (assetResponse != null)
                        // Filtered by the asset's public id, or by the id passed in the fragment
                        // arguments under the user_asset_id key when no asset response is held.
                        breachListAdaptor.setBreaches(
                            breachViewModel.getBreachesForAsset(assetResponse!!.publicId)
                        )
                    else
                        breachListAdaptor.setBreaches(
                            breachViewModel.getBreachesForAsset(
                                arguments?.getString(getString(R.string.user_asset_id))
                            )
                        )
                }
            } else {
                breachListAdaptor.clearBreaches()
                requireView().findViewById<VZWTextView>(R.id.userListGreatNewNoBreachesFound)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.userListGreatNewNoBreachesFoundBoarder)
                    .setVisibility(View.VISIBLE)
            }
        })
    }


    /**
     * Reads the address again from EmailAssetRepository by public id instead of using the
     * shared-model value, then applies the same bold-plus-primary formatting as onViewCreated.
     * With no context the address is null, so no span is built and no span is set.
     */
    private fun updateEmailText() {
        val emailStringOriginal =
            context?.let { EmailAssetRepository(it).getEmailAddress(assetResponse!!.publicId) }
        updatePrimaryEmailState(emailStringOriginal)
        val emailString = SpannableString(emailStringOriginal)
        val boldFontType = getString(R.string.vsm_bold_font)
        val boldTypefaceSpan = emailStringOriginal?.let {
            CustomTypefaceSpan(
                boldFontType,
                FontUtils.getTypeface(context, boldFontType)
            )
        }
        if (emailStringOriginal != null) {
            emailString.setSpan(boldTypefaceSpan, 0, emailStringOriginal.length, 0)
        }

        val ssb = SpannableStringBuilder()
        if (emailStringOriginal == IdentityPreferences.getInstance(requireContext()).primaryEmail) {
            requireView().findViewById<VZWTextView>(R.id.userEmailText)
                .setText(ssb.append(emailString).append(getString(R.string.email_primary)))
        } else {
            requireView().findViewById<VZWTextView>(R.id.userEmailText)
                .setText(ssb.append(emailString))
        }
    }

    /**
     * Matching the stored primary email shows the primary description and turns the button into a
     * change-primary action that opens ChangePrimaryEmailDialog. Any other address, null included,
     * hides the description and opens EditEmailDialog instead. Both dialogs use the child fragment
     * manager, so they belong to this fragment.
     */
    private fun updatePrimaryEmailState(emailStringOriginal: String?) {
        if (IdentityPreferences.getInstance(requireContext())
                .primaryEmail == emailStringOriginal
        ) {
            requireView().findViewById<VZWTextView>(R.id.primaryEmailDesc).setVisibility(View.VISIBLE)
            requireView().findViewById<VZWTextView>(R.id.editEmailButton)
                .setText(getString(R.string.change_primary_email))
            requireView().findViewById<VZWTextView>(R.id.editEmailButton)
                .setOnClickListener({
                    val changePrimaryEmailDialog = ChangePrimaryEmailDialog()
                    changePrimaryEmailDialog.show(
                        childFragmentManager,
                        changePrimaryEmailDialog.getLogTag()
                    )
                })
        } else {
            requireView().findViewById<VZWTextView>(R.id.primaryEmailDesc).setVisibility(View.GONE)
            requireView().findViewById<VZWTextView>(R.id.editEmailButton)
                .setText(getString(R.string.edit_this_email))
            requireView().findViewById<VZWTextView>(R.id.editEmailButton)
                .setOnClickListener({
                    val editDialog = EditEmailDialog(true, "")
                    editDialog.show(childFragmentManager, editDialog.logTag)
                })
        }
    }


    /**
     * Each menu choice replaces the adapter contents with the view model's sorted list for this
     * asset. Returning true consumes the click, and unknown item ids return false. The order is
     * not stored, so the next list emission sets the adapter back to the unsorted filtered list.
     */
    private fun showSortingMenu(view: View) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.getMenuInflater().inflate(R.menu.breach_sorting_menu, popupMenu.getMenu())
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.mostRecent -> {
                    breachListAdapter?.setBreaches(breachViewModel.getBreachesSortedByDate(assetResponse?.publicId))
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(
                            TAG,
                            "showing breaches found recently"
                        )
                    }
                }
                R.id.alphabetical -> {
                    breachListAdapter?.setBreaches(breachViewModel.getBreachesSortedAlphabetically(assetResponse?.publicId))
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.debug(
                            TAG,
                            "showing breaches found alphabetically"
                        )
                    }
                }
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popupMenu.show()
    }


    /**
     * The receivers are registered before the close check. When the close flag is set, it is
     * cleared before popping, so it takes effect only once; otherwise the status is observed again
     * if onPause reset the pending flag.
     */
    override fun onResume() {
        super.onResume()
        registerReceivers()
        if (IdentityPreferences.getInstance(requireContext()).shouldCloseEmailDetails()) {
            IdentityPreferences.getInstance(requireContext()).setCloseEmailDetails(false)
            fragmentManager?.popBackStack()
        } else if (!breachRequestPending) {
            // observe the breach history status again after returning to this screen
            observeBreachStatus()
        }
    }

    /**
     * Resetting the flag here is what makes the next onResume subscribe again; unregistering pairs
     * with the registration in onResume.
     */
    override fun onPause() {
        super.onPause()
        breachRequestPending = false
        unregisterReceivers()
    }

    /**
     * Before destruction, writes the user-list flow value into the hosting activity's intent under
     * the trigger-action key, where code reading that intent later can find it.
     */
    override fun onDestroy() {
        activity?.intent?.putExtra(
            getString(R.string.user_list_fragment_trigger_action),
            getString(R.string.user_list_fragment_flow)
        )
        super.onDestroy()
    }

    /**
     * The detail fragment is created without arguments, so the shared model is the only place this
     * method puts the chosen breach.
     */
    override fun onBreachClicked(dwsBreach: DWSBreach) {
        breachSharedViewModel.setSelectedBreach(dwsBreach)
        showBreachDetails(dwsBreach)
    }


    private fun showBreachDetails(dwsBreach: DWSBreach) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(
                TAG,
                "account breach clicked, show details $dwsBreach"
            )
        }
        activity?.let {
            val individualBreachDetailsFragment =
                IndividualBreachDetailsFragment()
            // replace swaps the detail fragment into the overview container, and addToBackStack,
            // named with EmailListFragment.TAG, makes back return to this list.
            val newTransaction: FragmentTransaction = it.supportFragmentManager.beginTransaction()
            newTransaction.replace(
                R.id.identityOverviewContainer,
                individualBreachDetailsFragment,
                IndividualBreachDetailsFragment().logTag
            ).addToBackStack(EmailListFragment.TAG).commit()
        }
    }

    /**
     * Detaching and then attaching in one transaction destroys and recreates this fragment's view.
     * onCreateView and onViewCreated run again, re-reading the asset and the primary email and
     * restarting status observation.
     */
    fun refreshFragment() {
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        this?.let {
            fragmentTransaction.detach(it).attach(it).commit()
        }
    }

    private fun registerReceivers() {
        // Both receivers use the application-context LocalBroadcastManager, so they hear only
        // in-process broadcasts whose action strings exactly match these filters.
        activity?.applicationContext?.let { LocalBroadcastManager.getInstance(it) }?.registerReceiver(
            primaryEmailChangeReceiver,
            IntentFilter("CHANGED_PRIMARY_EMAIL")
        )
        activity?.applicationContext?.let { LocalBroadcastManager.getInstance(it) }?.registerReceiver(
            removedAssetReceiver,
            IntentFilter("REMOVED_ASSET_FROM_VAULT")
        )
    }

    private fun unregisterReceivers() {
        activity?.applicationContext?.let { LocalBroadcastManager.getInstance(it) }
            ?.unregisterReceiver(primaryEmailChangeReceiver)
        activity?.applicationContext?.let { LocalBroadcastManager.getInstance(it) }
            ?.unregisterReceiver(removedAssetReceiver)
    }

    private fun launchBreachErrorScreen(errorCode: String?) {
        val breachErrorActivityIntent =
            QuaveVexIntents.IDENTITY_BREACH_HISTORY_ERROR_ACTIVITY.getIntentObj(activity)
        // SINGLE_TOP reuses an error activity already on top instead of stacking another one, and
        // NO_ANIMATION suppresses the transition.
        breachErrorActivityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        breachErrorActivityIntent.putExtra("breach_error_code", errorCode)
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Error is breach history api, show error screen")
        }
        startActivity(breachErrorActivityIntent)
        // The progress dialog is dismissed after the error activity starts, since no list emission
        // will come to dismiss it.
        dismissProgressDialog()
    }


    override fun onClick(view: View?) {
        // Only the sorting label is handled; a null view or any other id does nothing.
        if (view != null) {
            when (view.id) {
                R.id.sorting -> {
                    showSortingMenu(view)
                }
            }
        }
    }
}
