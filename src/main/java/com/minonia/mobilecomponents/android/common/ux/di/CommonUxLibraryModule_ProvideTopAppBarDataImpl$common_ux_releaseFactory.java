/*
 * Exposes the TopAppBarData interface binding. get takes a TopAppBarDataImpl from implProvider and
 * passes it to the module's provide method, which decides what object stands behind the interface.
 * create only stores the module and provider. The static method performs the module call and
 * rejects null. The binding is unscoped, so each get repeats both the provider lookup and the
 * module call.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarData;
import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarDataImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonUxLibraryModule_ProvideTopAppBarDataImpl$common_ux_releaseFactory implements Factory<TopAppBarData> {
  private final CommonUxLibraryModule module;

  private final Provider<TopAppBarDataImpl> implProvider;

  public CommonUxLibraryModule_ProvideTopAppBarDataImpl$common_ux_releaseFactory(
      CommonUxLibraryModule module, Provider<TopAppBarDataImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public TopAppBarData get() {
    return provideTopAppBarDataImpl$common_ux_release(module, implProvider.get());
  }

  public static CommonUxLibraryModule_ProvideTopAppBarDataImpl$common_ux_releaseFactory create(
      CommonUxLibraryModule module, Provider<TopAppBarDataImpl> implProvider) {
    return new CommonUxLibraryModule_ProvideTopAppBarDataImpl$common_ux_releaseFactory(module, implProvider);
  }

  public static TopAppBarData provideTopAppBarDataImpl$common_ux_release(
      CommonUxLibraryModule instance, TopAppBarDataImpl impl) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // TopAppBarData consumers never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideTopAppBarDataImpl$common_ux_release(impl));
  }
}
