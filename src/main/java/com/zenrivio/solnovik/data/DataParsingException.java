/*
 * Exception for a failed parse that builds its first constructor argument from "Unable to parse "
 * and the class name.
 */
package com.zenrivio.solnovik.data;

import com.zenrivio.solnovik.internal.base.exceptions.AnalyticsGeneralException;

import app.util.StringHashes;

public class DataParsingException extends AnalyticsGeneralException {

    public DataParsingException(String className, String message) {
        super(StringHashes.concat("Unable to parse ", className), message);
    }
}
