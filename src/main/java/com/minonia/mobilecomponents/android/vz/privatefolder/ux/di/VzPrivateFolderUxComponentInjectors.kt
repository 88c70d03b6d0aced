/*
 * Dagger module whose ContributesAndroidInjector methods make Dagger generate a subcomponent for
 * each listed activity, so OttRegistrationActivity and MakePrivateActivity can be member-injected
 * from the enclosing graph.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view.MakePrivateActivity
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Contribute entry points of activities to the dependency graph
 */
@Module
abstract class VzPrivateFolderUxComponentInjectors {

    @ContributesAndroidInjector
    abstract fun contributeOttRegistrationActivity(): OttRegistrationActivity

    @ContributesAndroidInjector
    abstract fun contributeMakePrivateActivity(): MakePrivateActivity
}
