/*
 * Keeps one process-wide context for SiteAdvisor that holds the application context, a main-thread
 * handler, a single-thread pool for receiver work, and a service connection whose presence marks
 * initialization. Initialize, under a static lock, creates that connection and starts
 * SiteAdvisorService with two intents carrying the product scheme URI. tearDown stops the service,
 * clears state and drops the singleton, so the next getInstance builds a fresh context. The inner
 * connection records the binder, runs a one-shot listener on connect and re-binds through the main
 * handler after a disconnect.
 */
package com.zenrivio.sdk.wp.core.siteadvisor.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wp.core.util.ProductScheme;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class SiteAdvisorContext {

    private static final String TAG = "SiteAdvisorContext";
    /**
     * Static lock shared by every instance; it is reentrant, which lets Initialize and tearDown
     * call isInitialized while already holding it.
     */
    private static final ReentrantLock saAppContextLock = new ReentrantLock();
    private static SiteAdvisorContext saAppContext = null;

    /**
     * One thread, so queued receiver work runs one job at a time, in submission order, off the
     * main thread.
     */
    public ExecutorService mSaReceiverThreadPool = null;
    private final Context mContext;
    private Handler mHandler;
    private SaServiceConnection mSaServiceConnection;
    private final ArrayList<Runnable> mDailyTasks;

    /**
     * Keeps the application context so the long-lived singleton holds no reference to an Activity
     * or Service; the handler posts to the main thread.
     */
    private SiteAdvisorContext(final Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        mDailyTasks = new ArrayList<Runnable>();
        mSaReceiverThreadPool = Executors.newFixedThreadPool(
                1);
    }

    public static Handler getHandler(SiteAdvisorContext sdkContext) {
        return sdkContext.mHandler;
    }

    /**
     * Creates the instance on the first call; later calls return the same object and ignore their
     * argument until tearDown clears it.
     */
    public static synchronized SiteAdvisorContext getInstance(Context context) {

        if(saAppContext == null){
            saAppContext = new SiteAdvisorContext(context.getApplicationContext());
        }
        return saAppContext;
    }
    /**
     * Runs under the static lock; any exception from the three steps is logged and swallowed, so
     * Initialize still returns normally.
     */
    private void init(Context context) {

        try {
            saAppContextLock.lock();
            setAffId(context);
            startService(context);
            initService(context);
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, "", e);
        } finally {
            saAppContextLock.unlock();
        }
    }

    private static void initService(Context context) {
        Intent intent = new Intent(context, SiteAdvisorService.class);
        intent.setAction("com.zenrivio.android.siteadvisor.E103DE07_3B80_4490_9D33_D1E830D0E456");
        intent.setData(ProductScheme.getSchemeUri(context));
        context.startService(intent);
    }

    private void setAffId(Context context) {
        BackgroundWorker.submit(new Runnable() {

            @Override
            public void run() {
            final String TAG = "SiteAdvisorContext";
            McLog.INSTANCE.d(TAG, "setAffId called :");

            }
        });
    }

    private static void startService(Context context) {
        Intent intent = new Intent(context, SiteAdvisorService.class);
        intent.setAction("com.zenrivio.android.siteadvisor.990E781B_F8E8_4c00_B2C7_18C27EBEB11C");
        intent.setData(ProductScheme.getSchemeUri(context));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent);
    }

    /**
     * Creating the connection object is what makes isInitialized true; it is not bound here, since
     * binding happens only through connect. Calls after the first find the context initialized and
     * do nothing.
     */
    public void Initialize() {

        try {
            SiteAdvisorContext.saAppContextLock.lock();
            if (!isInitialized()) {
                if(mSaServiceConnection == null) {
                    mSaServiceConnection = new SaServiceConnection(mContext);
                }
                SiteAdvisorContext.saAppContext.init(mContext);
            }
        } finally
        {
            SiteAdvisorContext.saAppContextLock.unlock();
        }
    }

    public boolean isInitialized() {

        boolean initStatus = false;
        try {
            SiteAdvisorContext.saAppContextLock.lock();
            initStatus = mSaServiceConnection != null;
        } finally {
            SiteAdvisorContext.saAppContextLock.unlock();
        }
        return initStatus;
    }

    /**
     * The connection is unbound and cleared only if it currently holds a binder; the service is
     * stopped and daily tasks cleared either way. The singleton reference is cleared in finally,
     * even when not initialized, so the next getInstance builds a new context.
     */
    public void tearDown() {

        try {
            SiteAdvisorContext.saAppContextLock.lock();
            if (isInitialized()) {
                mHandler = null;
                if (mSaServiceConnection != null) {
                    final SaServiceConnection conn = mSaServiceConnection;
                    if (conn.isConnected()) {
                        mContext.unbindService(conn);
                        mSaServiceConnection = null;
                    }
                }
                if (mContext != null) {
                    final Intent intent = new Intent(mContext, SiteAdvisorService.class);
                    mContext.stopService(intent);
                }
                mDailyTasks.clear();
            }
        } finally {
            SiteAdvisorContext.saAppContext = null;
            SiteAdvisorContext.saAppContextLock.unlock();
        }
    }

    /**
     * Binds to SiteAdvisorService; isConnected is true only between onServiceConnected and
     * onServiceDisconnected.
     */
    public class SaServiceConnection implements ServiceConnection {

        private IBinder mBinder = null;
        private Runnable mConnectedListener = null;
        private Context mContext = null;

        public SaServiceConnection(Context context) {
            mContext = context;
        }

        /**
         * The listener is kept until the first onServiceConnected, which runs it once and then
         * clears it.
         */
        public void connect(final Runnable connected) {

            mConnectedListener = connected;
            Intent service = new Intent(mContext, SiteAdvisorService.class);
            mContext.bindService(service, this, Context.BIND_AUTO_CREATE);
        }

        public boolean isConnected() {
            return (mBinder != null);
        }

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder binder) {

            mBinder = binder;
            if (mConnectedListener != null) {
                mConnectedListener.run();
                mConnectedListener = null;
            }
        }

        /**
         * Re-binding is posted to the main-thread handler with no listener, so the connection
         * tries to come back after the service drops.
         */
        @Override
        public void onServiceDisconnected(final ComponentName name) {

            mBinder = null;
            final Handler handler = getHandler(SiteAdvisorContext.this);
            handler.post(new Runnable() {
                @Override
                public void run() {

                    connect(null);
                }});
        }
    }
}
