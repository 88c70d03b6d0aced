/*
 * Shows a two-tab identity screen. When the view is created it sets the activity title and links a
 * ViewPager2 to a TabLayout through TabLayoutMediator. The options menu is inflated only for
 * certain activation statuses read from IdentityPreferences. Its items go to three private
 * helpers, and each one builds an intent from QuaveVexIntents and starts the settings, breach
 * history or in-app FAQ web view screen. onCreate must request the options menu, or the menu
 * callbacks never run.
 */
package com.zenrivio.identity.ui.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrivio.android.logging.Logger
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.partner.web.ui.BaseFragment
import com.zenrivio.wsstorage.ConfigManager
import com.ixsarix.utils.QuaveVexIntents

class IdentityOverviewFragment : BaseFragment() {

    private val tag = IdentityOverviewFragment::class.java.simpleName

    companion object {
        fun newInstance(): IdentityOverviewFragment {
            return IdentityOverviewFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment, so none of its menu entries appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.identity_overview_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.dark_web_email_search)

        val viewPager: ViewPager2 = requireView().findViewById(R.id.viewPager)
        // The cast throws if the fragment's host is not a FragmentActivity.
        viewPager.adapter = IdentityPagerAdapter(activity as FragmentActivity)

        val tabLayout: TabLayout = requireView().findViewById(R.id.breachEmailTabLayout)

        // The pager is looked up again by the same id, so the mediator binds the ViewPager2 that
        // just received its adapter. attach() runs after the adapter is set.
        val mediator = TabLayoutMediator(tabLayout, requireView().findViewById<ViewPager2>(R.id.viewPager),
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    if (position == 0) {
                        tab.text = getString(R.string.dw_breach_found)
                    } else {
                        tab.text = getString(R.string.dw_monitored_email)
                    }
                })
        mediator.attach()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // activationStatus is read each time the menu is created, so the menu follows the
        // currently stored value.
        val licenseInf = IdentityPreferences.getInstance(requireContext()).activationStatus
        // The settings menu is only offered for license types 2 and 6
        if (licenseInf == 2 || licenseInf == 6) {
            inflater.inflate(R.menu.identity_settings_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId)  {
            R.id.identitySettings ->  {
                openSettings()
            }
            R.id.identityHistory -> {
                openHistory()
            }
            R.id.identityFAQa -> {
                openFaq()
            }
        }
        // Handled items still fall through to the superclass, and its result is returned for every
        // item, including the three matched above.
        return super.onOptionsItemSelected(item)
    }

    private fun openSettings() {
        val intent = QuaveVexIntents.IDENTITY_SETTINGS_ACTIVITY.getIntentObj(activity)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (Logger.isLoggable(tag, 3))
            Logger.debug(tag, "show settings screen")
        startActivity(intent)
    }
    private fun openHistory() {
        val intent = QuaveVexIntents.IDENTITY_BREACH_HISTORY_ACTIVITY.getIntentObj(activity)
        // Clears any flags that getIntentObj set, so the history screen is started with none.
        intent.flags = 0
        // Both the key and the value of this extra come from string resources.
        intent.putExtra(getString(R.string.identity_homepage_trigger_action), getString(R.string.identity_home_page))
        if (Logger.isLoggable(tag, 3))
            Logger.debug(tag, "show history screen")
        startActivity(intent)
    }
    private fun openFaq() {
        // The FAQ address comes from ConfigManager and may be null. It is passed on unchanged as
        // the "url" extra.
        val url: String? = ConfigManager.getInstance(activity)
                .getConfigValue(ConfigManager.Configuration.IDENTITY_FAQ_URL).value
        val intent: Intent = QuaveVexIntents.IN_APP_WEB_VIEW
                .getIntentObj(activity)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("url", url)
        intent.putExtra("title", getString(R.string.help_faq_title))
        if (Logger.isLoggable(tag, 3))
            Logger.debug(tag, "show faq screen")
        startActivity(intent)
    }
}
