package com.minonia.vzauthentication.di

import com.minonia.vzauthentication.view.VZAuthActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Generates the Android injector so that VZAuthActivity can receive members from this graph.
 */
@Module
internal abstract class ComponentsInjectors {
    /**
     * This method contributes the auth activity to the class.
     *
     * @return A new [VZAuthActivity].
     */
    @ContributesAndroidInjector
    abstract fun contributeAuthActivity(): VZAuthActivity
}
