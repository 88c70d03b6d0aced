package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.storage.AppStateManager;
import com.google.gson.Gson;
import com.zenrivio.android.analytics.action.AnalyticsInitializationAction;
import com.zenrivio.android.analytics.action.AnalyticsReportEventAction;
import com.zenrivio.android.analytics.action.AnalyticsReportEventAction_MembersInjector;
import com.zenrivio.android.analytics.action.BaseAnalyticsInitializationAction;
import com.zenrivio.android.analytics.action.BaseAnalyticsInitializationAction_MembersInjector;
import com.zenrivio.android.analytics.action.CachedEventAction;
import com.zenrivio.android.analytics.action.CachedEventAction_MembersInjector;
import com.zenrivio.android.analytics.action.CardEventAction;
import com.zenrivio.android.analytics.action.CardEventAction_MembersInjector;
import com.zenrivio.android.analytics.action.ScreenEventAction;
import com.zenrivio.android.analytics.action.ScreenEventAction_MembersInjector;
import com.zenrivio.android.analytics.dagger.AnalyticsComponent;
import com.zenrivio.android.analytics.dagger.AnalyticsModule;
import com.zenrivio.android.analytics.dagger.AnalyticsModule_GetReportManagerFactory;
import com.zenrivio.android.analytics.dagger.ExternalDataProviderModule;
import com.zenrivio.android.analytics.dagger.ExternalDataProviderModule_GetExternalDataProviderFactory;
import com.zenrivio.android.analytics.providers.ExternalDataProvider;
import com.zenrivio.android.analytics.report.ReportManager;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.notification.NotificationManager;
import com.zenrivio.notification.actions.CancelAllNotificationAction;
import com.zenrivio.notification.actions.CancelAllNotificationAction_MembersInjector;
import com.zenrivio.notification.actions.CancelNotificationAction;
import com.zenrivio.notification.actions.CancelNotificationAction_MembersInjector;
import com.zenrivio.notification.actions.SetCriticalNotificationAllowed;
import com.zenrivio.notification.actions.SetCriticalNotificationAllowed_MembersInjector;
import com.zenrivio.notification.actions.SetEducationalNotificationAllowed;
import com.zenrivio.notification.actions.SetEducationalNotificationAllowed_MembersInjector;
import com.zenrivio.notification.actions.SetRecommendationNotificationAllowed;
import com.zenrivio.notification.actions.SetRecommendationNotificationAllowed_MembersInjector;
import com.zenrivio.notification.actions.ShowCriticalNotification;
import com.zenrivio.notification.actions.ShowCriticalNotification_MembersInjector;
import com.zenrivio.notification.actions.ShowEducationalNotification;
import com.zenrivio.notification.actions.ShowEducationalNotification_MembersInjector;
import com.zenrivio.notification.actions.ShowFullScreenNotificationAction;
import com.zenrivio.notification.actions.ShowInternetPausedNotification;
import com.zenrivio.notification.actions.ShowInternetPausedNotification_MembersInjector;
import com.zenrivio.notification.actions.ShowLowPrioritySilentNotification;
import com.zenrivio.notification.actions.ShowLowPrioritySilentNotification_MembersInjector;
import com.zenrivio.notification.actions.ShowRecommendationNotification;
import com.zenrivio.notification.actions.ShowRecommendationNotification_MembersInjector;
import com.zenrivio.notification.actions.ShowSafeReconnectNotification;
import com.zenrivio.notification.actions.ShowSafeReconnectNotification_MembersInjector;
import com.zenrivio.notification.actions.ShowVPNBandwidthResetNotification;
import com.zenrivio.notification.actions.ShowVPNBandwidthResetNotification_MembersInjector;
import com.zenrivio.notification.actions.ShowVPNBandwithReachedNotification;
import com.zenrivio.notification.actions.ShowVPNBandwithReachedNotification_MembersInjector;
import com.zenrivio.notification.actions.base.ShowNotificationBase_MembersInjector;
import com.zenrivio.notification.dagger.NotificationComponent;
import com.zenrivio.notification.dagger.NotificationManagerModule;
import com.zenrivio.notification.dagger.NotificationManagerModule_GetNotificationManagerFactory;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pps.settings.SettingsManager;
import com.zenrivio.pps.settings.SettingsUpdateManager;
import com.zenrivio.pps.settings.SettingsUpdateManager_Factory;
import com.zenrivio.pps.settings.account.AccountSettingApi;
import com.zenrivio.pps.settings.account.PrivateAccountSettingApi;
import com.zenrivio.pps.settings.actions.ApplySettingsAccountAction;
import com.zenrivio.pps.settings.actions.ApplySettingsAccountAction_MembersInjector;
import com.zenrivio.pps.settings.actions.RemoveSettingAction;
import com.zenrivio.pps.settings.actions.RemoveSettingAction_MembersInjector;
import com.zenrivio.pps.settings.actions.SBDeviceSettingsAction;
import com.zenrivio.pps.settings.actions.SBDeviceSettingsAction_MembersInjector;
import com.zenrivio.pps.settings.actions.SaveSettingsAccountAction;
import com.zenrivio.pps.settings.actions.SaveSettingsAccountAction_MembersInjector;
import com.zenrivio.pps.settings.actions.SaveSettingsDeviceAction;
import com.zenrivio.pps.settings.actions.SaveSettingsDeviceAction_MembersInjector;
import com.zenrivio.pps.settings.actions.SyncSettingsAction;
import com.zenrivio.pps.settings.actions.SyncSettingsAction_MembersInjector;
import com.zenrivio.pps.settings.actions.VZApplyMemberSettingAction;
import com.zenrivio.pps.settings.actions.VZApplyMemberSettingAction_MembersInjector;
import com.zenrivio.pps.settings.dagger.SettingRetrofitModule;
import com.zenrivio.pps.settings.dagger.SettingRetrofitModule_ProvideSettingGson$2_settings_releaseFactory;
import com.zenrivio.pps.settings.dagger.SettingRetrofitModule_ProvideSettingOkhttpClientBuilder$2_settings_releaseFactory;
import com.zenrivio.pps.settings.dagger.SettingRetrofitModule_ProvideSettingRetrofitBuilderFactory;
import com.zenrivio.pps.settings.dagger.SettingsComponent;
import com.zenrivio.pps.settings.dagger.SettingsManagerModule;
import com.zenrivio.pps.settings.dagger.SettingsManagerModule_GetAccountSettingApiFactory;
import com.zenrivio.pps.settings.dagger.SettingsManagerModule_GetDeviceSettingApiFactory;
import com.zenrivio.pps.settings.dagger.SettingsManagerModule_GetPrivateSettingApiFactory;
import com.zenrivio.pps.settings.dagger.SettingsManagerModule_GetSettingsManagerFactory;
import com.zenrivio.pps.settings.dagger.SettingsManagerModule_ProvideOkhttpClient$2_settings_releaseFactory;
import com.zenrivio.pps.settings.dagger.SettingsManagerModule_ProvidePrivateRetrofitFactory;
import com.zenrivio.pps.settings.dagger.SettingsManagerModule_ProvideRetrofitFactory;
import com.zenrivio.pps.settings.device.DeviceSettingApi;
import com.zenrivio.pps.settings.providers.dagger.ProviderModule;
import com.zenrivio.pps.settings.providers.dagger.ProviderModule_GetConfigProviderFactory;
import com.zenrivio.pps.settings.providers.dagger.ProviderModule_GetExternalDataProviderFactory;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.wifi.ActionInitWifi;
import com.zenrivio.wifi.ActionInitWifi_MembersInjector;
import com.zenrivio.wifi.dagger.WifiComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Self-reference passed into the nested static implementations, which have no implicit outer
   * instance.
   */
  private final DaggerAppComponents appComponents = this;

  /**
   * Read directly by NotificationComponentImpl, not through a provider.
   */
  private final Application application;

  private final ModuleStateManagerModule moduleStateManagerModule;

  private final VPNManagerUIModule vPNManagerUIModule;

  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;

  private final TransUnionModule transUnionModule;

  private final LoggerModule loggerModule;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  private final PDCManagerModule pDCManagerModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private Provider<Application> applicationProvider;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> vZPreSplashFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactoryProvider;

  /**
   * Wifi subcomponent. It has no modules of its own, and every dependency is read from the
   * parent's providers at injection time, so creating an instance builds nothing.
   */
  private static final class WifiComponentImpl implements WifiComponent {
    private final DaggerAppComponents appComponents;

    private WifiComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(ActionInitWifi actionInitWifi) {
      injectActionInitWifi(actionInitWifi);
    }

    /**
     * Each get() runs when inject is called, not when the component is built. The action receives
     * whatever the parent providers return at that moment.
     */
    private ActionInitWifi injectActionInitWifi(ActionInitWifi instance) {
      ActionInitWifi_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManager.get());
      ActionInitWifi_MembersInjector.injectFeatureManager(instance, (FeatureManager) appComponents.featureManagerProvider.get());
      ActionInitWifi_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }
  }

  /**
   * Analytics subcomponent. It owns its analytics and external data modules and reads the ledger,
   * application and app state from the parent.
   */
  private static final class AnalyticsComponentImpl implements AnalyticsComponent {
    private final AnalyticsModule analyticsModule;

    private final ExternalDataProviderModule externalDataProviderModule;

    private final DaggerAppComponents appComponents;

    private Provider<ReportManager> getReportManagerProvider;

    /**
     * Modules must be assigned before initialize(), which passes analyticsModule to the
     * ReportManager factory. Assigning it afterwards would make the factory capture null.
     */
    private AnalyticsComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
      this.externalDataProviderModule = new ExternalDataProviderModule();
      this.analyticsModule = new AnalyticsModule();
      initialize();
    }

    /**
     * Not cached: every injection calls the module method again with a freshly fetched
     * LedgerManager. The initialization and report actions may each receive a separate
     * ExternalDataProvider.
     */
    private ExternalDataProvider externalDataProvider() {
      return ExternalDataProviderModule_GetExternalDataProviderFactory.getExternalDataProvider(externalDataProviderModule, (LedgerManager) appComponents.ledgerManager.get());
    }

    /**
     * ReportManager is scoped with DoubleCheck. It is created lazily on the first get(), at most
     * once per AnalyticsComponentImpl, and shared by the report, cached, screen and card event
     * actions injected here. The application and app state are passed as providers, so neither is
     * resolved until that first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.getReportManagerProvider = DoubleCheck.provider(AnalyticsModule_GetReportManagerFactory.create(analyticsModule, appComponents.applicationProvider, appComponents.appStateMangerProvider));
    }

    /**
     * The injected fields are declared on the base class, so the base-class injector is used. This
     * body matches injectBaseAnalyticsInitializationAction, and a dependency added to the base
     * class has to appear in both.
     */
    private AnalyticsInitializationAction injectAnalyticsInitializationAction(
        AnalyticsInitializationAction instance) {
      BaseAnalyticsInitializationAction_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      BaseAnalyticsInitializationAction_MembersInjector.injectExternalDataProvider(instance, externalDataProvider());
      return instance;
    }

    private AnalyticsReportEventAction injectAnalyticsReportEventAction(
        AnalyticsReportEventAction instance) {
      AnalyticsReportEventAction_MembersInjector.injectExternalDataProvider(instance, externalDataProvider());
      AnalyticsReportEventAction_MembersInjector.injectReportManager(instance, getReportManagerProvider.get());
      return instance;
    }

    private BaseAnalyticsInitializationAction injectBaseAnalyticsInitializationAction(
        BaseAnalyticsInitializationAction instance) {
      BaseAnalyticsInitializationAction_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      BaseAnalyticsInitializationAction_MembersInjector.injectExternalDataProvider(instance, externalDataProvider());
      return instance;
    }

    private CachedEventAction injectCachedEventAction(CachedEventAction instance) {
      CachedEventAction_MembersInjector.injectReportManager(instance, getReportManagerProvider.get());
      return instance;
    }

    private ScreenEventAction injectScreenEventAction(ScreenEventAction instance) {
      ScreenEventAction_MembersInjector.injectReportManager(instance, getReportManagerProvider.get());
      return instance;
    }

    private CardEventAction injectCardEventAction(CardEventAction instance) {
      CardEventAction_MembersInjector.injectReportManager(instance, getReportManagerProvider.get());
      return instance;
    }

    /**
     * Overrides return void, so the instance returned by the inject helper is discarded. Callers
     * keep their own reference.
     */
    @Override
    public void inject(AnalyticsInitializationAction analyticsInitializationAction) {
      injectAnalyticsInitializationAction(analyticsInitializationAction);
    }

    @Override
    public void inject(AnalyticsReportEventAction analyticsReportEventAction) {
      injectAnalyticsReportEventAction(analyticsReportEventAction);
    }

    @Override
    public void inject(BaseAnalyticsInitializationAction baseAnalyticsInitializationAction) {
      injectBaseAnalyticsInitializationAction(baseAnalyticsInitializationAction);
    }

    @Override
    public void inject(CachedEventAction cachedEventAction) {
      injectCachedEventAction(cachedEventAction);
    }

    @Override
    public void inject(ScreenEventAction screenEventAction) {
      injectScreenEventAction(screenEventAction);
    }

    @Override
    public void inject(CardEventAction cardEventAction) {
      injectCardEventAction(cardEventAction);
    }
  }

  /**
   * Notification subcomponent. Its only local module is created in the constructor.
   * AppStateManager and the Application come from the parent.
   */
  private static final class NotificationComponentImpl implements NotificationComponent {
    private final NotificationManagerModule notificationManagerModule;

    private final DaggerAppComponents appComponents;

    private NotificationComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
      this.notificationManagerModule = new NotificationManagerModule();
    }

    /**
     * Not cached at this level: every injection calls the module method with the parent's
     * Application. Whether actions share a NotificationManager depends entirely on that module
     * method.
     */
    private NotificationManager getNotificationManager() {
      return NotificationManagerModule_GetNotificationManagerFactory.getNotificationManager(notificationManagerModule, appComponents.application);
    }

    /**
     * Members declared on ShowNotificationBase are injected first, then the subclass's own
     * AppStateManager. The other show actions below follow the same order.
     */
    private ShowCriticalNotification injectShowCriticalNotification(ShowCriticalNotification instance) {
      ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      ShowCriticalNotification_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    private ShowEducationalNotification injectShowEducationalNotification(
        ShowEducationalNotification instance) {
      ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      ShowEducationalNotification_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    /**
     * Receives only the base-class notification manager. Unlike the other show actions, this one
     * gets no AppStateManager.
     */
    private ShowFullScreenNotificationAction injectShowFullScreenNotificationAction(
        ShowFullScreenNotificationAction instance) {
      ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      return instance;
    }

    /**
     * Uses its own injector rather than ShowNotificationBase's, but still triggers a fresh module
     * call for the notification manager.
     */
    private CancelNotificationAction injectCancelNotificationAction(
        CancelNotificationAction instance) {
      CancelNotificationAction_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      return instance;
    }

    private ShowRecommendationNotification injectShowRecommendationNotification(
        ShowRecommendationNotification instance) {
      ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      ShowRecommendationNotification_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    /**
     * Needs only AppStateManager, so the notification manager module method is not called for this
     * action. The other Set...Allowed actions behave the same way.
     */
    private SetRecommendationNotificationAllowed injectSetRecommendationNotificationAllowed(
        SetRecommendationNotificationAllowed instance) {
      SetRecommendationNotificationAllowed_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    private SetCriticalNotificationAllowed injectSetCriticalNotificationAllowed(
        SetCriticalNotificationAllowed instance) {
      SetCriticalNotificationAllowed_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    private SetEducationalNotificationAllowed injectSetEducationalNotificationAllowed(
        SetEducationalNotificationAllowed instance) {
      SetEducationalNotificationAllowed_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    /**
     * Like CancelNotificationAction, this has its own injector and takes only the notification
     * manager.
     */
    private CancelAllNotificationAction injectCancelAllNotificationAction(
        CancelAllNotificationAction instance) {
      CancelAllNotificationAction_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      return instance;
    }

    private ShowVPNBandwidthResetNotification injectShowVPNBandwidthResetNotification(
        ShowVPNBandwidthResetNotification instance) {
      ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      ShowVPNBandwidthResetNotification_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    private ShowVPNBandwithReachedNotification injectShowVPNBandwithReachedNotification(
        ShowVPNBandwithReachedNotification instance) {
      ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      ShowVPNBandwithReachedNotification_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    private ShowLowPrioritySilentNotification injectShowLowPrioritySilentNotification(
        ShowLowPrioritySilentNotification instance) {
      ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      ShowLowPrioritySilentNotification_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    private ShowSafeReconnectNotification injectShowSafeReconnectNotification(
        ShowSafeReconnectNotification instance) {
      ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      ShowSafeReconnectNotification_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    private ShowInternetPausedNotification injectShowInternetPausedNotification(
        ShowInternetPausedNotification instance) {
      ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, getNotificationManager());
      ShowInternetPausedNotification_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    @Override
    public void inject(ShowFullScreenNotificationAction showFullScreenNotificationAction) {
      injectShowFullScreenNotificationAction(showFullScreenNotificationAction);
    }

    @Override
    public void inject(CancelNotificationAction cancelNotificationAction) {
      injectCancelNotificationAction(cancelNotificationAction);
    }

    @Override
    public void inject(ShowCriticalNotification showCriticalNotification) {
      injectShowCriticalNotification(showCriticalNotification);
    }

    @Override
    public void inject(ShowEducationalNotification showEducationalNotification) {
      injectShowEducationalNotification(showEducationalNotification);
    }

    @Override
    public void inject(ShowRecommendationNotification showRecommendationNotification) {
      injectShowRecommendationNotification(showRecommendationNotification);
    }

    @Override
    public void inject(SetCriticalNotificationAllowed setCriticalNotificationAllowed) {
      injectSetCriticalNotificationAllowed(setCriticalNotificationAllowed);
    }

    @Override
    public void inject(SetEducationalNotificationAllowed setEducationalNotificationAllowed) {
      injectSetEducationalNotificationAllowed(setEducationalNotificationAllowed);
    }

    @Override
    public void inject(SetRecommendationNotificationAllowed setRecommendationNotificationAllowed) {
      injectSetRecommendationNotificationAllowed(setRecommendationNotificationAllowed);
    }

    @Override
    public void inject(CancelAllNotificationAction cancelAllNotificationAction) {
      injectCancelAllNotificationAction(cancelAllNotificationAction);
    }

    @Override
    public void inject(
        ShowVPNBandwidthResetNotification showVPNBandwidthResetNotification) {
      injectShowVPNBandwidthResetNotification(showVPNBandwidthResetNotification);
    }

    @Override
    public void inject(
        ShowVPNBandwithReachedNotification showVPNBandwithReachedNotification) {
      injectShowVPNBandwithReachedNotification(showVPNBandwithReachedNotification);
    }

    @Override
    public void inject(ShowLowPrioritySilentNotification showLowPrioritySilentNotification) {
      injectShowLowPrioritySilentNotification(showLowPrioritySilentNotification);
    }

    @Override
    public void inject(ShowSafeReconnectNotification showSafeReconnectNotification) {
      injectShowSafeReconnectNotification(showSafeReconnectNotification);
    }

    @Override
    public void inject(ShowInternetPausedNotification showInternetPausedNotification) {
      injectShowInternetPausedNotification(showInternetPausedNotification);
    }
  }

  /**
   * Settings subcomponent. It keeps the parent only to reach its token interceptor, authenticator,
   * config manager, app state and feature providers. Everything else in the settings graph is
   * local to this instance.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final ProviderModule providerModule;

    private final SettingsManagerModule settingsManagerModule;

    private final SettingRetrofitModule settingRetrofitModule;

    private final DaggerAppComponents appComponents;

    private Provider<Gson> provideSettingGson$2_settings_releaseProvider;

    private Provider<Retrofit.Builder> provideSettingRetrofitBuilderProvider;

    private Provider<OkHttpClient.Builder> provideSettingOkhttpClientBuilder$2_settings_releaseProvider;

    private Provider<OkHttpClient> provideOkhttpClient$2_settings_releaseProvider;

    private Provider<com.zenrivio.pps.settings.providers.ConfigProvider> getConfigProvider$2_settings_releaseProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<AccountSettingApi> getAccountSettingApiProvider;

    private Provider<DeviceSettingApi> getDeviceSettingApiProvider;

    private Provider<Retrofit> providePrivateRetrofitProvider;

    private Provider<PrivateAccountSettingApi> getPrivateSettingApiProvider;

    private Provider<com.zenrivio.pps.settings.providers.ExternalDataProvider> getExternalDataProviderProvider;

    private Provider<SettingsUpdateManager> settingsUpdateManagerProvider;

    private Provider<SettingsManager> getSettingsManagerProvider;

    /**
     * Modules are created here, not passed in, so each SettingsComponentImpl owns its modules and
     * its own scoped Gson, Retrofit builder, SettingsUpdateManager and SettingsManager. Two
     * component instances therefore yield two managers. The modules must be assigned before
     * initialize(), which hands them to the factories.
     */
    private SettingsComponentImpl(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
      this.settingsManagerModule = new SettingsManagerModule();
      this.settingRetrofitModule = new SettingRetrofitModule();
      this.providerModule = new ProviderModule();
      initialize();
    }

    /**
     * Wires the settings graph. Each create() call receives the provider field's value at that
     * moment, so every provider must be assigned before a later line passes it on. Moving the
     * private Retrofit line above the client builder line, for example, would make it capture
     * null. Providers wrapped in DoubleCheck hold one instance per SettingsComponentImpl. The
     * others call their module method again on every get().
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideSettingGson$2_settings_releaseProvider = DoubleCheck.provider(SettingRetrofitModule_ProvideSettingGson$2_settings_releaseFactory.create(settingRetrofitModule));
      // Both the authenticated and the private Retrofit are built from this one scoped builder
      // instance, so anything set on it is seen by both.
      this.provideSettingRetrofitBuilderProvider = DoubleCheck.provider(SettingRetrofitModule_ProvideSettingRetrofitBuilderFactory.create(settingRetrofitModule, provideSettingGson$2_settings_releaseProvider));
      // Left unscoped: each consumer triggers its own module call instead of sharing a cached
      // builder. Both the token client and the private Retrofit take a builder from here.
      this.provideSettingOkhttpClientBuilder$2_settings_releaseProvider = SettingRetrofitModule_ProvideSettingOkhttpClientBuilder$2_settings_releaseFactory.create(settingRetrofitModule);
      // Unscoped. Each Retrofit requested through provideRetrofitProvider builds its own client
      // from the parent's interceptor and authenticator providers and a fresh builder call.
      this.provideOkhttpClient$2_settings_releaseProvider = SettingsManagerModule_ProvideOkhttpClient$2_settings_releaseFactory.create(settingsManagerModule, appComponents.accessTokenInterceptorProvider, appComponents.accessTokenAuthenticatorProvider, provideSettingOkhttpClientBuilder$2_settings_releaseProvider);
      // Unscoped. Each Retrofit build, public or private, calls the module method again with the
      // parent's config manager provider.
      this.getConfigProvider$2_settings_releaseProvider = ProviderModule_GetConfigProviderFactory.create(providerModule, appComponents.configManagerProvider);
      this.provideRetrofitProvider = SettingsManagerModule_ProvideRetrofitFactory.create(settingsManagerModule, provideSettingRetrofitBuilderProvider, provideOkhttpClient$2_settings_releaseProvider, getConfigProvider$2_settings_releaseProvider);
      // The account and device API factories each pull their own Retrofit from the unscoped
      // provider, so the two APIs are not backed by the same Retrofit instance.
      this.getAccountSettingApiProvider = SettingsManagerModule_GetAccountSettingApiFactory.create(settingsManagerModule, provideRetrofitProvider);
      this.getDeviceSettingApiProvider = SettingsManagerModule_GetDeviceSettingApiFactory.create(settingsManagerModule, provideRetrofitProvider);
      // The private API is built on the plain client builder, without the token interceptor and authenticator
      this.providePrivateRetrofitProvider = SettingsManagerModule_ProvidePrivateRetrofitFactory.create(settingsManagerModule, provideSettingRetrofitBuilderProvider, provideSettingOkhttpClientBuilder$2_settings_releaseProvider, getConfigProvider$2_settings_releaseProvider);
      this.getPrivateSettingApiProvider = SettingsManagerModule_GetPrivateSettingApiFactory.create(settingsManagerModule, providePrivateRetrofitProvider);
      // Unscoped. It is resolved once, when the scoped SettingsManager is first built, with the
      // parent's app state and feature providers.
      this.getExternalDataProviderProvider = ProviderModule_GetExternalDataProviderFactory.create(providerModule, appComponents.appStateMangerProvider, appComponents.featureManagerProvider);
      // Scoped: one per component instance, handed to the SettingsManager when it is first built.
      this.settingsUpdateManagerProvider = DoubleCheck.provider(SettingsUpdateManager_Factory.create(appComponents.appStateMangerProvider));
      // Scoped, so the account, device and private APIs, and the Retrofit instances and clients
      // beneath them, are built only on the first get(). Every later settings action reuses that
      // one manager for the life of this component.
      this.getSettingsManagerProvider = DoubleCheck.provider(SettingsManagerModule_GetSettingsManagerFactory.create(settingsManagerModule, getAccountSettingApiProvider, getDeviceSettingApiProvider, getPrivateSettingApiProvider, getExternalDataProviderProvider, settingsUpdateManagerProvider));
    }

    /**
     * Every settings action injected through this component receives the same scoped
     * SettingsManager.
     */
    private SyncSettingsAction injectSyncSettingsAction(SyncSettingsAction instance) {
      SyncSettingsAction_MembersInjector.injectMSettingsManager(instance, getSettingsManagerProvider.get());
      return instance;
    }

    private ApplySettingsAccountAction injectApplySettingsAccountAction(
        ApplySettingsAccountAction instance) {
      ApplySettingsAccountAction_MembersInjector.injectMSettingsManager(instance, getSettingsManagerProvider.get());
      return instance;
    }

    private SaveSettingsDeviceAction injectSaveSettingsDeviceAction(
        SaveSettingsDeviceAction instance) {
      SaveSettingsDeviceAction_MembersInjector.injectMSettingsManager(instance, getSettingsManagerProvider.get());
      return instance;
    }

    private SaveSettingsAccountAction injectSaveSettingsAccountAction(
        SaveSettingsAccountAction instance) {
      SaveSettingsAccountAction_MembersInjector.injectMSettingsManager(instance, getSettingsManagerProvider.get());
      return instance;
    }

    /**
     * The only settings action that also needs AppStateManager. The manager is fetched first,
     * which forces the settings graph to build on first use.
     */
    private VZApplyMemberSettingAction injectVZApplyMemberSettingAction(
        VZApplyMemberSettingAction instance) {
      VZApplyMemberSettingAction_MembersInjector.injectMSettingsManager(instance, getSettingsManagerProvider.get());
      VZApplyMemberSettingAction_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateMangerProvider.get());
      return instance;
    }

    private RemoveSettingAction injectRemoveSettingAction(RemoveSettingAction instance) {
      RemoveSettingAction_MembersInjector.injectMSettingsManager(instance, getSettingsManagerProvider.get());
      return instance;
    }

    private SBDeviceSettingsAction injectSBDeviceSettingsAction(SBDeviceSettingsAction instance) {
      SBDeviceSettingsAction_MembersInjector.injectMSettingsManager(instance, getSettingsManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(SyncSettingsAction syncSettingsAction) {
      injectSyncSettingsAction(syncSettingsAction);
    }

    @Override
    public void inject(ApplySettingsAccountAction applySettingsAccountAction) {
      injectApplySettingsAccountAction(applySettingsAccountAction);
    }

    @Override
    public void inject(SaveSettingsDeviceAction saveSettingsDeviceAction) {
      injectSaveSettingsDeviceAction(saveSettingsDeviceAction);
    }

    @Override
    public void inject(SaveSettingsAccountAction saveSettingsAccountAction) {
      injectSaveSettingsAccountAction(saveSettingsAccountAction);
    }

    @Override
    public void inject(VZApplyMemberSettingAction vZApplyMemberSettingAction) {
      injectVZApplyMemberSettingAction(vZApplyMemberSettingAction);
    }

    @Override
    public void inject(RemoveSettingAction removeSettingAction) {
      injectRemoveSettingAction(removeSettingAction);
    }

    @Override
    public void inject(SBDeviceSettingsAction sBDeviceSettingsAction) {
      injectSBDeviceSettingsAction(sBDeviceSettingsAction);
    }
  }
}
