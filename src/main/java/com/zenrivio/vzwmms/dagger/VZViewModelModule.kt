package com.zenrivio.vzwmms.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.vzwmms.viewmodel.AuthTokenViewModel
import com.zenrivio.vzwmms.viewmodel.CatalogViewModel
import com.zenrivio.vzwmms.viewmodel.OnBoardingRegistrationViewModel
import com.zenrivio.vzwmms.viewmodel.PhonePermissionRequestViewModel
import com.zenrivio.vzwmms.viewmodel.VZPostEulaServicesViewModel
import com.zenrivio.vzwmms.viewmodel.VZPostRegistrationViewModel
import com.zenrivio.vzwmms.viewmodel.VZSplashViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Binds the VZ ViewModel classes into the ViewModel map.
 */
@Module
abstract class VZViewModelModule {

    /**
     * @param moviesListViewModel instance of the ViewModel
     * @return a ViewModel instance object with the key as ViewModel Class
     */
    @Binds
    @IntoMap
    @ViewModelKey(CatalogViewModel::class)
    protected abstract fun catalogViewModel(moviesListViewModel: CatalogViewModel): ViewModel


    /**
     * @param moviesListViewModel instance of the ViewModel
     * @return a ViewModel instance object with the key as ViewModel Class
     */
    @Binds
    @IntoMap
    @ViewModelKey(VZPostRegistrationViewModel::class)
    protected abstract fun vzPostRegistrationViewModel(moviesListViewModel: VZPostRegistrationViewModel): ViewModel


    /**
     * @param moviesListViewModel instance of the ViewModel
     * @return a ViewModel instance object with the key as ViewModel Class
     */
    @Binds
    @IntoMap
    @ViewModelKey(VZSplashViewModel::class)
    protected abstract fun vzSplashViewModel(moviesListViewModel: VZSplashViewModel): ViewModel

    /**
     * @param moviesListViewModel instance of the ViewModel
     * @return a ViewModel instance object with the key as ViewModel Class
     */
    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingRegistrationViewModel::class)
    protected abstract fun onBoardingSubscriptionViewModel(moviesListViewModel: OnBoardingRegistrationViewModel): ViewModel

    /**
     * Map keys must be unique across every module in the component; binding the same ViewModel
     * class twice fails the build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VZPostEulaServicesViewModel::class)
    protected abstract fun vzPostEulaServicesViewModel(moviesListViewModel: VZPostEulaServicesViewModel): ViewModel


    /**
     * The map value is provided by the ViewModel's Inject constructor, so its dependencies must be
     * resolvable in the application component, not in the fragment's subcomponent.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PhonePermissionRequestViewModel::class)
    protected abstract fun phonePermissionRequestVM(viewmodel: PhonePermissionRequestViewModel): ViewModel

    
    /**
     * A ViewModel class with no entry in this map cannot be created through the map-backed
     * factory, so each new VZ ViewModel needs an entry like this one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AuthTokenViewModel::class)
    protected abstract fun authTokenViewModel(moviesListViewModel: AuthTokenViewModel): ViewModel
}
