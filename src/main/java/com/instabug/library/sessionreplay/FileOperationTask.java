/*
 * Wraps a file operation and a SessionReplayDirectories instance as a Callable. When an executor
 * calls it, its type code picks which directory set the operation runs against, and the static
 * routine's result becomes the Callable's result.
 */
package com.instabug.library.sessionreplay;

import com.instabug.library.internal.filestore.FileOperation;

import java.util.concurrent.Callable;

public final class FileOperationTask implements Callable {
    public final int type;
    public final SessionReplayDirectories session;
    public final FileOperation operation;

    /**
     * This constructor fixes the type at 2, so call falls through to the default branch and runs
     * on the old spans directories.
     */
    public FileOperationTask(FileOperation operation, SessionReplayDirectories session) {
        this.type = 2;
        this.session = session;
        this.operation = operation;
    }

    public FileOperationTask(SessionReplayDirectories session, FileOperation operation, int type) {
        this.type = type;
        this.session = session;
        this.operation = operation;
    }

    @Override
    public final Object call() {
        // Type 0 targets the current span directory and 1 the files directory. Any other value, 2
        // included, targets the old spans directories.
        switch (this.type) {
            case 0:
                SessionReplayDirectories currentSession = this.session;
                return SessionReplayDirectories.runOnCurrentSpanDirectory(this.operation, currentSession);
            case 1:
                SessionReplayDirectories filesSession = this.session;
                return SessionReplayDirectories.runOnFilesDirectory(this.operation, filesSession);
            default:
                return SessionReplayDirectories.runOnOldSpansDirectories(this.operation, this.session);
        }
    }

}
