package com.zenrivio.vsm.sdk;

import android.content.Context;

import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.ProgressReport;
import com.zenrivio.dsf.scan.core.ScanProgressInfo;
import com.zenrivio.vsm.config.ConfigDefaults;
import com.zenrivio.vsm.core.scan.ScanTaskInfo;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.sdk.devicescan.DeviceScanObserverAdapter;
import com.zenrivio.sdk.devicescan.ScanRequestTask;
import com.zenrivio.sdk.devicescan.ScanRequestUtils;
import com.zenrivio.sdk.devicescan.ScanStateAdapter;
import com.zenrivio.sdk.devicescan.ScanTaskFilterAdapter;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device scan manager of the screens over the engine's device scan manager ("sdk:DeviceScanMgr"):
 * a scan is started from a request (a {@link com.zenrivio.vsm.core.scan.ScanTaskInfo}) and its events
 * are told to a listener; running scans are cancelled through a filter on their sessions.
 */
public final class ScanManager {

    /** Result codes of a finished scan (as the engine reports them). */
    public static final int RESULT_FAILED = 2;
    public static final int RESULT_CANCELED = 4;
    public static final int RESULT_COMPLETED = 6;

    /** A running or queued scan. */
    public interface ScanSession {
        /** The request the scan was started with. */
        Object getTaskInfo();

        /** The request as the screens built it, or null when it was built elsewhere. */
        default ScanTaskInfo getRequest() {
            Object info = getTaskInfo();
            return info instanceof ScanTaskInfo ? (ScanTaskInfo) info : null;
        }

        /** The scan's progress now, or null when the engine gives none. */
        default ScanProgressInfo getProgress() {
            return null;
        }
    }

    /** Chooses scans by their session; the flag tells whether the scan is running. */
    public interface SessionFilter {
        boolean accept(ScanSession session, boolean running);
    }

    /** Events of one scan. */
    public interface ScanListener {
        void onScanStarted(ScanSession session);

        /** The scan ended with the result code (RESULT_COMPLETED or RESULT_CANCELED) and its threats. */
        void onScanFinished(ScanSession session, int result, List<ScanResult2> results);

        void onScanFailed(ScanSession session);

        void onObjectScanning(ScanSession session, ScanObj obj);

        void onThreatDetected(ScanSession session, ScanResult2 result);

        void onObjectScanned(ScanSession session, ScanObj obj, int status);
    }

    private static final class Session implements ScanSession {
        final app.callback.ScanManager.ScanHandle handle;
        final VSMAVScanManager.VSMAVScanRequest request;

        Session(app.callback.ScanManager.ScanHandle handle, VSMAVScanManager.VSMAVScanRequest request) {
            this.handle = handle;
            this.request = request;
        }

        @Override
        public Object getTaskInfo() {
            return new ScanStateAdapter(handle).getVSMScanRequest();
        }

        @Override
        public ScanTaskInfo getRequest() {
            return request instanceof ScanTaskInfo ? (ScanTaskInfo) request : ScanSession.super.getRequest();
        }

        @Override
        public ScanProgressInfo getProgress() {
            ProgressReport report = handle.getProgressReport();
            return report != null ? new ScanProgressInfo(report) : null;
        }
    }

    /**
     * The engine's own scan observer keeps the scan records (last scan time, scanned counts) only
     * for an observer; the events themselves go to the listener, so this one takes none.
     */
    private static final VSMAVScanManager.VSMAVScanObserver RECORDS = new VSMAVScanManager.VSMAVScanObserver() {
        @Override
        public void onCompleted(COMPLETION_STATUS status, List<VSMInfectedObj> infectedObj) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onClean(VSMScanObj scanObj, int scanId) {
        }

        @Override
        public void onThreatDetected(VSMInfectedObj infectedObj) {
        }
    };

    private final Context appContext;
    private final app.callback.ScanManager engine;
    /** Listeners that hear every scan started here (registerListener). */
    private final CopyOnWriteArrayList<ScanListener> listeners = new CopyOnWriteArrayList<ScanListener>();
    /** The scan started last, for its progress. */
    private volatile ScanSession lastSession;

    public ScanManager(Context context, app.callback.ScanManager engine) {
        this.appContext = context.getApplicationContext();
        this.engine = engine;
    }

