/*
 * Supplies LockedFolderFeatureFlag objects by resolving four dependencies: debug properties, an
 * Android Context, system info and a logger. They are passed positionally to the class
 * constructor. The factory creates a new object on every get(). The Singleton scope recorded in
 * ScopeMetadata marks the binding as scoped, so any sharing of one instance is handled by the
 * Dagger component rather than here. create() builds the factory from providers, and newInstance()
 * constructs a flag directly from values.
 */
package com.minonia.verizon.lockedfolder.snc;

import android.content.Context;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope is only recorded as metadata; get() below still constructs a new object each time it
 * is called.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LockedFolderFeatureFlag_Factory implements Factory<LockedFolderFeatureFlag> {
  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<Log> logProvider;

  public LockedFolderFeatureFlag_Factory(Provider<DebugProperties> debugPropertiesProvider,
      Provider<Context> contextProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<Log> logProvider) {
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.contextProvider = contextProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.logProvider = logProvider;
  }

  @Override
  public LockedFolderFeatureFlag get() {
    // Each provider is queried once per call, in constructor-parameter order. A failure in any
    // provider's get() propagates before the flag is constructed.
    return newInstance(debugPropertiesProvider.get(), contextProvider.get(), androidSystemInfoProvider.get(), logProvider.get());
  }

  public static LockedFolderFeatureFlag_Factory create(
      Provider<DebugProperties> debugPropertiesProvider, Provider<Context> contextProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<Log> logProvider) {
    return new LockedFolderFeatureFlag_Factory(debugPropertiesProvider, contextProvider, androidSystemInfoProvider, logProvider);
  }

  // The argument order must match the LockedFolderFeatureFlag constructor. Each parameter has a
  // distinct type, so a mismatch fails to compile.
  public static LockedFolderFeatureFlag newInstance(DebugProperties debugProperties,
      Context context, AndroidSystemInfo androidSystemInfo, Log log) {
    return new LockedFolderFeatureFlag(debugProperties, context, androidSystemInfo, log);
  }
}
