/*
 * Fills the injectable fields of an AddOrEditLocationBottomSheet from three providers. The
 * view-model factory and the phone utils are written through the static setters of
 * BaseAddOrEditItemBottomSheet_MembersInjector, which assign fields declared on that base sheet.
 * Only the config manager is assigned by a setter in this file. Each injectMembers call reads
 * every provider once, in the order factory, phone utils, config manager.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddOrEditLocationBottomSheet_MembersInjector implements MembersInjector<AddOrEditLocationBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public AddOrEditLocationBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<AddOrEditLocationBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ConfigManager> configManagerProvider) {
    // create only wraps the providers; nothing is fetched until injectMembers runs.
    return new AddOrEditLocationBottomSheet_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, configManagerProvider);
  }

  @Override
  public void injectMembers(AddOrEditLocationBottomSheet instance) {
    // The base injector's setters assign the inherited fields the same way they are assigned for
    // the base sheet.
    BaseAddOrEditItemBottomSheet_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddOrEditItemBottomSheet_MembersInjector.injectMCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMConfigManager(instance, configManagerProvider.get());
  }

  /**
   * Being public and static, this setter can be called without an injector instance; it assigns
   * the field with no null check.
   */
  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.AddOrEditLocationBottomSheet.mConfigManager")
  public static void injectMConfigManager(AddOrEditLocationBottomSheet instance,
      ConfigManager mConfigManager) {
    instance.mConfigManager = mConfigManager;
  }
}
