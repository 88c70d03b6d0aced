/*
 * Callback that runs once AccountManager finishes removing an account, and then writes reset
 * markers into app preferences and settings. The caller-chosen flag key is supplied through the
 * assisted Factory when the callback is created, while the logger, context, preference endpoint
 * and settings wrapper come from injection. Each instance therefore carries one flag key for its
 * whole life.
 */
package com.minonia.android.accounts;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

public class AccountRemoveCallBack implements AccountManagerCallback<Boolean> {

    private static final String LOG_TAG = "AccountRemoveCallBack";

    private final Log log;

    private final Context context;

    private final PreferencesEndPoint preferencesEndPoint;

    /**
     * Preference key that run sets to true; it is supplied per instance through Factory.create
     * rather than injected.
     */
    private final String nabResetFlag;

    private final SettingsDatabaseWrapper settingsDatabaseWrapper;

    @AssistedInject
    public AccountRemoveCallBack(final Log log,
                                 final Context context,
                                 final PreferencesEndPoint preferencesEndPointEndPoint,
                                 @Assisted @NonNull final String nabResetFlag,
                                 final SettingsDatabaseWrapper settingsDatabaseWrapper) {
        this.log = log;
        this.context = context;
        this.preferencesEndPoint = preferencesEndPointEndPoint;
        this.nabResetFlag = nabResetFlag;
        this.settingsDatabaseWrapper = settingsDatabaseWrapper;
    }

    /**
     * The future's result is never read, so the same writes happen whatever the removal outcome
     * was. Each of the two preference writes uses its own editor and its own asynchronous apply.
     */
    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        log.d(LOG_TAG, "removeAccount Call back");
        SharedPreferences settings = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
        settings.edit().putBoolean(nabResetFlag, true).apply();
        settings.edit().putBoolean("RESET_APP", true).apply();
        preferencesEndPoint.saveBooleanPreference("not_first_run", false);
        settingsDatabaseWrapper.setSettingAsInt("app.state", 0);
    }

    @AssistedFactory
    public interface Factory {
        AccountRemoveCallBack create(@NonNull String nabResetFlag);
    }
}
