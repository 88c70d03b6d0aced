/*
 * Generates a Dagger subcomponent for BaseActivity with FragmentModule's bindings installed in it.
 */
package com.android.mcafee.dagger

import com.android.mcafee.ui.framework.BaseActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {

    @ContributesAndroidInjector(modules = [FragmentModule::class])
    abstract fun contributeBaseActivity(): BaseActivity

}
