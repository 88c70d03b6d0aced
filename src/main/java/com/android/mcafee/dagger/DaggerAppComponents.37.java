package com.android.mcafee.dagger;

import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddIdentityBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIDPSPlusFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityProtectionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingDetailsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveAssetBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet;
import com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet;
import com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.AddPhoneNumberFragment;
import com.android.mcafee.identity.ui.fragments.AddPhoneNumberFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.AssetBreachFoundFragment;
import com.android.mcafee.identity.ui.fragments.AssetBreachFoundFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.ConfirmPrimaryEmailDialogFragment;
import com.android.mcafee.identity.ui.fragments.ConfirmPrimaryEmailDialogFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.DWSCountryListSelectionBottomSheet;
import com.android.mcafee.identity.ui.fragments.IDPSPlusFragment;
import com.android.mcafee.identity.ui.fragments.IDPSPlusFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentityAddPhoneNumberSuccessBottomSheet;
import com.android.mcafee.identity.ui.fragments.IdentityAddPhoneNumberSuccessBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentityBreachGroupDetailFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachGroupDetailFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentityProtectionAddAssetFragment;
import com.android.mcafee.identity.ui.fragments.IdentityProtectionAddAssetFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentitySettingDetailsFragment;
import com.android.mcafee.identity.ui.fragments.IdentitySettingDetailsFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.ListOfPrimaryEmailBottomSheet;
import com.android.mcafee.identity.ui.fragments.ListOfPrimaryEmailBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.MarkAsAddressedDialogBottomSheet;
import com.android.mcafee.identity.ui.fragments.MarkAsAddressedDialogBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.PhoneNumberVerificationBottomSheet;
import com.android.mcafee.identity.ui.fragments.RemoveAssetBottomSheet;
import com.android.mcafee.identity.ui.fragments.RemoveAssetBottomSheet_MembersInjector;
import com.android.mcafee.identity.ui.fragments.UpdatePrimaryEmailBottomSheet;
import com.android.mcafee.identity.ui.fragments.UpdatePrimaryEmailBottomSheet_MembersInjector;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSetUpFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditScoreOverviewFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeIdentityCreditFreezesFragment;
import com.zenrivio.creditmonitoring.ui.fragment.AccountFreezesFragment;
import com.zenrivio.creditmonitoring.ui.fragment.AccountFreezesFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditFreezeLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.CreditFreezeLearnMoreBottomSheet_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditScoreOverviewFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditScoreOverviewFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.FreezeOnlinePhoneBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.FreezeOnlinePhoneBottomSheet_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.IdentityCreditFreezeFaqFragment;
import com.zenrivio.creditmonitoring.ui.fragment.IdentityCreditFreezeFaqFragment_MembersInjector;
import com.zenrivio.ga.fw.GAReferrerManager;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

