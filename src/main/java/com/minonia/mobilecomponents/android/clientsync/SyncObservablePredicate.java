/*
 * Calls one SyncObservable callback on the object it is given, chosen by the id fixed at
 * construction.
 */
package com.minonia.mobilecomponents.android.clientsync;

public final class SyncObservablePredicate implements SyncAdapterHelper.Predicate {
    public final int implMethodId;

    public SyncObservablePredicate(int implMethodId) {
        this.implMethodId = implMethodId;
    }

    @Override
    public final void test(Object obj) {
        // Ids 0, 1 and 2 pick syncStarted, nodeIdMigrationCompleted and syncFailed. Any other id,
        // negative ones included, calls nodeIdMigrationStarted. An object that is not a
        // SyncObservable throws ClassCastException.
        switch (implMethodId) {
            case 0:
                ((SyncAdapterHelper.SyncObservable) obj).syncStarted();
                break;
            case 1:
                ((SyncAdapterHelper.SyncObservable) obj).nodeIdMigrationCompleted();
                break;
            case 2:
                ((SyncAdapterHelper.SyncObservable) obj).syncFailed();
                break;
            default:
                ((SyncAdapterHelper.SyncObservable) obj).nodeIdMigrationStarted();
                break;
        }
    }
}
