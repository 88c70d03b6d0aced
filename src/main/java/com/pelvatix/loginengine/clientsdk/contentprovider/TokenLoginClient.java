/*
 * Each query gets a number from mQueryCounter, which is stored as mActiveQuery. Every outcome
 * (token, error or timeout) is posted to the handler and reaches the receiver only if complete
 * finds that number still active; complete then clears the number and removes the observer.
 * Provider reads run on one single-thread executor shared by all instances. mActiveQuery and
 * mObserver are only touched under the instance lock.
 */
package com.pelvatix.loginengine.clientsdk.contentprovider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.pelvatix.loginengine.clientsdk.contentprovider.internal.SSOClientIntentAction;
import com.pelvatix.loginenginesvc.clientsdk.internal.FeatureStateProviderClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SSO Login Engine Client Library
 *
 * Reads the login token from the login engine's token content provider. When the engine has no
 * token yet, it is asked to establish one and the client waits for the provider to change, until
 * the timeout. Results go to the receiver on the client's looper (the main looper when none is
 * given); each query ends in exactly one result unless it is cancelled.
 */
public class TokenLoginClient {

    public static final String TOKEN_AUTHORITY = FeatureStateProviderClient.PACKAGE_MVS + ".ssotoken";
    public static final Uri TOKEN_URI = Uri.parse("content://" + TOKEN_AUTHORITY + "/token");
    /**
     * Thirty seconds, counted from queryTokenAsync and not from the broadcast.
     */
    public static final long DEFAULT_TIMEOUT_MS = 30000L;

    private static final String COLUMN_TOKEN = "token";
    private static final String COLUMN_SUBSCRIPTION_ID = "subscriptionId";
    private static final String PARAM_TOKEN_TYPE = "tokenType";

    public enum ResultCode {
        success,
        failure,
        timeout,
        deviceNotCapable,
        engineNotInstalled,
        rogueEngineInstalled,
        securityException,
        waitingOnObserver
    }

    /** The token and the SIM subscription it belongs to. */
    public static class TokenQueryData {
        public final String token;
        public final int subscriptionId;

        public TokenQueryData(String token, int subscriptionId) {
            this.token = token;
            this.subscriptionId = subscriptionId;
        }
    }

    public interface ILoginClientReceiver {
        void onErrorResult(ResultCode resultCode, Throwable throwable);

        void onTokenResult(TokenQueryData tokenData);
    }

    /**
     * The executor is shared by all instances, so a slow provider read also delays other clients'
     * queries.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private final Context mContext;
    private final ILoginClientReceiver mReceiver;
    private final Handler mHandler;
    private Integer mTargetSubscriptionId;
    private long mTimeoutMs = DEFAULT_TIMEOUT_MS;
    private boolean mUseAuthTokens = false;

    /** Non-zero while a query waits for its result; a result of an older query is dropped. */
    private int mActiveQuery = 0;
    private int mQueryCounter = 0;
    private ContentObserver mObserver;

    public TokenLoginClient(Context context, ILoginClientReceiver receiver, Looper looper, Integer targetSubscriptionId) {
        // Keeps the application context when there is one, so the client does not hold on to the
        // caller's context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mReceiver = receiver;
        // The receiver, the timeout and the content observer all run on this handler's looper.
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
        mTargetSubscriptionId = targetSubscriptionId;
    }

    public void setTimeout(long timeoutMs) {
        mTimeoutMs = timeoutMs;
    }

    public void setUseAuthTokens(boolean useAuthTokens) {
        mUseAuthTokens = useAuthTokens;
    }

    public void setTargetSubscriptionId(Integer targetSubscriptionId) {
        mTargetSubscriptionId = targetSubscriptionId;
    }

    /** Package of the installed engine that provides the tokens, or null when there is none. */
    public String getPackageName() {
        ProviderInfo info = resolveProvider();
        return info != null ? info.packageName : null;
    }

    public synchronized boolean isWaitingOnContentProviderCallback() {
        // True from queryTokenAsync until the first result, the timeout or cancelQuery.
        return mActiveQuery != 0;
    }

    /** Starts a query; the result reaches the receiver later. */
    public synchronized void queryTokenAsync() {
        // Errors found here go through postError, which skips the query check. They always reach
        // the receiver, even while an older query is active.
        ProviderInfo info = resolveProvider();
        if (info == null) {
            postError(ResultCode.engineNotInstalled);
            return;
        }
        // The provider only counts when it belongs to the engine package; any other owner gives
        // rogueEngineInstalled.
        if (!FeatureStateProviderClient.PACKAGE_MVS.equals(info.packageName)) {
            postError(ResultCode.rogueEngineInstalled);
            return;
        }
        // A new query replaces the old one: the old observer is removed, and the raised number
        // makes the old query's pending results fail in complete.
        stopObserving();
        final int query = ++mQueryCounter;
        mActiveQuery = query;
        // The timeout is never removed. For example, if query 1 gets its token after 2 s, the
        // timeout runs at 30 s and complete(1) returns false, since mActiveQuery is then 0, or 2
        // if a new query has started.
        mHandler.postDelayed(() -> finishWithError(query, ResultCode.timeout, null), mTimeoutMs);
        sExecutor.execute(() -> readToken(query, true));
    }

    public synchronized void cancelQuery() {
        // Results already posted are dropped by complete, because no query is active.
        mActiveQuery = 0;
        stopObserving();
    }

