/*
 * Process-wide singleton that connects clients to the core service. connect runs
 * CspInitializer.initialize on a one-thread executor and waits on the class monitor until that
 * task notifies or the timeout passes. It then reads the initializer's status again. On success it
 * records the client, writes the client's context-parameter flags into a CdcPropertyStore,
 * initializes each of the client's APIs and starts CspCoreService. In every case with a non-null
 * context and client it then reports to the client's listener. A fair lock lets only one thread
 * run connect or disconnect at a time, and the async variants run the same methods on
 * BackgroundWorker.
 */
package com.zenrivio.csp.internal.base;

import android.content.Context;

import com.zenrivio.csp.common.api.ConnectionResult;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.constants.CoreContextParams;
import com.zenrivio.csp.common.interfaces.IApi;
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener;
import com.zenrivio.csp.internal.base.concurrency.BackgroundWorker;
import com.zenrivio.csp.internal.base.enrollment.context.CdcPropertyStore;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class CSPConnectionHandler {

    private static final String TAG = CSPConnectionHandler.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile CSPConnectionHandler instance = null;

    /**
     * Static, and set by the constructor; taskCspInit reads it, so the task only works after the
     * singleton exists.
     */
    private static CspInitializer mCspInitializer;
    private Context mContext;
    /**
     * A single worker thread, so initialization submitted from connect runs off the caller's
     * thread, one task at a time.
     */
    private static ExecutorService executorTaskInitializer;
    /**
     * Runs initialization and then wakes the thread waiting in connect, which rechecks the status
     * itself.
     */
    Runnable taskCspInit = new Runnable() {
        @Override
        public void run() {
            Tracer.i(TAG,"Inside connect runnable task");
            mCspInitializer.initialize();
            synchronized (CSPConnectionHandler.class) {
                Tracer.i(TAG,"Connect runnable task synchronized block");
                // Within this class only connect waits on this monitor, and the lock lets just one
                // thread be inside connect, so a single notify reaches it.
                CSPConnectionHandler.class.notify();
            }
        }
    };

    /**
     * Clients that connected successfully, keyed by the client object with its toString as value.
     * Only connect adds entries, under the lock; isClientConnected and
     * updateDeviceIdChangeToClients read it without taking the lock.
     */
    private Map<CspApiClient, String> mConnectedClients = new HashMap<>();

    /**
     * Exposed only through isServiceInitialized and setIsServiceInitialized; connect and
     * disconnect don't read it.
     */
    private AtomicBoolean isServiceInitialized = new AtomicBoolean(false);

    /**
     * Fair lock shared by connect and disconnect, so their listener callbacks never overlap and
     * waiting threads get in first-come, first-served.
     */
    private ReentrantLock lock = new ReentrantLock(true);

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold on to
     * a short-lived context.
     */
    private CSPConnectionHandler(Context context) {
        mContext = context.getApplicationContext();
        mCspInitializer = CspInitializer.getInstance(mContext);
        executorTaskInitializer = Executors.newFixedThreadPool(1);
    }

    /**
     * Only the first call's context is used; later calls get the existing instance, whatever
     * context they pass.
     */
    public static CSPConnectionHandler getInstance(Context context) {
        Tracer.i(TAG,"CSPConnectionHandler get instance");
        if (instance == null) {
            synchronized (CSPConnectionHandler.class) {
                if (instance == null) {
                    Tracer.i(TAG,"CSPConnectionHandler get instance new instance");
                    instance = new CSPConnectionHandler(context);
                }
            }
        }
        Tracer.i(TAG,"CSPConnectionHandler returning instance");
        return instance;
    }

    /**
     * Returns code 0 when the initializer reports success. Otherwise it returns code 4, which is
     * also returned when context or client is null. The caller blocks for up to timeout
     * milliseconds while initialization runs.
     */
    public ConnectionResult connect(Context context, CspApiClient cspApiClient, long timeout) {
        lock.lock();
        try {
            Tracer.d(TAG,"inside connect sync");
            ConnectionResult connectionResult = new ConnectionResult(4);
            if (context != null && cspApiClient!=null) {
                // Initialization is submitted only while the initializer is not yet done; once it
                // is, later connects skip straight to the status check.
                if (!mCspInitializer.getInitializedStatus()) {
                    executorTaskInitializer.execute(taskCspInit);
                    synchronized (CSPConnectionHandler.class) {
                        try {
                            Tracer.i(TAG,"Inside connect synchonized block");
                            // wait releases the monitor so taskCspInit can enter it to notify. It
                            // returns on that notify or after timeout ms, and a timeout of 0 waits
                            // with no limit. An interrupt is only logged, and the status is read
                            // below either way.
                            CSPConnectionHandler.class.wait(timeout);
                            Tracer.i(TAG,"After connect wait over");
                        } catch (InterruptedException e) {
                            Tracer.e(TAG, "Interrupted Exception in Connect :" + e.getMessage());
                        }
                    }
                }

                // Read again after waiting. If initialization takes longer than the timeout, for
                // example more than the 6000 ms used by connectAsync, this is false and the
                // listener gets onFailure with code 4.
                boolean connectionStatus = mCspInitializer.getInitializedStatus();
                Tracer.i(TAG, "Connected status = " + connectionStatus);
                if(connectionStatus) {
                    connectionResult = new ConnectionResult(0);
                    Tracer.i(TAG, "Connected client map size = " + mConnectedClients.size());
                    // Putting the same client again replaces its entry, so repeated connects leave
                    // one entry per client.
                    mConnectedClients.put(cspApiClient, cspApiClient.toString());
                    Tracer.i(TAG, "Adding new client to connected map = " + mConnectedClients.size());

                    // Each context parameter's getValue() becomes the property key, and its map
                    // value turned into a string with String.valueOf becomes the stored value.
                    if (cspApiClient.getContextParamsCollectionStatus() != null && !cspApiClient.getContextParamsCollectionStatus().isEmpty()) {
                        CdcPropertyStore cdcPropertyStore = new CdcPropertyStore(context);
                        for (CoreContextParams coreContextParams : cspApiClient.getContextParamsCollectionStatus().keySet()) {
                            String propKey = coreContextParams.getValue();
                            String propVal = String.valueOf(cspApiClient.getContextParamsCollectionStatus().get(coreContextParams));
                            cdcPropertyStore.set(propKey, propVal);
                        }
                    }
                    Tracer.i(TAG, "CDC propertystore set complete");

                    HashMap<String,IApi> apis = cspApiClient.getAPIs();
                    Tracer.i(TAG, "Apis size=" + apis.size());

                    // Each of the client's APIs is initialized with the caller's context, in the
                    // HashMap's iteration order, which is unspecified.
                    Iterator iter = apis.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String apiName = (String) entry.getKey();
                        Tracer.i(TAG, "Initializing api :" + apiName);
                        IApi api = (IApi) (entry.getValue());
                        api.init(context);
                        Tracer.i(TAG, "Initialization of api :" + apiName + " completed");
                    }
                    Tracer.i(TAG, "APIs initialization complete");

                    // Starts the core scheduler on every successful connect, not only the first.
                    CspCoreService.getInstance(context).start();
                    Tracer.i(TAG,"CspCoreService started");
                }

                // The listener runs on the thread that called connect while the lock is still
                // held; because ReentrantLock is reentrant, a listener that calls connect or
                // disconnect on the same thread does not deadlock.
                IServiceConnectionListener connectionListener = cspApiClient.getServiceConnectionListener();
                Tracer.i(TAG,"Getting service connection listener = "+connectionListener);
                if (connectionListener != null) {
                    if (connectionStatus) {
                        connectionListener.onSuccess(connectionResult);
                    } else {
                        connectionListener.onFailure(connectionResult);
                    }
                }
            }
            return connectionResult;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Fire-and-forget wrapper with a fixed 6000 ms timeout; the caller learns the outcome only
     * through the client's listener.
     */
    public void connectAsync(Context context, CspApiClient cspApiClient) {
        final Context context1 = context;
        final CspApiClient cspApiClient1 = cspApiClient;
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                connect(context1, cspApiClient1, 6000L);
            }
        });
    }

    /**
     * Only reports through the listener: onFailure with code 2 if the client never connected,
     * onSuccess with code 7 if it did. The connected-clients map is left as it is, and null
     * arguments produce no callback.
     */
    public void disconnect(Context context, CspApiClient cspApiClient) {
        try {
            lock.lock();
            if (context != null && cspApiClient != null) {
                IServiceConnectionListener connectionListener = cspApiClient.getServiceConnectionListener();

                if(!mConnectedClients.containsKey(cspApiClient)) {
                    if (connectionListener != null) {
                        connectionListener.onFailure(new ConnectionResult(2));
                    }
                } else {
                    if (connectionListener != null) {
                        connectionListener.onSuccess(new ConnectionResult(7));
                    }
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runs disconnect on BackgroundWorker; the result reaches the caller only through the
     * listener.
     */
    public void disconnectAsync(Context context, CspApiClient cspApiClient) {
        final Context context1 = context;
        final CspApiClient cspApiClient1 = cspApiClient;
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                disconnect(context1, cspApiClient1);
            }
        });
    }

    /**
     * True for any client that connect has recorded; disconnect does not change this.
     */
    public boolean isClientConnected(CspApiClient cspApiClient) {
        return mConnectedClients.containsKey(cspApiClient);
    }

    public boolean isServiceInitialized() {
        return isServiceInitialized.get();
    }

    public void setIsServiceInitialized(boolean isServiceInitialized) {
        this.isServiceInitialized.set(isServiceInitialized);
    }

    /**
     * Passes the new device id to every recorded client that has a device-id listener, on the
     * caller's thread.
     */
    public void updateDeviceIdChangeToClients(String deviceId) {
        if (mConnectedClients.size() > 0) {
         for (CspApiClient client : mConnectedClients.keySet()) {
             if (client != null && client.getDeviceIdChangeListener() !=  null) {
                 client.getDeviceIdChangeListener().onDeviceIdChange(deviceId);
             }
         }
        }
    }
}
