/*
 * Shows the identity settings screen. On creation it sets the activity title and sends an
 * analytics event, and it then inflates the settings layout.
 */
package com.zenrivio.identity.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenrivio.android.partner.analytics.AnalyticsTracker
import com.zenrivio.fragment.toolkit.BaseFragment
import com.zenrivio.identity.R

class IdentitySettingsFragment : BaseFragment() {

    companion object {
        private val TAG = IdentitySettingsFragment::class.java.simpleName
        fun getTag() : String {
            return TAG
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity works here because onCreate runs after the fragment is attached; if
        // there is no activity, it throws IllegalStateException.
        setScreenTitle(getString(R.string.identity_settings_screen))
        trackAbout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.identity_settings_fragment, container, false)
    }

    private fun trackAbout() {
        // The context is null when the fragment has no activity, and the third argument is always
        // passed as null.
        AnalyticsTracker.trackEvent(activity?.applicationContext, getString(R.string.settings_about_idtp), null)
    }

    private fun setScreenTitle(title:String) {
        requireActivity().setTitle(title)
    }
}
