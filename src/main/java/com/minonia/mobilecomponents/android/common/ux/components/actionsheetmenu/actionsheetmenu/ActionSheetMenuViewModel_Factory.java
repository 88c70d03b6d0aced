/*
 * Builds ActionSheetMenuViewModel objects for Dagger by taking an ActionSheetMenuHelper from a
 * stored provider and passing it to the view model's constructor; creation is unscoped.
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
public final class ActionSheetMenuViewModel_Factory implements Factory<ActionSheetMenuViewModel> {
  private final Provider<ActionSheetMenuHelper> actionSheetHelperProvider;

  public ActionSheetMenuViewModel_Factory(
      Provider<ActionSheetMenuHelper> actionSheetHelperProvider) {
    this.actionSheetHelperProvider = actionSheetHelperProvider;
  }

  @Override
  public ActionSheetMenuViewModel get() {
    // Each call looks up the helper afresh and wraps it in a new ActionSheetMenuViewModel; no view
    // model is kept between calls.
    return newInstance(actionSheetHelperProvider.get());
  }

  public static ActionSheetMenuViewModel_Factory create(
      Provider<ActionSheetMenuHelper> actionSheetHelperProvider) {
    return new ActionSheetMenuViewModel_Factory(actionSheetHelperProvider);
  }

  public static ActionSheetMenuViewModel newInstance(ActionSheetMenuHelper actionSheetHelper) {
    return new ActionSheetMenuViewModel(actionSheetHelper);
  }
}
