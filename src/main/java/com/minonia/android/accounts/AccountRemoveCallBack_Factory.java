/*
 * Builds AccountRemoveCallBack instances by combining four injected providers with a flag string
 * supplied at call time. The providers are stored unresolved at construction, and get pulls a
 * value from each of them on every call, so the providers decide whether instances share a
 * dependency. This class implements no factory interface itself;
 * AccountRemoveCallBack_Factory_Impl wraps it to expose AccountRemoveCallBack.Factory.
 */
package com.minonia.android.accounts;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountRemoveCallBack_Factory {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  public AccountRemoveCallBack_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  /**
   * Equivalent to the constructor; it neither checks nor caches the providers.
   */
  public static AccountRemoveCallBack_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    return new AccountRemoveCallBack_Factory(logProvider, contextProvider, preferencesEndPointProvider, settingsDatabaseWrapperProvider);
  }

  /**
   * Calls the constructor directly with values that are already resolved, skipping the providers;
   * get funnels through here.
   */
  public static AccountRemoveCallBack newInstance(Log log, Context context,
      PreferencesEndPoint preferencesEndPointEndPoint, String nabResetFlag,
      SettingsDatabaseWrapper settingsDatabaseWrapper) {
    return new AccountRemoveCallBack(log, context, preferencesEndPointEndPoint, nabResetFlag, settingsDatabaseWrapper);
  }

  /**
   * Each call resolves all four providers in argument order and passes nabResetFlag through
   * unchanged; the constructor marks it NonNull, but nothing here checks it.
   */
  public AccountRemoveCallBack get(String nabResetFlag) {
    return newInstance(logProvider.get(), contextProvider.get(), preferencesEndPointProvider.get(), nabResetFlag, settingsDatabaseWrapperProvider.get());
  }
}
