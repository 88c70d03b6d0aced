/*
 * Dagger module that lists the fragments and bottom sheets of the account, device and phone number
 * screens that can receive member injection through dagger.android. For each abstract method
 * annotated @ContributesAndroidInjector, Dagger creates a subcomponent for the returned type and
 * adds it to the injector map that the Android injector consults at runtime. The methods
 * themselves are never called. A screen listed here still has to call the Android injector itself
 * to get its fields filled.
 */
package com.android.mcafee.usermanagement.dagger

import com.android.mcafee.usermanagement.adddevice.AddDeviceFragment
import com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet
import com.android.mcafee.usermanagement.myaccount.ConfirmRemovePhoneNumberBottomSheet
import com.android.mcafee.usermanagement.myaccount.MyAccountFragment
import com.android.mcafee.usermanagement.myaccount.PhoneNumberAddedSuccessBottomSheet
import com.android.mcafee.usermanagement.myaccount.RemovePhoneNumberBottomSheet
import com.android.mcafee.usermanagement.myaccount.VerifyPhoneNumberOtpBottomSheet
import com.android.mcafee.usermanagement.mydevices.MyDevicesFragment
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountNotificationsSettings

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The account, devices and phone number screens of the user management part; each one injects
 * itself through the Android injector.
 */
@Module
abstract class UserManagementFragmentModule {
    /**
     * The subcomponent for this entry is declared in
     * UserManagementFragmentModule_ContributeAddDeviceFragment, which is named after this method.
     */
    @ContributesAndroidInjector
    abstract fun contributeAddDeviceFragment(): AddDeviceFragment

    @ContributesAndroidInjector
    abstract fun contributeAddPhoneNumberBottomSheet(): AddPhoneNumberBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeConfirmRemovePhoneBottomSheet(): ConfirmRemovePhoneNumberBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeMyAccountFragment(): MyAccountFragment

    @ContributesAndroidInjector
    abstract fun contributeMyAccountNotifications(): MyAccountNotificationsSettings

    @ContributesAndroidInjector
    abstract fun contributeMyDevicesFragment(): MyDevicesFragment

    @ContributesAndroidInjector
    abstract fun contributeMyPhoneNumberAddedSuccessBottomSheet(): PhoneNumberAddedSuccessBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeRemovePhoneNumberBottomSheet(): RemovePhoneNumberBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeVerifyPhoneNumberBottomSheet(): VerifyPhoneNumberOtpBottomSheet
}
