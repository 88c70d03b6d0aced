package com.zenrivio.android.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that {@link SQLitePersistableStore} keeps in a column of its table. The column
 * type follows the field's Java type unless {@link #type()} names one; a {@link Mutable} field
 * needs an explicit type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SQLitePersistableField {

    /** The column name. */
    String column();

    /** True for a column of the table's primary key. */
    boolean primaryKey() default false;

    /** The column type; IMPLICIT takes it from the field's type. */
    Type type() default Type.IMPLICIT;

    enum Type {
        IMPLICIT,
        INT,
        LONG,
        FLOAT,
        DOUBLE,
        TEXT,
        /** A Serializable value, stored as a serialized blob. */
        OBJECT
    }
}
