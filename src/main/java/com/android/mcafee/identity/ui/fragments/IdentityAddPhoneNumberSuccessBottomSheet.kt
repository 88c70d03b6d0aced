/*
 * Shows a confirmation sheet once a phone number has been added, then closes it on its own. When
 * the view is created, it publishes a screen analytics event and sets phone_number_added to true
 * in the saved state of the previous back stack entry. It then schedules a dismiss five seconds
 * later on the UI handler. Injection runs in onCreate, so viewModelFactory is filled before the
 * view exists.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.zenrivio.android.concurrent.UIThreadHandler
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Confirms, from the identity screens, that the phone number was added; it closes itself after
 * five seconds and tells the screen below through its saved state.
 */
class IdentityAddPhoneNumberSuccessBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // requireView throws when no view exists, so this hook must only run after onCreateView
        // has returned a view.
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.ivSmsSuccess))
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvSmsTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.phone_number_added_success_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        IdentityScreenAnalytics(
            screenName = "identity_add_phone_confirmation",
            screenType = "progress"
        ).publish()
        // The flag goes on the previous entry's handle rather than this sheet's, so the screen
        // below can read it. With no previous entry, the safe calls skip it.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("phone_number_added", true)
        // The sheet may be gone by then; dismissing a detached sheet is skipped.
        UIThreadHandler.postDelayed({
            // dismissAllowingStateLoss is used because the delayed task may fire after the state
            // was saved, where a plain dismiss would throw.
            activity?.runOnUiThread { if (isAdded) dismissAllowingStateLoss() }
        }, 5000L)
    }
}
