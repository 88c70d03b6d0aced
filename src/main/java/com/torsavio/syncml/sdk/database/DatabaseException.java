/*
 * Database failure that can also carry a String id alongside the message and cause.
 */
package com.torsavio.syncml.sdk.database;

import com.torsavio.syncml.sdk.F1Exception;

public class DatabaseException extends F1Exception {

    /**
     * Stays null for the constructors without an id argument, so getId may return null.
     */
    private String id;

    public DatabaseException() {
    }

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, String id) {
        super(message);
        this.id = id;
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public DatabaseException(String message, Throwable cause, String id) {
        super(message, cause);
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns a fixed class name, which DatabaseFullException overrides in turn.
     */
    @Override
    public String getName() {
        return "DatabaseException";
    }
}
