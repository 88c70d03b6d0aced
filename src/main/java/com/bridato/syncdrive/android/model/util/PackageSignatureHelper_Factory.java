/*
 * Builds PackageSignatureHelper objects for Dagger from a Context provider and a Log provider.
 * get() draws a value from each provider and hands them to newInstance in constructor order. The
 * factory keeps no instance of its own, so each get() returns a new helper whose signature cache
 * starts empty.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PackageSignatureHelper_Factory implements Factory<PackageSignatureHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public PackageSignatureHelper_Factory(
      Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PackageSignatureHelper get() {
    // Context comes first and Log second, matching the helper's constructor.
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static PackageSignatureHelper_Factory create(
      Provider<Context> contextProvider, Provider<Log> logProvider) {
    return new PackageSignatureHelper_Factory(contextProvider, logProvider);
  }

  public static PackageSignatureHelper newInstance(Context context, Log log) {
    return new PackageSignatureHelper(context, log);
  }
}
