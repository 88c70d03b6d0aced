/*
 * Unchecked exception that SettingsStore throws for unknown or mistyped keys.
 */
package com.telteno.ufo;

public final class SettingException extends RuntimeException {
    public SettingException(final String message) {
        super(message);
    }
}
