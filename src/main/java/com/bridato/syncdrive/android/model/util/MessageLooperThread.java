/*
 * Runs a background thread with its own Android Looper and passes event codes posted to its
 * handler on to registered listeners. run() prepares the Looper, creates a MessageLooperHandler
 * bound to it and then blocks in Looper.loop(). getHandler returns null until that has happened,
 * so the thread must be started before messages can be sent. The handler routes codes 1 to 4 to
 * notifyListeners, which walks a weakly held list and calls only listeners implementing the
 * matching sub-interface. It routes REFRESH_GROUP_QUERY to notifyMappedListeners, which looks up
 * one listener by the string in msg.obj. QUIT_LOOPER ends the loop and run().
 */
package com.bridato.syncdrive.android.model.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageLooperThread extends Thread {

    public static final int SYNC_CHECKING_STARTED = 1;
    public static final int SYNC_CHECKING_FINISHED = 2;

    public static final int RESTORE_CANCELLED = 3;
    public static final int RESTORE_FINISHED = 4;

    public static final int REFRESH_GROUP_QUERY = 240;

    /**
     * Quits the Looper, after which run() returns and this thread stops handling messages.
     */
    public static final int QUIT_LOOPER = 65535;

    private static final String LOG_TAG = "MessageLooperThread";

    /**
     * Weak references let listeners be garbage collected without unregistering. Cleared entries
     * stay in the list and are only logged when dispatch meets them.
     */
    private final List<WeakReference<MessageLooperListener>> mMessageListeners;
    /**
     * Keyed by the string carried in msg.obj. Values are cast to RefreshListener on dispatch, so
     * they must implement it.
     */
    protected final Map<String, WeakReference<MessageLooperListener>> mMessageListenerMaps;

    /**
     * Null until run() has created the handler on this thread.
     */
    private MessageLooperHandler mHandler;

    private final com.minonia.android.util.Log mLog;

    /**
     * Marker type: a listener receives only the callbacks of the sub-interfaces it implements.
     */
    public interface MessageLooperListener {
    }

    public interface RestoreActionListener extends MessageLooperListener {

        void onRestoreCompleted();
        void onRestoreCancelled();

    }

    public interface RefreshListener extends MessageLooperListener {
        void onRefreshGroupQuery();
    }

    public interface SyncCheckingListener extends MessageLooperListener {

        void onSyncCheckingStarted();

        void onSyncCheckingFinished();

    }

    /**
     * Built inside run() with the no-argument Handler constructor, so it binds to this thread's
     * Looper and handleMessage runs on this thread.
     */
    public static class MessageLooperHandler extends Handler {

        private final MessageLooperThread mMessageLooperThread;

        public MessageLooperHandler(final MessageLooperThread messageLooperThread) {
            mMessageLooperThread = messageLooperThread;
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case SYNC_CHECKING_STARTED:
                case SYNC_CHECKING_FINISHED:
                case RESTORE_CANCELLED:
                case RESTORE_FINISHED:
                    MessageLooperThread.dispatchListenerNotification(mMessageLooperThread, msg.what);
                    break;
                case REFRESH_GROUP_QUERY:
                    MessageLooperThread
                            .dispatchMappedNotification(mMessageLooperThread, msg.what,
                                    (String) msg.obj);
                    break;
                case QUIT_LOOPER:
                    this.getLooper().quit();
                    break;
                default:
                    // Unknown codes fall through to the base Handler, whose handleMessage does
                    // nothing.
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    public static void dispatchListenerNotification(final MessageLooperThread messageLooperThread,
            final int type) {
        messageLooperThread.notifyListeners(type);
    }

    public static void dispatchMappedNotification(final MessageLooperThread messageLooperThread,
            final int type, final String key) {
        messageLooperThread.notifyMappedListeners(type, key);
    }

    private void notifyListeners(final int type) {
        // Callbacks run on the looper thread while this lock is held. A callback that adds or
        // removes a listener changes the list being iterated, which the ArrayList iterator
        // rejects.
        synchronized (mMessageListeners) {
            for (final WeakReference<MessageLooperListener> ref : mMessageListeners) {
                final MessageLooperListener listener = ref.get();
                if (listener != null) {
                    switch (type) {
                        case SYNC_CHECKING_STARTED:
                            if (listener instanceof SyncCheckingListener) {
                                ((SyncCheckingListener) listener).onSyncCheckingStarted();
                            }
                            break;
                        case SYNC_CHECKING_FINISHED:
                            if (listener instanceof SyncCheckingListener){
                                ((SyncCheckingListener)listener).onSyncCheckingFinished();
                            }
                            break;
                        case RESTORE_FINISHED:
                            if (listener instanceof RestoreActionListener) {
                                ((RestoreActionListener)listener).onRestoreCompleted();
                            }
                            break;
                        case RESTORE_CANCELLED:
                            if (listener instanceof RestoreActionListener) {
                                ((RestoreActionListener)listener).onRestoreCancelled();
                            }
                            break;
                        default:
                            // Do nothing;
                            break;
                    }
                } else {
                    // A cleared reference is only logged here, not removed.
                    mLog.d(LOG_TAG, "listener is null");
                }
            }
        }
    }

    private void notifyMappedListeners(final int type, final String viewId) {
        synchronized (mMessageListenerMaps) {
            WeakReference<? extends MessageLooperListener> refListener = mMessageListenerMaps
                    .get(viewId);
            // A missing key or a collected listener turns the notification into a no-op.
            if ((refListener != null) && (refListener.get() != null)) {
                switch (type) {
                    case REFRESH_GROUP_QUERY:
                        ((RefreshListener)refListener.get()).onRefreshGroupQuery();
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @Inject
    public MessageLooperThread(final com.minonia.android.util.Log log) {
        mMessageListeners = new ArrayList<>();
        mMessageListenerMaps = new HashMap<>();
        mLog = log;
    }

    /**
     * Duplicates are detected by identity, so registering the same object twice keeps one entry.
     */
    public void addMessageLooperListener(MessageLooperListener listener) {
        synchronized (mMessageListeners) {
            for (WeakReference<MessageLooperListener> ref : mMessageListeners) {
                if (listener == ref.get()) {
                    return;
                }
            }
            mMessageListeners.add(new WeakReference<>(listener));
        }
    }

    public MessageLooperHandler getHandler() {
        return mHandler;
    }

    public void removeMessageLooperListener(final MessageLooperListener listener) {
        synchronized (mMessageListeners) {
            for (int i = 0; i < mMessageListeners.size(); i++) {
                if (listener == mMessageListeners.get(i).get()) {
                    mMessageListeners.remove(i);
                }
            }
        }
    }

    @Override
    public void run() {
        try {
            // prepare must run on this thread before the Handler is created; without it, the
            // handler would have no Looper to bind to.
            Looper.prepare();
            mHandler = new MessageLooperHandler(this);
            Looper.loop();
        } catch (Exception e) {
            mLog.d(LOG_TAG, "Exc: %s", e);
        }
    }
}
