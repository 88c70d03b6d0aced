/*
 * Sets the mBackgroundInitializer field of a BaseApplication from a Provider of
 * BackgroundInitializer. injectMembers fetches one instance per call and passes it to the static
 * injectMBackgroundInitializer. BaseApplicationWithDagger_MembersInjector calls that same method,
 * so both injectors assign this field through it.
 */
package com.android.mcafee.app;

import com.android.mcafee.init.BackgroundInitializer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  public BaseApplication_MembersInjector(
      Provider<BackgroundInitializer> backgroundInitializerProvider) {
    this.backgroundInitializerProvider = backgroundInitializerProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<BackgroundInitializer> backgroundInitializerProvider) {
    return new BaseApplication_MembersInjector(backgroundInitializerProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.app.BaseApplication.mBackgroundInitializer")
  public static void injectMBackgroundInitializer(BaseApplication instance,
      BackgroundInitializer mBackgroundInitializer) {
    // Direct field write with no null check, so a null from the provider is stored unchanged.
    instance.mBackgroundInitializer = mBackgroundInitializer;
  }
}
