package com.ixsarix.utils;

import android.util.Patterns;

/**
 * Checks the form of an e-mail address that the user typed.
 */
public final class EmailValidator {

    private EmailValidator() {
    }

    /** True for a well-formed e-mail address (surrounding blanks ignored). */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
