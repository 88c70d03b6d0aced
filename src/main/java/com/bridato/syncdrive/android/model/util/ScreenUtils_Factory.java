/*
 * Builds ScreenUtils objects for Dagger from two providers, one for Resources and one for
 * WindowManager. Both get() and newInstance call the ScreenUtils constructor directly, so this
 * factory keeps no instance of its own and returns a new object on every call.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.res.Resources;
import android.view.WindowManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata()
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScreenUtils_Factory implements Factory<ScreenUtils> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<WindowManager> wmProvider;

  public ScreenUtils_Factory(Provider<Resources> resourcesProvider, Provider<WindowManager> wmProvider) {
    this.resourcesProvider = resourcesProvider;
    this.wmProvider = wmProvider;
  }

  @Override
  public ScreenUtils get() {
    // Resources is fetched before WindowManager, in the order of the ScreenUtils constructor's
    // parameters.
    return newInstance(resourcesProvider.get(), wmProvider.get());
  }

  public static ScreenUtils_Factory create(Provider<Resources> resourcesProvider, Provider<WindowManager> wmProvider) {
    return new ScreenUtils_Factory(resourcesProvider, wmProvider);
  }

  public static ScreenUtils newInstance(Resources resources, WindowManager wm) {
    return new ScreenUtils(resources, wm);
  }
}
