/*
 * Sets the two fields that BaseAddOrEditItemBottomSheet declares for injection, a
 * ViewModelProvider.Factory and a CommonPhoneUtils. Each injectMembers call takes one value from
 * each provider and writes it through a public static setter.
 * AddOrEditLocationBottomSheet_MembersInjector calls the same setters for its subclass. The
 * setters assign the field directly with no null check, so a null from a provider is stored as it
 * is.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseAddOrEditItemBottomSheet_MembersInjector implements MembersInjector<BaseAddOrEditItemBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public BaseAddOrEditItemBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<BaseAddOrEditItemBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    // The providers are stored but not read here; each get happens inside injectMembers.
    return new BaseAddOrEditItemBottomSheet_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(BaseAddOrEditItemBottomSheet instance) {
    // The factory is set before the phone utils, and neither setter depends on the other.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.BaseAddOrEditItemBottomSheet.mViewModelFactory")
  public static void injectMViewModelFactory(BaseAddOrEditItemBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // A direct field write, so the field must be visible from this package.
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.BaseAddOrEditItemBottomSheet.mCommonPhoneUtils")
  public static void injectMCommonPhoneUtils(BaseAddOrEditItemBottomSheet instance,
      CommonPhoneUtils mCommonPhoneUtils) {
    instance.mCommonPhoneUtils = mCommonPhoneUtils;
  }
}
