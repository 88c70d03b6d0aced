/*
 * Decides whether the app should behave as online or offline. It combines network reachability
 * with the authentication stage reported by IntentActivityManager and the account-deactivated
 * flag. Reachability callbacks and the query methods refresh the cached connection flag. When the
 * network is up but authentication has not passed, they ask IntentActivityManager to authenticate.
 * Weakly held listeners are told synchronously about connection, online and error events. While
 * the user is logged out, the class also watches the GeneralPref preferences for the login key,
 * and reachability callbacks begin only after the first setAppOnline call.
 */
package com.bridato.syncdrive.android.model.gui.nativeintegration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.ReachabilityObserving;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class OfflineModeManager implements
        SharedPreferences.OnSharedPreferenceChangeListener, ReachabilityObserving {
    private static final String LOG_TAG = "OfflineModeManager";

    /**
     * Bound to the main looper; used only to post the delayed preference unregistration.
     */
    private final Handler mHandler;
    /**
     * Cached reachability of any network. The constructor overwrites the initial true, and
     * onNetworkEvent refreshes the value on each callback.
     */
    private volatile boolean mIsNetworkConnected = true;
    /**
     * Result of the last isAppInOnlineMode call, so that listeners are notified only on an
     * offline-to-online transition. isAppInOfflineMode clears it whenever it reports offline.
     */
    private volatile boolean mPrevIsAppInOnlineMode;
    private final Context mContext;
    private final Provider<IntentActivityManager> mIntentActivityManagerProvider;
    /**
     * Weak references let listeners be collected without removing themselves, and every access
     * synchronizes on this list. Entries whose referent is gone are skipped, not pruned.
     */
    private final List<WeakReference<OnAppNetworkChangedListener>> mAppOfflineModeListeners;
    private final Log mLog;
    private final Reachability reachability;
    private boolean mUserLogin;
    private final AuthenticationStorage mAuthenticationStorage;
    private volatile boolean mSharedPreferenceRegistered;
    private SharedPreferences mPreferences;
    /**
     * Makes sure this instance registers with reachability at most once.
     */
    private final AtomicBoolean reachabilityRegistered = new AtomicBoolean();

    @Inject
    public OfflineModeManager(Context context, Provider<IntentActivityManager> iamp,
            Reachability reachability,
            AuthenticationStorage authenticationStorage, Log log,
            PreferenceManager preferenceManager, LooperUtils mLooperUtils,
            HandlerFactory handlerFactory) {
        this.reachability = reachability;
        this.mContext = context;
        mAppOfflineModeListeners = new ArrayList<WeakReference<OnAppNetworkChangedListener>>();
        mIntentActivityManagerProvider = iamp;
        mLog = log;
        mAuthenticationStorage = authenticationStorage;
        mUserLogin = preferenceManager.readUserLoginStatus();

        // A logged-out user is watched for login through preference changes; a logged-in user
        // needs no listener.
        if (!mUserLogin) {
            registerSharedPreferences();
        }

        this.mHandler = handlerFactory.create(mLooperUtils.getMainLooper());

        // Seeds the connection state before any reachability callback can arrive, since
        // registration only happens later in setAppOnline.
        mIsNetworkConnected = reachability.isReachable("Any");
    }

    /**
     * Delegates only for an active account. When logged in it always delegates; when logged out it
     * delegates only if the stage is ALL_BLOCKED. For example, logged out with stage
     * OFFLINE_MODE_ONLY falls through to the log line and does nothing.
     */
    private void doAuthIfNeeded() {
        if (mUserLogin && !mAuthenticationStorage.isDvAccountDeactivated()) {
            mIntentActivityManagerProvider.get().doAuthIfNeeded();
        } else if (!mUserLogin && !mAuthenticationStorage.isDvAccountDeactivated()
                && Constants.AuthResponseStage.ALL_BLOCKED
                == mIntentActivityManagerProvider.get().getAuthResponseStage()) {
            mIntentActivityManagerProvider.get().doAuthIfNeeded();
        } else {
            mLog.d(LOG_TAG, "doAuthIfNeeded, do nothing");
        }
    }

    /**
     * Because && binds tighter than ||, the last clause reads as (no stage and no network) or
     * account deactivated. So a deactivated account counts as offline at any stage. Example:
     * ALL_PASS with network but a deactivated account gives true; ALL_PASS with network and an
     * active account gives false.
     */
    private boolean isAppOffline(Constants.AuthResponseStage authResponseStage) {
        return (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authResponseStage) ||
                (Constants.AuthResponseStage.ALL_PASS == authResponseStage && !mIsNetworkConnected) ||
                (null == authResponseStage && !mIsNetworkConnected
                        || mAuthenticationStorage.isDvAccountDeactivated());
    }

    /**
     * True for OFFLINE_MODE_ONLY, null or ALL_BLOCKED; any other stage, such as ALL_PASS, returns
     * false.
     */
    private boolean isAuthNeeded(Constants.AuthResponseStage authResponseStage) {
        return (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authResponseStage ||
                null == authResponseStage ||
                Constants.AuthResponseStage.ALL_BLOCKED == authResponseStage);
    }

    private void registerSharedPreferences() {
        mLog.d(LOG_TAG, "not login, to registered listener, mSharedPreferenceRegistered: %b",
                mSharedPreferenceRegistered);
        // The flag keeps repeated logouts from registering the same listener twice.
        if (!mSharedPreferenceRegistered) {
            mPreferences = mContext
                    .getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
            mPreferences.registerOnSharedPreferenceChangeListener(this);
            mSharedPreferenceRegistered = true;
        }
    }

    /**
     * Compares by identity, so adding the same object again changes nothing.
     */
    public void addOnAppNetworkChangedListener(OnAppNetworkChangedListener listener) {
        synchronized (mAppOfflineModeListeners) {
            for (WeakReference<OnAppNetworkChangedListener> curOnAppOfflineModeListener :
                    mAppOfflineModeListeners) {
                if (curOnAppOfflineModeListener != null
                        && curOnAppOfflineModeListener.get() == listener) {
                    return;
                }
            }
            mAppOfflineModeListeners.add(new WeakReference<OnAppNetworkChangedListener>(listener));
        }
    }

    @NonNull
    @Override
    public String getReachableNetworkType() {
        return "Any";
    }

    public boolean isAppInOfflineMode() {
        Constants.AuthResponseStage authResponseStage = mIntentActivityManagerProvider.get()
                .getAuthResponseStage();
        boolean isOffline = isAppOffline(authResponseStage);
        mLog.d(LOG_TAG,
                "isAppInOfflineMode: %b, authResponseStage: %s, mIsNetworkConnected: %b, accountDeactivated: %b",
                isOffline, authResponseStage, mIsNetworkConnected,
                mAuthenticationStorage.isDvAccountDeactivated());
        // With the network up but no stage or ALL_BLOCKED, asking for offline state also starts
        // authentication as a side effect.
        if (mIsNetworkConnected &&
                (authResponseStage == null || Constants.AuthResponseStage.ALL_BLOCKED == authResponseStage)) {
            doAuthIfNeeded();
        }
        // Clearing the previous-online flag makes the next online result count as a transition,
        // which notifies listeners.
        if (isOffline) {
            mPrevIsAppInOnlineMode = false;
        }
        return isOffline;
    }

    /**
     * Online requires ALL_PASS, a reachable network and an active account, all at once.
     */
    public boolean isAppInOnlineMode() {
        boolean isOnline = false;
        Constants.AuthResponseStage authResponseStage = mIntentActivityManagerProvider.get()
                .getAuthResponseStage();
        if (Constants.AuthResponseStage.ALL_PASS == authResponseStage && mIsNetworkConnected &&
                !mAuthenticationStorage.isDvAccountDeactivated()) {
            isOnline = true;
        }

        // Parsed as (OFFLINE_MODE_ONLY and connected) or null or ALL_BLOCKED. None of these can
        // hold when isOnline is true, so every online result reaches the else branch. Example:
        // with previous false and now ALL_PASS and connected, listeners are notified with a null
        // stage. A second call in the same state notifies nothing.
        if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authResponseStage && mIsNetworkConnected ||
                null == authResponseStage ||
                Constants.AuthResponseStage.ALL_BLOCKED == authResponseStage) {
            doAuthIfNeeded();
        } else if (isOnline && !mPrevIsAppInOnlineMode) {
            setNetworkConnected(null);
        }
        mLog.d(LOG_TAG,
                "isAppInOnlineMode: %b, prev: %b, authResponseStage: %s, mIsNetworkConnected: %b, accountDeactivated: %b",
                isOnline, mPrevIsAppInOnlineMode, authResponseStage, mIsNetworkConnected,
                mAuthenticationStorage.isDvAccountDeactivated());
        mPrevIsAppInOnlineMode = isOnline;

        return isOnline;
    }

    /**
     * True when the account is active, the app has been online before and the network is now down.
     */
    public boolean isAppInWarningState() {
        return !mAuthenticationStorage.isDvAccountDeactivated() &&
                mIntentActivityManagerProvider.get().isAppEverOnline() &&
                !mIsNetworkConnected;
    }

    /**
     * Same expression as isAppOffline, but with no logging, no auth trigger and no change to the
     * previous-online flag.
     */
    public boolean needToHandledInNormalFlow() {
        Constants.AuthResponseStage authResponseStage = mIntentActivityManagerProvider.get()
                .getAuthResponseStage();
        return (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authResponseStage) ||
                (Constants.AuthResponseStage.ALL_PASS == authResponseStage && !mIsNetworkConnected) ||
                (null == authResponseStage &&
                        !mIsNetworkConnected || mAuthenticationStorage.isDvAccountDeactivated());
    }

    public boolean needsToWaitForAuth() {
        Constants.AuthResponseStage authResponseStage = mIntentActivityManagerProvider.get()
                .getAuthResponseStage();
        // Any stage except ALL_PASS, including null, means waiting. The one exception is
        // OFFLINE_MODE_ONLY once config is loaded and an initial sync has succeeded. For example,
        // OFFLINE_MODE_ONLY without a loaded config still returns true.
        boolean needsToWaitForAuth = Constants.AuthResponseStage.ALL_PASS != authResponseStage;
        if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authResponseStage
                && mIntentActivityManagerProvider.get().isConfigLoaded() &&
                mIntentActivityManagerProvider.get().isInitialSyncEverSucceed()) {
            needsToWaitForAuth = false;
        }
        mLog.d(LOG_TAG, "needsToWaitForAuth: %b", needsToWaitForAuth);
        return needsToWaitForAuth;
    }

    @Override
    public void networkIsReachable(@NonNull Reachability reachability) {
        onNetworkEvent();
    }

    @Override
    public void networkIsUnreachable(@NonNull Reachability reachability) {
        onNetworkEvent();
    }

    public void onNetworkEvent() {
        // Locking on this serializes network events. The flag update, auth trigger and listener
        // notification of one event finish before the next event starts.
        synchronized (this) {
            mIsNetworkConnected = reachability.isReachable("Any");
            mLog.d(LOG_TAG, "onNetworkEvent, mIsNetworkConnected: %b", mIsNetworkConnected);
            if (mIsNetworkConnected) {
                Constants.AuthResponseStage authResponseStage = mIntentActivityManagerProvider.get()
                        .getAuthResponseStage();
                if (isAuthNeeded(authResponseStage)) {
                    doAuthIfNeeded();
                }

                // Listeners receive the stage read before the auth trigger, not any stage that
                // authentication sets later.
                setNetworkConnected(authResponseStage);
            } else {
                // Loss of network reaches listeners as an error with a null exception.
                setNetworkError(null);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, @Nullable String key) {
        // The key may be null, and equals on the constant treats null as a non-match.
        boolean hasLoginKey = "user_login_status_key".equals(key);

        if (hasLoginKey) {
            // The value is stored as a string. A missing entry reads as "false", Boolean.valueOf
            // accepts "true" in any case, and anything else means logged out.
            mUserLogin = Boolean
                    .valueOf(pref.getString("user_login_status_key",
                            Boolean.FALSE.toString()));

            // Once logged in, the listener is dropped on the main looper 10 ms later. The flag is
            // cleared there so a later logout can register again.
            if (mUserLogin && mSharedPreferenceRegistered) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLog.d(LOG_TAG, "login now, unregister listener");
                        mPreferences.unregisterOnSharedPreferenceChangeListener(OfflineModeManager.this);
                        mSharedPreferenceRegistered = false;
                    }
                }, 10);
            }
        }
    }

    public void removeOnAppNetworkChangedListener(OnAppNetworkChangedListener listener) {
        synchronized (mAppOfflineModeListeners) {
            // add prevents duplicates, so at most one match is expected. Breaking right after the
            // removal stops the index loop from running over the shifted elements.
            for (int i = 0; i < mAppOfflineModeListeners.size(); i++) {
                WeakReference<OnAppNetworkChangedListener> curOnAppOfflineModeListener =
                        mAppOfflineModeListeners.get(i);
                if (curOnAppOfflineModeListener != null &&
                        curOnAppOfflineModeListener.get() == listener) {
                    mAppOfflineModeListeners.remove(i);
                    break;
                }
            }
        }
    }

    public void setAppOnline() {
        synchronized (mAppOfflineModeListeners) {
            for (WeakReference<OnAppNetworkChangedListener> curOnAppOfflineModeListener :
                    mAppOfflineModeListeners) {
                OnAppNetworkChangedListener listener = curOnAppOfflineModeListener.get();
                if (listener != null) {
                    listener.notifyAppOnline();
                }
            }
        }
        // getAndSet makes registration happen once even when several threads call this together;
        // later calls only notify.
        if (!reachabilityRegistered.getAndSet(true)) {
            reachability.register(this);
        }
    }

    /**
     * The stage may be null, as passed from isAppInOnlineMode.
     */
    public void setNetworkConnected(final Constants.AuthResponseStage authResponseStage) {
        mLog.d(LOG_TAG, "setNetworkConnected.called");
        // Listeners run synchronously while the list lock is held. A callback must not add or
        // remove listeners on this list while it is being iterated.
        synchronized (mAppOfflineModeListeners) {
            for (WeakReference<OnAppNetworkChangedListener> curOnAppOfflineModeListener :
                    mAppOfflineModeListeners) {
                OnAppNetworkChangedListener listener = curOnAppOfflineModeListener.get();
                if (listener != null) {
                    listener.notifyNetworkConnected(authResponseStage);
                }
            }
        }
    }

    public void setNetworkError(Exception e) {
        mLog.d(LOG_TAG, "setNetworkError.called");
        synchronized (mAppOfflineModeListeners) {
            for (WeakReference<OnAppNetworkChangedListener> curOnAppOfflineModeListener :
                    mAppOfflineModeListeners) {
                OnAppNetworkChangedListener listener = curOnAppOfflineModeListener.get();
                if (listener != null) {
                    listener.notifyNetworkError(e);
                }
            }
        }
    }

    /**
     * Resumes watching preferences so the next login is noticed.
     */
    public void setUserLogOut() {
        mUserLogin = false;
        registerSharedPreferences();
    }

    public interface OnAppNetworkChangedListener {

        void notifyNetworkConnected(Constants.AuthResponseStage authResponseStage);

        void notifyAppOnline();

        void notifyNetworkError(Exception e);
    }

}
