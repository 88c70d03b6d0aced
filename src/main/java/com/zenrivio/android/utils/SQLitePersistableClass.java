package com.zenrivio.android.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose instances {@link SQLitePersistableStore} keeps: the database file and the
 * table that hold them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SQLitePersistableClass {

    /** Name of the database file. */
    String db();

    /** Name of the table in that database. */
    String table() default "data";
}
