/*
 * A Dagger subcomponent scoped to IdentityScope that takes its bindings from
 * ExternalDataProviderModule; it exposes no members.
 */
package com.android.mcafee.identity.dagger

import com.android.mcafee.identity.providers.dagger.ExternalDataProviderModule

import dagger.Subcomponent

@Subcomponent(modules = [ExternalDataProviderModule::class])
@IdentityScope
interface IdentityComponent {
}
