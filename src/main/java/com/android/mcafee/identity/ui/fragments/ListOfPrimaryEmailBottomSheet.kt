/*
 * Lists the user's monitored emails in a bottom sheet, with the primary email first, and returns
 * the one the user picks. onCreate injects dependencies and fetches an activity-scoped
 * IdentityMoniterEmailsListViewModel. onViewCreated reorders its email list, binds a
 * ListOfEmailsAdapter with this fragment as listener, and publishes a screen analytics event. When
 * a row is tapped, a Bundle holding "selected_email" is stored under "email_selection" in the
 * previous back stack entry's SavedStateHandle, and the sheet is dismissed.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.zenrivio.dws.einstein.data.Asset
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import javax.inject.Inject

class ListOfPrimaryEmailBottomSheet: BaseBottomSheetDialogFragment(), ListOfEmailsAdapter.OnEmailSelection {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mStateManager : AppStateManager
    private lateinit var viewModel: IdentityMoniterEmailsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            IdentityMoniterEmailsListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list_of_primary_email_bottom_sheet, container, false)
    }

    /**
     * With no previous back stack entry, the safe-call chain skips storing the result, but the
     * sheet still dismisses.
     */
    override fun onEmailSelected(email: String) {
        val bundle = Bundle()
        bundle.putString("selected_email", email)
        this.findNavController().previousBackStackEntry?.savedStateHandle?.set("email_selection", bundle)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sortedList = sortPrimaryEmailFirst(viewModel.getListOfEmails())
        val emailAdapter = ListOfEmailsAdapter(sortedList, this)
        requireView().findViewById<RecyclerView>(R.id.listOfEmails).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.listOfEmails).adapter = emailAdapter

        // The screen name and details are both "choose_primary_email" with result "progress", sent
        // each time the view is created.
        val segmentParams = IdentityScreenAnalytics(
            screenName = "choose_primary_email",
            screenDetails = "choose_primary_email",
            result = "progress"
        )
        segmentParams.publish();
    }

    /**
     * Performs a stable partition: assets whose email equals the primary move to the front, and
     * the rest follow in their original order. Example: [b, a, c] with primary a becomes [a, b,
     * c]. Every duplicate of the primary goes to the front, and with no match the order is
     * unchanged.
     */
    private fun sortPrimaryEmailFirst(emails: ArrayList<Asset>): ArrayList<Asset> {
        val primaryEmail = mStateManager.getEmail()
        val list1: ArrayList<Asset> = ArrayList<Asset>()
        val list2: ArrayList<Asset> = ArrayList<Asset>()
        for (email in emails) {
            // The comparison is exact string equality, so addresses that differ only in letter
            // case do not match.
            if (email.value.email.toString() == primaryEmail) {
                list1.add(email)
            } else {
                list2.add(email)
            }
        }
        list1.addAll(list2)
        return list1
    }
}
