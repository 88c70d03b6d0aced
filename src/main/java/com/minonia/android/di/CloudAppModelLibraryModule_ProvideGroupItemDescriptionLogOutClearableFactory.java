/*
 * Supplies a LogOutClearable on request. It takes a GroupItemDescriptionLogOutClearable from its
 * provider, hands it to CloudAppModelLibraryModule.provideGroupItemDescriptionLogOutClearable, and
 * returns the result after a null check. The binding carries no scope, so every get() call asks
 * the provider and the module again.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.GroupItemDescriptionLogOutClearable;
import com.minonia.android.features.logout.LogOutClearable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideGroupItemDescriptionLogOutClearableFactory implements Factory<LogOutClearable> {
  /**
   * Module instance whose provide method builds the result; it is fixed at construction and shared
   * by every get() call.
   */
  private final CloudAppModelLibraryModule module;

  private final Provider<GroupItemDescriptionLogOutClearable> groupItemDescriptionLogOutClearableProvider;

  public CloudAppModelLibraryModule_ProvideGroupItemDescriptionLogOutClearableFactory(
      CloudAppModelLibraryModule module,
      Provider<GroupItemDescriptionLogOutClearable> groupItemDescriptionLogOutClearableProvider) {
    this.module = module;
    this.groupItemDescriptionLogOutClearableProvider = groupItemDescriptionLogOutClearableProvider;
  }

  @Override
  public LogOutClearable get() {
    // The dependency is fetched first, so any failure in its provider surfaces before the module
    // method runs.
    return provideGroupItemDescriptionLogOutClearable(module, groupItemDescriptionLogOutClearableProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideGroupItemDescriptionLogOutClearableFactory create(
      CloudAppModelLibraryModule module,
      Provider<GroupItemDescriptionLogOutClearable> groupItemDescriptionLogOutClearableProvider) {
    return new CloudAppModelLibraryModule_ProvideGroupItemDescriptionLogOutClearableFactory(module, groupItemDescriptionLogOutClearableProvider);
  }

  public static LogOutClearable provideGroupItemDescriptionLogOutClearable(
      CloudAppModelLibraryModule instance, GroupItemDescriptionLogOutClearable descriptionLogOutClearable) {
    // A null return from the module is rejected here with a NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupItemDescriptionLogOutClearable(descriptionLogOutClearable));
  }
}
