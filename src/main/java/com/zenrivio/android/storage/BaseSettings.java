/*
 * Base for settings storages that keeps the application context, a name and a listener list, and
 * builds reset, backup, restore and change notification on the subclass's getAll() and
 * transaction(). Backup writes the whole getAll() map as one serialized object. Restore reads that
 * map back, replays each entry into a cleared transaction, lets a subclass adjust it in
 * onPreRestore, commits, then calls onPostRestore. Notifications take a snapshot of the listeners
 * on the calling thread and deliver it on the UI thread.
 */
package com.zenrivio.android.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.concurrent.SnapshotWeakList;
import com.zenrivio.android.concurrent.UiThreadHandler;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class BaseSettings implements SettingsStorage {
    private static final String TAG = "BaseSettings";
    @NonNull
    private final Context mContext;
    @NonNull
    private final String mName;
    @NonNull
    private final SnapshotWeakList<OnStorageChangeListener> mListeners = new SnapshotWeakList<>();

    public  BaseSettings(@NonNull Context context, @NonNull String name) {
        // Only the application context is kept, so a storage that lives long does not hold on to a
        // shorter-lived context such as an activity.
        mContext = context.getApplicationContext();
        mName = name;
    }

    @Override
    public boolean isSelfManaged() {
        return false;
    }

    @Override
    public void reset() {
        // The clear is committed synchronously through the subclass's own transaction before
        // fillDefault runs.
        transaction().clear().commit();

        fillDefault();
    }

    @Override
    public boolean isBackupable() {
        return true;
    }

    @Override
    public void backup(@NonNull ObjectOutputStream out)
            throws StorageException {
        try {
            // Exactly one object is written; restore reads it back with a single readObject call.
            out.writeObject(getAll());
        } catch (IOException e) {
            McLog.INSTANCE.e(TAG, "failed to backup storage", e);
            throw new StorageException(e);
        }
    }

    @Override
    public void restore(@NonNull ObjectInputStream in, int options)
            throws StorageException {
        try {
            // A null object read from the stream is accepted and leaves the store empty after
            // commit.
            @SuppressWarnings("unchecked") final Map<String, Object> src = (Map<String, Object>) in.readObject();
            final Transaction tx = transaction();

            // Clearing in the same transaction makes restore replace the store rather than merge:
            // keys absent from the backup are gone after commit.
            tx.clear();

            if (null != src) {
                for (Map.Entry<String, Object> e : src.entrySet()) {
                    final String k = e.getKey();
                    final Object v = e.getValue();

                    // Integer is tested before Long, so an Integer 5 comes back through putInt;
                    // values of any type not listed here are skipped.
                    if (v instanceof String) {
                        tx.putString(k, (String) v);
                    } else if (v instanceof Integer) {
                        tx.putInt(k, (Integer) v);
                    } else if (v instanceof Long) {
                        tx.putLong(k, (Long) v);
                    } else if (v instanceof Float) {
                        tx.putFloat(k, (Float) v);
                    } else if (v instanceof Boolean) {
                        tx.putBoolean(k, (Boolean) v);
                    } else if (v instanceof Set<?>) {
                        // The set is passed on unchecked, so its elements are assumed to be
                        // strings.
                        tx.putStringSet(k, (Set<String>) v);
                    }
                }
            }

            // The hook sees the filled but uncommitted transaction, so a subclass can add, change
            // or remove entries before they are written; options is passed through unchanged.
            onPreRestore(tx, options);
            tx.commit();
            onPostRestore(options);
        } catch (ClassNotFoundException | IOException e) {
            McLog.INSTANCE.e(TAG, "failed to restore storage", e);

            throw new StorageException(e);
        }
    }

    @Override
    public void upgrade(long oldVersion, long newVersion) {
        // Both version numbers are ignored; an upgrade only calls fillDefault.
        fillDefault();
    }

    @Override
    public void registerOnStorageChangeListener(@NonNull OnStorageChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterOnStorageChangeListener(@NonNull OnStorageChangeListener listener) {
        mListeners.remove(listener);
    }

    public void notifyListeners(@NonNull final Collection<String> keysModified) {
        // An empty key collection returns before anything is posted to the UI thread.
        if (keysModified.isEmpty()) {
            return;
        }

        // The snapshot is taken on the calling thread, so listeners added or removed after this
        // point do not change this delivery.
        final Collection<OnStorageChangeListener> listeners = mListeners.getSnapshot();
        if (listeners.isEmpty()) {
            return;
        }

        UiThreadHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are the outer loop and keys the inner one: with listeners L1, L2 and
                // keys a, b the calls are L1(a), L1(b), L2(a), L2(b).
                for (OnStorageChangeListener l : listeners) {
                    for (String key : keysModified) {
                        if (null == key) {
                            continue;
                        }

                        // An exception from one listener is logged and does not stop the remaining
                        // calls.
                        try {
                            l.onStorageChanged(BaseSettings.this, key);
                        } catch (Exception e) {
                            McLog.INSTANCE.w(TAG, "notifyListeners()", e);
                        }
                    }
                }
            }
        });
    }

    public void notifyListeners(@NonNull final String keyModified) {
        // Unlike the collection form, the key is passed on as given, with no empty or null check.
        final Collection<OnStorageChangeListener> listeners = mListeners.getSnapshot();
        if (listeners.isEmpty()) {
            return;
        }

        UiThreadHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (OnStorageChangeListener l : listeners) {
                    try {
                        l.onStorageChanged(BaseSettings.this, keyModified);
                    } catch (Exception e) {
                        McLog.INSTANCE.w(TAG, "notifyListeners()", e);
                    }
                }
            }
        });
    }

    @Override
    @NonNull
    public String getName() {
        return mName;
    }

    /**
     * @return application context
     */
    @NonNull
    public final Context getContext() {
        return mContext;
    }

    /**
     * Called during restore, before the restored values are committed.
     */
    public void onPreRestore(@NonNull Transaction tx, int options) {
    }

    /**
     * Called after the restored values have been committed.
     */
    public void onPostRestore(int options) {
    }

    public final void fillDefault() {
    }
}
