package com.telteno.ucf.interfaces.chrome

import com.telteno.ucf.interfaces.e.ProtectionType
import com.telteno.ucf.interfaces.e.SchemePattern

/*
 * The chrome protection's states under the names that the chrome feature uses; several of them
 * are the shared types of com.telteno.ucf.interfaces.e.
 */

/** Whether the protection overlay is shown. */
typealias OverlayVisibility = com.telteno.ucf.interfaces.e.VisibilityState

/** Whether the browser is in front of the user. */
typealias VisibilityState = com.telteno.ucf.interfaces.e.VisibilityState

/** The protections of the chrome feature, each with the key its settings are stored under. */
typealias ProtectionFeature = ProtectionType

/** Matches a URL that starts with a scheme ("https://" ...). */
val urlSchemeRegex: Regex get() = SchemePattern.regex

/** What the browser shows, as far as the protection is concerned. */
enum class PageState {
    EMPTY_STATE,
    WHITELISTED_REGULAR,
    WHITELISTED_SHOP,
    WHITELISTED_BANK,
    ON_BLOCK_PAGE,
}

/** The connection to the browser, reported as the page state it last saw. */
typealias ConnectionState = PageState

/** One protection's state: turned on, and whether the user dismissed its icon. */
typealias ProtectionState = com.telteno.ucf.interfaces.e.IconState

/** The states of the protections, stored under each protection's key. */
typealias ProtectionIconState = com.telteno.ucf.interfaces.e.ProtectionIconState

/** Errors of the chrome protection that the app shows. */
sealed class ChromeControlError {
    /** The protection's foreground service could not be started. */
    data object ForegroundServiceStartFailed : ChromeControlError()
}

typealias AllowedWebsites = com.telteno.ucf.interfaces.e.AllowedWebsiteData
