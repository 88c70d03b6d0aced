/*
 * Builds UserEndPointTask objects from six injected dependencies and four values given on each
 * call: a GuiCallback for SnsAuthToken, a SncConfigRequest, and the skipAuthentication and
 * fromGooglePlay flags. get resolves five providers and passes the sixth, for RepositoryManager,
 * along unresolved, then newInstance calls the UserEndPointTask constructor. Unlike
 * SyncTask_Factory, SncConfigRequest arrives per call here instead of through a provider. The
 * class keeps only final provider fields, so one instance can serve repeated calls.
 */
package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserEndPointTask_Factory {
  private final Provider<Log> logProvider;

  private final Provider<AuthenticationStorage> authStorageProvider;

  private final Provider<AuthenticationManager> authManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  /**
   * This provider is never resolved in this class. The Provider itself is handed to
   * UserEndPointTask, so that task decides when, and how often, a RepositoryManager is obtained.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public UserEndPointTask_Factory(Provider<Log> logProvider,
      Provider<AuthenticationStorage> authStorageProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.authStorageProvider = authStorageProvider;
    this.authManagerProvider = authManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  public static UserEndPointTask_Factory create(Provider<Log> logProvider,
      Provider<AuthenticationStorage> authStorageProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new UserEndPointTask_Factory(logProvider, authStorageProvider, authManagerProvider, preferencesEndPointProvider, repositoryManagerProvider, contextPoolProvider);
  }

  /**
   * Takes a Provider<RepositoryManager> rather than an instance, unlike the other dependencies.
   * skipAuthentication and fromGooglePlay are adjacent booleans, so swapping them still compiles,
   * and callers must keep this exact order.
   */
  public static UserEndPointTask newInstance(Log log, AuthenticationStorage authStorage,
      AuthenticationManager authManager, PreferencesEndPoint preferencesEndPoint,
      Provider<RepositoryManager> repositoryManagerProvider, CoroutineContextProvider contextPool,
      GuiCallback<SnsAuthToken> guiCallback, SncConfigRequest sncConfigRequest,
      boolean skipAuthentication, boolean fromGooglePlay) {
    return new UserEndPointTask(log, authStorage, authManager, preferencesEndPoint, repositoryManagerProvider, contextPool, guiCallback, sncConfigRequest, skipAuthentication, fromGooglePlay);
  }

  /**
   * Resolves the log, auth storage, auth manager, preferences and coroutine context providers once
   * each, then forwards the four per-call arguments in position. For example, get(callback,
   * request, false, true) yields a task with skipAuthentication false and fromGooglePlay true.
   */
  public UserEndPointTask get(GuiCallback<SnsAuthToken> guiCallback, SncConfigRequest sncConfigRequest,
      boolean skipAuthentication, boolean fromGooglePlay) {
    return newInstance(logProvider.get(), authStorageProvider.get(), authManagerProvider.get(), preferencesEndPointProvider.get(), repositoryManagerProvider, contextPoolProvider.get(), guiCallback, sncConfigRequest, skipAuthentication, fromGooglePlay);
  }
}
