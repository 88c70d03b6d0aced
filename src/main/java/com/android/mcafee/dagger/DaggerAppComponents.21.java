package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.google.gson.Gson;
import com.zenrivio.android.analytics.dagger.AnalyticsComponent;
import com.zenrivio.android.analytics.dagger.AnalyticsModule;
import com.zenrivio.android.analytics.dagger.ExternalDataProviderModule;
import com.zenrivio.android.analytics.report.ReportManager;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.dws.action.ActionAccountBreachCount;
import com.zenrivio.dws.action.ActionAccountBreachCount_MembersInjector;
import com.zenrivio.dws.action.ActionAccountBreaches;
import com.zenrivio.dws.action.ActionAccountBreaches_MembersInjector;
import com.zenrivio.dws.action.ActionAddAsset;
import com.zenrivio.dws.action.ActionAddAsset_MembersInjector;
import com.zenrivio.dws.action.ActionDeleteAsset;
import com.zenrivio.dws.action.ActionDeleteAsset_MembersInjector;
import com.zenrivio.dws.action.ActionGetAsset;
import com.zenrivio.dws.action.ActionGetAssetBackground;
import com.zenrivio.dws.action.ActionGetAssetBackground_MembersInjector;
import com.zenrivio.dws.action.ActionGetAssetLimit;
import com.zenrivio.dws.action.ActionGetAssetLimit_MembersInjector;
import com.zenrivio.dws.action.ActionGetAsset_MembersInjector;
import com.zenrivio.dws.action.ActionGetBreachCount;
import com.zenrivio.dws.action.ActionGetBreachCount_MembersInjector;
import com.zenrivio.dws.action.ActionGetBreachDetails;
import com.zenrivio.dws.action.ActionGetBreachDetails_MembersInjector;
import com.zenrivio.dws.action.ActionGetPrivateBreachDetails;
import com.zenrivio.dws.action.ActionGetPrivateBreachDetails_MembersInjector;
import com.zenrivio.dws.action.ActionRemediation;
import com.zenrivio.dws.action.ActionRemediation_MembersInjector;
import com.zenrivio.dws.action.ActionRequestOTPForAsset;
import com.zenrivio.dws.action.ActionRequestOTPForAsset_MembersInjector;
import com.zenrivio.dws.action.ActionRequestOTPForBreach;
import com.zenrivio.dws.action.ActionRequestOTPForBreach_MembersInjector;
import com.zenrivio.dws.action.ActionResendOTP;
import com.zenrivio.dws.action.ActionResendOTP_MembersInjector;
import com.zenrivio.dws.action.ActionUpdateAsset;
import com.zenrivio.dws.action.ActionUpdateAsset_MembersInjector;
import com.zenrivio.dws.dagger.DWSComponent;
import com.zenrivio.dws.dagger.EinsteinModule;
import com.zenrivio.dws.dagger.EinsteinModule_CoroutineScopeFactory;
import com.zenrivio.dws.dagger.EinsteinModule_GetEinsteinApiFactory;
import com.zenrivio.dws.dagger.EinsteinModule_GetEinsteinRepositoryFactory;
import com.zenrivio.dws.dagger.EinsteinModule_GetExternalDependencyProviderFactory;
import com.zenrivio.dws.dagger.EinsteinModule_ProvideDWMReSendOTPApiFactory;
import com.zenrivio.dws.dagger.EinsteinModule_ProvideGson$3_identity_sdk_releaseFactory;
import com.zenrivio.dws.dagger.EinsteinModule_ProvideOTPRetrofitFactory;
import com.zenrivio.dws.dagger.EinsteinModule_ProvideOkHttpClient$3_identity_sdk_releaseFactory;
import com.zenrivio.dws.dagger.EinsteinModule_ProvideOkHttpClientBuilder$3_identity_sdk_releaseFactory;
import com.zenrivio.dws.dagger.EinsteinModule_ProvideRetrofitBuilderFactory;
import com.zenrivio.dws.dagger.EinsteinModule_ProvideRetrofitFactory;
import com.zenrivio.dws.einstein.EinsteinRepository;
import com.zenrivio.dws.einstein.cloudservice.DWMReSendOTPApi;
import com.zenrivio.dws.einstein.cloudservice.EinsteinApi;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vsm.actions.ActionInitializeVSM;
import com.zenrivio.vsm.actions.ActionQueryVSMScanState;
import com.zenrivio.vsm.actions.ActionVSMCancelScan;
import com.zenrivio.vsm.actions.ActionVSMCancelUpdate;
import com.zenrivio.vsm.actions.ActionVSMCheckThreatsVanished;
import com.zenrivio.vsm.actions.ActionVSMCleanUpDanglingThreats;
import com.zenrivio.vsm.actions.ActionVSMConfiguration;
import com.zenrivio.vsm.actions.ActionVSMDeleteFileThreats;
import com.zenrivio.vsm.actions.ActionVSMDeleteThreat;
import com.zenrivio.vsm.actions.ActionVSMGetThreats;
import com.zenrivio.vsm.actions.ActionVSMGetThreatsCount;
import com.zenrivio.vsm.actions.ActionVSMGetThreatsWithLiveData;
import com.zenrivio.vsm.actions.ActionVSMGetThreatsWithLiveData_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMIgnoreThreat;
import com.zenrivio.vsm.actions.ActionVSMIgnoreThreat_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMManagement;
import com.zenrivio.vsm.actions.ActionVSMManagement_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMMcsDebugHandler;
import com.zenrivio.vsm.actions.ActionVSMMcsDebugHandler_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMQuarantineThreat;
import com.zenrivio.vsm.actions.ActionVSMQuarantineThreat_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMRequestScanReport;
import com.zenrivio.vsm.actions.ActionVSMRequestScanReport_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMStartScan;
import com.zenrivio.vsm.actions.ActionVSMStartScan_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMStartUpdate;
import com.zenrivio.vsm.actions.ActionVSMStartUpdate_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMTrustAppThreat;
import com.zenrivio.vsm.actions.ActionVSMTrustAppThreat_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMUnQuarantineThreat;
import com.zenrivio.vsm.actions.ActionVSMUnQuarantineThreat_MembersInjector;
import com.zenrivio.vsm.actions.ActionVSMUnTrustAppThreat;
import com.zenrivio.vsm.actions.ActionVSMUnTrustAppThreat_MembersInjector;
import com.zenrivio.vsm.dagger.VSMComponent;
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root object graph for the app. It keeps the module instances and the app-wide providers, and
 * nested component classes reach shared objects such as the VSM manager and the app state manager
 * through it. Anything held behind a DoubleCheck provider here is shared by every caller of that
 * provider on this component instance.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    /**
     * Provider fields are not final because they are assigned after construction. A provider that
     * captures another provider field must be created after that field is set, or it captures
     * null.
     */
    private Provider<Application> applicationProvider;
    private Provider<BackgroundInitializer> backgroundInitializerProvider;
    /**
     * One factory per screen type. Each subcomponent it creates is bound to a single activity or
     * fragment instance and can still reach the providers of this root component.
     */
    private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> vzPreSplashFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory> exploreNewFeaturesFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory> childLinkDownloadFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory> createAppleIdFragmentSubcomponentFactoryProvider;
    private Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory> addAppleIdBottomSheetSubcomponentFactoryProvider;
    /**
     * Explicit self reference, because the nested component classes are static and have no
     * implicit outer instance.
     */
    private final DaggerAppComponents daggerAppComponents = this;
    /**
     * Module instances are final, so they are fixed for the life of this component and every
     * provider built from them sees the same module.
     */
    private final LoggerModule loggerModule;
    private final PDCManagerModule pdcManagerModule;
    private final Application application;
    private final ModuleStateManagerModule moduleStateManagerModule;
    private final ConfigProviderModule configProviderModule;
    private final AppNotificationModule appNotificationModule;
    private final Auth0CustomClaimsModule auth0CustomClaimsModule;
    private final VPNManagerUIModule vpnManagerUIModule;
    private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;
    private final TransUnionModule transUnionModule;

    /**
     * Static nested class, so it holds its parent in appComponents explicitly. The VSM manager and
     * the separate detection log come from the parent, and the module state manager comes from
     * this component's own module.
     */
    private static final class VSMComponentImpl implements VSMComponent {
        /**
         * This uses the vsm.storage ModuleStateManager type, not the app-level activation one. The
         * fully qualified name keeps it apart from the imported class of the same simple name.
         */
        private Provider<com.zenrivio.vsm.storage.ModuleStateManager> moduleStateManagerProvider;
        private final DaggerAppComponents appComponents;
        /**
         * Written fully qualified because the import list already uses the simple name
         * ModuleStateManagerModule for the activation storage module kept on the parent.
         */
        private final com.zenrivio.vsm.storage.dagger.ModuleStateManagerModule moduleStateManagerModule;

        /**
         * Member injection sets fields on an instance the caller already has. Nothing is
         * constructed here, and the same object is returned so a call can be chained.
         */
        private ActionVSMGetThreatsWithLiveData injectGetThreatsWithLiveData(ActionVSMGetThreatsWithLiveData data) {
            // Each get() asks the parent's provider again. Whether that yields a new manager or a
            // shared one depends on how the parent scoped that provider, not on this class.
            ActionVSMGetThreatsWithLiveData_MembersInjector.injectMVsmManager(data, (VSMManager) appComponents.vsmManager.get());
            return data;
        }

        private ActionVSMIgnoreThreat injectIgnoreThreat(ActionVSMIgnoreThreat threat) {
            ActionVSMIgnoreThreat_MembersInjector.injectMVsmManager(threat, (VSMManager) appComponents.vsmManager.get());
            return threat;
        }

        /**
         * Management needs three members: the VSM manager and detection log from the parent, and
         * the module state manager from this component's provider.
         */
        private ActionVSMManagement injectManagement(ActionVSMManagement management) {
            ActionVSMManagement_MembersInjector.injectMVsmManager(management, (VSMManager) appComponents.vsmManager.get());
            // Comes from this component's provider, so it follows the scoping chosen here rather
            // than the parent's.
            ActionVSMManagement_MembersInjector.injectMModuleStateMgr(management, moduleStateManagerProvider.get());
            ActionVSMManagement_MembersInjector.injectMVsmSeparateDetectionLog(management, (VsmSeparateDetectionLog) appComponents.separateDetectionLog.get());
            return management;
        }

        private ActionVSMMcsDebugHandler injectMcsDebugHandler(ActionVSMMcsDebugHandler handler) {
            ActionVSMMcsDebugHandler_MembersInjector.injectMVsmManager(handler, (VSMManager) appComponents.vsmManager.get());
            ActionVSMMcsDebugHandler_MembersInjector.injectMVsmSeparateDetectionLog(handler, (VsmSeparateDetectionLog) appComponents.separateDetectionLog.get());
            return handler;
        }

        private ActionVSMQuarantineThreat injectQuarantineThreat(ActionVSMQuarantineThreat threat) {
            ActionVSMQuarantineThreat_MembersInjector.injectMVsmManager(threat, (VSMManager) appComponents.vsmManager.get());
            return threat;
        }

        private ActionVSMRequestScanReport injectRequestScanReport(ActionVSMRequestScanReport report) {
            ActionVSMRequestScanReport_MembersInjector.injectMVsmManager(report, (VSMManager) appComponents.vsmManager.get());
            return report;
        }

        /**
         * Scan start also needs the module state manager, unlike the threat-handling actions,
         * which take only the VSM manager.
         */
        private ActionVSMStartScan injectStartScan(ActionVSMStartScan scan) {
            ActionVSMStartScan_MembersInjector.injectMVsmManager(scan, (VSMManager) appComponents.vsmManager.get());
            ActionVSMStartScan_MembersInjector.injectMModuleStateMgr(scan, moduleStateManagerProvider.get());
            return scan;
        }

        private ActionVSMStartUpdate injectStartUpdate(ActionVSMStartUpdate update) {
            ActionVSMStartUpdate_MembersInjector.injectMVsmManager(update, (VSMManager) appComponents.vsmManager.get());
            return update;
        }

        private ActionVSMTrustAppThreat injectTrustAppThreat(ActionVSMTrustAppThreat threat) {
            ActionVSMTrustAppThreat_MembersInjector.injectMVsmManager(threat, (VSMManager) appComponents.vsmManager.get());
            return threat;
        }

        private ActionVSMUnQuarantineThreat injectUnQuarantineThreat(ActionVSMUnQuarantineThreat threat) {
            ActionVSMUnQuarantineThreat_MembersInjector.injectMVsmManager(threat, (VSMManager) appComponents.vsmManager.get());
            return threat;
        }

        private ActionVSMUnTrustAppThreat injectUnTrustAppThreat(ActionVSMUnTrustAppThreat threat) {
            ActionVSMUnTrustAppThreat_MembersInjector.injectMVsmManager(threat, (VSMManager) appComponents.vsmManager.get());
            return threat;
        }

        /**
         * Public entry points take an already constructed action and fill its injected members in
         * place. The return value of the helper is discarded, so the action must be used by
         * reference.
         */
        @Override
        public void inject(ActionInitializeVSM vsm) {
            injectInitializeVSM(vsm);
        }

        @Override
        public void inject(ActionQueryVSMScanState state) {
            injectQueryScanState(state);
        }

        @Override
        public void inject(ActionVSMStartScan scan) {
            injectStartScan(scan);
        }

        @Override
        public void inject(ActionVSMCancelScan scan) {
            injectCancelScan(scan);
        }

        @Override
        public void inject(ActionVSMStartUpdate update) {
            injectStartUpdate(update);
        }

        @Override
        public void inject(ActionVSMCancelUpdate update) {
            injectCancelUpdate(update);
        }

        @Override
        public void inject(ActionVSMRequestScanReport report) {
            injectRequestScanReport(report);
        }

        @Override
        public void inject(ActionVSMConfiguration configuration) {
            injectConfiguration(configuration);
        }

        @Override
        public void inject(ActionVSMManagement management) {
            injectManagement(management);
        }

        @Override
        public void inject(ActionVSMGetThreatsWithLiveData data) {
            injectGetThreatsWithLiveData(data);
        }

        @Override
        public void inject(ActionVSMGetThreats threats) {
            injectGetThreats(threats);
        }

        @Override
        public void inject(ActionVSMDeleteThreat threat) {
            injectDeleteThreat(threat);
        }

        @Override
        public void inject(ActionVSMIgnoreThreat threat) {
            injectIgnoreThreat(threat);
        }

        @Override
        public void inject(ActionVSMCheckThreatsVanished vanished) {
            injectCheckThreatsVanished(vanished);
        }

        @Override
        public void inject(ActionVSMQuarantineThreat threat) {
            injectQuarantineThreat(threat);
        }

        @Override
        public void inject(ActionVSMUnQuarantineThreat threat) {
            injectUnQuarantineThreat(threat);
        }

        @Override
        public void inject(ActionVSMMcsDebugHandler handler) {
            injectMcsDebugHandler(handler);
        }

        @Override
        public void inject(ActionVSMTrustAppThreat threat) {
            injectTrustAppThreat(threat);
        }

        @Override
        public void inject(ActionVSMUnTrustAppThreat threat) {
            injectUnTrustAppThreat(threat);
        }

        @Override
        public void inject(ActionVSMCleanUpDanglingThreats threats) {
            injectCleanUpDanglingThreats(threats);
        }

        @Override
        public void inject(ActionVSMGetThreatsCount count) {
            injectGetThreatsCount(count);
        }

        @Override
        public void inject(ActionVSMDeleteFileThreats threats) {
            injectDeleteFileThreats(threats);
        }

        /**
         * Private constructor. The parent is the only creator, and it passes itself in so app-wide
         * providers can be reached.
         */
        private VSMComponentImpl(DaggerAppComponents appComponents) {
            this.appComponents = appComponents;

            // A fresh module per component instance, so anything scoped from it is not shared with
            // another VSMComponentImpl.
            this.moduleStateManagerModule = new com.zenrivio.vsm.storage.dagger.ModuleStateManagerModule();

            // Called last so the parent reference and the module are both assigned before any
            // provider is built from them.
            initProviders();
        }
    }

    /**
     * Component for the breach and asset actions. It builds its own HTTP and Retrofit stack from
     * EinsteinModule and shares one repository and one coroutine scope among all actions it
     * injects.
     */
    private static final class DwsComponentImpl implements DWSComponent {
        private Provider<Gson> provideGson$3_identity_sdk_releaseProvider;
        private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;
        private Provider<OkHttpClient.Builder> provideOkHttpClientBuilder$3_identity_sdk_releaseProvider;
        private Provider<OkHttpClient> provideOkHttpClient$3_identity_sdk_releaseProvider;
        private Provider<com.zenrivio.dws.provider.ExternalDependencyProvider> getExternalDependencyProvider$3_identity_sdk_releaseProvider;
        private Provider<Retrofit> provideRetrofitProvider;
        private Provider<EinsteinApi> getEinsteinApiProvider;
        private Provider<Retrofit> provideOTPRetrofitProvider;
        private Provider<DWMReSendOTPApi> provideDWMReSendOTPApiProvider;
        private Provider<EinsteinRepository> getEinsteinRepositoryProvider;
        private Provider<CoroutineScope> coroutineScopeProvider;
        private final DaggerAppComponents appComponents;
        private final EinsteinModule einsteinModule;

        /**
         * The repository here is the single instance held by getEinsteinRepositoryProvider, so all
         * actions injected by this component share its state.
         */
        private ActionAccountBreachCount injectAccountBreachCount(ActionAccountBreachCount count) {
            ActionAccountBreachCount_MembersInjector.injectEinsteinRepository(count, getEinsteinRepositoryProvider.get());
            ActionAccountBreachCount_MembersInjector.injectAppStateManager(count, (AppStateManager) appComponents.appStateManager.get());
            return count;
        }

        private ActionAccountBreaches injectAccountBreaches(ActionAccountBreaches breaches) {
            ActionAccountBreaches_MembersInjector.injectEinsteinRepository(breaches, getEinsteinRepositoryProvider.get());
            ActionAccountBreaches_MembersInjector.injectAppStateManager(breaches, (AppStateManager) appComponents.appStateManager.get());
            // Every action that takes a coroutine scope gets the same scope object from this
            // component. Work launched by one action lives in the same scope as work launched by
            // another.
            ActionAccountBreaches_MembersInjector.injectCoroutineScope(breaches, coroutineScopeProvider.get());
            return breaches;
        }

        private ActionAddAsset injectAddAsset(ActionAddAsset asset) {
            ActionAddAsset_MembersInjector.injectRepository(asset, getEinsteinRepositoryProvider.get());
            ActionAddAsset_MembersInjector.injectUserInfoProvider(asset, (UserInfoProvider) appComponents.userInfoProvider.get());
            return asset;
        }

        private ActionDeleteAsset injectDeleteAsset(ActionDeleteAsset asset) {
            ActionDeleteAsset_MembersInjector.injectEinsteinRepository(asset, getEinsteinRepositoryProvider.get());
            return asset;
        }

        private ActionGetAsset injectGetAsset(ActionGetAsset asset) {
            ActionGetAsset_MembersInjector.injectRepository(asset, getEinsteinRepositoryProvider.get());
            ActionGetAsset_MembersInjector.injectAppStateManager(asset, (AppStateManager) appComponents.appStateManager.get());
            ActionGetAsset_MembersInjector.injectCoroutineScope(asset, coroutineScopeProvider.get());
            return asset;
        }

        /**
         * The background variant additionally needs the ledger manager from the parent, which the
         * foreground asset fetch does not take.
         */
        private ActionGetAssetBackground injectGetAssetBackground(ActionGetAssetBackground background) {
            ActionGetAssetBackground_MembersInjector.injectRepository(background, getEinsteinRepositoryProvider.get());
            ActionGetAssetBackground_MembersInjector.injectAppStateManager(background, (AppStateManager) appComponents.appStateManager.get());
            ActionGetAssetBackground_MembersInjector.injectLedgerManager(background, (LedgerManager) appComponents.ledgerManager.get());
            ActionGetAssetBackground_MembersInjector.injectCoroutineScope(background, coroutineScopeProvider.get());
            return background;
        }

        private ActionGetAssetLimit injectGetAssetLimit(ActionGetAssetLimit limit) {
            ActionGetAssetLimit_MembersInjector.injectRepository(limit, getEinsteinRepositoryProvider.get());
            ActionGetAssetLimit_MembersInjector.injectCoroutineScope(limit, coroutineScopeProvider.get());
            return limit;
        }

        private ActionGetBreachCount injectGetBreachCount(ActionGetBreachCount count) {
            ActionGetBreachCount_MembersInjector.injectEinsteinRepository(count, getEinsteinRepositoryProvider.get());
            return count;
        }

        private ActionGetBreachDetails injectGetBreachDetails(ActionGetBreachDetails details) {
            ActionGetBreachDetails_MembersInjector.injectRepository(details, getEinsteinRepositoryProvider.get());
            return details;
        }

        private ActionGetPrivateBreachDetails injectGetPrivateBreachDetails(ActionGetPrivateBreachDetails details) {
            ActionGetPrivateBreachDetails_MembersInjector.injectRepository(details, getEinsteinRepositoryProvider.get());
            return details;
        }

        private ActionRemediation injectRemediation(ActionRemediation remediation) {
            ActionRemediation_MembersInjector.injectRepository(remediation, getEinsteinRepositoryProvider.get());
            return remediation;
        }

        private ActionRequestOTPForAsset injectRequestOtpForAsset(ActionRequestOTPForAsset asset) {
            ActionRequestOTPForAsset_MembersInjector.injectRepository(asset, getEinsteinRepositoryProvider.get());
            return asset;
        }

        private ActionRequestOTPForBreach injectRequestOtpForBreach(ActionRequestOTPForBreach breach) {
            ActionRequestOTPForBreach_MembersInjector.injectRepository(breach, getEinsteinRepositoryProvider.get());
            return breach;
        }

        private ActionResendOTP injectResendOtp(ActionResendOTP otp) {
            ActionResendOTP_MembersInjector.injectRepository(otp, getEinsteinRepositoryProvider.get());
            return otp;
        }

        private ActionUpdateAsset injectUpdateAsset(ActionUpdateAsset asset) {
            ActionUpdateAsset_MembersInjector.injectEinsteinRepository(asset, getEinsteinRepositoryProvider.get());
            return asset;
        }

        @Override
        public void inject(ActionGetAsset asset) {
            injectGetAsset(asset);
        }

        @Override
        public void inject(ActionGetBreachCount count) {
            injectGetBreachCount(count);
        }

        @Override
        public void inject(ActionDeleteAsset asset) {
            injectDeleteAsset(asset);
        }

        @Override
        public void inject(ActionGetPrivateBreachDetails details) {
            injectGetPrivateBreachDetails(details);
        }

        @Override
        public void inject(ActionGetBreachDetails details) {
            injectGetBreachDetails(details);
        }

        @Override
        public void inject(ActionRemediation remediation) {
            injectRemediation(remediation);
        }

        @Override
        public void inject(ActionUpdateAsset asset) {
            injectUpdateAsset(asset);
        }

        @Override
        public void inject(ActionGetAssetLimit limit) {
            injectGetAssetLimit(limit);
        }

        @Override
        public void inject(ActionAddAsset asset) {
            injectAddAsset(asset);
        }

        @Override
        public void inject(ActionRequestOTPForAsset asset) {
            injectRequestOtpForAsset(asset);
        }

        @Override
        public void inject(ActionRequestOTPForBreach breach) {
            injectRequestOtpForBreach(breach);
        }

        @Override
        public void inject(ActionAccountBreaches breaches) {
            injectAccountBreaches(breaches);
        }

        @Override
        public void inject(ActionResendOTP otp) {
            injectResendOtp(otp);
        }

        @Override
        public void inject(ActionAccountBreachCount count) {
            injectAccountBreachCount(count);
        }

        @Override
        public void inject(ActionGetAssetBackground background) {
            injectGetAssetBackground(background);
        }

        /**
         * Private constructor. The module is created here, so the repository and other scoped
         * values are per DwsComponentImpl instance; a second instance builds its own.
         */
        private DwsComponentImpl(DaggerAppComponents appComponents) {
            this.appComponents = appComponents;

            this.einsteinModule = new EinsteinModule();

            // Must run after appComponents and einsteinModule are assigned, since every factory
            // below captures one or both of them.
            initProviders();
        }

        /**
         * Assignment order matters. Each factory captures the provider fields it is given at the
         * moment it is created, so a provider must be assigned before any later line that passes
         * it in. For example, the Retrofit provider must come after the OkHttpClient and builder
         * providers.
         */
        private void initProviders() {
            // Scoped with DoubleCheck, so one Gson instance is created lazily on first use and
            // reused afterwards.
            this.provideGson$3_identity_sdk_releaseProvider = DoubleCheck.provider(EinsteinModule_ProvideGson$3_identity_sdk_releaseFactory.create(einsteinModule));
            // Scoped, so the main Retrofit provider and the OTP Retrofit provider below both
            // receive this one builder object.
            this.provideRetrofitBuilderProvider = DoubleCheck.provider(EinsteinModule_ProvideRetrofitBuilderFactory.create(einsteinModule, provideGson$3_identity_sdk_releaseProvider));
            // Not scoped. Each get() asks the module for a new OkHttpClient.Builder.
            this.provideOkHttpClientBuilder$3_identity_sdk_releaseProvider = EinsteinModule_ProvideOkHttpClientBuilder$3_identity_sdk_releaseFactory.create(einsteinModule, appComponents.applicationProvider);
            // Not scoped either. Each get() builds a client again, using the application, a
            // builder from the provider above, and the parent's access-token interceptor and
            // authenticator.
            this.provideOkHttpClient$3_identity_sdk_releaseProvider = EinsteinModule_ProvideOkHttpClient$3_identity_sdk_releaseFactory.create(einsteinModule, appComponents.applicationProvider, provideOkHttpClientBuilder$3_identity_sdk_releaseProvider, appComponents.accessTokenInterceptor, appComponents.accessTokenAuthenticator);
            // Scoped, so the dependency provider is built once from the parent's app state
            // manager, config manager and user info provider.
            this.getExternalDependencyProvider$3_identity_sdk_releaseProvider = DoubleCheck.provider(EinsteinModule_GetExternalDependencyProviderFactory.create(einsteinModule, appComponents.appStateManager, appComponents.configManager, appComponents.userInfoProvider));
            // Unscoped, but its only consumer here is the scoped Einstein API provider. In
            // practice it is built once, when that API is first requested.
            this.provideRetrofitProvider = EinsteinModule_ProvideRetrofitFactory.create(einsteinModule, provideRetrofitBuilderProvider, provideOkHttpClient$3_identity_sdk_releaseProvider, getExternalDependencyProvider$3_identity_sdk_releaseProvider);
            // Scoped, so one EinsteinApi is created from the Retrofit above and reused afterwards.
            this.getEinsteinApiProvider = DoubleCheck.provider(EinsteinModule_GetEinsteinApiFactory.create(einsteinModule, provideRetrofitProvider));
            // The OTP Retrofit takes the config manager directly rather than the external
            // dependency provider. It shares the Retrofit builder and client providers with the
            // main Retrofit.
            this.provideOTPRetrofitProvider = EinsteinModule_ProvideOTPRetrofitFactory.create(einsteinModule, provideRetrofitBuilderProvider, provideOkHttpClient$3_identity_sdk_releaseProvider, appComponents.configManager);
            // Unscoped. It is read only while the scoped repository below is being built, so it is
            // effectively created once per component.
            this.provideDWMReSendOTPApiProvider = EinsteinModule_ProvideDWMReSendOTPApiFactory.create(einsteinModule, provideOTPRetrofitProvider);
            // Scoped, so every action injected by this component gets the same repository. Built
            // on first get() from both APIs and the parent's state and user providers.
            this.getEinsteinRepositoryProvider = DoubleCheck.provider(EinsteinModule_GetEinsteinRepositoryFactory.create(einsteinModule, appComponents.appStateManager, appComponents.userInfoProvider, getEinsteinApiProvider, provideDWMReSendOTPApiProvider));
            // Scoped, so one coroutine scope is created per component and handed to every action
            // that asks for one.
            this.coroutineScopeProvider = DoubleCheck.provider(EinsteinModule_CoroutineScopeFactory.create(einsteinModule));
        }
    }

    /**
     * Analytics counterpart to the other nested components. It keeps a back reference to the
     * parent and its own module instances.
     */
    private static final class AnalyticsComponentImpl implements AnalyticsComponent {
        private Provider<ReportManager> reportManagerProvider;
        private final DaggerAppComponents appComponents;
        private final ExternalDataProviderModule externalDataProviderModule;
        private final AnalyticsModule analyticsModule;

    }
}
