/*
 * Injects the two fields of BaseApplicationWithDagger: mBackgroundInitializer, which it inherits
 * from BaseApplication, and its own androidInjector. injectMembers sets the inherited field first
 * by reusing BaseApplication_MembersInjector's static setter, then sets androidInjector. A single
 * call therefore covers the fields of both the parent and the subclass, taking one value from each
 * provider.
 */
package com.android.mcafee.app;

import com.android.mcafee.init.BackgroundInitializer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseApplicationWithDagger_MembersInjector implements MembersInjector<BaseApplicationWithDagger> {
  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  /**
   * Supplies the dagger.android DispatchingAndroidInjector, which routes injection requests for
   * objects to the injector registered for their class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseApplicationWithDagger_MembersInjector(
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<BaseApplicationWithDagger> create(
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseApplicationWithDagger_MembersInjector(backgroundInitializerProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseApplicationWithDagger instance) {
    // The parent's field goes through the parent injector's own static method rather than a
    // duplicate assignment, so mBackgroundInitializer is written in exactly one place for both
    // injectors.
    BaseApplication_MembersInjector.injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.app.BaseApplicationWithDagger.androidInjector")
  public static void injectAndroidInjector(BaseApplicationWithDagger instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
