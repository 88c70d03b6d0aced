/*
 * Supplies VzFileItemDecoratorComposable instances to Dagger, each built around a Converter. get()
 * resolves the Converter provider and delegates to newInstance, so both paths construct the object
 * in the same way.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper;

import com.minonia.android.util.Converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzFileItemDecoratorComposable_Factory implements Factory<VzFileItemDecoratorComposable> {
  private final Provider<Converter> converterProvider;

  public VzFileItemDecoratorComposable_Factory(Provider<Converter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public VzFileItemDecoratorComposable get() {
    // Nothing is cached here: every get() builds a fresh VzFileItemDecoratorComposable, while the
    // Converter it wraps is whatever the provider returns.
    return newInstance(converterProvider.get());
  }

  public static VzFileItemDecoratorComposable_Factory create(
      Provider<Converter> converterProvider) {
    return new VzFileItemDecoratorComposable_Factory(converterProvider);
  }

  public static VzFileItemDecoratorComposable newInstance(Converter converter) {
    return new VzFileItemDecoratorComposable(converter);
  }
}
