/*
 * Fills eight fields of VZWBaseActivity, three of them through setters belonging to
 * DaggerAppCompatActivity_MembersInjector and BaseActivity_MembersInjector, and the other five
 * through this class's own setters. The constructor or create stores all eight providers.
 * injectMembers pulls one value from each and writes it. The other injectors' fields are set
 * first, so the android injector and background initializer are already in place by the time the
 * partner state manager and the later fields are written.
 */
package com.zenrivio.vzwmms.activity;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.ui.framework.BaseActivity_MembersInjector;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZWBaseActivity_MembersInjector implements MembersInjector<VZWBaseActivity> {
  /**
   * Feeds the androidInjector value that DaggerAppCompatActivity_MembersInjector sets, not a field
   * written by this class's own setters.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  /**
   * Supplies mViewModelFactory, the factory type that androidx ViewModelProvider takes for
   * creating view models.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * All eight parameter types differ, so a reordered argument list is a compile error rather than
   * a silent mix-up; create forwards the same list unchanged.
   */
  public VZWBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<VZWBaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new VZWBaseActivity_MembersInjector(androidInjectorProvider, appLocalStateManagerProvider, backgroundInitializerProvider, partnerAppStateManagerProvider, viewModelFactoryProvider, commonPhoneUtilsProvider, moduleStateManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(VZWBaseActivity instance) {
    // get is called on each provider only here, once per injectMembers call; building the injector
    // resolves nothing.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The provider named appLocalStateManagerProvider feeds a setter named
    // injectAppStateLocalManager; the names differ, but the types match.
    BaseActivity_MembersInjector.injectAppStateLocalManager(instance, appLocalStateManagerProvider.get());
    BaseActivity_MembersInjector.injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    injectPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    // Worked case: if moduleStateManagerProvider.get throws here, the first five values are
    // already written, while mModuleStateManager and mLedgerManager keep their earlier values,
    // leaving the activity only partly filled.
    injectMModuleStateManager(instance, moduleStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  /**
   * Each annotation string gives the fully qualified field its setter writes; keep these in step
   * with the field names.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.activity.VZWBaseActivity.partnerAppStateManager")
  public static void injectPartnerAppStateManager(VZWBaseActivity instance,
      PartnerAppStateManager partnerAppStateManager) {
    instance.partnerAppStateManager = partnerAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.activity.VZWBaseActivity.mViewModelFactory")
  public static void injectMViewModelFactory(VZWBaseActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Every setter here is a bare field write with no null check, so a null from a provider lands
    // in the field as it is.
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.activity.VZWBaseActivity.mCommonPhoneUtils")
  public static void injectMCommonPhoneUtils(VZWBaseActivity instance,
      CommonPhoneUtils mCommonPhoneUtils) {
    instance.mCommonPhoneUtils = mCommonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.activity.VZWBaseActivity.mModuleStateManager")
  public static void injectMModuleStateManager(VZWBaseActivity instance,
      ModuleStateManager mModuleStateManager) {
    instance.mModuleStateManager = mModuleStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.activity.VZWBaseActivity.mLedgerManager")
  public static void injectMLedgerManager(VZWBaseActivity instance, LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
