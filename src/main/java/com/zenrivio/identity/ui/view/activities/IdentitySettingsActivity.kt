/*
 * Sets the settings layout and places IdentitySettingsFragment into its container on first
 * creation.
 */
package com.zenrivio.identity.ui.view.activities

import android.os.Bundle
import com.zenrivio.actionbar.ActionBarHost
import com.zenrivio.app.BaseActivity
import com.zenrivio.identity.R
import com.zenrivio.identity.ui.view.fragments.IdentitySettingsFragment

/**
 *
 * @description This Activity displays Settings screen
 */
class IdentitySettingsActivity : BaseActivity(), ActionBarHost,
    com.zenrivio.activityplugins.ActivityPluginHost {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_settings_activity)

        // Skipped on recreation, because the fragment manager restores the earlier fragment from
        // saved state, and adding again would put two settings fragments in the container.
        if (savedInstanceState == null) {
            val activity = IdentitySettingsFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.identity_container,
                    activity, IdentitySettingsFragment.getTag())
                .commit()
        }
    }
}
