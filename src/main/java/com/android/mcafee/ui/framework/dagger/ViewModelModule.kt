/*
 * Dagger module that binds ViewModelFactory as the ViewModelProvider.Factory and fills a
 * multibound map of view models. Each @Binds @IntoMap method adds one entry, keyed by the class
 * given to @ViewModelKey and supplied by the parameter's injectable type. The key class and the
 * parameter type should match so that a lookup by class yields that type. Two entries with the
 * same key make the Dagger build fail.
 */
package com.android.mcafee.ui.framework.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.dagger.ViewModelFactory
import com.android.mcafee.dagger.ViewModelKey
import com.android.mcafee.ui.dashboard.DashboardViewModel
import com.android.mcafee.ui.dashboard.PscoreEduBottomSheetViewModel
import com.android.mcafee.ui.dashboard.services.ServicesViewModel
import com.android.mcafee.ui.dashboard.settings.AboutUsViewModel
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel
import com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel
import com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel.MyNotificationsViewModel
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredViewModel
import com.android.mcafee.ui.error.ErrorSupportViewModel
import com.android.mcafee.ui.framework.EULAViewModel
import com.android.mcafee.ui.framework.PostEULAServicesViewModel
import com.android.mcafee.ui.framework.SplashViewModel
import com.android.mcafee.ui.new_features.ExploreNewFeaturesViewModel
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Suppress("unused")
@Module
abstract class ViewModelModule {
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Parameter names such as moviesListViewModel play no part in binding; only the
     * SplashViewModel type and its key count.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    protected abstract fun splashViewModel(moviesListViewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EULAViewModel::class)
    protected abstract fun eULAViewModel(eULAViewModel: EULAViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardViewModel::class)
    protected abstract fun dashboardViewModel(dashboardViewModel: DashboardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AboutUsViewModel::class)
    protected abstract fun aboutUsViewModel(aboutUsViewModel: AboutUsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FeedBackViewModel::class)
    protected abstract fun feedBackViewModel(feedBackViewModel: FeedBackViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ErrorSupportViewModel::class)
    protected abstract fun errorSupportViewModel(errorSupportViewModel: ErrorSupportViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PostEULAServicesViewModel::class)
    protected abstract fun postEULAServicesViewModel(postEULAServicesViewModel: PostEULAServicesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SupportViewModel::class)
    protected abstract fun supportViewModel(supportViewModel: SupportViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ExploreNewFeaturesViewModel::class)
    protected abstract fun exploreNewFeaturesViewModel(exploreNewFeaturesViewModel: ExploreNewFeaturesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ServicesViewModel::class)
    protected abstract fun servicesViewModel(servicesViewModel: ServicesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TrialExpiredViewModel::class)
    protected abstract fun trialExpiredViewModel(trialExpiredViewModel: TrialExpiredViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PscoreEduBottomSheetViewModel::class)
    protected abstract fun pscoreEduBottomSheetViewModel(pscoreEduBottomSheetViewModel: PscoreEduBottomSheetViewModel): ViewModel

    /**
     * VpnSystemPermissionViewModel comes from a different package but joins the same map in the
     * same way.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VpnSystemPermissionViewModel::class)
    protected abstract fun vpnSystemPermissionViewModel(vpnSystemPermissionViewModel: VpnSystemPermissionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    protected abstract fun settingsViewModel(settingsViewModel: SettingsViewModel): ViewModel

    /**
     * Dagger never calls these methods; it reads only their annotations and signatures. A new view
     * model needs a new method of this shape with a unique key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MyNotificationsViewModel::class)
    protected abstract fun myNotificationsViewModel(myNotificationsViewModel: MyNotificationsViewModel): ViewModel
}