    /** Removes the token of the target subscription from the engine. */
    public void invalidateToken() {
        ContentResolver cr = mContext.getContentResolver();
        // With a target, only that subscription's token is deleted; without one, every token is
        // deleted, as invalidateAllTokens does. The delete runs on the calling thread.
        if (mTargetSubscriptionId != null) {
            cr.delete(TOKEN_URI, COLUMN_SUBSCRIPTION_ID + "=?", new String[]{String.valueOf(mTargetSubscriptionId)});
        } else {
            cr.delete(TOKEN_URI, null, null);
        }
    }

    /** Removes every token from the engine. */
    public void invalidateAllTokens() {
        mContext.getContentResolver().delete(TOKEN_URI, null, null);
    }

    // Runs on the executor. With no token yet, the engine is asked once to establish one and the
    // query waits for the provider to change.
    private void readToken(int query, boolean establishWhenMissing) {
        Cursor cursor = null;
        try {
            Uri uri = TOKEN_URI.buildUpon()
                    .appendQueryParameter(PARAM_TOKEN_TYPE, mUseAuthTokens ? "auth-token" : "app-token")
                    .build();
            String selection = mTargetSubscriptionId != null ? COLUMN_SUBSCRIPTION_ID + "=?" : null;
            String[] args = mTargetSubscriptionId != null ? new String[]{String.valueOf(mTargetSubscriptionId)} : null;
            cursor = mContext.getContentResolver().query(uri, null, selection, args, null);
            // A null cursor means the provider could not be queried.
            if (cursor == null) {
                finishWithError(query, ResultCode.deviceNotCapable, null);
                return;
            }
            String token = null;
            // Default used when the row has no subscriptionId column: the target subscription, or
            // -1 when there is no target.
            int subscriptionId = mTargetSubscriptionId != null ? mTargetSubscriptionId : -1;
            if (cursor.moveToFirst()) {
                // Only the first row is read. A missing token column throws, which ends as failure
                // below.
                token = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TOKEN));
                int subIndex = cursor.getColumnIndex(COLUMN_SUBSCRIPTION_ID);
                if (subIndex >= 0) {
                    subscriptionId = cursor.getInt(subIndex);
                }
            }
            // A null or empty token counts as no token. The first read then starts waiting; a read
            // started by the observer does nothing, so the query waits for the next change or the
            // timeout.
            if (token != null && !token.isEmpty()) {
                finishWithToken(query, new TokenQueryData(token, subscriptionId));
            } else if (establishWhenMissing) {
                waitForToken(query);
            }
        } catch (SecurityException e) {
            // SecurityException is caught before RuntimeException, its superclass, so it keeps its
            // own result code.
            finishWithError(query, ResultCode.securityException, e);
        } catch (RuntimeException e) {
            finishWithError(query, ResultCode.failure, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void waitForToken(int query) {
        synchronized (this) {
            // A query that was cancelled or replaced while its read was running registers no
            // observer.
            if (mActiveQuery != query) {
                return;
            }
            // onChange arrives on the handler's looper and hands a new read to the executor.
            // Establishing is turned off there, so no second broadcast is sent.
            mObserver = new ContentObserver(mHandler) {
                @Override
                public void onChange(boolean selfChange) {
                    sExecutor.execute(() -> readToken(query, false));
                }
            };
            mContext.getContentResolver().registerContentObserver(TOKEN_URI, true, mObserver);
        }
        // The broadcast is sent to the engine package only, outside the lock. The observer is
        // registered before it, so a change the broadcast causes is not missed.
        Intent intent = new Intent(SSOClientIntentAction.ESTABLISH_TOKEN);
        intent.setPackage(FeatureStateProviderClient.PACKAGE_MVS);
        if (mTargetSubscriptionId != null) {
            intent.putExtra(SSOClientIntentAction.EXTRA_SUBSCRIPTION_ID, mTargetSubscriptionId.intValue());
        }
        mContext.sendBroadcast(intent);
    }

    private synchronized void stopObserving() {
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
    }

    private void finishWithToken(int query, TokenQueryData data) {
        // Results always pass through the handler, so the receiver runs on the client's looper.
        mHandler.post(() -> {
            if (complete(query)) {
                mReceiver.onTokenResult(data);
            }
        });
    }

    private void finishWithError(int query, ResultCode code, Throwable error) {
        mHandler.post(() -> {
            if (complete(query)) {
                mReceiver.onErrorResult(code, error);
            }
        });
    }

    private synchronized boolean complete(int query) {
        // 0 means no query is active. The counter is raised before use, so the first query is
        // number 1.
        if (query == 0 || mActiveQuery != query) {
            return false;
        }
        mActiveQuery = 0;
        stopObserving();
        return true;
    }

    private void postError(ResultCode code) {
        mHandler.post(() -> mReceiver.onErrorResult(code, null));
    }

    private ProviderInfo resolveProvider() {
        PackageManager pm = mContext.getPackageManager();
        // From API 33 the flags go in as ComponentInfoFlags; older versions take the int overload.
        // Both calls ask with no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return pm.resolveContentProvider(TOKEN_AUTHORITY, PackageManager.ComponentInfoFlags.of(0L));
        }
        return pm.resolveContentProvider(TOKEN_AUTHORITY, 0);
    }
}
