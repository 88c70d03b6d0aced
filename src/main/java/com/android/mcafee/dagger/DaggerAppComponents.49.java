package com.android.mcafee.dagger;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportPagerItemFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributePublicRecordsDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportCreditBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryAccountDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryAccountsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryFaqFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryInquiriesListFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryPersonalInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryPublicRecordsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportPagerItemFragment;
import com.zenrivio.creditmonitoring.ui.fragment.PublicRecordsDetailFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportCreditBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountDetailFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryFaqFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesDetailsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesListFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPersonalInfoFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPublicRecordsFragment;
import com.zenrivio.vpn.VPNService;
import com.zenrivio.vpn.dagger.ServiceModule_ContributeVpnService;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionResultScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionSetupScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeSuggestDisconnectFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNLocationInfoSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnLearnMore;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnNotificationFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnOverViewScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingsBottomSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingsFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupDataDisclosure;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupLandingScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupProgressScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupSuccessScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSystemPermissionScreen;
import com.zenrivio.vpn.ui.fragment.LocationPermissionResultScreen;
import com.zenrivio.vpn.ui.fragment.VpnInfoFragment;
import com.zenrivio.vpn.ui.fragment.VpnSettingsBottomSheet;
import com.zenrivio.vpn.ui.fragment.VpnSetupDataDisclosure;
import com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen;
import com.zenrivio.vpn.ui.home.VPNLocationInfoSheet;
import com.zenrivio.vpn.ui.home.VpnNotificationSettingFragment;
import com.zenrivio.vpn.ui.home.VpnOverViewScreen;
import com.zenrivio.vpn.ui.home.VpnProtectFeaturesSheet;
import com.zenrivio.vpn.ui.home.VpnProtectMeSettingFragment;
import com.zenrivio.vpn.ui.home.VpnSettingsFragment;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionDeviceSettingsSetupScreen;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSetupScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupProgressScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionScreen;
import com.zenrivio.vpn.ui.unsafewifi.SuggestDisconnectFragment;
import com.zenrivio.vsm.ui.VSMService;
import com.zenrivio.vsm.ui.dagger.VSMServiceModule_ContributeVSMService;
import com.zenrivio.wifi.WifiService;
import com.zenrivio.wifi.dagger.WiFiServiceModule_ContributeVpnService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Module instance kept for the whole life of the component; being final, it cannot be swapped
   * after construction, so every subcomponent sees the same one.
   */
  private final LoggerModule loggerModule;

  /**
   * Static nested class rather than an inner class: the parent is reached only through the
   * explicit appComponent field, so the factory keeps alive nothing but that one reference. Its
   * name lacks the "Subcomponent" word most factories here carry, but it is still the Factory for
   * LocationPermissionResultScreenSubcomponent.
   */
  private static final class LocationPermissionResultScreenFactory implements VpnUiFragmentModule_ContributeLocationPermissionResultScreen.LocationPermissionResultScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    /**
     * Private, so only DaggerAppComponents can make this factory; the same holds for every factory
     * constructor below. The argument is the shared parent, and it is stored as given.
     */
    private LocationPermissionResultScreenFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeLocationPermissionResultScreen.LocationPermissionResultScreenSubcomponent create(
        LocationPermissionResultScreen instance) {
      // A null instance fails here with a NullPointerException before any subcomponent exists, so
      // create never returns a subcomponent bound to nothing. Every create method in this class
      // opens with this same check, and dropping it would move the failure to whatever later
      // touches the missing instance.
      Preconditions.checkNotNull(instance);
      // Nothing is kept in the factory after this returns; the new subcomponent holds both the
      // parent and the screen it was made for.
      return new LocationPermissionResultScreenSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Like LocationPermissionResultScreenFactory, this name drops the "Subcomponent" word; it still
   * implements the Factory of LocationPermissionDeviceSettingsSetupScreenSubcomponent.
   */
  private static final class LocationPermissionDeviceSettingsSetupScreenFactory implements VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen.LocationPermissionDeviceSettingsSetupScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private LocationPermissionDeviceSettingsSetupScreenFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen.LocationPermissionDeviceSettingsSetupScreenSubcomponent create(
        LocationPermissionDeviceSettingsSetupScreen instance) {
      // A null screen is rejected before the parent is touched, so a failed call leaves no trace
      // in the component.
      Preconditions.checkNotNull(instance);
      return new LocationPermissionDeviceSettingsSetupScreenSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the location permission setup screen; a fresh subcomponent per screen object, each
   * sharing this component.
   */
  private static final class LocationPermissionSetupScreenSubcomponentFactory implements VpnUiFragmentModule_ContributeLocationPermissionSetupScreen.LocationPermissionSetupScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private LocationPermissionSetupScreenSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeLocationPermissionSetupScreen.LocationPermissionSetupScreenSubcomponent create(
        LocationPermissionSetupScreen instance) {
      Preconditions.checkNotNull(instance);
      return new LocationPermissionSetupScreenSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the protect-me settings screen, registered under the module entry named
   * ContributeVpnSettingProtectMeFragment.
   */
  private static final class VpnProtectMeSettingFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment.VpnProtectMeSettingFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnProtectMeSettingFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment.VpnProtectMeSettingFragmentSubcomponent create(
        VpnProtectMeSettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VpnProtectMeSettingFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the VPN notification settings screen; its module entry is
   * ContributeVpnNotificationFragment.
   */
  private static final class VpnNotificationSettingFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnNotificationFragment.VpnNotificationSettingFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnNotificationSettingFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnNotificationFragment.VpnNotificationSettingFragmentSubcomponent create(
        VpnNotificationSettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VpnNotificationSettingFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the VPN settings screen. Each settings screen object gets its own subcomponent;
   * none is reused across instances.
   */
  private static final class VpnSettingsFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnSettingsFragment.VpnSettingsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnSettingsFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnSettingsFragment.VpnSettingsFragmentSubcomponent create(
        VpnSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VpnSettingsFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the VPN location info sheet.
   */
  private static final class VPNLocationInfoSheetSubcomponentFactory implements VpnUiFragmentModule_ContributeVPNLocationInfoSheet.VPNLocationInfoSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VPNLocationInfoSheetSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVPNLocationInfoSheet.VPNLocationInfoSheetSubcomponent create(
        VPNLocationInfoSheet instance) {
      Preconditions.checkNotNull(instance);
      return new VPNLocationInfoSheetSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the VPN protect-features sheet.
   */
  private static final class VpnProtectFeaturesSheetSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet.VpnProtectFeaturesSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnProtectFeaturesSheetSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet.VpnProtectFeaturesSheetSubcomponent create(
        VpnProtectFeaturesSheet instance) {
      Preconditions.checkNotNull(instance);
      return new VpnProtectFeaturesSheetSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the VPN settings bottom sheet, which is a different type from VpnSettingsFragment
   * handled above; each has its own subcomponent and its own factory.
   */
  private static final class VpnSettingsBottomSheetSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnSettingsBottomSheet.VpnSettingsBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnSettingsBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnSettingsBottomSheet.VpnSettingsBottomSheetSubcomponent create(
        VpnSettingsBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new VpnSettingsBottomSheetSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the screen shown from the unsafe Wi-Fi package, SuggestDisconnectFragment.
   */
  private static final class SuggestDisconnectFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeSuggestDisconnectFragment.SuggestDisconnectFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private SuggestDisconnectFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeSuggestDisconnectFragment.SuggestDisconnectFragmentSubcomponent create(
        SuggestDisconnectFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SuggestDisconnectFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the final step of VPN setup.
   */
  private static final class VpnSetupSuccessScreenSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnSetupSuccessScreen.VpnSetupSuccessScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnSetupSuccessScreenSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnSetupSuccessScreen.VpnSetupSuccessScreenSubcomponent create(
        VpnSetupSuccessScreen instance) {
      Preconditions.checkNotNull(instance);
      return new VpnSetupSuccessScreenSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the VPN overview screen from the home package.
   */
  private static final class VpnOverViewScreenSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnOverViewScreen.VpnOverViewScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnOverViewScreenSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnOverViewScreen.VpnOverViewScreenSubcomponent create(
        VpnOverViewScreen instance) {
      Preconditions.checkNotNull(instance);
      return new VpnOverViewScreenSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Another factory whose name omits "Subcomponent"; it implements the Factory of
   * VpnSetupDataDisclosureSubcomponent and returns VpnSetupDataDisclosureSubcomponentImpl.
   */
  private static final class VpnSetupDataDisclosureFactory implements VpnUiFragmentModule_ContributeVpnSetupDataDisclosure.VpnSetupDataDisclosureSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnSetupDataDisclosureFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnSetupDataDisclosure.VpnSetupDataDisclosureSubcomponent create(
        VpnSetupDataDisclosure instance) {
      Preconditions.checkNotNull(instance);
      return new VpnSetupDataDisclosureSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the VPN setup progress screen.
   */
  private static final class VpnSetupProgressScreenSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnSetupProgressScreen.VpnSetupProgressScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnSetupProgressScreenSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnSetupProgressScreen.VpnSetupProgressScreenSubcomponent create(
        VpnSetupProgressScreen instance) {
      Preconditions.checkNotNull(instance);
      return new VpnSetupProgressScreenSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the VPN system permission screen in the setup flow.
   */
  private static final class VpnSystemPermissionScreenSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnSystemPermissionScreen.VpnSystemPermissionScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnSystemPermissionScreenSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnSystemPermissionScreen.VpnSystemPermissionScreenSubcomponent create(
        VpnSystemPermissionScreen instance) {
      Preconditions.checkNotNull(instance);
      return new VpnSystemPermissionScreenSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for VpnInfoFragment. Its module entry is named ContributeVpnLearnMore, so searching by
   * fragment name alone will not find the module entry.
   */
  private static final class VpnInfoFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnLearnMore.VpnInfoFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnInfoFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnLearnMore.VpnInfoFragmentSubcomponent create(
        VpnInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VpnInfoFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the VPN setup landing screen.
   */
  private static final class VpnSetupLandingScreenSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnSetupLandingScreen.VpnSetupLandingScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VpnSetupLandingScreenSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VpnUiFragmentModule_ContributeVpnSetupLandingScreen.VpnSetupLandingScreenSubcomponent create(
        VpnSetupLandingScreen instance) {
      Preconditions.checkNotNull(instance);
      return new VpnSetupLandingScreenSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * First of three factories that take a service rather than a screen: VSMService here, then
   * WifiService and VPNService. They follow the same rules as the screen factories: non-null
   * instance, new subcomponent per call, shared parent.
   */
  private static final class VSMServiceSubcomponentFactory implements VSMServiceModule_ContributeVSMService.VSMServiceSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VSMServiceSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VSMServiceModule_ContributeVSMService.VSMServiceSubcomponent create(VSMService instance) {
      // A null service is rejected before any subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new VSMServiceSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for WifiService. It implements the Factory from
   * WiFiServiceModule_ContributeVpnService; the module entry name and the service type differ, so
   * both names are needed to trace this binding.
   */
  private static final class WifiServiceSubcomponentFactory implements WiFiServiceModule_ContributeVpnService.WifiServiceSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private WifiServiceSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WiFiServiceModule_ContributeVpnService.WifiServiceSubcomponent create(WifiService instance) {
      Preconditions.checkNotNull(instance);
      return new WifiServiceSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for VPNService, declared through ServiceModule_ContributeVpnService in the VPN
   * package.
   */
  private static final class VPNServiceSubcomponentFactory implements ServiceModule_ContributeVpnService.VPNServiceSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private VPNServiceSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceModule_ContributeVpnService.VPNServiceSubcomponent create(VPNService instance) {
      // Same null rule as the other service factories.
      Preconditions.checkNotNull(instance);
      return new VPNServiceSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Start of the credit-monitoring factories, all declared through CMFragmentModule entries. They
   * share this component with the VPN factories above, so anything bound here is visible to both
   * groups.
   */
  private static final class ReportCreditBottomSheetSubcomponentFactory implements CMFragmentModule_ContributeReportCreditBottomSheet.ReportCreditBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private ReportCreditBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeReportCreditBottomSheet.ReportCreditBottomSheetSubcomponent create(
        ReportCreditBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new ReportCreditBottomSheetSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the account detail screen of the report summary.
   */
  private static final class ReportSummaryAccountDetailFragmentSubcomponentFactory implements CMFragmentModule_ContributeReportSummaryAccountDetailFragment.ReportSummaryAccountDetailFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private ReportSummaryAccountDetailFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeReportSummaryAccountDetailFragment.ReportSummaryAccountDetailFragmentSubcomponent create(
        ReportSummaryAccountDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportSummaryAccountDetailFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the inquiry detail screen; ReportSummaryInquiriesListFragment further down has its
   * own separate factory.
   */
  private static final class ReportSummaryInquiriesDetailsFragmentSubcomponentFactory implements CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment.ReportSummaryInquiriesDetailsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private ReportSummaryInquiriesDetailsFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment.ReportSummaryInquiriesDetailsFragmentSubcomponent create(
        ReportSummaryInquiriesDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportSummaryInquiriesDetailsFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the accounts list screen of the report summary.
   */
  private static final class ReportSummaryAccountsFragmentSubcomponentFactory implements CMFragmentModule_ContributeReportSummaryAccountsFragment.ReportSummaryAccountsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private ReportSummaryAccountsFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeReportSummaryAccountsFragment.ReportSummaryAccountsFragmentSubcomponent create(
        ReportSummaryAccountsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportSummaryAccountsFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the public records detail screen; the list screen has its own factory below.
   */
  private static final class PublicRecordsDetailFragmentSubcomponentFactory implements CMFragmentModule_ContributePublicRecordsDetailFragment.PublicRecordsDetailFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private PublicRecordsDetailFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributePublicRecordsDetailFragment.PublicRecordsDetailFragmentSubcomponent create(
        PublicRecordsDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PublicRecordsDetailFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the inquiries list screen.
   */
  private static final class ReportSummaryInquiriesListFragmentSubcomponentFactory implements CMFragmentModule_ContributeReportSummaryInquiriesListFragment.ReportSummaryInquiriesListFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private ReportSummaryInquiriesListFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeReportSummaryInquiriesListFragment.ReportSummaryInquiriesListFragmentSubcomponent create(
        ReportSummaryInquiriesListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportSummaryInquiriesListFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the public records list screen of the report summary.
   */
  private static final class ReportSummaryPublicRecordsFragmentSubcomponentFactory implements CMFragmentModule_ContributeReportSummaryPublicRecordsFragment.ReportSummaryPublicRecordsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private ReportSummaryPublicRecordsFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeReportSummaryPublicRecordsFragment.ReportSummaryPublicRecordsFragmentSubcomponent create(
        ReportSummaryPublicRecordsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportSummaryPublicRecordsFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for a pager item of the credit report. Each item object gets its own subcomponent, so
   * several items in view means several live subcomponents, all sharing one parent.
   */
  private static final class CreditReportPagerItemFragmentSubcomponentFactory implements CMFragmentModule_ContributeCreditReportPagerItemFragment.CreditReportPagerItemFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private CreditReportPagerItemFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeCreditReportPagerItemFragment.CreditReportPagerItemFragmentSubcomponent create(
        CreditReportPagerItemFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CreditReportPagerItemFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the personal info screen of the report summary.
   */
  private static final class ReportSummaryPersonalInfoFragmentSubcomponentFactory implements CMFragmentModule_ContributeReportSummaryPersonalInfoFragment.ReportSummaryPersonalInfoFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private ReportSummaryPersonalInfoFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeReportSummaryPersonalInfoFragment.ReportSummaryPersonalInfoFragmentSubcomponent create(
        ReportSummaryPersonalInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportSummaryPersonalInfoFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Factory for the FAQ screen of the report summary.
   */
  private static final class ReportSummaryFaqFragmentSubcomponentFactory implements CMFragmentModule_ContributeReportSummaryFaqFragment.ReportSummaryFaqFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private ReportSummaryFaqFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeReportSummaryFaqFragment.ReportSummaryFaqFragmentSubcomponent create(
        ReportSummaryFaqFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportSummaryFaqFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Last factory, and a fourth whose name omits "Subcomponent"; it implements the Factory of
   * CreditMonitoringLearnMoreBottomSheetSubcomponent.
   */
  private static final class CreditMonitoringLearnMoreBottomSheetFactory implements CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet.CreditMonitoringLearnMoreBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    private CreditMonitoringLearnMoreBottomSheetFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet.CreditMonitoringLearnMoreBottomSheetSubcomponent create(
        CreditMonitoringLearnMoreBottomSheet instance) {
      // A null sheet fails here, as in every other create method of this class.
      Preconditions.checkNotNull(instance);
      return new CreditMonitoringLearnMoreBottomSheetSubcomponentImpl(appComponent, instance);
    }
  }

}
