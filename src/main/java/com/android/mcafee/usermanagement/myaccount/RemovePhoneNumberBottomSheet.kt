/*
 * Shows a menu sheet with a single option, removing the saved phone number. onCreate injects the
 * state manager and the view-model factory. onViewCreated publishes a menu screen event and sets
 * up the remove row. Tapping the row publishes a removal-start event carrying the formatted number
 * from the state manager, then moves to the confirmation sheet.
 */
package com.android.mcafee.usermanagement.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.PhoneNumberAnalyticsEvents
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.usermanagement.utils.MFEPhoneNumberUtility
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * BottomSheetDialogFragment for showing Remove Phone Number bottom sheet.
 */
class RemovePhoneNumberBottomSheet : BaseBottomSheetDialogFragment() {
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Applies the shared bottom-sheet dialog style to this sheet.
     */
    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.remove_phone_number_bottom_sheet, container, false)
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, not only on dismissal, so sending the app to the background
        // also records a new screen-load start time.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UserManagementScreenAnalytics(
            category = "setting",
            screenName = "settings_account_remove_phone_menu",
            eventType = "menu"
        ).publish()
        requireView().findViewById<LinearLayout>(R.id.llRemovePhoneNumber).setOnClickListener {

            // The number is read from the injected AppStateManager when the row is tapped, so the
            // event carries whatever number is stored at that moment.
            PhoneNumberAnalyticsEvents(
                screenName = "settings_account_remove_phone_menu",
                hitEventId = "pps_phone_remove_start",
                trigger = "settings",
                phoneNumber = MFEPhoneNumberUtility().formatPhoneNumber(requireContext(),mAppStateManager.phoneNumber)
            ).publish()

            // Navigation goes through NavigationHelper with both the action id and the
            // confirmation sheet's destination id, instead of calling navigate on the controller
            // directly.
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_removePhoneNumberBottomSheet_to_confirmRemovePhoneNumberBottomSheet,
                R.id.confirmRemovePhoneNumberBottomSheet
            )

        }
    }

    companion object {
        val TAG = RemovePhoneNumberBottomSheet::class.java.toString()
    }
}