    /** Starts (or joins, when the engine runs all it can) a scan of the request. */
    public ScanSession startScan(VSMAVScanManager.VSMAVScanRequest request, ScanListener callerListener) {
        final ScanListener listener = relay(callerListener);
        ScanRequestTask task = ScanRequestUtils.createScanJob(appContext, request);
        final DeviceScanObserverAdapter records = new DeviceScanObserverAdapter(RECORDS);
        final Session[] session = new Session[1];
        final List<ScanResult2> results = new ArrayList<ScanResult2>();
        app.callback.ScanManager.ScanCallback callback = new app.callback.ScanManager.ScanCallback() {
            @Override
            public void onStarted() {
                records.onStarted();
                if (listener != null) {
                    listener.onScanStarted(session[0]);
                }
            }

            @Override
            public void onDone() {
                // the end and its result code come with onResults
            }

            @Override
            public void onDetected(InfectedObj o) {
                records.onDetected(o);
                ScanResult2 result = new ScanResult2(o);
                synchronized (results) {
                    results.add(result);
                }
                if (listener != null) {
                    listener.onThreatDetected(session[0], result);
                }
            }

            @Override
            public void onClean(ScanObj co, int status) {
                records.onClean(co, status);
                if (listener != null) {
                    listener.onObjectScanned(session[0], co, status);
                }
            }

            @Override
            public void onResults(Context context, int resultCode, List proceededList) {
                records.onResults(context, resultCode, proceededList);
                if (listener == null) {
                    return;
                }
                if (resultCode == RESULT_FAILED) {
                    listener.onScanFailed(session[0]);
                } else {
                    List<ScanResult2> copy;
                    synchronized (results) {
                        copy = new ArrayList<ScanResult2>(results);
                    }
                    listener.onScanFinished(session[0], resultCode, copy);
                }
            }

            @Override
            public void onAborted() {
                if (listener != null) {
                    listener.onScanFailed(session[0]);
                }
            }
        };
        app.callback.ScanManager.ScanHandle handle = engine.submitScan(task, callback);
        if (handle == null) {
            return null;
        }
        session[0] = new Session(handle, request);
        lastSession = session[0];
        return session[0];
    }

    /** A listener telling the caller's listener (when given) and the registered ones. */
    private ScanListener relay(final ScanListener caller) {
        return new ScanListener() {
            @Override
            public void onScanStarted(ScanSession session) {
                if (caller != null) {
                    caller.onScanStarted(session);
                }
                for (ScanListener l : listeners) {
                    l.onScanStarted(session);
                }
                ConfigDefaults.notifyScanStatusChanged();
            }

            @Override
            public void onScanFinished(ScanSession session, int result, List<ScanResult2> results) {
                if (caller != null) {
                    caller.onScanFinished(session, result, results);
                }
                for (ScanListener l : listeners) {
                    l.onScanFinished(session, result, results);
                }
                ConfigDefaults.notifyScanStatusChanged();
            }

            @Override
            public void onScanFailed(ScanSession session) {
                if (caller != null) {
                    caller.onScanFailed(session);
                }
                for (ScanListener l : listeners) {
                    l.onScanFailed(session);
                }
                ConfigDefaults.notifyScanStatusChanged();
            }

            @Override
            public void onObjectScanning(ScanSession session, ScanObj obj) {
                if (caller != null) {
                    caller.onObjectScanning(session, obj);
                }
                for (ScanListener l : listeners) {
                    l.onObjectScanning(session, obj);
                }
            }

            @Override
            public void onThreatDetected(ScanSession session, ScanResult2 result) {
                if (caller != null) {
                    caller.onThreatDetected(session, result);
                }
                for (ScanListener l : listeners) {
                    l.onThreatDetected(session, result);
                }
            }

            @Override
            public void onObjectScanned(ScanSession session, ScanObj obj, int status) {
                if (caller != null) {
                    caller.onObjectScanned(session, obj, status);
                }
                for (ScanListener l : listeners) {
                    l.onObjectScanned(session, obj, status);
                }
            }
        };
    }

    /** The listener hears every scan started through this manager from now on. */
    public void registerListener(ScanListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregisterListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /** True once the engine's scan manager is there to take scans. */
    public boolean isReady() {
        return engine != null;
    }

    /** Progress of the scan started last while it runs, else null. */
    public ScanProgressInfo getProgress() {
        ScanSession session = lastSession;
        return session != null && !isIdle() ? session.getProgress() : null;
    }

    /** Cancels the running and queued scans the filter accepts; waits for them when asked. */
    public void cancelScans(final SessionFilter filter, boolean wait) {
        engine.cancelScans(new ScanTaskFilterAdapter(new VSMAVScanManager.VSMAVScanTaskFilter() {
            @Override
            public boolean matches(final VSMAVScanManager.VSMAVScanState state, boolean running) {
                ScanSession s = new ScanSession() {
                    @Override
                    public Object getTaskInfo() {
                        return state.getVSMScanRequest();
                    }
                };
                return filter == null || filter.accept(s, running);
            }
        }), wait);
    }

    public boolean isIdle() {
        return engine.isIdle();
    }

    /** The engine's progress report of the scan running now, or null. */
    public ProgressReport getProgressReport() {
        ScanSession session = isIdle() ? null : lastSession;
        return session instanceof Session ? ((Session) session).handle.getProgressReport() : null;
    }

    /** The session of the scan running now, or null when the manager is idle. */
    public ScanSession getRunningSession() {
        return isIdle() ? null : lastSession;
    }
}
