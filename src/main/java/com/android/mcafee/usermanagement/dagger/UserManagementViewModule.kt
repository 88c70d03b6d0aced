/*
 * Puts each user management view model into a map multibinding of ViewModel, keyed by the class
 * given to @ViewModelKey, so a factory can look a view model up by its class. Each @Binds method
 * only declares that the concrete type is served as a ViewModel; Dagger builds the instance
 * through that type's own injectable constructor. Two methods with the same key would be rejected
 * by Dagger as a duplicate map key, so each class appears once.
 */
package com.android.mcafee.usermanagement.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.android.mcafee.usermanagement.adddevice.AddDeviceViewModel
import com.android.mcafee.usermanagement.myaccount.viewmodel.AccountBenefitViewModel
import com.android.mcafee.usermanagement.myaccount.viewmodel.MyAccountViewModel
import com.android.mcafee.usermanagement.myaccount.viewmodel.RemovePhoneNumberViewModel
import com.android.mcafee.usermanagement.mydevices.viewmodel.MyDevicesViewModel
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountSettingsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view models of the user management screens, keyed by class for the view model factory.
 */
@Module
abstract class UserManagementViewModule {
    @Binds
    @IntoMap
    @ViewModelKey(AccountBenefitViewModel::class)
    protected abstract fun accountBenefitViewModel(accountBenefitViewModel: AccountBenefitViewModel): ViewModel

    /**
     * AddDeviceViewModel is built by AddDeviceViewModel_Factory, so Application, UserInfoProvider
     * and FeatureManager must be available in the graph.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AddDeviceViewModel::class)
    protected abstract fun addDeviceViewModel(addDeviceViewModel: AddDeviceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyAccountSettingsViewModel::class)
    protected abstract fun myAccountSettingsViewModel(myAccountSettingsViewModel: MyAccountSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyAccountViewModel::class)
    protected abstract fun myAccountViewModel(myAccountViewModel: MyAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyDevicesViewModel::class)
    protected abstract fun myDevicesViewModel(myDevicesViewModel: MyDevicesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RemovePhoneNumberViewModel::class)
    protected abstract fun removePhoneNumberViewModel(removePhoneNumberViewModel: RemovePhoneNumberViewModel): ViewModel
}
