/*
 * Puts SBUIPermisionSetupVM into the multibound ViewModel map under its own class key, where a
 * factory reading that map can create it.
 */
package com.zenrivio.safebrowsing.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.safebrowsing.ui.viewmodel.SBUIPermisionSetupVM

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SBUIViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(SBUIPermisionSetupVM::class)
    protected abstract fun sbuipermissonsetupVM(sbUIpermissionsetupvm: SBUIPermisionSetupVM): ViewModel
}
