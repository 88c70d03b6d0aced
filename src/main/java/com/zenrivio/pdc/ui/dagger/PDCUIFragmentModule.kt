/*
 * Declares the personal data cleanup fragments and bottom sheets that get field injection through
 * dagger.android. Dagger reads only the return type of each abstract method, and for that type it
 * adds an injector subcomponent to whichever component includes this module.
 */
package com.zenrivio.pdc.ui.dagger

import com.zenrivio.pdc.ui.fragment.AddOrEditEmailBottomSheet
import com.zenrivio.pdc.ui.fragment.AddOrEditLocationBottomSheet
import com.zenrivio.pdc.ui.fragment.AddOrEditNameBottomSheet
import com.zenrivio.pdc.ui.fragment.AddOrEditPhoneNumberBottomSheet
import com.zenrivio.pdc.ui.fragment.EditDOBBottomSheet
import com.zenrivio.pdc.ui.fragment.InProgressBrokersListFragment
import com.zenrivio.pdc.ui.fragment.NoDataBrokerSitesFragment
import com.zenrivio.pdc.ui.fragment.PDCBrokerSiteDetailsFragment
import com.zenrivio.pdc.ui.fragment.PDCDashboardListFragment
import com.zenrivio.pdc.ui.fragment.PDCFrequentlyQuestionsFragment
import com.zenrivio.pdc.ui.fragment.PDCMoreOptionsBottomSheet
import com.zenrivio.pdc.ui.fragment.PDCProfileDetailsMoreOptionsBottomSheet
import com.zenrivio.pdc.ui.fragment.PDCProfileRegistrationFragment
import com.zenrivio.pdc.ui.fragment.PDCQuickTourInfoBottomSheet
import com.zenrivio.pdc.ui.fragment.PDCRemoveItemBottomSheet
import com.zenrivio.pdc.ui.fragment.PDCScanningFragment
import com.zenrivio.pdc.ui.fragment.PDCSeeAllBrokersListBottomSheet
import com.zenrivio.pdc.ui.fragment.PDCSettingDetailsFragment
import com.zenrivio.pdc.ui.fragment.PDCSettingsFragment
import com.zenrivio.pdc.ui.fragment.PDCShowAllBrokersListFragment
import com.zenrivio.pdc.ui.fragment.RemovedBrokersListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Generates an Android injector per fragment, so these fragments can call
 * AndroidSupportInjection.inject.
 */
@Module
abstract class PDCUIFragmentModule {
    /**
     * The method name sets the name of the holder module: contributeAddOrEditEmailBottomSheet is
     * held by PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet, so renaming a method
     * renames that class.
     */
    @ContributesAndroidInjector
    abstract fun contributeAddOrEditEmailBottomSheet(): AddOrEditEmailBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeAddOrEditLocationBottomSheet(): AddOrEditLocationBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeAddOrEditNameBottomSheet(): AddOrEditNameBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeAddOrEditPhoneNumberBottomSheet(): AddOrEditPhoneNumberBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeEditDOBBottomSheet(): EditDOBBottomSheet

    /**
     * Removing a method leaves its fragment without an injector factory, and that fragment's
     * inject call then fails when it runs, not when the app is built.
     */
    @ContributesAndroidInjector
    abstract fun contributeInProgressBrokersListFragment(): InProgressBrokersListFragment

    @ContributesAndroidInjector
    abstract fun contributeNoDataBrokerSitesFragment(): NoDataBrokerSitesFragment

    @ContributesAndroidInjector
    abstract fun contributePDCBrokerSiteDetailsFragment(): PDCBrokerSiteDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributePDCDashboardListFragment(): PDCDashboardListFragment

    @ContributesAndroidInjector
    abstract fun contributePDCFrequentlyQuestionsFragment(): PDCFrequentlyQuestionsFragment

    @ContributesAndroidInjector
    abstract fun contributePDCMoreOptionsBottomSheet(): PDCMoreOptionsBottomSheet

    @ContributesAndroidInjector
    abstract fun contributePDCProfileDetailsMoreOptionsBottomSheet(): PDCProfileDetailsMoreOptionsBottomSheet

    /**
     * A new fragment that injects itself needs its own method here. Injectors are looked up by the
     * exact class, so a listed fragment does not cover its subclasses.
     */
    @ContributesAndroidInjector
    abstract fun contributePDCProfileRegistrationFragment(): PDCProfileRegistrationFragment

    @ContributesAndroidInjector
    abstract fun contributePDCQuickTourInfoBottomSheet(): PDCQuickTourInfoBottomSheet

    @ContributesAndroidInjector
    abstract fun contributePDCRemoveItemBottomSheet(): PDCRemoveItemBottomSheet

    @ContributesAndroidInjector
    abstract fun contributePDCScanningFragment(): PDCScanningFragment

    @ContributesAndroidInjector
    abstract fun contributePDCSeeAllBrokersListBottomSheet(): PDCSeeAllBrokersListBottomSheet

    @ContributesAndroidInjector
    abstract fun contributePDCSettingDetailsFragment(): PDCSettingDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributePDCSettingsFragment(): PDCSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributePDCShowAllBrokersListFragment(): PDCShowAllBrokersListFragment

    /**
     * The order of the methods does not matter, because each method stands alone and adds exactly
     * one subcomponent.
     */
    @ContributesAndroidInjector
    abstract fun contributeRemovedBrokersListFragment(): RemovedBrokersListFragment
}
