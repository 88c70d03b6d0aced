package com.zenrivio.android.utils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * An object that {@link SQLitePersistableStore} can save and load: its annotated fields are the
 * columns of a row.
 */
public interface SQLitePersistable {

    /**
     * A new instance of the same class, ready to have a row read into it; field values are not
     * copied.
     */
    @NonNull
    SQLitePersistable cloneForReInstantiation();

    /** Base class of persistable objects. */
    abstract class Base implements SQLitePersistable, Serializable {

        protected Base() {
        }

        /** The constructor used by {@link #cloneForReInstantiation()} implementations. */
        protected Base(@NonNull final Base original) {
        }
    }
}
