/*
 * Supplies the argument-free NavDirections for the EULA-to-web-view action, so the URL and title
 * must travel separately.
 */
package com.zenrivio.vzwmms.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenrivio.vzwmms.R

class VZWEulaFragmentDirections private constructor() {
    companion object {
        fun actionEulaFragmentToWebViewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_eulaFragment_to_webViewFragment)
    }
}
