/*
 * Watches the RawContacts content URI and forwards each change notification to a single listener.
 * register proceeds only when not already registered and every contact permission is granted;
 * after registering it calls the listener once, so the owner treats registration itself as a
 * change. The registered flag makes repeated register and unregister calls no-ops, and it is reset
 * when registering throws so a later call can retry.
 */
package com.minonia.nab.sync;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.ContactsContract;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

public class NabContactContentObserver extends ContentObserver {

    private static final String LOG_TAG = NabContactContentObserver.class.getSimpleName();

    private final NabContactListener listener;
    private final Context context;
    private final ContextCompat contextCompat;
    private final Log log;
    boolean registered;

    public interface NabContactListener {

        void onNabContactChange();

    }

    public NabContactContentObserver(final Handler handler, final Log log, final Context context, final ContextCompat contextCompat, final NabContactListener listener) {
        super(handler);
        this.log = log;
        this.context = context;
        this.contextCompat = contextCompat;
        this.listener = listener;
    }

    @Override
    public synchronized void onChange(final boolean selfChange) {
        log.d(LOG_TAG, "ContactContentObserver, onChange");
        listener.onNabContactChange();
    }

    public void register() {
        if (!registered && NabPermissionHelper.checkSelfPermissions(context, contextCompat)) {
            log.d(LOG_TAG, "ContactContentObserver, register");
            registered = true;
            try {
                // Passing false for descendants means changes reported on more specific URIs under
                // RawContacts do not trigger this observer.
                context.getContentResolver().registerContentObserver(ContactsContract.RawContacts.CONTENT_URI, false, this);
                listener.onNabContactChange();
            } catch (final Throwable e) {
                log.e(LOG_TAG, "register error: %s", e);
                registered = false;
            }
        }
    }

    public void unregister() {
        if (registered) {
            log.d(LOG_TAG, "ContactContentObserver, unregister");
            try {
                context.getContentResolver().unregisterContentObserver(this);
            } catch (final Throwable e) {
                log.e(LOG_TAG, "unregister error: %s", e);
            }
            // Cleared even when unregistering threw, so the observer is treated as detached.
            registered = false;
        }
    }

}
