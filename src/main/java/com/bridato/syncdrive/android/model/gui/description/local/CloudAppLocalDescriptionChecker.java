/*
 * Turns the inherited throwing lookup into one that returns null on a ModelException, with the
 * one-argument form passing enhancedMedia as false; the constructor just forwards its two
 * dependencies. A null result thus means either a caught failure or a null from
 * getContentsInfoOrThrow.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker;

import javax.inject.Inject;

public class CloudAppLocalDescriptionChecker extends LocalDescriptionChecker {

    public LocalContentsInfo getContentsInfo(String path) {
        return getContentsInfo(path, false);
    }

    /**
     * Exceptions other than ModelException are not caught and reach the caller.
     */
    public LocalContentsInfo getContentsInfo(String path, boolean enhancedMedia) {
        LocalContentsInfo contentsInfoOrThrow = null;
        try {
            contentsInfoOrThrow = getContentsInfoOrThrow(path, enhancedMedia);
        } catch (ModelException e) {
            // failures are reported as a null result
        }

        return contentsInfoOrThrow;
    }

    @Inject
    public CloudAppLocalDescriptionChecker(SyncServiceChecker syncServiceChecker,
            LocalContentsInfoUpdater localContentsInfoUpdater) {
        super(syncServiceChecker, localContentsInfoUpdater);
    }
}
