/*
 * Singleton that drives the background work for URL queries. It acts as its own LifecycleOwner so
 * that LiveData for work info and cancel operations can be observed without an Activity; its state
 * moves to CREATED on construction and to STARTED in init, both posted to the UI thread. init
 * makes sure a client ID exists and starts a cache-work chain that schedules itself again: each
 * finished HeronCacheWorker run stores the next due time in HeronStorage and enqueues a new
 * request under the same unique name. URL queries run on a private two-thread executor.
 * updateToken turns a server lifetime in seconds into an absolute expiry and stores it through
 * HeronConfig.
 */
package com.zenrivio.sdk.wp.core.heron;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.sdk.framework.core.Sdk;
import com.zenrivio.sdk.wp.FentaRelManager;
import com.zenrivio.sdk.wp.core.storage.HeronStorage;

import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class HeronManager implements LifecycleOwner {
    private static final int QUERY_THREAD_POOL_SIZE = 2;
    /**
     * Measured in seconds (60), because getTokenDelay compares it with expiresIn, which is also in
     * seconds.
     */
    private static final long TOKEN_SAFETY_TIME = TimeUnit.MINUTES.toSeconds(1);

    private static final String CACHE_WORK_NAME = "com.zenrivio.sdk.wp.heron.cache";

    /**
     * Number of back-to-back short cache delays tolerated before createCacheRequest forces
     * CACHE_DEFAULT_DELAY.
     */
    private static final long MAX_INVALID_COUNT = 1;
    private static final long CACHE_SHORT_TIME = TimeUnit.DAYS.toMillis(1);
    private static final long CACHE_DEFAULT_DELAY = TimeUnit.DAYS.toMillis(7);
    /**
     * 25 hours, used after a cache run reports no positive delay.
     */
    private static final long CACHE_RETRY_DELAY = TimeUnit.DAYS.toMillis(1) + TimeUnit.HOURS.toMillis(1);

    private static final String TAG = "HeronManager";
    private static HeronManager sInstance = null;

    private final Context mContext;
    private final WorkManager mManager;
    private final ThreadPoolExecutor mQueryExecutor = BackgroundWorker
            .newPrivateExecutor(QUERY_THREAD_POOL_SIZE, "QueryExecutor");
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);
    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);
    private final AtomicInteger mInvalidDelayCount = new AtomicInteger(0);

    private final Observer<WorkInfo> mCacheObserver = new BaseObserver() {
        @SuppressWarnings("ConstantConditions")
        @Override
        public void onFinished(WorkInfo.State state, Data output, long duration) {
            McLog.INSTANCE.d(TAG, "cache work finished: " + state);
            // A cancelled run ends the chain: no due time is written and no new request is
            // created.
            if (state == WorkInfo.State.CANCELLED) {
                McLog.INSTANCE.i(TAG, "cache work canceled, will not continue cache work");
                return;
            }
            long newDelay = HeronCacheWorker.getResult(output);
            // The worker result is in seconds, and any value of zero or below is treated as
            // failure. Example: 86,400 becomes 86,400,000 ms, so the next run is due one day after
            // now.
            if (newDelay > 0) {
                newDelay = TimeUnit.SECONDS.toMillis(newDelay);
            } else {
                McLog.INSTANCE.w(TAG, "failed to update cache, using " + CACHE_RETRY_DELAY);
                newDelay = CACHE_RETRY_DELAY;
            }
            HeronStorage.setCacheTime(mContext, System.currentTimeMillis() + newDelay);
            // createCacheRequest observes LiveData and is marked @MainThread, so the next request
            // is built and enqueued on the UI thread.
            UIThreadHandler.runOnUIThread(() -> {
                OneTimeWorkRequest cacheRequest = createCacheRequest();
                enqueueCacheWork(cacheRequest);
            });
        }
    };

    private HeronManager(@NonNull Context context) {
        mContext = context.getApplicationContext();
        mManager = WorkManager.getInstance(mContext);
        // LifecycleRegistry requires its state changes to be made on the main thread, hence the
        // post.
        UIThreadHandler.runOnUIThread(() -> mRegistry.setCurrentState(Lifecycle.State.CREATED));
    }

    @NonNull
    @Override public final Lifecycle getLifecycle() {
        return mRegistry;
    }

    private void observeCancelState(Operation op, String name) {
        op.getState().observe(this, opState -> {
            McLog.INSTANCE.d(TAG, "cancel all work (" + name + "): " + opState);
        });
    }

    private void cancelWork(String name) {
        Operation cancelOp = mManager.cancelUniqueWork(name);
        UIThreadHandler.runOnUIThread(() -> observeCancelState(cancelOp, name));
    }

    /**
     * expiresIn is in seconds. Above 120 s, a 60 s margin is taken off so the token counts as
     * expired slightly before the server's own expiry; otherwise the full value is kept. Example:
     * 3,600 gives 3,540,000 ms, and 100 gives 100,000 ms.
     */
    private static long getTokenDelay(long expiresIn) {
        long timeout = expiresIn > (TOKEN_SAFETY_TIME << 1) ?
                expiresIn - TOKEN_SAFETY_TIME : expiresIn;
        return TimeUnit.SECONDS.toMillis(timeout);
    }

    public static synchronized HeronManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HeronManager(context);
        }
        return sInstance;
    }

    /**
     * The ID is generated only when storage holds none, so it stays the same across runs.
     * HeronConfig copies the client ID once, when it is first created, so this needs to run before
     * that happens.
     */
    private void setupClientId() {
        if (TextUtils.isEmpty(HeronStorage.getClientId(mContext))) {
            String clientId = UUID.randomUUID().toString().toLowerCase();
            McLog.INSTANCE.d(TAG, "generate new client ID: " + clientId);
            HeronStorage.setClientId(mContext, clientId);
        }
    }

    private OneTimeWorkRequest createRequest(Class<? extends ListenableWorker> klass,
                                             String label, long initialDelay) {
        McLog.INSTANCE.d(TAG, "createRequest: " + klass.getSimpleName() + ", " + label
                + ", " + initialDelay);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setRequiresBatteryNotLow(false)
                .setRequiresStorageNotLow(false)
                .build();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(klass)
                .addTag(label)
                .setConstraints(constraints);
        // A positive delay is used as given. A zero delay becomes 1 ms before Android S, and from
        // S on the request is marked expedited, falling back to ordinary work when the expedited
        // quota is used up.
        if (initialDelay > 0) {
            builder.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            builder.setInitialDelay(1, TimeUnit.MILLISECONDS);
        } else {
            builder.setExpedited(
                    OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        return builder.build();
    }

    private void enqueueWork(String uniqueName, OneTimeWorkRequest request) {
        // REPLACE cancels any pending request with the same unique name, so at most one cache
        // request is queued at a time.
        mManager.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, request);
    }

    @MainThread
    private OneTimeWorkRequest createCacheRequest() {
        // The stored due time is absolute, and an overdue one is clamped to zero so the work runs
        // right away.
        long delay = HeronStorage.getCacheTime(mContext) - System.currentTimeMillis();
        if (delay < 0) {
            McLog.INSTANCE.w(TAG, "invalid cache delay: " + delay);
            delay = 0;
        }

        // Guards against a chain of short delays. While the feature is enabled, each delay under
        // one day increments the counter. Example: first request with delay 0 gives count 1 and
        // runs now; if the next one is again under a day, the count reaches 2, which exceeds 1, so
        // the delay is forced to 7 days, persisted, and the counter reset. A disabled feature or a
        // delay of one day or more also resets the counter.
        if (isFeatureEnabled() && (delay < CACHE_SHORT_TIME)) {
            if (mInvalidDelayCount.incrementAndGet() > MAX_INVALID_COUNT) {
                delay = CACHE_DEFAULT_DELAY;
                McLog.INSTANCE.w(TAG, "reset cache delay to " + delay);
                HeronStorage.setCacheTime(mContext, System.currentTimeMillis() + delay);
                mInvalidDelayCount.set(0);
            }
        } else {
            mInvalidDelayCount.set(0);
        }

        OneTimeWorkRequest request = createRequest(HeronCacheWorker.class,
                CACHE_WORK_NAME, delay);
        // Each new request gets mCacheObserver attached through its own ID, bound to this owner's
        // lifecycle, and this happens before the request is enqueued.
        mManager.getWorkInfoByIdLiveData(request.getId()).observe(this, mCacheObserver);
        return request;
    }

    private void enqueueCacheWork(OneTimeWorkRequest request) {
        enqueueWork(CACHE_WORK_NAME, request);
    }

    public final void enqueueQueryWorker(@NonNull HeronQueryWorker worker) {
        mQueryExecutor.execute(worker);
    }

    public final void init() {
        // getAndSet lets only the first call proceed, even when calls come from several threads at
        // once.
        if (mInitialized.getAndSet(true)) {
            McLog.INSTANCE.w(TAG, "already initialized");
            return;
        }
        UIThreadHandler.runOnUIThread(() -> mRegistry.setCurrentState(Lifecycle.State.STARTED));

        setupClientId();
        UIThreadHandler.runOnUIThread(() -> enqueueCacheWork(createCacheRequest()));
    }

    public final boolean isFeatureEnabled() {
        // Reports disabled until the framework is initialized, and also when the named service is
        // missing.
        if (!Framework.getInstance(mContext).isInitialized()) {
            return false;
        }

        FentaRelManager wpm = (FentaRelManager) Sdk.getInstance().getService(mContext,
                "mfe.web.protection");
        return (wpm != null) && wpm.isFentaRelEnabled();
    }

    public final synchronized void updateToken(@NonNull String token, long expiresIn) {
        long expires = HeronConfig.TOKEN_INVALID_TIME;
        // A negative lifetime or an empty token stores the invalid pair, so Token.isExpired
        // returns true and the next query fetches a new token. Example: a valid token with
        // expiresIn 3,600 is stored with expiry now + 3,540,000 ms.
        if (expiresIn < 0 || TextUtils.isEmpty(token)) {
            McLog.INSTANCE.w(TAG, "failed to update token");
            token = HeronConfig.TOKEN_INVALID_VALUE;
        } else {
            expires = System.currentTimeMillis() + getTokenDelay(expiresIn);
        }

        HeronConfig.getInstance(mContext).setToken(token, expires);
    }
}
