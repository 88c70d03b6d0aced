package com.android.mcafee.dagger;
import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeContactSupportBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertTypesBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertsMainFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringFaqFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSetUpFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSettingsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportVerificationFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportViewPagerFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditScoreFactorFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeFlowDecisionFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeFullSSNValidationFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeKBAVerificationFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeNewCreditAlertsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeOTPVerificationConfirmFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeOneTimePasscodeBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportAlertBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeSearchViewBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeVerificationFailureFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeVerificationSuccessFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ContactSupportBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.ContactSupportBottomSheet_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertDetailFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertDetailFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertTypesBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertTypesBottomSheet_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertsMainFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertsMainFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringFaqFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringFaqFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringInfoFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringInfoFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpInfoFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpInfoFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSettingsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSettingsFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportVerificationFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportVerificationFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportViewPagerFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportViewPagerFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditScoreFactorFragment;
import com.zenrivio.creditmonitoring.ui.fragment.FlowDecisionFragment;
import com.zenrivio.creditmonitoring.ui.fragment.FlowDecisionFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.FullSSNValidationFragment;
import com.zenrivio.creditmonitoring.ui.fragment.FullSSNValidationFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.KBAVerificationFragment;
import com.zenrivio.creditmonitoring.ui.fragment.KBAVerificationFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.NewCreditAlertsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.NewCreditAlertsFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.OTPVerificationConfirmFragment;
import com.zenrivio.creditmonitoring.ui.fragment.OTPVerificationConfirmFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.OneTimePasscodeBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.OneTimePasscodeBottomSheet_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.ReportAlertBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.ReportAlertBottomSheet_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.SearchViewBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.SearchViewBottomSheet_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.VerificationFailureFragment;
import com.zenrivio.creditmonitoring.ui.fragment.VerificationFailureFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.VerificationSuccessFragment;
import com.zenrivio.creditmonitoring.ui.fragment.VerificationSuccessFragment_MembersInjector;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import dagger.internal.DaggerGenerated;

