/*
 * Assembles VZAuthenticationService from eight dependencies, each kept as a provider: a logger,
 * two VZAuthenticationUtil sources, a sync manager, an Android Context, token and account summary
 * result handlers, and SharedPreferences. get() reads every provider at call time and passes the
 * values in a fixed order to newInstance, which calls the service constructor. create builds the
 * factory from the same eight providers.
 */
package com.minonia.vzauthentication;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.android.sync.rpc.ISyncManager;
import com.minonia.android.util.Log;
import com.minonia.vzauthentication.dependencies.AccountSummaryResultHandler;
import com.minonia.vzauthentication.dependencies.TokenResultHandler;
import com.minonia.vzauthentication.dependencies.VZAuthenticationUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded as metadata only; get() here builds a new service on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VZAuthenticationService_Factory implements Factory<VZAuthenticationService> {
  private final Provider<Log> logProvider;

  // Holds the first of two VZAuthenticationUtil providers. It feeds the nabUtil parameter, while
  // vzAuthenticationUtilProvider feeds the later one, so the two may supply different instances.
  private final Provider<VZAuthenticationUtil> nabUtilProvider;

  private final Provider<ISyncManager> syncManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TokenResultHandler> tokenResultHandlerProvider;

  private final Provider<AccountSummaryResultHandler> accountSummaryResultHandlerProvider;

  private final Provider<VZAuthenticationUtil> vzAuthenticationUtilProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  // Both VZAuthenticationUtil providers share a type, so swapping them here or in create compiles
  // without error yet sends each value to the wrong constructor slot.
  public VZAuthenticationService_Factory(Provider<Log> logProvider,
      Provider<VZAuthenticationUtil> nabUtilProvider,
      Provider<ISyncManager> syncManagerProvider, Provider<Context> contextProvider,
      Provider<TokenResultHandler> tokenResultHandlerProvider,
      Provider<AccountSummaryResultHandler> accountSummaryResultHandlerProvider,
      Provider<VZAuthenticationUtil> vzAuthenticationUtilProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.logProvider = logProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.contextProvider = contextProvider;
    this.tokenResultHandlerProvider = tokenResultHandlerProvider;
    this.accountSummaryResultHandlerProvider = accountSummaryResultHandlerProvider;
    this.vzAuthenticationUtilProvider = vzAuthenticationUtilProvider;
    this.preferencesProvider = preferencesProvider;
  }

  // Providers are read left to right in argument order, from logProvider to preferencesProvider;
  // if one throws, the later ones are not read and no service is built.
  @Override
  public VZAuthenticationService get() {
    return newInstance(logProvider.get(), nabUtilProvider.get(), syncManagerProvider.get(), contextProvider.get(), tokenResultHandlerProvider.get(), accountSummaryResultHandlerProvider.get(), vzAuthenticationUtilProvider.get(), preferencesProvider.get());
  }

  public static VZAuthenticationService_Factory create(Provider<Log> logProvider,
      Provider<VZAuthenticationUtil> nabUtilProvider,
      Provider<ISyncManager> syncManagerProvider, Provider<Context> contextProvider,
      Provider<TokenResultHandler> tokenResultHandlerProvider,
      Provider<AccountSummaryResultHandler> accountSummaryResultHandlerProvider,
      Provider<VZAuthenticationUtil> vzAuthenticationUtilProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new VZAuthenticationService_Factory(logProvider, nabUtilProvider, syncManagerProvider, contextProvider, tokenResultHandlerProvider, accountSummaryResultHandlerProvider, vzAuthenticationUtilProvider, preferencesProvider);
  }

  // Parameter order mirrors the service constructor exactly, with nabUtil second and
  // vzAuthenticationUtil seventh. Any change to that constructor has to be repeated here, in get()
  // and in create.
  public static VZAuthenticationService newInstance(Log log, VZAuthenticationUtil nabUtil,
      ISyncManager syncManager, Context context, TokenResultHandler tokenResultHandler,
      AccountSummaryResultHandler accountSummaryResultHandler,
      VZAuthenticationUtil vzAuthenticationUtil, SharedPreferences preferences) {
    return new VZAuthenticationService(log, nabUtil, syncManager, context, tokenResultHandler, accountSummaryResultHandler, vzAuthenticationUtil, preferences);
  }
}
