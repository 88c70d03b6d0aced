/*
 * Adds three view models to a multibound map keyed by their class, so the graph exposes one entry
 * per view model class that builds it on request.
 */
package com.zenrivio.vsm.ui.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.vsm.ui.viewmodel.ThreatListViewModel
import com.zenrivio.vsm.ui.viewmodel.VSMMainScanViewModel
import com.zenrivio.vsm.ui.viewmodel.VSMSettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class VSMViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(VSMMainScanViewModel::class)
    protected abstract fun vsmMainScanViewModel(vsmMainScanViewModel: VSMMainScanViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VSMSettingsViewModel::class)
    protected abstract fun vsmSettingsViewModel(vsmSettingsViewModel: VSMSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ThreatListViewModel::class)
    protected abstract fun threatListViewModel(threatListViewModel: ThreatListViewModel): ViewModel
}
