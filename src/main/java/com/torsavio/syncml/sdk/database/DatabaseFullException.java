package com.torsavio.syncml.sdk.database;

/**
 * Thrown when adding new contacts to db fails because db is full.
 */
public class DatabaseFullException extends DatabaseException {

    @Override
    public String getName() {
        return "DatabaseFullException";
    }

}
