/*
 * Forwards remote-config fetch requests to an implementation looked up once, at construction, from
 * the framework's service registry under "mfe.remoteconfig". When no implementation was found,
 * both fetch overloads log a warning and, if a listener was given, report completion with true on
 * a background worker instead of failing, so callers still get their callback.
 */
package com.zenrivio.android.remoteconfig;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

/**
 * 此模组提供抓取远端配置的接口
 */
public class RemoteConfigManagerDelegate implements RemoteConfigManager {

    private static final String TAG = "RemoteConfigManagerDelegate";
    /**
     * Null when the framework has no service under that name; every fetch checks it before
     * forwarding.
     */
    private final RemoteConfigManager mImpl;

    /**
     * 从远端抓取配置
     *
     * @param timeOutInMilliseconds 抓取超时
     * @param listener              当抓取完成时通知
     */
    @Override
    public void fetch(final long timeOutInMilliseconds, @Nullable final OnFetchedListener listener) {
        if (null != mImpl) {
            mImpl.fetch(timeOutInMilliseconds, listener);

        } else {
            McLog.INSTANCE.w(TAG, "Implementation not found.");
            if (null != listener) {
                invokeListener(listener);
            }
        }
    }

    /**
     * 从远端抓取配置
     *
     * @param listener              当抓取完成时通知
     */
    @Override
    public void fetch(@Nullable final OnFetchedListener listener) {
        if (null != mImpl) {
            mImpl.fetch(listener);

        } else {
            McLog.INSTANCE.w(TAG, "Implementation not found.");
            if (null != listener) {
                invokeListener(listener);
            }
        }
    }

    /**
     * Remote config manager delegate.
     *
     * @param context Context.
     */
    public RemoteConfigManagerDelegate(final Context context) {
        // A null service passes the cast and leaves the delegate in its fallback mode.
        this.mImpl = (RemoteConfigManager) Framework.getInstance(context).getService("mfe.remoteconfig");
    }

    /**
     * Runs the callback through BackgroundWorker rather than inline, so the listener is not called
     * on the caller's stack; true is reported although nothing was fetched.
     */
    private void invokeListener(final OnFetchedListener listener) {
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                listener.onFetched(true);
            }
        });
    }
}
