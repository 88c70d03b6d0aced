/*
 * Declares, through Dagger Android, an injector for VzSamlLoginFragment with no extra modules, so
 * that fragment can have its dependencies injected.
 */
package com.minonia.android.auth;

import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class AuthVzComponentsInjectors {
    @ContributesAndroidInjector(modules = {})
    public abstract VzSamlLoginFragment contributeVzSamlLoginFragment();
}
