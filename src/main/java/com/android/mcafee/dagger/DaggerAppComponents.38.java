package com.android.mcafee.dagger;

import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBasicUpgradeFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBreachesEmailsListBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachCountProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachesScanProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityNotificationsSettings;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityPrivacyDisclosure;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeNotificationPermissionSetupScreen;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWVerificationFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOtpVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveItemBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeSurveyFragment;
import com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings;
import com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings_MembersInjector;
import com.android.mcafee.identity.survey.fragment.SurveyFragment;
import com.android.mcafee.identity.survey.fragment.SurveyFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.AddEmailBottomSheet;
import com.android.mcafee.identity.ui.fragments.AddEmailBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.BasicUpgradeFragment;
import com.android.mcafee.identity.ui.fragments.BasicUpgradeFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.BreachHashPwdInfoBottomSheet;
import com.android.mcafee.identity.ui.fragments.BreachHashPwdInfoBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.BreachesEmailsListBottomSheet;
import com.android.mcafee.identity.ui.fragments.BreachesEmailsListBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.DWSAddPhoneNumberBottomSheet;
import com.android.mcafee.identity.ui.fragments.DWSAddPhoneNumberBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.DWSBreachCountScanProgressFragment;
import com.android.mcafee.identity.ui.fragments.DWSBreachCountScanProgressFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.DWSBreachesScanProgressFragment;
import com.android.mcafee.identity.ui.fragments.DWSBreachesScanProgressFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentityBreachLearnMoreBottomSheet;
import com.android.mcafee.identity.ui.fragments.IdentityBreachLearnMoreBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentityMoniterEmailsListFragment;
import com.android.mcafee.identity.ui.fragments.IdentityMoniterEmailsListFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentityPrivacyDisclosure;
import com.android.mcafee.identity.ui.fragments.IdentityPrivacyDisclosure_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentitySettingsFragment;
import com.android.mcafee.identity.ui.fragments.IdentitySettingsFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentityTextNotificationBottomSheet;
import com.android.mcafee.identity.ui.fragments.IdentityTextNotificationBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWVerificationFragment;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWVerificationFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.OnBoardingMonitoredEmailFragment;
import com.android.mcafee.identity.ui.fragments.OnBoardingMonitoredEmailFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet;
import com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.RemoveItemBottomSheet;
import com.android.mcafee.identity.ui.fragments.RemoveItemBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.ResolvedBreachDetailsBottomSheet;
import com.android.mcafee.identity.ui.fragments.ResolvedBreachDetailsBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.StrongPasswordTipsBottomSheet;
import com.android.mcafee.identity.ui.fragments.StrongPasswordTipsBottomSheet_MembersInjector;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.rootdetector.fw.SafetyNetManager;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

