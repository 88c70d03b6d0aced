/*
 * Assembles CopyThenDeleteOperation instances from eleven injected providers. get resolves eight
 * of them right away. It hands the other three to the operation still wrapped: CopyFileAction,
 * SecureVaultDataBase and DvtConfigurable. Those objects are only obtained when the operation
 * itself calls get on them. create stores the providers, and newInstance invokes the constructor
 * with this mix of resolved values and providers, in constructor order.
 */
package com.minonia.android.features.privatefolder;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils;
import com.minonia.android.copy.CopyFileAction;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CopyThenDeleteOperation_Factory implements Factory<CopyThenDeleteOperation> {
  /**
   * Forwarded unresolved rather than unwrapped. Each get the operation makes on it may yield the
   * same or a different CopyFileAction, depending on how that type is bound.
   */
  private final Provider<CopyFileAction> copyFileActionProvider;

  private final Provider<CloudAppRemoteFileManager> remoteFileManagerProvider;

  private final Provider<CloudAppRepositoryManager> repositoryManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<BundleFactory> bundleFactoryProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  /**
   * Like the CopyFileAction provider, this is passed through as a provider. The vault database is
   * therefore not touched while the operation is being built.
   */
  private final Provider<SecureVaultDataBase> secureVaultDataBaseProvider;

  /**
   * Also handed over unresolved, so obtaining the DvtConfigurable is deferred to the operation.
   */
  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DescriptionItemUtils> descriptionItemUtilsProvider;

  private final Provider<LinkBuilder> linkBuilderProvider;

  public CopyThenDeleteOperation_Factory(Provider<CopyFileAction> copyFileActionProvider,
      Provider<CloudAppRemoteFileManager> remoteFileManagerProvider,
      Provider<CloudAppRepositoryManager> repositoryManagerProvider, Provider<Log> logProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DescriptionItemUtils> descriptionItemUtilsProvider,
      Provider<LinkBuilder> linkBuilderProvider) {
    this.copyFileActionProvider = copyFileActionProvider;
    this.remoteFileManagerProvider = remoteFileManagerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.logProvider = logProvider;
    this.bundleFactoryProvider = bundleFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.secureVaultDataBaseProvider = secureVaultDataBaseProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.descriptionItemUtilsProvider = descriptionItemUtilsProvider;
    this.linkBuilderProvider = linkBuilderProvider;
  }

  @Override
  public CopyThenDeleteOperation get() {
    // The split between unwrapped values and raw providers here must match the parameter types of
    // newInstance and the constructor. Failures inside the three deferred providers surface later,
    // inside the operation, not during this call. No instance is cached, so each call builds a new
    // operation.
    return newInstance(copyFileActionProvider, remoteFileManagerProvider.get(), repositoryManagerProvider.get(), logProvider.get(), bundleFactoryProvider.get(), apiConfigManagerProvider.get(), contextPoolProvider.get(), secureVaultDataBaseProvider, dvtConfigurableProvider, descriptionItemUtilsProvider.get(), linkBuilderProvider.get());
  }

  /**
   * Only captures the eleven providers. Construction and resolution wait until get.
   */
  public static CopyThenDeleteOperation_Factory create(
      Provider<CopyFileAction> copyFileActionProvider,
      Provider<CloudAppRemoteFileManager> remoteFileManagerProvider,
      Provider<CloudAppRepositoryManager> repositoryManagerProvider, Provider<Log> logProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DescriptionItemUtils> descriptionItemUtilsProvider,
      Provider<LinkBuilder> linkBuilderProvider) {
    return new CopyThenDeleteOperation_Factory(copyFileActionProvider, remoteFileManagerProvider, repositoryManagerProvider, logProvider, bundleFactoryProvider, apiConfigManagerProvider, contextPoolProvider, secureVaultDataBaseProvider, dvtConfigurableProvider, descriptionItemUtilsProvider, linkBuilderProvider);
  }

  /**
   * Three parameters are Provider types and the rest are plain values. Callers outside the
   * injection graph must supply providers for CopyFileAction, SecureVaultDataBase and
   * DvtConfigurable.
   */
  public static CopyThenDeleteOperation newInstance(
      Provider<CopyFileAction> copyFileActionProvider,
      CloudAppRemoteFileManager remoteFileManager,
      CloudAppRepositoryManager repositoryManager, Log log, BundleFactory bundleFactory,
      CloudAppApiConfigManager apiConfigManager, CoroutineContextProvider contextPool,
      Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, DescriptionItemUtils descriptionItemUtils,
      LinkBuilder linkBuilder) {
    return new CopyThenDeleteOperation(copyFileActionProvider, remoteFileManager, repositoryManager, log, bundleFactory, apiConfigManager, contextPool, secureVaultDataBaseProvider, dvtConfigurableProvider, descriptionItemUtils, linkBuilder);
  }
}
