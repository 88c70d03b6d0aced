/*
 * Dagger factory that builds CloudAppRepositoryManagerImpl from six providers. It stores them at
 * construction and resolves all but the DvApi provider each time get() runs.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppRepositoryManagerImpl_Factory implements Factory<CloudAppRepositoryManagerImpl> {
  private final Provider<Log> logProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<RepositoryRequestBuilder> reqBuilderProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<DvApi> dvApiProvider;

  /**
   * Supplies the named client-attribute map. Its get() is called once for each manager built.
   */
  private final Provider<Map<String, String>> repositoryClientAttributesProvider;

  /**
   * Only stores the providers; none is invoked until get().
   */
  public CloudAppRepositoryManagerImpl_Factory(Provider<Log> logProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RepositoryRequestBuilder> reqBuilderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<DvApi> dvApiProvider,
      Provider<Map<String, String>> repositoryClientAttributesProvider) {
    this.logProvider = logProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.reqBuilderProvider = reqBuilderProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.dvApiProvider = dvApiProvider;
    this.repositoryClientAttributesProvider = repositoryClientAttributesProvider;
  }

  @Override
  public CloudAppRepositoryManagerImpl get() {
    // dvApiProvider is forwarded unresolved to match the manager's Provider<DvApi> parameter, and
    // the manager calls get() on it inside each request method. The other five values are resolved
    // here, once per manager.
    return newInstance(logProvider.get(), authenticationManagerProvider.get(), reqBuilderProvider.get(), apiConfigManagerProvider.get(), dvApiProvider, repositoryClientAttributesProvider.get());
  }

  /**
   * Static constructor used by generated component code. It takes the same arguments, in the same
   * order, as the constructor.
   */
  public static CloudAppRepositoryManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RepositoryRequestBuilder> reqBuilderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<DvApi> dvApiProvider,
      Provider<Map<String, String>> repositoryClientAttributesProvider) {
    return new CloudAppRepositoryManagerImpl_Factory(logProvider, authenticationManagerProvider, reqBuilderProvider, apiConfigManagerProvider, dvApiProvider, repositoryClientAttributesProvider);
  }

  public static CloudAppRepositoryManagerImpl newInstance(Log log,
      AuthenticationManager authenticationManager, RepositoryRequestBuilder reqBuilder,
      ApiConfigManager apiConfigManager, Provider<DvApi> dvApiProvider,
      Map<String, String> repositoryClientAttributes) {
    // Arguments reach the constructor by position, so their order must match its parameter list.
    return new CloudAppRepositoryManagerImpl(log, authenticationManager, reqBuilder, apiConfigManager, dvApiProvider, repositoryClientAttributes);
  }
}
