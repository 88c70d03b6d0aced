/*
 * Forwards every BroadcastManager call to a framework service, looked up by the same name string
 * that BroadcastManagerImpl.getName returns. The first lookup that succeeds is cached in a static
 * field, and later instances reuse it without asking the framework again. When no service is
 * found, register and unregister calls only log. sendBroadcast then still invokes the result
 * receiver on the UI thread, so a caller waiting on it, such as BroadcastDispacther's
 * AwaitReceiver, is released.
 */
package com.zenrivio.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

/**
 * Delegation class
 *
 */
public class BroadcastManagerDelegate implements BroadcastManager
{
    /** Log tag */
    private static final String TAG = "BroadcastManagerDelegate";
    /**
     * Volatile so a service found on one thread is seen by instances built on other threads.
     */
    private static volatile BroadcastManager sCachedInstance;

    /**
     * Null only when the lookup failed; each method checks it to choose between forwarding and the
     * fallback.
     */
    private BroadcastManager mImpl;
    /**
     * Set only on the fallback path, where it is the context passed to the result receiver.
     */
    private Context mContext;

    /**
     * Constructor
     * @param context - Context used to look up the broadcast manager service
     */
    @FindBugsSuppressWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public BroadcastManagerDelegate(Context context)
    {
        // A cached service short-circuits the framework lookup; mContext stays null in that case
        // because it is never used.
        if( null != (mImpl = sCachedInstance) ) {
            return;
        }
        mImpl = (BroadcastManager)Framework.getInstance(context)
                .getService("mfe.bc");

        if( null != mImpl ) {
            // Only a non-null service is cached, so a failed lookup is tried again by the next
            // instance.
            sCachedInstance = mImpl;
            return;
        }

        McLog.INSTANCE.w(TAG, "Implementation not found.");
        // The application context is kept rather than the caller's context, so the posted callback
        // does not hold on to a shorter-lived context.
        mContext = context.getApplicationContext();
    }

    @Override
    public void registerReceiver(final String port, final BroadcastReceiver receiver, final IntentFilter filter) {
        if (null != mImpl) {
            mImpl.registerReceiver(port, receiver, filter);
            return;
        }
        McLog.INSTANCE.w(TAG, "registerReceiver() do nothing.");
    }

    @Override
    public void unregisterReceiver(final BroadcastReceiver receiver) {
        if (null != mImpl) {
            mImpl.unregisterReceiver(receiver);
            return;
        }
        McLog.INSTANCE.w(TAG, "unregisterReceiver() do nothing.");
    }

    @Override
    public void registerReceiver(final String port, final String receiver, final IntentFilter filter) {
        if (null != mImpl) {
            mImpl.registerReceiver(port, receiver, filter);
            return;
        }
        McLog.INSTANCE.w(TAG, "registerReceiver() do nothing.");
    }

    @Override
    public void unregisterReceiver(final String receiver) {
        if (null != mImpl) {
            mImpl.unregisterReceiver(receiver);
            return;
        }
        McLog.INSTANCE.w(TAG, "unregisterReceiver() do nothing.");
    }

    /**
     * Send broadcast message.
     *
     * @param port      - Port information
     * @param intent    - Intent for this broadcast message
     * @param ordered   - Ordered flag
     */
    @Override
    public void sendBroadcast(final String port, final Intent intent, final boolean ordered, final BroadcastReceiver resultReceiver) {
        if (null != mImpl) {
            mImpl.sendBroadcast(port, intent, ordered, resultReceiver);
            return;
        }
        // With no implementation there are no subscribers, but the result receiver is still called
        // once on the UI thread with the original intent, as it would be after a real dispatch.
        if (null != resultReceiver) {
            UIThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    resultReceiver.onReceive(mContext, intent);
                }
            });
        }
        McLog.INSTANCE.w(TAG, "sendBroadcast() do nothing.");
    }
}