/**
 * Root component for the credit monitoring screens. It holds the shared providers and gives each
 * fragment type its own small subcomponent that fills in that fragment's injected fields. Every
 * subcomponent reads from this one object, so any binding they use (view model factory, feature
 * manager, app state manager) must be reachable from here.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  /**
   * Subcomponent for CreditScoreFactorFragment. It keeps no reference to the root component
   * because it takes nothing from it.
   */
  private static final class CreditScoreFactorFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditScoreFactorFragment.CreditScoreFactorFragmentSubcomponent {
    private CreditScoreFactorFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditScoreFactorFragment creditScoreFactorFragment) {

    }

    /**
     * Injection sets no field, so CreditScoreFactorFragment gets no view model factory or any
     * other dependency by this route. Anything it needs has to reach it another way.
     */
    @Override
    public void inject(CreditScoreFactorFragment creditScoreFactorFragment) {
    }
  }

  private static final class CreditMonitoringSetUpFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditMonitoringSetUpFragment.CreditMonitoringSetUpFragmentSubcomponent {
    private final DaggerAppComponents appComponents;
  }

  /**
   * Subcomponent for CreditMonitoringInfoFragment. The nested classes are static and have no
   * implicit outer instance, so the root component is passed in and kept explicitly. That stored
   * reference is the only route to the shared providers.
   */
  private static final class CreditMonitoringInfoFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditMonitoringInfoFragment.CreditMonitoringInfoFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditMonitoringInfoFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditMonitoringInfoFragment creditMonitoringInfoFragment) {
      this.appComponents = appComponents;
    }

    /**
     * Fills in the given fragment in place. The instance the helper returns is not needed here,
     * because the caller already holds the same fragment.
     */
    @Override
    public void inject(CreditMonitoringInfoFragment creditMonitoringInfoFragment) {
      injectCreditMonitoringInfoFragment(creditMonitoringInfoFragment);
    }

    /**
     * Asks the root provider again on every call. Whether a fragment recreated later gets the same
     * factory object depends on how that provider is bound, not on this method.
     */
    private CreditMonitoringInfoFragment injectCreditMonitoringInfoFragment(
        CreditMonitoringInfoFragment instance) {
      // The cast narrows what the provider yields to ViewModelProvider.Factory. A provider bound
      // to another type fails here with ClassCastException when the fragment is injected, not when
      // the component is built.
      CreditMonitoringInfoFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditMonitoringFaqFragment. As with the info fragment, only the view model
   * factory is injected.
   */
  private static final class CreditMonitoringFaqFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditMonitoringFaqFragment.CreditMonitoringFaqFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditMonitoringFaqFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditMonitoringFaqFragment creditMonitoringFaqFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditMonitoringFaqFragment creditMonitoringFaqFragment) {
      injectCreditMonitoringFaqFragment(creditMonitoringFaqFragment);
    }

    private CreditMonitoringFaqFragment injectCreditMonitoringFaqFragment(
        CreditMonitoringFaqFragment instance) {
      CreditMonitoringFaqFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for VerificationSuccessFragment. It injects only the view model factory.
   */
  private static final class VerificationSuccessFragmentSubcomponentImpl implements CMFragmentModule_ContributeVerificationSuccessFragment.VerificationSuccessFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private VerificationSuccessFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        VerificationSuccessFragment verificationSuccessFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(VerificationSuccessFragment verificationSuccessFragment) {
      injectVerificationSuccessFragment(verificationSuccessFragment);
    }

    private VerificationSuccessFragment injectVerificationSuccessFragment(
        VerificationSuccessFragment instance) {
      VerificationSuccessFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for VerificationFailureFragment. It injects only the view model factory.
   */
  private static final class VerificationFailureFragmentSubcomponentImpl implements CMFragmentModule_ContributeVerificationFailureFragment.VerificationFailureFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private VerificationFailureFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        VerificationFailureFragment verificationFailureFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(VerificationFailureFragment verificationFailureFragment) {
      injectVerificationFailureFragment(verificationFailureFragment);
    }

    private VerificationFailureFragment injectVerificationFailureFragment(
        VerificationFailureFragment instance) {
      VerificationFailureFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for OTPVerificationConfirmFragment. It injects only the view model factory.
   */
  private static final class OTPVerificationConfirmFragmentSubcomponentImpl implements CMFragmentModule_ContributeOTPVerificationConfirmFragment.OTPVerificationConfirmFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private OTPVerificationConfirmFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        OTPVerificationConfirmFragment otpVerificationConfirmFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(OTPVerificationConfirmFragment otpVerificationConfirmFragment) {
      injectOTPVerificationConfirmFragment(otpVerificationConfirmFragment);
    }

    private OTPVerificationConfirmFragment injectOTPVerificationConfirmFragment(
        OTPVerificationConfirmFragment instance) {
      OTPVerificationConfirmFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for KBAVerificationFragment. It injects only the view model factory.
   */
  private static final class KBAVerificationFragmentSubcomponentImpl implements CMFragmentModule_ContributeKBAVerificationFragment.KBAVerificationFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private KBAVerificationFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        KBAVerificationFragment kBAVerificationFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(KBAVerificationFragment kBAVerificationFragment) {
      injectKBAVerificationFragment(kBAVerificationFragment);
    }

    private KBAVerificationFragment injectKBAVerificationFragment(KBAVerificationFragment instance) {
      KBAVerificationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for FullSSNValidationFragment. It injects only the view model factory.
   */
  private static final class FullSSNValidationFragmentSubcomponentImpl implements CMFragmentModule_ContributeFullSSNValidationFragment.FullSSNValidationFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private FullSSNValidationFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        FullSSNValidationFragment fullSSNValidationFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(FullSSNValidationFragment fullSSNValidationFragment) {
      injectFullSSNValidationFragment(fullSSNValidationFragment);
    }

    private FullSSNValidationFragment injectFullSSNValidationFragment(
        FullSSNValidationFragment instance) {
      FullSSNValidationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditReportVerificationFragment. It injects only the view model factory.
   */
  private static final class CreditReportVerificationFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditReportVerificationFragment.CreditReportVerificationFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditReportVerificationFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditReportVerificationFragment creditReportVerificationFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditReportVerificationFragment creditReportVerificationFragment) {
      injectCreditReportVerificationFragment(creditReportVerificationFragment);
    }

    private CreditReportVerificationFragment injectCreditReportVerificationFragment(
        CreditReportVerificationFragment instance) {
      CreditReportVerificationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SearchViewBottomSheet. It injects only the view model factory.
   */
  private static final class SearchViewBottomSheetSubcomponentImpl implements CMFragmentModule_ContributeSearchViewBottomSheet.SearchViewBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private SearchViewBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        SearchViewBottomSheet searchViewBottomSheet) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(SearchViewBottomSheet searchViewBottomSheet) {
      injectSearchViewBottomSheet(searchViewBottomSheet);
    }

    private SearchViewBottomSheet injectSearchViewBottomSheet(SearchViewBottomSheet instance) {
      SearchViewBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for ReportAlertBottomSheet. Unlike most sheets here, it also receives the
   * FeatureManager.
   */
  private static final class ReportAlertBottomSheetSubcomponentImpl implements CMFragmentModule_ContributeReportAlertBottomSheet.ReportAlertBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private ReportAlertBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        ReportAlertBottomSheet viewReportAlertBottomSheet) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(ReportAlertBottomSheet viewReportAlertBottomSheet) {
      injectReportAlertBottomSheet(viewReportAlertBottomSheet);
    }

    /**
     * Sets the view model factory first and the feature manager second. Both are in place before
     * inject returns.
     */
    private ReportAlertBottomSheet injectReportAlertBottomSheet(
        ReportAlertBottomSheet instance) {
      ReportAlertBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      // The FeatureManager comes from the root component's provider, so this sheet reads the same
      // binding as the other credit alert screens that take it.
      ReportAlertBottomSheet_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      return instance;
    }
  }

  /**
   * Subcomponent for OneTimePasscodeBottomSheet. It injects only the view model factory.
   */
  private static final class OneTimePasscodeBottomSheetSubcomponentImpl implements CMFragmentModule_ContributeOneTimePasscodeBottomSheet.OneTimePasscodeBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private OneTimePasscodeBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        OneTimePasscodeBottomSheet oneTimePasscodeBottomSheet) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(OneTimePasscodeBottomSheet oneTimePasscodeBottomSheet) {
      injectOneTimePasscodeBottomSheet(oneTimePasscodeBottomSheet);
    }

    private OneTimePasscodeBottomSheet injectOneTimePasscodeBottomSheet(
        OneTimePasscodeBottomSheet instance) {
      OneTimePasscodeBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for FlowDecisionFragment. It injects only the view model factory.
   */
  private static final class FlowDecisionFragmentSubcomponentImpl implements CMFragmentModule_ContributeFlowDecisionFragment.FlowDecisionFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private FlowDecisionFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        FlowDecisionFragment flowDecisionFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(FlowDecisionFragment flowDecisionFragment) {
      injectFlowDecisionFragment(flowDecisionFragment);
    }

    private FlowDecisionFragment injectFlowDecisionFragment(FlowDecisionFragment instance) {
      FlowDecisionFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditReportFragment. It injects only the view model factory.
   */
  private static final class CreditReportFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditReportFragment.CreditReportFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditReportFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditReportFragment creditReportFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditReportFragment creditReportFragment) {
      injectCreditReportFragment(creditReportFragment);
    }

    private CreditReportFragment injectCreditReportFragment(CreditReportFragment instance) {
      CreditReportFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditReportViewPagerFragment. It injects only the view model factory.
   */
  private static final class CreditReportViewPagerFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditReportViewPagerFragment.CreditReportViewPagerFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditReportViewPagerFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditReportViewPagerFragment creditReportViewPagerFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditReportViewPagerFragment creditReportViewPagerFragment) {
      injectCreditReportViewPagerFragment(creditReportViewPagerFragment);
    }

    private CreditReportViewPagerFragment injectCreditReportViewPagerFragment(
        CreditReportViewPagerFragment instance) {
      CreditReportViewPagerFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for ContactSupportBottomSheet. It injects only the view model factory.
   */
  private static final class ContactSupportBottomSheetSubcomponentImpl implements CMFragmentModule_ContributeContactSupportBottomSheet.ContactSupportBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private ContactSupportBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        ContactSupportBottomSheet contactSupportBottomSheet) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(ContactSupportBottomSheet contactSupportBottomSheet) {
      injectContactSupportBottomSheet(contactSupportBottomSheet);
    }

    private ContactSupportBottomSheet injectContactSupportBottomSheet(
        ContactSupportBottomSheet instance) {
      ContactSupportBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditAlertDetailFragment. It injects three members: the view model factory,
   * the feature manager and a phone utility.
   */
  private static final class CreditAlertDetailFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditAlertDetailFragment.CreditAlertDetailFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditAlertDetailFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditAlertDetailFragment creditAlertDetailFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditAlertDetailFragment creditAlertDetailFragment) {
      injectCreditAlertDetailFragment(creditAlertDetailFragment);
    }

    /**
     * The view model factory and feature manager come from root providers, while the phone utility
     * is built locally.
     */
    private CreditAlertDetailFragment injectCreditAlertDetailFragment(
        CreditAlertDetailFragment instance) {
      CreditAlertDetailFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      CreditAlertDetailFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      // CommonPhoneUtils is created with new on each injection and not taken from a provider.
      // Every injected detail fragment therefore gets its own instance, shared with no other
      // screen, and a change to how CommonPhoneUtils is bound elsewhere has no effect here.
      CreditAlertDetailFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditMonitoringSetUpInfoFragment. It injects only the view model factory.
   */
  private static final class CreditMonitoringSetUpInfoFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment.CreditMonitoringSetUpInfoFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditMonitoringSetUpInfoFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditMonitoringSetUpInfoFragment creditMonitoringSetUpInfoFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditMonitoringSetUpInfoFragment creditMonitoringSetUpInfoFragment) {
      injectCreditMonitoringSetUpInfoFragment(creditMonitoringSetUpInfoFragment);
    }

    private CreditMonitoringSetUpInfoFragment injectCreditMonitoringSetUpInfoFragment(
        CreditMonitoringSetUpInfoFragment instance) {
      CreditMonitoringSetUpInfoFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditMonitoringSettingsFragment. It injects only the view model factory.
   */
  private static final class CreditMonitoringSettingsFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditMonitoringSettingsFragment.CreditMonitoringSettingsFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditMonitoringSettingsFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditMonitoringSettingsFragment creditMonitoringSettingsFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditMonitoringSettingsFragment creditMonitoringSettingsFragment) {
      injectCreditMonitoringSettingsFragment(creditMonitoringSettingsFragment);
    }

    private CreditMonitoringSettingsFragment injectCreditMonitoringSettingsFragment(
        CreditMonitoringSettingsFragment instance) {
      CreditMonitoringSettingsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditAlertTypesBottomSheet. Like ReportAlertBottomSheet, it takes the view
   * model factory and the feature manager.
   */
  private static final class CreditAlertTypesBottomSheetSubcomponentImpl implements CMFragmentModule_ContributeCreditAlertTypesBottomSheet.CreditAlertTypesBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditAlertTypesBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        CreditAlertTypesBottomSheet creditAlertTypesBottomSheet) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditAlertTypesBottomSheet creditAlertTypesBottomSheet) {
      injectCreditAlertTypesBottomSheet(creditAlertTypesBottomSheet);
    }

    private CreditAlertTypesBottomSheet injectCreditAlertTypesBottomSheet(
        CreditAlertTypesBottomSheet instance) {
      CreditAlertTypesBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      CreditAlertTypesBottomSheet_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CreditAlertsMainFragment. It fills the most members of any screen here,
   * including the AppStateManager.
   */
  private static final class CreditAlertsMainFragmentSubcomponentImpl implements CMFragmentModule_ContributeCreditAlertsMainFragment.CreditAlertsMainFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private CreditAlertsMainFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        CreditAlertsMainFragment creditAlertsMainFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(CreditAlertsMainFragment creditAlertsMainFragment) {
      injectCreditAlertsMainFragment(creditAlertsMainFragment);
    }

    /**
     * Sets four members: a fresh phone utility, then the view model factory, the feature manager
     * and the app state manager from the root providers. All four are set before inject returns.
     */
    private CreditAlertsMainFragment injectCreditAlertsMainFragment(
        CreditAlertsMainFragment instance) {
      // Each injection gets a new CommonPhoneUtils, so this instance is never the one held by the
      // detail or new alerts fragments.
      CreditAlertsMainFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      CreditAlertsMainFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      CreditAlertsMainFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      // The cast to AppStateManager fails at injection time if the root provider is bound to
      // another type.
      CreditAlertsMainFragment_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      return instance;
    }
  }

  /**
   * Subcomponent for NewCreditAlertsFragment. It receives the app state manager, a phone utility
   * and the view model factory, but no feature manager.
   */
  private static final class NewCreditAlertsFragmentSubcomponentImpl implements CMFragmentModule_ContributeNewCreditAlertsFragment.NewCreditAlertsFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private NewCreditAlertsFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        NewCreditAlertsFragment newCreditAlertsFragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(NewCreditAlertsFragment newCreditAlertsFragment) {
      injectNewCreditAlertsFragment(newCreditAlertsFragment);
    }

    /**
     * The calls run in a different order than in the main alerts fragment. Each call sets its own
     * member, and the fragment sees all three only once inject has returned.
     */
    private NewCreditAlertsFragment injectNewCreditAlertsFragment(NewCreditAlertsFragment instance) {
      NewCreditAlertsFragment_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      // A new CommonPhoneUtils per injection, as for the other alert screens.
      NewCreditAlertsFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      NewCreditAlertsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      return instance;
    }
  }
}
