/*
 * Database exception subtype that only overrides getName to report its own class name.
 */
package com.torsavio.syncml.sdk.database;

public class DatabaseTimeoutException extends DatabaseException {
	@Override
	public String getName() {
		return "DatabaseTimeoutException";
	}
}
