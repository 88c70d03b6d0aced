/*
 * Single-method callback; implementers handle notifyContactsCleanup, which takes no arguments.
 */
package com.minonia.android.notification;

public interface ContactsNotificationListener {
    public void notifyContactsCleanup();
}
