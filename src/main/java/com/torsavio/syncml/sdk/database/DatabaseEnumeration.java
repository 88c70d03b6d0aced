/*
 * Iterator over AggregatedDBItem entries; only hasMoreElements declares DatabaseException.
 */
package com.torsavio.syncml.sdk.database;

public interface DatabaseEnumeration {

    boolean hasMoreElements() throws DatabaseException;

    AggregatedDBItem nextElement();
}
