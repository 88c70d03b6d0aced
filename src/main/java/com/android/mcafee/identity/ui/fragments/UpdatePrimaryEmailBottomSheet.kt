/*
 * Lets the user review and change the primary email from a bottom sheet. When the view is created,
 * the stored email is read from AppStateManager and shown in tvEmailList. Tapping that label opens
 * a list sheet, which returns a choice through this entry's savedStateHandle under
 * "email_selection". The observer writes that choice into the shared email field. Continue closes
 * this sheet and passes that field as "primary_email" to a confirmation dialog, while Cancel only
 * closes the sheet.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class UpdatePrimaryEmailBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var mStateManager: AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Starts empty and is filled in onViewCreated. Both the selection observer and
     * confirmEmailChange read and write this field, so Continue sends whatever value was set last.
     */
    private var email: String = ""

    private fun openEmailList() {
        val bundle = Bundle()
        // The list sheet gets an empty bundle, so it receives no current email from here.
        NavigationHelper.navigate(findNavController(), R.id.action_updatePrimaryEmailBottomSheet_to_listOfPrimaryEmailBottomSheet, R.id.listOfPrimaryEmailBottomSheet, bundle)
    }

    private fun confirmEmailChange() {
        // The sheet is closed before navigating, and the same navigation controller then opens the
        // confirmation dialog with the chosen email.
        this.dismissAllowingStateLoss()
        val bundle = Bundle()
        bundle.putString("primary_email", email)
        NavigationHelper.navigate(findNavController(), R.id.action_updatePrimaryEmailBottomSheet_to_confirmPrimaryEmailDialog, R.id.confirmPrimaryEmailDialog, bundle)
    }

    private fun cancelEmailChange() {
        this.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.update_primary_email_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored email is read each time the view is created. The observer registered below
        // runs afterwards, so a selection already held in the LiveData overrides this value.
        email = mStateManager.getEmail()
        requireView().findViewById<TextView>(R.id.tvEmailList).text = email

        requireView().findViewById<TextView>(R.id.tvEmailList).setOnClickListener { openEmailList() }
        requireView().findViewById<MaterialButton>(R.id.btnContinue).setOnClickListener { confirmEmailChange() }
        requireView().findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener { cancelEmailChange() }
        // The observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed. A
        // null bundle, which is also the default, leaves everything unchanged.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>("email_selection", null)?.observe(viewLifecycleOwner, Observer { bundle ->
            bundle?.let{
                email = it.getString("selected_email").toString()
                // Only a non-empty selection updates the label and publishes the progress event.
                if(!email.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvEmailList).text = email
                    IdentityScreenAnalytics(
                        screenName = "update_email_progress"
                    ).publish()
                }
            }
        })
        // A screen event is published each time the view is created.
        IdentityScreenAnalytics(
            screenName = "update_primary_email"
        ).publish()
    }
}
