/*
 * A callback that reports whether this app is not the default messaging app.
 */
package com.minonia.android.features.restore;

public interface MessagingComponentHelper {
    void checkNotDefaultMessagingApp(boolean notDefaultMessagingApp);
}
