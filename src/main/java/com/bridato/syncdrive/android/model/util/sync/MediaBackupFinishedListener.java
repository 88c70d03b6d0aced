/*
 * Tells a BackupSession that media backup has finished once a file action ends, whether it
 * succeeded or failed. Both error callbacks and actionPerformed route to markFinished, while pause
 * and progress events are ignored.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.mobilecomponents.android.backup.BackupSession;
import com.minonia.mobilecomponents.android.dvtransfer.action.FileAction;
import com.minonia.mobilecomponents.android.dvtransfer.action.FileActionListener;

class MediaBackupFinishedListener implements FileActionListener {
    /**
     * May be null; in that case every callback becomes a no-op.
     */
    final BackupSession backupSession;

    public MediaBackupFinishedListener(final BackupSession backupSession) {
        this.backupSession = backupSession;
    }

    @Override
    public boolean actionError(final FileAction fileAction) {
        markFinished();
        return false;
    }

    @Override
    public boolean actionError(final FileAction fileAction, final int i) {
        markFinished();
        return false;
    }

    private void markFinished() {
        // The null check lets the listener be built without a session without failing on
        // completion.
        if (backupSession != null) {
            backupSession.mediaBackupFinished();
        }
    }

    @Override
    public void actionPause(final int i) {
    }

    @Override
    public boolean actionPerformed(final FileAction fileAction) {
        // Success is handled exactly like the two error callbacks, so the session cannot tell from
        // this call which outcome occurred.
        markFinished();
        return false;
    }

    @Override
    public void actionProgress(final FileAction fileAction, final int i) {
    }
}
