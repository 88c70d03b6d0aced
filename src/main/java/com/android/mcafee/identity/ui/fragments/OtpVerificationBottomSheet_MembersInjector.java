/*
 * Supplies an existing OtpVerificationBottomSheet with a FlowStateManager, a
 * ViewModelProvider.Factory and an AppStateManager through Dagger's MembersInjector interface. The
 * constructor stores one Provider for each dependency. injectMembers reads each Provider once and
 * hands the values to static setters that write the fields, with the flow state manager set first
 * and the factory second.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OtpVerificationBottomSheet_MembersInjector implements MembersInjector<OtpVerificationBottomSheet> {
  /**
   * Final and assigned only in the constructor, so the source of each dependency cannot change for
   * this injector.
   */
  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public OtpVerificationBottomSheet_MembersInjector(
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<OtpVerificationBottomSheet> create(
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OtpVerificationBottomSheet_MembersInjector(flowStateManagerProvider, viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(OtpVerificationBottomSheet instance) {
    // The three get() calls run in this order, so an exception from a later Provider leaves the
    // earlier fields already written.
    injectFlowStateManager(instance, flowStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet.flowStateManager")
  public static void injectFlowStateManager(OtpVerificationBottomSheet instance,
      FlowStateManager flowStateManager) {
    instance.flowStateManager = flowStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(OtpVerificationBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The AppStateManager goes into a field named mStateManager, as the annotation records.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet.mStateManager")
  public static void injectMStateManager(OtpVerificationBottomSheet instance,
      AppStateManager mStateManager) {
    // Direct write with no null check on the value.
    instance.mStateManager = mStateManager;
  }
}
