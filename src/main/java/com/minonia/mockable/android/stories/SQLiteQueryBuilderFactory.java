/*
 * Returns a new SQLiteQueryBuilder on each create call and holds no state, so the singleton never
 * shares one builder between callers.
 */
package com.minonia.mockable.android.stories;

import android.database.sqlite.SQLiteQueryBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SQLiteQueryBuilderFactory {

    @Inject
    public SQLiteQueryBuilderFactory() {
        // Required for dagger
    }

    public SQLiteQueryBuilder create() {
        return new SQLiteQueryBuilder();
    }
}
