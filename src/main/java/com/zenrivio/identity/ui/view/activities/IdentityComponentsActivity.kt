/*
 * Shows the identity components list screen, opens an education dialog from its tell-me-more
 * title, and offers settings, breach history and FAQ entries in the options menu. onCreate sets up
 * the click listener and then checks the launch intent, so a FRAG_TO_LAUNCH extra beginning with
 * the csid prefix sends the user straight to the stored activation URL in the in-app web view.
 * Each navigation builds its intent through QuaveVexIntents and starts another activity, and this
 * screen keeps no state of its own apart from its log tag.
 */
package com.zenrivio.identity.ui.view.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.zenrivio.actionbar.ActionBarHost
import com.zenrivio.android.debug.Logger
import com.zenrivio.app.BaseActivity
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.ui.view.dialogs.IdentityEducationDialog
import com.zenrivio.verizon.view.VZWTextView
import com.zenrivio.wsstorage.ConfigManager
import com.ixsarix.utils.QuaveVexIntents

/*
 * @description Landing screen listing the identity protection components.
 * When launched with FRAG_TO_LAUNCH it opens the activation link in the in-app web view.
 * */

internal class IdentityComponentsActivity : BaseActivity(), View.OnClickListener, ActionBarHost,
    com.zenrivio.activityplugins.ActivityPluginHost {

    /**
     * Used both as the debug logging tag and as the fragment tag under which the education dialog
     * is shown.
     */
    private val logTag: String? = IdentityComponentsActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_components_list_screen)

        findViewById<VZWTextView>(
            R.id.idtp_tell_me_more_title).setOnClickListener(this)

        // Runs after the layout is set, so the activation web view is started on top of a list
        // screen that is already built.
        handleLaunchFragment()
    }

    override fun onClick(v: View) {
        // Only the tell-me-more title is given this listener, and any other view id falls through
        // and does nothing.
        when (v.id) {
            R.id.idtp_tell_me_more_title -> {
                showEducationDialog()
            }
        }
    }

    override fun onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish()
    }

    //show the educational dialog on Tell me More click
    private fun showEducationDialog() {
        // The lambda runs when the dialog is cancelled and only writes a debug line, so nothing on
        // this screen changes.
        val educationDialogFragment = IdentityEducationDialog.newInstance {
            //Education dialog cancelled
            if (Logger.isLoggable(logTag, Log.DEBUG)) {
                Logger.debug(logTag, "IdentityEducationDialog dialog cancelled")
            }
        }
        educationDialogFragment.show(supportFragmentManager, logTag)
    }

    @Override
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The status is read each time the menu is created, so the menu reflects the stored value
        // at that moment.
        val activationState = IdentityPreferences.getInstance(this).activationStatus

        // The settings menu is inflated only when the status equals 2 or 6, and for any other
        // value the screen shows no identity menu items.
        if (activationState == 2
            || activationState == 6) {
            menuInflater.inflate(R.menu.identity_settings_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.identitySettings -> {
                openSettingsScreen()
            }

            R.id.identityHistory -> {
                openBreachHistoryScreen()
            }

            R.id.identityFAQa -> {
                openFaqScreen()
            }
        }
        // The superclass result is returned for every item, including the three handled above.
        return super.onOptionsItemSelected(item)
    }

    //launch the Identity Theft Settings screen
    private fun openSettingsScreen() {
        val settingsIntent =
            QuaveVexIntents.IDENTITY_SETTINGS_ACTIVITY.getIntentObj(this)
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.debug(logTag, "show settings screen")
        }
        startActivity(settingsIntent)
    }

    private fun openBreachHistoryScreen() {
        val historyIntent =
            QuaveVexIntents.IDENTITY_BREACH_HISTORY_ACTIVITY.getIntentObj(this)
        // Setting the flags to 0 clears any flags the factory intent carries before the history
        // screen is started.
        historyIntent.setFlags(0)
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.debug(logTag, "show history screen")
        }
        startActivity(historyIntent)
    }

    private fun openFaqScreen() {
        val configManager = ConfigManager.getInstance(this)
        // The FAQ address is read from ConfigManager each time the item is tapped and is passed as
        // the "url" extra together with the localized FAQ title.
        val faqUrl = configManager.getStringConfig(ConfigManager.Configuration.IDENTITY_FAQ_URL)
        val faqWebViewIntent: Intent =
            QuaveVexIntents.IN_APP_WEB_VIEW.getIntentObj(this.applicationContext)
        faqWebViewIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        faqWebViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        faqWebViewIntent.putExtra(
            "url",
            faqUrl
        )
        faqWebViewIntent.putExtra(
            "title",
            getString(R.string.help_faq_title)
        )
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.debug(logTag, "show faq screen")
        }
        startActivity(faqWebViewIntent)
    }

    /*handling the activation link requested through FRAG_TO_LAUNCH:
    opens the stored activation url in the in-app web view
    */
    private fun handleLaunchFragment() {

        val intent = intent
        // The extra is read only when it is present, and otherwise fragValue stays null and
        // nothing is opened.
        val fragValue =
            if (intent.hasExtra("FRAG_TO_LAUNCH")) {
                intent.getStringExtra("FRAG_TO_LAUNCH")
            } else {
                null
            }

        // The prefix test ignores case, so "IDTPCSID_1" and "idtpcsid" both match, while "csid"
        // does not.
        if (fragValue != null && fragValue.startsWith("idtpcsid", true)) {

            val csidActivationUrl = IdentityPreferences.getInstance(this).getcsidActivationUrl()

            // A null or empty stored URL skips the web view and leaves the user on the list
            // screen.
            if (!TextUtils.isEmpty(csidActivationUrl)) {
                openActivationWebView(csidActivationUrl)
            }
        }
    }

    //open the activation url in the in-app web view
    private fun openActivationWebView(getURL: String) {

        val activationWebViewIntent: Intent =
            QuaveVexIntents.IN_APP_WEB_VIEW.getIntentObj(this)
        activationWebViewIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activationWebViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The web view launch also carries the overview trigger action and page values from string
        // resources, alongside the URL and title.
        activationWebViewIntent.putExtra(
            getString(R.string.identity_overview_trigger_action),
            getString(R.string.identity_overview_page)
        )
        activationWebViewIntent.putExtra(
            "url",
            getURL
        )
        activationWebViewIntent.putExtra(
            "title",
            getString(R.string.personal_info_theft_protection)
        )
        startActivity(activationWebViewIntent)
    }
}
