/*
 * Dagger module that generates an Android injector for VZPreSplashFragment, installed under
 * ActivityModule's BaseActivity subcomponent.
 */
package com.android.mcafee.ui.framework.dagger

import com.android.mcafee.ui.framework.VZPreSplashFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Suppress("unused")
@Module
abstract class FragmentModule {
    @ContributesAndroidInjector
    abstract fun contributeMovieListFragment(): VZPreSplashFragment?
}
