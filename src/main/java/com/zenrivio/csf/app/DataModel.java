package com.zenrivio.csf.app;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UiThreadHandler;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.utils.RefCount;
import com.zenrivio.utils.deposit.Depositable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The data behind one list screen of the call and SMS filter: it loads its items off the UI
 * thread (from a filter service or a phone provider), keeps them, and tells its listeners when it
 * is loading, changed and ready. Changes (add, remove) are written in the background and the list
 * is loaded again.
 */
public abstract class DataModel<T> extends ModelNotifier implements Depositable {

    protected final Context context;
    protected final FirewallFrame.Service service;
    private final int key;

    private RefCount.Ref<FirewallFrame> frame;
    private volatile List<T> items = Collections.emptyList();
    private volatile boolean ready = false;
    private volatile boolean stopped = false;

    protected DataModel(Context context, FirewallFrame.Service service, int key) {
        this.context = context.getApplicationContext();
        this.service = service;
        this.key = key;
    }

    /** Reads the items; runs on a background thread. */
    protected abstract List<T> loadItems();

    /** Writes a new item; runs on a background thread. */
    protected void onAddItem(T item) {
        throw new UnsupportedOperationException();
    }

    /** Removes an item; runs on a background thread. */
    protected void onRemoveItem(T item) {
        throw new UnsupportedOperationException();
    }

    /** Removes all items; runs on a background thread. */
    protected void onClearItems() {
        throw new UnsupportedOperationException();
    }

    public int getKey() {
        return key;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isEmptyStateAllowed() {
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    /** Whether the items can't be changed (by default they can). */
    public boolean isReadOnly() {
        return false;
    }

    /** Whether the model can remove all its items at once (by default not). */
    public boolean canClear() {
        return false;
    }

    public void initialize() {
        frame = FirewallFrame.getInstance(context);
    }

    /** The filter service this model works on, or null. */
    protected Object getService() {
        FirewallFrame fw = (frame != null) ? frame.get() : null;
        return (fw != null && service != null) ? fw.getService2(service) : null;
    }

    public void startLoading() {
        stopped = false;
        runChange(null);
    }

    public void stopLoading() {
        stopped = true;
    }

    public void add(final T item) {
        runChange(new Runnable() {
            @Override
            public void run() {
                onAddItem(item);
            }
        });
    }

    public void remove(final T item) {
        runChange(new Runnable() {
            @Override
            public void run() {
                onRemoveItem(item);
            }
        });
    }

    public void removeItem(T item) {
        remove(item);
    }

    public void clear() {
        runChange(new Runnable() {
            @Override
            public void run() {
                onClearItems();
            }
        });
    }

    /** Runs a change (if any) in the background, then loads the items again. */
    protected void runChange(final Runnable change) {
        ready = false;
        notifyLoading();
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                List<T> loaded;
                try {
                    if (change != null) {
                        change.run();
                    }
                    loaded = loadItems();
                } catch (RuntimeException e) {
                    loaded = null;
                }
                final List<T> result = (loaded != null) ? loaded : new ArrayList<T>();
                UiThreadHandler.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (stopped) {
                            return;
                        }
                        items = result;
                        ready = true;
                        notifyChanged();
                        notifyReady();
                    }
                });
            }
        });
    }

    public void release() {
        Deposit.remove(this);
        if (frame != null) {
            frame.release();
            frame = null;
        }
    }
}
