/*
 * Singleton that performs the core's one-time initialization. initialize takes a fair lock and
 * runs initializeCore only while the atomic flag is false, then stores the result. That calls
 * CoreUtils.InitializeCore and submits silent enrollment to BackgroundWorker without waiting for
 * it. CSPConnectionHandler reads getInitializedStatus to decide whether a connect succeeded.
 */
package com.zenrivio.csp.internal.base;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.zenrivio.csp.internal.base.concurrency.BackgroundWorker;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.enrollment.CspNetwork;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class CspInitializer {
    private static final String TAG = CspInitializer.class.getSimpleName();

    private static volatile CspInitializer instance = null;
    private Context mContext;
    private AtomicBoolean mInitialized = new AtomicBoolean(false);

    private ReentrantLock lock = new ReentrantLock(true);

    private CspInitializer(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CspInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (CspInitializer.class) {
                if (instance == null) {
                    instance = new CspInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Enrollment is submitted whatever coreStatus is, and runs asynchronously, so this returns
     * before enrollment finishes.
     */
    private synchronized boolean initializeCore() {
        Tracer.d(TAG, "InitializeCore()");
        boolean coreStatus = CoreUtils.InitializeCore(mContext);
        Tracer.i(TAG, "core initialized. status=" + coreStatus);

        this.performSilentEnrollment();

        return coreStatus;
    }

    private void performSilentEnrollment() {
        Tracer.i(TAG, "Perform silent enrollment beginning");

        final Context context1 = this.mContext;

        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                Tracer.i(TAG, "Perform Silent Enrollment");
                CspNetwork cspNetwork = DeviceUtils.getCspNetwork(context1);
                McCSPClientImpl.getInstance(context1).EnrollSelf(cspNetwork);
            }
        });
    }

    public boolean getInitializedStatus() {
        return mInitialized.get();
    }

    @WorkerThread
    public boolean initialize() {
        try {
            lock.lock();
            if (!mInitialized.get()) {
                mInitialized.set(initializeCore());
                return mInitialized.get();
            }
        } catch (Exception e) {
            Tracer.e(TAG, e.getMessage());
            return mInitialized.get();
        } finally {
            lock.unlock();
        }
        return true;
    }

    /**
     * Delegates to McCSPClientImpl; mInitialized is not changed here.
     */
    public void unInitializeCore() {
        McCSPClientImpl.getInstance(mContext).UnInitializeCore();
    }

}
