package com.zenrivio.vsm.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callback.UpdateManager;

/**
 * The signature update manager of the screens ({@link McsUpdateMgr}) over the engine's
 * {@link UpdateManager}: a request of the screens' type is sent to the engine with the update
 * server of the property store, the engine's tasks and events are handed on in the
 * screens' types, and the status of the last finished update is kept.
 */
public final class McsUpdateManager implements McsUpdateMgr {

    private final Context appContext;
    private final UpdateManager engine;
    private final CopyOnWriteArrayList<UpdateListener> listeners = new CopyOnWriteArrayList<UpdateListener>();
    private final Map<UpdateManager.UpdateTask2, Task> tasks = new WeakHashMap<UpdateManager.UpdateTask2, Task>();
    private volatile Status lastStatus = Status.Ready;

    /** Hands every engine event on to the added listeners. */
    private final UpdateManager.UpdateListener observer = new UpdateManager.UpdateListener() {
        @Override
        public void reportStart(UpdateManager.UpdateTask2 task) {
            Task t = wrap(task, null);
            for (UpdateListener l : listeners) {
                l.onStarted(t);
            }
        }

        @Override
        public void onStatus(McsUpdate.Status status) {
            for (UpdateListener l : listeners) {
                l.onStatusChanged(status);
            }
        }

        @Override
        public void reportProgress(UpdateManager.UpdateTask2 task) {
            // the screens read the progress from the task (getProgress)
        }

        @Override
        public void reportFinish(UpdateManager.UpdateTask2 task, McsUpdate.Result result) {
            Task t = wrap(task, null);
            lastStatus = t.getStatus();
            for (UpdateListener l : listeners) {
                if (lastStatus == Status.Canceled) {
                    l.onCanceled(t);
                } else {
                    l.onFinished(t, result);
                }
            }
        }
    };

    public McsUpdateManager(Context context, UpdateManager engine) {
        this.appContext = context.getApplicationContext();
        this.engine = engine;
        engine.addObserver(observer);
    }

    /** An engine task in the screens' type; the request is the one given to startUpdate. */
    private final class Task implements UpdateTask {
        final UpdateManager.UpdateTask2 task;
        UpdateRequest request;
        /** The signature version when the task was first seen. */
        final String startVersion;

        Task(UpdateManager.UpdateTask2 task, UpdateRequest request) {
            this.task = task;
            this.request = request;
            this.startVersion = engine.getDatVersion();
        }

        /**
         * True while the update runs; once it ended, whether it brought new signatures (the
         * version changed since the start), which is what the screens read at the end.
         */
        @Override
        public boolean isRunning() {
            Status s = getStatus();
            if (s != Status.Canceled && s != Status.Failed && s != Status.Succeeded) {
                return true;
            }
            return !TextUtils.equals(startVersion, engine.getDatVersion());
        }

        @Override
        public float getProgress() {
            return task.getProgress();
        }

        @Override
        public Status getStatus() {
            return Status.valueOf(task.getState().name());
        }

        @Override
        public UpdateRequest getRequest() {
            return request;
        }

        @Override
        public void cancel() {
            task.cancel();
        }
    }

    private synchronized Task wrap(UpdateManager.UpdateTask2 task, UpdateRequest request) {
        if (task == null) {
            return null;
        }
        Task t = tasks.get(task);
        if (t == null) {
            t = new Task(task, request);
            tasks.put(task, t);
        } else if (t.request == null) {
            t.request = request;
        }
        return t;
    }

    @Override
    public String getVersion() {
        return engine.getDatVersion();
    }

    @Override
    public String getId() {
        return "sdk:McsUpdateMgr";
    }

    @Override
    public void addListener(UpdateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks the listener whether the running update may go on (told whether its download is done);
     * the update is cancelled when it answers no.
     */
    @Override
    public void checkUpdate(UpdateConfirmListener listener, boolean base64Encoded) {
        UpdateTask current = getCurrentUpdate();
        if (current == null || listener == null) {
            return;
        }
        boolean downloaded = current.getStatus() == Status.Installing;
        if (!listener.onConfirm(current, downloaded)) {
            current.cancel();
        }
    }

    /**
     * Starts the update (or joins the one under way). The callback, if any, is told of this
     * update's start and end only.
     */
    @Override
    public UpdateTask startUpdate(final UpdateRequest request, final UpdateListener callback) {
        // The relay ties the engine task to this request before the added listeners hear of it.
        UpdateManager.UpdateListener relay = new UpdateManager.UpdateListener() {
            @Override
            public void reportStart(UpdateManager.UpdateTask2 task) {
                Task t = wrap(task, request);
                if (callback != null) {
                    callback.onStarted(t);
                }
            }

            @Override
            public void onStatus(McsUpdate.Status status) {
                if (callback != null) {
                    callback.onStatusChanged(status);
                }
            }

            @Override
            public void reportProgress(UpdateManager.UpdateTask2 task) {
                // the screens read the progress from the task (getProgress)
            }

            @Override
            public void reportFinish(UpdateManager.UpdateTask2 task, McsUpdate.Result result) {
                Task t = wrap(task, request);
                if (callback == null) {
                    return;
                }
                if (t.getStatus() == Status.Canceled) {
                    callback.onCanceled(t);
                } else {
                    callback.onFinished(t, result);
                }
            }
        };
        UpdateManager.UpdateTask2 task = engine.startUpdate(toEngineRequest(request), relay);
        return wrap(task, request);
    }

    private UpdateManager.UpdateRequest toEngineRequest(UpdateRequest request) {
        VsmPropertyStore props = VsmPropertyStore.getInstance(appContext);
        String url = props.getInnerString("mcs.uv_dat_url");
        String path = props.getInnerString("mcs.ml_dat_url");
        String version = props.getInnerString("mcs.peg_number");
        int type = request != null ? request.type : 2;
        return new UpdateManager.UpdateRequest(type, url, path, null, version, null, null,
                props.getBoolean("mcs.allow_downgrade"),
                props.getInt("com.zenrivio.vsm.mcs.update.connect.timeout"));
    }

    @Override
    public UpdateTask getCurrentUpdate() {
        return wrap(engine.getCurrentTask(), null);
    }

    /** The status of the update under way, else of the last finished one (Ready if none). */
    public Status getStatus() {
        UpdateTask current = getCurrentUpdate();
        return current != null ? current.getStatus() : lastStatus;
    }
}
