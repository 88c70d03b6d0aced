package com.android.mcafee.dagger;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeEditDOBBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeInProgressBrokersListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCDashboardListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCProfileRegistrationFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCScanningFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSettingDetailsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSettingsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePdcSearchViewBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeRemovedBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.AddOrEditEmailBottomSheet;
import com.zenrivio.pdc.ui.fragment.AddOrEditLocationBottomSheet;
import com.zenrivio.pdc.ui.fragment.AddOrEditNameBottomSheet;
import com.zenrivio.pdc.ui.fragment.AddOrEditPhoneNumberBottomSheet;
import com.zenrivio.pdc.ui.fragment.EditDOBBottomSheet;
import com.zenrivio.pdc.ui.fragment.InProgressBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.NoDataBrokerSitesFragment;
import com.zenrivio.pdc.ui.fragment.PDCBrokerSiteDetailsFragment;
import com.zenrivio.pdc.ui.fragment.PDCDashboardListFragment;
import com.zenrivio.pdc.ui.fragment.PDCFrequentlyQuestionsFragment;
import com.zenrivio.pdc.ui.fragment.PDCMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCProfileDetailsMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCProfileRegistrationFragment;
import com.zenrivio.pdc.ui.fragment.PDCQuickTourInfoBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCRemoveItemBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCScanningFragment;
import com.zenrivio.pdc.ui.fragment.PDCSeeAllBrokersListBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCSettingDetailsFragment;
import com.zenrivio.pdc.ui.fragment.PDCSettingsFragment;
import com.zenrivio.pdc.ui.fragment.PDCShowAllBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.PdcSearchViewBottomSheet;
import com.zenrivio.pdc.ui.fragment.RemovedBrokersListFragment;
import com.zenrivio.safewifi.ui.database.WifiDBManager;
import com.zenrivio.safewifi.ui.database.WifiDao;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDao;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeScheduleScanSettingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeStoragePermissionSetupFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeTrustedListFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMInAppLandingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMSettingFragment;
import com.zenrivio.vsm.ui.fragments.ResolveThreatsCelebrationFragment;
import com.zenrivio.vsm.ui.fragments.ScheduleScanSettingFragment;
import com.zenrivio.vsm.ui.fragments.StoragePermissionCelebrationFragment;
import com.zenrivio.vsm.ui.fragments.StoragePermissionSetupFragment;
import com.zenrivio.vsm.ui.fragments.TrustedListFragment;
import com.zenrivio.vsm.ui.fragments.VSMInAppLandingFragment;
import com.zenrivio.vsm.ui.fragments.VSMSettingFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component behind AppComponents. It owns the app-wide state: the wifi data providers and the
 * logger module. It also declares one subcomponent factory per fragment or bottom sheet injected
 * from the PDC and VSM UI modules.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Each Provider delays building its object until get() is called, so nothing in the wifi
   * database layer is created just because the component exists.
   */
  private Provider<WifiDao> wifiDaoProvider;
  /**
   * The manager provider sits next to its DAO provider. Keep the pairs together so a change to one
   * side of the wifi or wifi setup storage is made to both.
   */
  private Provider<WifiDBManager> wifiDBManagerProvider;
  private Provider<WifiSetupDao> wifiSetupDaoProvider;
  private Provider<WifiSetupDBManager> wifiSetupDBManagerProvider;
  /**
   * Final and fixed for the component's lifetime. Every subcomponent reaches this same module
   * through its appComponents reference.
   */
  private final LoggerModule loggerModule;

  /**
   * Builds the subcomponent that injects a PDCSettingsFragment. The remaining factories in this
   * class follow the same shape: one parent reference, a null check, then a fresh subcomponent.
   */
  private static final class PDCSettingsFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributePDCSettingsFragment.PDCSettingsFragmentSubcomponent.Factory {
    /**
     * The nested class is static, so it has no implicit outer instance. This field is the only way
     * the new subcomponent reaches the parent's shared bindings.
     */
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCSettingsFragment.PDCSettingsFragmentSubcomponent create(PDCSettingsFragment pdcSettingsFragment) {
      // Rejects a null fragment with a NullPointerException here, at creation time. Otherwise the
      // null would be stored in the subcomponent and fail later, during injection, far from the
      // caller.
      Preconditions.checkNotNull(pdcSettingsFragment);
      // Nothing is cached. Two calls with the same fragment produce two separate subcomponents,
      // each bound to that fragment instance.
      return new PDCSettingsFragmentSubcomponentImpl(appComponents, pdcSettingsFragment);
    }

    /**
     * Private, so only the enclosing component can create a factory, and appComponents always
     * points back at it. The parent reference itself is not null-checked.
     */
    private PDCSettingsFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the subcomponent that injects a PDCBrokerSiteDetailsFragment. All state is the
   * parent reference, so one factory can serve any number of fragments.
   */
  private static final class PDCBrokerSiteDetailsFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment.PDCBrokerSiteDetailsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment.PDCBrokerSiteDetailsFragmentSubcomponent create(
        PDCBrokerSiteDetailsFragment pdcBrokerSiteDetailsFragment) {
      // The fragment must be non-null; the check comes before the subcomponent is built.
      Preconditions.checkNotNull(pdcBrokerSiteDetailsFragment);
      return new PDCBrokerSiteDetailsFragmentSubcomponentImpl(appComponents, pdcBrokerSiteDetailsFragment);
    }

    private PDCBrokerSiteDetailsFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCShowAllBrokersListFragment subcomponent.
   */
  private static final class PDCShowAllBrokersListFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment.PDCShowAllBrokersListFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment.PDCShowAllBrokersListFragmentSubcomponent create(
        PDCShowAllBrokersListFragment pdcShowAllBrokersListFragment) {
      // A null list fragment stops here with a NullPointerException and no subcomponent is
      // created.
      Preconditions.checkNotNull(pdcShowAllBrokersListFragment);
      return new PDCShowAllBrokersListFragmentSubcomponentImpl(appComponents, pdcShowAllBrokersListFragment);
    }

    private PDCShowAllBrokersListFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the RemovedBrokersListFragment subcomponent, built in the same way as the other
   * broker list factories.
   */
  private static final class RemovedBrokersListFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributeRemovedBrokersListFragment.RemovedBrokersListFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributeRemovedBrokersListFragment.RemovedBrokersListFragmentSubcomponent create(
        RemovedBrokersListFragment removedBrokersListFragment) {
      // The fragment must be non-null before the subcomponent takes it.
      Preconditions.checkNotNull(removedBrokersListFragment);
      return new RemovedBrokersListFragmentSubcomponentImpl(appComponents, removedBrokersListFragment);
    }

    private RemovedBrokersListFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the InProgressBrokersListFragment subcomponent. Its create and constructor differ
   * from the others only in layout.
   */
  private static final class InProgressBrokersListFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributeInProgressBrokersListFragment.InProgressBrokersListFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributeInProgressBrokersListFragment.InProgressBrokersListFragmentSubcomponent create(
        InProgressBrokersListFragment inProgressBrokersListFragment
        ) {
      // The fragment must be non-null before the subcomponent takes it.
      Preconditions.checkNotNull(inProgressBrokersListFragment);
      return new InProgressBrokersListFragmentSubcomponentImpl(appComponents, inProgressBrokersListFragment);
    }

  /**
   * Private, like the other factory constructors; only the enclosing component creates this
   * factory.
   */
  private InProgressBrokersListFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
    this.appComponents = appComponents;
  }
  }

  /**
   * Factory for the PdcSearchViewBottomSheet subcomponent. Note the mixed-case Pdc prefix, which
   * matches the module and fragment type names.
   */
  private static final class PdcSearchViewBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributePdcSearchViewBottomSheet.PdcSearchViewBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePdcSearchViewBottomSheet.PdcSearchViewBottomSheetSubcomponent create(PdcSearchViewBottomSheet pdcSearchViewBottomSheet) {
      Preconditions.checkNotNull(pdcSearchViewBottomSheet);
      return new PdcSearchViewBottomSheetSubcomponentImpl(appComponents, pdcSearchViewBottomSheet);
    }

    private PdcSearchViewBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCRemoveItemBottomSheet subcomponent.
   */
  private static final class PDCRemoveItemBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet.PDCRemoveItemBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet.PDCRemoveItemBottomSheetSubcomponent create(
        PDCRemoveItemBottomSheet pdcRemoveItemBottomSheet) {
      Preconditions.checkNotNull(pdcRemoveItemBottomSheet);
      return new PDCRemoveItemBottomSheetSubcomponentImpl(appComponents, pdcRemoveItemBottomSheet);
    }

    private PDCRemoveItemBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the AddOrEditLocationBottomSheet subcomponent. It is one of several add-or-edit
   * sheets that each get their own factory rather than a shared one.
   */
  private static final class AddOrEditLocationBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet.AddOrEditLocationBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet.AddOrEditLocationBottomSheetSubcomponent create(
        AddOrEditLocationBottomSheet addOrEditLocationBottomSheet) {
      Preconditions.checkNotNull(addOrEditLocationBottomSheet);
      return new AddOrEditLocationBottomSheetSubcomponentImpl(appComponents, addOrEditLocationBottomSheet);
    }

    private AddOrEditLocationBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the AddOrEditPhoneNumberBottomSheet subcomponent.
   */
  private static final class AddOrEditPhoneNumberBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet.AddOrEditPhoneNumberBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet.AddOrEditPhoneNumberBottomSheetSubcomponent create(
        AddOrEditPhoneNumberBottomSheet addOrEditPhoneNumberBottomSheet) {
      Preconditions.checkNotNull(addOrEditPhoneNumberBottomSheet);
      return new AddOrEditPhoneNumberBottomSheetSubcomponentImpl(appComponents, addOrEditPhoneNumberBottomSheet);
    }

    private AddOrEditPhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the AddOrEditEmailBottomSheet subcomponent.
   */
  private static final class AddOrEditEmailBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet.AddOrEditEmailBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet.AddOrEditEmailBottomSheetSubcomponent create(
        AddOrEditEmailBottomSheet addOrEditEmailBottomSheet) {
      Preconditions.checkNotNull(addOrEditEmailBottomSheet);
      return new AddOrEditEmailBottomSheetSubcomponentImpl(appComponents, addOrEditEmailBottomSheet);
    }

    private AddOrEditEmailBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the EditDOBBottomSheet subcomponent. Unlike its neighbours, this sheet is
   * edit-only, as its name shows.
   */
  private static final class EditDOBBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributeEditDOBBottomSheet.EditDOBBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributeEditDOBBottomSheet.EditDOBBottomSheetSubcomponent create(EditDOBBottomSheet editDOBBottomSheet) {
      Preconditions.checkNotNull(editDOBBottomSheet);
      return new EditDOBBottomSheetSubcomponentImpl(appComponents, editDOBBottomSheet);
    }

    private EditDOBBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the AddOrEditNameBottomSheet subcomponent.
   */
  private static final class AddOrEditNameBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet.AddOrEditNameBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet.AddOrEditNameBottomSheetSubcomponent create(AddOrEditNameBottomSheet addOrEditNameBottomSheet) {
      Preconditions.checkNotNull(addOrEditNameBottomSheet);
      return new AddOrEditNameBottomSheetSubcomponentImpl(appComponents, addOrEditNameBottomSheet);
    }

    private AddOrEditNameBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCProfileDetailsMoreOptionsBottomSheet subcomponent. It is a separate type
   * from PDCMoreOptionsBottomSheet below and has its own factory.
   */
  private static final class PDCProfileDetailsMoreOptionsBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet.PDCProfileDetailsMoreOptionsBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet.PDCProfileDetailsMoreOptionsBottomSheetSubcomponent create(
        PDCProfileDetailsMoreOptionsBottomSheet pdcProfileDetailsMoreOptionsBottomSheet) {
      Preconditions.checkNotNull(pdcProfileDetailsMoreOptionsBottomSheet);
      return new PDCProfileDetailsMoreOptionsBottomSheetSubcomponentImpl(appComponents, pdcProfileDetailsMoreOptionsBottomSheet);
    }

    private PDCProfileDetailsMoreOptionsBottomSheetSubcomponentFactory(
        DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCSettingDetailsFragment subcomponent. It is distinct from the
   * PDCSettingsFragment factory at the top.
   */
  private static final class PDCSettingDetailsFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributePDCSettingDetailsFragment.PDCSettingDetailsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCSettingDetailsFragment.PDCSettingDetailsFragmentSubcomponent create(
        PDCSettingDetailsFragment pdcSettingDetailsFragment) {
      Preconditions.checkNotNull(pdcSettingDetailsFragment);
      return new PDCSettingDetailsFragmentSubcomponentImpl(appComponents, pdcSettingDetailsFragment);
    }

    private PDCSettingDetailsFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCSeeAllBrokersListBottomSheet subcomponent.
   */
  private static final class PDCSeeAllBrokersListBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet.PDCSeeAllBrokersListBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet.PDCSeeAllBrokersListBottomSheetSubcomponent create(
        PDCSeeAllBrokersListBottomSheet pdcSeeAllBrokersListBottomSheet) {
      Preconditions.checkNotNull(pdcSeeAllBrokersListBottomSheet);
      return new PDCSeeAllBrokersListBottomSheetSubcomponentImpl(appComponents, pdcSeeAllBrokersListBottomSheet);
    }

    private PDCSeeAllBrokersListBottomSheetSubcomponentFactory(
        DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCScanningFragment subcomponent.
   */
  private static final class PDCScanningFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributePDCScanningFragment.PDCScanningFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCScanningFragment.PDCScanningFragmentSubcomponent create(PDCScanningFragment pdcScanningFragment) {
      Preconditions.checkNotNull(pdcScanningFragment);
      return new PDCScanningFragmentSubcomponentImpl(appComponents, pdcScanningFragment);
    }

    private PDCScanningFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCProfileRegistrationFragment subcomponent.
   */
  private static final class PDCProfileRegistrationFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributePDCProfileRegistrationFragment.PDCProfileRegistrationFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCProfileRegistrationFragment.PDCProfileRegistrationFragmentSubcomponent create(
        PDCProfileRegistrationFragment pdcProfileRegistrationFragment) {
      Preconditions.checkNotNull(pdcProfileRegistrationFragment);
      return new PDCProfileRegistrationFragmentSubcomponentImpl(appComponents, pdcProfileRegistrationFragment);
    }

    private PDCProfileRegistrationFragmentSubcomponentFactory(
        DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the NoDataBrokerSitesFragment subcomponent.
   */
  private static final class NoDataBrokerSitesFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment.NoDataBrokerSitesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment.NoDataBrokerSitesFragmentSubcomponent create(
        NoDataBrokerSitesFragment noDataBrokerSitesFragment) {
      Preconditions.checkNotNull(noDataBrokerSitesFragment);
      return new NoDataBrokerSitesFragmentSubcomponentImpl(appComponents, noDataBrokerSitesFragment);
    }

    private NoDataBrokerSitesFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCMoreOptionsBottomSheet subcomponent.
   */
  private static final class PDCMoreOptionsBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet.PDCMoreOptionsBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet.PDCMoreOptionsBottomSheetSubcomponent create(
        PDCMoreOptionsBottomSheet pdcMoreOptionsBottomSheet) {
      Preconditions.checkNotNull(pdcMoreOptionsBottomSheet);
      return new PDCMoreOptionsBottomSheetSubcomponentImpl(appComponents, pdcMoreOptionsBottomSheet);
    }

    private PDCMoreOptionsBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCFrequentlyQuestionsFragment subcomponent.
   */
  private static final class PDCFrequentlyQuestionsFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment.PDCFrequentlyQuestionsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment.PDCFrequentlyQuestionsFragmentSubcomponent create(
        PDCFrequentlyQuestionsFragment pdcFrequentlyQuestionsFragment) {
      Preconditions.checkNotNull(pdcFrequentlyQuestionsFragment);
      return new PDCFrequentlyQuestionsFragmentSubcomponentImpl(appComponents, pdcFrequentlyQuestionsFragment);
    }

    private PDCFrequentlyQuestionsFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCDashboardListFragment subcomponent.
   */
  private static final class PDCDashboardListFragmentSubcomponentFactory implements PDCUIFragmentModule_ContributePDCDashboardListFragment.PDCDashboardListFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCDashboardListFragment.PDCDashboardListFragmentSubcomponent create(
        PDCDashboardListFragment pdcDashboardListFragment) {
      Preconditions.checkNotNull(pdcDashboardListFragment);
      return new PDCDashboardListFragmentSubcomponentImpl(appComponents, pdcDashboardListFragment);
    }

    private PDCDashboardListFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the PDCQuickTourInfoBottomSheet subcomponent. It is the last of the PDC UI
   * factories; the ones below come from the VSM UI module.
   */
  private static final class PDCQuickTourInfoBottomSheetSubcomponentFactory implements PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet.PDCQuickTourInfoBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet.PDCQuickTourInfoBottomSheetSubcomponent create(
        PDCQuickTourInfoBottomSheet pdcQuickTourInfoBottomSheet) {
      Preconditions.checkNotNull(pdcQuickTourInfoBottomSheet);
      return new PDCQuickTourInfoBottomSheetSubcomponentImpl(appComponents, pdcQuickTourInfoBottomSheet);
    }

    private PDCQuickTourInfoBottomSheetSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the ScheduleScanSettingFragment subcomponent, from the VSM UI module. It shares
   * the same parent component as the PDC factories above.
   */
  private static final class ScheduleScanSettingFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeScheduleScanSettingFragment.ScheduleScanSettingFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public VSMUiFragmentModule_ContributeScheduleScanSettingFragment.ScheduleScanSettingFragmentSubcomponent create(
        ScheduleScanSettingFragment scheduleScanSettingFragment) {
      Preconditions.checkNotNull(scheduleScanSettingFragment);
      return new ScheduleScanSettingFragmentSubcomponentImpl(appComponents, scheduleScanSettingFragment);
    }

    private ScheduleScanSettingFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the TrustedListFragment subcomponent.
   */
  private static final class TrustedListFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeTrustedListFragment.TrustedListFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public VSMUiFragmentModule_ContributeTrustedListFragment.TrustedListFragmentSubcomponent create(TrustedListFragment trustedListFragment) {
      Preconditions.checkNotNull(trustedListFragment);
      return new TrustedListFragmentSubcomponentImpl(appComponents, trustedListFragment);
    }

    private TrustedListFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the VSMSettingFragment subcomponent.
   */
  private static final class VSMSettingFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeVSMSettingFragment.VSMSettingFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public VSMUiFragmentModule_ContributeVSMSettingFragment.VSMSettingFragmentSubcomponent create(VSMSettingFragment vsmSettingFragment) {
      Preconditions.checkNotNull(vsmSettingFragment);
      return new VSMSettingFragmentSubcomponentImpl(appComponents, vsmSettingFragment);
    }

    private VSMSettingFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the StoragePermissionCelebrationFragment subcomponent. The module method's name
   * includes "Resolve", but the fragment type's name does not.
   */
  private static final class StoragePermissionCelebrationFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment.StoragePermissionCelebrationFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment.StoragePermissionCelebrationFragmentSubcomponent create(
        StoragePermissionCelebrationFragment storagePermissionCelebrationFragment) {
      Preconditions.checkNotNull(storagePermissionCelebrationFragment);
      return new StoragePermissionCelebrationFragmentSubcomponentImpl(appComponents, storagePermissionCelebrationFragment);
    }

    private StoragePermissionCelebrationFragmentSubcomponentFactory(
        DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the ResolveThreatsCelebrationFragment subcomponent.
   */
  private static final class ResolveThreatsCelebrationFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment.ResolveThreatsCelebrationFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment.ResolveThreatsCelebrationFragmentSubcomponent create(
        ResolveThreatsCelebrationFragment resolveThreatsCelebrationFragment) {
      Preconditions.checkNotNull(resolveThreatsCelebrationFragment);
      return new ResolveThreatsCelebrationFragmentSubcomponentImpl(appComponents, resolveThreatsCelebrationFragment);
    }

    private ResolveThreatsCelebrationFragmentSubcomponentFactory(
        DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the StoragePermissionSetupFragment subcomponent.
   */
  private static final class StoragePermissionSetupFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeStoragePermissionSetupFragment.StoragePermissionSetupFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public VSMUiFragmentModule_ContributeStoragePermissionSetupFragment.StoragePermissionSetupFragmentSubcomponent create(
        StoragePermissionSetupFragment storagePermissionSetupFragment) {
      Preconditions.checkNotNull(storagePermissionSetupFragment);
      return new StoragePermissionSetupFragmentSubcomponentImpl(appComponents, storagePermissionSetupFragment);
    }

    private StoragePermissionSetupFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Factory for the VSMInAppLandingFragment subcomponent.
   */
  private static final class VSMInAppLandingFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeVSMInAppLandingFragment.VSMInAppLandingFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public VSMUiFragmentModule_ContributeVSMInAppLandingFragment.VSMInAppLandingFragmentSubcomponent create(
        VSMInAppLandingFragment vsmInAppLandingFragment) {
      // As in every factory here, a null fragment throws before any subcomponent exists, so no
      // subcomponent ever holds a null fragment.
      Preconditions.checkNotNull(vsmInAppLandingFragment);
      return new VSMInAppLandingFragmentSubcomponentImpl(appComponents, vsmInAppLandingFragment);
    }

    private VSMInAppLandingFragmentSubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }
}
