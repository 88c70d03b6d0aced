/*
 * Registers thirteen view models through Dagger map multibinding. Each abstract function is a
 * @Binds declaration with no body: Dagger takes the existing binding of the parameter type and
 * adds it to the map as a ViewModel, keyed by the class named in @ViewModelKey. Every parameter
 * type therefore needs a binding the graph can resolve, or the graph does not compile. Two
 * functions with the same key class make Dagger fail on a duplicate map key. Scope and
 * construction of each view model come from its own binding, not from this module.
 */
package com.zenrivio.pdc.ui.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.pdc.ui.viewmodel.NoDataBrokerSitesViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCDashboardListViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCFrequentlyQuestionsViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCMonitorFieldListViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCMoreOptionsViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCProfileRegistrationViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCQuickTourInfoViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCRemoveFieldListViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCScanningViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCSeeAllBrokersListViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCSettingDetailsViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCSettingsViewModel
import com.zenrivio.pdc.ui.viewmodel.PdcSearchViewBottomSheetViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Adds the personal data cleanup view models to the ViewModel map under their class keys, so the
 * injected ViewModelProvider.Factory can build them.
 */
@Module
abstract class PDCViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(PDCQuickTourInfoViewModel::class)
    protected abstract fun bindPDCQuickTourInfoViewModel(viewModel: PDCQuickTourInfoViewModel): ViewModel

    /**
     * RemovedBrokersListFragment passes this class to ViewModelProvider.get with the activity as
     * owner, so every fragment under that activity that does the same gets the one instance built
     * from this entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PDCDashboardListViewModel::class)
    protected abstract fun bindPDCDashboardListViewModel(viewModel: PDCDashboardListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PDCFrequentlyQuestionsViewModel::class)
    protected abstract fun bindPDCFrequentlyQuestionsViewModel(viewModel: PDCFrequentlyQuestionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PDCProfileRegistrationViewModel::class)
    protected abstract fun bindPDCProfileRegistrationViewModel(viewModel: PDCProfileRegistrationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PDCScanningViewModel::class)
    protected abstract fun bindPDCScanningViewModel(viewModel: PDCScanningViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NoDataBrokerSitesViewModel::class)
    protected abstract fun bindNoDataBrokerSitesViewModel(viewModel: NoDataBrokerSitesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PDCSeeAllBrokersListViewModel::class)
    protected abstract fun bindPDCSeeAllBrokersListViewModel(viewModel: PDCSeeAllBrokersListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PDCSettingsViewModel::class)
    protected abstract fun bindPDCSettingsViewModel(viewModel: PDCSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PDCSettingDetailsViewModel::class)
    protected abstract fun bindPDCSettingDetailsViewModel(viewModel: PDCSettingDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PDCMoreOptionsViewModel::class)
    protected abstract fun bindPDCMoreOptionsViewModel(viewModel: PDCMoreOptionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PDCMonitorFieldListViewModel::class)
    protected abstract fun bindPDCMonitorFieldListViewModel(viewModel: PDCMonitorFieldListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PDCRemoveFieldListViewModel::class)
    protected abstract fun bindPDCRemoveFieldListViewModel(viewModel: PDCRemoveFieldListViewModel): ViewModel

    /**
     * Dagger gives function names and their order no meaning; only the key class and the parameter
     * type count, so adding a view model takes one more function of this shape.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PdcSearchViewBottomSheetViewModel::class)
    protected abstract fun bindPdcSearchViewBottomSheetViewModel(viewModel: PdcSearchViewBottomSheetViewModel): ViewModel
}
