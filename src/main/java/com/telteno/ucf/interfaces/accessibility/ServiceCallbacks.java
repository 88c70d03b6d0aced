/*
 * EventSource that attaches a ServiceHandler, offers clearCallback, refresh and disconnect hooks,
 * and looks up a nullable id by key.
 */
package com.telteno.ucf.interfaces.accessibility;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ServiceCallbacks extends EventSource {
    void attach(@NotNull ServiceHandler serviceHandler);

    void clearCallback();

    void refresh();

    @Nullable
    Long lookupId(@NotNull String key);

    void disconnect();
}
