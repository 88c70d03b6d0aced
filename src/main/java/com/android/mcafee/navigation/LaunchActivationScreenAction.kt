/*
 * Builds the activation screen deep link for an event and broadcasts it. It first injects its two
 * stores from the application component. It then picks between ACTIVATION_SCREEN and
 * ACTIVATION_SCREEN_AUTH0 and records that choice in appStateManager, so later runs see it.
 */
package com.android.mcafee.navigation

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.framework.R
import javax.inject.Inject

/**
 * Action to Launch Activation Screen
 */
class LaunchActivationScreenAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    companion object {
        const val TYPE = "type"
    }

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var productSettings: ProductSettings

    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)

        // Falls back to "registration" when the key is missing or not a String.
        val type = event.data[TYPE] as? String ?: "registration"

        val optionsBuilder = NavOptions.Builder()
        optionsBuilder.setPopUpTo(R.id.onBoardingWelcomeFragment, false)
        val navOptions = optionsBuilder.build()
        var deepLinkURI = NavigationUri.ACTIVATION_SCREEN.getUri(type)

        // The plain screen is used only when the setting is off and the stored flag is false. Once
        // the flag is true, the else branch keeps choosing the alternate URI.
        if (!productSettings.getBooleanProductSetting(ProductConfig.ALLOW_AUTH0_FLOW)
            && !appStateManager.isAuthenticationThroughAuth0()
        ) {
            appStateManager.setAuthenticationThroughAuth0(false)
        } else {
            deepLinkURI = NavigationUri.ACTIVATION_SCREEN_AUTH0.getUri(type)
            appStateManager.setAuthenticationThroughAuth0(true)
        }

        val intent = NavigationHelper.getIntent(application, deepLinkURI, navOptions)

        application.sendBroadcast(intent)
    }
}
