/*
 * Fills the two injected fields of ExploreNewFeaturesFragment, a ViewModelProvider.Factory and a
 * CommonPhoneUtils, from providers captured at construction. injectMembers takes one value from
 * each provider in turn and hands it to a static setter that writes the field directly. The
 * setters can also be called on their own, and create is a static alternative to the constructor.
 */
package com.android.mcafee.ui.new_features;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExploreNewFeaturesFragment_MembersInjector implements MembersInjector<ExploreNewFeaturesFragment> {
  // Source of the factory the fragment uses to obtain its ViewModels.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public ExploreNewFeaturesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<ExploreNewFeaturesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new ExploreNewFeaturesFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  // Every call asks each provider again, so whether two fragments share an instance depends on how
  // the provider is scoped.
  @Override
  public void injectMembers(ExploreNewFeaturesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  /**
   * Injects the viewModelFactory for the Fragment.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment.viewModelFactory")
  public static void injectViewModelFactory(ExploreNewFeaturesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // The annotation names the exact target field, so the field must stay reachable from this
  // package under that name.
  @InjectedFieldSignature("com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(ExploreNewFeaturesFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    // A plain field write, with no check of the argument.
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
