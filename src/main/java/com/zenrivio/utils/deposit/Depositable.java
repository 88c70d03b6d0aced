package com.zenrivio.utils.deposit;

import android.util.SparseArray;

/**
 * An object that can be left in the in-process deposit under an id (for one, a screen's data
 * model kept across a configuration change through its saved state) and looked up again by it.
 */
public interface Depositable {

    /** Leaves this object in the deposit and gives its id. */
    default int deposit() {
        return Deposit.put(this);
    }

    /** The deposited object of this id, or null. */
    static Depositable lookup(int id) {
        return Deposit.get(id);
    }

    /** The deposit itself: objects by id. */
    final class Deposit {
        private static final SparseArray<Depositable> sObjects = new SparseArray<Depositable>();
        private static int sNextId = 1;

        private Deposit() {
        }

        static synchronized int put(Depositable object) {
            int index = sObjects.indexOfValue(object);
            if (index >= 0) {
                return sObjects.keyAt(index);
            }
            int id = sNextId++;
            sObjects.put(id, object);
            return id;
        }

        static synchronized Depositable get(int id) {
            return sObjects.get(id);
        }

        /** Forgets a deposited object. */
        public static synchronized void remove(Depositable object) {
            int index = sObjects.indexOfValue(object);
            if (index >= 0) {
                sObjects.removeAt(index);
            }
        }
    }
}
