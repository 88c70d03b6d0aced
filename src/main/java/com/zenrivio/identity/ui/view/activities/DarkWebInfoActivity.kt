/*
 * Hosts the dark web education screen as an action-bar and plugin host. On creation it inflates
 * its layout and replaces whatever is in the mainContent view with a new education fragment.
 */
package com.zenrivio.identity.ui.view.activities

import android.os.Bundle
import com.zenrivio.actionbar.ActionBarHost
import com.zenrivio.activityplugins.ActivityPluginHost
import com.zenrivio.app.BaseActivity
import com.zenrivio.identity.R
import com.zenrivio.identity.ui.view.fragments.education.DarkWebEducationFragment

class DarkWebInfoActivity : BaseActivity(), ActionBarHost, ActivityPluginHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dark_web_info)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mainContent, DarkWebEducationFragment.create())
        transaction.commit()
    }
}
