/*
 * Returns a non-null token string for a user id, synchronously.
 */
package com.telteno.ucf.deviceadmin.auth.token;

import org.jetbrains.annotations.NotNull;

public interface TokenSource {
    @NotNull
    String fetchToken(@NotNull String userId);
}
