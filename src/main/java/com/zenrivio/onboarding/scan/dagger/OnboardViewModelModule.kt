/*
 * Puts seven onboarding scan view models into Dagger's multibound map of ViewModel, each keyed by
 * its own class through ViewModelKey, so a ViewModelProvider.Factory given that map can create
 * whichever class a screen asks for. The @Binds methods have no bodies: Dagger builds each
 * concrete view model through its injectable constructor, as ScanFragmentViewModel's @Inject
 * constructor shows, and hands it out as a ViewModel.
 */
package com.zenrivio.onboarding.scan.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.onboarding.scan.ui.viewmodels.AllThreatResolvedViewModel
import com.zenrivio.onboarding.scan.ui.viewmodels.MainScanViewModel
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardSuccessFragmentViewModel
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardThreatListViewModel
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanFragmentViewModel
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanLocationRequestViewModel
import com.zenrivio.onboarding.scan.ui.viewmodels.WifiSystemMoreInfoViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view models of the onboarding scan screens, keyed by class for the view model factory.
 */
@Module
abstract class OnboardViewModelModule {
    /**
     * A second binding with the same class key anywhere in the component is a Dagger build error,
     * so each view model can be bound only once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WifiSystemMoreInfoViewModel::class)
    protected abstract fun wifiSystemMoreInfoViewModel(wifiSystemMoreInfoViewModel: WifiSystemMoreInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ScanFragmentViewModel::class)
    protected abstract fun scanFragmentViewModel(scanFragmentViewModel: ScanFragmentViewModel): ViewModel

    /**
     * ScanLocationRequestFragment requests this one with itself as owner, so each instance of that
     * fragment gets its own copy.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ScanLocationRequestViewModel::class)
    protected abstract fun scanLocationRequestViewModel(scanLocationRequestViewModel: ScanLocationRequestViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnboardThreatListViewModel::class)
    protected abstract fun onboardThreatListViewModel(onboardThreatListViewModel: OnboardThreatListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainScanViewModel::class)
    protected abstract fun mainScanViewModel(mainScanViewModel: MainScanViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AllThreatResolvedViewModel::class)
    protected abstract fun allThreatResolvedViewModel(allThreatResolvedViewModel: AllThreatResolvedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnboardSuccessFragmentViewModel::class)
    protected abstract fun onboardSuccessFragmentViewModel(onboardSuccessFragmentViewModel: OnboardSuccessFragmentViewModel): ViewModel
}
