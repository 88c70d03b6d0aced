/*
 * Declares an injector hook that fills dependencies into an existing ParcelableBackupSession.
 */
package com.bridato.syncdrive.android.model.application;

import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession;

public interface ModelCustomComponentInjectors {
    void inject(ParcelableBackupSession parcelableBackupSession);
}
