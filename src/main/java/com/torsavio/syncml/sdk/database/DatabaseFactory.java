/*
 * Looks up the Database for a type and a dataclass name.
 */
package com.torsavio.syncml.sdk.database;

public interface DatabaseFactory {
    Database getDatabase(String type, String dataclass);
}
