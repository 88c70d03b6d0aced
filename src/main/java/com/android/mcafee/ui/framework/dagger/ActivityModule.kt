/*
 * Dagger module that generates an Android injector for BaseActivity, whose subcomponent also
 * installs FragmentModule.
 */
package com.android.mcafee.ui.framework.dagger

import com.android.mcafee.ui.framework.BaseActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Suppress("unused")
@Module
abstract class ActivityModule {
    @ContributesAndroidInjector(
        modules = [FragmentModule::class]
    )
    abstract fun contributeBaseActivity(): BaseActivity
}
