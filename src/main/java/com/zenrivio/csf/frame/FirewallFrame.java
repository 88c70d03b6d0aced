/*
 * Keeps one shared, reference-counted FirewallFrame that holds at most one FirewallService per
 * Service value, plus a private HandlerThread on which those services are opened and closed.
 * getInstance either creates the singleton or runs initServices again. initServices opens the
 * services whose permissions are granted or that need none, and closes the rest. ServiceTask runs
 * each open or close on the handler thread, blocks the caller until it finishes and rethrows any
 * error. When release brings the count to zero, the thread is quit in the background, and once its
 * looper ends the thread closes every service still in the map.
 */
package com.zenrivio.csf.frame;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.RefCount;

import java.util.HashMap;
import java.util.Map;

public final class FirewallFrame implements RefCount.Counted {
    /**
     * Shared singleton, read and written under the FirewallFrame.class lock. It is cleared when
     * the reference count reaches zero.
     */
    private static FirewallFrame instance = null;
    /**
     * Number of holders, changed only under the class lock in acquire and release.
     */
    private int refCount = 0;
    /**
     * Services that opened successfully. Caller threads use this map, and so does the handler
     * thread when it shuts down.
     */
    private final HashMap<Service, FirewallService> services = new HashMap<Service, FirewallService>();
    private final Context context;
    
    /**
     * thread and handler are set together in initServices and cleared together in releaseThread.
     */
    private HandlerThread thread = null;
    private Handler handler = null;
    
    /**
     * Returns a reference to the existing frame without creating one, or null if there is none.
     */
    public static RefCount.Ref<FirewallFrame> peekInstance() {
        synchronized (FirewallFrame.class) {
            return null == instance ? null : new RefCount.Ref<FirewallFrame>(instance);
        }
    }
    
    public static RefCount.Ref<FirewallFrame> getInstance(Context context) {
        synchronized (FirewallFrame.class){
            try {
                // The first call constructs the frame. Later calls re-run initServices so the
                // services follow permission changes; for example, a newly granted
                // READ_PHONE_STATE opens InCallFilter and OutCallFilter.
                if(null == instance) {
                    instance = new FirewallFrame(context);
                } else {
                    instance.initServices();
                }
                
                return new RefCount.Ref<FirewallFrame>(instance);
            } catch(Exception e) {
                if(Logger.isLoggable("FirewallFrame", Log.ERROR)) {
                    Logger.error("FirewallFrame", "getInstance", e);
                }
                return null;
            }
        }
    }
    
    private FirewallFrame(Context context) {
        // Only the application context is kept, so the singleton does not hold on to a caller's
        // activity.
        this.context = context.getApplicationContext();
        
        try {
            initServices();
        } catch(Exception e) {
            // If setup fails, the handler thread already started is stopped before the exception
            // propagates.
            releaseThread();
            throw e;
        }
    }

    private FirewallService createService(Service service) {
        FirewallService instance = null;
        try {
            // The service is built reflectively through its class's no-argument constructor.
            instance = service.instantiate();
            final FirewallService impl = instance;
            // open runs on the handler thread and dispatch waits for it. If open throws, the put
            // below is skipped and the service never enters the map.
            new ServiceTask() {
                @Override
                protected void execute() {
                    impl.open(FirewallFrame.this);
                }
            }.dispatch();
            services.put(service, instance);
        } catch(Exception e) {
            // On failure, null is returned and no map entry is left, so a later getOrCreateService
            // call tries again.
            Logger.error("FirewallFrame", "create service failed!", new Exception(e));
            instance = null;
        }

        return instance;
    }

    private void closeService(Service service) {
        final FirewallService impl = services.get(service);
        if(null != impl) {
            try {
                // close runs on the handler thread and any error is logged. The map entry is
                // removed either way.
                new ServiceTask() {
                    @Override
                    protected void execute() {
                        impl.close();
                    }
                }.dispatch();
            } catch(Exception e) {
                Logger.error("FirewallFrame", "close service failed!", new Exception(e));
            }
        }
        
        services.remove(service);
    }
    
    private void initServices() {
        // The thread is created once and is rebuilt only after releaseThread has cleared it.
        if(null == thread) {
            thread = new HandlerThread("FirewallFrame") {
                @Override
                public void run() {
                    super.run();
                    // The looper has quit: close every service on this thread
                    for(Map.Entry<Service, FirewallService> entry : services.entrySet()) {
                        entry.getValue().close();
                    }
                    services.clear();
                }
            };
            
            thread.start();
            // getLooper waits until the thread's looper exists, so handler is ready before any
            // ServiceTask posts to it.
            handler = new Handler(thread.getLooper());
        }
        
        for(Service service : Service.values()) {
            String[] perms = service.getPermissions();
            // A null permission array means the service has no requirement, as for WhiteList and
            // the other two-argument constants.
            if(null == perms || PermissionUtils.hasPermissions(context, perms)) {
                getOrCreateService(service);
            } else {
                // Closing a service that was never opened only removes an absent key.
                closeService(service);
            }
        }
    }
    
    final void releaseThread() {
        if(null != thread) {
            // Quitting ends the looper, and the overridden run then closes every service on that
            // thread.
            thread.quit();
            thread = null;
            handler = null;
        }
    }
    
