/*
 * Injects a BaseActivity in three steps. The DispatchingAndroidInjector goes in first, through
 * DaggerAppCompatActivity's injector because that field belongs to the superclass. Then
 * appStateLocalManager and mBackgroundInitializer are set through this class's own static setters.
 * Each value is fetched from its provider at injection time.
 */
package com.android.mcafee.ui.framework;

import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  // Supplies the DispatchingAndroidInjector field inherited from DaggerAppCompatActivity;
  // dagger.android uses it to inject fragments attached to this activity.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.backgroundInitializerProvider = backgroundInitializerProvider;
  }

  // Returns the injector typed as MembersInjector<BaseActivity>; no provider is called until
  // injectMembers runs.
  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, appLocalStateManagerProvider, backgroundInitializerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The superclass field is set first, through the superclass's own injector, so inherited
    // members are filled before the subclass's, following the class hierarchy.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAppStateLocalManager(instance, appLocalStateManagerProvider.get());
    injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.BaseActivity.appStateLocalManager")
  public static void injectAppStateLocalManager(BaseActivity instance,
      AppLocalStateManager appStateLocalManager) {
    instance.appStateLocalManager = appStateLocalManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.BaseActivity.mBackgroundInitializer")
  public static void injectMBackgroundInitializer(BaseActivity instance,
      BackgroundInitializer mBackgroundInitializer) {
    // Writes the field directly with no null check.
    instance.mBackgroundInitializer = mBackgroundInitializer;
  }
}
