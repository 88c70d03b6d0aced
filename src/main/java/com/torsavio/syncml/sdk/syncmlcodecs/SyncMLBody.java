package com.torsavio.syncml.sdk.syncmlcodecs;

/**
 * The SyncBody of a message: its commands, the status answering the header (CmdRef 0) and
 * whether this is the final message of the package.
 */
public class SyncMLBody extends SyncMLCommand {

    private SyncMLStatus status;
    private boolean finalMsg;

    @Override
    public String name() {
        return "SyncBody";
    }

    public SyncMLStatus getStatus() {
        return status;
    }

    public void setStatus(SyncMLStatus status) {
        this.status = status;
    }

    public boolean isFinalMsg() {
        return finalMsg;
    }

    public void setFinalMsg(boolean finalMsg) {
        this.finalMsg = finalMsg;
    }
}
