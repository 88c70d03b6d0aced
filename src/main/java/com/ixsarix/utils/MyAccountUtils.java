/*
 * Turns a password into a format verdict; a false result or any exception from the validator both
 * give FORMAT_ERROR.
 */
package com.ixsarix.utils;

public class MyAccountUtils {

    public enum PASSWORD_CHECK {
        CORRECT_PASSWORD,
        WRONG_PASSWORD,
        FORMAT_ERROR,
        FORMAT_OK;
    }

    public static PASSWORD_CHECK checkPasswordFormat(String sPassword) {
        try {
            if (StringFormatter.isPasswordFormatValid(sPassword)) {
                // success
                return PASSWORD_CHECK.FORMAT_OK;
            }
        } catch (Exception e) {
            return PASSWORD_CHECK.FORMAT_ERROR;
        }
        return PASSWORD_CHECK.FORMAT_ERROR;
    }

}
