/*
 * Callback contract for per-message outcomes. Implementers receive scan verdicts, errors, scan
 * failures, id-set changes, timestamp updates and flag toggles, each keyed by a message id except
 * onIdsChanged.
 */
package com.telteno.ucf.instantmessageprotection.callbacks;

import java.time.Instant;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImMessageCallbacks {
    /**
     * Each verdict is a nullable Boolean, so null is a third state apart from false, while isFinal
     * is a primitive and always has a value.
     */
    void onMessageScanned(
            @NotNull String messageId,
            @Nullable Boolean isSafe,
            @Nullable Boolean isSuspicious,
            @Nullable Boolean isMalicious,
            boolean isFinal
    );

    /**
     * The message id is nullable here, unlike in the other callbacks, but time and source are
     * required.
     */
    void onMessageError(
            @Nullable String messageId,
            @NotNull Instant time,
            @Nullable Throwable error,
            @NotNull String source
    );

    void onScanFailed(
            @NotNull String messageId,
            @Nullable Throwable error
    );

    void onIdsChanged(
            @NotNull Set<String> ids
    );

    void onTimestampUpdated(
            @NotNull String messageId,
            @Nullable String text,
            @NotNull Instant time
    );

    void onFlagChanged(
            @NotNull String messageId,
            boolean enabled
    );
}
