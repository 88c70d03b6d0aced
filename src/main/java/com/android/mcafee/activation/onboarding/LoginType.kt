package com.android.mcafee.activation.onboarding

/**
 * Whether the user signed up for a new account or signed in to an existing one; stored by name.
 */
enum class LoginType {
    SIGNUP,
    SIGNIN
}
