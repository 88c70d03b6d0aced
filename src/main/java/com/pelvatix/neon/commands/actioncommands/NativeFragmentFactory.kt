package com.pelvatix.neon.commands.actioncommands

import androidx.fragment.app.Fragment
import com.pelvatix.fintech.atomic.commands.actioncommands.OpenLocalTemplateActionCommand
import com.pelvatix.neon.ageverification.presentation.AgeVerificationBlockedFragment
import com.pelvatix.neon.securityrating.presentation.SecurityRatingLauncherFragment

/**
 * Factory class to create native fragment instances
 */
class NativeFragmentFactory {

    /**
     * Creates and returns a native fragment instance based on the given fragment type
     * @param name The type of fragment to create
     * @return The created fragment
     * @throws IllegalArgumentException if name is unknown
     */
    fun getNativeFragment(name: String): Fragment =
        when (name) {
            "securityRatingLanding" ->
            {
                // The flag is registered as global data before the fragment is created, so it is
                // in place by the time the security rating screens read it.
                val params = HashMap<String, Any>().apply {
                    put("securityRatingFlow", true)
                }
                // This is a side effect of the lookup, so each request for this name registers the
                // data again.
                OpenLocalTemplateActionCommand.registerGlobalData(params)
                SecurityRatingLauncherFragment.newInstance()
            }
            "AgeVerificationBlockedFragment" -> AgeVerificationBlockedFragment.newInstance()
            else -> throw IllegalArgumentException("Unknown native fragment type: $name")
        }
}
