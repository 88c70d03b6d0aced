package com.zenrivio.csf.app;

import com.zenrivio.android.concurrent.UiThreadHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells a data model's listeners, on the UI thread, when the model loads, changes or is ready. */
public class ModelNotifier {

    /** A screen that shows a data model. */
    public interface ModelListener {
        void onModelReady();

        void onDataChanged2();

        void onDataLoading();
    }

    private final CopyOnWriteArrayList<ModelListener> listeners = new CopyOnWriteArrayList<ModelListener>();

    public void addListener(ModelListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ModelListener listener) {
        listeners.remove(listener);
    }

    protected void notifyLoading() {
        UiThreadHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ModelListener listener : listeners) {
                    listener.onDataLoading();
                }
            }
        });
    }

    protected void notifyChanged() {
        UiThreadHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ModelListener listener : listeners) {
                    listener.onDataChanged2();
                }
            }
        });
    }

    protected void notifyReady() {
        UiThreadHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ModelListener listener : listeners) {
                    listener.onModelReady();
                }
            }
        });
    }
}
