/*
 * Builds CloudAppAtpHelper objects for Dagger from eleven providers set once in the constructor.
 * get() resolves ten of them and passes the FeatureManager provider through unresolved to
 * newInstance(), which calls the helper's constructor. create() only wraps providers in a new
 * factory. Nothing is cached here, so each get() builds a new helper with its own empty observer
 * list; the singleton scope recorded on the class is applied by whatever wraps this factory.
 */
package com.minonia.android.authentication.atp;

import android.content.Context;

import com.bridato.syncdrive.android.model.application.LcidChangeListener;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * An empty QualifierMetadata means none of the constructor's dependencies carry a qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppAtpHelper_Factory implements Factory<CloudAppAtpHelper> {
  /**
   * Typed as CloudAppApiConfigManager because the helper needs that subtype, not the
   * ApiConfigManager that AtpHelper_Factory supplies.
   */
  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  /**
   * FileCacheManager and LcidChangeListener are specific to the cloud helper, which clears that
   * cache and forwards lcidChanged() calls to that listener.
   */
  private final Provider<FileCacheManager> fileCacheManagerProvider;

  private final Provider<LcidChangeListener> lcidChangeListenerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * NetworkManager comes last in every parameter list, matching the helper's constructor, which
   * uses it to stop the session.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * The eleven providers are stored in constructor order; create() and newInstance() repeat that
   * order and must be changed together with it.
   */
  public CloudAppAtpHelper_Factory(Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<FileCacheManager> fileCacheManagerProvider,
      Provider<LcidChangeListener> lcidChangeListenerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Context> contextProvider, Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.fileCacheManagerProvider = fileCacheManagerProvider;
    this.lcidChangeListenerProvider = lcidChangeListenerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.contextProvider = contextProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public CloudAppAtpHelper get() {
    // Resolves every provider now except featureManagerProvider, which the helper passes on to
    // AtpHelper unresolved.
    return newInstance(apiConfigManagerProvider.get(), logProvider.get(), fileCacheManagerProvider.get(), lcidChangeListenerProvider.get(), authenticationStorageProvider.get(), textUtilsProvider.get(), preferenceManagerProvider.get(), contextProvider.get(), sncConfigRequestProvider.get(), featureManagerProvider, networkManagerProvider.get());
  }

  /**
   * Only forwards its providers to the constructor.
   */
  public static CloudAppAtpHelper_Factory create(
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<FileCacheManager> fileCacheManagerProvider,
      Provider<LcidChangeListener> lcidChangeListenerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Context> contextProvider, Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new CloudAppAtpHelper_Factory(apiConfigManagerProvider, logProvider, fileCacheManagerProvider, lcidChangeListenerProvider, authenticationStorageProvider, textUtilsProvider, preferenceManagerProvider, contextProvider, sncConfigRequestProvider, featureManagerProvider, networkManagerProvider);
  }

  /**
   * Calls the constructor directly with resolved objects, so a helper can be built outside Dagger;
   * the FeatureManager argument must still be a Provider.
   */
  public static CloudAppAtpHelper newInstance(CloudAppApiConfigManager apiConfigManager, Log log,
      FileCacheManager fileCacheManager, LcidChangeListener lcidChangeListener,
      AuthenticationStorage authenticationStorage, TextUtils textUtils,
      PreferenceManager preferenceManager, Context context, SncConfigRequest sncConfigRequest,
      Provider<FeatureManager> featureManagerProvider, NetworkManager networkManager) {
    return new CloudAppAtpHelper(apiConfigManager, log, fileCacheManager, lcidChangeListener, authenticationStorage, textUtils, preferenceManager, context, sncConfigRequest, featureManagerProvider, networkManager);
  }
}
