/*
 * Dagger factory for StateDao with no scope, so each get creates a new DAO over the
 * SharedPreferences the provider supplies. The Named qualifier metadata reflects the
 * @Named("analytics") constructor parameter, so the component must bind preferences under that
 * name for this provider.
 */
package com.bridato.syncdrive.android.model.analytics.termsandconditions.header;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class StateDao_Factory implements Factory<StateDao> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StateDao_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StateDao get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static StateDao_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StateDao_Factory(sharedPreferencesProvider);
  }

  public static StateDao newInstance(SharedPreferences sharedPreferences) {
    return new StateDao(sharedPreferences);
  }
}
