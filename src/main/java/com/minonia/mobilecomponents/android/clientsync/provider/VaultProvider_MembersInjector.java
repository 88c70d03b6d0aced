/*
 * Fills the injectable fields of a VaultProvider instance from the fifteen Providers this injector
 * holds. injectMembers walks a fixed order and calls one static setter per field. Most setters
 * receive a value resolved with get() at that moment. Four fields (the private and secure vault
 * databases, the selection builder and the feature manager) receive the Provider itself, so those
 * objects are only obtained when VaultProvider later calls get() on them. The static setters can
 * also be called alone to set a single field, and create() builds the injector from the Providers.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.ContentResolver;
import android.content.UriMatcher;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VaultProvider_MembersInjector implements MembersInjector<VaultProvider> {
  /**
   * Resolved once per injectMembers call, and the VaultProvider keeps the plain VaultDatabase that
   * get() returned then.
   */
  private final Provider<VaultDatabase> vaultDatabaseProvider;

  /**
   * Handed over unresolved, so VaultProvider decides when, or whether, to call get() on it.
   */
  private final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  /**
   * Also passed through as a Provider, so no SecureVaultDataBase is obtained during injection.
   */
  private final Provider<SecureVaultDataBase> secureVaultDatabaseProvider;

  private final Provider<VaultContract> vaultContractProvider;

  /**
   * Like most fields here, get() is called during injection, so whatever this Provider returns at
   * that time is what the VaultProvider keeps.
   */
  private final Provider<UriMatcher> uriMatcherProvider;

  /**
   * Passed through as a Provider, so VaultProvider can call get() on each use; whether that yields
   * a fresh builder each time depends on how the Provider is bound.
   */
  private final Provider<SelectionBuilder> selectionBuilderProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<ThumbnailBuilderHelper> thumbnailBuilderHelperProvider;

  private final Provider<VaultContract.PrintFolder> printFolderProvider;

  private final Provider<VaultContract.Screenshot> screenshotProvider;

  private final Provider<VaultContract.ClientGenerated> clientGeneratedProvider;

  private final Provider<VaultContract.ScanPathAlbums> scanPathAlbumsProvider;

  private final Provider<VaultContract.RepositoryClientAttributes> repositoryClientAttributesProvider;

  /**
   * Deferred like the database Providers: the VaultProvider receives this Provider, not a
   * FeatureManager.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Resolved last in injectMembers, so a failure from an earlier get() leaves the log field unset.
   */
  private final Provider<Log> logProvider;

  /**
   * Only stores the Providers and resolves nothing, so building the injector never triggers
   * creation of any dependency.
   */
  public VaultProvider_MembersInjector(Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<SecureVaultDataBase> secureVaultDatabaseProvider,
      Provider<VaultContract> vaultContractProvider, Provider<UriMatcher> uriMatcherProvider,
      Provider<SelectionBuilder> selectionBuilderProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<ThumbnailBuilderHelper> thumbnailBuilderHelperProvider,
      Provider<VaultContract.PrintFolder> printFolderProvider,
      Provider<VaultContract.Screenshot> screenshotProvider,
      Provider<VaultContract.ClientGenerated> clientGeneratedProvider,
      Provider<VaultContract.ScanPathAlbums> scanPathAlbumsProvider,
      Provider<VaultContract.RepositoryClientAttributes> repositoryClientAttributesProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Log> logProvider) {
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
    this.secureVaultDatabaseProvider = secureVaultDatabaseProvider;
    this.vaultContractProvider = vaultContractProvider;
    this.uriMatcherProvider = uriMatcherProvider;
    this.selectionBuilderProvider = selectionBuilderProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.thumbnailBuilderHelperProvider = thumbnailBuilderHelperProvider;
    this.printFolderProvider = printFolderProvider;
    this.screenshotProvider = screenshotProvider;
    this.clientGeneratedProvider = clientGeneratedProvider;
    this.scanPathAlbumsProvider = scanPathAlbumsProvider;
    this.repositoryClientAttributesProvider = repositoryClientAttributesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.logProvider = logProvider;
  }

  /**
   * Static entry point that forwards the same fifteen Providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<VaultProvider> create(
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<SecureVaultDataBase> secureVaultDatabaseProvider,
      Provider<VaultContract> vaultContractProvider, Provider<UriMatcher> uriMatcherProvider,
      Provider<SelectionBuilder> selectionBuilderProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<ThumbnailBuilderHelper> thumbnailBuilderHelperProvider,
      Provider<VaultContract.PrintFolder> printFolderProvider,
      Provider<VaultContract.Screenshot> screenshotProvider,
      Provider<VaultContract.ClientGenerated> clientGeneratedProvider,
      Provider<VaultContract.ScanPathAlbums> scanPathAlbumsProvider,
      Provider<VaultContract.RepositoryClientAttributes> repositoryClientAttributesProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Log> logProvider) {
    return new VaultProvider_MembersInjector(vaultDatabaseProvider, privateVaultDatabaseProvider, secureVaultDatabaseProvider, vaultContractProvider, uriMatcherProvider, selectionBuilderProvider, contentResolverProvider, thumbnailBuilderHelperProvider, printFolderProvider, screenshotProvider, clientGeneratedProvider, scanPathAlbumsProvider, repositoryClientAttributesProvider, featureManagerProvider, logProvider);
  }

  /**
   * Each injectX setter writes straight into the named field of VaultProvider, so that field
   * cannot be private. The annotation records the fully qualified field the setter targets.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.clientGenerated")
  public static void injectClientGenerated(VaultProvider instance,
      VaultContract.ClientGenerated clientGenerated) {
    instance.clientGenerated = clientGenerated;
  }

  /**
   * Receives an already resolved ContentResolver, which is stored as given.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.contentResolver")
  public static void injectContentResolver(VaultProvider instance,
      ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }

  /**
   * Stores the Provider, not a FeatureManager, so this setter never creates one itself.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.featureManagerProvider")
  public static void injectFeatureManagerProvider(VaultProvider instance,
      Provider<FeatureManager> featureManagerProvider) {
    instance.featureManagerProvider = featureManagerProvider;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.log")
  public static void injectLog(VaultProvider instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.printFolder")
  public static void injectPrintFolder(VaultProvider instance,
      VaultContract.PrintFolder printFolder) {
    instance.printFolder = printFolder;
  }

  /**
   * Takes a Provider, which keeps resolution of the private database out of the injection step.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.privateVaultDatabaseProvider")
  public static void injectPrivateVaultDatabaseProvider(VaultProvider instance,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider) {
    instance.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.repositoryClientAttributes")
  public static void injectRepositoryClientAttributes(VaultProvider instance,
      VaultContract.RepositoryClientAttributes repositoryClientAttributes) {
    instance.repositoryClientAttributes = repositoryClientAttributes;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.scanPathAlbums")
  public static void injectScanPathAlbums(VaultProvider instance,
      VaultContract.ScanPathAlbums scanPathAlbums) {
    instance.scanPathAlbums = scanPathAlbums;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.screenshot")
  public static void injectScreenshot(VaultProvider instance, VaultContract.Screenshot screenshot) {
    instance.screenshot = screenshot;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.secureVaultDatabaseProvider")
  public static void injectSecureVaultDatabaseProvider(VaultProvider instance,
      Provider<SecureVaultDataBase> secureVaultDatabaseProvider) {
    instance.secureVaultDatabaseProvider = secureVaultDatabaseProvider;
  }

  /**
   * Takes the Provider, matching the Provider-typed field on VaultProvider.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.selectionBuilderProvider")
  public static void injectSelectionBuilderProvider(VaultProvider instance,
      Provider<SelectionBuilder> selectionBuilderProvider) {
    instance.selectionBuilderProvider = selectionBuilderProvider;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.thumbnailBuilderHelper")
  public static void injectThumbnailBuilderHelper(VaultProvider instance,
      ThumbnailBuilderHelper thumbnailBuilderHelper) {
    instance.thumbnailBuilderHelper = thumbnailBuilderHelper;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.uriMatcher")
  public static void injectUriMatcher(VaultProvider instance, UriMatcher uriMatcher) {
    instance.uriMatcher = uriMatcher;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.vaultContract")
  public static void injectVaultContract(VaultProvider instance, VaultContract vaultContract) {
    instance.vaultContract = vaultContract;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.vaultDatabase")
  public static void injectVaultDatabase(VaultProvider instance, VaultDatabase vaultDatabase) {
    instance.vaultDatabase = vaultDatabase;
  }

  /**
   * Sets fields in this fixed order. If a get() throws, the sequence stops: later fields stay
   * unset and earlier fields keep their values.
   */
  @Override
  public void injectMembers(VaultProvider instance) {
    // Resolved eagerly, unlike the private and secure databases on the next two lines, which are
    // injected as Providers.
    injectVaultDatabase(instance, vaultDatabaseProvider.get());
    injectPrivateVaultDatabaseProvider(instance, privateVaultDatabaseProvider);
    injectSecureVaultDatabaseProvider(instance, secureVaultDatabaseProvider);
    injectVaultContract(instance, vaultContractProvider.get());
    injectUriMatcher(instance, uriMatcherProvider.get());
    // No get() here, so the selection builder is not created during injection.
    injectSelectionBuilderProvider(instance, selectionBuilderProvider);
    injectContentResolver(instance, contentResolverProvider.get());
    injectThumbnailBuilderHelper(instance, thumbnailBuilderHelperProvider.get());
    injectPrintFolder(instance, printFolderProvider.get());
    injectScreenshot(instance, screenshotProvider.get());
    injectClientGenerated(instance, clientGeneratedProvider.get());
    injectScanPathAlbums(instance, scanPathAlbumsProvider.get());
    injectRepositoryClientAttributes(instance, repositoryClientAttributesProvider.get());
    // Passed through unresolved, like the two database Providers and the selection builder.
    injectFeatureManagerProvider(instance, featureManagerProvider);
    injectLog(instance, logProvider.get());
  }
}
