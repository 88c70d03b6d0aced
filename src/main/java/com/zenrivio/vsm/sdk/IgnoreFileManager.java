package com.zenrivio.vsm.sdk;

import com.zenrivio.sdk.ignore.IgnoreFileChangeObserverAdapter;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager;

import app.callback.IgnoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The files the user chose to keep despite their threats, as the security scan screens see them.
 * Backed by the engine's ignore-file manager.
 */
public final class IgnoreFileManager {

    /** What happened to the ignored files; the engine reports only that they changed. */
    public enum ChangeType {
        CHANGED
    }

    /** Told when the ignored files change. */
    public interface Listener {
        void onIgnoreFilesChanged(ChangeType type);
    }

    private final IgnoreManager ignored;
    private final HashMap<Listener, IgnoreFileChangeObserverAdapter> observers =
            new HashMap<Listener, IgnoreFileChangeObserverAdapter>();

    IgnoreFileManager(IgnoreManager ignored) {
        this.ignored = ignored;
    }

    /** The ignored files (app.callback.IgnoreManager.IgnoredFileInfo); never null. */
    public List getIgnoredFiles() {
        List list = ignored.getIgnoredFiles();
        return list != null ? list : new ArrayList();
    }

    public void registerListener(final Listener listener) {
        if (listener == null) {
            return;
        }
        IgnoreFileChangeObserverAdapter adapter;
        synchronized (observers) {
            if (observers.containsKey(listener)) {
                return;
            }
            adapter = new IgnoreFileChangeObserverAdapter(new VSMIgnoreFileManager.VSMIgnoreFileChangeObserver() {
                public void onIgnoreFileChange(VSMIgnoreFileManager.VSMIgnoredFile file) {
                    listener.onIgnoreFilesChanged(ChangeType.CHANGED);
                }
            });
            observers.put(listener, adapter);
        }
        ignored.addIgnoreListener(adapter);
    }

    public void unregisterListener(Listener listener) {
        IgnoreFileChangeObserverAdapter adapter;
        synchronized (observers) {
            adapter = observers.remove(listener);
        }
        if (adapter != null) {
            ignored.removeIgnoreListener(adapter);
        }
    }
}
