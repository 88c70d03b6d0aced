/*
 * Assigns LockedFolderActivity's four dependency fields after the object already exists. This
 * happens either all at once through injectMembers or one at a time through the static inject
 * methods. injectMembers resolves each provider and delegates to the matching static setter, so
 * the same assignment code serves both this injector and LockedFolderActivity_Factory. Because the
 * fields are written directly from this class, they cannot be private in the activity.
 */
package com.minonia.verizon.lockedfolder.view;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner;
import com.minonia.verizon.lockedfolder.SecurityProviderChecker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LockedFolderActivity_MembersInjector implements MembersInjector<LockedFolderActivity> {
  // Each Provider field pairs with one static setter below, and injectMembers reads all four on
  // every call.
  private final Provider<Log> logProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<SecurityProviderChecker> securityProviderCheckerProvider;

  public LockedFolderActivity_MembersInjector(Provider<Log> logProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SecurityProviderChecker> securityProviderCheckerProvider) {
    this.logProvider = logProvider;
    this.documentScannerProvider = documentScannerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.securityProviderCheckerProvider = securityProviderCheckerProvider;
  }

  // Returns the injector under the MembersInjector interface, so callers depend only on
  // injectMembers.
  public static MembersInjector<LockedFolderActivity> create(Provider<Log> logProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SecurityProviderChecker> securityProviderCheckerProvider) {
    return new LockedFolderActivity_MembersInjector(logProvider, documentScannerProvider, featureManagerProvider, securityProviderCheckerProvider);
  }

  @Override
  public void injectMembers(LockedFolderActivity instance) {
    injectLog(instance, logProvider.get());
    injectDocumentScanner(instance, documentScannerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectSecurityProviderChecker(instance, securityProviderCheckerProvider.get());
  }

  // InjectedFieldSignature names the exact field this setter writes, linking the static method to
  // LockedFolderActivity.log.
  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderActivity.log")
  public static void injectLog(LockedFolderActivity instance, Log log) {
    // Plain field assignment: no null check is made, so a null argument is stored as is.
    instance.log = log;
  }

  // Writes the documentScanner field. Like the other setters, it can also be called on its own to
  // replace a single dependency.
  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderActivity.documentScanner")
  public static void injectDocumentScanner(LockedFolderActivity instance,
      DocumentScanner documentScanner) {
    instance.documentScanner = documentScanner;
  }

  // Writes the featureManager field; the annotation ties this setter to
  // LockedFolderActivity.featureManager.
  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderActivity.featureManager")
  public static void injectFeatureManager(LockedFolderActivity instance,
      CloudAppFeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  // Writes the securityProviderChecker field. It runs last in injectMembers, so it is the final
  // field set on a fully injected activity.
  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.LockedFolderActivity.securityProviderChecker")
  public static void injectSecurityProviderChecker(LockedFolderActivity instance,
      SecurityProviderChecker securityProviderChecker) {
    instance.securityProviderChecker = securityProviderChecker;
  }
}
