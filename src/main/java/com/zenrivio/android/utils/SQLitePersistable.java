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

    /** True until the instance has been saved or loaded, so the store inserts it rather than updating. */
    boolean isNew();

    /** Marks the instance as stored. */
    void clearNew();

    /** Base class of persistable objects. */
    abstract class Base implements SQLitePersistable, Serializable {
        private transient boolean mNew = true;

        protected Base() {
        }

        /** The constructor used by {@link #cloneForReInstantiation()} implementations. */
        protected Base(@NonNull final Base original) {
        }

        @Override
        public boolean isNew() {
            return mNew;
        }

        @Override
        public void clearNew() {
            mNew = false;
        }
    }
}
