/*
 * Accumulates a table name and where clauses with their arguments, then runs them against a
 * SQLiteDatabase through query() or as hand-built SQL through rawQuery(). Each where() call
 * appends to the shared selection text and argument list in call order, so the arguments line up
 * with the ? placeholders by position. table() must be called before either query method, which
 * otherwise throws IllegalStateException.
 */
package com.minonia.mobilecomponents.android.clientsync.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Builds the table and where clause of a query step by step; where clauses are joined with AND
 * and their arguments are passed to SQLite as bound parameters.
 */
public class SelectionBuilder {

    private String table;

    private final StringBuilder selection = new StringBuilder();

    private final List<String> selectionArgs = new ArrayList<>();

    @Inject
    public SelectionBuilder() {
    }

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * A null or empty clause is skipped together with its args, so args passed alongside an empty
     * clause are dropped.
     */
    public SelectionBuilder where(String clause, String... args) {
        if (TextUtils.isEmpty(clause)) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        // Each clause is wrapped in parentheses so an OR inside it cannot bind across the AND;
        // where("a=? OR b=?", "1", "2") then where("c=?", "3") gives (a=? OR b=?) AND (c=?) with
        // args [1, 2, 3].
        selection.append('(').append(clause).append(')');
        if (args != null) {
            selectionArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    private void assertTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String groupBy, String having,
            String orderBy, String limit) {
        assertTable();
        return db.query(table, columns, getSelection(), getSelectionArgs(), groupBy, having, orderBy,
                limit);
    }

    /**
     * Runs the query as raw SQL, which allows the joined table lists that query() cannot express.
     */
    public Cursor rawQuery(SQLiteDatabase db, String[] columns, String orderBy, String limit,
            String groupBy, boolean distinct) {
        assertTable();
        StringBuilder sql = new StringBuilder("SELECT ");
        if (distinct) {
            sql.append("DISTINCT ");
        }
        // Null or empty columns select every column with *.
        sql.append(columns == null || columns.length == 0 ? "*" : TextUtils.join(", ", columns));
        sql.append(" FROM ").append(table);
        if (selection.length() > 0) {
            sql.append(" WHERE ").append(selection);
        }
        if (!TextUtils.isEmpty(groupBy)) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (!TextUtils.isEmpty(limit)) {
            sql.append(" LIMIT ").append(limit);
        }
        // Only the collected args are bound; groupBy, orderBy and limit go into the SQL as literal
        // text.
        return db.rawQuery(sql.toString(), getSelectionArgs());
    }

    @Override
    public String toString() {
        return "SelectionBuilder[table=" + table + ", selection=" + getSelection()
                + ", selectionArgs=" + selectionArgs + "]";
    }
}
