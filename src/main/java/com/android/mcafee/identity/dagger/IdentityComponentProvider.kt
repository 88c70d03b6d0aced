package com.android.mcafee.identity.dagger

/** Implemented by the application, which holds the identity (dark web scan) component. */
interface IdentityComponentProvider {
    fun getIdentityComponent(): IdentityComponent
}
