/*
 * Supplies VaultDatabase objects to Dagger from four dependencies: an Android Context, a
 * PreferenceManager, a Log and a VaultDatabase.OnDataBaseUpgrade. The constructor only stores the
 * four providers; get() resolves them, and newInstance passes the values to the VaultDatabase
 * constructor in that fixed order.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VaultDatabase_Factory implements Factory<VaultDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Log> logProvider;

  /**
   * Typed as the nested OnDataBaseUpgrade type of VaultDatabase, so the upgrade behaviour is
   * whatever the graph binds for that type.
   */
  private final Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider;

  public VaultDatabase_Factory(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider,
      Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.logProvider = logProvider;
    this.onDataBaseUpgradeProvider = onDataBaseUpgradeProvider;
  }

  @Override
  public VaultDatabase get() {
    // Resolves all four providers left to right on each call and builds a new VaultDatabase; this
    // class keeps no instance itself.
    return newInstance(contextProvider.get(), preferenceManagerProvider.get(), logProvider.get(), onDataBaseUpgradeProvider.get());
  }

  public static VaultDatabase_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider,
      Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider) {
    return new VaultDatabase_Factory(contextProvider, preferenceManagerProvider, logProvider, onDataBaseUpgradeProvider);
  }

  /**
   * Argument order here mirrors the VaultDatabase constructor, and get() relies on it.
   */
  public static VaultDatabase newInstance(Context context, PreferenceManager preferenceManager,
      Log log, VaultDatabase.OnDataBaseUpgrade onDataBaseUpgrade) {
    return new VaultDatabase(context, preferenceManager, log, onDataBaseUpgrade);
  }
}
