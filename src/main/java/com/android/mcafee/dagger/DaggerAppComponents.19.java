package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.upgrade.action.ClearMigratedData;
import com.android.mcafee.upgrade.action.ClearMigratedData_MembersInjector;
import com.android.mcafee.upgrade.action.MigrateDataAction;
import com.android.mcafee.upgrade.action.MigrateDataAction_MembersInjector;
import com.android.mcafee.upgrade.dagger.UpgradeComponent;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.ga.actions.ActionFetchGAReferrer;
import com.zenrivio.ga.actions.ActionFetchGAReferrerWithLiveData;
import com.zenrivio.ga.actions.ActionFetchGAReferrerWithLiveData_MembersInjector;
import com.zenrivio.ga.actions.ActionFetchGAReferrer_MembersInjector;
import com.zenrivio.ga.actions.ActionGetGAReferrer;
import com.zenrivio.ga.actions.ActionGetGAReferrerWithLiveData;
import com.zenrivio.ga.actions.ActionGetGAReferrerWithLiveData_MembersInjector;
import com.zenrivio.ga.actions.ActionGetGAReferrer_MembersInjector;
import com.zenrivio.ga.dagger.GAComponent;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.pdc.dagger.PDCComponent;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.impl.actions.ActionPDCScanWaitSchedulerTriggered;
import com.zenrivio.pdc.impl.actions.ActionPDCScanWaitSchedulerTriggered_MembersInjector;
import com.zenrivio.pdc.impl.scan.scheduler.PDCScheduleHandlerImpl;
import com.zenrivio.pdc.impl.scan.scheduler.PDCScheduleHandlerImpl_MembersInjector;
import com.zenrivio.pdc.ui.actions.ActionPDCClearAction;
import com.zenrivio.pdc.ui.actions.ActionPDCClearAction_MembersInjector;
import com.zenrivio.pdc.ui.actions.ActionPdcGetProfileOnSubscriptionChange;
import com.zenrivio.pdc.ui.actions.ActionPdcGetProfileOnSubscriptionChange_MembersInjector;
import com.zenrivio.pdc.ui.dagger.PDCUIComponent;
import com.zenrivio.rootdetector.action.CheckDeviceRootedAction;
import com.zenrivio.rootdetector.action.CheckDeviceRootedAction_MembersInjector;
import com.zenrivio.rootdetector.action.GetRootedStateAction;
import com.zenrivio.rootdetector.action.GetRootedStateAction_MembersInjector;
import com.zenrivio.rootdetector.dagger.RootDetectorComponent;
import com.zenrivio.safewifi.ui.action.ActionAddTrustedWifi;
import com.zenrivio.safewifi.ui.action.ActionTrustedWifiRename;
import com.zenrivio.safewifi.ui.action.OpenWifiNotificationCAAction;
import com.zenrivio.safewifi.ui.action.unsafe.AttackNotificationWorker;
import com.zenrivio.safewifi.ui.action.unsafe.UnsafeWifiDetectedAction;
import com.zenrivio.safewifi.ui.dagger.WifiUiComponent;
import com.zenrivio.scheduler.actions.ActionScheduleGetTaskRequest;
import com.zenrivio.scheduler.actions.ActionScheduleRequestCancel;
import com.zenrivio.scheduler.actions.ActionScheduleRequestOneTime;
import com.zenrivio.scheduler.actions.ActionScheduleRequestOneTimeContinuation;
import com.zenrivio.scheduler.actions.ActionScheduleRequestOneTimeParallelContinuation;
import com.zenrivio.scheduler.actions.ActionScheduleRequestPeriodic;
import com.zenrivio.scheduler.actions.ActionScheduleTaskCompleted;
import com.zenrivio.scheduler.actions.base.ActionScheduleBase_MembersInjector;
import com.zenrivio.scheduler.dagger.SchedulerComponent;
import com.zenrivio.scheduler.fw.worker.handler.WorkerNotifier;
import com.zenrivio.scheduler.fw.worker.handler.WorkerNotifier_MembersInjector;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vsm.ui.actions.ActionOnDemandScanCompleted;
import com.zenrivio.vsm.ui.actions.ActionOnDemandScanCompleted_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionOnRTSScanCompleted;
import com.zenrivio.vsm.ui.actions.ActionOnRTSScanCompleted_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionStartVSMService;
import com.zenrivio.vsm.ui.actions.ActionStartVSMService_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionStopVSMService;
import com.zenrivio.vsm.ui.actions.ActionStopVSMService_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionVSMInitialized;
import com.zenrivio.vsm.ui.actions.ActionVSMInitialized_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionVSMOnAppForegrounded;
import com.zenrivio.vsm.ui.actions.ActionVSMOnAppForegrounded_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerGetList;
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerGetList_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerScanStopped;
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerScanTriggered;
import com.zenrivio.vsm.ui.actions.ActionVSMRTSScanStarted;
import com.zenrivio.vsm.ui.actions.ActionVSMRTSScanStarted_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionVSMScanStarted;
import com.zenrivio.vsm.ui.actions.ActionVSMScanStarted_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionVSMSchedulePeriodicScan;
import com.zenrivio.vsm.ui.actions.ActionVSMSchedulePeriodicScan_MembersInjector;
import com.zenrivio.vsm.ui.actions.ActionVSMStateResponse;
import com.zenrivio.vsm.ui.actions.ActionVSMStateResponse_MembersInjector;
import com.zenrivio.vsm.ui.actions.base.ActionVSMOnSchedulerScanBase_MembersInjector;
import com.zenrivio.vsm.ui.dagger.VSMUIComponent;
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager;
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager_MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Implementation of AppComponents. Each nested class implements one feature component and gets
 * every dependency from the parent instance passed to its constructor, so all features resolve
 * against one shared set of providers and modules.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Provider fields are not final, unlike the module fields below, so they can be assigned after
   * the object exists. Reading one before it is assigned yields null, and calling get() on it then
   * throws a NullPointerException.
   */
  private Provider<Application> applicationProvider;
  private Provider<BackgroundInitializer> backgroundInitializerProvider;
  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory>
      baseActivitySubcomponentFactoryProvider;
  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory>
      vzPreSplashFragmentSubcomponentFactoryProvider;
  /**
   * Final alias of this, so it always points at this same component.
   */
  private final DaggerAppComponents appComponents = this;
  /**
   * Module and application references are final. They are fixed for the component's lifetime and
   * shared by every nested component that reads them through appComponent.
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
   * Static nested class, so it has no implicit reference to an enclosing DaggerAppComponents. The
   * parent is reached only through the appComponent field.
   */
  private static final class WifiUiComponentImpl implements WifiUiComponent {
    private final DaggerAppComponents appComponent;

    @Override
    public void inject(ActionTrustedWifiRename actionTrustedWifiRename) {
      injectActionTrustedWifiRename(actionTrustedWifiRename);
    }

    @Override
    public void inject(ActionAddTrustedWifi actionAddTrustedWifi) {
      injectActionAddTrustedWifi(actionAddTrustedWifi);
    }

    @Override
    public void inject(OpenWifiNotificationCAAction openWifiNotificationCAAction) {
      injectOpenWifiNotificationCAAction(openWifiNotificationCAAction);
    }

    @Override
    public void inject(UnsafeWifiDetectedAction unsafeWifiDetectedAction) {
      injectUnsafeWifiDetectedAction(unsafeWifiDetectedAction);
    }

    @Override
    public void inject(AttackNotificationWorker attackNotificationWorker) {
      injectAttackNotificationWorker(attackNotificationWorker);
    }
  }

  /**
   * All four GA actions take their manager from the parent's gaReferrerManagerProvider. Whether
   * they share one manager object depends on that provider, not on this class.
   */
  private static final class GAComponentImpl implements GAComponent {
    private final DaggerAppComponents appComponent;

    /**
     * The parent is the only state kept. Dependencies are fetched from it when inject runs, not
     * here, so creating this component does no provider work.
     */
    private GAComponentImpl(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Injection fills the passed instance in place and returns that same object. The public inject
     * methods drop the return value because the caller already holds it.
     */
    private ActionFetchGAReferrer injectActionFetchGAReferrer(ActionFetchGAReferrer instance) {
      ActionFetchGAReferrer_MembersInjector.injectMGAManager(
          instance, appComponent.gaReferrerManagerProvider.get());
      return instance;
    }

    private ActionGetGAReferrer injectActionGetGAReferrer(ActionGetGAReferrer instance) {
      ActionGetGAReferrer_MembersInjector.injectMGAManager(
          instance, appComponent.gaReferrerManagerProvider.get());
      return instance;
    }

    private ActionFetchGAReferrerWithLiveData injectActionFetchGAReferrerWithLiveData(
        ActionFetchGAReferrerWithLiveData instance) {
      ActionFetchGAReferrerWithLiveData_MembersInjector.injectMGAManager(
          instance, appComponent.gaReferrerManagerProvider.get());
      return instance;
    }

    private ActionGetGAReferrerWithLiveData injectActionGetGAReferrerWithLiveData(
        ActionGetGAReferrerWithLiveData instance) {
      ActionGetGAReferrerWithLiveData_MembersInjector.injectMGAManager(
          instance, appComponent.gaReferrerManagerProvider.get());
      return instance;
    }

    /**
     * Delegates to the private injector. The passed action receives the GA referrer manager in
     * place.
     */
    @Override
    public void inject(ActionFetchGAReferrer actionFetchGAReferrer) {
      injectActionFetchGAReferrer(actionFetchGAReferrer);
    }

    @Override
    public void inject(ActionGetGAReferrer actionGetGAReferrer) {
      injectActionGetGAReferrer(actionGetGAReferrer);
    }

    @Override
    public void inject(ActionFetchGAReferrerWithLiveData actionFetchGAReferrerWithLiveData) {
      injectActionFetchGAReferrerWithLiveData(actionFetchGAReferrerWithLiveData);
    }

    @Override
    public void inject(ActionGetGAReferrerWithLiveData actionGetGAReferrerWithLiveData) {
      injectActionGetGAReferrerWithLiveData(actionGetGAReferrerWithLiveData);
    }
  }

  private static final class VSMUIComponentImpl implements VSMUIComponent {
    private final DaggerAppComponents appComponent;

    private VSMUIComponentImpl(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    private ActionVSMOnAppForegrounded injectActionVSMOnAppForegrounded(
        ActionVSMOnAppForegrounded instance) {
      // The helper comes from createPermissionUtils, so this action and ActionVSMInitialized each
      // get distinct PermissionUtils objects even within one component.
      ActionVSMOnAppForegrounded_MembersInjector.injectMPermissionUtils(
          instance, createPermissionUtils());
      return instance;
    }

    /**
     * Members are set one call at a time. If a later provider throws, the instance keeps the
     * earlier assignments and the rest stay unset by this call.
     */
    private ActionStartVSMService injectActionStartVSMService(ActionStartVSMService instance) {
      ActionStartVSMService_MembersInjector.injectMLedgerManager(
          instance, appComponent.ledgerManagerProvider.get());
      ActionStartVSMService_MembersInjector.injectFeatureManager(
          instance, appComponent.featureManager.get());
      ActionStartVSMService_MembersInjector.injectMAppStateManager(
          instance, appComponent.appStateManagerProvider.get());
      return instance;
    }

    /**
     * Same three dependencies as the start action, set in the same order, so starting and stopping
     * read identical bindings.
     */
    private ActionStopVSMService injectActionStopVSMService(ActionStopVSMService instance) {
      ActionStopVSMService_MembersInjector.injectMLedgerManager(
          instance, appComponent.ledgerManagerProvider.get());
      ActionStopVSMService_MembersInjector.injectFeatureManager(
          instance, appComponent.featureManager.get());
      ActionStopVSMService_MembersInjector.injectMAppStateManager(
          instance, appComponent.appStateManagerProvider.get());
      return instance;
    }

    /**
     * Builds a new PermissionUtils on every call instead of reading a provider, so each injected
     * action owns its own helper tied to the parent's application. Switching to a shared provider
     * would change that ownership for every caller of this method.
     */
    private PermissionUtils createPermissionUtils() {
      return new PermissionUtils(appComponent.application);
    }

    /**
     * The permission helper is built before the ledger manager is read. If building it throws, the
     * ledger manager is never requested.
     */
    private ActionVSMInitialized injectActionVSMInitialized(ActionVSMInitialized instance) {
      ActionVSMInitialized_MembersInjector.injectMPermissionUtils(
          instance, createPermissionUtils());
      ActionVSMInitialized_MembersInjector.injectMLedgerManager(
          instance, appComponent.ledgerManagerProvider.get());
      return instance;
    }

    /**
     * Only the flow state manager is set here. Other scheduler scan actions receive a
     * SchedulerScanManager from the parent provider instead of through this injector.
     */
    private SchedulerScanManager injectSchedulerScanManager(SchedulerScanManager instance) {
      SchedulerScanManager_MembersInjector.injectMFlowStateManager(
          instance, appComponent.flowStateManagerProvider.get());
      return instance;
    }

    private ActionVSMOnSchedulerGetList injectActionVSMOnSchedulerGetList(
        ActionVSMOnSchedulerGetList instance) {
      ActionVSMOnSchedulerGetList_MembersInjector.injectMSchedulerScanManager(
          instance, appComponent.schedulerScanManagerProvider.get());
      return instance;
    }

    private ActionVSMOnSchedulerScanTriggered injectActionVSMOnSchedulerScanTriggered(
        ActionVSMOnSchedulerScanTriggered instance) {
      // Uses the injector of the shared scan base class rather than one per action. The scheduler
      // scan manager field is declared once on the base, and both the triggered and stopped
      // actions fill it through the same setter.
      ActionVSMOnSchedulerScanBase_MembersInjector.injectMSchedulerScanManager(
          instance, appComponent.schedulerScanManagerProvider.get());
      return instance;
    }

    private ActionVSMOnSchedulerScanStopped injectActionVSMOnSchedulerScanStopped(
        ActionVSMOnSchedulerScanStopped instance) {
      ActionVSMOnSchedulerScanBase_MembersInjector.injectMSchedulerScanManager(
          instance, appComponent.schedulerScanManagerProvider.get());
      return instance;
    }

    /**
     * The scan-start and scan-completed actions, on demand and real time, all draw ledger, feature
     * and flow state managers from the same parent providers, so they observe the same bindings.
     */
    private ActionVSMScanStarted injectActionVSMScanStarted(ActionVSMScanStarted instance) {
      ActionVSMScanStarted_MembersInjector.injectMLedgerManager(
          instance, appComponent.ledgerManagerProvider.get());
      ActionVSMScanStarted_MembersInjector.injectMFeatureManager(
          instance, appComponent.featureManager.get());
      ActionVSMScanStarted_MembersInjector.injectFlowStateManager(
          instance, appComponent.flowStateManagerProvider.get());
      return instance;
    }

    private ActionOnDemandScanCompleted injectActionOnDemandScanCompleted(
        ActionOnDemandScanCompleted instance) {
      ActionOnDemandScanCompleted_MembersInjector.injectMAppStateManager(
          instance, appComponent.appStateManagerProvider.get());
      ActionOnDemandScanCompleted_MembersInjector.injectMLedgerManager(
          instance, appComponent.ledgerManagerProvider.get());
      ActionOnDemandScanCompleted_MembersInjector.injectMFeatureManager(
          instance, appComponent.featureManager.get());
      ActionOnDemandScanCompleted_MembersInjector.injectFlowStateManager(
          instance, appComponent.flowStateManagerProvider.get());
      return instance;
    }

    private ActionVSMSchedulePeriodicScan injectActionVSMSchedulePeriodicScan(
        ActionVSMSchedulePeriodicScan instance) {
      ActionVSMSchedulePeriodicScan_MembersInjector.injectMSchedulerScanManager(
          instance, appComponent.schedulerScanManagerProvider.get());
      return instance;
    }

    private ActionOnRTSScanCompleted injectActionOnRTSScanCompleted(
        ActionOnRTSScanCompleted instance) {
      ActionOnRTSScanCompleted_MembersInjector.injectMLedgerManager(
          instance, appComponent.ledgerManagerProvider.get());
      ActionOnRTSScanCompleted_MembersInjector.injectMFeatureManager(
          instance, appComponent.featureManager.get());
      ActionOnRTSScanCompleted_MembersInjector.injectFlowStateManager(
          instance, appComponent.flowStateManagerProvider.get());
      return instance;
    }

    private ActionVSMRTSScanStarted injectActionVSMRTSScanStarted(ActionVSMRTSScanStarted instance) {
      ActionVSMRTSScanStarted_MembersInjector.injectMLedgerManager(
          instance, appComponent.ledgerManagerProvider.get());
      ActionVSMRTSScanStarted_MembersInjector.injectMFeatureManager(
          instance, appComponent.featureManager.get());
      ActionVSMRTSScanStarted_MembersInjector.injectFlowStateManager(
          instance, appComponent.flowStateManagerProvider.get());
      return instance;
    }

    private ActionVSMStateResponse injectActionVSMStateResponse(ActionVSMStateResponse instance) {
      ActionVSMStateResponse_MembersInjector.injectMSchedulerScanManager(
          instance, appComponent.schedulerScanManagerProvider.get());
      return instance;
    }

    /**
     * Public entry points of this component. Each one delegates to the private injector that fills
     * the given instance.
     */
    @Override
    public void inject(ActionVSMInitialized actionVSMInitialized) {
      injectActionVSMInitialized(actionVSMInitialized);
    }

    /**
     * Delegates to the private injector, which sets four members in order: app state, ledger,
     * feature and flow state managers.
     */
    @Override
    public void inject(ActionOnDemandScanCompleted actionOnDemandScanCompleted) {
      injectActionOnDemandScanCompleted(actionOnDemandScanCompleted);
    }
  }

  private static final class PDCComponentImpl implements PDCComponent {
    private final DaggerAppComponents appComponent;

    private PDCComponentImpl(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * PDC dependencies come from parent methods rather than provider fields. Whatever construction
     * those methods do runs once per injection.
     */
    private ActionPDCScanWaitSchedulerTriggered injectActionPDCScanWaitSchedulerTriggered(
        ActionPDCScanWaitSchedulerTriggered instance) {
      ActionPDCScanWaitSchedulerTriggered_MembersInjector.injectMPDCScheduleHandler(
          instance, appComponent.getPdcScheduleHandler());
      ActionPDCScanWaitSchedulerTriggered_MembersInjector.injectMPDCScanService(
          instance, appComponent.getPdcScanService());
      return instance;
    }

    /**
     * Uses the same parent method as ActionPDCClearAction for the module state manager, so both
     * see whatever getPdcModuleStateManager returns.
     */
    private PDCScheduleHandlerImpl injectPDCScheduleHandlerImpl(PDCScheduleHandlerImpl instance) {
      PDCScheduleHandlerImpl_MembersInjector.injectMModuleStateManager(
          instance, appComponent.getPdcModuleStateManager());
      return instance;
    }

    /**
     * Delegates to the private injector, which sets the schedule handler before the scan service.
     */
    @Override
    public void inject(ActionPDCScanWaitSchedulerTriggered actionPDCScanWaitSchedulerTriggered) {
      injectActionPDCScanWaitSchedulerTriggered(actionPDCScanWaitSchedulerTriggered);
    }

    /**
     * Delegates to the private injector, which sets only the module state manager.
     */
    @Override
    public void inject(PDCScheduleHandlerImpl pdcScheduleHandlerImpl) {
      injectPDCScheduleHandlerImpl(pdcScheduleHandlerImpl);
    }
  }

  private static final class PDCUIComponentImpl implements PDCUIComponent {
    private final DaggerAppComponents appComponent;

    private PDCUIComponentImpl(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    private ActionPDCClearAction injectActionPDCClearAction(ActionPDCClearAction instance) {
      ActionPDCClearAction_MembersInjector.injectMPDCManager(
          instance, appComponent.pdcManager.get());
      ActionPDCClearAction_MembersInjector.injectMModuleStateManager(
          instance, appComponent.getPdcModuleStateManager());
      return instance;
    }

    /**
     * Four independent members, each read from the parent at injection time. A failure in any
     * get() leaves the earlier members set and the later ones unset by this call.
     */
    private ActionPdcGetProfileOnSubscriptionChange
        injectActionPdcGetProfileOnSubscriptionChange(
            ActionPdcGetProfileOnSubscriptionChange instance) {
      ActionPdcGetProfileOnSubscriptionChange_MembersInjector.injectMAppStateManager(
          instance, appComponent.appStateManagerProvider.get());
      ActionPdcGetProfileOnSubscriptionChange_MembersInjector.injectMFeatureManager(
          instance, appComponent.featureManager.get());
      ActionPdcGetProfileOnSubscriptionChange_MembersInjector.injectMPDCManager(
          instance, appComponent.pdcManager.get());
      ActionPdcGetProfileOnSubscriptionChange_MembersInjector.injectMEntitledFeatures(
          instance, appComponent.entitledFeatures.get());
      return instance;
    }

    /**
     * Delegates to the private injector, which sets the PDC manager before the module state
     * manager.
     */
    @Override
    public void inject(ActionPDCClearAction actionPDCClearAction) {
      injectActionPDCClearAction(actionPDCClearAction);
    }

    @Override
    public void inject(ActionPdcGetProfileOnSubscriptionChange subscriptionChange) {
      injectActionPdcGetProfileOnSubscriptionChange(subscriptionChange);
    }
  }

  /**
   * Migration and clearing both read upgradeManagerProvider, so they work against one manager
   * binding. get() is called separately for each injection.
   */
  private static final class UpgradeComponentImpl implements UpgradeComponent {
    private final DaggerAppComponents appComponent;

    private UpgradeComponentImpl(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the same instance it was given, after setting its upgrade manager.
     */
    private MigrateDataAction injectMigrateDataAction(MigrateDataAction instance) {
      MigrateDataAction_MembersInjector.injectUpgradeManager(
          instance, appComponent.upgradeManagerProvider.get());
      return instance;
    }

    private ClearMigratedData injectClearMigratedData(ClearMigratedData instance) {
      ClearMigratedData_MembersInjector.injectUpgradeManager(
          instance, appComponent.upgradeManagerProvider.get());
      return instance;
    }

    /**
     * Delegates to the private injector. The action is changed in place.
     */
    @Override
    public void inject(MigrateDataAction migrateDataAction) {
      injectMigrateDataAction(migrateDataAction);
    }

    @Override
    public void inject(ClearMigratedData clearMigratedData) {
      injectClearMigratedData(clearMigratedData);
    }
  }

  /**
   * Every schedule action here is injected through ActionScheduleBase_MembersInjector. The
   * schedule manager field lives on the shared base, so a new action type only needs its own
   * private injector and public inject pair.
   */
  private static final class SchedulerComponentImpl implements SchedulerComponent {
    private final DaggerAppComponents appComponent;

    private SchedulerComponentImpl(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Each of these private injectors differs only in parameter type. Java needs a separate method
     * per concrete action, even though the body is identical.
     */
    private ActionScheduleGetTaskRequest injectActionScheduleGetTaskRequest(
        ActionScheduleGetTaskRequest instance) {
      ActionScheduleBase_MembersInjector.injectMScheduleManager(
          instance, appComponent.scheduleManager.get());
      return instance;
    }

    private ActionScheduleRequestCancel injectActionScheduleRequestCancel(
        ActionScheduleRequestCancel instance) {
      ActionScheduleBase_MembersInjector.injectMScheduleManager(
          instance, appComponent.scheduleManager.get());
      return instance;
    }

    private ActionScheduleRequestOneTime injectActionScheduleRequestOneTime(
        ActionScheduleRequestOneTime instance) {
      ActionScheduleBase_MembersInjector.injectMScheduleManager(
          instance, appComponent.scheduleManager.get());
      return instance;
    }

    private ActionScheduleRequestOneTimeContinuation
        injectActionScheduleRequestOneTimeContinuation(
            ActionScheduleRequestOneTimeContinuation instance) {
      ActionScheduleBase_MembersInjector.injectMScheduleManager(
          instance, appComponent.scheduleManager.get());
      return instance;
    }

    private ActionScheduleRequestOneTimeParallelContinuation
        injectActionScheduleRequestOneTimeParallelContinuation(
            ActionScheduleRequestOneTimeParallelContinuation instance) {
      ActionScheduleBase_MembersInjector.injectMScheduleManager(
          instance, appComponent.scheduleManager.get());
      return instance;
    }

    private ActionScheduleRequestPeriodic injectActionScheduleRequestPeriodic(
        ActionScheduleRequestPeriodic instance) {
      ActionScheduleBase_MembersInjector.injectMScheduleManager(
          instance, appComponent.scheduleManager.get());
      return instance;
    }

    private ActionScheduleTaskCompleted injectActionScheduleTaskCompleted(
        ActionScheduleTaskCompleted instance) {
      ActionScheduleBase_MembersInjector.injectMScheduleManager(
          instance, appComponent.scheduleManager.get());
      return instance;
    }

    /**
     * Unlike the schedule actions, WorkerNotifier has its own injector and two dependencies. The
     * notified execution manager is set before the message handler, and if the second get()
     * throws, only the first is assigned.
     */
    private WorkerNotifier injectWorkerNotifier(WorkerNotifier instance) {
      WorkerNotifier_MembersInjector.injectMNotifiedExecutionManager(
          instance, appComponent.notifiedExecutionManager.get());
      WorkerNotifier_MembersInjector.injectMScheduleMessageHandler(
          instance, appComponent.scheduleMessageHandlerProvider.get());
      return instance;
    }

    /**
     * Delegates to the private injector. The injected manager is written into the passed action,
     * and nothing is returned.
     */
    @Override
    public void inject(ActionScheduleRequestOneTime actionScheduleRequestOneTime) {
      injectActionScheduleRequestOneTime(actionScheduleRequestOneTime);
    }

    @Override
    public void inject(ActionScheduleRequestPeriodic actionScheduleRequestPeriodic) {
      injectActionScheduleRequestPeriodic(actionScheduleRequestPeriodic);
    }

    @Override
    public void inject(
        ActionScheduleRequestOneTimeContinuation actionScheduleRequestOneTimeContinuation) {
      injectActionScheduleRequestOneTimeContinuation(actionScheduleRequestOneTimeContinuation);
    }

    @Override
    public void inject(
        ActionScheduleRequestOneTimeParallelContinuation
            actionScheduleRequestOneTimeParallelContinuation) {
      injectActionScheduleRequestOneTimeParallelContinuation(
          actionScheduleRequestOneTimeParallelContinuation);
    }

    @Override
    public void inject(ActionScheduleRequestCancel actionScheduleRequestCancel) {
      injectActionScheduleRequestCancel(actionScheduleRequestCancel);
    }

    @Override
    public void inject(ActionScheduleGetTaskRequest actionScheduleGetTaskRequest) {
      injectActionScheduleGetTaskRequest(actionScheduleGetTaskRequest);
    }

    @Override
    public void inject(ActionScheduleTaskCompleted actionScheduleTaskCompleted) {
      injectActionScheduleTaskCompleted(actionScheduleTaskCompleted);
    }

    /**
     * Entry point for WorkerNotifier. It fills both of its fields in the order set by
     * injectWorkerNotifier.
     */
    @Override
    public void inject(WorkerNotifier workerNotifier) {
      injectWorkerNotifier(workerNotifier);
    }
  }

  /**
   * Both root-detection actions read safetyNetManager from the parent, so checking and reading the
   * rooted state go through one binding.
   */
  private static final class RootDetectorComponentImpl implements RootDetectorComponent {
    private final DaggerAppComponents appComponent;

    private RootDetectorComponentImpl(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    private CheckDeviceRootedAction injectCheckDeviceRootedAction(
        CheckDeviceRootedAction instance) {
      CheckDeviceRootedAction_MembersInjector.injectMSafetyNetManager(
          instance, appComponent.safetyNetManager.get());
      return instance;
    }

    private GetRootedStateAction injectGetRootedStateAction(GetRootedStateAction instance) {
      GetRootedStateAction_MembersInjector.injectMSafetyNetManager(
          instance, appComponent.safetyNetManager.get());
      return instance;
    }

    /**
     * Delegates to the private injector, which sets the action's safety net manager from the
     * parent.
     */
    @Override
    public void inject(CheckDeviceRootedAction checkDeviceRootedAction) {
      injectCheckDeviceRootedAction(checkDeviceRootedAction);
    }

    @Override
    public void inject(GetRootedStateAction getRootedStateAction) {
      injectGetRootedStateAction(getRootedStateAction);
    }
  }

}
