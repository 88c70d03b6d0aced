/*
 * An immutable pair of an error code and an optional message. The annotations tell Kotlin callers
 * that the code is non-null and the message may be null.
 */
package com.telteno.ucf.personaldata.error;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Why a personal-data request failed: an error code and a message. */
public class PersonalDataError {
    @NotNull
    private final String code;
    @Nullable
    private final String message;

    public PersonalDataError(@NotNull String code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    @NotNull
    public String getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // A null message prints as the text null, as string concatenation does.
        return "PersonalDataError(code=" + code + ", message=" + message + ")";
    }
}
