/*
 * Dagger factory that builds DialogFactory from providers for Log, Context and ToastFactory. get()
 * resolves all three providers and passes them to newInstance, which calls the injected
 * constructor. Each get() builds a new instance; singleton caching is left to the component that
 * wraps this factory.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.widget.ToastFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogFactory_Factory implements Factory<DialogFactory> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  public DialogFactory_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<ToastFactory> toastFactoryProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.toastFactoryProvider = toastFactoryProvider;
  }

  @Override
  public DialogFactory get() {
    // The dependencies are resolved in constructor order on every call.
    return newInstance(logProvider.get(), contextProvider.get(), toastFactoryProvider.get());
  }

  public static DialogFactory_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<ToastFactory> toastFactoryProvider) {
    return new DialogFactory_Factory(logProvider, contextProvider, toastFactoryProvider);
  }

  // Lets callers construct a DialogFactory directly from ready dependencies, without providers.
  public static DialogFactory newInstance(Log log, Context context, ToastFactory toastFactory) {
    return new DialogFactory(log, context, toastFactory);
  }
}