    @Override
    public void release() {
        synchronized (FirewallFrame.class) {
            // At zero, thread shutdown moves to a background worker, and the singleton is dropped
            // so the next getInstance builds a new frame.
            if(0 == --refCount) {
                BackgroundWorker.submit(new Runnable() {
                    @Override
                    public void run() {
                        releaseThread();
                    }
                });
                
                // The singleton is cleared only if it is still this object.
                if(this == instance) instance = null;
            }
        }
    }
    
    protected FirewallService getOrCreateService(Service service) {
        final FirewallService instance = services.get(service);
        // Looks up the open service first and creates it on a miss. Returns null when creation
        // fails.
        return instance == null ? createService(service) : instance;
    }

    /**
     * Same lookup as getOrCreateService, but it returns Object and turns an exception into null.
     */
    public Object getService2(Service service) {
        try {
            return getOrCreateService(service);
        } catch(Exception e) {
            if(Logger.isLoggable("FirewallFrame", Log.ERROR)) {
                Logger.error("FirewallFrame", "getService(" + service + ")", e);
            }
            return null;
        }
    }
    
    @Override
    public void acquire() {
        synchronized (FirewallFrame.class) {
            refCount++;
        }
    }
    
    protected Context getContext() {
        return context;
    }
    
    /**
     * Each constant carries a URI, an implementing class and optional permissions. The
     * two-argument constructor leaves mPermissions null, which initServices treats as always
     * allowed.
     */
    public static enum Service {
        InCallFilter("com.zenrivio.csf.incallfilter",
                InCallFilterService.class, new String[] { 
                "android.permission.READ_PHONE_STATE" }), 
        OutCallFilter("com.zenrivio.csf.outcallfilter",
                OutCallFilterService.class, new String[] {
                "android.permission.READ_PHONE_STATE"}),
        InSmsFilter("com.zenrivio.csf.insmsfilter",
                InSmsFilterService.class, new String[] {
                "android.permission.RECEIVE_SMS",
                "android.permission.BROADCAST_SMS" }),
        InMMSFilter("com.zenrivio.csf.inmmsfilter",
                InMmsFilterService.class, new String[] {
                "android.permission.WRITE_SMS",
                "android.permission.READ_SMS", }), 
        WhiteList("com.zenrivio.csf.whitelist", WhiteListService.class), 
        BlackList("com.zenrivio.csf.blacklist", BlackListService.class),
        ContactsList("com.zenrivio.csf.contacts",
                ContactsListService.class), 
        KeywordList("com.zenrivio.csf.keywordlist", KeywordListService.class), 
        CallLog("com.zenrivio.csf.calllog", CallLogService.class);

        private final String mUri;
        private final Class<? extends FirewallService> mClass;
        private String[] mPermissions;

        private Service(String uri, Class<? extends FirewallService> clazz) {
            this.mUri = uri;
            this.mClass = clazz;
        }
        
        private Service(String uri, Class<? extends FirewallService> clazz,
                String[] permissions) {
            this.mUri = uri;
            this.mClass = clazz;
            this.mPermissions = permissions;
        }
        
        private FirewallService instantiate() throws IllegalAccessException, InstantiationException {
            return mClass.newInstance();
        }   
       
        private String[] getPermissions() {
            return mPermissions;
        }
       
        public String getUri() {
            return mUri;
        }
    };
    
    /**
     * Runs an action on the frame's handler thread and waits for it to finish,
     * rethrowing any exception the action raised.
     */
    abstract class ServiceTask implements Runnable {
        private boolean done = false;
        private Exception error = null;
        
        protected abstract void execute();
        
        public void dispatch() throws Exception {
            // On the handler thread itself the action runs inline, because posting it and then
            // waiting would block that thread forever.
            if(android.os.Process.myTid() == thread.getThreadId()) {
                try {
                    execute();
                } catch (Exception e) {
                    Logger.error("FirewallFrame", "takeAction", e);
                    error = e;
                }
                
                synchronized (this) {
                    done = true;
                }
                
                if(null != error) {
                    throw error;
                }
            } else {
                // The lock is held from post until wait releases it, so run cannot set done and
                // call notifyAll before the caller starts waiting.
                synchronized (this) {
                    // post returns false once the looper has quit, and that failure surfaces as a
                    // RuntimeException.
                    if (!handler.post(this)) {
                        throw new RuntimeException("FirewallFrame failed to post message");
                    }

                    while (!done) {
                        wait();
                    }
                }

                // error is read only after done has been seen under the lock, so the handler
                // thread's write is visible here.
                if (null != error) {
                    throw error;
                }
            }
        }

        @Override
        public void run() {
            try {
                execute();
            } catch (Exception e2) {
                Logger.error("FirewallFrame", "takeAction", e2);
                // The exception is kept so that dispatch rethrows it on the caller's thread.
                error = e2;
            }

            synchronized (this) {
                done = true;
                notifyAll();
            }
        }
    };
    
    @Override
    public void finalize() throws Throwable {
        // Finalization also schedules thread shutdown, the same way release does at zero.
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                releaseThread();
            }
        });
        
        super.finalize();
    }
}
