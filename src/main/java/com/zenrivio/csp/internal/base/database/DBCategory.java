/*
 * Names the four databases. A constant's file name is its category plus .db, e.g. PP gives pp.db,
 * and declaration order fixes their sort order.
 */
package com.zenrivio.csp.internal.base.database;

public enum DBCategory {
    CORE("core"), PP("pp"), REPORT("report"), IAC("iac");

    String category;
    DBCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return category;
    }

    public final String getDBFileName() {
        return getCategory().concat(".db");
    }
}
