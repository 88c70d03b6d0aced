/*
 * Builds ActionSheetMenuLauncher objects for Dagger from an ActionSheetViewableCapability pulled
 * out of a stored provider. No scope is recorded, so each get() constructs a new launcher with
 * whatever capability the provider returns at that moment.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActionSheetMenuLauncher_Factory implements Factory<ActionSheetMenuLauncher> {
  /**
   * Not resolved until get() runs; the constructor and create() only keep the reference.
   */
  private final Provider<ActionSheetViewableCapability> actionSheetViewableCapabilityProvider;

  public ActionSheetMenuLauncher_Factory(
      Provider<ActionSheetViewableCapability> actionSheetViewableCapabilityProvider) {
    this.actionSheetViewableCapabilityProvider = actionSheetViewableCapabilityProvider;
  }

  @Override
  public ActionSheetMenuLauncher get() {
    // Resolves the capability on every call, so a new capability object reaches each launcher
    // unless the provider itself reuses one.
    return newInstance(actionSheetViewableCapabilityProvider.get());
  }

  public static ActionSheetMenuLauncher_Factory create(
      Provider<ActionSheetViewableCapability> actionSheetViewableCapabilityProvider) {
    return new ActionSheetMenuLauncher_Factory(actionSheetViewableCapabilityProvider);
  }

  public static ActionSheetMenuLauncher newInstance(
      ActionSheetViewableCapability actionSheetViewableCapability) {
    return new ActionSheetMenuLauncher(actionSheetViewableCapability);
  }
}
