/*
 * A positive-button callback bound to one VSMInAppLandingFragment that navigates from it to the
 * storage permission setup fragment, with no arguments and no analytics.
 */
package com.zenrivio.vsm.ui.fragments

import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.listeners.OnPositiveClickListener

class SetupPermissionPositiveClickListener(
    private val fragment: VSMInAppLandingFragment
) : OnPositiveClickListener {

    override fun positiveClickListener() {
        McLog.d(VSMInAppLandingFragment.TAG, "setupPermissionPositiveClickListener ")
        // Ignored once the fragment is detached, before its nav controller is looked up.
        if (!fragment.isAdded) {
            return
        }
        NavigationHelper.navigate(
            fragment.findNavController(),
            R.id.action_vsmInAppLandingFragment_to_storagePermissionSetupFragment,
            R.id.storagePermissionSetupFragment
        )
    }
}
