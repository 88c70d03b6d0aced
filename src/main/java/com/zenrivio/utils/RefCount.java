package com.zenrivio.utils;

/**
 * Reference counting for shared objects: each {@link Ref} holds one count on its object and gives
 * it back once on {@link Ref#release()}.
 */
public final class RefCount {

    private RefCount() {
    }

    /** An object that counts the references held on it. */
    public interface Counted {
        void acquire();

        void release();
    }

    /** One held reference. */
    public static final class Ref<T extends Counted> {
        private T object;

        public Ref(T object) {
            this.object = object;
            object.acquire();
        }

        public synchronized T get() {
            return object;
        }

        public synchronized void release() {
            if (object != null) {
                object.release();
                object = null;
            }
        }
    }
}
