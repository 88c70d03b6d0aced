/*
 * Base broadcast receiver that keeps a list of state listeners and sends state changes to them on
 * the thread of a given Looper. Adding a listener, removing one and notifying all of them are each
 * posted as a Runnable to one Handler. That Handler is created lazily, so list changes and
 * dispatch run in posting order on that looper's thread. Subclasses supply listen() and forget()
 * for registration, callListener() to deliver an old/new value pair, and
 * callNewListenerWithInitialValue() to bring a newly added listener up to date.
 */
package com.minonia.android.util.listeners;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;

import com.minonia.android.util.ExclusiveList;
import com.minonia.android.util.Log;

public abstract class AbstractStateReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "AbstractStateReceiver";

    /**
     * Dispatch and the initial-value call check isListening() when they run and skip a listener
     * that returns false, but do not remove it from the list.
     */
    public static interface StateListener {

        public boolean isListening();
    }

    /**
     * The posted Runnables read the list through this accessor when they run, so they use whatever
     * list setDispatchList last installed, not the one present when the work was posted.
     */
    public static ExclusiveList dispatchListOf(AbstractStateReceiver abstractStateReceiver) {
        return abstractStateReceiver.dispatchList;
    }

    protected final Log log;

    private final Looper looper;
    private Handler handler;
    /**
     * The list is only changed and walked inside Runnables posted to the handler.
     */
    private ExclusiveList<StateListener> dispatchList = new ExclusiveList<StateListener>();

    public AbstractStateReceiver(Log log, Looper looper) {
        this.log = log;
        this.looper = looper;
    }

    /**
     * Builds the Handler through the overridable createHandler on the first add, remove or
     * dispatch, then reuses it, so all later work queues on the same looper.
     */
    private Handler getHandlerLazily() {
        if (handler == null) {
            handler = createHandler(looper);
        }
        return handler;
    }

    public Handler createHandler(Looper looper) {
        return new Handler(looper);
    }

    /**
     * Null is ignored; otherwise the add happens later on the looper thread, so the listener is
     * not yet in the list when this method returns.
     */
    public void addListener(final StateListener listener) {
        if (listener != null) {
            getHandlerLazily().post(new Runnable() {
                @Override
                public void run() {
                    log.d(LOG_TAG, "%s.addListener(%s)", AbstractStateReceiver.this.getClass().getSimpleName(),
                            listener.getClass().getSimpleName());
                    // Only a non-null item leads to the initial-value call, so a listener that add
                    // did not insert gets no second initial value.
                    ExclusiveList.Item item = dispatchListOf(AbstractStateReceiver.this).add(listener);
                    if (item != null) { // Element added
                        if(listener.isListening()){
                            callNewListenerWithInitialValue(listener);
                        } else {
                            log.d(LOG_TAG, "%s.addListener(%s): Listener is not listening", 
                                    AbstractStateReceiver.this.getClass().getSimpleName(),
                                    listener.getClass().getSimpleName());
                        }
                    }
                }
            });
        }
    }

    public abstract void callListener(StateListener listener, Object oldValue, Object newValue);

    /**
     * Each listener that is listening at walk time gets the same old/new pair, in list order, from
     * first() through next() until null.
     */
    public void callListeners(final Object oldValue, final Object newValue) {
        getHandlerLazily().post(new Runnable() {
            @Override
            public void run() {
                ExclusiveList.Item item = dispatchListOf(AbstractStateReceiver.this).first();
                while (item != null) {
                    if (((StateListener) item.value()).isListening()) {
                        log.d(LOG_TAG, "%s.callListener(%s, %s, %s)",
                                AbstractStateReceiver.this.getClass().getSimpleName(), ((StateListener) item
                                .value()).getClass().getSimpleName(), oldValue, newValue);
                        callListener((StateListener) item.value(), oldValue, newValue);
                    }
                    item = item.next();
                }
            }
        });
    }

    public abstract void callNewListenerWithInitialValue(StateListener listener);

    public abstract void forget();

    public ExclusiveList<StateListener> getDispatchList() {
        return dispatchList;
    }

    public abstract void listen();

    /**
     * Removal is also posted, so work already queued on the handler, such as a pending dispatch,
     * may still reach this listener.
     */
    public void removeListener(final StateListener listener) {
        if (listener != null) {
            getHandlerLazily().post(new Runnable() {
                @Override
                public void run() {
                    log.d(LOG_TAG, "%s.removeListener(%s)", AbstractStateReceiver.this.getClass().getSimpleName(),
                            listener.getClass().getSimpleName());
                    dispatchListOf(AbstractStateReceiver.this).remove(listener);
                }
            });
        }
    }

    /**
     * Replaces the list outright; listeners held only in the old list get no further dispatch.
     */
    public void setDispatchList(ExclusiveList<StateListener> dispatchList) {
        this.dispatchList = dispatchList;
    }
}
