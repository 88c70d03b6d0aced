/*
 * Builds a MatrixCursor with the given column names and initial row capacity; unlike the other
 * factories here, this class carries no @Singleton scope.
 */
package com.minonia.mockable.android.database;

import android.database.MatrixCursor;

import javax.inject.Inject;

public class MatrixCursorFactory {
    @Inject
    public MatrixCursorFactory() {

    }
    
    public MatrixCursor create(String[] columns, int initialCapacity) {
        return new MatrixCursor(columns, initialCapacity);
    }
}
