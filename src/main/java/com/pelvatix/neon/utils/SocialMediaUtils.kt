/*
 * Opens a URL in a Chrome Custom Tab with a black toolbar, a shown page title, a share action and
 * instant apps enabled.
 */
package com.pelvatix.neon.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsIntent.SHARE_STATE_ON
import androidx.core.content.ContextCompat
import com.pelvatix.neon.R

const val CHROME_PACKAGE_NAME = "com.android.chrome"

fun redirectToChromeTab(context: Context, url: String) {
    val builder = CustomTabsIntent.Builder()

    // Set toolbar color using CustomTabColorSchemeParams.Builder
    val colorSchemeParamsBuilder = CustomTabColorSchemeParams.Builder()
    colorSchemeParamsBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.black))
    builder.setDefaultColorSchemeParams(colorSchemeParamsBuilder.build())

    builder.setShowTitle(true)
    builder.setShareState(SHARE_STATE_ON)
    builder.setInstantAppsEnabled(true)

    // Set the package to open with Chrome
    val customTabsIntent = builder.build()
    // Targets Chrome by package name rather than the user's default browser.
    customTabsIntent.intent.setPackage(CHROME_PACKAGE_NAME)

    // NEW_TASK lets the launch start from a non-Activity context such as the application context.
    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // Blank URLs are silently ignored, so nothing opens and no error is raised.
    if (url.isNotBlank()) {
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
