package com.ixsarix.notification;

import android.content.Context;

/** Told when a contact was added on the device (ContactContentObserver). */
public interface ContactEventListener {

    void onContactAdded(Context context);
}
