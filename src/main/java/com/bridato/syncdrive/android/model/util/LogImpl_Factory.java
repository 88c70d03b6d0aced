/*
 * Supplies LogImpl objects for Dagger from three providers: thread utilities, the Android Context,
 * and the string bound under @Named("log_cat_prefix_tag"), which becomes LogImpl's prefix tag.
 * get() pulls one value from each provider in constructor order and passes them to newInstance.
 * Nothing is cached here, so each get() builds a new logger.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LogImpl_Factory implements Factory<LogImpl> {
  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<String> prefixTagProvider;

  public LogImpl_Factory(
      Provider<ThreadUtils> threadUtilsProvider,
      Provider<Context> contextProvider,
      Provider<String> prefixTagProvider) {
    this.threadUtilsProvider = threadUtilsProvider;
    this.contextProvider = contextProvider;
    this.prefixTagProvider = prefixTagProvider;
  }

  @Override
  public LogImpl get() {
    // The order must match LogImpl's constructor: thread utilities, context, then prefix tag.
    return newInstance(
        threadUtilsProvider.get(), contextProvider.get(), prefixTagProvider.get());
  }

  public static LogImpl_Factory create(
      Provider<ThreadUtils> threadUtilsProvider,
      Provider<Context> contextProvider,
      Provider<String> prefixTagProvider) {
    return new LogImpl_Factory(threadUtilsProvider, contextProvider, prefixTagProvider);
  }

  public static LogImpl newInstance(
      ThreadUtils threadUtils, Context context, String prefixTag) {
    return new LogImpl(threadUtils, context, prefixTag);
  }
}
