/*
 * Shows a small button that opens the security rating landing page. Its label comes from a
 * remembered string-constants map under homepage_security_rating and falls back to a bundled
 * string. Tapping it calls the companion's openRatingLandingPage, which other code can also call
 * directly with a Context.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonSize
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.R
import com.pelvatix.neon.commands.actioncommands.OpenNativeFragmentActionCommand
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import java.util.HashMap

/**
 * Represents the UI content for the security rating dial button.
 */
class ShowSecurityRatingDialContent(
    private val context: Context
) : @Composable () -> Unit {

    companion object {
        /**
         * Opens the security rating landing page.
         */
        fun openRatingLandingPage(context: Context) {
            // The event is recorded before navigation is attempted, so it is counted even if
            // opening the page fails.
            NeonApplication.localytics.trackEvent("EventExploreRating")
            val openNativeFragmentActionCommand = OpenNativeFragmentActionCommand()
            val actionModel = ActionModel()
            actionModel.pageType = "securityRatingLanding"
            openNativeFragmentActionCommand.execute(
                com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper(
                    actionModel
                ), context
            )
        }

    }

    @Composable
    override fun invoke() {
        // A missing homepage_security_rating entry yields null. A missing or non-string
        // explore_rating value also falls back to R.string.explore_rating.
        @Suppress("UNCHECKED_CAST")
        val stringConstants = rememberStringConstantsMap()["homepage_security_rating"] as HashMap<String, Any>?
        // Get the 'explore_rating' value from the map or fall back to the string resource
        val buttonText = (stringConstants?.get("explore_rating") as? String)
            ?: stringResource(R.string.explore_rating)

        // The button has a light fill with black text and a black border.
        val buttonBg = colorResource(id = R.color.stone_white)
        val buttonText_fg = colorResource(id = R.color.black)
        val buttonSecondaryBg = colorResource(id = R.color.black)

        VDSButton(
            text = buttonText,
            size = VDSButtonSize.Small,
            onClick = { openRatingLandingPage(context) },
            containerColor = buttonBg,
            textColor = buttonText_fg,
            borderColor = buttonSecondaryBg
        )
    }
}
