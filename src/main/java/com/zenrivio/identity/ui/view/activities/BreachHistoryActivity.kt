/*
 * Hosts the breach history screen as an action-bar and plugin host. On creation it inflates its
 * layout and adds a new breach history fragment into the breachHistoryContainer view.
 */
package com.zenrivio.identity.ui.view.activities

import android.os.Bundle
import com.zenrivio.actionbar.ActionBarHost
import com.zenrivio.activityplugins.ActivityPluginHost
import com.zenrivio.app.BaseActivity
import com.zenrivio.identity.R
import com.zenrivio.identity.ui.view.fragments.BreachHistoryFragment

class BreachHistoryActivity : BaseActivity(), ActionBarHost, ActivityPluginHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_breach_history)
        supportFragmentManager.beginTransaction().add(R.id.breachHistoryContainer, BreachHistoryFragment.newInstance())
            .commit()
    }
}
