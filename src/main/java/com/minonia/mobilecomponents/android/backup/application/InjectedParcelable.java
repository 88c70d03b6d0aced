/*
 * Base for parcelable types that get dependencies injected right after they are rebuilt from a
 * Parcel. Subclasses write their fields in doWriteToParcel. On the read side, their
 * InjectorCreator builds each object in newInstance and then hands it to the shared injectors, so
 * InjectorCreator.initialize must run before any object is unparcelled.
 */
package com.minonia.mobilecomponents.android.backup.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridato.syncdrive.android.model.application.ModelCustomComponentInjectors;
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession;

import java.lang.reflect.Array;

public abstract class InjectedParcelable implements Parcelable {
    @SuppressWarnings("unused")
    public abstract static class InjectorCreator<T> implements Creator<T> {

        /**
         * Shared by every creator and null until initialize is called, so createFromParcel throws
         * a NullPointerException if it runs before initialization.
         */
        static ModelCustomComponentInjectors modelCustomComponentInjectors;

        private final Class<T> parcelableClass;

        public InjectorCreator(Class<T> parcelableClass) {
            this.parcelableClass = parcelableClass;
        }

        public static void initialize(ModelCustomComponentInjectors injectors) {
            modelCustomComponentInjectors = injectors;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T createFromParcel(Parcel source) {
            T item = newInstance(source);
            // The cast requires each created item to be a ParcelableBackupSession; any other type
            // throws a ClassCastException here.
            modelCustomComponentInjectors.inject((ParcelableBackupSession) item);
            return item;
        }

        public abstract <T> T newInstance(Parcel source);

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            // Reflection builds an array of the real element class with size null slots, so the
            // T[] result holds elements of that class.
            return (T[]) Array.newInstance(parcelableClass, size);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Final, so subclasses cannot replace this entry point; they supply their fields through
     * doWriteToParcel instead.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        doWriteToParcel(dest, flags);
    }

    public abstract void doWriteToParcel(Parcel dest, int flags);
}
