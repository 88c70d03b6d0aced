/*
 * Builds LockedFolderActivity objects in two steps. First it calls a no-argument constructor, then
 * it sets four fields (log, document scanner, feature manager and security provider checker)
 * through the static setters of LockedFolderActivity_MembersInjector. Each dependency is held as a
 * Provider and resolved only inside get(). Every get() returns a new activity with freshly
 * resolved dependencies.
 */
package com.minonia.verizon.lockedfolder.view;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner;
import com.minonia.verizon.lockedfolder.SecurityProviderChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LockedFolderActivity_Factory implements Factory<LockedFolderActivity> {
  private final Provider<Log> logProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<SecurityProviderChecker> securityProviderCheckerProvider;

  public LockedFolderActivity_Factory(Provider<Log> logProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SecurityProviderChecker> securityProviderCheckerProvider) {
    this.logProvider = logProvider;
    this.documentScannerProvider = documentScannerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.securityProviderCheckerProvider = securityProviderCheckerProvider;
  }

  @Override
  public LockedFolderActivity get() {
    // At this point all four injected fields are still unset. Code running in the activity's
    // constructor therefore cannot rely on them.
    LockedFolderActivity instance = newInstance();
    // If any provider below throws, the partly injected instance is never returned.
    LockedFolderActivity_MembersInjector.injectLog(instance, logProvider.get());
    LockedFolderActivity_MembersInjector.injectDocumentScanner(instance, documentScannerProvider.get());
    LockedFolderActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    // Fields are set in the same order as LockedFolderActivity_MembersInjector.injectMembers, so
    // both paths leave the activity in the same state.
    LockedFolderActivity_MembersInjector.injectSecurityProviderChecker(instance, securityProviderCheckerProvider.get());
    return instance;
  }

  public static LockedFolderActivity_Factory create(Provider<Log> logProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SecurityProviderChecker> securityProviderCheckerProvider) {
    return new LockedFolderActivity_Factory(logProvider, documentScannerProvider, featureManagerProvider, securityProviderCheckerProvider);
  }

  // Returns a bare activity. Callers using this directly must populate the four fields themselves,
  // for example through LockedFolderActivity_MembersInjector.
  public static LockedFolderActivity newInstance() {
    return new LockedFolderActivity();
  }
}
