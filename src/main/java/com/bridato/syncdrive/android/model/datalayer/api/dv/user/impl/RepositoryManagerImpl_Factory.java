/*
 * Supplies RepositoryManagerImpl objects to Dagger from six providers. get resolves five of them
 * and passes the DvApi provider on unresolved; the manager then calls get on it for every request.
 * newInstance forwards the values by position to the constructor, and every get builds a new
 * manager.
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

/**
 * The Named qualifier recorded here belongs to the attribute map. The constructor takes that map
 * as the binding named repository-client-attributes.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RepositoryManagerImpl_Factory implements Factory<RepositoryManagerImpl> {
  private final Provider<Log> logProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<RepositoryRequestBuilder> reqBuilderProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<DvApi> dvApiProvider;

  /**
   * Resolved on each get. The resulting map becomes the new manager's initial client attributes,
   * which create may later replace on that instance.
   */
  private final Provider<Map<String, String>> repositoryClientAttributesProvider;

  public RepositoryManagerImpl_Factory(Provider<Log> logProvider,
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
  public RepositoryManagerImpl get() {
    // The argument order must match the RepositoryManagerImpl constructor, which also receives the
    // DvApi provider itself.
    return newInstance(
        logProvider.get(),
        authenticationManagerProvider.get(),
        reqBuilderProvider.get(),
        apiConfigManagerProvider.get(),
        dvApiProvider,
        repositoryClientAttributesProvider.get());
  }

  public static RepositoryManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RepositoryRequestBuilder> reqBuilderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<DvApi> dvApiProvider,
      Provider<Map<String, String>> repositoryClientAttributesProvider) {
    return new RepositoryManagerImpl_Factory(logProvider, authenticationManagerProvider, reqBuilderProvider, apiConfigManagerProvider, dvApiProvider, repositoryClientAttributesProvider);
  }

  public static RepositoryManagerImpl newInstance(Log log,
      AuthenticationManager authenticationManager, RepositoryRequestBuilder requestBuilder,
      ApiConfigManager apiConfigManager, Provider<DvApi> dvApi,
      Map<String, String> attributesMap) {
    return new RepositoryManagerImpl(log, authenticationManager, requestBuilder, apiConfigManager, dvApi, attributesMap);
  }
}
