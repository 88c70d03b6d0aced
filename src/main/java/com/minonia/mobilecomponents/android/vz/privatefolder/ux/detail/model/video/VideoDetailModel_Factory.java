/*
 * Builds VideoDetailModel objects for dependency injection from seven providers, which supply a
 * Log, a UserAccount, LinkItemUtils, AuthenticationStorage, an IntentFactory, a Context and an
 * AuthCheckHelper. The providers are stored at construction, and each call to get() asks every
 * provider for a value and hands all seven to newInstance, which calls the VideoDetailModel
 * constructor. Because Factory extends javax.inject.Provider, an instance of this class can itself
 * stand wherever a Provider<VideoDetailModel> is expected, such as the matching argument of
 * DetailViewModel_Factory.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.video;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class VideoDetailModel_Factory implements Factory<VideoDetailModel> {
  /**
   * Providers are held instead of values so that nothing is resolved until get(); whether repeated
   * calls share one instance depends on each provider, not on this class.
   */
  private final Provider<Log> logProvider;

  private final Provider<UserAccount> userAccountProvider;

  private final Provider<LinkItemUtils> linkItemUtilsProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthCheckHelper> authCheckHelperProvider;

  public VideoDetailModel_Factory(Provider<Log> logProvider,
      Provider<UserAccount> userAccountProvider, Provider<LinkItemUtils> linkItemUtilsProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<Context> contextProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider) {
    this.logProvider = logProvider;
    this.userAccountProvider = userAccountProvider;
    this.linkItemUtilsProvider = linkItemUtilsProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.contextProvider = contextProvider;
    this.authCheckHelperProvider = authCheckHelperProvider;
  }

  @Override
  public VideoDetailModel get() {
    return newInstance(logProvider.get(), userAccountProvider.get(), linkItemUtilsProvider.get(), authenticationStorageProvider.get(), intentFactoryProvider.get(), contextProvider.get(), authCheckHelperProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static VideoDetailModel_Factory create(Provider<Log> logProvider,
      Provider<UserAccount> userAccountProvider, Provider<LinkItemUtils> linkItemUtilsProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<Context> contextProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider) {
    return new VideoDetailModel_Factory(logProvider, userAccountProvider, linkItemUtilsProvider, authenticationStorageProvider, intentFactoryProvider, contextProvider, authCheckHelperProvider);
  }

  /**
   * Builds a model straight from ready values and skips the providers; arguments reach the
   * constructor by position, so their order must match it.
   */
  public static VideoDetailModel newInstance(Log log, UserAccount userAccount,
      LinkItemUtils linkItemUtils, AuthenticationStorage authenticationStorage,
      IntentFactory intentFactory, Context context, AuthCheckHelper authCheckHelper) {
    return new VideoDetailModel(log, userAccount, linkItemUtils, authenticationStorage, intentFactory, context, authCheckHelper);
  }
}