// Generated component class. The nested subcomponent classes below inject the view model factory
// and shared settings into the credit monitoring and identity fragments and sheets.
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Held as a provider, so the referrer manager is only obtained when get() is called, not when
   * the component is built.
   */
  private Provider<GAReferrerManager> gaReferrerManagerProvider;

  private Provider<com.android.mcafee.upgrade.provider.ExternalDependencyProvider> upgradeExternalDependencyProvider;

  /**
   * Final, so it is assigned once while the component is constructed and cannot be replaced
   * afterwards.
   */
  private final LoggerModule loggerModule;

  /**
   * Final as well; set once at construction.
   */
  private final PDCManagerModule pdcManagerModule;

  /**
   * Subcomponent for one CreditMonitoringSetUpFragment. The class is static, so it has no hidden
   * link to the outer component. It keeps the parent explicitly so it can reach the shared
   * providers. The fragment passed to the constructor is not stored; inject receives the target
   * again.
   */
  private static final class CreditMonitoringSetUpFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditMonitoringSetUpFragment.CreditMonitoringSetUpFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditMonitoringSetUpFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        CreditMonitoringSetUpFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditMonitoringSetUpFragment fragment) {
      // The instance returned by the helper is ignored. Injection works by changing the fragment
      // passed in, not by producing a new one.
      injectCreditMonitoringSetUpFragment(fragment);
    }

    /**
     * Fills the fragment's view model factory and config manager from the parent's providers.
     * Every injection calls get() again. Whether the same object comes back each time depends on
     * how the parent binds it. The casts narrow the provider results to the types the setters
     * take.
     */
    private CreditMonitoringSetUpFragment injectCreditMonitoringSetUpFragment(CreditMonitoringSetUpFragment instance) {
      CreditMonitoringSetUpFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      CreditMonitoringSetUpFragment_MembersInjector.injectMConfigManager(instance, (ConfigManager) appComponents.configManager.get());
      return instance;
    }
  }

  /**
   * Subcomponent for one CreditScoreOverviewFragment. It injects only the view model factory. The
   * constructor argument is not kept.
   */
  private static final class CreditScoreOverviewFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditScoreOverviewFragment.CreditScoreOverviewFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditScoreOverviewFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        CreditScoreOverviewFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditScoreOverviewFragment fragment) {
      injectCreditScoreOverviewFragment(fragment);
    }

    private CreditScoreOverviewFragment injectCreditScoreOverviewFragment(CreditScoreOverviewFragment instance) {
      CreditScoreOverviewFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for FreezeOnlinePhoneBottomSheet. Only the view model factory is injected.
   */
  private static final class FreezeOnlinePhoneBottomSheetSubcomponentImpl implements CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet.FreezeOnlinePhoneBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private FreezeOnlinePhoneBottomSheetSubcomponentImpl(
        DaggerAppComponents appComponents, 
        FreezeOnlinePhoneBottomSheet arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(FreezeOnlinePhoneBottomSheet bottomSheetDialogFragment) {
      injectFreezeOnlinePhoneBottomSheet(bottomSheetDialogFragment);
    }

    private FreezeOnlinePhoneBottomSheet injectFreezeOnlinePhoneBottomSheet(FreezeOnlinePhoneBottomSheet instance) {
      FreezeOnlinePhoneBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for IdentityCreditFreezeFaqFragment. It injects only the view model factory,
   * taken from the parent on each call.
   */
  private static final class IdentityCreditFreezeFaqFragmentSubcomponentImpl implements CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment.IdentityCreditFreezeFaqFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private IdentityCreditFreezeFaqFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        IdentityCreditFreezeFaqFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(IdentityCreditFreezeFaqFragment fragment) {
      injectIdentityCreditFreezeFaqFragment(fragment);
    }

    private IdentityCreditFreezeFaqFragment injectIdentityCreditFreezeFaqFragment(IdentityCreditFreezeFaqFragment instance) {
      IdentityCreditFreezeFaqFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds injection for AccountFreezesFragment, even though its module method is named for
   * identity credit freezes. Only the view model factory is set.
   */
  private static final class AccountFreezesFragmentSubcomponentImpl implements CMFragmentModule_ContributeIdentityCreditFreezesFragment.AccountFreezesFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private AccountFreezesFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        AccountFreezesFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(AccountFreezesFragment fragment) {
      injectAccountFreezesFragment(fragment);
    }

    private AccountFreezesFragment injectAccountFreezesFragment(AccountFreezesFragment instance) {
      AccountFreezesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditFreezeLearnMoreBottomSheet. Only the view model factory is injected.
   */
  private static final class CreditFreezeLearnMoreBottomSheetSubcomponentImpl implements CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet.CreditFreezeLearnMoreBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditFreezeLearnMoreBottomSheetSubcomponentImpl(
        DaggerAppComponents appComponents, 
        CreditFreezeLearnMoreBottomSheet arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditFreezeLearnMoreBottomSheet BottomSheetDialogFragment) {
      injectCreditFreezeLearnMoreBottomSheet(BottomSheetDialogFragment);
    }

    private CreditFreezeLearnMoreBottomSheet injectCreditFreezeLearnMoreBottomSheet(CreditFreezeLearnMoreBottomSheet instance) {
      CreditFreezeLearnMoreBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for ConfirmPrimaryEmailDialogFragment. It reads the parent's AppStateManager
   * provider and nothing else.
   */
  private static final class ConfirmPrimaryEmailDialogFragmentSubcomponentImpl implements DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment.ConfirmPrimaryEmailDialogFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private ConfirmPrimaryEmailDialogFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        ConfirmPrimaryEmailDialogFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(ConfirmPrimaryEmailDialogFragment fragment) {
      injectConfirmPrimaryEmailDialogFragment(fragment);
    }

    private ConfirmPrimaryEmailDialogFragment injectConfirmPrimaryEmailDialogFragment(ConfirmPrimaryEmailDialogFragment instance) {
      // This dialog gets only the AppStateManager and no view model factory. Code in the dialog
      // cannot count on a factory being set by this component.
      ConfirmPrimaryEmailDialogFragment_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }
  }

  /**
   * Subcomponent for ListOfPrimaryEmailBottomSheet. It needs both the view model factory and the
   * AppStateManager.
   */
  private static final class ListOfPrimaryEmailBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet.ListOfPrimaryEmailBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private ListOfPrimaryEmailBottomSheetSubcomponentImpl(
        DaggerAppComponents appComponents, 
        ListOfPrimaryEmailBottomSheet arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(ListOfPrimaryEmailBottomSheet listOfPrimaryEmailBottomSheet) {
      injectListOfPrimaryEmailBottomSheet(listOfPrimaryEmailBottomSheet);
    }

    /**
     * Injects the view model factory first, then the AppStateManager, both from the parent's
     * providers.
     */
    private ListOfPrimaryEmailBottomSheet injectListOfPrimaryEmailBottomSheet(ListOfPrimaryEmailBottomSheet instance) {
      ListOfPrimaryEmailBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      ListOfPrimaryEmailBottomSheet_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }
  }

  /**
   * Subcomponent for UpdatePrimaryEmailBottomSheet. It has the same needs as the
   * list-of-primary-email sheet.
   */
  private static final class UpdatePrimaryEmailBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet.UpdatePrimaryEmailBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private UpdatePrimaryEmailBottomSheetSubcomponentImpl(
        DaggerAppComponents appComponents, 
        UpdatePrimaryEmailBottomSheet arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(UpdatePrimaryEmailBottomSheet updatePrimaryEmailBottomSheet) {
      injectUpdatePrimaryEmailBottomSheet(updatePrimaryEmailBottomSheet);
    }

    /**
     * Same two dependencies as the list-of-primary-email sheet: view model factory and
     * AppStateManager.
     */
    private UpdatePrimaryEmailBottomSheet injectUpdatePrimaryEmailBottomSheet(UpdatePrimaryEmailBottomSheet instance) {
      UpdatePrimaryEmailBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      UpdatePrimaryEmailBottomSheet_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }
  }

  /**
   * Subcomponent for MarkAsAddressedDialogBottomSheet. It mixes shared providers with a locally
   * created helper.
   */
  private static final class MarkAsAddressedDialogBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet.MarkAsAddressedDialogBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private MarkAsAddressedDialogBottomSheetSubcomponentImpl(
        DaggerAppComponents appComponents, 
        MarkAsAddressedDialogBottomSheet arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(MarkAsAddressedDialogBottomSheet markAsAddressedDialogBottomSheet) {
      injectMarkAsAddressedDialogBottomSheet(markAsAddressedDialogBottomSheet);
    }

    /**
     * Sets three members. The view model factory and product settings come from shared providers;
     * the phone utilities are created locally.
     */
    private MarkAsAddressedDialogBottomSheet injectMarkAsAddressedDialogBottomSheet(MarkAsAddressedDialogBottomSheet instance) {
      MarkAsAddressedDialogBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      // A new CommonPhoneUtils is built on every injection. Each sheet therefore gets its own
      // instance, never one shared with other screens or with an earlier showing of the same
      // sheet.
      MarkAsAddressedDialogBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      MarkAsAddressedDialogBottomSheet_MembersInjector.injectMProductSettings(instance, (ProductSettings) appComponents.productSettings.get());
      return instance;
    }
  }

  private static final class DWSCountryListSelectionBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet.DWSCountryListSelectionBottomSheetSubcomponent {
    /**
     * Nothing is injected into this sheet. The constructor therefore keeps neither the parent
     * component nor the sheet, and no field exists to hold them.
     */
    private DWSCountryListSelectionBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        DWSCountryListSelectionBottomSheet arg) {
    }

    /**
     * Leaves the sheet exactly as passed in. Any dependency it needs must come from somewhere
     * other than this component.
     */
    @Override
    public void inject(DWSCountryListSelectionBottomSheet dWSCountryListSelectionBottomSheet) {
    }
  }

  /**
   * Subcomponent for IDPSPlusFragment. Only the view model factory is injected.
   */
  private static final class IDPSPlusFragmentSubcomponentImpl implements DWSFragmentModule_ContributeIDPSPlusFragment.IDPSPlusFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private IDPSPlusFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        IDPSPlusFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(IDPSPlusFragment fragment) {
      injectIDPSPlusFragment(fragment);
    }

    private IDPSPlusFragment injectIDPSPlusFragment(IDPSPlusFragment instance) {
      IDPSPlusFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for IdentityBreachGroupDetailFragment. It takes three members, one of them
   * created fresh per injection.
   */
  private static final class IdentityBreachGroupDetailFragmentSubcomponentImpl implements DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment.IdentityBreachGroupDetailFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private IdentityBreachGroupDetailFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        IdentityBreachGroupDetailFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(IdentityBreachGroupDetailFragment fragment) {
      injectIdentityBreachGroupDetailFragment(fragment);
    }

    private IdentityBreachGroupDetailFragment injectIdentityBreachGroupDetailFragment(IdentityBreachGroupDetailFragment instance) {
      // This class sets the phone utilities and product settings before the view model factory,
      // unlike the bottom sheets. No value passes from one setter call to the next. All three must
      // have run before the fragment reads those members.
      IdentityBreachGroupDetailFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      IdentityBreachGroupDetailFragment_MembersInjector.injectMProductSettings(instance, (ProductSettings) appComponents.productSettings.get());
      IdentityBreachGroupDetailFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for RemoveAssetBottomSheet. Only the view model factory is injected.
   */
  private static final class RemoveAssetBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeRemoveAssetBottomSheet.RemoveAssetBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private RemoveAssetBottomSheetSubcomponentImpl(
        DaggerAppComponents appComponents, 
        RemoveAssetBottomSheet arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(RemoveAssetBottomSheet removeAssetBottomSheet) {
      injectRemoveAssetBottomSheet(removeAssetBottomSheet);
    }

    private RemoveAssetBottomSheet injectRemoveAssetBottomSheet(RemoveAssetBottomSheet instance) {
      RemoveAssetBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds injection for AssetBreachFoundFragment through the module method named for the identity
   * asset breach found fragment.
   */
  private static final class AssetBreachFoundFragmentSubcomponentImpl implements DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment.AssetBreachFoundFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private AssetBreachFoundFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        AssetBreachFoundFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(AssetBreachFoundFragment fragment) {
      injectAssetBreachFoundFragment(fragment);
    }

    private AssetBreachFoundFragment injectAssetBreachFoundFragment(AssetBreachFoundFragment instance) {
      AssetBreachFoundFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for IdentitySettingDetailsFragment. Only the view model factory is injected.
   */
  private static final class IdentitySettingDetailsFragmentSubcomponentImpl implements DWSFragmentModule_ContributeIdentitySettingDetailsFragment.IdentitySettingDetailsFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private IdentitySettingDetailsFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        IdentitySettingDetailsFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(IdentitySettingDetailsFragment fragment) {
      injectIdentitySettingDetailsFragment(fragment);
    }

    private IdentitySettingDetailsFragment injectIdentitySettingDetailsFragment(IdentitySettingDetailsFragment instance) {
      IdentitySettingDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for AddIdentityBottomSheet. It is the only class here that needs the flow state
   * manager.
   */
  private static final class AddIdentityBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeAddIdentityBottomSheet.AddIdentityBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private AddIdentityBottomSheetSubcomponentImpl(
        DaggerAppComponents appComponents, 
        AddIdentityBottomSheet arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(AddIdentityBottomSheet addIdentityBottomSheet) {
      injectAddIdentityBottomSheet(addIdentityBottomSheet);
    }

    /**
     * Only this sheet receives the FlowStateManager, alongside the view model factory and product
     * settings.
     */
    private AddIdentityBottomSheet injectAddIdentityBottomSheet(AddIdentityBottomSheet instance) {
      AddIdentityBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      // The FlowStateManager comes from the parent's provider on each injection, like the other
      // shared dependencies.
      AddIdentityBottomSheet_MembersInjector.injectFlowStateManager(instance, (FlowStateManager) appComponents.flowStateManagerProvider.get());
      AddIdentityBottomSheet_MembersInjector.injectMProductSettings(instance, (ProductSettings) appComponents.productSettings.get());
      return instance;
    }
  }

  /**
   * Builds injection for IdentityProtectionAddAssetFragment through the module method named for
   * the identity protection fragment.
   */
  private static final class IdentityProtectionAddAssetFragmentSubcomponentImpl implements DWSFragmentModule_ContributeIdentityProtectionFragment.IdentityProtectionAddAssetFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private IdentityProtectionAddAssetFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        IdentityProtectionAddAssetFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(IdentityProtectionAddAssetFragment fragment) {
      injectIdentityProtectionAddAssetFragment(fragment);
    }

    private IdentityProtectionAddAssetFragment injectIdentityProtectionAddAssetFragment(IdentityProtectionAddAssetFragment instance) {
      // Same order as the breach group detail fragment: a fresh CommonPhoneUtils, then shared
      // product settings, then the view model factory.
      IdentityProtectionAddAssetFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      IdentityProtectionAddAssetFragment_MembersInjector.injectMProductSettings(instance, (ProductSettings) appComponents.productSettings.get());
      IdentityProtectionAddAssetFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds injection for AddPhoneNumberFragment through the module method named for the identity
   * add phone number fragment. Only the view model factory is set.
   */
  private static final class AddPhoneNumberFragmentSubcomponentImpl implements DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment.AddPhoneNumberFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private AddPhoneNumberFragmentSubcomponentImpl(
        DaggerAppComponents appComponents, 
        AddPhoneNumberFragment arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(AddPhoneNumberFragment addPhoneNumberFragment) {
      injectAddPhoneNumberFragment(addPhoneNumberFragment);
    }

    private AddPhoneNumberFragment injectAddPhoneNumberFragment(AddPhoneNumberFragment instance) {
      AddPhoneNumberFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for IdentityAddPhoneNumberSuccessBottomSheet. Only the view model factory is
   * injected.
   */
  private static final class IdentityAddPhoneNumberSuccessBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet.IdentityAddPhoneNumberSuccessBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private IdentityAddPhoneNumberSuccessBottomSheetSubcomponentImpl(
        DaggerAppComponents appComponents, 
        IdentityAddPhoneNumberSuccessBottomSheet arg) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(IdentityAddPhoneNumberSuccessBottomSheet identityAddPhoneNumberSuccessBottomSheet) {
      injectIdentityAddPhoneNumberSuccessBottomSheet(identityAddPhoneNumberSuccessBottomSheet);
    }

    private IdentityAddPhoneNumberSuccessBottomSheet injectIdentityAddPhoneNumberSuccessBottomSheet(IdentityAddPhoneNumberSuccessBottomSheet instance) {
      IdentityAddPhoneNumberSuccessBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for PhoneNumberVerificationBottomSheet, which receives no members from this
   * component.
   */
  private static final class PhoneNumberVerificationBottomSheetSubcomponentImpl implements DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent {
    /**
     * Like the country list sheet, this subcomponent injects nothing and keeps no reference to the
     * parent.
     */
    private PhoneNumberVerificationBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        PhoneNumberVerificationBottomSheet arg) {
    }

    /**
     * Does nothing to the sheet. Calling it more than once has no effect.
     */
    @Override
    public void inject(PhoneNumberVerificationBottomSheet phoneNumberVerificationBottomSheet) {
    }
  }
}