// This file holds part of the class DaggerAppComponents: the nested subcomponent classes that
// inject identity and breach-related sheets and fragments. Members used here from the rest of
// the class:
// viewModelFactoryProvider
// flowStateManagerProvider
// appStateManagerProvider
// featureManagerProvider
// productSettingsProvider
// createConfigProvider()
// createDarkWebBasicScan()
// getPermissionUtils()
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  private Provider<SafetyNetManager> safetyNetManager;

  /**
   * Every subcomponent in this file works the same way. It keeps only the parent component, does
   * not store the object passed to its constructor, and sets that object's fields when inject is
   * called. The parent's providers are read on every inject call and nothing is cached per
   * subcomponent. Injecting the same object twice overwrites its fields with whatever the
   * providers return the second time.
   */
  private static final class BreachHashPwdInfoBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet.BreachHashPwdInfoBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    /**
     * The sheet argument is never kept, so building this subcomponent injects nothing. The same
     * object must be passed to inject for any of its fields to be set.
     */
    private BreachHashPwdInfoBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        BreachHashPwdInfoBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    /**
     * The returned instance is ignored because fields are set in place on the object that was
     * passed in.
     */
    @Override
    public void inject(BreachHashPwdInfoBottomSheet sheet) {
      injectBreachHashPwdInfoBottomSheet(sheet);
    }

    /**
     * Sets fields on the object it receives and returns that same object. It never creates a new
     * one.
     */
    private BreachHashPwdInfoBottomSheet injectBreachHashPwdInfoBottomSheet(BreachHashPwdInfoBottomSheet instance) {
      // The cast gives the member injector the type it expects. If the parent's provider ever
      // yields a different type, injection fails here with a ClassCastException, not later when
      // the sheet first uses the factory.
      BreachHashPwdInfoBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class IdentityBreachLearnMoreBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet.IdentityBreachLearnMoreBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    private IdentityBreachLearnMoreBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        IdentityBreachLearnMoreBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(IdentityBreachLearnMoreBottomSheet sheet) {
      injectIdentityBreachLearnMoreBottomSheet(sheet);
    }

    private IdentityBreachLearnMoreBottomSheet injectIdentityBreachLearnMoreBottomSheet(IdentityBreachLearnMoreBottomSheet instance) {
      IdentityBreachLearnMoreBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class BreachesEmailsListBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeBreachesEmailsListBottomSheet.BreachesEmailsListBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    private BreachesEmailsListBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        BreachesEmailsListBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(BreachesEmailsListBottomSheet sheet) {
      injectBreachesEmailsListBottomSheet(sheet);
    }

    private BreachesEmailsListBottomSheet injectBreachesEmailsListBottomSheet(BreachesEmailsListBottomSheet instance) {
      BreachesEmailsListBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      // If featureManagerProvider.get() throws, the sheet keeps the view model factory already set
      // above and has no feature manager.
      BreachesEmailsListBottomSheet_MembersInjector.injectFeatureManager(instance, (FeatureManager) parentComponent.featureManagerProvider.get());
      return instance;
    }
  }

  private static final class ResolvedBreachDetailsBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet.ResolvedBreachDetailsBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    private ResolvedBreachDetailsBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        ResolvedBreachDetailsBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(ResolvedBreachDetailsBottomSheet sheet) {
      injectResolvedBreachDetailsBottomSheet(sheet);
    }

    private ResolvedBreachDetailsBottomSheet injectResolvedBreachDetailsBottomSheet(ResolvedBreachDetailsBottomSheet instance) {
      ResolvedBreachDetailsBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      // createConfigProvider() is called again on each injection and its result is passed straight
      // on. This class keeps no copy, so whether sheets share a config provider is decided by that
      // method, not here.
      ResolvedBreachDetailsBottomSheet_MembersInjector.injectMConfigProvider(instance, parentComponent.createConfigProvider());
      return instance;
    }
  }

  private static final class RemoveItemBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    private RemoveItemBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        RemoveItemBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(RemoveItemBottomSheet sheet) {
      injectRemoveItemBottomSheet(sheet);
    }

    private RemoveItemBottomSheet injectRemoveItemBottomSheet(RemoveItemBottomSheet instance) {
      RemoveItemBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class IdentityMoniterEmailsListFragmentSubcomponentImpl implements DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment.IdentityMoniterEmailsListFragmentSubcomponent {
    private final DaggerAppComponents parentComponent;

    private IdentityMoniterEmailsListFragmentSubcomponentImpl(DaggerAppComponents parentComponent,
        IdentityMoniterEmailsListFragment fragment) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(IdentityMoniterEmailsListFragment fragment) {
      injectIdentityMoniterEmailsListFragment(fragment);
    }

    private IdentityMoniterEmailsListFragment injectIdentityMoniterEmailsListFragment(IdentityMoniterEmailsListFragment instance) {
      IdentityMoniterEmailsListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      // Same pair as the breach emails list sheet: the factory first, then the feature manager,
      // both read from the parent at injection time.
      IdentityMoniterEmailsListFragment_MembersInjector.injectFeatureManager(instance, (FeatureManager) parentComponent.featureManagerProvider.get());
      return instance;
    }
  }

  private static final class IdentityProtectionNotificationsSettingsSubcomponentImpl implements DWSFragmentModule_ContributeIdentityNotificationsSettings.IdentityProtectionNotificationsSettingsSubcomponent {
    private final DaggerAppComponents parentComponent;

    private IdentityProtectionNotificationsSettingsSubcomponentImpl(DaggerAppComponents parentComponent,
        IdentityProtectionNotificationsSettings settings) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(IdentityProtectionNotificationsSettings settings) {
      injectIdentityProtectionNotificationsSettings(settings);
    }

    private IdentityProtectionNotificationsSettings injectIdentityProtectionNotificationsSettings(IdentityProtectionNotificationsSettings instance) {
      // This target receives its view model factory through injectFactory rather than
      // injectViewModelFactory. Each call here has to match the member injector method for the
      // target's own field.
      IdentityProtectionNotificationsSettings_MembersInjector.injectFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      // getPermissionUtils() is called on every injection of this screen. No result is kept
      // between calls.
      IdentityProtectionNotificationsSettings_MembersInjector.injectMPermissionUtils(instance, parentComponent.getPermissionUtils());
      // The OTP sheet and both dark web scan screens read this same provider. They see one shared
      // state object only if the parent's binding returns the same instance each time.
      IdentityProtectionNotificationsSettings_MembersInjector.injectMAppStateManager(instance, (AppStateManager) parentComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class StrongPasswordTipsBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet.StrongPasswordTipsBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    private StrongPasswordTipsBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        StrongPasswordTipsBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(StrongPasswordTipsBottomSheet sheet) {
      injectStrongPasswordTipsBottomSheet(sheet);
    }

    private StrongPasswordTipsBottomSheet injectStrongPasswordTipsBottomSheet(StrongPasswordTipsBottomSheet instance) {
      StrongPasswordTipsBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class IdentitySettingsFragmentSubcomponentImpl implements DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent {
    private final DaggerAppComponents parentComponent;

    private IdentitySettingsFragmentSubcomponentImpl(DaggerAppComponents parentComponent,
        IdentitySettingsFragment fragment) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(IdentitySettingsFragment fragment) {
      injectIdentitySettingsFragment(fragment);
    }

    private IdentitySettingsFragment injectIdentitySettingsFragment(IdentitySettingsFragment instance) {
      IdentitySettingsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class OnBoardingMonitoredEmailFragmentSubcomponentImpl implements DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent {
    private final DaggerAppComponents parentComponent;

    private OnBoardingMonitoredEmailFragmentSubcomponentImpl(DaggerAppComponents parentComponent,
        OnBoardingMonitoredEmailFragment fragment) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(OnBoardingMonitoredEmailFragment fragment) {
      injectOnBoardingMonitoredEmailFragment(fragment);
    }

    private OnBoardingMonitoredEmailFragment injectOnBoardingMonitoredEmailFragment(OnBoardingMonitoredEmailFragment instance) {
      OnBoardingMonitoredEmailFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The class name says BreachCountProgress while the interface it implements and its target say
   * BreachCountScanProgressFragment. Search by the interface name to find where this binding is
   * declared.
   */
  private static final class DWSBreachCountProgressSubcomponentImpl implements DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent {
    private final DaggerAppComponents parentComponent;

    private DWSBreachCountProgressSubcomponentImpl(DaggerAppComponents parentComponent,
        DWSBreachCountScanProgressFragment fragment) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(DWSBreachCountScanProgressFragment fragment) {
      injectDWSBreachCountScanProgressFragment(fragment);
    }

    private DWSBreachCountScanProgressFragment injectDWSBreachCountScanProgressFragment(DWSBreachCountScanProgressFragment instance) {
      // The member injector method names here follow this fragment's own field names,
      // injectMViewModelFactory and injectMAppStatemanager. They differ from the names the other
      // screens use, so calls cannot be copied between them unchanged.
      DWSBreachCountScanProgressFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      // createDarkWebBasicScan() runs once per injection, so two progress fragments get the
      // results of two separate calls. The same method also feeds
      // OnBoardingDWVerificationFragment, so a change to it affects both screens.
      DWSBreachCountScanProgressFragment_MembersInjector.injectDwsBasicScan(instance, parentComponent.createDarkWebBasicScan());
      DWSBreachCountScanProgressFragment_MembersInjector.injectMAppStatemanager(instance, (AppStateManager) parentComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class AddEmailBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    private AddEmailBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        AddEmailBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(AddEmailBottomSheet sheet) {
      injectAddEmailBottomSheet(sheet);
    }

    private AddEmailBottomSheet injectAddEmailBottomSheet(AddEmailBottomSheet instance) {
      AddEmailBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      // A new CommonPhoneUtils is built on every injection without going through any provider. Two
      // sheets, or two injections of one sheet, therefore never share an instance through this
      // component.
      AddEmailBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      AddEmailBottomSheet_MembersInjector.injectMProductSettings(instance, (ProductSettings) parentComponent.productSettingsProvider.get());
      return instance;
    }
  }

  private static final class IdentityTextNotificationBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet.IdentityTextNotificationBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    private IdentityTextNotificationBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        IdentityTextNotificationBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(IdentityTextNotificationBottomSheet sheet) {
      injectIdentityTextNotificationBottomSheet(sheet);
    }

    private IdentityTextNotificationBottomSheet injectIdentityTextNotificationBottomSheet(IdentityTextNotificationBottomSheet instance) {
      IdentityTextNotificationBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class OtpVerificationBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeOtpVerificationBottomSheet.OtpVerificationBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    private OtpVerificationBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        OtpVerificationBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(OtpVerificationBottomSheet sheet) {
      injectOtpVerificationBottomSheet(sheet);
    }

    private OtpVerificationBottomSheet injectOtpVerificationBottomSheet(OtpVerificationBottomSheet instance) {
      // The providers are read in this order, and a get() that throws stops the method part way.
      // The sheet would then already hold the flow state manager while its view model factory and
      // app state manager are still unset. Dependencies the sheet needs together should stay in
      // the order it expects.
      OtpVerificationBottomSheet_MembersInjector.injectFlowStateManager(instance, (FlowStateManager) parentComponent.flowStateManagerProvider.get());
      // The view model factory is set second here, after the flow state manager, unlike the other
      // targets in this file where the factory always comes first.
      OtpVerificationBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      OtpVerificationBottomSheet_MembersInjector.injectMStateManager(instance, (AppStateManager) parentComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class IdentityPrivacyDisclosureSubcomponentImpl implements DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent {
    private final DaggerAppComponents parentComponent;

    private IdentityPrivacyDisclosureSubcomponentImpl(DaggerAppComponents parentComponent,
        IdentityPrivacyDisclosure disclosure) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(IdentityPrivacyDisclosure disclosure) {
      injectIdentityPrivacyDisclosure(disclosure);
    }

    private IdentityPrivacyDisclosure injectIdentityPrivacyDisclosure(IdentityPrivacyDisclosure instance) {
      IdentityPrivacyDisclosure_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class BasicUpgradeFragmentSubcomponentImpl implements DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent {
    private final DaggerAppComponents parentComponent;

    private BasicUpgradeFragmentSubcomponentImpl(DaggerAppComponents parentComponent,
        BasicUpgradeFragment fragment) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(BasicUpgradeFragment fragment) {
      injectBasicUpgradeFragment(fragment);
    }

    private BasicUpgradeFragment injectBasicUpgradeFragment(BasicUpgradeFragment instance) {
      BasicUpgradeFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class OnBoardingDWVerificationFragmentSubcomponentImpl implements DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent {
    private final DaggerAppComponents parentComponent;

    private OnBoardingDWVerificationFragmentSubcomponentImpl(DaggerAppComponents parentComponent,
        OnBoardingDWVerificationFragment fragment) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(OnBoardingDWVerificationFragment fragment) {
      injectOnBoardingDWVerificationFragment(fragment);
    }

    private OnBoardingDWVerificationFragment injectOnBoardingDWVerificationFragment(OnBoardingDWVerificationFragment instance) {
      OnBoardingDWVerificationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      // Shares createDarkWebBasicScan() with the breach count progress fragment, and the app state
      // manager provider with it as well. Both screens therefore get their scan object and state
      // the same way.
      OnBoardingDWVerificationFragment_MembersInjector.injectDwsBasicScan(instance, parentComponent.createDarkWebBasicScan());
      OnBoardingDWVerificationFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) parentComponent.appStateManagerProvider.get());
      return instance;
    }
  }

  private static final class DWSAddPhoneNumberBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet.DWSAddPhoneNumberBottomSheetSubcomponent {
    private final DaggerAppComponents parentComponent;

    private DWSAddPhoneNumberBottomSheetSubcomponentImpl(DaggerAppComponents parentComponent,
        DWSAddPhoneNumberBottomSheet sheet) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(DWSAddPhoneNumberBottomSheet sheet) {
      injectDWSAddPhoneNumberBottomSheet(sheet);
    }

    private DWSAddPhoneNumberBottomSheet injectDWSAddPhoneNumberBottomSheet(
        DWSAddPhoneNumberBottomSheet instance) {
      DWSAddPhoneNumberBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      // As with the add-email sheet, a fresh CommonPhoneUtils is made per injection. Product
      // settings come from the parent's provider, so only they can carry state from one sheet to
      // another.
      DWSAddPhoneNumberBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      DWSAddPhoneNumberBottomSheet_MembersInjector.injectMProductSettings(instance, (ProductSettings) parentComponent.productSettingsProvider.get());
      return instance;
    }
  }

  private static final class DWSBreachesScanProgressFragmentSubcomponentImpl implements DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent {
    private final DaggerAppComponents parentComponent;

    private DWSBreachesScanProgressFragmentSubcomponentImpl(DaggerAppComponents parentComponent,
        DWSBreachesScanProgressFragment fragment) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(DWSBreachesScanProgressFragment fragment) {
      injectDWSBreachesScanProgressFragment(fragment);
    }

    private DWSBreachesScanProgressFragment injectDWSBreachesScanProgressFragment(
        DWSBreachesScanProgressFragment instance) {
      DWSBreachesScanProgressFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class SurveyFragmentSubcomponentImpl implements DWSFragmentModule_ContributeSurveyFragment.SurveyFragmentSubcomponent {
    private final DaggerAppComponents parentComponent;

    private SurveyFragmentSubcomponentImpl(DaggerAppComponents parentComponent,
        SurveyFragment fragment) {
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(SurveyFragment fragment) {
      injectSurveyFragment(fragment);
    }

    private SurveyFragment injectSurveyFragment(SurveyFragment instance) {
      SurveyFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) parentComponent.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class NotificationPermissionSetupScreenSubcomponentImpl implements DWSFragmentModule_ContributeNotificationPermissionSetupScreen.NotificationPermissionSetupScreenSubcomponent {
    private final DaggerAppComponents parentComponent;
  }
}
