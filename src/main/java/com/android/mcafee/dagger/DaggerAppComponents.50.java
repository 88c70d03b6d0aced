package com.android.mcafee.dagger;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddIdentityBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBreachesEmailsListBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachesScanProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIDPSPlusFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityNotificationsSettings;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityPrivacyDisclosure;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityProtectionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingDetailsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOtpVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveAssetBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveItemBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet;
import com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings;
import com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet;
import com.android.mcafee.identity.ui.fragments.AddPhoneNumberFragment;
import com.android.mcafee.identity.ui.fragments.AssetBreachFoundFragment;
import com.android.mcafee.identity.ui.fragments.BreachHashPwdInfoBottomSheet;
import com.android.mcafee.identity.ui.fragments.BreachesEmailsListBottomSheet;
import com.android.mcafee.identity.ui.fragments.DWSAddPhoneNumberBottomSheet;
import com.android.mcafee.identity.ui.fragments.DWSBreachesScanProgressFragment;
import com.android.mcafee.identity.ui.fragments.DWSCountryListSelectionBottomSheet;
import com.android.mcafee.identity.ui.fragments.IDPSPlusFragment;
import com.android.mcafee.identity.ui.fragments.IdentityAddPhoneNumberSuccessBottomSheet;
import com.android.mcafee.identity.ui.fragments.IdentityBreachGroupDetailFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachLearnMoreBottomSheet;
import com.android.mcafee.identity.ui.fragments.IdentityMoniterEmailsListFragment;
import com.android.mcafee.identity.ui.fragments.IdentityPrivacyDisclosure;
import com.android.mcafee.identity.ui.fragments.IdentityProtectionAddAssetFragment;
import com.android.mcafee.identity.ui.fragments.IdentitySettingDetailsFragment;
import com.android.mcafee.identity.ui.fragments.IdentitySettingsFragment;
import com.android.mcafee.identity.ui.fragments.IdentityTextNotificationBottomSheet;
import com.android.mcafee.identity.ui.fragments.ListOfPrimaryEmailBottomSheet;
import com.android.mcafee.identity.ui.fragments.MarkAsAddressedDialogBottomSheet;
import com.android.mcafee.identity.ui.fragments.OnBoardingMonitoredEmailFragment;
import com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet;
import com.android.mcafee.identity.ui.fragments.PhoneNumberVerificationBottomSheet;
import com.android.mcafee.identity.ui.fragments.RemoveAssetBottomSheet;
import com.android.mcafee.identity.ui.fragments.RemoveItemBottomSheet;
import com.android.mcafee.identity.ui.fragments.ResolvedBreachDetailsBottomSheet;
import com.android.mcafee.identity.ui.fragments.StrongPasswordTipsBottomSheet;
import com.android.mcafee.identity.ui.fragments.UpdatePrimaryEmailBottomSheet;
import com.zenrivio.ga.fw.GAReferrerManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger-built implementation of AppComponents. For each identity-protection screen it nests one
 * subcomponent factory. Every factory has the same shape: a fixed parent reference, a null check,
 * and a new subcomponent per call. A change to one should be mirrored in the others and in the
 * DWSFragmentModule_Contribute* interface it implements.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Not final, so it can be assigned after the constructor has run. Nothing may call get() on it
   * before then, or the caller gets a NullPointerException. The Provider type lets callers ask for
   * the value on demand instead of receiving it at construction.
   */
  private Provider<com.zenrivio.ga.storage.ModuleStateManager> gaModuleStateManagerProvider;

  /**
   * Same on-demand access and non-final rule as the field above, here for the referrer manager.
   */
  private Provider<GAReferrerManager> gaReferrerManagerProvider;

  /**
   * Final, so it is fixed once construction finishes and cannot be replaced afterwards.
   */
  private final LoggerModule loggerModule;

  /**
   * Factory for the ListOfPrimaryEmailBottomSheet subcomponent. It is a static nested class, so it
   * has no hidden link to an outer instance, and the parent component has to be passed in
   * explicitly.
   */
  private static final class ListOfPrimaryEmailBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet.ListOfPrimaryEmailBottomSheetSubcomponent.Factory {
    /**
     * Parent component given to every subcomponent this factory creates. Each subcomponent is
     * therefore tied to the same component instance as the factory that made it.
     */
    private final DaggerAppComponents component;

    /**
     * Builds a new subcomponent on every call. Nothing is cached, so two calls with the same sheet
     * give two distinct subcomponents.
     */
    @Override
    public DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet.ListOfPrimaryEmailBottomSheetSubcomponent create(
        ListOfPrimaryEmailBottomSheet sheet) {
      // A null sheet fails here with a NullPointerException before anything is built. No
      // subcomponent ever exists without the instance it was created for.
      Preconditions.checkNotNull(sheet);
      // The new subcomponent gets the parent this factory was built with, never a different
      // component.
      return new ListOfPrimaryEmailBottomSheetSubcomponentImpl(
        component, sheet);}

    /**
     * Private, so only code inside DaggerAppComponents can create this factory. The component
     * reference is its only state and does not change after this assignment.
     */
    private ListOfPrimaryEmailBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for UpdatePrimaryEmailBottomSheet. It works the same way: one new subcomponent per
   * create call, and a null sheet is rejected first.
   */
  private static final class UpdatePrimaryEmailBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet.UpdatePrimaryEmailBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet.UpdatePrimaryEmailBottomSheetSubcomponent create(
        UpdatePrimaryEmailBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new UpdatePrimaryEmailBottomSheetSubcomponentImpl(
        component, sheet);}

    private UpdatePrimaryEmailBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for MarkAsAddressedDialogBottomSheet. The type name says dialog, but it is passed and
   * checked exactly like the other sheets.
   */
  private static final class MarkAsAddressedDialogBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet.MarkAsAddressedDialogBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet.MarkAsAddressedDialogBottomSheetSubcomponent create(
        MarkAsAddressedDialogBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new MarkAsAddressedDialogBottomSheetSubcomponentImpl(
        component, sheet);}

    private MarkAsAddressedDialogBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for DWSCountryListSelectionBottomSheet. It takes no input beyond the sheet, so country
   * data cannot come in through this path.
   */
  private static final class DWSCountryListSelectionBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet.DWSCountryListSelectionBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet.DWSCountryListSelectionBottomSheetSubcomponent create(
        DWSCountryListSelectionBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new DWSCountryListSelectionBottomSheetSubcomponentImpl(
        component, sheet);}

    private DWSCountryListSelectionBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for IDPSPlusFragment. The module interface keeps the same name,
   * ContributeIDPSPlusFragment, so the two can be found with one search.
   */
  private static final class IDPSPlusFragmentSubcomponentFactory implements DWSFragmentModule_ContributeIDPSPlusFragment.IDPSPlusFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIDPSPlusFragment.IDPSPlusFragmentSubcomponent create(
        IDPSPlusFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new IDPSPlusFragmentSubcomponentImpl(
        component, fragment);}

    private IDPSPlusFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for IdentityBreachGroupDetailFragment. The null check comes before construction, as in
   * every other factory here.
   */
  private static final class IdentityBreachGroupDetailFragmentSubcomponentFactory implements DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment.IdentityBreachGroupDetailFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment.IdentityBreachGroupDetailFragmentSubcomponent create(
        IdentityBreachGroupDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new IdentityBreachGroupDetailFragmentSubcomponentImpl(
        component, fragment);}

    private IdentityBreachGroupDetailFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for RemoveAssetBottomSheet. This is separate from the RemoveItemBottomSheet factory
   * further down; each is bound through its own module interface, and the two do not share
   * subcomponents.
   */
  private static final class RemoveAssetBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeRemoveAssetBottomSheet.RemoveAssetBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeRemoveAssetBottomSheet.RemoveAssetBottomSheetSubcomponent create(
        RemoveAssetBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new RemoveAssetBottomSheetSubcomponentImpl(
        component, sheet);}

    private RemoveAssetBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * The factory is named after the fragment class, AssetBreachFoundFragment, but the interface it
   * implements is declared under ContributeIdentityAssetBreachFoundFragment. Search by either name
   * when tracing this binding.
   */
  private static final class AssetBreachFoundFragmentSubcomponentFactory implements DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment.AssetBreachFoundFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment.AssetBreachFoundFragmentSubcomponent create(
        AssetBreachFoundFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AssetBreachFoundFragmentSubcomponentImpl(
        component, fragment);}

    private AssetBreachFoundFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for IdentitySettingDetailsFragment. This is separate from the IdentitySettingsFragment
   * factory; renaming either class means changing its own Contribute interface as well.
   */
  private static final class IdentitySettingDetailsFragmentSubcomponentFactory implements DWSFragmentModule_ContributeIdentitySettingDetailsFragment.IdentitySettingDetailsFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentitySettingDetailsFragment.IdentitySettingDetailsFragmentSubcomponent create(
        IdentitySettingDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new IdentitySettingDetailsFragmentSubcomponentImpl(
        component, fragment);}

    private IdentitySettingDetailsFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for AddIdentityBottomSheet. It is created and checked like the other sheet factories.
   */
  private static final class AddIdentityBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeAddIdentityBottomSheet.AddIdentityBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeAddIdentityBottomSheet.AddIdentityBottomSheetSubcomponent create(
        AddIdentityBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new AddIdentityBottomSheetSubcomponentImpl(
        component, sheet);}

    private AddIdentityBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * IdentityProtectionAddAssetFragment is bound through ContributeIdentityProtectionFragment, so
   * the module method name does not match the fragment's class name.
   */
  private static final class IdentityProtectionAddAssetFragmentSubcomponentFactory implements DWSFragmentModule_ContributeIdentityProtectionFragment.IdentityProtectionAddAssetFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityProtectionFragment.IdentityProtectionAddAssetFragmentSubcomponent create(
        IdentityProtectionAddAssetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new IdentityProtectionAddAssetFragmentSubcomponentImpl(
        component, fragment);}

    private IdentityProtectionAddAssetFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for AddPhoneNumberFragment, declared in the module as
   * ContributeIdentityAddPhoneNumberFragment. It is separate from the DWSAddPhoneNumberBottomSheet
   * factory below.
   */
  private static final class AddPhoneNumberFragmentSubcomponentFactory implements DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment.AddPhoneNumberFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment.AddPhoneNumberFragmentSubcomponent create(
        AddPhoneNumberFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AddPhoneNumberFragmentSubcomponentImpl(
        component, fragment);}

    private AddPhoneNumberFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for IdentityAddPhoneNumberSuccessBottomSheet. It uses the same per-call creation and
   * null rejection as the rest.
   */
  private static final class IdentityAddPhoneNumberSuccessBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet.IdentityAddPhoneNumberSuccessBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet.IdentityAddPhoneNumberSuccessBottomSheetSubcomponent create(
        IdentityAddPhoneNumberSuccessBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new IdentityAddPhoneNumberSuccessBottomSheetSubcomponentImpl(
        component, sheet);}

    private IdentityAddPhoneNumberSuccessBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for PhoneNumberVerificationBottomSheet. It is distinct from the
   * OtpVerificationBottomSheet factory; each sheet type gets its own subcomponent.
   */
  private static final class PhoneNumberVerificationBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent create(
        PhoneNumberVerificationBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new PhoneNumberVerificationBottomSheetSubcomponentImpl(
        component, sheet);}

    private PhoneNumberVerificationBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for DWSAddPhoneNumberBottomSheet. The module interface keeps the DWS prefix, unlike
   * AddPhoneNumberFragment's.
   */
  private static final class DWSAddPhoneNumberBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet.DWSAddPhoneNumberBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet.DWSAddPhoneNumberBottomSheetSubcomponent create(
        DWSAddPhoneNumberBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new DWSAddPhoneNumberBottomSheetSubcomponentImpl(
        component, sheet);}

    private DWSAddPhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * The input here is an IdentityPrivacyDisclosure, a type whose name carries neither a Fragment
   * nor a BottomSheet suffix. The null check and per-call creation are the same as in the other
   * factories.
   */
  private static final class IdentityPrivacyDisclosureSubcomponentFactory implements DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent create(
        IdentityPrivacyDisclosure disclosure) {
      Preconditions.checkNotNull(disclosure);
      return new IdentityPrivacyDisclosureSubcomponentImpl(
        component, disclosure);}

    private IdentityPrivacyDisclosureSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for IdentityTextNotificationBottomSheet. It works the same way as the other sheet
   * factories.
   */
  private static final class IdentityTextNotificationBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet.IdentityTextNotificationBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet.IdentityTextNotificationBottomSheetSubcomponent create(
        IdentityTextNotificationBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new IdentityTextNotificationBottomSheetSubcomponentImpl(
        component, sheet);}

    private IdentityTextNotificationBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for OtpVerificationBottomSheet. It rejects null before building, as the others do.
   */
  private static final class OtpVerificationBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeOtpVerificationBottomSheet.OtpVerificationBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeOtpVerificationBottomSheet.OtpVerificationBottomSheetSubcomponent create(
        OtpVerificationBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new OtpVerificationBottomSheetSubcomponentImpl(
        component, sheet);}

    private OtpVerificationBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for BreachHashPwdInfoBottomSheet. Only the sheet instance and the parent component
   * reach the subcomponent.
   */
  private static final class BreachHashPwdInfoBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet.BreachHashPwdInfoBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet.BreachHashPwdInfoBottomSheetSubcomponent create(
        BreachHashPwdInfoBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new BreachHashPwdInfoBottomSheetSubcomponentImpl(
        component, sheet);}

    private BreachHashPwdInfoBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for IdentityBreachLearnMoreBottomSheet. It works the same way as the other factories.
   */
  private static final class IdentityBreachLearnMoreBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet.IdentityBreachLearnMoreBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet.IdentityBreachLearnMoreBottomSheetSubcomponent create(
        IdentityBreachLearnMoreBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new IdentityBreachLearnMoreBottomSheetSubcomponentImpl(
        component, sheet);}

    private IdentityBreachLearnMoreBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for BreachesEmailsListBottomSheet. It is separate from the
   * IdentityMoniterEmailsListFragment factory despite the similar subject.
   */
  private static final class BreachesEmailsListBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeBreachesEmailsListBottomSheet.BreachesEmailsListBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeBreachesEmailsListBottomSheet.BreachesEmailsListBottomSheetSubcomponent create(
        BreachesEmailsListBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new BreachesEmailsListBottomSheetSubcomponentImpl(
        component, sheet);}

    private BreachesEmailsListBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for ResolvedBreachDetailsBottomSheet. It works the same way as the other factories.
   */
  private static final class ResolvedBreachDetailsBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet.ResolvedBreachDetailsBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet.ResolvedBreachDetailsBottomSheetSubcomponent create(
        ResolvedBreachDetailsBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new ResolvedBreachDetailsBottomSheetSubcomponentImpl(
        component, sheet);}

    private ResolvedBreachDetailsBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for RemoveItemBottomSheet. Its interface is ContributeRemoveItemBottomSheet, not the
   * asset variant above.
   */
  private static final class RemoveItemBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent create(
        RemoveItemBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new RemoveItemBottomSheetSubcomponentImpl(
        component, sheet);}

    private RemoveItemBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for IdentityMoniterEmailsListFragment. The module interface uses the same spelling, so
   * the names must stay in step.
   */
  private static final class IdentityMoniterEmailsListFragmentSubcomponentFactory implements DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment.IdentityMoniterEmailsListFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment.IdentityMoniterEmailsListFragmentSubcomponent create(
        IdentityMoniterEmailsListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new IdentityMoniterEmailsListFragmentSubcomponentImpl(
        component, fragment);}

    private IdentityMoniterEmailsListFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * The settings class comes from the notificationsSettings package rather than ui.fragments. It
   * is declared in the module as ContributeIdentityNotificationsSettings, without the Protection
   * part of the class name.
   */
  private static final class IdentityProtectionNotificationsSettingsSubcomponentFactory implements DWSFragmentModule_ContributeIdentityNotificationsSettings.IdentityProtectionNotificationsSettingsSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentityNotificationsSettings.IdentityProtectionNotificationsSettingsSubcomponent create(
        IdentityProtectionNotificationsSettings settings) {
      Preconditions.checkNotNull(settings);
      return new IdentityProtectionNotificationsSettingsSubcomponentImpl(
        component, settings);}

    private IdentityProtectionNotificationsSettingsSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for StrongPasswordTipsBottomSheet. It works the same way as the other factories.
   */
  private static final class StrongPasswordTipsBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet.StrongPasswordTipsBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet.StrongPasswordTipsBottomSheetSubcomponent create(
        StrongPasswordTipsBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new StrongPasswordTipsBottomSheetSubcomponentImpl(
        component, sheet);}

    private StrongPasswordTipsBottomSheetSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for IdentitySettingsFragment. It is separate from the IdentitySettingDetailsFragment
   * factory above.
   */
  private static final class IdentitySettingsFragmentSubcomponentFactory implements DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent create(
        IdentitySettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new IdentitySettingsFragmentSubcomponentImpl(
        component, fragment);}

    private IdentitySettingsFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for OnBoardingMonitoredEmailFragment. It uses the same null rejection and per-call
   * creation.
   */
  private static final class OnBoardingMonitoredEmailFragmentSubcomponentFactory implements DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent create(
        OnBoardingMonitoredEmailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnBoardingMonitoredEmailFragmentSubcomponentImpl(
        component, fragment);}

    private OnBoardingMonitoredEmailFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }

  /**
   * Factory for DWSBreachesScanProgressFragment. Each call builds a new subcomponent, so a
   * recreated fragment gets its own rather than reusing an earlier one.
   */
  private static final class DWSBreachesScanProgressFragmentSubcomponentFactory implements DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent.Factory {
    private final DaggerAppComponents component;

    @Override
    public DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent create(
        DWSBreachesScanProgressFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DWSBreachesScanProgressFragmentSubcomponentImpl(
        component, fragment);}

    private DWSBreachesScanProgressFragmentSubcomponentFactory(DaggerAppComponents component) {
      this.component = component;
    }
  }
}
