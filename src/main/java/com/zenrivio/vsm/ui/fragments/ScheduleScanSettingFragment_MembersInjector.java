/*
 * Injects a ScheduleScanSettingFragment with its viewModelFactory and mSchedulerScanManager.
 * Providers come in through the constructor or create and live in final fields. A call to
 * injectMembers takes one value from each provider in declaration order and assigns it through a
 * static setter.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ScheduleScanSettingFragment_MembersInjector implements MembersInjector<ScheduleScanSettingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Read only inside injectMembers, once per injected fragment; the injector itself holds no other
   * state.
   */
  private final Provider<SchedulerScanManager> schedulerScanManagerProvider;

  public ScheduleScanSettingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerScanManagerProvider = schedulerScanManagerProvider;
  }

  public static MembersInjector<ScheduleScanSettingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerScanManager> schedulerScanManagerProvider) {
    return new ScheduleScanSettingFragment_MembersInjector(viewModelFactoryProvider, schedulerScanManagerProvider);
  }

  @Override
  public void injectMembers(ScheduleScanSettingFragment instance) {
    // The order matters only when a get fails. In that case the factory may already be set while
    // mSchedulerScanManager is left untouched, so the fragment can be half filled.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMSchedulerScanManager(instance, schedulerScanManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ScheduleScanSettingFragment.viewModelFactory")
  public static void injectViewModelFactory(ScheduleScanSettingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the field directly, without checking the argument, so whatever the caller passes, null
   * included, becomes the fragment's scheduler manager.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ScheduleScanSettingFragment.mSchedulerScanManager")
  public static void injectMSchedulerScanManager(ScheduleScanSettingFragment instance,
      SchedulerScanManager mSchedulerScanManager) {
    instance.mSchedulerScanManager = mSchedulerScanManager;
  }
}
