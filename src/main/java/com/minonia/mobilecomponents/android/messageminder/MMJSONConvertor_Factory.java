/*
 * Supplies MMJSONConvertor instances for Dagger injection: get() resolves the
 * StringToDateConverter provider and passes the result to the constructor, so each call builds a
 * new converter.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.util.StringToDateConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MMJSONConvertor_Factory implements Factory<MMJSONConvertor> {
  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  public MMJSONConvertor_Factory(Provider<StringToDateConverter> stringToDateConverterProvider) {
    this.stringToDateConverterProvider = stringToDateConverterProvider;
  }

  @Override
  public MMJSONConvertor get() {
    // Resolves the provider on every call, so each converter gets whatever that provider hands out
    // at that moment.
    return newInstance(stringToDateConverterProvider.get());
  }

  /**
   * create wraps a provider for later use; newInstance builds a converter straight from an
   * already-resolved dependency.
   */
  public static MMJSONConvertor_Factory create(
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    return new MMJSONConvertor_Factory(stringToDateConverterProvider);
  }

  public static MMJSONConvertor newInstance(StringToDateConverter stringToDateConverter) {
    return new MMJSONConvertor(stringToDateConverter);
  }
}
